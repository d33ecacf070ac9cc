/*
 * Loads a local MySQL database's device hierarchy into in-memory lookup tables and answers tree
 * queries from them. updateTables must run first: it clears every table and refills it from five
 * queries, linking parents to children and descriptor ids to types, networks, interface addresses,
 * names with categories, and speeds. getChildInfo walks pcTable downward through Port and D
 * entries, building DeviceInfo records for nodes with an address-bearing interface, while
 * getParentDevice climbs cpTable up to the nearest D. getTypeInfo instead starts from each
 * interface address and climbs to its device. Every query reads only the tables, so results
 * reflect the last reload.
 */
package org.welnozo.util;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Class for returning info about devices based off the parent child descriptions.
 */


public class ParentChildInfo {
    /**
     * Parent descid to its child descids, in desclink row order; a duplicated desclink row gives a
     * duplicate child.
     */
    Hashtable<Integer, List<Integer>> pcTable;
	/**
	 * Child descid to its parent; a child listed under several parents keeps the last one read.
	 */
	Hashtable<Integer,Integer> cpTable;
	/**
	 * Descid to DescType; the code branches on D for devices, If for interfaces and Port for
	 * ports.
	 */
	Hashtable<Integer,String> descriptorTypeTable;
	/**
	 * Descid to NetworkId kept as text; readers parse it into an int and use -99 when it is
	 * absent.
	 */
	Hashtable<Integer,String> descriptorNetworkTable;
	/**
	 * Interface descid to its IpAddress text; rows with a null address are never stored.
	 */
	Hashtable<Integer,String> descToIpTable;
	Hashtable<Integer,DeviceDesc> categoryTable;
	Hashtable<Integer,String> speedTable;
    /**
     * Replaced with a new connection on every updateTables and closed at its end.
     */
    MysqlConnection myConn;
 	boolean debugGetChildren = false;
 	boolean debugTables = false;


    public ParentChildInfo(){
        pcTable = new Hashtable< Integer, List<Integer> >(200);
       	cpTable = new Hashtable<Integer,Integer>(200);
       	descriptorTypeTable = new Hashtable<Integer,String>(200);
       	descriptorNetworkTable = new Hashtable<Integer,String>(200);
       	descToIpTable = new Hashtable<Integer,String>(200);
       	categoryTable = new Hashtable<Integer,DeviceDesc>(200);
       	speedTable = new Hashtable<Integer,String>(200);
	}

	/**
	 * tables logs each desclink row during updateTables; child traces the tree walk and
	 * getTypeInfo.
	 */
	public void setDebug(boolean tables, boolean child){
		debugTables = tables;
		debugGetChildren = child;
	}

