/*
 * Suspending-style contract that receives a Widget and a Continuation and returns Object.
 */
package app.dashboard4;

import ir.welvotra.android.core.inbox.domain.model.Widget;

import kotlin.coroutines.Continuation;

public interface WidgetSaver {
    Object save(Widget obj, Continuation continuation);
}
