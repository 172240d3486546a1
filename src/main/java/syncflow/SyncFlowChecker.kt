package syncflow

import app.items.ItemStore
import app.mobileoperator.mapper.parseResponse
import app.service.Service2

/**
 * Checks the synced mobile-operator list: the payload counts as valid when it parses.
 */
class SyncFlowChecker : ItemStore {

    override fun isValid(zendeVik: Service2): Boolean = zendeVik == Service2.MobileOperators

    // A parse failure counts as invalid and does not propagate.
    override suspend fun updateItem(zendeVik: Service2, value: String): Boolean {
        return try {
            value.parseResponse() != null
        } catch (e: Exception) {
            false
        }
    }
}
