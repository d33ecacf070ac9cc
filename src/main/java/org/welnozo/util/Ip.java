package org.welnozo.util;

/**
 * An IPv4 address that orders numerically. Text that is not a dotted address (such as "n/a" or a
 * dashed ghost address) is kept as it is: its digit groups, if any, give the order.
 */
public class Ip implements Comparable<Ip> {

	String text;
	long value;

	public Ip(String text) {
		// Null becomes "", which has no digits and so sorts first.
		this.text = text == null ? "" : text.trim();
		value = 0;
		int groups = 0;
		for (String part : this.text.split("[^0-9]+")) {
			if (part.length() == 0 || groups == 4) continue;
			value = value * 256 + Math.min(255, Long.parseLong(part.length() > 3 ? "999" : part));
			groups++;
		}
		// Text with no digits gets -1, which sorts before every address.
		if (groups == 0) value = -1;
	}

	public int compareTo(Ip other) {
		// Numeric order first. Text only breaks ties, so "n/a" and "" are both -1 but stay
		// distinct.
		int c = Long.compare(value, other.value);
		return c != 0 ? c : text.compareTo(other.text);
	}

	public String toString() {
		return text;
	}
}
