/*
 * Delegates each repository call to an injected collaborator: refreshing goes to loadItems,
 * fetching passes the package name to searchItems, and getWidgetActions returns the injected
 * actions object unchanged.
 */
package inbox3

import app.flow2.ItemLoader
import app.flow2.ItemSearcher

class WidgetRepository(
    private val getAllWidgetUseCase: ItemLoader, private val sendWidgetClosedUseCase: ItemSearcher,
    private val widgetEvent: WidgetRepository2.WidgetActions
) : WidgetRepository2 {

    override suspend fun refreshWidgets() {
        getAllWidgetUseCase.loadItems()
    }

    override suspend fun fetchWidgets(packageName: String) {
        sendWidgetClosedUseCase.searchItems(packageName)
    }

    override fun getWidgetActions(): WidgetRepository2.WidgetActions {
        return widgetEvent
    }
}
