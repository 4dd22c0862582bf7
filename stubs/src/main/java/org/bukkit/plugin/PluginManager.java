// Stand-in for the Bukkit API's plug-in manager.
package org.bukkit.plugin;

public interface PluginManager {
	Plugin getPlugin(String name);
	void enablePlugin(Plugin plugin);
	/** Disables every plug-in and forgets it. */
	void clearPlugins();
}
