/*
 * Holds a public, non-final static class-name string that any code may reassign.
 */
package app.melsanor;

public abstract class DirectChargeRoutes {
	public static String routeClassName = "ct.l";
}
