/*
 * Holds one zba2 grant row; several rows may share a bzb001, each granting that zba1 setting to
 * one user or one role.
 */
package com.dorvotra.biz.entity;

import java.io.Serializable;

/**
 * 待办提醒的授权，表 zba2。bzb012 为 '0' 时 bzb011 是用户id，为 '1' 时是角色id
 */
public class ZBA2 implements Serializable {
    /**
     * Links the grant to the zba1 row with the same bzb001.
     */
    private Long bzb001;
    private String bzb011;
    private String bzb012;

    public Long getBzb001() {
        return bzb001;
    }

    public void setBzb001(Long bzb001) {
        this.bzb001 = bzb001;
    }

    public String getBzb011() {
        return bzb011;
    }

    public void setBzb011(String bzb011) {
        this.bzb011 = bzb011;
    }

    public String getBzb012() {
        return bzb012;
    }

    public void setBzb012(String bzb012) {
        this.bzb012 = bzb012;
    }
}
