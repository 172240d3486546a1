/*
 * Static tag string, equal to the path held in TransactionsArgs.
 */
package app.dashboard;

public abstract class TransactionsTags {
    
    public static String viewModelTag = "ir.welvotra.android.dashboard.presentation.transactions.d";
}
