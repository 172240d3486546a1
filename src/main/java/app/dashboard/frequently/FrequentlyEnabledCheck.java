/*
 * Static provider that returns the constant true; it has no inputs or state.
 */
package app.dashboard.frequently;

public abstract class FrequentlyEnabledCheck {
    public static boolean provide() {
        return true;
    }
}
