/*
 * Two helpers: an instance method that hashes a string with MD5 into lower-case hex, and a static
 * method that turns a lesson's HTML into trimmed plain text.
 */
package voa.learning.english.special.util;

import android.text.Html;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HtmlUtils {

	/**
	 * The request signature: the MD5 digest of the input as 32 hex digits.
	 */
	public String encrypt(String input) {
		try {
			// getBytes uses the platform's default charset, so text outside ASCII hashes according
			// to that charset.
			byte[] digest = MessageDigest.getInstance("MD5").digest(input.getBytes());
			// BigInteger(1, ...) reads the digest as a positive number, and %032x pads it with
			// leading zeros, so a digest that starts with zero bytes still gives 32 digits.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			// Java platforms are required to provide MD5, so this exception is not expected in
			// practice.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The lesson's HTML as plain text.
	 */
	public static String formatContent(String content) {
		return Html.fromHtml(content).toString().trim();
	}
}
