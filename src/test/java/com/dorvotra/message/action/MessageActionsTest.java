/*
 * Runs the reminder-setting actions through their Struts mappings against the database. Rows are
 * seeded with insert(), which commits, and results are checked through request attributes, action
 * messages and errors, the JSON response body, or rows read back from zba1 and zba2. Each test
 * uses its own bzb001 values (1xx, 2xx and so on), so the committed rows of one test do not match
 * another test's queries.
 */
package com.dorvotra.message.action;

import static com.dorvotra.workflow.ProcessServiceTest.insert;
import static com.dorvotra.workflow.ProcessServiceTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dorvotra.biz.util.UserBizInfo;
import com.opensymphony.xwork2.ActionProxy;
import com.opensymphony.xwork2.ActionSupport;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.struts2.junit.StrutsJUnit4TestCase;
import org.junit.Test;

/**
 * 待办提醒配置与当前用户的待办，经 Struts 的映射调用
 */
public class MessageActionsTest extends StrutsJUnit4TestCase<Object> {

    @Test
    public void queryMessageListShowsTheSettingsWithTheirType() throws Exception {
        insert("insert into zba1 (bzb001, bzb005, bzb008) values (101, '0', 'f'), (102, '1', 's')");
        // A page size of 1000 keeps both settings on the first page even when other committed rows
        // exist; the default is 10.
        request.setParameter("pageSize", "1000");
        assertEquals("queryMessageList", getActionProxy("/queryMessageList.action").execute());
        Map<String, Object> types = new TreeMap<String, Object>();
        for (Map row : (List<Map>) request.getAttribute("rsList")) {
            types.put(row.get("bzb001").toString(), row.get("bzb005"));
        }
        // bzb005 '0' is listed as 配置字段 and '1' as 配置SQL.
        assertEquals("配置字段|配置SQL", types.get("101") + "|" + types.get("102"));
    }

    @Test
    public void saveMessageInsertsTheSettingOrShowsTheError() throws Exception {
        request.setParameter("zba1.bzb001", "201");
        request.setParameter("zba1.bzb008", "待办");
        ActionProxy proxy = getActionProxy("/saveMessage.action");
        assertEquals("savesuccess", proxy.execute());
        assertEquals("[信息保存成功!]", ((ActionSupport) proxy.getAction()).getActionMessages().toString());
        assertEquals("待办", rows("select bzb008 from zba1 where bzb001 = 201"));
        // The same parameters again try to insert id 201, which now exists: the result is still
        // savesuccess, but with an action error instead of a message.
        proxy = getActionProxy("/saveMessage.action");
        assertEquals("savesuccess", proxy.execute());
        assertFalse(((ActionSupport) proxy.getAction()).getActionErrors().isEmpty());
    }

    @Test
    public void viewEditShowsTheSettingAndItsGrants() throws Exception {
        insert("insert into zba1 (bzb001, bzb008) values (301, 'v')");
        insert("insert into zba2 (bzb001, bzb012, bzb011) values (301, '1', '1'), (301, '0', '1001'), (301, '1', '2')");
        request.setParameter("dto.bzb001", "301");
        ActionProxy proxy = getActionProxy("/viewEdit.action");
        assertEquals("edit", proxy.execute());
        assertEquals("v", ((MessageManagerAction) proxy.getAction()).getZba1().getBzb008());
        // The role grants 1 and 2 (bzb012 '1') join as 1,2, and the single user grant 1001 goes
        // under users.
        assertEquals("{'301':{'roles':'1,2','users':'1001'},'size':'1'}", request.getAttribute("permissionPara"));
    }

    @Test
    public void saveInfoPermissionsUpdatesTheSettingAndReplacesItsGrants() throws Exception {
        insert("insert into zba1 (bzb001, bzb008) values (401, 'old')");
        insert("insert into zba2 (bzb001, bzb012, bzb011) values (401, '0', '9')");
        request.setParameter("zba1.bzb001", "401");
        request.setParameter("zba1.bzb008", "new");
        // Trailing commas create no empty grant, and the old user grant 9 is removed.
        request.setParameter("users", "1001,1002,");
        request.setParameter("roles", "7,");
        assertEquals("{\"message\":\"信息保存成功!\"}", executeAction("/saveInfoPermissions.action"));
        assertEquals("new", rows("select bzb008 from zba1 where bzb001 = 401"));
        // Sorting by the joined text puts user grants, prefixed 0:, before role grants, prefixed
        // 1:.
        assertEquals("0:1001,0:1002,1:7", rows("select bzb012||':'||bzb011 from zba2 where bzb001 = 401 order by 1"));
    }

    @Test
    public void deleteInfoDeletesTheSettingAndItsGrants() throws Exception {
        insert("insert into zba1 (bzb001) values (501)");
        insert("insert into zba2 (bzb001, bzb012, bzb011) values (501, '0', '1001')");
        request.setParameter("dto.bzb001", "501");
        assertEquals("savesuccess", getActionProxy("/deleteInfo.action").execute());
        // An empty string means neither table still has a 501 row.
        assertEquals("", rows("select bzb001 from zba1 where bzb001 = 501 union all select bzb001 from zba2 where bzb001 = 501"));
    }

    @Test
    public void getUserTaskCountsTheSettingsGrantedToTheUserOrItsRoles() throws Exception {
        // Setting 601 counts zba1 rows with bzb001 = '601', which is only itself, so its count is
        // 1; 603 counts bzb001 = '-1', finds none, and is left out of the result.
        insert("insert into zba1 (bzb001, bzb005, bzb002, bzb003, bzb004, bzb007, bzb008) values "
                + "(601, '0', 'zba1', 'bzb001', '601', '/f', 'field'), (603, '0', 'zba1', 'bzb001', '-1', '/z', 'none')");
        insert("insert into zba1 (bzb001, bzb005, bzb006, bzb009, bzb021, bzb007, bzb008) values "
                + "(602, '1', 'select * from zba2 where bzb011 = '':userId''', '1', '3', '/s', 'sql')");
        // u6 holds settings 601 and 603 directly and 602 through role r6; grant 699 points at no
        // setting and yields no task.
        insert("insert into zba2 (bzb001, bzb012, bzb011) values (601, '0', 'u6'), (603, '0', 'u6'), (602, '1', 'r6'), (699, '1', 'u6')");
        UserBizInfo.UserInfo user = new UserBizInfo.UserInfo();
        user.put("userId", "u6");
        user.put("roleId", "r6");
        // Appended to 602's SQL, this keeps only user grants: of the three zba2 rows for u6 (601,
        // 603, 699), two have bzb012 '0', so the count is 2.
        user.put("dataRight3", " and bzb012 = '0'");
        // Placed under the session key that UserBizInfo.getUserInfo reads.
        request.getSession().setAttribute(UserBizInfo.SESSION_KEY, user);
        Map<String, String> tasks = new TreeMap<String, String>();
        for (Object task : JSONArray.fromObject(executeAction("/getUserTask.action"))) {
            // Each task becomes an entry from name to url plus count, e.g. field to /f1.
            tasks.put(((JSONObject) task).getString("taskName"), ((JSONObject) task).getString("taskUrl") + ((JSONObject) task).getLong("taskCount"));
        }
        assertEquals("{field=/f1, sql=/s2}", tasks.toString());
    }
}
