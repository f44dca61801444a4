/*
 * Runs the process-configuration actions through their Struts mappings, much as a browser would:
 * each test sets request parameters, executes the action proxy, then checks the returned result
 * name, action messages, request attributes or JSON body. Database rows are seeded and read back
 * through the static insert and rows helpers. Each test works on its own process ids, from P7 to
 * P11, so tests don't see one another's rows.
 */
package com.dorvotra.workflow.action;

import static com.dorvotra.workflow.ProcessServiceTest.insert;
import static com.dorvotra.workflow.ProcessServiceTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvotra.workflow.entity.ZEA1;
import com.opensymphony.xwork2.ActionProxy;
import com.opensymphony.xwork2.ActionSupport;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

import org.apache.struts2.junit.StrutsJUnit4TestCase;
import org.junit.Test;

/**
 * 流程配置页面，经 Struts 的映射调用
 */
public class ConfigActionTest extends StrutsJUnit4TestCase<Object> {

	/**
	 * Collects bze001 from every row of the "list" request attribute that the action leaves
	 * behind; if that attribute is absent, the loop throws NullPointerException.
	 */
	private List<String> processIds() {
		List<String> ids = new ArrayList<String>();
		for (ZEA1 zea1 : (List<ZEA1>) request.getAttribute("list")) {
			ids.add(zea1.getBze001());
		}
		return ids;
	}

	/**
	 * Struts binds these indexed names into element i of activityConfigList, so activity(1, "P10",
	 * "P10b") fills the second element.
	 */
	private void activity(int i, String process, String id) {
		request.setParameter("activityConfigList[" + i + "].bze001", process);
		request.setParameter("activityConfigList[" + i + "].bze005", id);
	}

	@Test
	public void saveProcessInsertsTheProcessAndListsThemAll() throws Exception {
		request.setParameter("zea1.bze001", "P7");
		ActionProxy proxy = getActionProxy("/saveProcess.action");
		assertEquals("showProcess", proxy.execute());
		assertEquals("[保存成功!]", ((ActionSupport) proxy.getAction()).getActionMessages().toString());
		assertTrue(processIds().contains("P7"));
		// The request still carries zea1.bze001=P7, so this saves the same id a second time and
		// must report the other message.
		proxy = getActionProxy("/saveProcess.action");
		proxy.execute();
		assertTrue(((ActionSupport) proxy.getAction()).getActionMessages().toString().startsWith("[保存失败!"));
	}

	@Test
	public void queryAllProcessListsEveryProcess() throws Exception {
		insert("insert into zea1 (bze001) values ('P8')");
		assertEquals("showProcess", getActionProxy("/queryAllProcess.action").execute());
		assertTrue(processIds().contains("P8"));
	}

	@Test
	public void queryActivitiesListsTheTreeWithItsSettingsAndRefusesABlankId() throws Exception {
		insert("insert into zea2 (bze005, bze001, bze013) values ('P9c', 'P9', 'P9b'), ('P9a', 'P9', null), ('P9b', 'P9', 'P9a')");
		// Per the assertion below, bze020 '1' rows become roles "1,2" and the '0' row becomes
		// users "1001".
		insert("insert into zea3 (bze005, bze020, bze019) values ('P9a', '1', '1'), ('P9a', '1', '2'), ('P9a', '0', '1001')");
		// bze021 values 0, 1 and 2 map to jumpToCfg, sqlCommand and tableCfg respectively.
		insert("insert into zea4 (bze005, bze021, bze022) values ('P9a', '0', 'P9b'), ('P9a', '1', 'update t'), ('P9a', '2', 't-s-id')");
		request.setParameter("zea1.bze001", "P9");
		assertEquals("showActivities", getActionProxy("/queryActivities.action").execute());
		String activities = (String) request.getAttribute("activities");
		assertTrue(activities.startsWith("{'P9a':") && activities.indexOf("'P9b'") < activities.indexOf("'P9c'"));
		JSONObject json = JSONObject.fromObject(activities);
		JSONObject root = json.getJSONObject("P9a");
		assertEquals("3|1,2|1001|P9b|update t|t-s-id", json.getString("size") + "|" + root.getString("roles") + "|" + root.getString("users")
				+ "|" + root.getString("jumpToCfg") + "|" + root.getString("sqlCommand") + "|" + root.getString("tableCfg"));
		// A blank id must give the "error" result, with the thrown exception's message left on the
		// value stack.
		request.setParameter("zea1.bze001", " ");
		ActionProxy proxy = getActionProxy("/queryActivities.action");
		assertEquals("error", proxy.execute());
		assertEquals("\u6d41\u7a0bID\u4e3a\u7a7a", ((Exception) proxy.getInvocation().getStack().findValue("exception")).getMessage());
	}

	@Test
	public void saveActivitiesReplacesEachActivityWithItsGrantsAndSettings() throws Exception {
		insert("insert into zea2 (bze005, bze001, bze007) values ('P10a', 'P10', 'old')");
		insert("insert into zea3 (bze005, bze020, bze019) values ('P10a', '0', '9')");
		activity(0, "P10", "P10a");
		request.setParameter("activityConfigList[0].bze007", "new");
		request.setParameter("activityConfigList[0].roles", "1,2");
		request.setParameter("activityConfigList[0].users", "1001");
		request.setParameter("activityConfigList[0].jumpToCfg", "P10b");
		request.setParameter("activityConfigList[0].sqlCommand", "update t");
		request.setParameter("activityConfigList[0].tableCfg", "t-s-id");
		activity(1, "P10", "P10b");
		assertEquals("{\"message\":\"保存成功!\"}", executeAction("/saveActivities.action"));
		// P10b sent no bze007, so nvl falls back to its id, giving "new,P10b".
		assertEquals("new,P10b", rows("select nvl(bze007, bze005) from zea2 where bze001 = 'P10' order by bze005"));
		assertEquals("0:1001,1:1,1:2", rows("select bze020||':'||bze019 from zea3 where bze005 = 'P10a' order by 1"));
		assertEquals("0:P10b,1:update t,2:t-s-id", rows("select bze021||':'||bze022 from zea4 where bze005 = 'P10a' order by 1"));
	}

	@Test
	public void aFailingSaveLeavesNothing() throws Exception {
		activity(0, "P11", "P11a");
		activity(1, "", "P11b");
		assertEquals("{\"message\":\"保存失败!\u6d41\u7a0bID\u4e3a\u7a7a\"}", executeAction("/saveActivities.action"));
		assertEquals("", rows("select bze005 from zea2 where bze005 = 'P11a'"));
	}
}
