package Util;

import java.security.MessageDigest;

/**
 * One-way hash of a password, seeded so that the same password hashes differently per seed.
 */
public class Crypt {

	public static String hashIt(long seed, String pw) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			// The seed's decimal text is hashed before the password, so equal passwords with
			// different seeds give different hashes.
			md.update(Long.toString(seed).getBytes("UTF-8"));
			byte[] h = md.digest(pw.getBytes("UTF-8"));
			StringBuffer sb = new StringBuffer();
			// Two lowercase hex digits per byte, so the result is always 64 characters.
			for (byte b : h) sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
