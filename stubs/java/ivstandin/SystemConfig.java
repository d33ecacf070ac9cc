package ivstandin;

import static ivstandin.StandinServer.*;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import org.welnozo.util.AdminVerifyAllDevices;
import org.welnozo.util.IntravueBackup;
import org.welnozo.util.MysqlConnection;

import Util.XmlUtil;

/**
 * Stand-in for the server's system configuration servlet (/ivConfig/ivConfig, used by popup 4,
 * SysConfigPanel, and the tree's Backup menu): the settings, networks and scan ranges, and the
 * database tasks. Saving goes through the project's IntravueBackup.doDatabaseSave; a restore loads
 * the saved file with the mariadb client, and the file "clean_db" empties every table and refills
 * the stand-in's defaults from stubs/sql/standin.sql. A restore stops the scanner (setting online
 * 0) until start_scanner. Admin Verify ALL is the project's AdminVerifyAllDevices.doVerify. No mail
 * server runs here: a test email is only recorded as an event.
 */
class SystemConfig {

	static final String EMAIL = "'sendAlarms', 'emailAuthentication', 'sendEmailDelayTime', 'emailAddress',"
			+ " 'emailServer', 'ReplyTo', 'smtpPassword', 'smtpUser'";
	static final String USER = System.getProperty("mysql.user", "intravue");
	static final String PASSWORD = System.getProperty("mysql.password", "intravue");

	/** The database tasks by number: null while busy, then "ok" or the error. */
	static final Map<Integer, String> tasks = Collections.synchronizedMap(new HashMap<Integer, String>());
	static int lastTask;

	/** Whether the GET request is one of those served here. */
	static boolean serves(Map<String, String> q) {
		return q.containsKey("saveDb") || String.valueOf(q.get("getData")).matches("systemConfigDebugStates|systemInfo|networkInfo")
				|| String.valueOf(q.get("action")).matches("checkFileTask|start_scanner|verifyAll|send_test_email");
	}

	static Document get(MysqlConnection db, Map<String, String> q) throws Exception {
		String data = String.valueOf(q.get("getData")), action = String.valueOf(q.get("action"));
		if (data.equals("systemConfigDebugStates")) {
			Document d = doc("states");
			rows(db, d.getDocumentElement(), "state", "SELECT SUBSTRING_INDEX(name, '.', -1) name, value FROM setting"
					+ " WHERE name LIKE 'systemConfigDebug.%'");
			return d;
		}
		if (data.equals("systemInfo")) return systemInfo(db);
		if (data.equals("networkInfo")) return networkInfo(db);
		if (q.containsKey("saveDb")) {
			// The Backup menu: a dump named by its type and time in the backup directory.
			String file = new File(setting(db, "backupLocation"), q.get("type") + "_"
					+ new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".dmp").getPath();
			String result = save(file);
			Document d = doc("results");
			attrs(d.getDocumentElement(), result.equals("ok") ? "file" : "error", result.equals("ok") ? file : result);
			return d;
		}
		Document d = doc("ivConfig");
		String result = "ok";
		if (action.equals("checkFileTask")) {
			int no = Integer.parseInt(q.get("taskno"));
			String message = tasks.containsKey(no) ? tasks.get(no) : "no task " + no;
			add(d.getDocumentElement(), "status", "result", message == null ? "busy" : "complete", "message", message == null ? "" : message);
			return d;
		} else if (action.equals("start_scanner")) {
			update(db, "REPLACE INTO setting (name, value) VALUES ('online', '1')");
		} else if (action.equals("verifyAll")) {
			if (!new AdminVerifyAllDevices().doVerify(XmlUtil.stringToDom("<verifyAll/>")))
				result = "a pinged interface's device has no devicedesc row";
		} else if (action.equals("send_test_email")) {
			update(db, "INSERT INTO event (DescId, Occurred, IpAddress, Description, Type) VALUES (1, NOW(), '0.0.0.0', ?, 0)",
					"Test email to " + setting(db, "emailAddress") + " through " + setting(db, "emailServer")
							+ " (stand-in: no mail server, not sent)");
		}
		d.getDocumentElement().setAttribute("result", result);
		return d;
	}

