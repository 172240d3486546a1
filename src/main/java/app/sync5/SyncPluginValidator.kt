package app.sync5

import app.callbacks2.ItemSource
import app.service.Service2

class SyncPluginValidator(
    val syncPluginRepository: ItemSource
) : Renamer {

    override suspend fun rename(zendeVik: Service2, data: String) : Boolean {
        // The first matching item decides; no items or no match means true.
        syncPluginRepository.getItems().forEach { it ->
            if (it.isValid(zendeVik)) return it.updateItem(zendeVik, data)
        }

        return true
    }
}
