/*
 * Gives each thread its own connection with auto-commit off, opened on first use from settings
 * loaded once from db.properties. All statements of a thread therefore share one transaction until
 * commit, rollback or close. Queries go through query(), which reads each row into a LinkedHashMap
 * keyed by lower-cased column label and, when a type is given, turns it into a bean with toBean.
 * Every SQLException is rethrown as HygeiaException, and TransactionInterceptor calls close()
 * after each action to discard leftovers and clear the thread's slot.
 */
package com.dorvotra.hygeia.framework.util;

import com.dorvotra.hygeia.framework.exception.HygeiaException;

import java.beans.PropertyDescriptor;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.core.convert.support.DefaultConversionService;

/**
 * 数据库访问：每个线程一个连接，关闭自动提交，连接参数取自 classpath 上的 db.properties
 */
public class DBHelper {

	/**
	 * A thread keeps its connection until close() removes it.
	 */
	private static final ThreadLocal<Connection> CONNECTION = new ThreadLocal<Connection>();

	private static Properties settings;

	/**
	 * 当前线程的连接，第一次使用时打开
	 */
	static Connection getConnection() {
		Connection conn = CONNECTION.get();
		if (conn == null) {
			try {
				Properties p = settings();
				Class.forName(p.getProperty("driver"));
				conn = DriverManager.getConnection(p.getProperty("url"), p.getProperty("user"), p.getProperty("password"));
				// With auto-commit off, commit, rollback and close decide the fate of all work
				// done on the thread.
				conn.setAutoCommit(false);
			} catch (Exception e) {
				throw new HygeiaException("数据库连接失败:" + e.getMessage());
			}
			// Stored only after success, so a failed attempt is retried on the next call.
			CONNECTION.set(conn);
		}
		return conn;
	}

	private static synchronized Properties settings() throws Exception {
		// A failed load leaves settings null, so the next call tries again; a missing file gives a
		// null stream that load rejects, which is reported as a connection failure.
		if (settings == null) {
			Properties p = new Properties();
			try (InputStream in = DBHelper.class.getResourceAsStream("/db.properties")) {
				p.load(in);
			}
			settings = p;
		}
		return settings;
	}

	/**
	 * @return 每行一个 Map，列名小写
	 */
	public static List<Map> executeList(String sql, Object... params) {
		return query(null, sql, params);
	}

	/**
	 * 按列名(不分大小写)填充 bean，值转换为属性的类型
	 */
	public static <T> List<T> executeBeanList(Class<T> type, String sql, Object... params) {
		return query(type, sql, params);
	}

	/**
	 * @return 第一行，没有时为 null
	 */
	public static <T> T executeBean(Class<T> type, String sql, Object... params) {
		List<T> ls = query(type, sql, params);
		return ls.isEmpty() ? null : ls.get(0);
	}

	public static long executeLong(String sql, Object... params) {
		// Reads the first column of the first row, e.g. the maxno of select maxno ...; no row
		// throws IndexOutOfBoundsException and a null value a NullPointerException.
		Map row = (Map) query(null, sql, params).get(0);
		// Number covers whichever numeric type the driver returns, such as BigDecimal.
		return ((Number) row.values().iterator().next()).longValue();
	}

	public static int executeUpdate(String sql, Object... params) {
		try (PreparedStatement ps = prepare(sql, params)) {
			return ps.executeUpdate();
		} catch (SQLException e) {
			throw new HygeiaException(e.getMessage());
		}
	}

	public static int update(String sql) {
		return executeUpdate(sql);
	}

	/**
	 * Like rollback, this first opens a connection if the thread has none yet.
	 */
	public static void commit() {
		try {
			getConnection().commit();
		} catch (SQLException e) {
			throw new HygeiaException(e.getMessage());
		}
	}

	public static void rollback() {
		try {
			getConnection().rollback();
		} catch (SQLException e) {
			throw new HygeiaException(e.getMessage());
		}
	}

	/**
	 * 请求结束时关闭当前线程的连接，未提交的修改丢弃
	 */
	public static void close() {
		Connection conn = CONNECTION.get();
		// Removed first, so the slot is cleared even if rollback or close throws.
		CONNECTION.remove();
		if (conn != null) {
			try {
				// Rolling back before close discards anything not committed.
				conn.rollback();
				conn.close();
			} catch (SQLException e) {
				throw new HygeiaException(e.getMessage());
			}
		}
	}

	private static <T> List query(Class<T> type, String sql, Object[] params) {
		// The try closes both the statement and the result set, but not the connection.
		try (PreparedStatement ps = prepare(sql, params); ResultSet rs = ps.executeQuery()) {
			ResultSetMetaData md = rs.getMetaData();
			List result = new ArrayList();
			while (rs.next()) {
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				for (int i = 1; i <= md.getColumnCount(); i++) {
					// Duplicate labels in one select overwrite each other, keeping the last.
					row.put(md.getColumnLabel(i).toLowerCase(), rs.getObject(i));
				}
				result.add(type == null ? row : toBean(row, type));
			}
			return result;
		} catch (SQLException e) {
			throw new HygeiaException(e.getMessage());
		}
	}

	private static PreparedStatement prepare(String sql, Object[] params) throws SQLException {
		PreparedStatement ps = getConnection().prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			Object value = params[i];
			// java.util.Date values, including its java.sql subclasses, are bound as Timestamp so
			// the time of day is kept.
			ps.setObject(i + 1, value instanceof Date ? new Timestamp(((Date) value).getTime()) : value);
		}
		return ps;
	}

	private static <T> T toBean(Map<String, Object> row, Class<T> type) {
		// type needs a no-argument constructor; the conversion service turns values such as a
		// BigDecimal id into a Long property.
		BeanWrapper bean = new BeanWrapperImpl(type);
		bean.setConversionService(DefaultConversionService.getSharedInstance());
		for (PropertyDescriptor pd : bean.getPropertyDescriptors()) {
			Object value = row.get(pd.getName().toLowerCase());
			// Null columns and columns without a writable property are skipped, leaving the field
			// at its default.
			if (value != null && pd.getWriteMethod() != null) {
				bean.setPropertyValue(pd.getName(), value);
			}
		}
		return (T) bean.getWrappedInstance();
	}

}
