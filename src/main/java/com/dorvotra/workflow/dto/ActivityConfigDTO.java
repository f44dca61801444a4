/*
 * Carries one activity's configuration: ConfigAction binds a list of these from the request and
 * passes it to ProcessConfigService.saveActConfig. The bze fields are named like the process and
 * activity columns. roles, users, jumpToCfg, tableCfg and sqlCommand carry further settings as
 * plain text. The class has no logic: every field is a String with a plain getter and setter, so
 * unset values stay null.
 */
package com.dorvotra.workflow.dto;

/**
 * 活动配置DTO
 * 
 */

public class ActivityConfigDTO {
	
	//流程编码
	private String bze001;
	//流程显示名称
	private String bze002;
	//流程类型
	private String bze003;
	//活动名称
	private String bze004;
	//活动编码
	private String bze005;
	//活动状态
	private String bze007;
	//活动类型
	private String bze008;
	//活动优先级
	private String bze009;
	//os_status
	private String bze010;
	//后继活动动态Bean实例Id
	private String bze011;
	//类型为子流程-子流程编码
	private String bze012;
	//前趋活动名称(Y从一个或多个活动提交流转到本活动)
	private String bze013;
	//后继活动名称(Y本活动流转到多个活动)
	private String bze014;
	//环节模式
	private String bze016;
	//用户加载模式
	private String bze017;
	/**
	 * roles and users hold one String each, and this class does not parse or check them.
	 */
	private String roles;
	private String users;
	private String jumpToCfg;
	private String tableCfg;
	private String sqlCommand;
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
	public String getBze005() {
		return bze005;
	}
	public void setBze005(String bze005) {
		this.bze005 = bze005;
	}
	public String getBze007() {
		return bze007;
	}
	public void setBze007(String bze007) {
		this.bze007 = bze007;
	}
	public String getBze008() {
		return bze008;
	}
	public void setBze008(String bze008) {
		this.bze008 = bze008;
	}
	public String getBze009() {
		return bze009;
	}
	public void setBze009(String bze009) {
		this.bze009 = bze009;
	}
	/**
	 * ActivityDAO and startProcess only pick zea2 rows whose column of this name is "0", the
	 * NORMAL value.
	 */
	public String getBze010() {
		return bze010;
	}
	public void setBze010(String bze010) {
		this.bze010 = bze010;
	}
	public String getBze011() {
		return bze011;
	}
	public void setBze011(String bze011) {
		this.bze011 = bze011;
	}
	public String getBze012() {
		return bze012;
	}
	public void setBze012(String bze012) {
		this.bze012 = bze012;
	}
	/**
	 * The zea2 column of the same name is read as a comma-separated id list.
	 * ActivityDAO.getNextAct matches ids against it, and startProcess treats the row where it is
	 * null as the first activity.
	 */
	public String getBze013() {
		return bze013;
	}
	public void setBze013(String bze013) {
		this.bze013 = bze013;
	}
	/**
	 * ActivityDAO.getPreAct matches ids inside the zea2 column of the same name. A value therefore
	 * has to be a comma-separated list with no spaces around its items, or the match fails.
	 */
	public String getBze014() {
		return bze014;
	}
	public void setBze014(String bze014) {
		this.bze014 = bze014;
	}
	public String getBze016() {
		return bze016;
	}
	public void setBze016(String bze016) {
		this.bze016 = bze016;
	}
	public String getBze017() {
		return bze017;
	}
	public void setBze017(String bze017) {
		this.bze017 = bze017;
	}
	public String getRoles() {
		return roles;
	}
	public void setRoles(String roles) {
		this.roles = roles;
	}
	public String getUsers() {
		return users;
	}
	public void setUsers(String users) {
		this.users = users;
	}
	/**
	 * @return the jumpToCfg
	 */
	public String getJumpToCfg() {
		return jumpToCfg;
	}
	/**
	 * @param jumpToCfg the jumpToCfg to set
	 */
	public void setJumpToCfg(String jumpToCfg) {
		this.jumpToCfg = jumpToCfg;
	}
	/**
	 * @return the tableCfg
	 */
	public String getTableCfg() {
		return tableCfg;
	}
	/**
	 * @param tableCfg the tableCfg to set
	 */
	public void setTableCfg(String tableCfg) {
		this.tableCfg = tableCfg;
	}
	/**
	 * @return the sqlCommand
	 */
	public String getSqlCommand() {
		return sqlCommand;
	}
	/**
	 * @param sqlCommand the sqlCommand to set
	 */
	public void setSqlCommand(String sqlCommand) {
		this.sqlCommand = sqlCommand;
	}
}
