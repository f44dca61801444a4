/*
 * Loads the ZBA1 task definitions a user may see: rows whose bzb001 appears in zba2 with bzb012
 * '0' for the user id, or with bzb012 '1' for an id in roleid.
 */
package com.dorvotra.message.dao;

import com.dorvotra.biz.entity.ZBA1;
import com.dorvotra.hygeia.framework.util.DBHelper;

import java.util.List;

public class MessageDao {
    public List<ZBA1> queryUserTask(String userid, String roleid){
        // userid is wrapped in quotes, while roleid goes unquoted into the in (...) list and must
        // already be valid SQL there.
        return DBHelper.executeBeanList(ZBA1.class,new StringBuilder("select * from zba1 where bzb001")
                .append(" in (select bzb001 from zba2 where bzb012='0' and bzb011=  '")
                .append(userid).append("'")
                .append("union all select bzb001 from zba2 where bzb012='1' and bzb011 in (")
                .append(roleid)
                .append("))").toString());
    }
}