	/**
	 * Every setting but the admin password, the product key and whether it verifies (never: the stand-in cannot check a
	 * key, so it refuses every key), the host's addresses and the database version.
	 */
	static Document systemInfo(MysqlConnection db) throws Exception {
		Document d = doc("systemInfo");
		Element r = d.getDocumentElement();
		rows(db, r, "p", "SELECT name, value FROM setting WHERE name <> 'adminPassword' ORDER BY name");
		String pk = setting(db, "productKey");
		add(r, "p", "name", "PK", "value", pk);
		add(r, "p", "name", "PK_verifies", "value", "0");
		for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
			for (InetAddress a : Collections.list(ni.getInetAddresses()))
				if (a instanceof Inet4Address && !a.isLoopbackAddress())
					add(r, "hostIp", "name", ni.getName(), "value", a.getHostAddress());
		add(r, "Database", "version", setting(db, "databaseVersion"));
		return d;
	}

	/** The networks with their scan ranges, and how many addresses the scanner found. */
	static Document networkInfo(MysqlConnection db) throws SQLException {
		Document d = doc("networks");
		Element r = d.getDocumentElement();
		r.setAttribute("foundIps", "" + ints(db, "SELECT COUNT(*) FROM ifdesc WHERE IpAddress REGEXP '^[0-9]+([.][0-9]+){3}$'").get(0));
		rows(db, r, "network", "SELECT id, name, community, netgroup, ivagent FROM network ORDER BY id");
		NodeList nl = r.getElementsByTagName("network");
		for (int i = 0; i < nl.getLength(); i++)
			rows(db, (Element) nl.item(i), "range", "SELECT fromIp `from`, toIp `to`, topIp top FROM scanrange"
					+ " WHERE networkId = ? ORDER BY id", ((Element) nl.item(i)).getAttribute("id"));
		return d;
	}

	/** POST updateConfig, FileAction or DirQuery. */
	static Document post(MysqlConnection db, Element req) throws Exception {
		String op = req.getTagName();
		if (op.equals("updateConfig")) return updateConfig(db, req);
		return op.equals("FileAction") ? fileAction(req) : dirQuery(db, req);
	}

	/**
	 * Stores the settings and the networks sent: a network with a negative id is new and gets a real
	 * one; each network's ranges replace its old ones; networks not sent are deleted.
	 */
	static Document updateConfig(MysqlConnection db, Element req) throws SQLException {
		NodeList nl = req.getElementsByTagName("p");
		for (int i = 0; i < nl.getLength(); i++) {
			Element p = (Element) nl.item(i);
			update(db, "REPLACE INTO setting (name, value) VALUES (?, ?)", p.getAttribute("name"), p.getAttribute("value"));
		}
		List<Integer> kept = new ArrayList<Integer>();
		nl = req.getElementsByTagName("network");
		for (int i = 0; i < nl.getLength(); i++) {
			Element n = (Element) nl.item(i);
			int id = Integer.parseInt(n.getAttribute("id"));
			update(db, "REPLACE INTO network (id, name, community, netgroup, ivagent) VALUES (?, ?, ?, ?, ?)", id < 0 ? null : id,
					n.getAttribute("name"), n.getAttribute("community"), Integer.parseInt(n.getAttribute("netgroup")), n.getAttribute("ivagent"));
			if (id < 0) id = ints(db, "SELECT LAST_INSERT_ID()").get(0);
			kept.add(id);
			update(db, "DELETE FROM scanrange WHERE networkId = ?", id);
			NodeList ranges = n.getElementsByTagName("range");
			for (int j = 0; j < ranges.getLength(); j++) {
				Element sr = (Element) ranges.item(j);
				update(db, "INSERT INTO scanrange (networkId, fromIp, toIp, topIp) VALUES (?, ?, ?, ?)", id,
						sr.getAttribute("from"), sr.getAttribute("to"), sr.getAttribute("top"));
			}
		}
		for (int id : ints(db, "SELECT id FROM network"))
			if (!kept.contains(id)) {
				update(db, "DELETE FROM scanrange WHERE networkId = ?", id);
				update(db, "DELETE FROM network WHERE id = ?", id);
			}
		Document d = doc("updateConfig");
		d.getDocumentElement().setAttribute("result", "ok");
		return d;
	}

