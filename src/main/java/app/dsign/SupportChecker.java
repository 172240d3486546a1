/*
 * isSupported returns true unconditionally; no input or state affects the result.
 */
package app.dsign;

public abstract class SupportChecker {
    public static boolean isSupported() {
        return true;
    }
}
