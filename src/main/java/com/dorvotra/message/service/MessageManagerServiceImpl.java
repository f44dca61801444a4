/*
 * Implements message maintenance over two tables through DAOHelper: zba1 holds one row per
 * definition, and zba2 holds its permission rows under the same bzb001. Saving permissions updates
 * the definition, then replaces its zba2 rows; deleting removes the definition and its permission
 * rows; getPermissionList turns the zba2 rows back into the string the edit page reads. Queries go
 * through the MessageManagerDao bean fetched on each call.
 */
package com.dorvotra.message.service;

import com.dorvotra.biz.entity.ZBA1;
import com.dorvotra.biz.entity.ZBA2;
import com.dorvotra.hygeia.framework.util.BeanHelper;
import com.dorvotra.hygeia.framework.util.DAOHelper;
import com.dorvotra.message.dao.MessageManagerDao;
import com.dorvotra.message.dto.MessageDto;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MessageManagerServiceImpl implements MessageManagerService {

    public List queryMessage() {

        MessageManagerDao dao = (MessageManagerDao) BeanHelper.getBean(MessageManagerDao.class);
        return (dao.queryList());
    }

    public void saveMessageInfo(ZBA1 zba1) throws Exception {
        DAOHelper.insert(TABALE_NAME_ZBA1, zba1);
    }

    public void saveInfoPermissions(ZBA1 zba1, String roles, String users) throws Exception {
        // The update matches on bzb001, so zba1 must carry the key of an existing row.
        DAOHelper.update(TABALE_NAME_ZBA1, zba1, new String[]{"bzb001"});

        Map param = new HashMap();
        param.put("bzb001", zba1.getBzb001());
        // Existing rows are removed first so the new lists replace, rather than add to, the
        // previous permissions.
        DAOHelper.delete(TABALE_NAME_ZBA2, param, new String[]{"bzb001"});
        ZBA2 z2 = new ZBA2();
        // One ZBA2 object is reused for every insert; only bzb011 and bzb012 change between rows.
        z2.setBzb001(zba1.getBzb001());

        if (users != null && !users.equals("")) {
            // users must end with a comma: "u1,u2," is cut to "u1,u2" and inserts two user rows.
            String[] argUser = users.substring(0, users.length() - 1).split(",");
            z2.setBzb012(USERS);
            for (int i = 0; i < argUser.length; i++) {
                z2.setBzb011(argUser[i]);
                DAOHelper.insert(TABALE_NAME_ZBA2, z2);
            }
        }
        if (roles != null && !roles.equals("")) {
            // Same trailing-comma rule as users; role rows are stored with bzb012 "1".
            String[] argRole = roles.substring(0, roles.length() - 1).split(",");
            z2.setBzb012(ROLES);
            for (int i = 0; i < argRole.length; i++) {
                z2.setBzb011(argRole[i]);
                DAOHelper.insert(TABALE_NAME_ZBA2, z2);
            }
        }
    }


    public ZBA1 showEditInfo(MessageDto dto) {
        Map paramMap = new HashMap();
        paramMap.put("bzb001", dto.getBzb001());
        return (ZBA1) DAOHelper.queryForObject(TABALE_NAME_ZBA1, paramMap, new String[]{"bzb001"}, ZBA1.class);

    }


    public void delete(MessageDto dto) {
        Map param = new HashMap();
        param.put("bzb001", dto.getBzb001());
        DAOHelper.delete(TABALE_NAME_ZBA1, param, new String[]{"bzb001"});
        DAOHelper.delete(TABALE_NAME_ZBA2, param, new String[]{"bzb001"});
    }

    public String getPermissionList(MessageDto dto) {
        List list = ((MessageManagerDao) BeanHelper.getBean(MessageManagerDao.class)).getPermissionList(dto);
        // Example: key 7 with user rows a and b and role row r yields
        // {'7':{'roles':'r','users':'a,b'},'size':'1'}.
        String str = "{'" + dto.getBzb001() + "':{";
        String roles = "";
        String users = "";

        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            ZBA2 element = (ZBA2) iterator.next();
            // Any bzb012 other than "0" is collected as a role.
            if (element.getBzb012().equals(USERS)) {
                users = users + element.getBzb011() + ",";
            } else {
                roles = roles + element.getBzb011() + ",";
            }
        }
        // Drops the trailing comma added in the loop.
        users = (users != "") ? users.substring(0, users.length() - 1) : "";
        roles = (roles != "") ? roles.substring(0, roles.length() - 1) : "";
        str = str + "'roles':'" + roles + "'," + "'users':'" + users + "'},'size':'" + 1 + "'}";
        return str;
    }


}
