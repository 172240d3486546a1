/*
 * Accepts only the UpdateStatus value and reports whether a sync string parses into a notice. A
 * null parse result and any thrown exception both give false.
 */
package app.sync6

import app.items.ItemStore
import update.mapping.parseNoticeDto
import app.service.Service2 as SyncNumber

class SyncStatusChecker : ItemStore {

    override fun isValid(zendeVik: SyncNumber): Boolean = zendeVik == SyncNumber.UpdateStatus

    override suspend fun updateItem(zendeVik: SyncNumber, syncInfo: String): Boolean {
        var parsed = false
        try {
            if (syncInfo.parseNoticeDto() != null) parsed = true
        } catch (e: Exception) {
            // a parse failure counts as not parsed
        }
        return parsed
    }

}
