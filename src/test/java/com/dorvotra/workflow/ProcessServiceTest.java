/*
 * Drives ProcessServiceImpl and the workflow DAOs on the test thread's own DBHelper connection.
 * define and config write the zea1, zea2 and zea4 rows a test needs without committing, so the
 * @After rollback removes them. Tests act through the service and read results back from zea6 and
 * zea7, mostly as a trail of activity:status pairs. Refusals are checked by the message of the
 * HygeiaException thrown; insert and rows also serve MessageActionsTest.
 */
package com.dorvotra.workflow;

import static java.util.Collections.singletonMap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.dorvotra.hygeia.framework.exception.HygeiaException;
import com.dorvotra.hygeia.framework.util.DBHelper;
import com.dorvotra.workflow.dao.ActivityDAO;
import com.dorvotra.workflow.dao.ActivityInstanceDAO;
import com.dorvotra.workflow.dao.PorcessInstanceDAO;
import com.dorvotra.workflow.entity.ZEA2;
import com.dorvotra.workflow.entity.ZEA6;
import com.dorvotra.workflow.entity.ZEA7;
import com.dorvotra.workflow.event.EventHandler;
import com.dorvotra.workflow.service.ProcessService;
import com.dorvotra.workflow.service.ProcessServiceImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

/**
 * 流程引擎：ProcessServiceImpl 和各 DAO，运行在 Oracle 替身上；每个测试结束时回滚
 */
public class ProcessServiceTest {

	private final ProcessService ps = new ProcessServiceImpl();

	@After
	public void rollback() {
		// Discards the uncommitted rows left by define, config and each test's own statements.
		DBHelper.rollback();
	}

	/** 定义流程 p，环节写作 "id:模式:状态值:前趋:后继" */
	static void define(String p, String... acts) {
		// bze004 '0' lets the process run; pausedProcessIsRefused switches it to '1'.
		DBHelper.executeUpdate("insert into zea1 (bze001, bze004) values (?, '0')", p);
		for (String act : acts) {
			// The limit -1 keeps trailing empty fields: s1b:0:2:s1a: splits into five parts, the
			// last one empty, so f[4] exists; a plain split would drop it.
			String[] f = act.split(":", -1);
			// The fields go to bze005 (id), bze011 (mode), bze012 (status value), bze013
			// (predecessors) and bze014 (successors), with bze010 fixed at '0'.
			DBHelper.executeUpdate("insert into zea2 (bze005, bze001, bze010, bze011, bze012, bze013, bze014) values (?, ?, '0', ?, ?, ?, ?)",
					f[0], p, f[1], f[2], f[3], f[4]);
		}
	}

	static void config(String act, String type, String text) {
		// In these tests type 0 names a reject jump target, 1 an SQL step, and 2 a status update
		// given as table-column-key, as in biz_t-status-id.
		DBHelper.executeUpdate("insert into zea4 (bze005, bze021, bze022) values (?, ?, ?)", act, type, text);
	}

	/** 业务主键 biz 的活动实例，按产生顺序写作 "环节:状态" */
	static String trail(String biz) {
		// Each zea7 row joins its instance in zea6 on bze030, and bze042 holds the business key.
		return rows("select t.bze005||':'||t.bze039 from zea7 t, zea6 i where t.bze030 = i.bze030 and i.bze042 = ? order by t.bze035", biz);
	}

	/** 提交的数据，经 Struts 调用的 Action 结束时会关闭连接 */
	public static void insert(String sql) {
		DBHelper.executeUpdate(sql);
		// The committed rows survive the @After rollback and remain for later tests.
		DBHelper.commit();
	}

	public static String rows(String sql, Object... params) {
		List<String> values = new ArrayList<String>();
		for (Map row : DBHelper.executeList(sql, params)) {
			// Takes the first column of each row and shows null as the text null; no rows give an
			// empty string.
			values.add(String.valueOf(row.values().iterator().next()));
		}
		return String.join(",", values);
	}

	static String refusal(ThrowingRunnable call) {
		// Fails unless the call throws HygeiaException, and returns that exception's message.
		return assertThrows(HygeiaException.class, call).getMessage();
	}

	public static class Recorder implements EventHandler {
		/**
		 * Static, so every Recorder instance appends to one list the test reads; it outlives each
		 * test, hence the clear before use.
		 */
		static final List<Object> CALLS = new ArrayList<Object>();

		public void execute(Map params, String userId) {
			CALLS.add(params.get("note"));
		}
	}

