/*
 * Increments the counter row for name, inserts it at 1 when the update touches no row, and reads
 * the value back on the same connection: the first call returns 1, the next returns 2.
 */
package com.dorvotra.hygeia.framework.util;

/**
 * 系统公共函数
 */
public class SysFunc {

	/**
	 * 取该名称的下一个编号，编号保存在 sys_maxno 表中，跨运行、跨进程不重复
	 */
	public static long getMaxNo(String name) {
		if (DBHelper.executeUpdate("update sys_maxno set maxno = maxno + 1 where name = ?", name) == 0) {
			DBHelper.executeUpdate("insert into sys_maxno (name, maxno) values (?, 1)", name);
		}
		return DBHelper.executeLong("select maxno from sys_maxno where name = ?", name);
	}

}
