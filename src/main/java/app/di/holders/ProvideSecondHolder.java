package app.di.holders;

import app.emv.ArabicTextValidator;

import dagger.internal.c;
import dagger.internal.d;

public abstract class ProvideSecondHolder implements d {
    /**
     * The result of providePaymentRequestFactory is cast to ArabicTextValidator; any other type
     * throws.
     */
    public static ArabicTextValidator provideSecond(PaymentModule paymentModule) {
        return (ArabicTextValidator) c.d(paymentModule.providePaymentRequestFactory());
    }
}
