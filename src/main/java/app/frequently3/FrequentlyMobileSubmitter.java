/*
 * Suspending submit of one mobile entry, using Kotlin's Continuation-based calling convention.
 */
package app.frequently3;

import ir.welvotra.android.frequently.entity.FrequentlyMobile;

import kotlin.coroutines.Continuation;

public interface FrequentlyMobileSubmitter {
    Object submitMobile(FrequentlyMobile frequentlyMobile, Continuation continuation);
}
