/*
 * Accepts only the DynamicProxy service. An update counts as successful when the value parses to a
 * non-null DynamicProxyDto, and a parse exception counts as failure.
 */
package app.analytics.sync

import app.items.ItemStore
import app.service.Service2
import ir.welvotra.android.analytics.data.remote.dto.DynamicProxyDto

class DynamicProxySyncChecker : ItemStore {
    override fun isValid(zendeVik: Service2): Boolean {
        return zendeVik == Service2.DynamicProxy
    }

    override suspend fun updateItem(zendeVik: Service2, value: String): Boolean {
        return try {
            val map: DynamicProxyDto? = DynamicProxyDto.parse(value)
            map != null
        } catch (e: Exception) {
            false
        }
    }
}
