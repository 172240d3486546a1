package widgetdata

import callbacks.Outcome
import ir.welvotra.android.core.inbox.domain.model.Widget

/**
 * The inbox widgets: fetched from the server at most once per interval (else read from the local
 * table), closed by id, and reported through their view, click and close events.
 */
interface WidgetRepository {

    suspend fun getWidgets(): List<Widget>

    /**
     * Tells the server the widget was closed and deletes its stored rows.
     */
    suspend fun submitAndFetchByKey(id: String)

    suspend fun sendOutcome(outcome: Outcome, widget: Widget)
}
