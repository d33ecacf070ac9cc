package IvUtil;

/**
 * The tree's IP address: numeric order and dotted text, as org.welnozo.util.Ip.
 */
public class Ip extends org.welnozo.util.Ip {

	/**
	 * Order and text come from the superclass; this class adds no behaviour of its own.
	 */
	public Ip(String text) {
		super(text);
	}

	/**
	 * Same as the constructor: each call returns a new Ip.
	 */
	public static Ip createIp(String text) {
		return new Ip(text);
	}
}
