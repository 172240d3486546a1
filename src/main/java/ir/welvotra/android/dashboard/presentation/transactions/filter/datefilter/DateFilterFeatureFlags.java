/*
 * Exposes one static check, isEnabled, which returns true unconditionally.
 */
package ir.welvotra.android.dashboard.presentation.transactions.filter.datefilter;

public abstract class DateFilterFeatureFlags {
    public static boolean isEnabled()
    {
        return true;
    }
}
