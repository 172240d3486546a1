/*
 * Stores the same fully qualified ServiceStateViewModel class name as a reassignable static
 * string.
 */
package ir.welvotra.android.dashboard.presentation.servicestate;

public abstract class ServiceStateViewModelNames
{
    public static String viewModelClassName = "ir.welvotra.android.dashboard.presentation.servicestate.ServiceStateViewModel";
}
