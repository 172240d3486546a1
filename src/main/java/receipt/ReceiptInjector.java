package receipt;

import ir.welvotra.android.obmemex.presentation.receipt.ObmemexReceiptActivity;

/**
 * Implemented by the activity component; HiltReceiptActivity casts to this type to fill the
 * injected fields of an ObmemexReceiptActivity.
 */
public interface ReceiptInjector {
    void inject(ObmemexReceiptActivity activity);
}
