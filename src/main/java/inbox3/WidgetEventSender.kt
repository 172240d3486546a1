package inbox3

import app.flow2.WidgetUpdater
import callbacks.Outcome
import ir.welvotra.android.core.inbox.domain.model.Widget

/**
 * Maps each event to a fixed outcome for updateWidget: close (dismiss) to Failure, view (open) to
 * Pending, click (remove) to Success.
 */
class WidgetEventSender(
    private val sendWidgetEventUseCase: WidgetUpdater,
) : WidgetRepository2.WidgetActions {

    override suspend fun dismissWidget(widget: Widget) {
        sendWidgetEventUseCase.updateWidget(Outcome.Failure, widget)
    }

    override suspend fun openWidget(widget: Widget) {
        sendWidgetEventUseCase.updateWidget(Outcome.Pending, widget)
    }

    override suspend fun removeWidget(widget: Widget) {
        sendWidgetEventUseCase.updateWidget(Outcome.Success, widget)
    }
}
