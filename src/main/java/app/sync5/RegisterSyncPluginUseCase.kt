/*
 * Handle sets the given ItemStore as the item source's listener and does nothing more.
 */
package app.sync5

import app.callbacks2.ItemSource
import app.items.ItemStore

class RegisterSyncPluginUseCase(
    val syncPluginRepository: ItemSource
) : EventHandler {

    override fun handle(plugin: ItemStore) {
        syncPluginRepository.setListener(plugin)
    }
}
