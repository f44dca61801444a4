/*
 * Runs the raw SQL behind the message screens through DBHelper: every zba1 definition for the list
 * page, and the zba2 permission rows of one definition.
 */
package com.dorvotra.message.dao;

import com.dorvotra.biz.entity.ZBA2;
import com.dorvotra.hygeia.framework.util.DBHelper;
import com.dorvotra.message.dto.MessageDto;

import java.util.List;

/**
 * 消息管理Dao实现
 */
public class MessageManagerDaoImpl implements MessageManagerDao {

    public List queryList() {
        StringBuffer lSQL = new StringBuffer();
        // decode turns the bzb005 code '0' or '1' into a display label; any other value gives
        // null.
        lSQL.append("select bzb001,bzb008,bzb004,decode(bzb005,'0','配置字段','1','配置SQL') bzb005 from zba1");
        return DBHelper.executeList(lSQL.toString());
    }

    public List getPermissionList(MessageDto dto) {
        StringBuffer lSQL = new StringBuffer();
        // Ordering by bzb012 puts user entries ('0') before role entries ('1').
        lSQL.append(" select bzb012,bzb011 from zba2 where bzb001 = '" + dto.getBzb001() + "' order by bzb012");

        return DBHelper.executeBeanList(ZBA2.class, lSQL.toString());
    }

}
