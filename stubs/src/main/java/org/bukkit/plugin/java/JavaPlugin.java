// Stand-in for the Bukkit API's base of plug-ins; a plug-in is named after its class.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	public String getName() {
		return getClass().getSimpleName();
	}
	public Logger getLogger() {
		return Logger.getLogger(getName());
	}
	public void onEnable() {
	}
	public void onDisable() {
	}
}
