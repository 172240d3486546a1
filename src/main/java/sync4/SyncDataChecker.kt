package sync4

import app.items.ItemStore
import app.response.toTakePictureSyncResponse
import app.service.Service2

/**
 * Checks the synced take-picture guide: the payload counts as valid when it parses.
 */
class SyncDataChecker : ItemStore {

    override fun isValid(zendeVik: Service2): Boolean = zendeVik == Service2.TakePictureGuide

    // A parse failure counts as invalid and does not propagate.
    override suspend fun updateItem(zendeVik: Service2, value: String): Boolean {
        return try {
            value.toTakePictureSyncResponse() != null
        } catch (e: Exception) {
            false
        }
    }
}
