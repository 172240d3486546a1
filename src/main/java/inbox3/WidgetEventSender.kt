package inbox3

import app.flow2.WidgetUpdater
import callbacks.Outcome
import ir.welvotra.android.core.inbox.domain.model.Widget

/**
 * Maps each event to a fixed outcome for updateWidget: primary to Failure, secondary to Pending,
 * tertiary to Success.
 */
class WidgetEventSender(
    private val sendWidgetEventUseCase: WidgetUpdater,
) : WidgetRepository2.WidgetEvents {

    override suspend fun sendPrimaryEvent(widget: Widget) {
        sendWidgetEventUseCase.updateWidget(Outcome.Failure, widget)
    }

    override suspend fun sendSecondaryEvent(widget: Widget) {
        sendWidgetEventUseCase.updateWidget(Outcome.Pending, widget)
    }

    override suspend fun sendTertiaryEvent(widget: Widget) {
        sendWidgetEventUseCase.updateWidget(Outcome.Success, widget)
    }
}
