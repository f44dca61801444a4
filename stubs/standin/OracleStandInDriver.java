package standin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Oracle database server, which can't be had here. A JDBC driver for URLs
 * "jdbc:oracle-standin:<H2 database and its options>": it opens that H2 database in Oracle mode and
 * hands it every statement. The one Oracle query shape H2 can't run,
 * "select ... from T [where W] connect by A = prior B start with S order by level", is rewritten
 * into H2's recursive WITH with Oracle's meaning: every row matching S is a root, a row whose A
 * equals its parent's B is a child, W filters after the tree is built, rows come ordered by level.
 */
public class OracleStandInDriver implements Driver {

	private static final String PREFIX = "jdbc:oracle-standin:";

	private static final Pattern CONNECT_BY = Pattern.compile("(?is)\\s*select\\s+(.+?)\\s+from\\s+(\\w+)(?:\\s+where\\s+(.+?))?"
			+ "\\s+connect\\s+by\\s+(\\w+)\\s*=\\s*prior\\s+(\\w+)\\s+start\\s+with\\s+(.+?)\\s+order\\s+by\\s+level\\s*");

	static {
		try {
			DriverManager.registerDriver(new OracleStandInDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		Connection h2 = new org.h2.Driver().connect("jdbc:h2:" + url.substring(PREFIX.length()) + ";MODE=Oracle", info);
		return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class[] { Connection.class }, (proxy, method, args) -> {
			if (method.getName().startsWith("prepare") && args[0] instanceof String) {
				args[0] = rewrite((String) args[0]);
			}
			try {
				return method.invoke(h2, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		});
	}

	static String rewrite(String sql) {
		Matcher m = CONNECT_BY.matcher(sql);
		if (!m.matches()) {
			return sql;
		}
		String table = m.group(2);
		return "with recursive cb_tree(cb_rowid, cb_key, cb_level) as (select _rowid_, " + m.group(5) + ", 1 from " + table
				+ " where " + m.group(6) + " union all select c._rowid_, c." + m.group(5) + ", p.cb_level + 1 from " + table
				+ " c join cb_tree p on c." + m.group(4) + " = p.cb_key) select " + m.group(1) + " from " + table + " join cb_tree on "
				+ table + "._rowid_ = cb_tree.cb_rowid" + (m.group(3) == null ? "" : " where " + m.group(3)) + " order by cb_level";
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}

}
