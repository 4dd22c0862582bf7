/*
 * Runs a Lua file from plugins/Skript/scripts/lua and returns the chunk's return value as text.
 * The argument is a file name, with or without the .lua extension, and it may carry one
 * angle-bracketed block of Lua lines that is placed before the file's code. Any failure is
 * reported to online operators and returns a red "Error" string, and a null argument returns null.
 */
package creeper.minecraft.plugin.creepyquests;

import ch.njol.skript.expressions.base.SimplePropertyExpression;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.eclipse.jdt.annotation.Nullable;
import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.jse.JsePlatform;

public class ExprLuaJFile  extends SimplePropertyExpression<String, String>  {

	@Override
	public Class<? extends String> getReturnType() {
		return String.class;
	}

	@Override
	public @Nullable String convert(String string) {
		if (string != null) {
			String result = "";
			String script = "";
			boolean imports = false;
			String importList = "";
			try{
				// Example: "quest<x = 1||y = 2>" has its bracketed part cut out, which leaves
				// "quest", and the prefix becomes "x = 1\ny = 2".
				if (string.indexOf("<") >= 0) {
					imports = true;
					try{
						Globals globals = JsePlatform.standardGlobals();
						globals.set("a", string);
						// Lua's %b<> pattern finds the first balanced pair of angle brackets,
						// nested pairs included, and returns it with the brackets still attached.
						LuaValue chunk = globals.load("i= string.match(a, \"%b<>\")\n"
								+ " return i");
						importList = chunk.call() + "";

						string = string.replace(importList, "");
						importList = importList.replace("<", "");
						importList = importList.replace(">", "");
						importList = importList.replace("||", "\n");
					}catch(Exception e) {
						for(Player player: Bukkit.getOnlinePlayers()) {
							if (player.isOp()) 
								player.sendMessage(ChatColor.GRAY + "[" + ChatColor.GOLD + "Skript Evolved" + ChatColor.GRAY + "] " + ChatColor.RED + "Error: " + e);
						}
					}

				}
				string = string.replace(".lua", "");
				Path file = Paths.get("plugins/Skript/scripts/lua/" + string + ".lua");
				try (InputStream in = Files.newInputStream(file);
						BufferedReader reader = 
						new BufferedReader(new InputStreamReader(in))) {
					String line = null;
					while ((line = reader.readLine()) != null) {
						script = script + line + "\n";
					}
				} catch (IOException x) {
					System.err.println(x);
					// The exception is rethrown so the outer handler reports it and returns the
					// error string.
					throw x;
				}
				Globals globals = JsePlatform.standardGlobals();
				// this is so if you don't have any imports, do not try to import them
				LuaValue chunk = globals.load(script);
				if ( imports) {
					chunk = globals.load(importList + "\n" + script);
				} else {
					chunk = globals.load(script);
				}
				result = chunk.call() + "";
			}catch(Exception e) {
				for(Player player: Bukkit.getOnlinePlayers()) {
					if (player.isOp()) 
						player.sendMessage(ChatColor.GRAY + "[" + ChatColor.GOLD + "Skript Evolved" + ChatColor.GRAY + "] " + ChatColor.RED + "Error: " + e);
				}
				return ChatColor.RED + "Error";
			}

			return result;
		}
		return null;
	}

	@Override
	protected String getPropertyName() {
		return "nil87";
	}



}
