/*
 * Serializable bean for one row of table zea2. saveActConfig fills it by copying from an
 * ActivityConfigDTO, and queryActivities reads these rows back into DTOs. bze005 is the row key:
 * saveActConfig deletes and reinserts by it, and the zea3 and zea4 rows for the activity are
 * stored under the same value. bze001 ties the row to a process and must not be blank on save.
 * bze013 holds a parent row's bze005, and queryActivities walks it as a tree.
 */
package com.dorvotra.workflow.entity;

import java.io.Serializable;

public class ZEA2 extends BaseBean implements Serializable {

	/**
	 * 环节ID
	 */
	private String bze005;

	/**
	 * 流程ID
	 */
	private String bze001;

	public String getBze005() {
		return bze005;
	}

	public String getBze001() {
		return bze001;
	}

	public void setBze001(String bze001) {
		this.bze001 = bze001;
	}

	public void setBze005(String bze005) {
		this.bze005 = bze005;
	}

	/**
	 * 环节名
	 */
	private String bze007;

	public String getBze007() {
		return bze007;
	}

	public void setBze007(String bze007) {
		this.bze007 = bze007;
	}

	/**
	 * 环节类型 0 开始节点 1 中间节点 2 自动节点 3 结束节点 4 分支节点
	 */
	private String bze008;

	public String getBze008() {
		return bze008;
	}

	/**
	 * Kept as a String with no check, so any text is accepted, not only the codes listed above.
	 */
	public void setBze008(String bze008) {
		this.bze008 = bze008;
	}

	/**
	 * 会签模式 0或空 任一人审核即通过 1 所有人审核通过方可通过 2 审核区概率最高的（有待商榷）
	 */
	private String bze009;

	public String getBze009() {
		return bze009;
	}

	public void setBze009(String bze009) {
		this.bze009 = bze009;
	}

	/**
	 * 优先级
	 */
	private String bze010;

	public String getBze010() {
		return bze010;
	}

	public void setBze010(String bze010) {
		this.bze010 = bze010;
	}
	
	/**
	 * 上个环节
	 */
	private String bze011;
	
	
	public String getBze011() {
		return bze011;
	}

	public void setBze011(String bze011) {
		this.bze011 = bze011;
	}

	/**
	 *  下个环节
	 */
	private String bze012;
	
	public String getBze012() {
		return bze012;
	}

	public void setBze012(String bze012) {
		this.bze012 = bze012;
	}

	/**
	 *  父环节
	 */
	private String bze013;
	
	
	public String getBze013() {
		return bze013;
	}

	/**
	 * Null marks a root: queryActivities starts its tree walk only from rows whose bze013 is null,
	 * so a row whose chain of parents never reaches such a root is left out.
	 */
	public void setBze013(String bze013) {
		this.bze013 = bze013;
	}

	/**
	 *  退回后是否要重置流程实例
	 */
	private String bze014;
	
	
	public String getBze014() {
		return bze014;
	}

	public void setBze014(String bze014) {
		this.bze014 = bze014;
	}
	
	
	/**
	 *  备注
	 */
	private String bze016;
	
	public String getBze016() {
		return bze016;
	}

	public void setBze016(String bze016) {
		this.bze016 = bze016;
	}
	
	/**
	 *  定时执行任务的cron表达式
	 */
	private String bze017;
	
	public String getBze017() {
		return bze017;
	}

	public void setBze017(String bze017) {
		this.bze017 = bze017;
	}
	
}
