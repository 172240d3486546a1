package paymentinjection;

import com.cyvirel.app.activities.legacy.PaymentActivity;

/**
 * Members injector of the payment screen: the activity component returns it from
 * generatedComponent(), and InjectableFragmentActivity calls it once, when the activity's context
 * becomes available, to fill PaymentActivity's @Inject fields.
 */
public interface PaymentInjector {
    void injectPayment(PaymentActivity activity);
}
