package it.tsc.commons;

import java.io.IOException;

/**
 * Base64 with the option bits the app passes: URL_SAFE (16) selects the URL- and file-safe
 * alphabet, since Crypto's output travels in query strings.
 */
public class Base64 {

	public static final int URL_SAFE = 16;

	public static String encodeBytes(byte[] source, int options) {
		return ((options & URL_SAFE) != 0 ? java.util.Base64.getUrlEncoder() : java.util.Base64.getEncoder())
				.encodeToString(source);
	}

	public static byte[] decode(String s, int options) throws IOException {
		try {
			return ((options & URL_SAFE) != 0 ? java.util.Base64.getUrlDecoder() : java.util.Base64.getDecoder())
					.decode(s.trim());
		} catch (IllegalArgumentException e) {
			throw new IOException(e);
		}
	}
}
