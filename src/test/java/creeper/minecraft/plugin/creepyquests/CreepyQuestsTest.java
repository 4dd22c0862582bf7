/*
 * Checks the plug-in's lua and java Skript expressions end to end against the stubs: each test
 * enables Skript, then the plug-in, may write script files, and compares what Skript.evaluate
 * returns. Plug-ins, registered patterns, joined players and files on disk are shared by the whole
 * process, and only the plug-ins are reset between tests.
 */
package creeper.minecraft.plugin.creepyquests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ch.njol.skript.Skript;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.junit.Before;
import org.junit.Test;

public class CreepyQuestsTest {
	private final PluginManager manager = Bukkit.getPluginManager();

	@Before
	public void enable() {
		// Disabling Skript empties its pattern map, so each test starts with only the patterns the
		// plug-in registers once Skript is back.
		manager.clearPlugins();
		manager.enablePlugin(new Skript());
		manager.enablePlugin(new CreepyQuests());
	}

	private static void write(String path, String text) throws IOException {
		// Parent folders are not created here, and the lua and java folders exist only after the
		// plug-in has been enabled with Skript.
		Files.writeString(Paths.get("plugins/Skript/scripts/" + path), text);
	}

	@Test
	public void registersExpressionsOnlyWithSkript() throws Exception {
		manager.clearPlugins();
		try (Stream<Path> paths = Files.walk(Paths.get("plugins"))) {
			// Reverse order deletes children before their folders, because File.delete fails on a
			// folder that is not empty.
			paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		}
		manager.enablePlugin(new CreepyQuests());
		// The stub's fallback text shows that nothing was registered while Skript was absent.
		assertEquals("Can't understand this expression: lua of \"return 1\"", Skript.evaluate("lua of \"return 1\""));
		enable();
		assertTrue(new File("plugins/Skript/scripts/java").isDirectory());
		assertTrue(new File("plugins/Skript/scripts/lua").isDirectory());
		assertEquals("1", Skript.evaluate("lua of \"return 1\""));
	}

	@Test
	public void lua() throws Exception {
		// The expected 6 is 2 * 3, which holds only if || separates the two statements.
		assertEquals("6", Skript.evaluate("lua of \"x = 2||return x*3\""));
	}

	@Test
	public void luaFile() throws Exception {
		write("lua/dbl.lua", "-- doubles\nreturn 2 * 21\n");
		assertEquals("42", Skript.evaluate("lua of file \"dbl\""));
		write("lua/calc.lua", "return y * 2\n");
		// The <y = 5> suffix sets y before the file runs, giving 5 * 2 = 10.
		assertEquals("10", Skript.evaluate("lua of file \"calc<y = 5>\""));
	}

	@Test
	public void java() throws Exception {
		// Single quotes are used because the stub's %string% pattern allows no double quote inside
		// the literal.
		assertEquals("hi\n", Skript.evaluate("java of \"System.out.println('hi');\""));
	}

	@Test
	public void javaFile() throws Exception {
		write("java/hello.java", "String name = 'file';\nSystem.out.println('hi from ' + name);\n");
		assertEquals("hi from file\n", Skript.evaluate("java of file \"hello\""));
	}

	private static Player player(boolean op, List<String> messages) {
		return new Player() {
			public boolean isOp() {
				return op;
			}
			public void sendMessage(String message) {
				messages.add(message);
			}
		};
	}

	@Test
	public void errorsAreRedAndToldToOpsOnly() throws Exception {
		List<String> toOp = new ArrayList<>();
		List<String> toOther = new ArrayList<>();
		Bukkit.join(player(true, toOp));
		Bukkit.join(player(false, toOther));
		write("lua/bad.lua", "return +\n");
		write("java/bad.java", "foo(;\n");
		for (String bad : new String[] { "lua of \"return +\"", "lua of file \"bad\"", "java of \"foo(;\"", "java of file \"bad\"" })
			assertEquals(ChatColor.RED + "Error", Skript.evaluate(bad));
		// Four messages, one per bad expression, and the player who is not an op gets none.
		assertEquals(4, toOp.size());
		for (String message : toOp)
			assertTrue(message, message.contains(ChatColor.RED + "Error: "));
		assertTrue(toOther.isEmpty());
	}
}
