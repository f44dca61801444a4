package com.dorvotra.message.dao;

import com.dorvotra.message.dto.MessageDto;

import java.util.List;

/**
 * 消息管理Dao
 *
 */
public interface MessageManagerDao {
    /**
     * 消息列表
     */
    List queryList();

    /**
     * 获取消息权限列表
     */
    List getPermissionList(MessageDto dto);


}
