/*
 * Static setter that writes the given ClassResolver into the fragment's navigation field,
 * replacing any earlier value.
 */
package albedor;

import reflection.ClassResolver;

import ir.welvotra.android.albedor.ui.v2.payment_status.DSignPaymentStatusFragment;

public abstract class PaymentStatusInjections {
    public static void injectViewModelFactory(DSignPaymentStatusFragment instance, ClassResolver object) {
        instance.navigation = object;
    }
}
