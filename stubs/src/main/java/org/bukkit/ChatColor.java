package org.bukkit;

/** Stand-in for Bukkit's ChatColor: the colours the plug-ins use, each printed as its colour code. */
public enum ChatColor {
	DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'), BLUE('9'), GREEN('a'), RED('c'), LIGHT_PURPLE('d'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
