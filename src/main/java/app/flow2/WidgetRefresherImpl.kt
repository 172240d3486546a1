package app.flow2

import ir.welvotra.android.core.inbox.domain.model.Widget
import widgetdata.WidgetRepository

class WidgetRefresherImpl(private val widgetRepository: WidgetRepository): ItemLoader {
    /**
     * Loads the widgets straight from the repository, with no filtering or caching here.
     */
    override suspend fun loadItems(): List<Widget> {
        return widgetRepository.getWidgets()
    }
}
