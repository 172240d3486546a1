/*
 * Supplies a PreferredNameCodec from PaymentModule's providePaymentConfig, rejecting null through
 * checkNotNullFromProvides before the cast.
 */
package app.di.holders;

import app.emv.PreferredNameCodec;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ProvideFirstHolder implements Factory {
    public static PreferredNameCodec provideFirst(PaymentModule paymentModule) {
        return (PreferredNameCodec) Preconditions.checkNotNullFromProvides(paymentModule.providePaymentConfig());
    }
}