	/**
	 * The tables are cleared before the queries run, so a failing query leaves them holding only
	 * the rows read before it, and callers during a reload see them part-filled.
	 */
	public void updateTables(){
	    if( debugTables )log("UpdateTables performed at " + Util2.getTimeStampMs());
		try{
        	myConn = new MysqlConnection();
       		myConn.getConnection("127.0.0.1");
		}catch(Exception e){
			log("PCI: Exception getting mysqlconn, " + e.toString());
			e.printStackTrace();
		}
		pcTable.clear();
		cpTable.clear();
		descriptorTypeTable.clear();
		descriptorNetworkTable.clear();
		descToIpTable.clear();
        categoryTable.clear();
		speedTable.clear();
		
       	String query, sDevid, sIpaddress, sNetwork, sDescType;
       	Integer devid, parent, category;
       	ResultSet rs;
       	String name;
       	try{

       		// Ordering by parent keeps each parent's children together, though the list logic
       		// below finds the existing list by key and works in any order.
       		query = new String("select * from desclink ORDER BY parent");
       		rs = myConn.executeQuery(query);
       		while ( rs.next() ){
       			// A non-numeric Parent or Child value throws NumberFormatException, which ends the
       			// whole reload at the catch below.
       			parent = new Integer( rs.getObject("Parent").toString() );
       			devid = new Integer( rs.getObject("Child").toString() );
       			cpTable.put(devid,parent);
       			if(debugTables)log("p " + parent + " c " + devid);


    			List<Integer> list;
    			// An existing list is appended in place; otherwise a fresh one is made, and either
    			// way the put below stores it under parent. Example: rows (5,7) then (5,9) leave
    			// pcTable 5 -> [7, 9].
    			if( pcTable.size() > 0 ){
    				if( pcTable.containsKey(parent) ){
    					//have one in for this parent, just add on child
    					list = pcTable.get(parent);
    					list.add( devid );
    				} else {
    					// no key in for this parent, make up a list, add child
    					list = new ArrayList<Integer>();
    					list.add( devid );
    				}
    			} else {
    				// nothing in table, make up a list, add child
    				list = new ArrayList<Integer>();
       				list.add( devid );
    			}
   				pcTable.put( parent, list ); // replaces anything there already

       		}
       		rs.close();

			query = new String("select DescId, IpAddress from ifdesc");
       		rs = myConn.executeQuery(query);
       		while ( rs.next() ){
       			// An interface with a null IpAddress column is left out, and the reload goes on.
       			if( rs.getObject("IpAddress") == null ) continue;
       			sIpaddress = rs.getObject("IpAddress").toString();
       			// JDBC matches column labels without regard to case, so descid finds the DescId
       			// column.
       			devid = new Integer( rs.getObject("descid").toString() );
 
       			descToIpTable.put(devid,sIpaddress);
       		}
       		rs.close();


       		// A null or non-numeric descid or category throws NumberFormatException and stops the
       		// reload.
       		query = new String("select Name, DescId, category from devicedesc");
        	rs = myConn.executeQuery(query);
        	while ( rs.next() ){
           		sDevid = rs.getString("descid");
             	devid = new Integer( sDevid );
           	    sDevid = rs.getString("category");
       	     	category = new Integer( sDevid );
           		name = rs.getString("name");
           		DeviceDesc dd = new DeviceDesc( category, name );
           		categoryTable.put( devid, dd );
        	}
        	rs.close();


			query = new String("select DescId, DescType, NetworkId from descriptor");
       		rs = myConn.executeQuery( query );
       		while( rs.next() ){
       			sDescType = rs.getString("DescType");
       			devid =  new Integer( rs.getObject("descid").toString() ) ;
       			sNetwork = rs.getString("NetworkId");
       			descriptorTypeTable.put(devid,sDescType);
       			descriptorNetworkTable.put(devid,sNetwork);
       		}
       		rs.close();

			query = new String("select DescId, Speed from portdesc");
			rs = myConn.executeQuery( query );
        	while( rs.next() ){
            	String sSpeed = rs.getString("Speed");
            	devid =  new Integer( rs.getObject("descid").toString() ) ;
            	speedTable.put(devid,sSpeed);
        	}
        	rs.close();

 
	    }catch(Exception e){
   			log("PCI: Exception getting making queries, " + e.toString());
   			e.printStackTrace();
   		}
		// Closing the connection also closes its result sets, those an exception left open too.
		myConn.close();
    }

    /**
     * Returns a new table, keyed by descid, holding a record for baseid and for each Port or D
     * below it whose own children include an If with an address containing a dot or a dash; an id
     * missing from pcTable gives an empty table.
     */
    public Hashtable getChildInfo(int baseid){
    	Hashtable<Integer,DeviceInfo> devinfoTable = new Hashtable<Integer,DeviceInfo>();
    	
    	if( debugGetChildren)log("PCI: getChildInfo: start baseid " + baseid);
    	this.getDeviceChildren(devinfoTable,baseid);
    	if( debugGetChildren)log("PCI: getChildInfo: end baseid " + baseid);
    	return devinfoTable;
    }

