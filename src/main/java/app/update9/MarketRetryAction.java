/*
 * Suspending-style contract that takes a MarketType, an int attempt and a Continuation, and
 * returns Object.
 */
package app.update9;

import ir.welvotra.android.core.update.domain.model.MarketType;

import kotlin.coroutines.Continuation;

public interface MarketRetryAction {
    Object retry(MarketType type, int attempt, Continuation continuation);
}
