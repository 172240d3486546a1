/*
 * Holds the fully qualified DateFilterViewModel class name in a public static, non-final string.
 */
package ir.welvotra.android.dashboard.presentation.transactions.filter.datefilter;

public abstract class DateFilterViewModelNameConstants {
    public static String className = "ir.welvotra.android.dashboard.presentation.transactions.filter.datefilter.DateFilterViewModel";
}
