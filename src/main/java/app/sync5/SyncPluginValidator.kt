/*
 * Goes through the source's ItemStore list in order, and the first store whose isValid accepts the
 * Service2 gives the result through updateItem.
 */
package app.sync5

import app.callbacks2.ItemSource
import app.items.ItemStore
import app.service.Service2

class SyncPluginValidator(
    val syncPluginRepository: ItemSource
) : Renamer {

    override suspend fun rename(zendeVik: Service2, data: String) : Boolean {
        (syncPluginRepository.getItems() as List<ItemStore>).forEach { it ->
            if (it.isValid(zendeVik)) return it.updateItem(zendeVik, data) as Boolean
        }

        // If the list is empty or no store is valid, the result is true.
        return true
    }
}
