/*
 * Declares one method that takes a DSignPaymentStatusFragment for injection.
 */
package albedor;

import ir.welvotra.android.albedor.ui.v2.payment_status.DSignPaymentStatusFragment;

public interface PaymentStatusInjector {
    void injectDSignPaymentStatusFragment(DSignPaymentStatusFragment instance);
}
