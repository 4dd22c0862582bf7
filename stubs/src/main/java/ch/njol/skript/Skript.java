// Stand-in for the Skript plug-in: keeps the registered expression patterns and evaluates an expression's text
// against them, where %string% is a quoted string literal.
package ch.njol.skript;

import ch.njol.skript.expressions.base.SimplePropertyExpression;
import ch.njol.skript.lang.ExpressionType;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.plugin.java.JavaPlugin;

public final class Skript extends JavaPlugin {
	private static final Map<Pattern, Class<? extends SimplePropertyExpression<?, ?>>> expressions = new LinkedHashMap<>();

	/**
	 * This stub ignores returnType and type and only reads %string%, as a quoted literal, unlike
	 * Skript, whose patterns also allow optional parts, choices and other types.
	 */
	public static <E extends SimplePropertyExpression<?, T>, T> void registerExpression(Class<E> c, Class<T> returnType, ExpressionType type, String... patterns) {
		for (String pattern : patterns)
			expressions.put(Pattern.compile(Pattern.quote(pattern).replace("%string%", "\\E\"([^\"]*)\"\\Q")), c);
	}

	@SuppressWarnings("unchecked")
	public static String evaluate(String text) throws ReflectiveOperationException {
		for (Map.Entry<Pattern, Class<? extends SimplePropertyExpression<?, ?>>> e : expressions.entrySet()) {
			Matcher m = e.getKey().matcher(text);
			if (m.matches())
				return String.valueOf(((SimplePropertyExpression<String, ?>) e.getValue().getDeclaredConstructor().newInstance()).convert(m.group(1)));
		}
		return "Can't understand this expression: " + text;
	}

	@Override
	public void onEnable() {
		new File("plugins/Skript/scripts").mkdirs();
	}
	@Override
	public void onDisable() {
		expressions.clear();
	}
}
