/*
 * Declares an empty class with no members or behaviour.
 */
package creeper.minecraft.plugin.creepyquests;

public class ExprRegex {
}
