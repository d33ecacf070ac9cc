package org.welnozo.util;

import java.util.ArrayList;

public class IntravueNetwork {

  // ------------------------ Application Fields ------------------------------------

  
	public String name; // networkName
	public String networkId;
	public ArrayList<ScanRange> srlist;
	public String community;
	public String topParent;
	public int netGroup; // network group
	public String ivAgent;
	/**
	 * One default object belongs to each network, and the same one comes back for every bad index.
	 */
	ScanRange defaultSr; // if no ranges set in list
	
	public IntravueNetwork(String n, String id, int netGroup, String ivAgent) {
		// new String throws NullPointerException when the name or id is null.
		name = new String(n);
		networkId = new String(id);
		srlist = new ArrayList<ScanRange>();
		// community and topParent start as empty strings rather than null, so toString prints
		// nothing for them until they are set.
		community = new String();
		topParent = new String();
		defaultSr = new ScanRange("-1", "0.0.0.0", "0.0.0.0", "0.0.0.0" );
		this.netGroup = netGroup;
		this.ivAgent = ivAgent;
	}

	/**
	 * The copy gets its own list and its own copies of the ScanRange objects.
	 */
	public IntravueNetwork copy() {
		// netGroup and ivAgent pass through the constructor; community and topParent are copied
		// after it, because the constructor resets them to empty.
		IntravueNetwork copy = new IntravueNetwork(name, networkId, netGroup, ivAgent);
		for (int i=0; i<srlist.size(); i++)
			copy.srlist.add(new ScanRange(srlist.get(i).id, srlist.get(i).from, srlist.get(i).to, srlist.get(i).top));
		copy.community = community;
		copy.topParent = topParent;
		return copy;
	}
	
	public String toString() {
		return new String("IVN: name=" + name + ", top="+ topParent + 
				", comm=" + community + ", id=" + networkId + ", rangecount=" + 
				srlist.size() );
	}
	
	public String toStringDetailed() {
		StringBuffer sb = new StringBuffer();
		sb.append( "IVN: name=" + name + ", top="+ topParent + 
				", comm=" + community + ", id=" + networkId + ", rangecount=" + 
				srlist.size() + " \r\n" );
		// An empty list returns early, giving the header with rangecount=0 followed by "No ranges
		// set".
		if (srlist.size() == 0) {
			sb.append( "No ranges set \r\n"  );
			return sb.toString();
		}
		for (int i=0; i<srlist.size(); i++)
			sb.append( "\r\n range " + i + " is " + srlist.get(i).toString() + "\r\n" );
		return sb.toString();
	}
	
	public String getName() {
		return this.name;
	}
	
	public String getId() {
		return this.networkId;
	}
	
	public String getCommunity() {
		return this.community;
	}
	
	public ArrayList<ScanRange> getRanges() {
		return srlist;
	}
	
	public ScanRange getRange(int index) {
		// With two ranges, indexes 0 and 1 return list items, while 2 or -1 print the size message
		// and return defaultSr.
		if (index >= srlist.size() || index < 0) {
			// return default if invalid list
			System.out.println("ScanRange: size is " + srlist.size() + ", requested index " + index);
			return defaultSr;
		}
		else
		  return srlist.get(index);
	}
	
	public int numRanges() {
		return srlist.size();
	}
	
	public void setCommunity(String c) {
		// null is accepted here, and toString would then print "null" for the community.
		community = c;
	}
	
	public String getTop() {
		return this.topParent;
	}
}
