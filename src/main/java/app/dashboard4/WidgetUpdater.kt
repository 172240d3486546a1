/*
 * Removing a widget here updates it in the data source and returns that call's result.
 */
package app.dashboard4

import app.dashboard3.DashboardDataSource
import ir.welvotra.android.core.inbox.domain.model.Widget

internal class WidgetUpdater(private val dashboardRepository: DashboardDataSource) : WidgetRemover {
    override suspend fun remove(widget: Widget) = dashboardRepository.updateWidget(widget)
}
