package com.cyvirel.app.mvp.wallet.model

import ir.welvotra.android.core.network.api.ApiExtraData
import org.json.JSONObject

/**
 * Statements report model.
 */
data class WalletStatementsReportRequest(
        val email: String,
        val id: Int
) : ApiExtraData() {

    /**
     * Convert request model to Json Object.
     */
    override fun toJson(): JSONObject {
        // The id is sent under the "lm" key and the email under its own name.
        return super.toJson().apply {
            put("email", email)
            put("lm", id)
        }
    }
}
