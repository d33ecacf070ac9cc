package IvUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Small helpers shared by the client and the server-side utilities.
 */
public class Utils {

	/**
	 * Days left on the evaluation license. This code base carries no evaluation license, so
	 * the evaluation counts as expired.
	 */
	public static int evalLicenseDaysLeft() {
		// Always negative, so any check of days left treats the evaluation as expired.
		return -1;
	}

	public static boolean usingLinux() {
		// A missing os.name gives "", which never counts as Linux.
		return System.getProperty("os.name", "").toLowerCase().startsWith("linux");
	}

	public static Map<String, String> properties2map(Properties p) {
		Map<String, String> map = new HashMap<String, String>();
		// stringPropertyNames includes defaults and skips entries whose key or value is not a
		// String.
		for (String name : p.stringPropertyNames()) {
			map.put(name, p.getProperty(name));
		}
		return map;
	}
}
