/*
 * Unchecked error carrying only a message; the helpers wrap SQLException and IOException text in
 * it.
 */
package com.dorvotra.hygeia.framework.exception;

/**
 * 框架的业务异常，不需要声明 throws
 */
public class HygeiaException extends RuntimeException {

	public HygeiaException(String errorMsg) {
		super(errorMsg);
	}

}
