/*
 * Serializable bean for one zea3 permission row: bze005 names the zea2 row and bze019 holds one
 * id. saveActConfig writes bze020 as "1" for a role and "0" for a user.
 */
package com.dorvotra.workflow.entity;

import java.io.Serializable;

public class ZEA3 extends BaseBean implements Serializable {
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
	 *  权限/用户id
	 */
	private String bze019;
	
	

	public String getBze019() {
		return bze019;
	}

	public void setBze019(String bze019) {
		this.bze019 = bze019;
	}

	
	/**
	 * 权限类型 0 用户 1 角色
	 */
	private String bze020;
	

    public String getBze020() {  
		return bze020;
	}

	public void setBze020(String bze020) {
		this.bze020 = bze020;
	}
	
}
