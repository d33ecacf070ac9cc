package IVue;

import IvUtil.Ip;

import Util.XmlUtil;

import com.inxight.st.StdLink;
import com.inxight.st.StdTreeDataModel;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ProcessTopology {
	private class Dev {
		boolean processedAlready = false;
		boolean promotedPingable = false;
		String name;
		String primaryIp;
		Vector<String> auxIp = new Vector<String>();
		Vector<Dev> link = new Vector<Dev>(); // sorted by linkPort, then
												// descid
		int uplinkPort = 0;
		int linkPort = 0;// 0=not attached through a port
		int descid;
		int pinging = 0;
		int isportopen = 0; // 0=no port numbers defined for device, 1=closed,
							// 3=open
		int thrAlarm = 0; // 0=no alarm, 1=threshold alarm
		int verified = 0;
		int isWireless = 0; // 0 = not wireless, >0 = wireless
	}

	private Document doc = null;
	private Hashtable<String, Element> devicedesc = new Hashtable<String, Element>();
	private Hashtable<String, Element> ifdesc = new Hashtable<String, Element>();
	private Hashtable<String, Element> portdesc = new Hashtable<String, Element>();
	private Hashtable<String, String> parent = new Hashtable<String, String>();
	private Hashtable<String, Vector<String>> children = new Hashtable<String, Vector<String>>();
	private Hashtable<String, String> udnames = new Hashtable<String, String>();
	private HashSet<String> thr = new HashSet<String>();
	private HashMap<Integer, HashMap<Integer, String>> viewSpecificNames = new HashMap<Integer, HashMap<Integer, String>>();
	private Hashtable<String, String> linkdoc = new Hashtable<String, String>();
	private Hashtable<String, String> iconName = new Hashtable<String, String>();
	private Hashtable<String, String> thumbnailName = new Hashtable<String, String>();

	private Hashtable<String, String> weblink1Titles = new Hashtable<String, String>();
	private Hashtable<String, String> weblink1Urls = new Hashtable<String, String>();
	private Hashtable<String, String> weblink2Titles = new Hashtable<String, String>();
	private Hashtable<String, String> weblink2Urls = new Hashtable<String, String>();

	public int tooltip1 = 1; // 1=on (default), 0=off
	public int tooltip2 = 0; // 0=off (default), 1=on

	private int viewNo;
	private String urlTxt;
	public String productKey = ""; // "string" attribute of the pk element
	public String overLimit = ""; // "string" attribute of the overlimit element
	public Vector<String> license = new Vector<String>();
	public String licenseClass = "";
	public int dataAge = 0;
	public boolean online = false;

	public boolean supervisor = false;

	public String invalidDisplayReason = "";
	public boolean obsoletedPK = false; // true if the server flags the product
										// key as obsoleted

	private Dev root = new Dev();

	Map<String, String> props = new HashMap<String, String>();

	// ===================================================================================================================
	private ProcessTopology() {
	}

	// ===================================================================================================================
	// construct object with properties that control which networks are shown
	ProcessTopology(String url, Properties p) {
		setProperties(p);
		urlTxt = url;
		readURL();
	}

	// ===================================================================================================================
	// construct object
	ProcessTopology(String url) {
		urlTxt = url;
		readURL();
	}

	// ===================================================================================================================
	// read URL and parse xml into Document doc
	private void readURL() {
		StringBuffer sb = new StringBuffer();
		InputStream ips = null;
		try {
			URL u = new URL(urlTxt);
			URLConnection conn = u.openConnection();
			conn.connect();
			ips = conn.getInputStream();
			InputStreamReader bufr = new InputStreamReader(ips);
			char[] buf = new char[10000];
			int len;
			while (0 < (len = bufr.read(buf))) {
				sb.append(buf, 0, len);
			}
			ips.close();
		} catch (Exception e) {
			// A failed read leaves doc null, so every field keeps its default and root stays an
			// empty Dev.
			sb = new StringBuffer(); // discard any partial response
			try {
				if (ips != null)
					ips.close();
			} catch (Exception e2) {
			}
		}
		if (sb.length() > 0)
			doc = XmlUtil.stringToDom(sb.toString());
		if (doc == null) {
			System.out.println("error - no response from web server " + urlTxt);
			return;
		}

		// Any error element anywhere under the root rejects the whole response before any table is
		// filled.
		int errorCount = doc.getDocumentElement().getElementsByTagName("error")
				.getLength();
		if (errorCount > 0) {
			System.out.println("XML error response from web server " + urlTxt);
			return;
		}

		// extract devicedesc entries and stash in local hashtable
		NodeList nl = doc.getElementsByTagName("devicedesc");
		int devicedescCount = nl.getLength();
		for (int i = 0; i < devicedescCount; i++) {
			Element el = (Element) nl.item(i);
			String descid = el.getAttribute("descid");
			devicedesc.put(descid, el);
		}

		// extra ifdesc entries and stash in local hashtable
		nl = doc.getElementsByTagName("ifdesc");
		int ifdescCount = nl.getLength();
		for (int i = 0; i < ifdescCount; i++) {
			Element el = (Element) nl.item(i);
			String descid = el.getAttribute("descid");
			ifdesc.put(descid, el);
		}

		// extra portdesc entries and stash in local hashtable
		nl = doc.getElementsByTagName("portdesc");
		int portdescCount = nl.getLength();
		for (int i = 0; i < portdescCount; i++) {
			Element el = (Element) nl.item(i);
			String descid = el.getAttribute("descid");
			portdesc.put(descid, el);
		}

		// extract desclink entries, save in local hashtables for parent and
		// children
		nl = doc.getElementsByTagName("desclink");
		int desclinkCount = nl.getLength();
		for (int i = 0; i < desclinkCount; i++) {
			Element el = (Element) nl.item(i);
			String parentv = el.getAttribute("parent");
			String child = el.getAttribute("child");
			parent.put(child, parentv);
			Vector<String> v = children.get(parentv);
			if (v == null) {
				v = new Vector<String>();
				children.put(parentv, v);
			}
			v.add(child);
		}

		// extract udnames and stash in local hashtable
		nl = doc.getElementsByTagName("udnames");
		int udnamesCount = nl.getLength();
		for (int i = 0; i < udnamesCount; i++) {
			Element el = (Element) nl.item(i);
			String name = el.getAttribute("name");
			String value = el.getAttribute("value");
			udnames.put(name, value);
		}

		// extract jalveno and glom into a set of descid's that are over
		// threshold
		Map<String, String> t0Map = new HashMap<String, String>();
		Map<String, String> t1Map = new HashMap<String, String>();
		Map<String, String> t2Map = new HashMap<String, String>();
		nl = doc.getElementsByTagName("jalveno");
		int jalvenoCount = nl.getLength();
		for (int i = 0; i < jalvenoCount; i++) {
			Element el = (Element) nl.item(i);
			String descid = el.getAttribute("descid");
			String reportedstate = el.getAttribute("reportedstate");
			String t = el.getAttribute("t");
			if ("0".equals(t)) {
				t0Map.put(descid, reportedstate);
			} else if ("1".equals(t)) {
				t1Map.put(descid, reportedstate);
			} else if ("2".equals(t)) {
				t2Map.put(descid, reportedstate);
			} else if ("3".equals(t)) {
				if (reportedstate.equals("1"))
					thr.add(descid);
			}
		}
		// Entries for t=0, 1 and 2 are merged so that for a descid present in several, the t=2
		// state wins over t=1, which wins over t=0. Only the winning state decides the alarm.
		// Example: t0=1, t2=0 gives no alarm from these maps.
		t0Map.putAll(t1Map);
		t0Map.putAll(t2Map);
		for (Map.Entry<String, String> e : t0Map.entrySet()) {
			if ("1".equals(e.getValue())) {
				thr.add(e.getKey());
			}
		}

		// extract view number
		nl = doc.getElementsByTagName("view");
		if (nl.getLength() > 0) {
			Element el = (Element) nl.item(0);
			String viewNoTxt = el.getAttribute("no");
			viewNo = -1;
			try {
				viewNo = Integer.parseInt(viewNoTxt);
			} catch (Exception e) {
				viewNo = -1;
			}
		}

		// extract view specific display names (nm) for network objects and stash in local hashtable
		nl = doc.getElementsByTagName("nm");
		int nmCount = nl.getLength();
		for (int i = 0; i < nmCount; i++) {
			Element el = (Element) nl.item(i);
			String viewTxt = el.getAttribute("v");
			// A non-numeric v or descid throws here and aborts the rest of parsing.
			Integer vInt = Integer.parseInt(viewTxt);
			HashMap<Integer, String> viewSpecificName = viewSpecificNames
					.get(vInt);
			if (viewSpecificName == null) {
				viewSpecificName = new HashMap<Integer, String>();
				viewSpecificNames.put(vInt, viewSpecificName);
			}
			String descid = el.getAttribute("descid");
			Integer descidInt = Integer.parseInt(descid);
			String name = el.getAttribute("name");
			viewSpecificName.put(descidInt, name);
		}

		// extract linkdoc and stash in local hashtable
		nl = doc.getElementsByTagName("linkdoc");
		int linkdocCount = nl.getLength();
		for (int i = 0; i < linkdocCount; i++) {
			Element el = (Element) nl.item(i);
			String descid = el.getAttribute("descid");
			String value = el.getAttribute("value");
			linkdoc.put(descid, value);
		}

		// extract icon and stash in local hashtable
		nl = doc.getElementsByTagName("icon");
		int iconCount = nl.getLength();
		for (int i = 0; i < iconCount; i++) {
			Element el = (Element) nl.item(i);
			String descid = el.getAttribute("descid");
			String name = el.getAttribute("name");
			iconName.put(descid, name);
		}

		// extract thumbnail and stash in local hashtable
		nl = doc.getElementsByTagName("thumb");
		int thumbCount = nl.getLength();
		for (int i = 0; i < thumbCount; i++) {
			Element el = (Element) nl.item(i);
			String descid = el.getAttribute("descid");
			String name = el.getAttribute("name");
			thumbnailName.put(descid, name);
		}

		// extract web link entries, save in local hashtables
		nl = doc.getElementsByTagName("weblink");
		int weblinkCount = nl.getLength();
		for (int i = 0; i < weblinkCount; i++) {
			Element el = (Element) nl.item(i);
			String descid = el.getAttribute("descid");
			String linkTxt = el.getAttribute("link");
			String name = el.getAttribute("name");
			String url = el.getAttribute("url");
			if (linkTxt.equals("1")) {
				weblink1Titles.put(descid, name);
				weblink1Urls.put(descid, url);
			} else if (linkTxt.equals("2")) {
				weblink2Titles.put(descid, name);
				weblink2Urls.put(descid, url);
			}
		}

		// obtain Product key
		nl = doc.getElementsByTagName("pk");
		if (nl.getLength() > 0) {
			Element el = (Element) nl.item(0);
			productKey = el.getAttribute("string");
			if ("1".equals(el.getAttribute("obsoletedPK"))) {
				obsoletedPK = true;
			}
		}

		// check for over-limit
		nl = doc.getElementsByTagName("overlimit");
		if (nl.getLength() > 0) {
			Element el = (Element) nl.item(0);
			overLimit = el.getAttribute("string");
		}

		// check for license class
		nl = doc.getElementsByTagName("licenseclass");
		if (nl.getLength() > 0) {
			Element el = (Element) nl.item(0);
			licenseClass = el.getAttribute("v");
		}

		// check for purchased limits
		nl = doc.getElementsByTagName("license");
		int licenseCount = nl.getLength();
		for (int i = 0; i < licenseCount; i++) {
			Element el = (Element) nl.item(i);
			String val = el.getAttribute("v");
			license.add(val);
		}

		// check for age
		dataAge = 9999;
		nl = doc.getElementsByTagName("age");
		if (nl.getLength() > 0) {
			Element el = (Element) nl.item(0);
			String dataAgeTxt = el.getAttribute("age");
			try {
				dataAge = Integer.parseInt(dataAgeTxt);
			} catch (Exception e) {
				dataAge = 9999;
			}
		}

		// check for online flag
		nl = doc.getElementsByTagName("online");
		if (nl.getLength() > 0) {
			online = true;
		}

		// check for tooltip settings
		nl = doc.getElementsByTagName("tooltip");
		int tooltipCount = nl.getLength();
		for (int i = 0; i < tooltipCount; i++) {
			Element el = (Element) nl.item(i);
			String name = el.getAttribute("name");
			String val = el.getAttribute("value");
			if ("tooltip1".equals(name)) {
				try {
					tooltip1 = Integer.parseInt(val);
				} catch (Exception e) {
				} // ignore
			}
			if ("tooltip2".equals(name)) {
				try {
					tooltip2 = Integer.parseInt(val);
				} catch (Exception e) {
				} // ignore
			}
		}

		// check for supervisor settings
		nl = doc.getElementsByTagName("supervisor");
		if (nl != null) {
			if (nl.getLength() > 0) {
				Element el = (Element) nl.item(0);
				// Any value other than "0" grants supervisor, including a missing attribute.
				supervisor = !el.getAttribute("value").equals("0");
			}
		}

		// recursive process children of devicedesc beginning with root
		root = new Dev();
		// Descid "1" is the root of the topology. processDev throws if it has no devicedesc entry.
		String rootRef = "1";
		// this starts the recursive device and livelink generation process
		processDev(root, rootRef, 0);
		promotePingable(root, new LinkedList<Dev>());

	}

	// ===================================================================================================================
	// recursive promote pingable node to root of subtree
	void promotePingable(Dev dev, LinkedList<Dev> ancestors) {
		// A device reached a second time is reported and skipped, so each device is marked by its
		// first visit only. This also stops the recursion from looping if the links form a cycle.
		if (dev.processedAlready) {
			System.out.println("debug: multiple parents of device "
					+ dev.descid);
			return;
		}
		dev.processedAlready = true;

		// The ancestor stack is only pushed for non-leaf devices. A device's own entry is popped
		// before its own pingable check runs, so the check below walks ancestors only, nearest
		// first.
		if (dev.link.size() > 0) { // not leaf
			ancestors.addFirst(dev);
			for (int i = 0; i < dev.link.size(); i++) {
				Dev child = dev.link.elementAt(i);
				promotePingable(child, ancestors);
			}
			ancestors.removeFirst();
		}
		// Ancestors above a pingable device are marked as promoted up to the first one already
		// marked, where the walk stops. An ancestor without a dotted-quad IPv4 address is then
		// shown as pinging, so a responding device lights up the path above it.
		if (dev.pinging > 0) { // this device is the pingable
			dev.promotedPingable = true;
			ListIterator li = ancestors.listIterator();
			while (li.hasNext()) {
				Dev d = (Dev) li.next();
				// Once an earlier pingable descendant has promoted this ancestor, everything above
				// it was promoted too, so the walk ends here.
				if (d.promotedPingable)
					return;
				d.promotedPingable = true;
				if (d.primaryIp == null
						|| !d.primaryIp.matches("\\d+\\.\\d+\\.\\d+\\.\\d+"))
					d.pinging = 1;
			}
		}
	}

	// ===================================================================================================================
	// recursive process Dev entities
	private void processDev(Dev dev, String devRef, int port) {
		dev.descid = -1;
		try {
			dev.descid = Integer.parseInt(devRef);
		} catch (NumberFormatException e) {
		}

		// get devicedesc entry
		Element el = devicedesc.get(devRef);
		// Throws NullPointerException if the reference has no devicedesc entry. Callers only
		// recurse on references found in devicedesc, but the root reference "1" is not checked.
		dev.name = el.getAttribute("name");
		try {
			dev.verified = Integer.parseInt(el.getAttribute("verified"));
		} catch (NumberFormatException e) {
		}
		try {
			dev.isportopen = Integer.parseInt(el.getAttribute("isportopen"));
		} catch (NumberFormatException e) {
		}
		try {
			dev.isWireless = Integer.parseInt(el.getAttribute("iswireless"));
		} catch (NumberFormatException e) {
		}
		// dev.primaryIp will be set on behalf of first ifdesc encountered
		dev.linkPort = port;
		if (thr.contains(devRef)) {
			dev.thrAlarm = 1;
		}

		// get children of this device
		Vector childRefs = children.get(devRef);
		if (childRefs != null) {
			for (int i = 0; i < childRefs.size(); i++) {
				String chref = (String) childRefs.get(i);
				boolean suppressMe = false;

				// Check for n or h parameters that suppress elements of the top-level topology
				if (dev.descid == 1) {
					// The "n" and "h" lists apply only to the children of the root device. They
					// match the child's index in the root's children list, not its descid.
					// Example: n=0,2 keeps the first and third children. When "n" is present, "h"
					// is ignored.
					String displayNets = props.get("n");
					String hiddenNets = props.get("h");
					if (displayNets != null) {
						// check whitelist of network numbers to be displayed
						suppressMe = true;
						String[] netNumber = displayNets.split(",");
						for (int j = 0; j < netNumber.length; j++) { // check to see if current item is in the white list
							if (netNumber[j].equals(Integer.toString(i))) {
								suppressMe = false;
								break;
							}
						}
					} else if (hiddenNets != null) {
						// check list of network numbers to be hidden
						String[] netNumber = hiddenNets.split(",");
						for (int j = 0; j < netNumber.length; j++) { // check to see if current item is in the black list
							if (netNumber[j].equals(Integer.toString(i))) {
								suppressMe = true;
								break;
							}
						}
					}
				}

				// Suppression only blocks the child being a device. Interface and port entries
				// with the same reference are still processed below.
				if (!suppressMe) {
					if (devicedesc.containsKey(chref)) {
						Dev chDev = new Dev();
						processDev(chDev, chref, 0);
						devAdd(dev, chDev);
					}
				}

				if (ifdesc.containsKey(chref)) {
					Element ifel = ifdesc.get(chref);
					String pingtime = ifel.getAttribute("pingtime");
					String ifwaspinged = ifel.getAttribute("ifwaspinged");
					// The device counts as pinging when the pingtime text is shorter than six
					// characters and the interface was not reported as unpinged. An empty pingtime
					// with no ifwaspinged attribute also passes.
					if (pingtime.length() < 6 && !ifwaspinged.equals("0")) {
						dev.pinging = 1;
					}
					// set dev.primaryIp on behalf of first ifdesc encountered,
					// to be displayed left of device icon
					// Record any secondary IP
					String ip = ifel.getAttribute("ipaddress");
					// The first interface in children order becomes the primary address, and later
					// ones go to auxIp. Changing the desclink order therefore changes the address
					// shown.
					if (dev.primaryIp == null) {
						dev.primaryIp = ip;
					} else {
						dev.auxIp.add(ip);
					}

					// get devices that have this IF device as a parent
					Vector grchrefs = children.get(chref);
					if (grchrefs != null) {
						Enumeration grchrefEnum = grchrefs.elements();
						while (grchrefEnum.hasMoreElements()) {
							String grchref = (String) grchrefEnum.nextElement();
							if (devicedesc.containsKey(grchref)) {
								Dev chDev = new Dev();
								processDev(chDev, grchref, 0); // recursion
								// insert into this device's link list
								devAdd(dev, chDev);
							}
						}
					}
				}

				if (portdesc.containsKey(chref)) {
					Element portEl = portdesc.get(chref);
					// A missing or unparsable port number leaves -1. This value then becomes the
					// uplink port or the linkPort of devices behind the port.
					int thisPort = -1;
					try {
						String portTxt = portEl.getAttribute("portno");
						thisPort = Integer.parseInt(portTxt);
					} catch (NumberFormatException e) {
					}
					String isUplink = portEl.getAttribute("isuplinkport");
					if (isUplink.equals("1"))
						dev.uplinkPort = thisPort;
					// get devices that have this port as a parent
					Vector grchrefs = children.get(chref);
					if (grchrefs != null) {
						Enumeration grchrefEnum = grchrefs.elements();
						while (grchrefEnum.hasMoreElements()) {
							String grchref = (String) grchrefEnum.nextElement();
							if (devicedesc.containsKey(grchref)) {
								Dev chDev = new Dev();
								processDev(chDev, grchref, thisPort); // recursion
								// insert into this device's link list
								devAdd(dev, chDev);
							}
						}
					}
				}

			}
		} // if children...
	} // processDev()

	// ===================================================================================================================
	// add device child to device parent in link list
	private void devAdd(Dev p, Dev c) {
		// look for proper position in list according to port number and descid
		int pos;
		// The insertion position is found before the filters below. The list stays sorted by
		// linkPort, then descid, and equal keys go after existing ones.
		for (pos = 0; pos < p.link.size(); pos++) {
			Dev existingDev = p.link.elementAt(pos);
			if (existingDev.linkPort > c.linkPort) {
				break;
			}
			if ((existingDev.linkPort == c.linkPort)
					&& (existingDev.descid > c.descid)) {
				break;
			}
		}
		// Children with no IP, an empty IP, or an unresolved IP and no children of their own are
		// dropped. Their own subtrees were already built and are discarded with them.
		if (c.primaryIp == null)
			return; // suppress certain devices with no IP
		if (c.primaryIp.equals(""))
			return; // ditto
		if (c.primaryIp.equals("Unresolved") && (c.link.size() == 0))
			return; // ditto
		p.link.insertElementAt(c, pos);
	}

	// ===============================================================================
	// mutate topology to match processed UD topology
	void mutate(IVueIf ivue) {
		ivue.getRoot().descid = 1;
		ivue.setUdNames(udnames);
		ivue.setSupervisorFlag(supervisor);

		Map<String, String> compressMap = null;

		if (!ivue.getPreCollapseComplete()) {
			// process properties into the compress map
			compressMap = new HashMap<String, String>();
			String depthTxt = ivue.getProperties().getProperty("depth");
			if (depthTxt != null) {
				compressMap.put("depth", depthTxt);
			}
		}

		// Returns true if any level's children had to be rebuilt. Only then does the model get a
		// structure-change notice.
		boolean structureChanged = syncNode(ivue, root, ivue.getRoot(),
				ivue.getModel(), false, 0, compressMap);
		if (structureChanged) {
			ivue.getModel().nodeStructureChanged(ivue.getRoot());
			ivue.getStPanel().repaintAll();
		}
		// A view element without a number keeps the tree's current view.
		if (viewNo < 0)
			viewNo = ivue.getRoot().getView();
		ivue.getRoot().setView(viewNo);
		ivue.getStPanel().ivueBase.setCaption(
				ivue.getStPanel().viewNames[viewNo]);
		ivue.getStPanel().repaintAll();
		ivue.setUdNames(udnames); // refresh udNames hashtable
	}

	// ...............................................................................
	// recursive synchronize tree
	private boolean syncNode(IVueIf ivue, Dev dev, IVSTNode treeNode,
			StdTreeDataModel model, boolean wireless, int depth,
			Map<String, String> compressMap) {
		// collapse nodes at or below the requested depth
		if (compressMap != null) {
			String depthTxt = compressMap.get("depth");
			int maxDepth = Integer.MAX_VALUE;
			try {
				maxDepth = Integer.parseInt(depthTxt);
			} catch (Exception e) {
				maxDepth = Integer.MAX_VALUE;
			}
			// Depth counts from the root at 0, so depth=1 collapses every child of the root.
			if (depth >= maxDepth) {
				System.out.println("debug: pre-collapsing node "
						+ dev.primaryIp);
				ivue.getStarTree().setExpanded(treeNode.getLink(), false);
			}
		}

		// set descid, name and IP address in treeNode
		if (treeNode.descid == 1) {
			// special case root of topology
			treeNode.setViewText(0, "Scanner");
			treeNode.setViewText(1, "Scanner");
			treeNode.setViewText(2, "Scanner");
			treeNode.setViewText(3, "Scanner");
			treeNode.setViewText(4, "Scanner");
			treeNode.setViewText(5, "Scanner");
		} else {
			treeNode.setViewText(0, dev.name);
			treeNode.setViewText(1, dev.primaryIp);
			// Each view number that has any names gets its text cleared for nodes without a name
			// in that view. This keeps stale names from a previous refresh from staying visible.
			for (int v : viewSpecificNames.keySet()) {
				HashMap<Integer, String> viewSpecificName = viewSpecificNames
						.get(v);
				String vsName = null;
				if (viewSpecificName != null) {
					vsName = viewSpecificName.get(treeNode.descid);
				}
				if (vsName != null) {
					treeNode.setViewText(v, vsName);
				} else {
					treeNode.setViewText(v, "");
				}
			}
			// set linkdoc text, iconName/icon and thumbnailName/thumbnail in treeNode from saved
			// parsed scanner document settings
			String thisLinkdoc = linkdoc.get("" + treeNode.descid);
			if (thisLinkdoc == null)
				thisLinkdoc = "";
			treeNode.setLinkdocText(thisLinkdoc);

			String thisIconName = iconName.get("" + treeNode.descid);
			String thisThumbnailName = thumbnailName.get(""
					+ treeNode.descid);

			String currentIconName = treeNode.getIconName();
			String currentThumbnailName = treeNode.getThumbnailName();

			// Icon and thumbnail images are reloaded only when the name changes, so repeated
			// refreshes do not fetch them again. A removed name clears both the name and the
			// image.
			if (thisIconName == null) {
				if (currentIconName != null) {
					treeNode.setIconName(null);
					treeNode.setIcon(null);
				}
			} else if (!thisIconName.equals(currentIconName)) {
				treeNode.setIconName(thisIconName);
				try {
					URL url = new URL(urlTxt);
					// The path is absolute, so it replaces the path of urlTxt and keeps only its
					// scheme, host and port.
					URL iconUrl = new URL(url, "/intravue/images/" + thisIconName);
					Image image = Toolkit.getDefaultToolkit().getImage(iconUrl);
					treeNode.setIcon(image);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (thisThumbnailName == null) {
				if (currentThumbnailName != null) {
					treeNode.setThumbnailName(null);
					treeNode.setThumbnail(null);
				}
			} else if (!thisThumbnailName.equals(currentThumbnailName)) {
				treeNode.setThumbnailName(thisThumbnailName);
				try {
					URL url = new URL(urlTxt);
					URL thumbnailUrl = new URL(url, "/intravue/images/" + thisThumbnailName);
					Image image = Toolkit.getDefaultToolkit().getImage(thumbnailUrl);
					treeNode.setThumbnail(image);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// set port numbers in treeNode
			treeNode.setPorts(dev.linkPort, dev.uplinkPort);
			// set colors in treeNode
			Color devColor = IVSTNode.nodeUnverifiedColor;
			if (dev.verified != 0)
				devColor = IVSTNode.nodeVerifiedColor;
			// Throws if primaryIp is null. devAdd never links such a device, but syncNode relies
			// on that.
			if (dev.primaryIp.contains("-"))
				devColor = IVSTNode.nodeGhostColor;
			Color snmpColor = Color.BLACK; // no SNMP port defined
			if (dev.isportopen == 1)
				snmpColor = Color.RED; // red if port defined but not
			// open
			else if (dev.isportopen == 3)
				snmpColor = Color.GREEN; // green means port defined and is open
			Color linkColor = Color.RED;
			if (dev.pinging > 0) {
				linkColor = Color.GREEN;
				if (dev.thrAlarm > 0) {
					linkColor = Color.YELLOW;
				}
			} else if (dev.primaryIp.startsWith("N/A")) {
				// means ip address cannot be determined so do not mark as down
				linkColor = Color.BLACK;

			}
			treeNode.setColors(devColor, snmpColor, linkColor);
			// set link style in treeNode link
			int linkStyle = wireless ? 2 : 0; // style 2 for wireless links
			((StdLink) (treeNode.getLink())).setLinkStyle(linkStyle);
		} // end of setting properties in treeNode except children

		// compare dev.children to treeNode children
		int devChildCount = dev.link.size();
		int nodeChildCount = treeNode.getChildCount();
		boolean bad = true; // assume mismatch
		// Children are compared only by count and descid in order. Any difference rebuilds all
		// children with fresh nodes, which the recursion below then fills in.
		if (devChildCount == nodeChildCount) {
			bad = false;
			for (int i = 0; i < devChildCount; i++) {
				Dev devch = dev.link.elementAt(i);
				int descid1 = devch.descid;
				IVSTNode nodech = (IVSTNode) treeNode.getChildAt(i);
				int descid2 = nodech.descid;
				if (descid1 != descid2) {
					bad = true;
					break;
				}
			}
		}

		if (bad) { // rebuild if mismatch detected
			treeNode.removeAllChildren();
			// add child nodes with their descid numbers
			for (int i = 0; i < devChildCount; i++) {
				Dev devch = dev.link.elementAt(i);
				IVSTNode nodech = new IVSTNode("");
				nodech.descid = devch.descid;
				nodech.setView(treeNode.getView());
				model.insertChildAt(treeNode, nodech, i);
			}
		}

		// links below a wireless device are drawn as wireless
		if (dev.isWireless > 0)
			wireless = true;
		else
			wireless = false;
		for (int i = 0; i < devChildCount; i++) { // recurse on all children whether bad or
			// not
			Dev devch = dev.link.elementAt(i);
			IVSTNode nodech = (IVSTNode) treeNode.getChildAt(i);
			// recursion
			bad |= syncNode(ivue, devch, nodech, model, wireless, depth + 1,
					compressMap);
		}
		return bad;
	}

	// ===============================================================================
	// Retrieve weblinks, empty list if no weblinks
	public ArrayList<String[]> getWebLinks(int descid) {
		String descidTxt = "" + descid;
		ArrayList<String[]> r = new ArrayList<String[]>();

		String title = weblink1Titles.get(descidTxt);
		String url = weblink1Urls.get(descidTxt);
		// An entry is added only when a title exists. The url may be null if the weblink had no
		// url attribute.
		if (title != null) {
			String[] s = new String[2];
			s[0] = title;
			s[1] = url;
			r.add(s);
		}

		title = weblink2Titles.get(descidTxt);
		url = weblink2Urls.get(descidTxt);
		if (title != null) {
			String[] s = new String[2];
			s[0] = title;
			s[1] = url;
			r.add(s);
		}

		return r;
	}

	// ===============================================================================
	// set properties from external caller, overwriting existing entries
	public void setProperties(Properties prop) {
		Enumeration keys = prop.propertyNames();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			String val = prop.getProperty(key);
			this.props.put(key, val);
		}
	}

	// ===============================================================================
	// public method to construct ip list for devices
	public List<Ip> getIPListForDescid(int descid) {
		List<Ip> ipList = new ArrayList<Ip>();
		String devDescidTxt = Integer.toString(descid);
		// Only direct interface children are listed. Entries whose ifdesc is missing are skipped,
		// and the result is sorted using the Ip ordering.
		Vector<String> childDescidVec = children.get(devDescidTxt);
		if (childDescidVec == null)
			return ipList;
		for (String childDescidTxt : childDescidVec) {
			Element ifDescEl = ifdesc.get(childDescidTxt);
			if (ifDescEl == null)
				continue;
			String ipTxt = ifDescEl.getAttribute("ipaddress");
			if (ipTxt == null)
				continue;
			Ip ip = Ip.createIp(ipTxt);
			ipList.add(ip);
		}
		// sort ip's in list
		Collections.sort(ipList);
		return ipList;
	}

	// ===============================================================================
	// main for testing
	public static void main(String[] args) {
		ProcessTopology p = new ProcessTopology(
				"http://127.0.0.1:8080/iv2/main");
		// The constructor has already read once, so this call reads and parses a second time.
		p.readURL();
	}
	// end ProcessTopology
}
