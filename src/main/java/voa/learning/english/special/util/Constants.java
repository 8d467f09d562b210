package voa.learning.english.special.util;

/**
 * Server addresses, and the language picked in the drawer's spinner.
 */
public class Constants {
	/** The lesson server; it points at this machine, where the server from stubs/ listens. */
	public static final String BASE_URL = "http://localhost:8089";
	public static final String IMAGE_URL = BASE_URL + "/images";
	public static final String IMAGE_BASE_URL = IMAGE_URL + "/";
	/** The spinner's pick: saved to storeEnglish.txt and sent with each translation. */
	public static String country = "VietNam";
}
