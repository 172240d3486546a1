/*
 * Saves a widget by adding it to the dashboard data source; update completes once addWidget has
 * returned.
 */
package app.dashboard4

import app.dashboard3.DashboardDataSource
import ir.welvotra.android.core.inbox.domain.model.Widget

class WidgetSaveDelegate(
    private val dashboardRepository: DashboardDataSource
) : WidgetUpdater2 {

    override suspend fun update(widget: Widget) {
        dashboardRepository.addWidget(widget)
    }
}
