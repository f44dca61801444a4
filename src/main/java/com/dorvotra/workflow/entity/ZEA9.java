/*
 * Serializable bean of three unlabelled String fields, bze035, bze043 and bze044, each with a
 * plain getter and setter. bze035 has the same name as the activity instance key in ZEA7.
 */
package com.dorvotra.workflow.entity;

import java.io.Serializable;

public class ZEA9 extends BaseBean implements Serializable   {
	
	
	private String bze035;

	public String getBze035() {
		return bze035;
	}

	public void setBze035(String bze035) {
		this.bze035 = bze035;
	}

	private String bze043;

	public String getBze043() {
		return bze043;
	}

	public void setBze043(String bze043) {
		this.bze043 = bze043;
	}
	
	
	private String bze044;
	

	public String getBze044() {
		return bze044;
	}

	public void setBze044(String bze044) {
		this.bze044 = bze044;
	}

}
