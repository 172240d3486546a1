/*
 * Holds the same fully qualified class name string as DateFilterViewModelNameConstants.
 */
package ir.welvotra.android.dashboard.presentation.transactions.filter.datefilter;

public abstract class DateFilterViewModelNameHolder {
    public static String className = "ir.welvotra.android.dashboard.presentation.transactions.filter.datefilter.DateFilterViewModel";
}
