/*
 * Contract for injecting dependencies into a given TransactionsActivity instance.
 */
package app.dashboard;

import ir.welvotra.android.dashboard.presentation.transactions.TransactionsActivity;

public interface TransactionsActivityInjector {
    void injectTransactionsActivity(TransactionsActivity activity);
}