	/** Starts a save or restore task; the client polls its progress with checkFileTask. */
	static Document fileAction(Element req) {
		final String mode = req.getAttribute("mode"), file = req.getAttribute("file");
		final boolean keepEmail = "1".equals(req.getAttribute("keepEmail"));
		Document d = doc("results");
		if (!mode.equals("saveDb") && !mode.equals("restore")) {
			attrs(d.getDocumentElement(), "result", "unknown mode " + mode);
			return d;
		}
		final int no;
		synchronized (tasks) {
			no = ++lastTask;
			tasks.put(no, null);
		}
		new Thread(() -> tasks.put(no, mode.equals("saveDb") ? save(file) : restore(file, keepEmail))).start();
		attrs(d.getDocumentElement(), "result", "ok", "taskno", "" + no, "file", file);
		return d;
	}

	static String save(String file) {
		try {
			return new IntravueBackup().doDatabaseSave("/usr/bin", USER, PASSWORD, file);
		} catch (Exception e) {
			return e.toString();
		}
	}

	/** Loads a saved file, or "clean_db": the empty database; keeps the email settings if asked. */
	static String restore(String file, boolean keepEmail) {
		MysqlConnection db = new MysqlConnection();
		try {
			db.getConnection("127.0.0.1");
			Element email = doc("email").getDocumentElement();
			if (keepEmail) rows(db, email, "p", "SELECT name, value FROM setting WHERE name IN (" + EMAIL + ")");
			if (file.equals("clean_db")) {
				List<String> tables = new ArrayList<String>();
				ResultSet rs = db.executeQuery("SHOW TABLES");
				while (rs.next()) tables.add(rs.getString(1));
				for (String t : tables) db.executeUpdate("DELETE FROM `" + t + "`");
				String sql = new String(Files.readAllBytes(new File("stubs/sql/standin.sql").toPath()), "UTF-8");
				for (String st : sql.replaceAll("(?m)^--.*$", "").split(";\\s*(\n|$)"))
					if (!st.trim().isEmpty()) db.executeUpdate(st);
				db.executeUpdate("INSERT INTO descriptor (DescId, DescType, NetworkId) VALUES (1, 'D', 0)");
				db.executeUpdate("INSERT INTO devicedesc (DescId, Name) VALUES (1, 'Scanner')");
			} else {
				Process p = new ProcessBuilder("mariadb", "-h127.0.0.1", "-u" + USER, "-p" + PASSWORD, "intravue")
						.redirectInput(new File(file)).redirectErrorStream(true).start();
				String out = new String(read(p.getInputStream()), "UTF-8").trim();
				if (p.waitFor() != 0) return out;
			}
			NodeList nl = email.getElementsByTagName("p");
			for (int i = 0; i < nl.getLength(); i++)
				update(db, "REPLACE INTO setting (name, value) VALUES (?, ?)", ((Element) nl.item(i)).getAttribute("name"),
						((Element) nl.item(i)).getAttribute("value"));
			update(db, "REPLACE INTO setting (name, value) VALUES ('online', '0')");
			return "ok";
		} catch (Exception e) {
			return e.toString();
		} finally {
			db.close();
		}
	}

	/** The sub-directories and .dmp files of the directory asked for (by default the backup directory). */
	static Document dirQuery(MysqlConnection db, Element req) throws SQLException {
		Element dir = (Element) req.getElementsByTagName("Dir").item(0);
		String name = dir == null || dir.getAttribute("name").isEmpty() ? setting(db, "backupLocation") : dir.getAttribute("name");
		Document d = doc("DirQuery");
		Element r = d.getDocumentElement();
		File[] files = new File(name).listFiles();
		if (files == null) return attrs(r, "error", "cannot read the directory " + name).getOwnerDocument();
		Arrays.sort(files);
		r.setAttribute("root", name);
		for (File f : files)
			if (f.isDirectory()) add(r, "dir", "name", f.getName());
			else if (f.getName().endsWith(".dmp")) add(r, "file", "name", f.getName());
		return d;
	}
}
