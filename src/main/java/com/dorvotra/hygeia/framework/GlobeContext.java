/*
 * Stores process-wide values in a ConcurrentHashMap shared by all threads; a null key or value
 * throws NullPointerException.
 */
package com.dorvotra.hygeia.framework;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 进程范围的全局上下文
 */
public class GlobeContext {

	private static final Map<String, Object> CONTEXT = new ConcurrentHashMap<String, Object>();

	public static void setContext(String key, Object value) {
		CONTEXT.put(key, value);
	}

}
