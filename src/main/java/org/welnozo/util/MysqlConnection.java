package org.welnozo.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A JDBC connection to the intravue database. The user and password are the settings mysql.user
 * and mysql.password (system properties), by default those the README's database setup creates.
 */
public class MysqlConnection {

	Connection conn;

	public MysqlConnection() {
	}

	/** Opens the connection to database intravue on host; false on failure. */
	public boolean getConnection(String host) {
		try {
			// MariaDB JDBC URL with a fixed database name; host can carry ":port". The driver must
			// be on the classpath.
			conn = DriverManager.getConnection("jdbc:mariadb://" + host + "/intravue",
					System.getProperty("mysql.user", "intravue"),
					System.getProperty("mysql.password", "intravue"));
			return true;
		} catch (SQLException e) {
			System.out.println("MysqlConnection: " + e.getMessage());
			return false;
		}
	}

	public ResultSet executeQuery(String sql) throws SQLException {
		// Each call makes a new Statement, which stays open until the connection closes.
		return conn.createStatement().executeQuery(sql);
	}

	public int executeUpdate(String sql) throws SQLException {
		return conn.createStatement().executeUpdate(sql);
	}

	public PreparedStatement prepareStatement(String sql) throws SQLException {
		return conn.prepareStatement(sql);
	}

	public void close() {
		try {
			// Does nothing if the connection was never opened. A close error is printed, not
			// thrown.
			if (conn != null) conn.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
