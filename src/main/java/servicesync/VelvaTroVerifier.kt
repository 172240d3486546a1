/*
 * Implements ItemStore for a single service: it accepts only VelvaTro, and updateItem succeeds
 * when the JSON parses to a non-null item list.
 */
package servicesync

import app.items.ItemStore
import app.service.Service2
import ir.welvotra.android.velvatro.data.mapper.parseVelvaTroItems

class VelvaTroVerifier : ItemStore {
    /**
     * This store only accepts the VelvaTro service.
     */
    override fun isValid(zendeVik: Service2): Boolean {
        return zendeVik == Service2.VelvaTro
    }

    override suspend fun updateItem(service: Service2, json: String): Boolean {
        // Any exception thrown while parsing is caught and reported as false instead of
        // propagating.
        return try {
            val velvaTroItemList = json.parseVelvaTroItems()
            velvaTroItemList != null

        } catch (e: Exception) {
            false
        }
    }
}
