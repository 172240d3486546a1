package paymentinjection;

import com.cyvirel.app.activities.legacy.CardTransferActivity;

/**
 * Members injector of the card-transfer payment screen: the activity component returns it from
 * generatedComponent(), and InjectableBaseActivity calls it once, when the activity's context
 * becomes available, to fill CardTransferActivity's @Inject fields and those it inherits from
 * PaymentActivity.
 */
public interface CardTransferInjector {
    void injectCardTransfer(CardTransferActivity activity);
}
