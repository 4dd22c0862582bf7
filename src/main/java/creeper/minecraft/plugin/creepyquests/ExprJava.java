/*
 * Runs the given string as BeanShell Java source and returns whatever the script printed to
 * standard output, with carriage returns removed.
 */
package creeper.minecraft.plugin.creepyquests;

import bsh.Interpreter;

import ch.njol.skript.expressions.base.SimplePropertyExpression;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.eclipse.jdt.annotation.Nullable;

public class ExprJava  extends SimplePropertyExpression<String, String> {

	public Class<? extends String> getReturnType() {
		return String.class;
	}
	@SuppressWarnings("null")
	@Override
	public @Nullable String convert(String string) {
		if (string != null) {
			// Single quotes become double quotes so a script written inside a Skript string can
			// still hold Java string literals; a char literal such as 'a' becomes a String.
			String script = string.replace("'", "\"");
			Interpreter i = new Interpreter();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			PrintStream ps = new PrintStream(baos);
			PrintStream old = System.out;
			
			// Output is captured by swapping the JVM-wide System.out, which is put back on both
			// the error path and the success path.
			System.setOut(ps);
		
			try {
				i.eval(script);
				
			} catch (Exception e) {
				System.setOut(old);
				for(Player player: Bukkit.getOnlinePlayers()) {
					if (player.isOp())
						player.sendMessage(ChatColor.GRAY + "[" + ChatColor.GOLD + "Skript Evolved" + ChatColor.GRAY + "] " + ChatColor.RED + "Error: " + e);
				}
				return ChatColor.RED + "Error";
			}
			
			String out = baos.toString();
			
			System.setOut(old);
			
			out = out.replaceAll("\\r", "");
			return out;
			
		}
		return null;
	}

	@Override
	protected String getPropertyName() {
		return "name of player";
	}
	
	

}
