/*
 * Stores workflow definitions across four tables and reads them back. saveActConfig turns each
 * ActivityConfigDTO into one zea2 row, plus zea3 rows for its roles and users and zea4 rows for
 * its jump, SQL and table settings. Before inserting, it deletes whatever is stored under the same
 * bze005. queryActivities reverses this: it walks one process's zea2 rows as a parent tree,
 * refills each DTO's roles, users and config strings from zea3 and zea4, and joins the DTOs into
 * one keyed text. All database work goes through static DBHelper and DAOHelper calls, and the
 * class holds no state.
 */
package com.dorvotra.workflow.service;

import com.dorvotra.hygeia.framework.exception.HygeiaException;
import com.dorvotra.hygeia.framework.util.BeanHelper;
import com.dorvotra.hygeia.framework.util.DAOHelper;
import com.dorvotra.hygeia.framework.util.DBHelper;
import com.dorvotra.workflow.dto.ActivityConfigDTO;
import com.dorvotra.workflow.entity.ZEA1;
import com.dorvotra.workflow.entity.ZEA2;
import com.dorvotra.workflow.entity.ZEA3;
import com.dorvotra.workflow.entity.ZEA4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

public class ProcessConfigServiceImpl implements ProcessConfigService {

	@Override
	public void saveActConfig(List<ActivityConfigDTO> activityConfigList) {
		for (ActivityConfigDTO activityConfigDTO : activityConfigList) {
			// Checked per DTO inside the loop, so a blank process id partway through the list
			// throws after the writes for earlier DTOs have already been issued.
			if (StringUtils.isBlank(activityConfigDTO.getBze001())) {
				throw new HygeiaException("\u6d41\u7a0bID\u4e3a\u7a7a");
			}
			ZEA2 zea2 = new ZEA2();
			BeanHelper.copyProperties(activityConfigDTO, zea2);
			String bze005 = zea2.getBze005();

			// Delete then insert acts as a replace keyed on bze005; a null bze005 matches no row
			// in the delete.
			String delZea2 = "delete from zea2 where bze005 = ?";
			DBHelper.executeUpdate(delZea2, new String[] { bze005 });
			DAOHelper.insert("zea2", zea2);

			// 权限表
			String delZea3 = "delete from zea3 where bze005 = ?";
			DBHelper.executeUpdate(delZea3, new String[] { bze005 });
			String roles = activityConfigDTO.getRoles();
			List<Map> rightLs = new ArrayList<Map>();
			if (StringUtils.isNotBlank(roles)) {
				// Splits on commas and skips blank pieces, so "r1,,r2" gives two rows. Spaces
				// around an id stay part of it, so "r1, r2" stores " r2".
				String[] roleArr = roles.split(",");
				for (int i = 0; i < roleArr.length; i++) {
					if (StringUtils.isNotBlank(roleArr[i])) {
						Map data = new HashMap();
						data.put("bze005", bze005);
						// Roles are stored with type "1" and users, below, with "0".
						// queryActivities reads "1" as a role and any other value as a user.
						data.put("bze020", "1");
						data.put("bze019", roleArr[i]);
						rightLs.add(data);
					}
				}
			}
			String users = activityConfigDTO.getUsers();
			if (StringUtils.isNotBlank(users)) {
				String[] userArr = users.split(",");
				for (int i = 0; i < userArr.length; i++) {
					if (StringUtils.isNotBlank(userArr[i])) {
						Map data = new HashMap();
						data.put("bze005", bze005);
						data.put("bze020", "0");
						data.put("bze019", userArr[i]);
						rightLs.add(data);
					}
				}
			}
			// Called even when rightLs is empty, as happens when both roles and users are blank;
			// old rows were already deleted above.
			DAOHelper.insert("zea3", rightLs);

			// 配置表
			String delZea4 = "delete from zea4 where bze005 = ?";
			DBHelper.executeUpdate(delZea4, new String[] { bze005 });
			// Rows are added in type order 0, 2, 1. queryActivities sorts them back by bze021, not
			// by their position.
			List<Map> cfgLs = new ArrayList<Map>();
			// 0跳转许可 1脚本 2表单权限
			if(StringUtils.isNotBlank(activityConfigDTO.getJumpToCfg())){
				Map data = new HashMap();
				data.put("bze005", bze005);
				data.put("bze021", "0");
				data.put("bze022", activityConfigDTO.getJumpToCfg());
				cfgLs.add(data);
			}
			if(StringUtils.isNotBlank(activityConfigDTO.getTableCfg())){
				Map data = new HashMap();
				data.put("bze005", bze005);
				data.put("bze021", "2");
				data.put("bze022", activityConfigDTO.getTableCfg());
				cfgLs.add(data);
			}
			if(StringUtils.isNotBlank(activityConfigDTO.getSqlCommand())){
				Map data = new HashMap();
				data.put("bze005", bze005);
				data.put("bze021", "1");
				data.put("bze022", activityConfigDTO.getSqlCommand());
				cfgLs.add(data);
			}
			DAOHelper.insert("zea4", cfgLs);

		}

	}

