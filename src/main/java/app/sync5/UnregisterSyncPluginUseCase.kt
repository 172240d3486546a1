/*
 * Implements UnregisterSyncPluginAction around an item source and declares no members of its own.
 */
package app.sync5

import app.callbacks2.ItemSource

class UnregisterSyncPluginUseCase(
    val syncPluginRepository: ItemSource
) : UnregisterSyncPluginAction
