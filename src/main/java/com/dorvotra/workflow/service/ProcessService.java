package com.dorvotra.workflow.service;

import com.dorvotra.workflow.entity.ZEA6;
import com.dorvotra.workflow.entity.ZEA7;

import java.util.Map;

public interface ProcessService {
	
	/**
	 * 开始流程
	 * @param processId
	 *            流程Id
	 * @param bizValue
	 *            主关键字
	 * @return ZEA6
	 */
	public ZEA6 startProcess(String processId, String bizValue);

	/**
	 * 开始流程
	 * @param processId
	 *            流程Id
	 * @param bizValue
	 *            主关键字
	 * @return ZEA6
	 */
	public ZEA6 startProcess(String processId, String bizValue, Map params);
	
	/**
	 * The overload without params passes null here.
	 */
	public void  completeActivity(String actInsId, String bizValue, String content, Map params);
	
	/**
	 * 完成流程
	 * @param actInsId 环节id
	 * @param bizValue 关键字
	 * @param content  审核内容
	 */
	public void completeActivity(String actInsId, String bizValue, String content);

	/**
	 *  退回流程
	 * @param actInsId 环节id
	 * @param bizValue 关键字
	 * @param content  审核内容
	 */
	public void rejectActivity(String actInsId, String bizValue, String content);

	/**
	 * The three-argument overload passes null for params.
	 */
	public void rejectActivity(String actInsId, String bizValue, String content, Map params);

	/**
	 * 取消流程
	 * @param actInsId 环节id
	 * @param bizValue 关键字
	 * @param content  审核内容
	 */
	public void cancelActivity(String actInsId, String bizValue, String content);
	
	/**
	 *    环节通用参数绑定
	 *   
	 */
	public void  bindParams(ZEA7 wfInsAct,Map params);

	/**
	 * Counterpart of bindParams; both go through ActivityParamsDAO.
	 */
	public Map<String,String>  getParams(ZEA7 wfInsAct);

}
