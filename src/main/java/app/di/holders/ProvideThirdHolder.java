package app.di.holders;

import app.payment.CardApi;

import dagger.internal.c;
import dagger.internal.d;

public abstract class ProvideThirdHolder implements d {
    /**
     * The result of providePaymentService is cast to CardApi; any other type throws
     * ClassCastException.
     */
    public static CardApi provideThird(PaymentModule paymentModule) {
        return (CardApi) c.d(paymentModule.providePaymentService());
    }
}
