<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>待办提醒配置</title></head>
<body>
<p>授权: <s:property value="#request.permissionPara"/></p>
<form action="saveInfoPermissions.action" method="post">
    <input type="hidden" name="zba1.bzb001" value="<s:property value="zba1.bzb001"/>"/>
    类型 <input name="zba1.bzb005" value="<s:property value="zba1.bzb005"/>"/><br/>
    表 <input name="zba1.bzb002" value="<s:property value="zba1.bzb002"/>"/>
    字段 <input name="zba1.bzb003" value="<s:property value="zba1.bzb003"/>"/>
    值 <input name="zba1.bzb004" value="<s:property value="zba1.bzb004"/>"/><br/>
    SQL <textarea name="zba1.bzb006"><s:property value="zba1.bzb006"/></textarea><br/>
    链接 <input name="zba1.bzb007" value="<s:property value="zba1.bzb007"/>"/>
    名称 <input name="zba1.bzb008" value="<s:property value="zba1.bzb008"/>"/><br/>
    数据权限 <input name="zba1.bzb009" value="<s:property value="zba1.bzb009"/>"/>
    权限类型 <input name="zba1.bzb021" value="<s:property value="zba1.bzb021"/>"/><br/>
    用户(以逗号结尾, 如 1001,1002,) <input name="users"/><br/>
    角色(以逗号结尾, 如 1,2,) <input name="roles"/><br/>
    <input type="submit" value="保存"/>
</form>
</body>
</html>
