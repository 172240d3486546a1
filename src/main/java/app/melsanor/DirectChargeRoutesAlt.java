/*
 * Holds a mutable public static class-name string, different from DirectChargeRoutes.
 */
package app.melsanor;

public abstract class DirectChargeRoutesAlt {
	public static String routeClassName = "ct.l0";
}
