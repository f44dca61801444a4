/*
 * Web action for editing workflow configuration: request data is bound through the
 * activityConfigList and zea1 setters and passed to ProcessConfigService. The result goes back
 * either as a JSON message or as a request attribute plus a view name. saveProcess ends by calling
 * queryAllProcess, so the process list view is shown again after every save, whether it worked or
 * not. A failed save rolls back the database work through DBHelper.
 */
package com.dorvotra.workflow.action;

import com.dorvotra.hygeia.framework.util.BeanHelper;
import com.dorvotra.hygeia.framework.util.DBHelper;
import com.dorvotra.hygeia.web.BaseAction;
import com.dorvotra.workflow.dto.ActivityConfigDTO;
import com.dorvotra.workflow.entity.ZEA1;
import com.dorvotra.workflow.service.ProcessConfigService;

import java.io.IOException;
import java.util.List;

public class ConfigAction extends BaseAction{

	private List<ActivityConfigDTO> activityConfigList;
	private ProcessConfigService processConfigService = (ProcessConfigService) BeanHelper.getBean(ProcessConfigService.class);
	private ZEA1 zea1;
	private static final String SHOWPROCESS = "showProcess";
	private static final String SHOWACTIVITIES = "showActivities";
	
	public String saveActivities() throws IOException {
		try {
			processConfigService.saveActConfig(activityConfigList);
			setJSONReturn("保存成功!");
		} catch (Exception e){
			setJSONReturn("保存失败!"+e.getMessage());
			// Rollback happens only on failure; this method makes no commit on success.
			DBHelper.rollback();
		}
		return "none";
	}

	public String saveProcess() throws IOException {
		try {
			processConfigService.saveProcessConfig(zea1);
			saveMessage("保存成功!");
		} catch (Exception e){
			saveMessage("保存失败!"+e.getMessage());
			DBHelper.rollback();
		}
		return queryAllProcess();
	}
	
	public String queryAllProcess(){
		getRequest().setAttribute("list", processConfigService.queryAllProcess());
		return SHOWPROCESS;
	}
	
	public String queryActivities(){
		// Needs zea1 to have been bound from the request first; if no zea1 was set, this line
		// throws NullPointerException.
		getRequest().setAttribute("activities", processConfigService.queryActivities(zea1.getBze001()));
		return SHOWACTIVITIES;
	}
	/**
	 * @return the activityConfigList
	 */
	public List<ActivityConfigDTO> getActivityConfigList() {
		return activityConfigList;
	}
	/**
	 * @param activityConfigList the activityConfigList to set
	 */
	public void setActivityConfigList(List<ActivityConfigDTO> activityConfigList) {
		this.activityConfigList = activityConfigList;
	}
	
	/**
	 * @return the zea1
	 */
	public ZEA1 getZea1() {
		return zea1;
	}
	/**
	 * @param zea1
	 *            the zea1 to set
	 */
	public void setZea1(ZEA1 zea1) {
		this.zea1 = zea1;
	}
	
}
