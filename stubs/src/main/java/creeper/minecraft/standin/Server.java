// Stand-in for a Minecraft server: run in a server folder, it enables Skript and each jar in plugins/, puts one op
// online who prints his messages, and prints the value of each Skript expression read from standard input.
package creeper.minecraft.standin;

import ch.njol.skript.Skript;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Properties;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public final class Server {
	public static void main(String[] args) throws Exception {
		PluginManager manager = Bukkit.getPluginManager();
		manager.enablePlugin(new Skript());
		for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
			URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader());
			Properties yml = new Properties();
			try (InputStream in = loader.findResource("plugin.yml").openStream()) {
				yml.load(in);
			}
			manager.enablePlugin((Plugin) loader.loadClass(yml.getProperty("main")).getDeclaredConstructor().newInstance());
		}
		Bukkit.join(new Player() {
			public boolean isOp() {
				return true;
			}
			public void sendMessage(String message) {
				System.out.println("[to op] " + message);
			}
		});
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;)
			System.out.println(Skript.evaluate(line));
		manager.clearPlugins();
	}
}
