/*
 * Holds a single package-private MysqlConnection field and has no methods.
 */
package org.welnozo.util;

public class EventTable {
	MysqlConnection mysqlConn;

}
