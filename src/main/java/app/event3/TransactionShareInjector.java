/*
 * Contract that injects dependencies into a given transaction share bottom sheet fragment.
 */
package app.event3;

import ir.welvotra.android.dashboard.presentation.transactions.share.TransactionShareBottomSheetFragment;

public interface TransactionShareInjector {
    void inject(TransactionShareBottomSheetFragment transactionShareBottomSheetFragment);
}
