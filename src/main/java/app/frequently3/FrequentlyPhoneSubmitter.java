/*
 * Suspending submit of one phone entry, using Kotlin's Continuation-based calling convention.
 */
package app.frequently3;

import ir.welvotra.android.frequently.entity.FrequentlyPhone;

import kotlin.coroutines.Continuation;

public interface FrequentlyPhoneSubmitter {
    Object submitPhone(FrequentlyPhone frequentlyPhone, Continuation continuation);
}
