/*
 * Serializable bean of four String fields: saveProcessConfig inserts it into table zea1,
 * queryAllProcess reads every zea1 row back into it, and startProcess builds one holding only
 * bze001, set to the process id.
 */
package com.dorvotra.workflow.entity;

import java.io.Serializable;

public class ZEA1 extends BaseBean implements Serializable  {
	
	private String bze001;

	private String bze002;

	private String bze003;
	
	private String bze004;

	public String getBze001() {
		return bze001;
	}

	public void setBze001(String bze001) {
		this.bze001 = bze001;
	}

	public String getBze002() {
		return bze002;
	}

	public void setBze002(String bze002) {
		this.bze002 = bze002;
	}

	public String getBze003() {
		return bze003;
	}

	public void setBze003(String bze003) {
		this.bze003 = bze003;
	}

	public String getBze004() {
		return bze004;
	}

	public void setBze004(String bze004) {
		this.bze004 = bze004;
	}
	
}
