<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>待办提醒配置</title></head>
<body>
<table border="1">
    <tr><th>ID</th><th>名称</th><th>值</th><th>类型</th><th></th></tr>
    <s:iterator value="#request.rsList">
    <tr>
        <td><s:property value="bzb001"/></td><td><s:property value="bzb008"/></td>
        <td><s:property value="bzb004"/></td><td><s:property value="bzb005"/></td>
        <td><a href="viewEdit.action?dto.bzb001=<s:property value="bzb001"/>">编辑</a>
            <a href="deleteInfo.action?dto.bzb001=<s:property value="bzb001"/>">删除</a></td>
    </tr>
    </s:iterator>
</table>
<a href="queryMessageList.action?page=${empty param.page ? 1 : param.page - 1}">上一页</a>
<a href="queryMessageList.action?page=${empty param.page ? 2 : param.page + 1}">下一页</a>

<h3>新增</h3>
<form action="saveMessage.action" method="post">
    ID <input name="zba1.bzb001"/><br/>
    类型 <select name="zba1.bzb005"><option value="0">配置字段</option><option value="1">配置SQL</option></select><br/>
    表 <input name="zba1.bzb002"/> 字段 <input name="zba1.bzb003"/> 值 <input name="zba1.bzb004"/><br/>
    SQL <textarea name="zba1.bzb006"></textarea><br/>
    链接 <input name="zba1.bzb007"/> 名称 <input name="zba1.bzb008"/><br/>
    数据权限 <input name="zba1.bzb009"/> 权限类型 <input name="zba1.bzb021"/><br/>
    <input type="submit" value="保存"/>
</form>
</body>
</html>
