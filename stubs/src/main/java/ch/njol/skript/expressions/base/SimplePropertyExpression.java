// Stand-in for Skript's base of property expressions: what the plug-in's expressions implement.
package ch.njol.skript.expressions.base;

public abstract class SimplePropertyExpression<F, T> {
	public abstract T convert(F f);
	public abstract Class<? extends T> getReturnType();
	protected abstract String getPropertyName();
}
