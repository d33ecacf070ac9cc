/*
 * Holds the fields of one event, with no constructor or methods.
 */
package org.welnozo.util;

public class EventRow {
	int EventId;
	int DescId;
	long Occurred;
	String IpAddress;
	String Description;
	int Type;
	
	
}
