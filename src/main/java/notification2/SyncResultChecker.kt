/*
 * Accepts only the customer-support service and reports whether a payload parses into a
 * customer-support DTO.
 */
package notification2

import app.items.ItemStore
import app.logging.AppLogger
import app.service.Service2
import support.toCustomerSupportDto

class SyncResultChecker : ItemStore {
    override fun isValid(zendeVik: Service2): Boolean = zendeVik == Service2.CustomerSupport

    override suspend fun updateItem(id: Service2, payload: String): Boolean {
        return try {
            // Nothing is stored here, and a null parse or a logged exception both give false.
            payload.toCustomerSupportDto() != null
        } catch (t: Exception) {
            AppLogger.logException(t)
            false
        }
    }
}
