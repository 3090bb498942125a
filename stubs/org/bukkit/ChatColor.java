// Stand-in for the Bukkit API's ChatColor: the colour ResPlus uses, as its chat code.
package org.bukkit;

public enum ChatColor {
	RED("§c");

	private final String code;

	ChatColor(String code) {
		this.code = code;
	}

	public String toString() {
		return code;
	}
}
