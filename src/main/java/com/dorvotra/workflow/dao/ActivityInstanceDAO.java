/*
 * Moves activity instances of a workflow process through the zea7 table. Completing a step creates
 * rows for its successor activities. Rejecting or moving creates a row for an earlier or named
 * activity, and recalling reopens a closed step by closing its still-running successors. The
 * state-changing entry points first call check, which requires the zea6 process to be running and
 * its zea1 definition not paused. Most then insert new rows, store parameters through
 * ActivityParamsDAO, close the source row with endInsAct, and run configured SQL through execTask,
 * which first writes a business status via updateFlag. The remaining public methods build to-do
 * list queries, with optional filters added by setParms.
 */
package com.dorvotra.workflow.dao;

import com.dorvotra.hygeia.framework.util.DAOHelper;
import com.dorvotra.hygeia.framework.util.DBHelper;
import com.dorvotra.hygeia.framework.util.SysFunc;
import com.dorvotra.workflow.entity.ZEA1;
import com.dorvotra.workflow.entity.ZEA2;
import com.dorvotra.workflow.entity.ZEA4;
import com.dorvotra.workflow.entity.ZEA6;
import com.dorvotra.workflow.entity.ZEA7;
import com.dorvotra.workflow.event.EventHandler;
import com.dorvotra.workflow.exception.DorvoTraWorkflowExecption;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ActivityInstanceDAO {
	
	/**Activity执行*/
	public static final String RUNNING = "1";
	/**Activity结束*/
	public static final String END = "0";
	/**Activity回退*/
	public static final String REJECT = "2";
	/**Activity收回*/
	public static final String ROLLBACK = "3";
	/**等待复活*/
	public static final String RESURRECTION = "4";
	/**等待激活*/
	public static final String WAIT = "5";
	
	/**
	 * The direction is passed to execTask and updateFlag, where it selects the status rule, and is
	 * exposed to task SQL as the "forward" variable (1, -1 or 0).
	 */
	private static final int DIRECTION_FORWARD = 1;//正向
	private static final int DIRECTION_BACK = -1;//反向
	private static final int DIRECTION_ROLLBACK = 0;//收回
	
	/**
	 * setParms requires the whole trimmed operator to match one of these alternatives, ignoring
	 * case, so "NOT  LIKE" passes and "in" is rejected.
	 */
	private static final Pattern COMPARE_OPERATOR = Pattern.compile(
			"=|<>|!=|>|<|>=|<=|like|not\\s+like", Pattern.CASE_INSENSITIVE);
	
	private static final Log log = LogFactory
			.getLog(ActivityInstanceDAO.class);

	/** 待办列表的字段:环节定义、活动实例、权限,不重复 */
	private static final String FULL_COLUMNS = "a.*,t.bze035,t.bze030,t.bze036,t.bze037,t.bze038,t.bze039,t.bze040,t.bze041,t.bze045,t.bze046,g.bze019,g.bze020";

	/**
	 * Shared by every method that stores or reads per-instance parameters; execTask and the event
	 * handlers read back what the transition methods saved.
	 */
	ActivityParamsDAO zea9dao = new ActivityParamsDAO();

	ActivityDAO activityDAO = new ActivityDAO();
	
	/**
	 * 向下级节点走一步
	 * 
	 * @param actIns
	 *            当前活动实例
	 * @param userId
	 *            下级节点处理用户id
	 * @param commment
	 *            下级节点处理意见
	 * @param params
	 *            传递给流程的参数
	 */
	public void completeAct(ZEA7 actIns, String userId, String commment,
			Map params) {

		// check runs before any write, so an ended or paused process leaves the tables untouched.
		check(actIns);
		try {
			ActivityDAO zea2dao = new ActivityDAO();
			List<ZEA2> nextActs = zea2dao.getNextAct(actIns.getBze005());
			// When there is no successor activity, the current row is closed with a null successor
			// id, the process is ended, and execTask runs with a null target.
			if (nextActs == null || nextActs.isEmpty()) {
				// this is last act
				this.endInsAct(actIns, null, userId, commment);

				PorcessInstanceDAO insDAO = new PorcessInstanceDAO();
				ZEA6 zea6 = DBHelper.executeBean(ZEA6.class,
						"select * from zea6 where bze030='" + actIns.getBze030()
								+ "'");
				insDAO.endProcess(zea6);
				// 执行
				this.execTask(actIns, null, userId, DIRECTION_FORWARD);
			} else {
				ZEA7 newinsAct = null;
				// With two successors X and Y, the first pass closes the current row and stores
				// X's id in bze041; the second pass appends, giving "X,Y". execTask runs once per
				// successor.
				for (Iterator iterator = nextActs.iterator(); iterator
						.hasNext();) {

					ZEA2 nextAct = (ZEA2) iterator.next();
					// A non-numeric bze011 throws NumberFormatException, which the catch below
					// wraps. The value 4 selects the countersign path.
					int bze011 = Integer.parseInt(nextAct.getBze011());
					switch (bze011) {

					// 会签
					case 4: {
						// Countersign reuses the WAIT row for the same process instance and
						// activity, so every incoming branch adds to one shared instance instead
						// of creating its own.
						newinsAct = DBHelper
								.executeBean(
										ZEA7.class,
										"select * from zea7 where bze030 = '"
												+ actIns.getBze030()
												+ "' and bze005='"
												+ nextAct.getBze005()
												+ "' and bze039 = " + WAIT);
						if (newinsAct == null) {
							newinsAct = new ZEA7();
							newinsAct.setBze035(""
									+ SysFunc.getMaxNo("BZE035"));
							newinsAct.setBze005(nextAct.getBze005());
							newinsAct.setBze036(new Date());
							newinsAct.setBze030(actIns.getBze030());
							newinsAct.setBze039(WAIT);
							newinsAct.setBze045(userId);
							// bze046 counts arrivals at the countersign; the first arrival inserts
							// the row with a count of 1.
							newinsAct.setBze046(1);
							DAOHelper.insert("zea7", newinsAct);
						} else {
							newinsAct.setBze046(newinsAct.getBze046() + 1);
						}
						int preSize = zea2dao.getPreAct(newinsAct.getBze005())
								.size();
						// Example: the target has 3 predecessor activities. The third arrival
						// raises bze046 to 3, which equals preSize, so the state changes from WAIT
						// to RUNNING. Earlier arrivals leave it waiting but still save the count.
						if (preSize == newinsAct.getBze046()) {
							newinsAct.setBze039(RUNNING);
						}
						DAOHelper.update("zea7", newinsAct);
						break;
					}

					// 普通流程
					default: {
						newinsAct = new ZEA7();
						newinsAct.setBze035("" + SysFunc.getMaxNo("BZE035"));
						newinsAct.setBze005(nextAct.getBze005());
						newinsAct.setBze036(new Date());
						newinsAct.setBze030(actIns.getBze030());
						newinsAct.setBze039(RUNNING);
						newinsAct.setBze045(userId);
						DAOHelper.insert("zea7", newinsAct);
						break;
					}
					}

					// 提交参数
					zea9dao.saveInsActParams(newinsAct, params);

					// 完成当前节点
					this.endInsAct(actIns, newinsAct.getBze035(), userId,
							commment);

					// 执行
					this.execTask(actIns, newinsAct, userId, DIRECTION_FORWARD);
				}
			}
			// 触发线信号后事件
			fireAfterEvent(actIns, userId);
			log.info("完成活动" + actIns.getBze005() + "成功!");

		} catch (Exception e) {
			// Any failure here, including one thrown by the after event, is logged and rethrown
			// with only the original message text.
			log.info("完成活动失败!出现异常:", e);
			throw new DorvoTraWorkflowExecption("完成活动失败!出现异常:"	+ e.getMessage());
		}

	}

	/**
	 * 驳回,走回指定实例流水的活动
	 * 
	 * @param srcActIns
	 *            当前活动实例
	 * @param userId
	 *            指定退回的用户
	 * @param actId
	 *            指定退回路由跳转活动id
	 * @param commment
	 *            审批意见
	 */
	public void moveTo(ZEA7 srcActIns, String userId, String actId,
			String commment, Map params) {
		// Defaults the closing state of the source row to REJECT.
		moveTo(srcActIns, userId, actId, REJECT, commment, params);
	}

	public void moveTo(ZEA7 srcActIns, String userId, String actId,
			String opType, String commment, Map params) {

		check(srcActIns);
		// actId is escaped for quotes. A missing activity throws before the try block, so that
		// message is not wrapped.
		ZEA2 nextAct = DBHelper.executeBean(ZEA2.class,
				"select * from zea2 where bze005 = '"
						+ StringEscapeUtils.escapeSql(actId) + "'");
		ZEA7 newinsAct = null;
		if (nextAct == null) {
			throw new DorvoTraWorkflowExecption("输入的活动ID查询不到记录");
		}
		try {
			// The target gets a fresh RUNNING row. The source row is then closed with opType
			// instead of END, and execTask runs in the backward direction before the reject event
			// fires.
			newinsAct = new ZEA7();
			newinsAct.setBze035("" + SysFunc.getMaxNo("BZE035"));
			newinsAct.setBze005(nextAct.getBze005());
			newinsAct.setBze036(new Date());
			newinsAct.setBze030(srcActIns.getBze030());
			newinsAct.setBze039(RUNNING);
			newinsAct.setBze045(userId);
			DAOHelper.insert("zea7", newinsAct);

			// 提交参数
			zea9dao.saveInsActParams(newinsAct, params);

			// 完成当前节点
			this.endInsAct(srcActIns, opType, newinsAct.getBze035(), userId,
					commment);

			// 执行
			this.execTask(srcActIns, newinsAct, userId, DIRECTION_BACK);

			// 触发回退事件
			fireRejectEvent(srcActIns, userId);

			log.info("流程实例" + srcActIns.getBze030() + "移动到活动[ "
					+ nextAct.getBze007() + "] 成功!");

		} catch (Exception e) {
			log.info("移动活动失败!出现异常:", e);
			throw new DorvoTraWorkflowExecption("移动活动失败!出现异常:"
					+ e.getMessage());
		}

	}

	/**
	 * 触发线信号后事件
	 * 
	 * @param actIns
	 * @throws Exception
	 */
	private void fireAfterEvent(ZEA7 actIns, String userId) throws Exception {
		try {
			ZEA2 zea2 = DBHelper.executeBean(ZEA2.class,
					"select * from zea2 where bze005 ='" + actIns.getBze005()
							+ "'");

			// A blank bze016 means no handler. Otherwise the value is loaded as an EventHandler
			// class and a new instance is created through its no-arg constructor on each call.
			if (zea2 != null && StringUtils.isBlank(zea2.getBze016())) {
				return;
			}
			log.info("触发完成活动执行之后事件!");
			EventHandler afterEvent = (EventHandler) Class.forName(
					zea2.getBze016()).newInstance();
			afterEvent.execute(zea9dao.getInsActParams(actIns), userId);
			log.info("完成活动执行之后事件执行结束!");

		} catch (Exception e) {
			log.info("触发完成活动执行之后事件出现异常:", e);
			throw new DorvoTraWorkflowExecption("触发完成活动执行之后事件出现异常:"
					+ e.getMessage());
		}

	}

	/**
	 * 结束当前活动实例
	 */
	private void endInsAct(ZEA7 actIns, String nextInsActId, String userId,
			String commment) {
		// A normal completion records END as the closing state.
		endInsAct(actIns, END, nextInsActId, userId, commment);
	}

	/**
	 * 结束当前活动实例并记录后续流水节点的id
	 */
	private void endInsAct(ZEA7 actIns, String opType, String nextInsActId,
			String userId, String commment) {

		// Only the first close records the state, handler, end time and comment. Later calls only
		// append the successor id, for example "101" plus 102 becomes "101,102", so the first
		// closing state is kept.
		if (StringUtils.isBlank(actIns.getBze041())) {

			actIns.setBze039(opType);
			actIns.setBze038(userId);
			actIns.setBze041(nextInsActId);
			actIns.setBze037(new Date());
			actIns.setBze040(commment);

			DAOHelper.update("zea7", actIns);
		} else {

			actIns.setBze041(actIns.getBze041() + "," + nextInsActId);
			DAOHelper.update("zea7", actIns);
		}

	}

	/**
	 * @return 获取分配用户待执行的流程实例
	 */
	public List<ZEA7> getInsActByUser(String userId) {
		return getInsActByUser(userId, null);
	}

	/**
	 * @return 获取分配用户待执行的流程实例(可按参数过滤)
	 */
	@SuppressWarnings("unchecked")
	public List getInsActByUser(String userId, Map params) {
		// userId is placed inside IN (...) unchanged, so it can be a comma-separated list. Rows
		// with bze020 = 0 are matched against these ids.
		StringBuffer hql = new StringBuffer(
				"select * from zea7 t,zea3 g where g.bze005=t.bze005 and g.bze019 in ("
						+ userId + ") and  g.bze020 = 0 ");
		setParms(hql, params, "t.bze005", "bze005");
		setParms(hql, params, "t.bze030", "bze030");
		setParms(hql, params, "t.bze038", "bze038");
		setParms(hql, params, "t.bze039", "bze039");
		// Sorted newest first by bze036, which the transition methods set to the insert time.
		hql.append(" order by t.bze036 desc");
		return DBHelper.executeList(hql.toString());
	}

	/**
	 * @return 获取角色列表待执行的流程实例(可按参数过滤)
	 */
	@SuppressWarnings("unchecked")
	public List getInsActByRole(String role, Map params) {
		// Same as getInsActByUser, but matches rows with bze020 = 1 against the given role ids.
		StringBuffer hql = new StringBuffer(
				"select * from zea7 t,zea3 g where g.bze005=t.bze005 and g.bze019 in ("
						+ role + ") and  g.bze020 = 1 ");
		setParms(hql, params, "t.bze005", "bze005");
		setParms(hql, params, "t.bze030", "bze030");
		setParms(hql, params, "t.bze038", "bze038");
		setParms(hql, params, "t.bze039", "bze039");
		hql.append(" order by t.bze036 desc");
		return DBHelper.executeList(hql.toString());
	}

	/**
	 * @param userId
	 * @param params
	 * @return 综合获取待执行的任务流程列表
	 */
	public List<Map> getFullInsActByUserId(String userId, Map params) {
		// Joins direct matches with matches through roles looked up in sys_user_role for a single
		// userId, and applies the same filters to both halves. UNION ALL keeps a task twice if it
		// matches both ways.
		StringBuffer hql = new StringBuffer(
				" select * from (select " + FULL_COLUMNS + " from zea2 a,zea7 t,zea3 g where a.bze005=t.bze005 and g.bze005=t.bze005 and g.bze019 in ("
						+ userId + ") and  g.bze020 = 0 ");
		setParms(hql, params, "t.bze005", "bze005");
		setParms(hql, params, "t.bze030", "bze030");
		setParms(hql, params, "t.bze038", "bze038");
		setParms(hql, params, "t.bze039", "bze039");
		hql
				.append(" union all select " + FULL_COLUMNS + " from zea2 a,zea7 t,zea3 g where a.bze005=t.bze005 and g.bze005=t.bze005 and g.bze019 in (select role_id from sys_user_role where user_id = "
						+ userId + ") and  g.bze020 = 1 ");
		setParms(hql, params, "t.bze005", "bze005");
		setParms(hql, params, "t.bze030", "bze030");
		setParms(hql, params, "t.bze038", "bze038");
		setParms(hql, params, "t.bze039", "bze039");
		hql.append(" ) order by bze036 desc");

		return DBHelper.executeList(hql.toString());
	}

	private void setParms(StringBuffer hql, Map params, String hqlVarName,
			String paramName) {
		// The filter value has the form "value__op"; for example "2__<>" on bze039 appends " and
		// t.bze039<>'2'". Without "__" the operator defaults to "=". The value part is escaped,
		// which doubles single quotes.
		if (params != null && !StringUtils.isBlank(((String) params.get(paramName)))) {
			String[] filter = params.get(paramName).toString().split("__");
			String op = filter.length > 1 ? filter[1] : "=";
			if (!COMPARE_OPERATOR.matcher(op.trim()).matches()) {
				throw new DorvoTraWorkflowExecption("不支持的过滤条件运算符:" + op);
			}
			String value = StringEscapeUtils.escapeSql(filter[0]);
			hql.append(" and  " + hqlVarName + op + "'" + value + "'");
		}
	}

	/**
	 * @param insAct
	 *            当前实例
	 * @return 前驱实例
	 */
	public List<ZEA7> getPreInsAct(ZEA7 insAct) {

		// Wrapping bze041 in commas lets "%,102,%" match 102 as a whole list element: ",101,102,"
		// matches, while ",1020," does not.
		return DBHelper.executeBeanList(ZEA7.class,
				"select * from zea7 where ','||bze041||',' like ?", "%," + insAct.getBze035() + ",%");
	}

	/**
	 * @param insAct
	 *            当前实例
	 * @return 后继实例
	 */
	public List<ZEA7> getNextInsAct(ZEA7 insAct) {

		// Uses bze041, the comma-separated list of successor ids, directly as the IN list.
		return DBHelper.executeBeanList(ZEA7.class,
				"select * from zea7 where bze035 in (" + insAct.getBze041()
						+ ")");
	}

	/**
	 * 收返,指定上一节点活动收回指定的节点
	 * 
	 * @param insAct
	 * @param userId
	 * @param commment
	 */
	public void rollBackAct(ZEA7 insAct, String userId, String commment) {

		check(insAct);
		// Only a closed instance can be recalled.
		if (insAct.getBze039().equals(RUNNING)) {
			throw new DorvoTraWorkflowExecption("指定活动正在执行，无需收回");
		}

		ZEA7 newinsAct = null;
		List<ZEA7> nextInsActs = this.getNextInsAct(insAct);
		if (nextInsActs == null) {
			throw new DorvoTraWorkflowExecption("指定活动的后续节点为终点，不能收回");
		}
		// A new RUNNING row for the same activity is inserted before the successors are checked.
		// Each successor must still be RUNNING and must have bze046 of 0, otherwise the method
		// throws.
		newinsAct = new ZEA7();
		newinsAct.setBze035("" + SysFunc.getMaxNo("BZE035"));
		newinsAct.setBze005(insAct.getBze005());
		newinsAct.setBze036(new Date());
		newinsAct.setBze030(insAct.getBze030());
		newinsAct.setBze039(RUNNING);
		newinsAct.setBze045(userId);
		DAOHelper.insert("zea7", newinsAct);

		// Each successor is closed with ROLLBACK and linked to the new row. execTask then runs
		// with the new row as its source.
		for (ZEA7 nextAct : nextInsActs) {
			if (!nextAct.getBze039().equals(RUNNING)) {
				throw new DorvoTraWorkflowExecption("下一步活动已经执行，无法收回");
			}
			if (nextAct.getBze046() > 0) {
				throw new DorvoTraWorkflowExecption("下一步活动是会签，无法收回");
			}
			// 完成下一级节点,标识为回收
			this.endInsAct(nextAct, ROLLBACK, newinsAct.getBze035(), userId,
					commment);
		}
		// 执行flag
		this.execTask(newinsAct, insAct, userId, DIRECTION_ROLLBACK);
		log.info("活动" + insAct.getBze035() + "收回成功!");
	}

	/**
	 * 回退当前结点
	 * 
	 * @param actIns
	 *            当前活动实例
	 * @param userId
	 *            回退操作人
	 * @param commment
	 *            回退说明
	 * @param extParams
	 */
	public void rejectAct(ZEA7 actIns, String userId, String commment,
			Map extParams) {

		check(actIns);
		try {
			ActivityDAO zea2dao = new ActivityDAO();
			// A missing or empty predecessor list throws, and the catch below wraps that exception
			// again.
			List<ZEA2> preActs = zea2dao.getPreAct(actIns.getBze005());
			if (preActs == null || preActs.isEmpty()) {
				// First Act
				throw new DorvoTraWorkflowExecption("前置节点为初始节点，无法回退!");
			} else {
				// Each predecessor activity gets a new RUNNING row. Here execTask runs before
				// endInsAct, so the first pass closes the row with REJECT and later passes only
				// append ids.
				for (Iterator iterator = preActs.iterator(); iterator.hasNext();) {
					ZEA2 preAct = (ZEA2) iterator.next();
					ZEA7 newInsAct = new ZEA7();
					newInsAct.setBze035("" + SysFunc.getMaxNo("BZE035"));
					newInsAct.setBze005(preAct.getBze005());
					newInsAct.setBze036(new Date());
					newInsAct.setBze030(actIns.getBze030());
					newInsAct.setBze039(RUNNING);
					newInsAct.setBze045(userId);
					DAOHelper.insert("zea7", newInsAct);

					zea9dao.saveInsActParams(newInsAct, extParams);
					// 执行flag
					execTask(actIns, newInsAct, userId, DIRECTION_BACK);
					this.endInsAct(actIns, REJECT, newInsAct.getBze035(),
							userId, commment);
				}
			}
			// 触发回退事件
			fireRejectEvent(actIns, userId);
			log.info("活动" + actIns.getBze035() + "回退成功!");
		} catch (Exception e) {
			// Unlike the other catch blocks, this one rethrows without logging.
			throw new DorvoTraWorkflowExecption("活动" + actIns.getBze035()
					+ "回退失败!出现异常:" + e.getMessage());
		}

	}

	/**
	 * 种子任务走完后,此处执行定义的sql,for tip,for update flag
	 */
	private void execTask(ZEA7 src, ZEA7 target, String userId, int direction) {
		// 执行状态标识
		ZEA6 zea6 = (ZEA6) DAOHelper.queryForObject("zea6", src, ZEA6.class);
		// status is null when the activity has no bze021='2' configuration. In that case, any task
		// SQL that uses :status fails the lookup below.
		String status = updateFlag(src, target, zea6.getBze042(), direction);

		// Rows with bze021='1' hold semicolon-separated SQL statements, which run in order for the
		// source activity.
		List<ZEA4> ls = DBHelper
				.executeBeanList(ZEA4.class,
						"select * from zea4 where bze021='1' and bze005='"
								+ src.getBze005() + "'");
		Map<String, String> paramMap = zea9dao.getInsActParams(src);
		paramMap.put("execUserId", userId);
		paramMap.put("status", status);
		paramMap.put("forward", direction + "");
		// Each ":name" is replaced with the raw value of that variable, without quotes. For
		// example, "set s=:status" with status "31" becomes "set s=31". An unknown variable throws
		// before that statement runs.
		Pattern pattern = Pattern.compile(":([\\w\\d_]+)");
		for (ZEA4 sqlTask : ls) {
			String[] sqls = sqlTask.getBze022().split(";");
			for (int i = 0; i < sqls.length; i++) {
				String runSql = sqls[i];
				Matcher matcher = pattern.matcher(runSql);
				while (matcher.find()) {
					if (paramMap.get(matcher.group(1)) == null) {
						throw new DorvoTraWorkflowExecption("流程活动实例" + src.getBze035()
								+ "找不到流程变量[" + matcher.group(1) + "]");
					}
					runSql = runSql.replaceAll(matcher.group(), paramMap
							.get(matcher.group(1)));
				}
				// 执行sql
				log.info("执行活动[" + src.getBze005() + "]的任务sql:" + runSql);
				DBHelper.executeUpdate(runSql);
			}

		}

	}

	private void fireRejectEvent(ZEA7 insAct, String userId) throws Exception {

		try {
			ZEA2 zea2 = DBHelper.executeBean(ZEA2.class,
					"select * from zea2 where bze005 ='" + insAct.getBze005()
							+ "'");

			// Same handler lookup as fireAfterEvent, but reads the class name from bze017.
			if (zea2 != null && StringUtils.isBlank(zea2.getBze017())) {
				return;
			}
			log.info("触发回退活动事件!");
			EventHandler rejectEvent = (EventHandler) Class.forName(
					zea2.getBze017()).newInstance();
			rejectEvent.execute(zea9dao.getInsActParams(insAct), userId);
			log.info("回退活动事件执行结束!");
		} catch (Exception e) {
			log.info("回退活动事件出现异常:", e);
			throw new DorvoTraWorkflowExecption("触发完成活动执行之后事件出现异常:"
					+ e.getMessage());
		}

	}

	/**
	 * Looks up the instance row in the RUNNING state for the given process instance id.
	 */
	public ZEA7 getActivedActIns(String bze030) {

		return DBHelper.executeBean(ZEA7.class,
				"select * from zea7 where bze030='"
						+ StringEscapeUtils.escapeSql(bze030)
						+ "' and bze039=" + RUNNING);
	}

	@SuppressWarnings("unchecked")
	public List<ZEA7> getAllActIns(String bze030) {

		// Returns every instance row of the process, oldest first.
		return DBHelper.executeBeanList(ZEA7.class,
				"select * from zea7 where bze030='"
						+ StringEscapeUtils.escapeSql(bze030)
						+ "' order by bze036 asc");
	}

	/**
	 * @param userId
	 * @return 综合获取待执行的任务流程列表
	 */
	@SuppressWarnings("unchecked")
	public List<Map> getInsActSummaryByUser(String userId) {

		// Same shape as getFullInsActByUserId, but joins zea2 through zea3, returns only RUNNING
		// rows and takes no filters.
		StringBuffer hql = new StringBuffer(
				" select * from (select " + FULL_COLUMNS + " from zea2 a,zea7 t,zea3 g where a.bze005=g.bze005 and g.bze005=t.bze005 and g.bze019 in ("
						+ userId
						+ ") and  g.bze020 = 0 and t.bze039= "
						+ RUNNING);
		hql
				.append(" union all select " + FULL_COLUMNS + " from zea2 a,zea7 t,zea3 g where a.bze005=g.bze005 and g.bze005=t.bze005 and g.bze019 in (select role_id from sys_user_role where user_id = "
						+ userId + ") and  g.bze020 = 1 and t.bze039= " + RUNNING);
		hql.append(" ) order by bze036 desc");

		return DBHelper.executeList(hql.toString());
	}
	
	
	/**
	 * @param src
	 * @param tar
	 * @return 更新原子活动实例状态字段
	 */
	private String updateFlag(ZEA7 src, ZEA7 tar, String bizvalue,
			int direction) {
		// The target definition is loaded only when a target row is given, which is required for
		// DIRECTION_BACK.
		ZEA2 srcZea2 = activityDAO.findById(src.getBze005());
		ZEA2 tarZea2 = null;
		if (tar != null) {
			tarZea2 = activityDAO.findById(tar.getBze005());
		}

		List<ZEA4> ls = DBHelper
				.executeBeanList(ZEA4.class,
						"select * from zea4 where bze021='2' and bze005='"
								+ src.getBze005() + "'");
		// Each bze021='2' row holds "table-statusColumn-keyColumn" and needs at least three
		// dash-separated parts. The key is compared to "select bizvalue from dual", where bizvalue
		// is zea6.bze042 passed in by execTask. The last row's status is returned.
		if (ls != null && !ls.isEmpty()) {
			String status = null;
			for (ZEA4 zea4 : ls) {
				String config = zea4.getBze022();
				if (StringUtils.isBlank(config)) {
					throw new DorvoTraWorkflowExecption("业务表-状态字段-主键配置为空!");
				}
				String[] infos = config.split("-");
				String table = infos[0];
				String statusCol = infos[1];
				String prikeyCol = infos[2];

				switch (direction) {
				// 正向
				case DIRECTION_FORWARD:
					// Forward writes the source activity's bze012 unchanged.
					status = srcZea2.getBze012();
					DBHelper.update("update " + table + " set " + statusCol
							+ "=" + status + " where (" + prikeyCol
							+ ")= (select " + bizvalue + " from dual)");
					break;
				// 反向
				case DIRECTION_BACK:
					// Backward joins the source and target codes: "3" and "1" give "31", while "1"
					// and "0" give "10", which is stored as "2".
					status = srcZea2.getBze012() + "" + tarZea2.getBze012();
					// 状态"10"按驳回状态处理
					if (status.equals("10")) {
						status = "2";
					}
					DBHelper.update("update " + table + " set " + statusCol
							+ "=" + status + " where (" + prikeyCol
							+ ")= (select " + bizvalue + " from dual)");
					break;
				// 收回
				case DIRECTION_ROLLBACK:
					// A recall prefixes "8", so a source code of "3" becomes "83".
					status = "8" + srcZea2.getBze012();
					DBHelper.update("update " + table + " set " + statusCol
							+ "=" + status + " where (" + prikeyCol
							+ ")= (select " + bizvalue + " from dual)");
					break;
				default:
					throw new DorvoTraWorkflowExecption("未知的异次元方向......");

				}
			}
			return status;

		}
		return null;
	}
	
	/**
	 * 基础校验
	 */
	private void check(ZEA7 zea7) {
		// 检查流程状态
		ZEA6 zea6 = DBHelper.executeBean(ZEA6.class,
				"select * from zea6 where bze030='" + zea7.getBze030() + "'");
		// Throws unless the owning process is in PorcessInstanceDAO.RUNNING.
		if (!zea6.getBze034().equals(PorcessInstanceDAO.RUNNING)) {
			throw new DorvoTraWorkflowExecption("流程已经结束，不能再操作");
		}
		// 流程暂停
		ZEA1 zea1 = DBHelper.executeBean(ZEA1.class,
				"select * from zea1 where bze001='" + zea6.getBze001() + "'");
		// A paused process definition blocks every transition of its instances.
		if (zea1.getBze004().equals(ProcessDefineDAO.PAUSE)) {
			throw new DorvoTraWorkflowExecption("此项业务流程被暂停，请过段时间再试!");
		}
	}
	
}
