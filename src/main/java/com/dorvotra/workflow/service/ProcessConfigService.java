/*
 * Contract for saving process and activity configuration and reading it back, with a process's
 * activities returned as one keyed string.
 */
package com.dorvotra.workflow.service;

import com.dorvotra.workflow.dto.ActivityConfigDTO;
import com.dorvotra.workflow.entity.ZEA1;

import java.util.List;

public interface ProcessConfigService {

	public void saveActConfig(List<ActivityConfigDTO> activityConfigDTOs);

	public void saveProcessConfig(ZEA1 zea1);

	public List<ZEA1> queryAllProcess();

	public String queryActivities(String processId);

}
