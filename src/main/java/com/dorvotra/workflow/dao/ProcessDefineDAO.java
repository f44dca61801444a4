/*
 * Holds one public, non-final static String, PAUSE, set to "1".
 */
package com.dorvotra.workflow.dao;

/**
 * 流程定义维护，提供流程的停用标记
*/

public class ProcessDefineDAO{
	public static String PAUSE = "1";
}
