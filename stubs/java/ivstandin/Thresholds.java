package ivstandin;

import static ivstandin.StandinServer.*;

import java.sql.SQLException;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import org.welnozo.util.MysqlConnection;

/**
 * Stands in for the monitoring server's link-threshold servlets: GET and POST /iv2/jalveno (the thresholds and
 * samples of the link above a device; storing its thresholds), GET /iv2/list (each device with its parent) and
 * /ivConfig/ivConfig?getData=thresholdDebugStates. The scanner that takes the samples is not rebuilt: thresholds,
 * samples and the alarm state are the stand-in's tables threshold and threshsample (stubs/sql/standin.sql).
 */
class Thresholds {

	/** Joins to device d the link above it: the device above is IFNULL(u.Parent, l.Parent), its port pp. */
	static final String ABOVE = " LEFT JOIN desclink l ON l.Child = d.DescId LEFT JOIN devicedesc ld ON ld.DescId = l.Parent"
			+ " LEFT JOIN desclink u ON ld.DescId IS NULL AND u.Child = l.Parent LEFT JOIN portdesc pp ON pp.DescId = l.Parent";

	/** The address of a device: that of its first interface, "" if it has none. */
	static String ip(String descid) {
		return "IFNULL((SELECT i.IpAddress FROM desclink k JOIN ifdesc i ON i.DescId = k.Child WHERE k.Parent = " + descid
				+ " ORDER BY k.Child LIMIT 1), '')";
	}

	static Document get(MysqlConnection db, String path, Map<String, String> q) throws SQLException {
		if (path.equals("/iv2/jalveno"))
			return link(db, Integer.parseInt(q.get("uid")), Integer.parseInt(q.get("interval")), !"0".equals(q.get("fill")),
					"1".equals(q.get("pk")));
		Document d = null;
		if (path.equals("/iv2/list")) {
			d = doc("list");
			rows(db, d.getDocumentElement(), "node", "SELECT d.DescId id_c, " + ip("d.DescId") + " childip, IFNULL(u.Parent,"
					+ " IFNULL(l.Parent, 0)) id_p, IFNULL((SELECT p.PortNo FROM desclink k JOIN portdesc p ON p.DescId = k.Child"
					+ " WHERE k.Parent = d.DescId AND p.IsUplinkPort = 1 LIMIT 1), 0) uplink FROM devicedesc d" + ABOVE
					+ " ORDER BY d.DescId");
		} else if (path.equals("/ivConfig/ivConfig") && "thresholdDebugStates".equals(q.get("getData"))) {
			d = doc("states");
			rows(db, d.getDocumentElement(), "state", "SELECT SUBSTRING(name, 11) name, value FROM setting"
					+ " WHERE name LIKE 'threshold.%' ORDER BY name");
		}
		return d;
	}

	/**
	 * The link above device uid: its ping and bandwidth thresholds with one sample per grid slot of the interval
	 * (minutes), averaged or peaked, for the 180 slots up to the scanner's newest sample; without fill only the slots
	 * that have samples. The current values are those of the last slot given.
	 */
	static Document link(MysqlConnection db, int uid, int interval, boolean fill, boolean peak) throws SQLException {
		Document d = doc("jalveno");
		Element r = d.getDocumentElement();
		int newest = ints(db, "SELECT IFNULL(MAX(SampleNo), 0) FROM threshsample").get(0);
		int first = (newest / interval - 179) * interval;
		add(r, "maxsampleno", "maxsampleno", "" + newest);
		String f = peak ? "MAX" : "AVG";
		String[] kinds = { "ping", "bw" };
		for (int t = 0; t < kinds.length; t++) {
			rows(db, r, kinds[t], "SELECT ThreshId, Enabled, V1Thr, V2Thr FROM threshold WHERE DescId = ? AND Type = ?", uid, t);
			NodeList th = r.getElementsByTagName(kinds[t]);
			if (th.getLength() == 0) continue;
			rows(db, r, kinds[t] + "sample", "SELECT g.n sampleno, IFNULL(s.v1, 0) v1, IFNULL(s.v2, 0) v2 FROM (SELECT ? + seq * ? n"
					+ " FROM seq_0_to_179) g LEFT JOIN (SELECT FLOOR(SampleNo / ?) * ? b, " + f + "(V1) v1, " + f + "(V2) v2 FROM"
					+ " threshsample WHERE ThreshId = ? AND SampleNo >= ? GROUP BY b) s ON s.b = g.n WHERE ? OR s.b IS NOT NULL"
					+ " ORDER BY g.n", first, interval, interval, interval, ((Element) th.item(0)).getAttribute("threshid"), first, fill);
			NodeList s = r.getElementsByTagName(kinds[t] + "sample");
			Element now = s.getLength() > 0 ? (Element) s.item(s.getLength() - 1) : null;
			attrs((Element) th.item(0), "v1", now == null ? "0" : now.getAttribute("v1"), "v2", now == null ? "0" : now.getAttribute("v2"));
		}
		rows(db, r, "link", "SELECT CONCAT(p.Name, ' ', " + ip("p.DescId") + ", IFNULL(CONCAT(' port ', pp.PortNo), '')) parent,"
				+ " CONCAT(d.Name, ' ', " + ip("d.DescId") + ") child FROM devicedesc d" + ABOVE
				+ " JOIN devicedesc p ON p.DescId = IFNULL(u.Parent, l.Parent) WHERE d.DescId = ?", uid);
		return d;
	}

	/** POST <updatethreshold>: stores the link's thresholds (ping in microseconds) and whether each is enabled. */
	static Document store(MysqlConnection db, Element e) throws SQLException {
		int uid = Integer.parseInt(e.getAttribute("uid"));
		String sql = "UPDATE threshold SET Enabled = ?, V1Thr = ?, V2Thr = ? WHERE ThreshId = ? AND DescId = ?";
		int n = update(db, sql, Integer.parseInt(e.getAttribute("pingenable")), Double.parseDouble(e.getAttribute("pthr")),
				Double.parseDouble(e.getAttribute("pfthr")), Integer.parseInt(e.getAttribute("pingthreshid")), uid)
				+ update(db, sql, Integer.parseInt(e.getAttribute("bwenable")), Double.parseDouble(e.getAttribute("rthr")),
						Double.parseDouble(e.getAttribute("xthr")), Integer.parseInt(e.getAttribute("bwthreshid")), uid);
		Document d = doc("updatethreshold");
		attrs(d.getDocumentElement(), "result", "ok", "updated", "" + n);
		return d;
	}
}
