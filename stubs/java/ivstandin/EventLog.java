package ivstandin;

import static ivstandin.StandinServer.*;

import Util.XmlUtil;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import org.welnozo.util.DeviceInfo;
import org.welnozo.util.MysqlConnection;
import org.welnozo.util.ParentChildInfo;

/**
 * Stands in for the server's event log and search servlets: the event query the event log panel
 * posts, the event feed of EventVue (/iv2/event), the devices (built by the project's ParentChildInfo), the
 * event log's debug states (setting rows) and the device search.
 */
class EventLog {

	/** The Filter attributes of an event query and the events each one lets through. */
	static final String[][] TYPES = { { "threshold", "Type = 3" },
			{ "connection", "Type = 2 AND Description NOT LIKE '%moved%'" },
			{ "location", "Type = 2 AND Description LIKE '%moved%'" }, { "traps", "Type = 4" },
			{ "admin", "Type IN (0, 1)" } };

	static boolean serves(String path, Map<String, String> q) {
		return path.equals("/iv2/event") || path.equals("/ivConfig/ivConfig") && (q.containsKey("search")
				|| Arrays.asList("deviceInfo", "eventlogDebugStates").contains(q.get("getData")));
	}

	static Document get(MysqlConnection db, String path, Map<String, String> q) throws SQLException {
		if (path.equals("/iv2/event")) {
			Document d = doc("events");
			rows(db, d.getDocumentElement(), "event", "SELECT EventId eventid, Occurred occurred, IpAddress ipaddress,"
					+ " Description description FROM event WHERE EventId > ? ORDER BY EventId DESC",
					Integer.parseInt(q.get("eventid")));
			return d;
		}
		if (q.containsKey("search")) return search(db, q.get("search"), q.get("type"));
		String data = q.get("getData");
		if (data.equals("eventlogDebugStates")) {
			Document d = doc("states");
			rows(db, d.getDocumentElement(), "state", "SELECT name, value FROM setting WHERE name = 'debug.eventlog'");
			return d;
		}
		Document d = doc("ivConfig");
		Element r = d.getDocumentElement();
		ParentChildInfo pci = new ParentChildInfo();
		pci.updateTables();
		devices(r, "device", pci.getIpInfo());
		devices(r, "ghost", pci.getGhostNodeInfo());
		return d;
	}

	static void devices(Element r, String tag, Hashtable<?, ?> table) {
		for (Object o : table.values()) {
			DeviceInfo i = (DeviceInfo) o;
			add(r, tag, "uid", "" + i.descid, "ip", i.ipAddress, "cat", "" + i.category, "name", i.name,
					"parentId", "" + i.parentId, "networkId", "" + i.networkId);
		}
	}

	/**
	 * One result per interface of a device: by IP (* and ? wildcards), by MAC (hex digits, any
	 * separators) or by text in the device's name, location or user-defined view names.
	 */
	static Document search(MysqlConnection db, String text, String type) throws SQLException {
		StringBuilder sql = new StringBuilder("SELECT d.DescId descid, i.IpAddress ip, i.MacAddress mac, d.Name name");
		for (int k = 0; k < 7; k++)
			sql.append(", COALESCE((SELECT value FROM devconfig c WHERE c.DescId = d.DescId AND c.name = '")
					.append(k == 0 ? "location" : "viewname" + (k + 2)).append("'), '') ").append(k == 0 ? "location" : "ud" + k);
		sql.append(" FROM devicedesc d JOIN desclink l ON l.Parent = d.DescId JOIN ifdesc i ON i.DescId = l.Child HAVING ");
		String like;
		if ("ip".equals(type)) {
			sql.append("ip LIKE ?");
			like = text.replace('*', '%').replace('?', '_');
		} else if ("mac".equals(type)) {
			sql.append("REPLACE(REPLACE(UPPER(mac), ':', ''), '-', '') LIKE ?");
			like = "%" + text + "%";
		} else {
			// The text arrives XML-escaped.
			sql.append("CONCAT_WS(CHAR(10), name, location, ud1, ud2, ud3, ud4, ud5, ud6) LIKE ?");
			like = "%" + XmlUtil.stringToDom("<t v=\"" + text + "\"/>").getDocumentElement().getAttribute("v") + "%";
		}
		Document d = doc("search");
		rows(db, d.getDocumentElement(), "result", sql + " ORDER BY descid, ip", like);
		return d;
	}

	/**
	 * The events the query selects, in its order and at most its limit: ASC after Start@id (and at or
	 * after SelectBy@start), DESC before them.
	 */
	static Document eventQuery(MysqlConnection db, Element q) throws SQLException {
		boolean asc = !"DESC".equals(attr(q, "Order", "type"));
		StringBuilder where = new StringBuilder(asc ? "WHERE EventId > ?" : "WHERE EventId < ?");
		List<Object> args = new ArrayList<Object>();
		args.add(Integer.parseInt(attr(q, "Start", "id")));
		if (!"true".equals(attr(q, "Filter", "all"))) {
			where.append(" AND (FALSE");
			for (String[] t : TYPES)
				if ("true".equals(attr(q, "Filter", t[0]))) where.append(" OR (").append(t[1]).append(")");
			where.append(")");
		}
		String start = attr(q, "SelectBy", "start");
		if (!start.isEmpty()) {
			where.append(asc ? " AND Occurred >= ?" : " AND Occurred < ?");
			args.add(Timestamp.valueOf(start));
		}
		if (q.getElementsByTagName("IPlist").getLength() > 0) {
			where.append(" AND DescId IN (NULL");
			NodeList ids = q.getElementsByTagName("devid");
			for (int i = 0; i < ids.getLength(); i++) {
				where.append(", ?");
				args.add(Integer.parseInt(((Element) ids.item(i)).getAttribute("uid")));
			}
			where.append(")");
		}
		String text = attr(q, "TextSearch", "text");
		if (!text.isEmpty()) {
			where.append(" AND (FALSE");
			for (String t : text.split(",")) {
				where.append(" OR Description LIKE ?");
				args.add("%" + t.trim() + "%");
			}
			where.append(")");
		}
		args.add(Integer.parseInt(attr(q, "Order", "limit")));
		Document d = doc("EventQuery");
		Element r = d.getDocumentElement();
		r.setAttribute("error", "");
		Element count = add(r, "Events");
		rows(db, r, "event", "SELECT EventId id, Type type, Occurred date, UNIX_TIMESTAMP(Occurred) * 1000 timestamp,"
				+ " IpAddress ip, Description `desc`, DescId descid FROM event " + where + " ORDER BY EventId "
				+ (asc ? "ASC" : "DESC") + " LIMIT ?", args.toArray());
		NodeList nl = r.getElementsByTagName("event");
		attrs(count, "count", "" + nl.getLength(), "lastId",
				nl.getLength() == 0 ? "" + args.get(0) : ((Element) nl.item(nl.getLength() - 1)).getAttribute("id"));
		return d;
	}

	/** An attribute of the first element tag in the query; "" when either is missing. */
	static String attr(Element q, String tag, String name) {
		NodeList nl = q.getElementsByTagName(tag);
		return nl.getLength() == 0 ? "" : ((Element) nl.item(0)).getAttribute(name);
	}
}
