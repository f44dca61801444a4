<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>出错</title></head>
<body>
<p>操作失败: <s:property value="exception.message"/></p>
</body>
</html>
