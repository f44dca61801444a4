/*
 * Reads activity definitions (zea2) and their jump settings (zea4) by activity id. getPreAct and
 * getNextAct find neighbouring activities by matching the id inside the comma-separated bze014 or
 * bze013 columns. Both keep only rows whose bze010 equals NORMAL.
 */
package com.dorvotra.workflow.dao;

import com.dorvotra.hygeia.framework.util.DAOHelper;
import com.dorvotra.hygeia.framework.util.DBHelper;
import com.dorvotra.workflow.entity.ZEA2;
import com.dorvotra.workflow.entity.ZEA4;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A data access object (DAO) providing search support for ZEA2 entities.
 * 
 * @see com.dorvotra.workflow.entity.ZEA2
 */
public class ActivityDAO{
	
	public static final String JUMP = "1";
	public static final String NORMAL = "0";
	
	private static final Log log = LogFactory.getLog(ActivityDAO.class);

	
	public ZEA2 findById(String BZE005) {
		Map where =new HashMap();
		where.put("bze005", BZE005);
		
		return (ZEA2) DAOHelper.queryForObject("zea2", where,ZEA2.class);
	}
	
	public List<ZEA2> getPreAct(String nowActId) {
		// bze014 is a comma-separated list; nowActId must be one whole item of it.
		return DBHelper.executeBeanList(ZEA2.class,"select * from zea2 where ','||bze014||',' like ? and bze010 = '"+NORMAL+"'", new String[]{"%,"+nowActId+",%"});
	}
	
	public ZEA4 getActJumpConfig(String nowActId) {
		// Only a zea4 row whose bze021 is '0' is considered for the given activity.
		return DBHelper.executeBean(ZEA4.class, "select * from zea4 where bze021='0' and bze005=?", new String[]{nowActId});
	}

	public List<ZEA2> getNextAct(String nowActId) {
		// Adding commas on both sides of the column and the id stops partial matches: id "1"
		// matches ",1,3," but not ",11,".
		return DBHelper.executeBeanList(ZEA2.class,"select * from zea2 where ','||bze013||',' like ? and bze010 = '"+NORMAL+"'", new String[]{"%,"+nowActId+",%"});
	}
	
	
}
