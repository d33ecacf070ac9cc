package ivstandin;

import static ivstandin.StandinServer.*;

import java.io.File;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import org.welnozo.util.MysqlConnection;

/**
 * Stands in for the server's per-device configuration servlet (/iv2/config?uid=N, POST <config>) and for the parts
 * of /ivConfig/ivConfig that the device panels use: POST <AddEvent> and POST <DirImageQuery> (systemInfo: SystemConfig).
 * A device's name, category, verified and wireless flags live in devicedesc, its address in its first interface's
 * ifdesc row, every other key in devconfig (which the topology reply reads for nm, icon, thumb and weblink).
 */
public class DeviceSettings {

	/** The config keys kept in devicedesc, with their columns. */
	static final Map<String, String> COLUMNS = new LinkedHashMap<String, String>();
	static {
		COLUMNS.put("devicename", "Name");
		COLUMNS.put("category", "category");
		COLUMNS.put("verified", "Verified");
		COLUMNS.put("iswireless", "IsWireless");
	}

	static List<String> keys() {
		List<String> k = new ArrayList<String>(Arrays.asList("ipaddress", "macaddress", "devicename", "location",
				"snmpCommunity", "category", "categoryName", "autoconnect", "autobootp", "iswireless", "sendalarms",
				"sendtodefaultuser", "verified", "scanHub", "isNAT", "alarmemailaddress", "critical", "snmpSuppress",
				"macOverride"));
		for (int v = 0; v <= 8; v++) {
			if (v >= 3) k.add("viewname" + v);
			for (String s : new String[] { "web1url", "web1title", "web2url", "web2title", "icon", "thumbnail" })
				k.add(s + v);
		}
		return k;
	}

	/** GET /iv2/config?uid=N (also with propsonly=1). */
	static Document get(MysqlConnection db, Map<String, String> q) throws SQLException {
		int uid = Integer.parseInt(q.get("uid"));
		Map<String, String> v = new LinkedHashMap<String, String>();
		for (String k : keys()) v.put(k, "");
		PreparedStatement ps = prepare(db, "SELECT name, value FROM devconfig WHERE DescId = ?", uid);
		ResultSet rs = ps.executeQuery();
		while (rs.next()) v.put(rs.getString(1), rs.getString(2));
		ps.close();
		ps = prepare(db, "SELECT d.Name devicename, d.category, COALESCE(c.name, '') categoryName, d.Verified verified,"
				+ " d.IsWireless iswireless, i.IpAddress ipaddress, i.MacAddress macaddress FROM devicedesc d"
				+ " LEFT JOIN category c ON c.id = d.category"
				+ " LEFT JOIN ifdesc i ON i.DescId = (SELECT MIN(l.Child) FROM desclink l JOIN ifdesc f ON f.DescId = l.Child"
				+ " WHERE l.Parent = d.DescId) WHERE d.DescId = ?", uid);
		rs = ps.executeQuery();
		ResultSetMetaData md = rs.getMetaData();
		if (rs.next())
			for (int c = 1; c <= md.getColumnCount(); c++)
				v.put(md.getColumnLabel(c), rs.getString(c) == null ? "" : rs.getString(c));
		ps.close();
		Document d = doc("config");
		for (Map.Entry<String, String> e : v.entrySet())
			add(d.getDocumentElement(), "p", "name", e.getKey(), "value", e.getValue());
		rows(db, d.getDocumentElement(), "c", "SELECT id n, name v FROM category ORDER BY id");
		return d;
	}

	/** POST <config>, <AddEvent> and <DirImageQuery>. */
	static Document post(MysqlConnection db, Element req) throws SQLException {
		String op = req.getTagName();
		Document d = doc(op);
		Element r = d.getDocumentElement();
		if (op.equals("AddEvent")) {
			update(db, "INSERT INTO event (DescId, Occurred, IpAddress, Description, Type) VALUES (?, NOW(), ?, ?, ?)",
					Integer.parseInt(req.getAttribute("descid")), req.getAttribute("ipaddress"),
					req.getAttribute("description"), Integer.parseInt(req.getAttribute("type")));
		} else if (op.equals("DirImageQuery")) {
			NodeList dirs = req.getElementsByTagName("Dir");
			File dir = new File(images, dirs.getLength() > 0 ? ((Element) dirs.item(0)).getAttribute("name") : ".");
			String[] names = dir.list();
			r.setAttribute("error", names == null ? "no folder " + dir : "");
			if (names != null) {
				Arrays.sort(names);
				for (String n : names)
					if (n.toLowerCase().matches(".*\\.(gif|jpg|png)")) add(r, "file", "name", n);
			}
			return d;
		} else {
			NodeList ps = req.getElementsByTagName("p");
			Map<String, String> v = new LinkedHashMap<String, String>();
			for (int i = 0; i < ps.getLength(); i++)
				v.put(((Element) ps.item(i)).getAttribute("name"), ((Element) ps.item(i)).getAttribute("value"));
			int uid = Integer.parseInt(v.remove("uid"));
			for (Map.Entry<String, String> e : v.entrySet()) {
				if (COLUMNS.containsKey(e.getKey()))
					update(db, "UPDATE devicedesc SET " + COLUMNS.get(e.getKey()) + " = ? WHERE DescId = ?", e.getValue(), uid);
				else
					update(db, "INSERT INTO devconfig (DescId, name, value) VALUES (?, ?, ?) ON DUPLICATE KEY UPDATE value = VALUES(value)",
							uid, e.getKey(), e.getValue());
			}
		}
		r.setAttribute("result", "ok");
		return d;
	}
}
