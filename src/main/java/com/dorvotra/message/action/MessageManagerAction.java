/*
 * Web actions for maintaining message definitions: a paginated list, inserting one, opening the
 * edit page with its permissions, saving permissions and deleting. Each method delegates to the
 * MessageManagerService bean fetched once per action instance. Request data binds into dto, whose
 * bzb001 picks a row, or into zba1, the full row. Page methods return a result name, while
 * saveInfoPermissions writes a JSON reply. Save and delete catch every exception and report it
 * through saveError, so they return "savesuccess" whether or not the operation worked.
 */
package com.dorvotra.message.action;

import com.dorvotra.biz.entity.ZBA1;
import com.dorvotra.hygeia.framework.util.BeanHelper;
import com.dorvotra.hygeia.web.BaseAction;
import com.dorvotra.message.dto.MessageDto;
import com.dorvotra.message.service.MessageManagerService;
import com.dorvotra.sys.util.PagerHelper;

/**
 * 消息管理Action
 *
 */
public class MessageManagerAction extends BaseAction {

 private MessageManagerService service = (MessageManagerService) BeanHelper.getBean(MessageManagerService.class);

    private MessageDto dto;
    private ZBA1 zba1;

    /**
     * 初始化消息列表
     */
    public String queryMessageList() {
        // Pagination has to be set up from the request before getPaginatedList wraps the query
        // result.
        PagerHelper.initPagination(getRequest());
        setAttribute("rsList", PagerHelper.getPaginatedList(service.queryMessage()));
        return "queryMessageList";
    }

    /**
     * 保存消息内容
     */
    public String saveMessage() {
        try {
            service.saveMessageInfo(zba1);
            saveMessage("信息保存成功!");
        } catch (Exception e) {
            saveError(e);
        }
        return "savesuccess";
    }


    /**
     * 消息编辑页面
     */
    public String viewEdit() {
        // zba1 is reassigned so the edit page reads the loaded row through getZba1; permissionPara
        // carries the string built by getPermissionList.
        zba1 = service.showEditInfo(dto);
        String para = service.getPermissionList(dto);
        getRequest().setAttribute("permissionPara", para);
        return "edit";
    }


    /**
     * 数据权限保存
     */
    public void saveInfoPermissions() {
        try {
            // Both values are comma lists with a trailing comma, which the service drops before
            // splitting.
            String roles = this.getParameter("roles");
            String users = this.getParameter("users");
            service.saveInfoPermissions(zba1, roles, users);
            setJSONReturn("信息保存成功!");
        } catch (Exception e) {
            saveJSONError(e);
        }
    }

    /**
     * 信息删除
     */
    public String deleteInfo() {
        try {
            service.delete(dto);
            saveMessage("信息删除成功!");
        } catch (Exception e) {
            saveError(e);
        }
        return "savesuccess";
    }

    public MessageDto getDto() {
        return dto;
    }

    public void setDto(MessageDto dto) {
        this.dto = dto;
    }

    public ZBA1 getZba1() {
        return zba1;
    }

    public void setZba1(ZBA1 zba1) {
        this.zba1 = zba1;
    }
}
