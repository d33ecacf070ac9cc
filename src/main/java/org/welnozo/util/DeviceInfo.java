/*
 * Holds one device's id, category, address, name, parent and network, and orders devices by
 * address and then network. The short constructor starts parent and network at -1 with valid
 * false. The two full constructors mark the object valid at once. compareTo asks Ip to order the
 * addresses and uses networkId only to break a tie.
 */
package org.welnozo.util;

public class DeviceInfo implements Comparable<DeviceInfo> {
	public int descid;
	public int category; 
	public String ipAddress;
	public int parentId;
	public int networkId;
	/**
	 * No method sets this back to false; once true it stays true.
	 */
	private boolean valid = false;
	
	public String name;
	
	public DeviceInfo(int id, String ip, int cat) {
		descid = id;
		this.ipAddress = new String(ip);
		category = cat;
		parentId = -1;
		networkId = -1;
		valid = false;
		name = new String("");		
	}
	
	/**
	 * 
	 * @param id
	 * @param ip
	 * @param cat - string
	 * @param name
	 * @param parent - string
	 * @param network - string
	 */
	public DeviceInfo(int id, String ip, String cat, String name, String parent, String network) {
		descid = id;
		this.ipAddress = new String(ip);
		// new Integer throws NumberFormatException for a non-numeric string such as "abc", so all
		// three of cat, parent and network must hold digits.
		category = new Integer(cat);
		parentId = new Integer(parent);
		networkId = new Integer(network);
		this.name = new String(name);
		valid = true;
	}
	
	public DeviceInfo(int id, String ip, int cat, String name, int parent, int network) {
		descid = id;
		this.ipAddress = new String(ip);
		category = cat;
		parentId = parent;
		networkId = network;
		this.name = new String(name);
		valid = true;		
	}
	
	
	
	public void setParentId(int parent) {
		this.parentId = parent;
		// Each setter checks the other field, so order does not matter. For example,
		// setNetworkId(3) leaves valid false while parentId is still -1, and a later
		// setParentId(7) sees 3 and makes it true.
		if (networkId != -1)
			valid = true;
	}
	
	public void setNetworkId(int n) {
		networkId = n;
		if (parentId != -1)
			valid = true;
	}

	public boolean isValid() {
		return valid;
	}
	
	public String toXml() {
		// The fields go into the attributes as they are; an unset parent or network prints as -1.
		return new String( "<DeviceInfo id=\"" + descid + "\" ip=\"" + ipAddress + "\" cat=\"" +this.category  +
				"\" name=\"" + name + "\" parent=\"" + parentId + "\" network=\"" + networkId + "\" /> " );
	}
	
	public String toString() {
		return new String( "DeviceInfo id=\"" + descid + "\" ip=\"" + ipAddress + "\" cat=\"" +this.category  +
				"\" name=\"" + name + "\" parent=\"" + parentId + "\" network=\"" + networkId + "\" " );
	}

	@Override
	public int compareTo(DeviceInfo di) {
		// This comparison is not consistent with equals, which is not overridden.
		// compare ip address
		Ip ipThis = new Ip(ipAddress);
		Ip ipIn = new Ip(di.ipAddress);
		
		// The sign from Ip decides the order whenever the addresses differ.
		int comp = ipThis.compareTo(ipIn);
		if (comp != 0)
			return comp;
		// compare network
		if (networkId > di.networkId)
			return 1;
		else if (networkId < di.networkId)
			return -1;
		
		return 0; // same	
	}

	public String toIpNetworkString() {
		return new String(this.ipAddress + " - " + networkId);
	}
	
	public String toIpNameNetworkString() {
		return new String(this.ipAddress + " - " + name + " - " + networkId);
	}
	
	public String toIpNameString() {
		return new String(this.ipAddress + " - " + name);
	}
}
