/*
 * Manages process instances (zea6) and their activity instances (zea7). startProcess creates a
 * running instance and a running first activity instance, then stores that activity's parameters
 * through ActivityParamsDAO. endProcess and stopProcess close an instance with an end time and the
 * NORMALEND or FORCEEND status. The query methods return the activity instances of an instance,
 * the running one, or the newest one for an activity and business value.
 */
package com.dorvotra.workflow.dao;

import com.dorvotra.hygeia.framework.util.DAOHelper;
import com.dorvotra.hygeia.framework.util.DBHelper;
import com.dorvotra.hygeia.framework.util.SysFunc;
import com.dorvotra.workflow.entity.ZEA1;
import com.dorvotra.workflow.entity.ZEA2;
import com.dorvotra.workflow.entity.ZEA6;
import com.dorvotra.workflow.entity.ZEA7;
import com.dorvotra.workflow.exception.DorvoTraWorkflowExecption;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PorcessInstanceDAO{
	
	//流程正在执行
	public static final String RUNNING = "2";
	//流程强制结束
	public static final String FORCEEND = "1";
	//流程正常结束
	public static final String NORMALEND = "0";
		
	private static final Log log = LogFactory.getLog(PorcessInstanceDAO.class);
	
	ActivityParamsDAO zea9dao = new ActivityParamsDAO();

	/**
	 * 启动流程保存
	 * @param paramZea1
	 * @param userId
	 * @param bizValue
	 * @param params
	 * @return
	 */
	public ZEA6 startProcess(ZEA1 paramZea1,String userId,String bizValue,Map params) {
		
		// The whole paramZea1 object is passed as the lookup criteria. The loaded row, not the
		// argument, supplies bze001 below.
		ZEA1 zea1 = (ZEA1)DAOHelper.queryForObject("zea1", paramZea1, ZEA1.class);
		
		if(zea1 == null){
			throw new DorvoTraWorkflowExecption("找不到流程id为:"+paramZea1.getBze001()+"的流程!");
		}
		
		ZEA6 instance = new ZEA6();
		// Ids come from SysFunc.getMaxNo counters, one counter key per id column, turned into
		// strings.
		instance.setBze030(SysFunc.getMaxNo("BZE030")+"");
		instance.setBze032(new Date());
		instance.setBze034(RUNNING);
		instance.setBze001(zea1.getBze001());
		instance.setBze042(bizValue);
		
		// The first activity is the process's one with no bze013. A null result fails on getBze005
		// below, before anything is inserted.
		ZEA2 firstZea2 = DBHelper.executeBean(ZEA2.class, "select * from zea2 where bze013 is null and bze010 = 0 and bze001 = ?", new String[]{zea1.getBze001()});
		ZEA7 insAct = new ZEA7();
		insAct.setBze035(SysFunc.getMaxNo("BZE035")+"");
		insAct.setBze005(firstZea2.getBze005());
		insAct.setBze036(new Date());
		insAct.setBze030(instance.getBze030());
		insAct.setBze039(ActivityInstanceDAO.RUNNING);
		insAct.setBze045(userId);
		// The instance is inserted before its activity instance, which points back to it through
		// bze030. Parameters are saved last, keyed by the activity instance's bze035.
		DAOHelper.insert("zea6", instance);
		DAOHelper.insert("zea7", insAct);
		zea9dao.saveInsActParams(insAct, params);
		return instance;
	}

	/**
	 * 关闭流程
	 */
	public void endProcess(ZEA6 zea6) {
		// The passed object is changed in place and then written back, so the caller sees the new
		// end time and status.
		zea6.setBze033(new Date());
		zea6.setBze034(NORMALEND);
		DAOHelper.update("zea6", zea6);
	}
	
	public void stopProcess(ZEA6 zea6,String comment){
		zea6.setBze033(new Date());
		zea6.setBze034(FORCEEND);
		zea6.setBze052(comment);
		DAOHelper.update("zea6", zea6);
	}	

	/**
	 * 根据流程实例id得到流程实例
	 * @param processInstanceId
	 * @return
	 */
	public ZEA6 findById(String processInstanceId) {
		Map data = new HashMap();
		data.put("bze030", processInstanceId);
		return (ZEA6)DAOHelper.queryForObject("zea6", data, ZEA6.class);
	}
	
	/**
	 * 查询流程中的所有活动实例
	 * @param zea6
	 * @param actId
	 * @return
	 */
	public List<ZEA7> getActivities(ZEA6 zea6,String actId){
		String sql = "select * from zea7 where bze030 = ? ";
		// actId is optional: when it is given, a bze005 filter and a second bind parameter are
		// added. Rows come back ordered by bze035, highest first.
		if(actId != null)sql = sql + " and bze005 = ? ";
		sql = sql + " order by bze035 desc";
		return DBHelper.executeBeanList(ZEA7.class, sql,actId != null ? new String[]{zea6.getBze030(),actId} : new String[]{zea6.getBze030()});
	}

	/**
	 * 查询流程中正在处于活动中的活动实例
	 * @param zea6
	 * @return
	 */
	public ZEA7 getActivedActivity(ZEA6 zea6){
		String sql = "select * from zea7 where bze030 = ? and bze039 = ?";
		return DBHelper.executeBean(ZEA7.class, sql, new String[]{zea6.getBze030(),ActivityInstanceDAO.RUNNING});
	}

	/**
	 * 查询流程实例中正在处于活动中的活动实例
	 * @param actId
	 * @param bizValue
	 * @return
	 */
	public ZEA7 getActivedActivity(String actId, String bizValue){
		// Joining instance to activity lets the business value stored on zea6 (bze042) select the
		// running zea7 row for one activity.
		String sql = "select zea7.*　from zea6,zea7 where zea6.bze030=zea7.bze030 and zea7.bze005=? and zea6.bze042=? and zea7.bze039=? ";
		return DBHelper.executeBean(ZEA7.class, sql, new String[]{actId, bizValue, ActivityInstanceDAO.RUNNING});
	}
	
	/**
	 * 查询流程实例中的最新的活动实例
	 * @param actId
	 * @param bizValue
	 * @return
	 */
	public ZEA7 getLatestActivity(String actId, String bizValue){
		// Uses the same join as above but without the status filter. Ordering by bze035 descending
		// puts the newest activity instance first, and executeBean returns that single row.
		String sql = "select zea7.*　from zea6,zea7 where zea6.bze030=zea7.bze030 and zea7.bze005=? and zea6.bze042=? order by bze035 desc";
		return DBHelper.executeBean(ZEA7.class, sql, new String[]{actId, bizValue});
	}

}