	@Test
	public void startProcessCreatesTheInstanceAndItsFirstActivity() {
		define("s1", "s1a:0:1::s1b", "s1b:0:2:s1a:");
		ZEA6 zea6 = ps.startProcess("s1", "S1", singletonMap("amount", "100"));
		// A started instance has bze034 2; it becomes 0 when the last activity completes and 1
		// when it is stopped by force.
		assertEquals("2", zea6.getBze034());
		assertEquals("s1a:1", trail("S1"));
		// The params given at start are bound to the first activity instance.
		assertEquals(singletonMap("amount", "100"), ps.getParams(new PorcessInstanceDAO().getActivedActivity(zea6)));
		assertEquals("找不到流程id为:none的流程!", refusal(() -> ps.startProcess("none", "S1")));
	}

	@Test
	public void startProcessTakesTheFirstActivityOfThatProcess() {
		define("s2", "s2a:0:1::");
		define("s3", "s3a:0:1::");
		// s2 is defined first, so getting s2a here would mean the first activity was picked across
		// processes.
		ps.startProcess("s3", "S3");
		assertEquals("s3a:1", trail("S3"));
	}

	@Test
	public void completeActivityMovesOnAndTheLastOneEndsTheProcess() {
		define("c1", "c1a:0:1::c1b", "c1b:0:2:c1a:");
		ZEA6 zea6 = ps.startProcess("c1", "C1");
		ps.completeActivity("c1a", "C1", "同意");
		// c1a is no longer active, so this second completion changes nothing.
		ps.completeActivity("c1a", "C1", "nothing active");
		// Completed activities show 0 and the active one shows 1.
		assertEquals("c1a:0,c1b:1", trail("C1"));
		ps.completeActivity("c1b", "C1", "同意");
		assertEquals("c1a:0,c1b:0", trail("C1"));
		assertEquals("0", new PorcessInstanceDAO().findById(zea6.getBze030()).getBze034());
	}

	@Test
	public void countersignWaitsForEveryPredecessor() {
		// k1e has mode 4 and waits for k1b, k1c and k1d.
		define("k1", "k1a:0:1::k1b,k1c,k1d", "k1b:0:1:k1a:k1e", "k1c:0:1:k1a:k1e", "k1d:0:1:k1a:k1e", "k1e:4:2:k1b,k1c,k1d:");
		ps.startProcess("k1", "K1");
		ps.completeActivity("k1a", "K1", "");
		ps.completeActivity("k1b", "K1", "");
		ps.completeActivity("k1c", "K1", "");
		// With one predecessor still open, k1e exists with status 5; completing k1d turns that
		// same row to 1.
		assertEquals("k1a:0,k1b:0,k1c:0,k1d:1,k1e:5", trail("K1"));
		ps.completeActivity("k1d", "K1", "");
		assertEquals("k1a:0,k1b:0,k1c:0,k1d:0,k1e:1", trail("K1"));
		assertEquals("下一步活动是会签，无法收回", refusal(() -> ps.cancelActivity("k1d", "K1", "")));
	}

	@Test
	public void stepsRunSqlTasksStatusUpdatesAndEvents() {
		DBHelper.executeUpdate("create table if not exists biz_t (id number(10), status varchar2(10), note varchar2(100))");
		DBHelper.executeUpdate("insert into biz_t (id) values (31)");
		define("t1", "t1a:0:1::t1b", "t1b:0:0:t1a:t1c", "t1c:0:1:t1b:");
		// Recorder handles both handler columns of every t1 activity.
		DBHelper.executeUpdate("update zea2 set bze016 = ?, bze017 = ? where bze001 = 't1'", Recorder.class.getName(), Recorder.class.getName());
		// SQL step of t1b; :note, :status and :forward are filled before it runs, which gives
		// c/0/1 below.
		config("t1b", "1", "update biz_t set note = ':note/:status/:forward' where id = 31");
		for (String act : new String[] { "t1a", "t1b", "t1c" }) {
			config(act, "2", "biz_t-status-id");
		}
		Recorder.CALLS.clear();
		// Business key 31 is also the biz_t row that the status config updates.
		ps.startProcess("t1", "31", singletonMap("note", "n"));
		ps.completeActivity("t1a", "31", "", singletonMap("note", "b"));
		assertEquals("1", rows("select status from biz_t where id = 31"));
		ps.cancelActivity("t1a", "31", "");
		assertEquals("81", rows("select status from biz_t where id = 31"));
		ps.completeActivity("t1a", "31", "", singletonMap("note", "c"));
		ps.completeActivity("t1b", "31", "");
		// The note is c, from the second t1a completion, not b from the cancelled one.
		assertEquals("0|c/0/1", rows("select status||'|'||note from biz_t where id = 31"));
		ps.rejectActivity("t1c", "31", "");
		assertEquals("2", rows("select status from biz_t where id = 31"));
		// Four handler calls in order; two of them see no note.
		assertEquals("[n, null, c, null]", Recorder.CALLS.toString());
	}