	@Override
	public void saveProcessConfig(ZEA1 zea1) {
		// A plain insert with no delete first, unlike saveActConfig, so saving an existing bze001
		// again does not replace the stored row.
		DAOHelper.insert("zea1", zea1);
	}
	
	@Override
	public List<ZEA1> queryAllProcess(){
		// Returns every zea1 row, unfiltered and in no set order.
		return DBHelper.executeBeanList(ZEA1.class, "select * from zea1");
		
	}
	
	@Override
	public String queryActivities(String processId){
		
		if(StringUtils.isBlank(processId)){
			throw new HygeiaException("\u6d41\u7a0bID\u4e3a\u7a7a");
		}
		// Hierarchical CONNECT BY query: it starts at rows with a null bze013, follows each child
		// whose bze013 equals its parent's bze005, and orders the result by depth so parents come
		// before deeper rows.
		String querySql = "select * from zea2 where bze001 = ? " +
		"connect by   bze013= prior bze005  start with bze013 is null  order by level";
		
		List<ActivityConfigDTO> configList = DBHelper.executeBeanList(ActivityConfigDTO.class, querySql,
				new String[] { processId });
		// Built by hand as text with single-quoted keys. The closing 'size' entry follows the last
		// comma, so no trim is needed: two activities A and B give
		// {'A':{...},'B':{...},'size':'2'}.
		StringBuffer jsonStr = new StringBuffer("{");
		for (ActivityConfigDTO activityConfigDTO : configList) {
			String roles = "";
			String users = "";
			List<ZEA3> zea3Ls = DBHelper.executeBeanList(ZEA3.class, "select * from zea3 where bze005 = ?",
					new String[] { activityConfigDTO.getBze005() });
			// Each id gets a trailing comma, and the replaceAll below strips only the last one, so
			// ids r1 and r2 become "r1,r2" and no ids give "".
			for(ZEA3 zea3 : zea3Ls){
				if("1".equals(zea3.getBze020())){
					roles += zea3.getBze019() + ",";
				}else{
					users += zea3.getBze019() + ",";
				}
			}
			activityConfigDTO.setRoles(roles.replaceAll(",$", ""));
			activityConfigDTO.setUsers(users.replaceAll(",$", ""));
			
			List<ZEA4> zea4Ls = DBHelper.executeBeanList(ZEA4.class, "select * from zea4 where bze005 = ?",
					new String[] { activityConfigDTO.getBze005() });
			// Any bze021 other than "0" or "1" goes to table config. If several rows share a type,
			// the last one read wins.
			for(ZEA4 zea4 : zea4Ls){
				if("0".equals(zea4.getBze021())){
					activityConfigDTO.setJumpToCfg(zea4.getBze022());
				}else if("1".equals(zea4.getBze021())){
					activityConfigDTO.setSqlCommand(zea4.getBze022());
				}else{
					activityConfigDTO.setTableCfg(zea4.getBze022());
				}
			}
			
			// The key is the bze005 value placed between single quotes exactly as stored, and the
			// value is the DTO as produced by JSONObject.fromObject.
			jsonStr.append("'"+activityConfigDTO.getBze005()+"'" +":")
			.append(JSONObject.fromObject(activityConfigDTO)).append(",");
			
		}
		// size is the number of rows the query returned, which matches the number of keyed entries
		// unless two rows share a bze005.
		jsonStr.append("'size':'"+configList.size()+"'}");
	    
	    return jsonStr.toString();
	}

}
