/*
 * Presenter operations for merchant payment: loading the merchant, identifier queries and
 * submitting payment.
 */
package app.obneto;

import ir.welvotra.android.core.message.domain.model.SourceType;

public interface MerchantPaymentContract {
    void loadMerchant();

    String getPayerIdentifier();

    boolean isIdRequired();

    void submitPayment(SourceType sourceType);
}
