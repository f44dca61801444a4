/*
 * Serializable bean for a zea6 row, the process instance that startProcess returns. Together,
 * bze001 and bze042 form the lookup pair in getZea6, which selects the row whose bze001 equals the
 * process id and whose bze042 equals the business key. The bean also carries two Date fields and
 * several String codes.
 */
package com.dorvotra.workflow.entity;

import java.io.Serializable;
import java.util.Date;

public class ZEA6 extends BaseBean implements Serializable {

	/**
	 *  流程实例ID
	 */
	private String bze030;
	
	public String getBze030() {
		return bze030;
	}

	public void setBze030(String bze030) {
		this.bze030 = bze030;
	}
	
    /**
     *	流程ID
     */
	private String bze001;

	public String getBze001() {
		return bze001;
	}

	public void setBze001(String bze001) {
		this.bze001 = bze001;
	}
	
    /**
     *	开始时间
     */
	private Date bze032;

	public Date getBze032() {
		return bze032;
	}

	public void setBze032(Date bze032) {
		this.bze032 = bze032;
	}
	
    /**
     *	结束时间
     */
	private Date bze033;
	
	public Date getBze033() {
		return bze033;
	}

	public void setBze033(Date bze033) {
		this.bze033 = bze033;
	}
	
    /**
     *	流程状态   0 等待中 1 正常进行中 2正常结束 3非正常结束
     */
	private String bze034;
	

	/**
	 * The status is a String, and nothing here limits it to the codes listed above.
	 */
	public String getBze034() {
		return bze034;
	}

	public void setBze034(String bze034) {
		this.bze034 = bze034;
	}
	
    /**
     *	开始节点用户Id
     */
	private String bze052;
	
	public String getBze052() {
		return bze052;
	}

	public void setBze052(String bze052) {
		this.bze052 = bze052;
	}
	
	/**
	 * 关键数据的ID
	 */
	private String bze042;

	public String getBze042() {
		return bze042;
	}

	public void setBze042(String bze042) {
		this.bze042 = bze042;
	}
	
}