	@Test
	public void rejectGoesBackToThePreviousActivityOrTheJumpTarget() {
		define("r1", "r1a:0:1::r1b", "r1b:0:2:r1a:r1c", "r1c:0:3:r1b:");
		// Rejecting r1c jumps to r1a rather than to its predecessor r1b.
		config("r1c", "0", "r1a");
		ps.startProcess("r1", "R1");
		// r1a has no predecessor, so rejecting it is refused.
		assertTrue(refusal(() -> ps.rejectActivity("r1a", "R1", "")).endsWith("前置节点为初始节点，无法回退!"));
		ps.completeActivity("r1a", "R1", "");
		ps.rejectActivity("r1b", "R1", "退回");
		// r1b is no longer active, so this changes nothing.
		ps.rejectActivity("r1b", "R1", "nothing active");
		// The rejection marks r1b 2 and opens a fresh r1a with status 1.
		assertEquals("r1a:0,r1b:2,r1a:1", trail("R1"));
		ps.completeActivity("r1a", "R1", "");
		ps.completeActivity("r1b", "R1", "");
		ps.rejectActivity("r1c", "R1", "");
		assertEquals("r1a:0,r1b:2,r1a:0,r1b:0,r1c:2,r1a:1", trail("R1"));
	}

	@Test
	public void cancelRecallsTheLatestInstanceUntilTheNextOneIsHandled() {
		define("x1", "x1a:0:1::x1b", "x1b:0:2:x1a:x1c", "x1c:0:3:x1b:");
		ps.startProcess("x1", "X1");
		// x1b never ran, so cancelling it does nothing.
		ps.cancelActivity("x1b", "X1", "nothing ran");
		assertEquals("指定活动正在执行，无需收回", refusal(() -> ps.cancelActivity("x1a", "X1", "")));
		ps.completeActivity("x1a", "X1", "");
		ps.cancelActivity("x1a", "X1", "收回");
		// Cancelling the completed x1a marks its successor x1b 3 and reopens x1a.
		assertEquals("x1a:0,x1b:3,x1a:1", trail("X1"));
		ps.completeActivity("x1a", "X1", "");
		ps.completeActivity("x1b", "X1", "");
		// Once x1b is completed too, x1a can no longer be recalled.
		assertEquals("下一步活动已经执行，无法收回", refusal(() -> ps.cancelActivity("x1a", "X1", "")));
	}

	@Test
	public void bindParamsReplacesTheWholeSet() {
		define("b1", "b1a:0:1::");
		ZEA7 act = new PorcessInstanceDAO().getActivedActivity(ps.startProcess("b1", "B1", singletonMap("a", "1")));
		ps.bindParams(act, singletonMap("b", "2"));
		// The earlier entry a is gone; only the newly bound set remains.
		assertEquals(singletonMap("b", "2"), ps.getParams(act));
	}

	@Test
	public void pendingWorkIsFoundByGrantedUserAndRole() {
		define("w1", "w1a:0:1::w1b", "w1b:0:2:w1a:");
		// w1a is granted to user 7001 (bze020 '0') and w1b to role 71 (bze020 '1'), which 7001
		// holds through sys_user_role.
		DBHelper.executeUpdate("insert into zea3 (bze005, bze020, bze019) values ('w1a', '0', '7001'), ('w1b', '1', '71')");
		DBHelper.executeUpdate("insert into sys_user_role (user_id, role_id) values ('7001', '71')");
		ZEA6 zea6 = ps.startProcess("w1", "W1");
		ps.completeActivity("w1a", "W1", "");
		ActivityInstanceDAO dao = new ActivityInstanceDAO();
		// Ids are passed as quoted in-list text, the form UserInfo.getRoleId produces.
		assertEquals(1, dao.getInsActByUser("'7001'").size());
		assertEquals(0, dao.getInsActByUser("'7001'", singletonMap("bze039", "0__<>")).size());
		assertEquals(1, dao.getInsActByRole("'71'", null).size());
		// The full list holds both the completed w1a and the active w1b; the summary holds only
		// w1b.
		assertEquals("[w1a, w1b]", activities(dao.getFullInsActByUserId("'7001'", null)));
		assertEquals("[w1b]", activities(dao.getInsActSummaryByUser("'7001'")));
		// The running instance is w1b, the one still open after w1a was completed.
		ZEA7 running = dao.getActivedActIns(zea6.getBze030());
		ZEA7 first = dao.getPreInsAct(running).get(0);
		assertEquals("w1b,w1a", running.getBze005() + "," + first.getBze005());
		// The next instance after w1a is the running w1b, compared by bze035.
		assertEquals(running.getBze035(), dao.getNextInsAct(first).get(0).getBze035());
		assertEquals(2, dao.getAllActIns(zea6.getBze030()).size());
		assertEquals(2, new PorcessInstanceDAO().getActivities(zea6, null).size());
	}

