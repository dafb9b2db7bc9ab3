// Stand-in for the Bukkit API, because the real one is not served here.
package org.bukkit;

/**
 * The colours the plug-in names. Each one's text is the section sign followed by its code.
 */
public enum ChatColor {

	DARK_GREEN('2'), GREEN('a'), RED('c');

	public static final char COLOR_CHAR = '\u00A7';

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "" + COLOR_CHAR + code;
	}

	/**
	 * Turns altColorChar followed by a colour or format code (0-9, a-f, k-o, r) into a section
	 * sign code, e.g. "&e" into "\u00A7e".
	 */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return textToTranslate.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", String.valueOf(COLOR_CHAR));
	}

	/**
	 * Removes every section sign code, so a message can be printed as plain text.
	 */
	public static String stripColor(String input) {
		return input.replaceAll(COLOR_CHAR + ".", "");
	}
}
