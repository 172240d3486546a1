/*
 * Suspending-style contract that takes a Context, a MarketType and a Continuation, and returns
 * Object.
 */
package app.update9;

import android.content.Context;

import ir.welvotra.android.core.update.domain.model.MarketType;

import kotlin.coroutines.Continuation;

public interface MarketContextAction {
    Object launch(Context context, MarketType type, Continuation continuation);
}
