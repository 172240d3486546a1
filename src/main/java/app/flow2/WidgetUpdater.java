/*
 * Kotlin suspending update of a Widget using an Outcome, resumed through the Continuation.
 */
package app.flow2;

import ir.welvotra.android.core.inbox.domain.model.Widget;

import callbacks.Outcome;

import kotlin.coroutines.Continuation;

public interface WidgetUpdater {
    Object updateWidget(Outcome outcome, Widget widget, Continuation $completion);
}
