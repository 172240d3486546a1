/*
 * Suspending submit of a common entry under an input type; the Continuation parameter and Object
 * return follow Kotlin's suspend-function convention.
 */
package app.frequently3;

import ir.welvotra.android.frequently.FrequentlyInputType;
import ir.welvotra.android.frequently.entity.FrequentlyCommon;

import kotlin.coroutines.Continuation;

public interface FrequentlyCommitter {
    Object submitCommon(FrequentlyInputType frequentlyInputType, FrequentlyCommon frequentlyCommon, Continuation continuation);
}
