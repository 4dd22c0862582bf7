/*
 * Reads a .java file from plugins/Skript/scripts/java, evaluates its text with BeanShell and
 * returns what it printed to standard output, with carriage returns removed. The name works with
 * or without the .java extension. A failed read and an evaluation error are each reported to
 * online operators and return a red "Error" string, and a null name returns null.
 */
package creeper.minecraft.plugin.creepyquests;

import bsh.Interpreter;

import ch.njol.skript.expressions.base.SimplePropertyExpression;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.eclipse.jdt.annotation.Nullable;

public class ExprJavaFile  extends SimplePropertyExpression<String, String> {

	public Class<? extends String> getReturnType() {
		return String.class;
	}

	@Override
	public @Nullable String convert(String string) {
		if (string != null) {
			String script = "";
			// Every ".java" occurrence is removed and then one is appended, so "quest" and
			// "quest.java" both resolve to quest.java.
			String text = string.replace(".java", "");
			Path file = Paths.get("plugins/Skript/scripts/java/" + text + ".java");
			Charset charset = Charset.forName("UTF-8");
			try (BufferedReader reader = Files.newBufferedReader(file, charset)) {
			    String line = null;
			    while ((line = reader.readLine()) != null) {
			        // Each line is preceded by a newline, so the script starts with an empty line
			        // and the breaks between lines reach the interpreter intact.
			        script = script + "\n" + line;
			    }
			} catch (IOException x) {
			    System.err.format("IOException: %s%n", x);
			    for(Player player: Bukkit.getOnlinePlayers()) {
			        if (player.isOp())
			            player.sendMessage(ChatColor.GRAY + "[" + ChatColor.GOLD + "Skript Evolved" + ChatColor.GRAY + "] " + ChatColor.RED + "Error: " + x);
			    }
			    return ChatColor.RED + "Error";
			}
			
			// As in the inline form, single quotes turn into double quotes before evaluation.
			script = script.replaceAll("'", "\"");
			Interpreter i = new Interpreter();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			PrintStream ps = new PrintStream(baos);
			PrintStream old = System.out;
			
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
