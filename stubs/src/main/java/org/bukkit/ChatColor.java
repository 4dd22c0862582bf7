// Stand-in for the Bukkit API's chat colours: the ones the plug-in uses.
package org.bukkit;

public enum ChatColor {
	GOLD('6'), GRAY('7'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}
	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