    private boolean getDeviceChildren(Hashtable<Integer,DeviceInfo> hTable, int dev ){
        String  deviceIp;
        String type;
        Integer category;
        Integer iDevidParent = new Integer( dev );
        Integer ichildDescid;
        int childDescid;
        Integer iDeviceDescid;

		if( debugGetChildren)log("getDeviceChildren: dev " + dev);
        if( ! pcTable.containsKey(iDevidParent) ){
            return false; // no children of this dev
        }

        List<Integer> list = pcTable.get( iDevidParent );
		if( debugGetChildren)log("getDeviceChildren: list size " + list.size());
        iDeviceDescid = new Integer(0);
      	// An empty start means a dev with no If child fails the test below and gets no record.
      	deviceIp = new String();
        Iterator iterator = list.iterator();
        while ( iterator.hasNext() ){
        	ichildDescid = (Integer) iterator.next();
        	childDescid = ichildDescid.intValue();

            type = descriptorTypeTable.get( ichildDescid );
			if( debugGetChildren)log("getDeviceChildren: childDescid " + childDescid + ", type " + type);
	        // A child missing from the descriptor table is skipped.
	        if ( type == null ) continue;
	        if ( type.equals("D") ){
	        	iDeviceDescid = ichildDescid;
				if( debugGetChildren)log("getDeviceChildren: devid " + childDescid + " is a D");
	        }

            if ( type.equals("If") && descToIpTable.containsKey(ichildDescid) ){
                deviceIp = new String( descToIpTable.get( ichildDescid ) );
				if( debugGetChildren)log("IP is " + deviceIp);
            }
            // recurse into ports and devices
            if ( type.equals("Port") || type.equals("D") ) {
				if( debugGetChildren)log("getDeviceChildren: -------------------- getting children of " + childDescid + " a " + type);
                this.getDeviceChildren(hTable, childDescid);
				if( debugGetChildren)log("getDeviceChildren: -------------------- done getting children of " + childDescid);
            }
        }

        // Only an address with a dot or with a dash, the two forms getIpInfo and getGhostNodeInfo
        // select, produces a record.
        if ((deviceIp.indexOf(".") == -1) && (deviceIp.indexOf("-") == -1)){
			if( debugGetChildren)log("No record added for dev (no . in IP) " + dev);
        } else {
			if( debugGetChildren)log("Add record for dev " + iDevidParent + ":  IP " + deviceIp  );
    	   	String name = "";
   		    if( categoryTable.containsKey( iDevidParent ) ){
        	   DeviceDesc dd = categoryTable.get( iDevidParent );
        	   category = dd.cat;
        	   name = dd.name;
	        } else {
        	    // -99 marks a dev with no devicedesc row; its name stays empty.
        	    category = new Integer( -99 );
     		}

    		int nId;
    		if( descriptorNetworkTable.containsKey(iDevidParent) ) {
    	        // A NetworkId that is not numeric throws NumberFormatException out of the walk.
    	        nId = new Integer( descriptorNetworkTable.get(iDevidParent) );
        	} else {
            	nId = -99;
    	    }
        
        	// The record's parent comes from climbing cpTable to the nearest D, or is -98 when dev
        	// has no parent.
        	hTable.put(iDevidParent,new DeviceInfo(iDevidParent.intValue(),deviceIp,category.intValue(),name,getParentDevice(iDevidParent.intValue()), nId));
        }
        return true;
    }


    /**
     * Returns the immediate parent only when it is a D, -98 when child has no parent, and -1 with
     * an error log when the parent is of another type; unlike getParentDevice it never climbs
     * further.
     */
    int getParent(int child){
		if( debugGetChildren)log("      Getting parent for " + child);

		Integer iChild = new Integer( child );
       	if( ! cpTable.containsKey( iChild ) ){
       		log("   No parent for " + iChild);
       		return -98;
       	}

		Integer iParent = cpTable.get(new Integer(child));
		int parent = iParent;

		if( debugGetChildren)log("getParent: child " + child + " parent " + iParent);

        String type = descriptorTypeTable.get(new Integer(parent));
        if(type.equals("D")){
            // got the parent
            return parent;
        }
        else {
            log("ERROR !!! parent " + parent + " for child " + child + "is  not D ," + type );
            parent = -1;
        }
        return parent;
    }

