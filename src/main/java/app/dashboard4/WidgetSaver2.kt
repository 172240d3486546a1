/*
 * Saving a widget here removes it from the data source and returns that call's result.
 */
package app.dashboard4

import app.dashboard3.DashboardDataSource
import ir.welvotra.android.core.inbox.domain.model.Widget

internal class WidgetSaver2(private val dashboardRepository: DashboardDataSource) : WidgetSaver {
    override suspend fun save(widget: Widget) = dashboardRepository.removeWidget(widget)
}
