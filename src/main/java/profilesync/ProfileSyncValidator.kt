package profilesync

import app.items.ItemStore
import app.service.Service2
import obmemex.parseSyncData

class ProfileSyncValidator() : ItemStore {

    override fun isValid(zendeVik: Service2): Boolean {
        return zendeVik == Service2.Obmemex
    }

    /**
     * zendeVik is ignored. The result depends only on whether data parses to non-null without
     * throwing.
     */
    override suspend fun updateItem(zendeVik: Service2, data: String): Boolean {
        return try {
            parseSyncData(data) != null
        } catch (_: Exception) {
            false
        }
    }
}
