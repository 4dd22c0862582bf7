// Stand-in for the Bukkit API's server access (a Minecraft server provides the real one).
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static final List<Player> players = new ArrayList<>();
	private static final PluginManager pluginManager = new PluginManager() {
		private final Map<String, Plugin> plugins = new LinkedHashMap<>();

		public Plugin getPlugin(String name) {
			return plugins.get(name);
		}
		public void enablePlugin(Plugin plugin) {
			plugins.put(plugin.getName(), plugin);
			plugin.onEnable();
		}
		public void clearPlugins() {
			plugins.values().forEach(Plugin::onDisable);
			plugins.clear();
		}
	};

	public static PluginManager getPluginManager() {
		return pluginManager;
	}
	public static Collection<? extends Player> getOnlinePlayers() {
		return players;
	}
	/**
	 * Real Bukkit has no join, and a player joined here stays online for the rest of the run.
	 */
	public static void join(Player player) {
		players.add(player);
	}
}
