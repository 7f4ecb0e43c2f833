package fenbetix.manager.ui.client.common;

public class Util {

	/**
	 * True for null or blank text.
	 */
	public static boolean isEmpty(String text) {
		// trim makes whitespace-only text such as "   " count as empty.
		return text == null || "".equals(text.trim());
	}
}
