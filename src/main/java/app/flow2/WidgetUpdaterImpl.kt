package app.flow2

import callbacks.Outcome
import ir.welvotra.android.core.inbox.domain.model.Widget
import widgetdata.WidgetRepository

class WidgetUpdaterImpl(private val widgetRepository: WidgetRepository):
    WidgetUpdater {
    /**
     * state is passed to the repository unchanged, together with the widget.
     */
    override suspend fun updateWidget(state: Outcome, widget: Widget) {
        widgetRepository.sendOutcome(state, widget)
    }
}
