package com.dorvotra.workflow.event;

import java.util.Map;

public interface EventHandler {

	/**
	 * Receives the activity instance's parameters and the id of the user who acted on it.
	 */
	public void  execute(Map params, String userId);
	
}
