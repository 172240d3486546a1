/*
 * Supplies an ArabicTextValidator from PaymentModule's providePaymentRequestFactory, rejecting
 * null through checkNotNullFromProvides before the cast.
 */
package app.di.holders;

import app.emv.ArabicTextValidator;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ProvideSecondHolder implements Factory {
    public static ArabicTextValidator provideSecond(PaymentModule paymentModule) {
        return (ArabicTextValidator) Preconditions.checkNotNullFromProvides(paymentModule.providePaymentRequestFactory());
    }
}
