/*
 * Constant switch; isInternetPackageEnabled returns true on every call.
 */
package app.feature.delta;

public abstract class InternetPackageToggles {
    public static boolean isInternetPackageEnabled() { return true; }
}
