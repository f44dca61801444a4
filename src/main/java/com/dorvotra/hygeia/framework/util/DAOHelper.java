/*
 * Builds insert, update, delete and select statements for one table and hands them, with their
 * parameters, to DBHelper on the current thread's connection. values() turns a bean or Map into an
 * ordered map from lower-cased column name to value, keeping only names that database metadata
 * lists as columns of the table. where() appends key conditions and their parameters in the same
 * order as the placeholders. Nothing commits here, so changes stay in the thread's transaction.
 */
package com.dorvotra.hygeia.framework.util;

import com.dorvotra.hygeia.framework.exception.HygeiaException;

import java.beans.PropertyDescriptor;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

/**
 * 按表生成增删改查语句，只取 bean 属性或 Map 键中是该表字段的那些，值一律作为参数
 */
public class DAOHelper {

	/**
	 * 插入一行；传入 List 时逐个插入
	 */
	public static void insert(String table, Object data) {
		if (data instanceof List) {
			// Each element becomes its own insert statement; nothing is batched.
			for (Object row : (List) data) {
				insert(table, row);
			}
			return;
		}
		Map<String, Object> values = values(table, data);
		// With two columns the repeat gives ,?,? and dropping its first character gives ?,?; at
		// least one property must match a column, or substring(1) throws on the empty string.
		String marks = StringUtils.repeat(",?", values.size()).substring(1);
		DBHelper.executeUpdate("insert into " + table + " (" + StringUtils.join(values.keySet(), ",") + ") values (" + marks + ")",
				values.values().toArray());
	}

	/**
	 * 按表的主键更新
	 */
	public static void update(String table, Object bean) {
		// Keys are the table's primary-key columns from metadata, already lower-cased as values()
		// needs.
		update(table, bean, metaColumns(table, true).toArray(new String[0]));
	}

	/**
	 * keys must be lower-case column names: values() lower-cases its keys, so an upper-case key
	 * would stay in the set list and bind null in the where clause.
	 */
	public static void update(String table, Object bean, String[] keys) {
		Map<String, Object> values = values(table, bean);
		List<String> sets = new ArrayList<String>();
		List<Object> params = new ArrayList<Object>();
		for (Map.Entry<String, Object> e : values.entrySet()) {
			if (!Arrays.asList(keys).contains(e.getKey())) {
				// Every matching column except the keys is written, null values included.
				sets.add(e.getKey() + "=?");
				params.add(e.getValue());
			}
		}
		// The set parameters are added first and where() appends the key values after them,
		// matching the order of the placeholders.
		DBHelper.executeUpdate("update " + table + " set " + StringUtils.join(sets, ",") + where(keys, values, params), params.toArray());
	}

	public static void delete(String table, Map data, String[] keys) {
		List<Object> params = new ArrayList<Object>();
		// A key absent from data binds null, and col = null matches no row.
		DBHelper.executeUpdate("delete from " + table + where(keys, values(table, data), params), params.toArray());
	}

	/**
	 * 以所有非空的字段值为条件，取第一行
	 */
	public static Object queryForObject(String table, Object data, Class type) {
		Map<String, Object> values = values(table, data);
		// Only non-null values filter; if every value is null there is no where clause, and the
		// first row the database returns for the whole table comes back.
		values.values().removeIf(v -> v == null);
		return select(table, values, values.keySet().toArray(new String[0]), type);
	}

	public static Object queryForObject(String table, Map data, String[] keys, Class type) {
		return select(table, values(table, data), keys, type);
	}

	private static Object select(String table, Map<String, Object> values, String[] keys, Class type) {
		List<Object> params = new ArrayList<Object>();
		return DBHelper.executeBean(type, "select * from " + table + where(keys, values, params), params.toArray());
	}

	private static String where(String[] keys, Map<String, Object> values, List<Object> params) {
		List<String> conds = new ArrayList<String>();
		for (String key : keys) {
			conds.add(key + "=?");
			params.add(values.get(key));
		}
		return conds.isEmpty() ? "" : " where " + StringUtils.join(conds, " and ");
	}

	/**
	 * @return 字段名(小写)到值，只含该表的字段
	 */
	private static Map<String, Object> values(String table, Object data) {
		List<String> columns = metaColumns(table, false);
		Map<String, Object> values = new LinkedHashMap<String, Object>();
		if (data instanceof Map) {
			for (Iterator it = ((Map) data).entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				// Keys are lower-cased, so two keys that differ only in case collapse into one and
				// the later entry wins.
				values.put(e.getKey().toString().toLowerCase(), e.getValue());
			}
		} else {
			BeanWrapper bean = new BeanWrapperImpl(data);
			for (PropertyDescriptor pd : bean.getPropertyDescriptors()) {
				if (pd.getReadMethod() != null) {
					values.put(pd.getName().toLowerCase(), bean.getPropertyValue(pd.getName()));
				}
			}
		}
		// Drops names that are not columns, such as the class property every bean reports.
		values.keySet().retainAll(columns);
		return values;
	}

	/**
	 * @return 表的字段名或主键字段名，小写
	 */
	private static List<String> metaColumns(String table, boolean keys) {
		try {
			DatabaseMetaData md = DBHelper.getConnection().getMetaData();
			// Unquoted table names are commonly stored upper-cased and metadata lookups compare
			// case exactly, so zba1 is looked up as ZBA1.
			String name = table.toUpperCase();
			List<String> columns = new ArrayList<String>();
			// Null catalog and schema search every schema; the ResultSet is closed here, but the
			// connection stays open for the thread.
			try (ResultSet rs = keys ? md.getPrimaryKeys(null, null, name) : md.getColumns(null, null, name, null)) {
				while (rs.next()) {
					columns.add(rs.getString("COLUMN_NAME").toLowerCase());
				}
			}
			return columns;
		} catch (SQLException e) {
			throw new HygeiaException(e.getMessage());
		}
	}

}
