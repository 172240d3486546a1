package com.cyvirel.app.mvp.wallet.model

import ir.welvotra.android.core.network.api.ApiExtraData
import org.json.JSONObject

/**
 * Request to set a wallet permission for a target host.
 */
data class WalletSetPermissionRequest(
        val groupId: Int,
        val targetHostId: Int,
        val permission: Boolean
) : ApiExtraData() {
    /**
     * Convert to json object.
     */
    override fun toJson(): JSONObject {
        // Adds wal, thid and perm to the base JSON, replacing any base key with the same name.
        return super.toJson().apply {
            put("wal", groupId)
            put("thid", targetHostId)
            put("perm", permission)
        }
    }
}
