/*
 * Reports a feature flag whose isEnabled always returns true.
 */
package app.melsanor;

public abstract class DirectChargeEnabled {
	public static boolean isEnabled() {
		return true;
	}
}
