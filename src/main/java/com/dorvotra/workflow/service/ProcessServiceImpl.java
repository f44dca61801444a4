/*
 * Runs workflow instances by turning each public call into one or two DAO calls. Each activity
 * action takes an activity id and business key and looks up the matching activity instance through
 * the process instance DAO. If none is found, it returns quietly; otherwise it passes the instance
 * and the current user id from UserBizInfo to the activity instance DAO. The four DAOs are created
 * along with the service object and shared by all its calls, and the shorter overloads pass null
 * params.
 */
package com.dorvotra.workflow.service;

import com.dorvotra.biz.util.UserBizInfo;
import com.dorvotra.hygeia.framework.util.DBHelper;
import com.dorvotra.workflow.dao.ActivityDAO;
import com.dorvotra.workflow.dao.ActivityInstanceDAO;
import com.dorvotra.workflow.dao.ActivityParamsDAO;
import com.dorvotra.workflow.dao.PorcessInstanceDAO;
import com.dorvotra.workflow.entity.ZEA1;
import com.dorvotra.workflow.entity.ZEA4;
import com.dorvotra.workflow.entity.ZEA6;
import com.dorvotra.workflow.entity.ZEA7;

import java.util.Map;

public class ProcessServiceImpl implements ProcessService {
	
	private  PorcessInstanceDAO  wfInsDAO = new  PorcessInstanceDAO();
	
	private  ActivityDAO  activityDAO = new ActivityDAO();
	
	private  ActivityParamsDAO  paramsDAO = new ActivityParamsDAO();
	
	private  ActivityInstanceDAO  wfInsActDAO = new ActivityInstanceDAO();
    
	@Override
	public void  bindParams(ZEA7 wfInsAct,Map params){
		paramsDAO.saveInsActParams(wfInsAct, params);

	}
	
	
	
	@Override
	public ZEA6 startProcess(String processId, String bizValue) {
		return this.startProcess(processId, bizValue, null);
	}

	
	@Override
	public ZEA6 startProcess(String processId, String bizValue, Map params) {
		// Only the process id is set on the ZEA1 passed to startProcess; its other fields stay
		// null.
		ZEA1 zea1 = new ZEA1();
		zea1.setBze001(processId);
		return wfInsDAO.startProcess(zea1,  UserBizInfo.getUserId(), bizValue, params);
	}

	@Override
	public void completeActivity(String actId, String bizValue, String comment,Map params) {
		// Uses the currently active instance for this id and key; cancelActivity instead asks for
		// the latest one.
		ZEA7 zea7 =  wfInsDAO.getActivedActivity(actId,  bizValue);
		if(zea7 == null){
			return;
		}
		wfInsActDAO.completeAct(zea7,UserBizInfo.getUserId(), comment,params);
	}
	
	@Override
	public void completeActivity(String actId, String bizValue, String comment) {
		this.completeActivity(actId, bizValue, comment,null);
	}
        
	@Override
	public void rejectActivity(String actId, String bizValue, String comment) {
		this.rejectActivity(actId, bizValue, comment, null);
	}
	@Override
	public void rejectActivity(String actId, String bizValue, String comment,Map params) {
		ZEA7 wfInsAct =  wfInsDAO.getActivedActivity(actId, bizValue);
		// As in completeActivity, no active activity for this id and key means nothing to do.
		if(wfInsAct == null){
			return;
		}
		ZEA4 jumpConfig = activityDAO.getActJumpConfig(wfInsAct.getBze005());
		
		// Takes the default reject path only when the activity has no jump config; otherwise the
		// config's bze022 text is passed to moveTo as the target.
		if(jumpConfig==null){
			wfInsActDAO.rejectAct(wfInsAct, UserBizInfo.getUserId(),comment,params);
		}else{
			wfInsActDAO.moveTo(wfInsAct, UserBizInfo.getUserId(), jumpConfig.getBze022(), comment, params);
		}
		
	}

	@Override
	public void cancelActivity(String actId, String bizValue, String comment) {
		// Unlike complete and reject, this looks up the latest activity rather than the active
		// one, and rollBackAct receives no params.
		ZEA7 wfInsAct =  wfInsDAO.getLatestActivity(actId,  bizValue);
		if(wfInsAct == null){
			return;
		}
		wfInsActDAO.rollBackAct(wfInsAct,UserBizInfo.getUserId(), comment);
		
	}
	
	@Override
	public Map<String,String>  getParams(ZEA7 wfInsAct){
		return paramsDAO.getInsActParams(wfInsAct);
	}
	
	private ZEA6 getZea6(String processId , String bizValue){
		return DBHelper.executeBean(ZEA6.class, "select zea6.* from zea6 where bze001=? and zea6.bze042 = ?",
				new String[] { processId, bizValue });
	}

}
