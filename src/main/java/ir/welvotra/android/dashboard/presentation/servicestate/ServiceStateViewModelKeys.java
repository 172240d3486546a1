/*
 * Holds the fully qualified ServiceStateViewModel class name in a non-final static string.
 */
package ir.welvotra.android.dashboard.presentation.servicestate;

public abstract class ServiceStateViewModelKeys
{
    public static String viewModelClassName = "ir.welvotra.android.dashboard.presentation.servicestate.ServiceStateViewModel";
}
