package unnamed;

/**
 * Converts between ASCII digits and Arabic-Indic digits.
 */
public final class DigitConverter {
	/**
	 * ASCII digits become Arabic-Indic digits for display, e.g. "12" becomes "١٢".
	 */
	public static String convertDigits(String text) {
		StringBuilder builder = new StringBuilder(text);
		for (int i = 0; i < builder.length(); i++) {
			char c = builder.charAt(i);
			if (c >= '0' && c <= '9')
				builder.setCharAt(i, (char) ('\u0660' + c - '0'));
		}
		return builder.toString();
	}

	/**
	 * Arabic-Indic (and Eastern Arabic-Indic) digits become ASCII digits, e.g. "١٢" becomes "12".
	 */
	public static String normalizeDigits(String text) {
		StringBuilder builder = new StringBuilder(text);
		for (int i = 0; i < builder.length(); i++) {
			char c = builder.charAt(i);
			if (c >= '\u0660' && c <= '\u0669')
				builder.setCharAt(i, (char) ('0' + c - '\u0660'));
			else if (c >= '\u06f0' && c <= '\u06f9')
				builder.setCharAt(i, (char) ('0' + c - '\u06f0'));
		}
		return builder.toString();
	}
}