  	/**
  	 * Climbs the parent chain until it reaches a D record. A child with no parent gives -98, as
  	 * in getParent, and a cycle with no D recurses until the stack overflows.
  	 */
  	int getParentDevice( int child){
       Integer iParent = cpTable.get(new Integer(child));
       if( iParent == null ) return -98;
       int parent = iParent;
 
		if( debugGetChildren)log("getParentDevice: child " + child + " parent " + iParent);
       
       String type = descriptorTypeTable.get(new Integer(parent));
       // A non-D parent is passed over by recursing on it. Example: If 30 under Port 20 under D 10
       // returns 10.
       if((type.equals("D")) == false ){
			parent = getParentDevice(parent);
       }
       return parent;
    }

    /**
     * Returns an empty list, with a warning, when parent is unknown, not a D, or has no children;
     * otherwise it returns pcTable's own list, so changes a caller makes to it alter the table
     * until the next reload.
     */
    public List getDirectChildrenOfDevice(Integer parent, boolean debug){
    	List list = new ArrayList<Integer>();

 		if( ! descriptorTypeTable.containsKey(parent) ){
        	log("getDirectChildrenOfDevice:" 
        	  + "   WARNING!!!! Request made for children of a device" 
        	  + " that was not in the Descriptor table, uid " + parent);
       		return list;
       	}

       	String type = descriptorTypeTable.get( parent );
		if( ! type.equals("D") ){
        	log("getDirectChildrenOfDevice:" 
        	  + "   WARNING!!!! Request made for children of a device" 
        	  + " that was not a D record, uid " + parent);
       		return list;
       	}

		if( pcTable.size() > 0 ){
			if( pcTable.containsKey(parent) ){
				list = pcTable.get(parent);
				if( debug )log("Found list of children for parent " + parent.toString() );
			} else {
        		log("getDirectChildrenOfDevice:" 
        	  		+ "   WARNING!!!! Request made for children of a device"
        	  		+ ". The device was not a parent in pctable, uid " + parent);
			}
		}


        return list;
    }

   /**
    * Scans uid's children in desclink order and returns the address of the first If child that has
    * one; when none has, or uid has no children, the text Ip not found for uid comes back instead
    * of null.
    */
   public String getIPFromBaseUid(Integer uid){
       	String type;
		String sIp = new String("Ip not found for " + uid);
		if( !pcTable.containsKey(uid) ){
			log("PCI: getIPFromBaseUid: pcTable does not have key for uid " + uid);
			return sIp;
		}

        List list = pcTable.get( uid );
        Iterator iterator = list.iterator();
        while ( iterator.hasNext() ){
            Integer child = (Integer) iterator.next();
            if( descriptorTypeTable.containsKey( child ) ){
                type =  descriptorTypeTable.get(child);
		        if ( type.equals("If") && descToIpTable.containsKey(child) == true ){
		           	sIp = descToIpTable.get(child);
		            break;
			    }
            } else {
                 log("PCI: getIPFromBaseUid: descriptor table does not have key for child " 
                   + child + " for uid " + uid );
            }
        }
		return sIp;
	}

	/**
	 * The containsValue check skips the scan when no interface has ip. Enumeration order is
	 * unspecified, so when several interfaces in networkId share ip, any of them may be returned;
	 * null means no match.
	 */
	public Integer getDevidFromIP(String networkId, String ip){
		if( descToIpTable.containsValue( ip ) == false ){
			return null;
		}
		Enumeration<Integer> e = descToIpTable.keys();
		while (e.hasMoreElements()){
			Integer devid = e.nextElement();
            String candidateIp = descToIpTable.get(devid);
            if ( ip.equals(candidateIp) && descriptorNetworkTable.containsKey(devid) == true ){
             String nw = descriptorNetworkTable.get( devid );
             if( nw.equals(networkId) ){
             	return devid;
             }
			}
		}
		return null;
	}

