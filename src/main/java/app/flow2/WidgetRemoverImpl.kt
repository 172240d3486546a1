package app.flow2

import widgetdata.WidgetRepository

class WidgetRemoverImpl(private val widgetRepository: WidgetRepository):
    ItemSearcher {
    /**
     * Removes the widget with this id through the repository and returns nothing.
     */
    override suspend fun searchItems(id: String) {
        widgetRepository.submitAndFetchByKey(id)
    }
}
