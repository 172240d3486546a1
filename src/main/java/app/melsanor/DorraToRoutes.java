/*
 * Holds the same class-name literal as DirectChargeRoutes, in a mutable field.
 */
package app.melsanor;

public abstract class DorraToRoutes {
	public static String routeClassName = "ct.l";
}
