/*
 * Runs the given string as a Lua chunk in a fresh LuaJ environment with the standard JSE libraries
 * and returns the chunk's return value as text.
 */
package creeper.minecraft.plugin.creepyquests;

import ch.njol.skript.expressions.base.SimplePropertyExpression;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.eclipse.jdt.annotation.Nullable;
import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.jse.JsePlatform;

public class ExprLuaJ  extends SimplePropertyExpression<String, String>  {

	@Override
	public Class<? extends String> getReturnType() {
		return String.class;
	}

	@Override
	public @Nullable String convert(String string) {
		String result = "";
		if (string != null) {
		try{
        Globals globals = JsePlatform.standardGlobals();
        // "||" stands for a line break, so multi-line Lua fits in a single-line Skript string.
        string = string.replace("||", "\n");
        LuaValue chunk = globals.load(string);
            // A chunk that returns nothing yields Lua nil, whose text form is "nil".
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
		return "nil";
	}
	
	

}
