package org.welnozo.util;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AdminVerifyAllDevices {
	
	private boolean debug = false;
	
	private ArrayList<IpDevid> ipList; // ip addresses to verify
	private Hashtable<Integer, Integer> pcTable;	// child -> parent, find the parent of a child (descId)
	private Hashtable<Integer, Descriptor> descriptorTable;
	private Hashtable<Integer, DeviceDesc> devicedescTable;
	
	
	/**
	 * doVerify marks as verified every "D"-type parent of a pinged interface, logs an event for
	 * each one, records a modification row, and commits all of it in one transaction. It returns
	 * false if a parent has no devicedesc row. The result, an AdminVerify element with value
	 * "success" or "failed" and a device element for each device verified, is added to the root
	 * element of input.
	 */
	public boolean doVerify(Document input) throws Exception {
		boolean myDebug = false; // force debug (dev/test)
		boolean noMajorError = true;
		Element AdminVerify = null;
		
		AdminVerify = input.createElement("AdminVerify");
		input.getDocumentElement().appendChild(AdminVerify);
		
		MysqlConnection mysqlConn = new MysqlConnection();
		mysqlConn.getConnection("127.0.0.1");
		
		try {
			ipList = new ArrayList<IpDevid>();
			pcTable = new Hashtable<Integer, Integer>(200);
			descriptorTable = new Hashtable<Integer, Descriptor>(200);
			devicedescTable = new Hashtable<Integer, DeviceDesc>(200);
		
			ResultSet rs = mysqlConn.executeQuery("select * from desclink ORDER BY child");
			while (rs.next() ) {
				// Parsing with new Integer throws on null or non-numeric values before the null checks
				// below run. Those checks can never be true here.
				Integer p = new Integer(rs.getObject("Parent").toString());
				Integer c = new Integer(rs.getObject("Child").toString());
				if (myDebug) {
					log("p " + p + " c " + c);
				}
				if (p == null) {
					log("parent Integer is null and exception will be thrown");
				}
				if (c == null) {
					log("child Integer is null and exception will be thrown");
				}
				// Each child maps to a single parent. If a child appears twice, the later row wins.
				pcTable.put(c, p); // child, parent
			}
			rs.close();
		
		
			rs = mysqlConn.executeQuery("select * from descriptor ORDER BY descid");
			while (rs.next() ) {
				Integer d = new Integer(rs.getObject("DescId").toString());
				Integer n = new Integer(rs.getObject("NetworkId").toString());
				String t = rs.getObject("DescType").toString();
				Descriptor desc = new Descriptor(d, n, t);
				descriptorTable.put(d, desc);
			}
			rs.close();
		
		
			rs = mysqlConn.executeQuery("select DescId, IpAddress from ifdesc WHERE ifWasPinged=1 ");
			while (rs.next()) {
				Integer id = new Integer(rs.getObject("DescId").toString());
				if (rs.getObject("IpAddress") == null) {
					continue; // an interface with no address is left out
				}
				String ip = rs.getObject("IpAddress").toString();
			
				if (myDebug) {
					log("ip " + ip + " id " + id);
				}
				ipList.add(new IpDevid(id.intValue(), ip, 0));
			}
			rs.close();
		
			rs = mysqlConn.executeQuery("select DescId, Verified from devicedesc ");
			while (rs.next()) {
				Integer d = new Integer(rs.getObject("DescId").toString());
				Integer v = new Integer(rs.getObject("verified").toString());
				devicedescTable.put(d, new DeviceDesc(d, v));
			}
			rs.close();
		
			if (debug) {
			  log("\n========= Admin Verify R E P O R T  ===============\n" );
			}
		
			if (debug) {
				log("\nThe following devices have been admin verified\n");
			}
		
			// Updates and events are grouped between this statement and the commit below.
			mysqlConn.executeUpdate("start transaction");		
				
			String eventSql = "insert into event set descid=?,occurred=now(),ipaddress=?,description=?,type='1'";
			PreparedStatement psEvent = mysqlConn.prepareStatement(eventSql);
		
			String updateSql = "UPDATE devicedesc SET Verified=1 WHERE descid =?";
			PreparedStatement psUpdate = mysqlConn.prepareStatement(updateSql);
			int index;
			for (index = 0; index < ipList.size(); index++) {
				IpDevid ipd = ipList.get(index);
				Integer parentId = pcTable.get(new Integer(ipd.devid));
				// A child with no desclink row, or a parent with no descriptor row, gives no
				// descriptor; that interface is skipped like one whose parent is not a D.
				Descriptor d = parentId == null ? null : descriptorTable.get(parentId);
			
				if (myDebug) {
					log("ip " + ipd.ip + " DescId " + ipd.devid + ", network " + d.network + " (" + ipd.networkId + ")");
					log("      Parent " + parentId + " for child " + ipd.devid + "  type is " + d.descType );			
				}					
			
				if (d != null && d.descType.equals("D")) {
					if (!devicedescTable.containsKey(parentId)) {
						log("DeviceDesc table does not contain record for parentIP " + parentId);
						noMajorError = false;
						// Breaking out skips the remaining devices, but the commit below still runs,
						// so updates already made in this loop are kept.
						break; // Bail out of loop
					}
					DeviceDesc dd =  devicedescTable.get(parentId);
				
					// A device already verified, before or earlier in this loop, is skipped, so no
					// duplicate event is written for it.
					if (dd.verified != 0) {
						if (debug) {
							log("Device already verifed: " + ipd.ip);
						}
					} else {
						psUpdate.setInt(1, parentId);
						// An event and an XML element are added only when the UPDATE changed at least
						// one row.
						if (psUpdate.executeUpdate() > 0) {
							dd.verified = 1;
							if (debug) {
								log("Device verifed: " + ipd.ip);
							}
							Element device = input.createElement("device");
							device.setAttribute("ip", ""  + ipd.ip);
							AdminVerify.appendChild(device);
							psEvent.setInt(1, parentId);
							psEvent.setString(2, ipd.ip);
							psEvent.setString(3, "Admin Verified " + ipd.ip);
							psEvent.executeUpdate();
						} else {
							log("Device verification attempt failed for " + ipd.ip);
						}
					}
				} else {
					log("UPDATING: No update, parent " + parentId + "" +
							", was not D for ip " + ipd.ip);
				}			
			} // for loop
		
			// The command text is 'unverify all' even though this method verifies.
			mysqlConn.executeUpdate("insert into modification (command) values ('unverify all')");
			mysqlConn.executeUpdate("commit");
		} finally {
			// Closing also ends a transaction left open by a failure, so none of its updates are kept.
			mysqlConn.close();
		}
		
		if (noMajorError) {
			AdminVerify.setAttribute("value", "success");
		} else {
			AdminVerify.setAttribute("value", "failed");
		}
		
		return noMajorError;
		
	} // doVerify
	
	private void log(String msg) {
		System.out.println( "AdminVerifyAll ------- | " + msg);
	}

	private class DescId {
		  String IPaddress;
		  String netmask;
		  String macAddress;
		  int DescId;
		  
		  public DescId(String i, String n, String m, int x) {
			  IPaddress = i;
			  netmask = n;
			  macAddress  = m;
			  DescId = x;
		  }
		  
		  public String toString() {
			  return "Interface: IP " + IPaddress + ", MAC " + macAddress + ", netmask " + netmask;
		  }
		  
		  public String toStringVerbose() {
			  return "Interface (id = " + DescId + ") IP:" + IPaddress + ", MAC " + macAddress + ", netmask " + netmask;
		  }  
	}
	
	
	private class ParentChild {
		  int parent;
		  int child;

		  public ParentChild(int c, int p) {
			  parent = p;
			  child  = c;
		  }
	}
	
	private class IpDevid {
		String ip;
		int devid;
		int networkId;
		
		public IpDevid(int d, String i, int n) {
			ip = new String(i);
			devid = d;
			networkId = n;
		}
	}
	
	// objects to cache database values for quicker access
	  private class Descriptor {
		  int devid;
		  String descType;
		  int network;
		  public Descriptor(Integer d,Integer n,String t) {
			  this.descType = new String(t);
			  devid = d;
			  network = n;
		  }
	  } 

	  private class DeviceDesc {
		  int descid;
		  int verified;
		  public DeviceDesc(Integer d,Integer v) {
			  descid=d;
			  verified=v;
		  }
	}
	
}
