// Stand-in for Bukkit's ChatColor: the codes the plug-in prints, as '§' codes.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only five of Bukkit's colour and format codes exist here.
	 */
	AQUA('b'), GRAY('7'), GOLD('6'), BOLD('l'), LIGHT_PURPLE('d');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	public static String translateAlternateColorCodes(char alt, String text) {
		char[] b = text.toCharArray();
		for (int i = 0; i < b.length - 1; i++)
			if (b[i] == alt && "0123456789AaBbCcDdEeFfKkLlMmNnOoRrXx".indexOf(b[i + 1]) >= 0) {
				b[i] = '\u00a7';
				b[i + 1] = Character.toLowerCase(b[i + 1]);
			}
		return new String(b);
	}
}
