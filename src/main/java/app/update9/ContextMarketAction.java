/*
 * Suspending-style contract that receives a Context, a MarketType and a Continuation, and returns
 * its result as Object.
 */
package app.update9;

import android.content.Context;

import ir.welvotra.android.core.update.domain.model.MarketType;

import kotlin.coroutines.Continuation;

public interface ContextMarketAction {
    Object perform(Context context, MarketType type, Continuation continuation);
}
