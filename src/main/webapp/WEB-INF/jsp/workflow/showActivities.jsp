<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>流程环节</title></head>
<body>
<pre><s:property value="#request.activities"/></pre>

<h3>保存环节</h3>
<form action="saveActivities.action" method="post">
    流程ID <input name="activityConfigList[0].bze001" value="<s:property value="zea1.bze001"/>"/>
    环节ID <input name="activityConfigList[0].bze005"/> 环节名 <input name="activityConfigList[0].bze007"/><br/>
    类型 <input name="activityConfigList[0].bze008"/> 会签模式 <input name="activityConfigList[0].bze009"/>
    bze010(0 普通 1 跳转) <input name="activityConfigList[0].bze010" value="0"/>
    bze011(4 会签) <input name="activityConfigList[0].bze011" value="0"/>
    状态值 <input name="activityConfigList[0].bze012"/><br/>
    前趋环节 <input name="activityConfigList[0].bze013"/> 后继环节 <input name="activityConfigList[0].bze014"/><br/>
    完成事件类 <input name="activityConfigList[0].bze016"/> 回退事件类 <input name="activityConfigList[0].bze017"/><br/>
    角色 <input name="activityConfigList[0].roles"/> 用户 <input name="activityConfigList[0].users"/><br/>
    跳转 <input name="activityConfigList[0].jumpToCfg"/> 表-状态字段-主键 <input name="activityConfigList[0].tableCfg"/><br/>
    SQL <textarea name="activityConfigList[0].sqlCommand"></textarea><br/>
    <input type="submit" value="保存"/>
</form>
</body>
</html>
