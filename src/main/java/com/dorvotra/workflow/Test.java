/*
 * Runs one cancellation by hand: sets the "homedir" context value to the working directory's
 * WebContent folder, cancels an activity through ProcessServiceImpl, then commits the database
 * work.
 */
package com.dorvotra.workflow;

import com.dorvotra.hygeia.framework.GlobeContext;
import com.dorvotra.hygeia.framework.util.DBHelper;
import com.dorvotra.workflow.service.ProcessService;
import com.dorvotra.workflow.service.ProcessServiceImpl;

public class Test {

	public static void main(String[] args) {
		GlobeContext.setContext("homedir",System.getProperty("user.dir")+"\\WebContent");
		ProcessService ps = new ProcessServiceImpl();
		ps.cancelActivity("test2", "1", "测试");
		DBHelper.commit();
	}

}
