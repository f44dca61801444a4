/*
 * Serializable bean for one zea4 row of the zea2 row bze005. bze021 is "0" for jump config, "1"
 * for an SQL command or "2" for table config, and bze022 holds the text itself.
 */
package com.dorvotra.workflow.entity;

import java.io.Serializable;

public class ZEA4 extends BaseBean implements Serializable {
	/**
	 * 环节ID
	 */
	private String bze005;

	public String getBze005() {
		return bze005;
	}

	public void setBze005(String bze005) {
		this.bze005 = bze005;
	}
	
	/**
	 *	类型  0 跳转许可 1 脚本 2 表单权限
	 */
	private String bze021;
	

    public String getBze021() {
		return bze021;
	}

	public void setBze021(String bze021) {
		this.bze021 = bze021;
	}
	
	
	/**
	 *  源码
	 */
	private String bze022;
	
	
	public String getBze022() {
		return bze022;
	}

	public void setBze022(String bze022) {
		this.bze022 = bze022;
	}
	
}
