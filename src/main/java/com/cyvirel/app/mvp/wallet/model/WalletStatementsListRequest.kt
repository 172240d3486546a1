package com.cyvirel.app.mvp.wallet.model

import ir.welvotra.android.core.network.api.ApiExtraData
import org.json.JSONObject

/**
 * Wallet request model.
 */
data class WalletStatementsListRequest(
    val version: Int
) : ApiExtraData() {

    /**
     * The no-argument form sends version 5 under the "wal" key.
     */
    constructor() : this(version = 5)

    /**
     * Convert request model to Json Object.
     */
    override fun toJson(): JSONObject {
        return super.toJson().apply { put("wal", version) }
    }
}
