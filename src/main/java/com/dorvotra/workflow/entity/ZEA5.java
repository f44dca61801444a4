/*
 * Serializable bean of eight String fields, with no checks in any setter. Its three constructors
 * build it with every field null, with only bze012 set, or with all eight set at once.
 */
package com.dorvotra.workflow.entity;

import java.io.Serializable;

public class ZEA5 extends BaseBean implements Serializable {
	/**
	 * 环节Id
	 */
	private String bze012;

	public String getBze012() {
		return bze012;
	}

	/**
	 * Sets only bze012; the other seven fields stay null.
	 */
	public ZEA5(String bze012) {
		super();
		this.bze012 = bze012;
	}

	/**
	 * Leaves every field null so the bean can be filled through its setters.
	 */
	public ZEA5() {
		super();
	}

	public void setBze012(String bze012) {
		this.bze012 = bze012;
	}

	/**
	 *	条件名称
	 */
	private String bze024;
	
	public String getBze024() {
		return bze024;
	}

	public void setBze024(String bze024) {
		this.bze024 = bze024;
	}
	
	/**
	 *	判断项
	 */
	private String bze025;
	
	public String getBze025() {
		return bze025;
	}

	public void setBze025(String bze025) {
		this.bze025 = bze025;
	}
	
	/**
	 *	语法
	 */
	private String bze026;
	
	
	public String getBze026() {
		return bze026;
	}

	public void setBze026(String bze026) {
		this.bze026 = bze026;
	}
	
	/**
	 *	字段类型
	 */
	private String bze027;

	public String getBze027() {
		return bze027;
	}

	public void setBze027(String bze027) {
		this.bze027 = bze027;
	}
	
	/**
	 *	并列类型  
	 */
	private String bze028;
	
	
	public String getBze028() {
		return bze028;
	}

	public void setBze028(String bze028) {
		this.bze028 = bze028;
	}
	
	/**
	 *	值
	 */
	private String bze029;
	
	public String getBze029() {
		return bze029;
	}

	public void setBze029(String bze029) {
		this.bze029 = bze029;
	}
	
	/**
	 * The only field without a label. It is set only through its setter or the full constructor.
	 */
	private String bze050;
	
	public String getBze050() {
		return bze050;
	}

	public void setBze050(String bze050) {
		this.bze050 = bze050;
	}
	
	/**
	 * Arguments follow declaration order, bze012 first and bze050 last. All eight are Strings, so
	 * two swapped arguments still compile and store their values in the wrong fields.
	 */
	public ZEA5(String bze012, String bze024, String bze025, String bze026, String bze027, String bze028, String bze029,
			String bze050) {
		super();
		this.bze012 = bze012;
		this.bze024 = bze024;
		this.bze025 = bze025;
		this.bze026 = bze026;
		this.bze027 = bze027;
		this.bze028 = bze028;
		this.bze029 = bze029;
		this.bze050 = bze050;
	}
	
}
