/*
 * Workflow exception that passes only its error message on to HygeiaException.
 */
package com.dorvotra.workflow.exception;

import com.dorvotra.hygeia.framework.exception.HygeiaException;

public class DorvoTraWorkflowExecption extends HygeiaException {

	public DorvoTraWorkflowExecption(String errorMsg) {
		super(errorMsg);
	}

}
