/*
 * Supplies a CardApi from PaymentModule's providePaymentService, rejecting null through
 * checkNotNullFromProvides before the cast.
 */
package app.di.holders;

import app.payment.CardApi;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ProvideThirdHolder implements Factory {
    public static CardApi provideThird(PaymentModule paymentModule) {
        return (CardApi) Preconditions.checkNotNullFromProvides(paymentModule.providePaymentService());
    }
}
