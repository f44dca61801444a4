/*
 * Stores and reads the key/value parameters of one activity instance in zea9, one row per map
 * entry, keyed by the instance's bze035. A save first deletes every existing row for that
 * instance. After that, getInsActParams returns only the last non-empty map that was saved.
 */
package com.dorvotra.workflow.dao;

import com.dorvotra.hygeia.framework.util.DAOHelper;
import com.dorvotra.hygeia.framework.util.DBHelper;
import com.dorvotra.workflow.entity.ZEA7;
import com.dorvotra.workflow.entity.ZEA9;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 参数取得类
 * @see com.dorvotra.workflow.entity.ZEA9
 */
public class ActivityParamsDAO {

	/**
	 * 根据活动实例赋参数值
	 * 
	 * @param insAct 活动实例
	 * @param params 活动参数
	 */
	public void saveInsActParams(ZEA7 insAct, Map params) {
		// A null or empty map leaves the stored parameters as they are and does not clear them.
		if (params == null || params.isEmpty())
			return;
		DBHelper.executeUpdate("delete from zea9 where bze035 = "
				+ insAct.getBze035());
		List<ZEA9> ls = new ArrayList<ZEA9>();
		Set<Map.Entry> entrySet = params.entrySet();
		for (Iterator iterator = entrySet.iterator(); iterator.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			ZEA9 zea9 = new ZEA9();
			zea9.setBze035(insAct.getBze035());
			// Keys and values are stored as their toString() text. A null key or value throws
			// NullPointerException here, after the delete has already run.
			zea9.setBze043(entry.getKey().toString());
			zea9.setBze044(entry.getValue().toString());
			ls.add(zea9);
		}
		DAOHelper.insert("zea9", ls);
	}

	/**
	 * 根据活动实例得到参数
	 * 
	 * @param insAct 活动实例
	 * @return map
	 */
	public Map<String, String> getInsActParams(ZEA7 insAct) {
		List<ZEA9> ls = DBHelper.executeBeanList(ZEA9.class,
				"select * from zea9 where bze035 = " + insAct.getBze035());
		Map<String, String> params = new HashMap<String, String>();
		for (ZEA9 zea9 : ls) {
			params.put(zea9.getBze043(), zea9.getBze044());
		}
		return params;
	}

}
