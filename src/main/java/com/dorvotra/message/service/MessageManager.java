/*
 * Returns the current user's to-do list from the shared cache, keyed by the session's user id and
 * role id.
 */
package com.dorvotra.message.service;

import com.dorvotra.biz.util.UserBizInfo;

import java.util.List;

public class MessageManager {
    public static List getUserTodoList(){
        String userid=UserBizInfo.getUserId();
        String roleid=UserBizInfo.getUserInfo().getRoleId();
        return (List) MessageCache.getInstance().query(userid,roleid);
    }
}
