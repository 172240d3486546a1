/*
 * Suspending-style contract that takes a FragmentActivity, a MarketType and a Continuation, and
 * returns its result as Object.
 */
package app.update9;

import androidx.fragment.app.FragmentActivity;

import ir.welvotra.android.core.update.domain.model.MarketType;

import kotlin.coroutines.Continuation;

public interface MarketActivityAction {
    Object launch(FragmentActivity activity, MarketType type, Continuation continuation);
}
