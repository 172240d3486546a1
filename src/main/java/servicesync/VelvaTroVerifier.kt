package servicesync

import app.items.ItemStore
import service.Service
import ir.welvotra.android.velvatro.data.mapper.parseVelvaTroItems

class VelvaTroVerifier : ItemStore<String> {
    /**
     * This store only accepts the VelvaTro service.
     */
    override fun isValid(zendeVik: Service): Boolean {
        return zendeVik == Service.VelvaTro
    }

    /**
     * Returns true only if the JSON parses to a non-null list. Any exception gives false.
     */
    override suspend fun updateItem(service: Service, json: String): Boolean {
        return try {
            val velvaTroItemList = parseVelvaTroItems(json)
            velvaTroItemList != null

        } catch (e: Exception) {
            false
        }
    }
}
