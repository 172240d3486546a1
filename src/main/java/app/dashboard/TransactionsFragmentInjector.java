/*
 * Contract for injecting dependencies into a given TransactionsFragment instance.
 */
package app.dashboard;

import ir.welvotra.android.dashboard.presentation.transactions.TransactionsFragment;

public interface TransactionsFragmentInjector {
    void injectTransactionsFragment(TransactionsFragment fragment);
}
