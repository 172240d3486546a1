/*
 * Holds the same class-name literal as DirectChargeRoutesAlt, in a mutable field.
 */
package app.melsanor;

public abstract class DorraToRoutesAlt {
	public static String routeClassName = "ct.l0";
}
