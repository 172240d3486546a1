/*
 * Watches a Boolean value and, each time it is reported as true, launches the repository's sync
 * steps on the given scope; false and null reports start nothing.
 */
package app.resources5

import app.data.items.ItemRepository
import app.domain.ObservableValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sync2.SyncRequests

class SyncOnChangeListener(
    private val syncService: ItemRepository,
    private val coroutineScope: CoroutineScope
) : ObservableValue.ValueObserver<Boolean> {
    override fun onChanged(value: Boolean?) {
        if (value == true) {
            coroutineScope.launch {
                SyncRequests.runSyncSteps(syncService)
            }
        }
    }
}
