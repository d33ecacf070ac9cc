package IvUtil;

/**
 * The client's log: one time-stamped line on standard output.
 */
public class Log {

	public static void log(String s) {
		// Date.toString gives the local time zone; there is no level and no file.
		System.out.println(new java.util.Date() + " " + s);
	}
}
