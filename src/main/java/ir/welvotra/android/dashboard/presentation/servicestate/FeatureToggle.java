/*
 * Exposes one static check, isEnabled, which returns true on every call.
 */
package ir.welvotra.android.dashboard.presentation.servicestate;

public abstract class FeatureToggle
{
    public static boolean isEnabled()
    {
        return true;
    }
}
