/*
 * Static provider that takes no input and always returns true.
 */
package app.dashboard.frequently;

public abstract class FrequentlyEnabled {
    public static boolean provide() {
        return true;
    }
}
