package app.di.holders;

import app.emv.PreferredNameCodec;

import dagger.internal.c;
import dagger.internal.d;

public abstract class ProvideFirstHolder implements d {
    /**
     * The result of providePaymentConfig is cast to PreferredNameCodec; any other type throws.
     */
    public static PreferredNameCodec provideFirst(PaymentModule paymentModule) {
        return (PreferredNameCodec) c.d(paymentModule.providePaymentConfig());
    }
}
