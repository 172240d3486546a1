/*
 * isSignEnabled is hard-wired to true, so the switch never turns off.
 */
package app.feature.gamma;

public abstract class SignFeatureToggles {
    public static boolean isSignEnabled() { return true; }
}
