/*
 * Suspending-style contract that passes a Widget and a Continuation and returns Object.
 */
package app.dashboard4;

import ir.welvotra.android.core.inbox.domain.model.Widget;

import kotlin.coroutines.Continuation;

public interface WidgetUpdater2 {
    Object update(Widget widget, Continuation continuation);
}
