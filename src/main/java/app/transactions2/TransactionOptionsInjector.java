/*
 * Injection contract that fills a TransactionOptionsBottomSheetFragment's dependencies;
 * TransactionOptionsBaseFragment.inject invokes it.
 */
package app.transactions2;

import ir.welvotra.android.dashboard.presentation.transactions.options.TransactionOptionsBottomSheetFragment;

public interface TransactionOptionsInjector {
    void injectOptions(TransactionOptionsBottomSheetFragment fragment);
}
