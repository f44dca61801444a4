/*
 * Serializable bean for a zea7 row, one activity instance inside a process instance.
 * ProcessServiceImpl gets it from the instance DAO by activity id and business key, then hands it
 * on to complete, reject, move or roll back. Its bze005 is the zea2 key used to look up that
 * activity's jump config. bze046 is the only primitive field, so an unset status reads as 0 rather
 * than null.
 */
package com.dorvotra.workflow.entity;

import java.io.Serializable;
import java.util.Date;

public class ZEA7 extends BaseBean implements Serializable {

	/**
	 * 活动实例ID
	 */
	private String bze035;

	/**
	 * 流程实例ID
	 */
	private String bze030;

	public String getBze035() {
		return bze035;
	}

	public void setBze035(String bze035) {
		this.bze035 = bze035;
	}

	/**
	 * 定义ZEA2的主键,节点ID
	 */
	private String bze005;

	public String getBze005() {
		return bze005;
	}

	public void setBze005(String bze005) {
		this.bze005 = bze005;
	}

	/**
	 * 开始时间
	 */
	private Date bze036;

	public Date getBze036() {
		return bze036;
	}

	public void setBze036(Date bze036) {
		this.bze036 = bze036;
	}

	/**
	 * 结束时间
	 */
	private Date bze037;

	public Date getBze037() {
		return bze037;
	}

	public void setBze037(Date bze037) {
		this.bze037 = bze037;
	}

	/**
	 * 相关信息
	 */
	private String bze038;

	public String getBze038() {
		return bze038;
	}

	public void setBze038(String bze038) {
		this.bze038 = bze038;
	}

	/**
	 * 审核结果
	 */
	private String bze039;

	public String getBze039() {
		return bze039;
	}

	public void setBze039(String bze039) {
		this.bze039 = bze039;
	}

	/**
	 * 操作者
	 */
	private String bze040;

	public String getBze040() {
		return bze040;
	}

	public void setBze040(String bze040) {
		this.bze040 = bze040;
	}

	/**
	 * 客户标识
	 */
	private String bze041;

	public String getBze041() {
		return bze041;
	}

	public void setBze041(String bze041) {
		this.bze041 = bze041;
	}

	/**
	 * 是否有额外参数
	 */
	private String bze045;

	public String getBze045() {
		return bze045;
	}

	public void setBze045(String bze045) {
		this.bze045 = bze045;
	}

	public String getBze030() {
		return bze030;
	}

	public void setBze030(String bze030) {
		this.bze030 = bze030;
	}

	/**
	 * 活动实例的状态,0 等待用户输入或审核中 1 审核通过2 审核不通过包括通过入库等多动作3 系统自动处理4 人工取消操作
	 */
	private int bze046;

	/**
	 * A new bean returns 0 here, so a freshly built instance cannot be told apart from one whose
	 * status was set to 0 on purpose.
	 */
	public int getBze046() {
		return bze046;
	}

	public void setBze046(int bze046) {
		this.bze046 = bze046;
	}

}
