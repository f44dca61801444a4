package com.dorvotra.workflow.event;

import java.util.Map;

public interface EventHandler {

	/**
	 * Receives a raw Map and an actId string; neither is typed any further here.
	 */
	public void  execute(Map params, String actId);
	
}
