/*
 * Contract for message definition maintenance, plus constants shared with the implementation: the
 * table names zba1 for definitions and zba2 for who may see each, and the bzb012 codes in zba2.
 */
package com.dorvotra.message.service;

import com.dorvotra.biz.entity.ZBA1;
import com.dorvotra.message.dto.MessageDto;

import java.util.List;

/**
 * 消息管理Service接口
 *
 */
public interface MessageManagerService {

    String TABALE_NAME_ZBA1 = "zba1";
    String TABALE_NAME_ZBA2 = "zba2";
    /**
     * "0" marks a user entry and "1" a role entry; MessageDao and getPermissionList read bzb012
     * with these codes.
     */
    String USERS = "0";
    String ROLES = "1";


    /**
     * 消息列表
     *
     * @return
     */
    List queryMessage();

    /**
     * 保存消息信息
     */
    void saveMessageInfo(ZBA1 zba1) throws Exception;

    /**
     * 数据权限保存
     */
    void saveInfoPermissions(ZBA1 zba1, String roles, String users) throws Exception;

    /**
     * 显示编辑信息
     *
     * @return
     */
    ZBA1 showEditInfo(MessageDto dto);

    /**
     * 获取消息权限列表
     *
     * @return
     */
    String getPermissionList(MessageDto dto);


    /**
     * 删除消息
     */
    void delete(MessageDto dto);


}
