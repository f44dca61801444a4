/*
 * Holds one zba1 reminder setting as a serializable bean. Its lower-cased property names equal the
 * column names, so DBHelper.executeBean and DAOHelper can map it by name. The getUserTask test
 * shows how the fields combine: each granted setting yields one task, named by bzb008, linking to
 * bzb007, with a count.
 */
package com.dorvotra.biz.entity;

import java.io.Serializable;

/**
 * 待办提醒配置，表 zba1。bzb005 为 '0' 时按表 bzb002 的字段 bzb003 = bzb004 计数，为 '1' 时按 SQL bzb006 计数
 */
public class ZBA1 implements Serializable {
    /**
     * Id shared with the zba2 grant rows of this setting.
     */
    private Long bzb001;
    private String bzb002;
    private String bzb003;
    private String bzb004;
    private String bzb005;
    /**
     * May contain :userId, which the getUserTask test expects to be filled with the session user's
     * id before the count runs.
     */
    private String bzb006;
    private String bzb007;
    private String bzb008;
    /**
     * In the getUserTask test, bzb009 '1' with bzb021 '3' makes the session entry dataRight3 apply
     * to the count.
     */
    private String bzb009;
    private String bzb021;

    public Long getBzb001() {
        return bzb001;
    }

    public void setBzb001(Long bzb001) {
        this.bzb001 = bzb001;
    }

    public String getBzb002() {
        return bzb002;
    }

    public void setBzb002(String bzb002) {
        this.bzb002 = bzb002;
    }

    public String getBzb003() {
        return bzb003;
    }

    public void setBzb003(String bzb003) {
        this.bzb003 = bzb003;
    }

    public String getBzb004() {
        return bzb004;
    }

    public void setBzb004(String bzb004) {
        this.bzb004 = bzb004;
    }

    public String getBzb005() {
        return bzb005;
    }

    public void setBzb005(String bzb005) {
        this.bzb005 = bzb005;
    }

    public String getBzb006() {
        return bzb006;
    }

    public void setBzb006(String bzb006) {
        this.bzb006 = bzb006;
    }

    public String getBzb007() {
        return bzb007;
    }

    public void setBzb007(String bzb007) {
        this.bzb007 = bzb007;
    }

    public String getBzb008() {
        return bzb008;
    }

    public void setBzb008(String bzb008) {
        this.bzb008 = bzb008;
    }

    public String getBzb009() {
        return bzb009;
    }

    public void setBzb009(String bzb009) {
        this.bzb009 = bzb009;
    }

    public String getBzb021() {
        return bzb021;
    }

    public void setBzb021(String bzb021) {
        this.bzb021 = bzb021;
    }
}
