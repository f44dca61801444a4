/*
 * Reads the logged-in user's map from the existing session of the current Struts request and falls
 * back to an empty map, so callers never see null. With that fallback, getUserId gives null,
 * getDataRightSQL an empty string and getRoleId ''.
 */
package com.dorvotra.biz.util;

import com.opensymphony.xwork2.ActionContext;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;

/**
 * 当前登录用户的信息，登录时保存在会话的 userInfo 中；请求之外没有用户
 */
public class UserBizInfo {

    public static final String SESSION_KEY = "userInfo";

    public static String getUserId() {
        return getUserInfo().get("userId");
    }

    /**
     * 用户信息，SQL 中的 :name 变量由此取值
     */
    public static UserInfo getUserInfo() {
        HttpServletRequest request = ActionContext.getContext() == null ? null : ServletActionContext.getRequest();
        // getSession(false) reads a session but never creates one.
        HttpSession session = request == null ? null : request.getSession(false);
        UserInfo info = session == null ? null : (UserInfo) session.getAttribute(SESSION_KEY);
        // The empty fallback is not stored, so values put into it are lost.
        return info == null ? new UserInfo() : info;
    }

    /**
     * @return 该类型的数据权限条件(" and ...")，用户没有时为空串
     */
    public static String getDataRightSQL(int type) {
        // For type 3 this reads the key dataRight3.
        return StringUtils.defaultString(getUserInfo().get("dataRight" + type));
    }

    public static class UserInfo extends HashMap<String, String> {

        /**
         * @return 用户的角色id，如 '1','2'，可直接放入 in (...)
         */
        public String getRoleId() {
            // split drops empty parts, so 1,,2, gives '1','2'; with no roles the result is '', so
            // an in (...) list stays well formed.
            String[] roles = StringUtils.split(StringUtils.defaultString(get("roleId")), ",");
            return roles.length == 0 ? "''" : "'" + StringUtils.join(roles, "','") + "'";
        }
    }
}
