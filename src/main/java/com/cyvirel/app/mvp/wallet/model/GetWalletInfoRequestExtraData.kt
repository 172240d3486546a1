/*
 * Adds the wallet profile id to the base request JSON under key wal; with no argument it sends 0.
 */
package com.cyvirel.app.mvp.wallet.model

import ir.welvotra.android.core.network.api.ApiExtraData
import org.json.JSONObject

data class GetWalletInfoRequestExtraData(
    private val walletProfileId: Int = 0
) : ApiExtraData() {
    override fun toJson(): JSONObject {
        return super.toJson().apply {
            put("wal", walletProfileId)
        }
    }
}
