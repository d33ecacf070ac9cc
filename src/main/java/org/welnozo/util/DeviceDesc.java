/*
 * Holds a category number and a name copied from its argument.
 */
package org.welnozo.util;

  class DeviceDesc {
	  Integer cat;
	  String name;
	  public DeviceDesc(Integer c, String n) {
		  cat = c;
		  name = new String(n);
	}
  }
