/*
 * Static, non-final string holding a dotted class path under the transactions package.
 */
package app.dashboard;

public abstract class TransactionsArgs {
    public static String viewModelClassName = "ir.welvotra.android.dashboard.presentation.transactions.d";
}
