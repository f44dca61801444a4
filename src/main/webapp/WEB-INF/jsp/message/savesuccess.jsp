<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>待办提醒配置</title></head>
<body>
<s:actionmessage/>
<s:actionerror/>
<a href="queryMessageList.action">返回</a>
</body>
</html>
