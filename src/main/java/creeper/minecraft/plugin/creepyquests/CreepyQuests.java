/*
 * When the plugin is enabled, it creates folders under the Skript scripts directory for Java and
 * Lua source files. If Skript is loaded, it then registers four string expressions, which run
 * BeanShell or LuaJ code given inline or read from those folders.
 */
package creeper.minecraft.plugin.creepyquests;

import ch.njol.skript.Skript;
import ch.njol.skript.lang.ExpressionType;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class CreepyQuests extends JavaPlugin {
	
	@Override
	public void onEnable() {
		this.getLogger().info("[Sk:E] Skript Evolved Started!");
		// These relative paths resolve against the server's working directory. mkdir creates only
		// the last level of each path.
		File javaFolder = new File("plugins/Skript/scripts/java");
		File luaFolder = new File("plugins/Skript/scripts/lua");
		javaFolder.mkdir();
		luaFolder.mkdir();
		
		if (Bukkit.getPluginManager().getPlugin("Skript") != null) {
			Skript.registerExpression(ExprLuaJ.class, String.class, ExpressionType.SIMPLE, "lua of %string%");
			Skript.registerExpression(ExprLuaJFile.class, String.class, ExpressionType.SIMPLE, "lua of file %string%");
			Skript.registerExpression(ExprJava.class, String.class, ExpressionType.SIMPLE, "java of %string%");
			Skript.registerExpression(ExprJavaFile.class, String.class, ExpressionType.SIMPLE, "java of file %string%");
		}
	}
	@Override
	public void onDisable() {

	}
}
