/*
 * Suspending submit of an input type, using Kotlin's Continuation-based calling convention.
 */
package app.frequently3;

import ir.welvotra.android.frequently.FrequentlyInputType;

import kotlin.coroutines.Continuation;

public interface FrequentlyInputTypeHandler {
    Object submitInputType(FrequentlyInputType frequentlyInputType, Continuation continuation);
}