	/**
	 * Gives the same fixed string for every devid.
	 */
	public String getSpeedOfDevice(Integer devid ) {
	    return "10000000";
	}

    /**
     * Logs each parent, then each of its children on its own log line.
     */
    private void listPcTable(){
		log("pcTable Start ===========================================");
        Enumeration<Integer> e = pcTable.keys();
		while ( e.hasMoreElements() ){
		    Integer parent = e.nextElement();
            log("Parent " + parent);
		    List list = pcTable.get(parent);
            Iterator i = list.iterator();
		    while( i.hasNext() ){
		        log( i.next() + ", ");
		    }
		    log(" ");
	    }
	    log("pcTable End ===========================================");
    }

    public void listNetworkTable(){
		log("networkTable Start ===========================================");
        Enumeration<Integer> e = descriptorNetworkTable.keys();
		while ( e.hasMoreElements() ){
		    Integer key = e.nextElement();
		    if( descriptorNetworkTable.containsKey(key) ){
		        String nw = descriptorNetworkTable.get(key);
		        log("key " + key + " network " + nw);
		    }else{
		        log("Nothing in network table for key " + key);
		    }
        }
		log("networkTable End ===========================================");
    }

	public Hashtable getIpInfo(){
		return getTypeInfo(".");
	}

	public Hashtable getGhostNodeInfo(){
		return getTypeInfo("-");
	}

	/**
	 * Builds records from the interface side: each stored address containing charToIndex is
	 * climbed to its device, and that device's own parent device fills the parent field. Records
	 * are keyed by device, so a device with several matching interfaces keeps whichever is
	 * enumerated last.
	 */
	public Hashtable getTypeInfo(String charToIndex){

    	Hashtable<Integer,DeviceInfo> devinfoTable = new Hashtable<Integer,DeviceInfo>();
    	Integer devidInterface;
    	Integer devidDevice;
    	String ip, name, network;
    	int parent;
    	Integer category;
		Enumeration<Integer> e = descToIpTable.keys();
		if( debugGetChildren)log("getIpInfo: descToIpTable # entries = "+ descToIpTable.size());
		while ( e.hasMoreElements() ){
		    devidInterface = e.nextElement();
            ip = descToIpTable.get(devidInterface);
			if( debugGetChildren)log("getIpInfo: next devidInterface " + devidInterface + ", has IP " + ip + 
			  ", and is of type " + descriptorTypeTable.get(devidInterface));
            if( ip.indexOf(charToIndex) != -1 ){
				if( debugGetChildren)log("getIpInfo: before getparentDevice ");
                // Example: interface 30 under Port 20 under D 10 under D 5 gives devidDevice 10
                // and parent 5; a device with no parent gets -98.
                parent = getParentDevice( devidInterface );
                devidDevice = new Integer(parent);
                parent = getParentDevice( devidDevice );
 				if( debugGetChildren)log("getIpInfo: " + ip + " id " + devidInterface + " pid " + devidDevice);
        	   	name = "";
      		    if( categoryTable.containsKey( devidDevice ) ){
          		    DeviceDesc dd = categoryTable.get( devidDevice );
          			category = dd.cat;
        	   		name = dd.name;
	        	} else {
        	    	category = new Integer( -99 );
     			}
				if( debugGetChildren)log("cat = " + category);
			    // The network comes from the interface's descriptor row, not the device's as in
			    // getDeviceChildren.
			    network = descriptorNetworkTable.get(devidInterface);
            	// An interface missing from the descriptor table has no network; -99 marks it, as
            	// in getDeviceChildren.
            	devinfoTable.put(devidDevice,new DeviceInfo(devidDevice.intValue(),ip,category.intValue(),name,parent, network == null ? -99 : new Integer(network).intValue()));
            }
        }
		return devinfoTable;
	}



    private void log(String msg){
        System.out.println("-----PCINFO | " + msg);
    }


}
