<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>流程配置</title></head>
<body>
<s:actionmessage/>
<table border="1">
    <tr><th>流程ID</th><th>名称</th><th>类型</th><th>状态</th></tr>
    <s:iterator value="#request.list">
    <tr>
        <td><a href="queryActivities.action?zea1.bze001=<s:property value="bze001"/>"><s:property value="bze001"/></a></td>
        <td><s:property value="bze002"/></td><td><s:property value="bze003"/></td><td><s:property value="bze004"/></td>
    </tr>
    </s:iterator>
</table>

<h3>新增流程</h3>
<form action="saveProcess.action" method="post">
    流程ID <input name="zea1.bze001"/> 名称 <input name="zea1.bze002"/> 类型 <input name="zea1.bze003"/>
    状态(1 暂停) <input name="zea1.bze004" value="0"/>
    <input type="submit" value="保存"/>
</form>
</body>
</html>
