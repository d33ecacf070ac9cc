package ivstandin;

import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.welnozo.util.MysqlConnection;

/** Starts the server stand-in once per test run, on a free port, and fills the database from test data. */
public class StandIn {

	static URL base;

	/** The stand-in's http://127.0.0.1:port/iv2/, with the database refilled from sample.sql. */
	public static synchronized URL start() throws Exception {
		if (base == null) {
			int port;
			try (ServerSocket s = new ServerSocket(0)) {
				port = s.getLocalPort();
			}
			StandinServer.main(new String[] { "" + port });
			base = new URL("http://127.0.0.1:" + port + "/iv2/");
		}
		sql("sample.sql");
		return base;
	}

	/** Runs the statements of a test data file, or a single statement. */
	public static void sql(String fileOrStatement) throws Exception {
		String text = fileOrStatement.endsWith(".sql")
				? new String(Files.readAllBytes(Paths.get(StandIn.class.getResource(fileOrStatement).toURI())), "UTF-8")
				: fileOrStatement;
		MysqlConnection db = new MysqlConnection();
		db.getConnection("127.0.0.1");
		try {
			for (String st : text.replaceAll("(?m)^--.*$", "").split(";\\s*\n"))
				if (!st.trim().isEmpty()) db.executeUpdate(st);
		} finally {
			db.close();
		}
	}
}
