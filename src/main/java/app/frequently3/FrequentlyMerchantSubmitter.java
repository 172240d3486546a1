/*
 * Suspending submit of one merchant entry, using Kotlin's Continuation-based calling convention.
 */
package app.frequently3;

import ir.welvotra.android.frequently.entity.FrequentlyMerchant;

import kotlin.coroutines.Continuation;

public interface FrequentlyMerchantSubmitter {
    Object submitMerchant(FrequentlyMerchant frequentlyMerchant, Continuation continuation);
}