	static String activities(List<Map> rows) {
		// A sorted set, so the comparison ignores row order and duplicates.
		TreeSet<Object> ids = new TreeSet<Object>();
		for (Map row : rows) {
			ids.add(row.get("bze005"));
		}
		return ids.toString();
	}

	@Test
	public void stopProcessEndsTheInstanceByForce() {
		define("f1", "f1a:0:1::f1b", "f1b:0:2:f1a:");
		ZEA6 zea6 = ps.startProcess("f1", "F1");
		PorcessInstanceDAO dao = new PorcessInstanceDAO();
		// stopProcess records the reason in bze052.
		dao.stopProcess(zea6, "作废");
		ZEA6 stopped = dao.findById(zea6.getBze030());
		assertEquals("1|作废", stopped.getBze034() + "|" + stopped.getBze052());
		assertEquals("流程已经结束，不能再操作", refusal(() -> ps.completeActivity("f1a", "F1", "")));
	}

	@Test
	public void pausedProcessIsRefused() {
		define("h1", "h1a:0:1::h1b", "h1b:0:2:h1a:");
		ps.startProcess("h1", "H1");
		// Pausing after the start still refuses later steps.
		DBHelper.executeUpdate("update zea1 set bze004 = '1' where bze001 = 'h1'");
		assertEquals("此项业务流程被暂停，请过段时间再试!", refusal(() -> ps.completeActivity("h1a", "H1", "")));
	}

	@Test
	public void previousAndNextActivitiesMatchWholeIds() {
		define("m", "m1:0:1::m2", "m2:0:1:m1:", "m12:0:1::m20", "m20:0:1:m12:");
		ActivityDAO dao = new ActivityDAO();
		// m12 and m20 share the prefixes m1 and m2, yet neither appears, so ids are matched whole.
		assertEquals("[m2]", ids(dao.getNextAct("m1")).toString());
		assertEquals("[m1]", ids(dao.getPreAct("m2")).toString());
	}

	@Test
	public void connectByListsTheTreeByLevelAndFiltersAfterIt() {
		define("y1", "y1c:0:0:y1b:", "y1a:0:0::", "y1b:0:0:y1a:", "y1d:0:0::");
		// Moving y1b to process y2 hides it from the result, but y1c is still reached through it,
		// because the bze001 filter applies after the tree is built.
		DBHelper.executeUpdate("update zea2 set bze001 = 'y2' where bze005 = 'y1b'");
		List<String> tree = ids(DBHelper.executeBeanList(ZEA2.class,
				"select * from zea2 where bze001 = ? connect by bze013 = prior bze005 start with bze013 is null order by level", "y1"));
		// y1c sits at level 3, after the two roots at level 1, whose order within that level is
		// not fixed, hence the TreeSet.
		assertEquals("y1c", tree.remove(2));
		assertEquals("[y1a, y1d]", new TreeSet<String>(tree).toString());
	}

	static List<String> ids(List<ZEA2> activities) {
		List<String> ids = new ArrayList<String>();
		for (ZEA2 act : activities) {
			ids.add(act.getBze005());
		}
		return ids;
	}

	@Test
	public void testRecallsTest2OfBusinessKey1() throws Exception {
		// Loads the rows from the SQL script file before the run.
		DBHelper.executeUpdate("runscript from 'src/main/sql/test-data.sql'");
		com.dorvotra.workflow.Test.main(null);
		// Sorted by activity and status rather than by creation order.
		assertEquals("test1:0,test2:0,test2:1,test3:3", rows("select bze005||':'||bze039 from zea7 where bze030 = 1 order by bze005, bze039"));
	}
}
