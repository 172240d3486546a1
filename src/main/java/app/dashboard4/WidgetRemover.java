/*
 * Suspending-style contract that takes one Widget and a Continuation and returns Object.
 */
package app.dashboard4;

import ir.welvotra.android.core.inbox.domain.model.Widget;

import kotlin.coroutines.Continuation;

public interface WidgetRemover {
    Object remove(Widget obj, Continuation continuation);
}
