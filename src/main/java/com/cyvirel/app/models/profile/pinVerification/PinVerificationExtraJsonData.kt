/*
 * Serializes the base API extra data to JSON and adds the account name under the "acnm" key on top
 * of what the superclass writes.
 */
package com.cyvirel.app.models.profile.pinVerification

import ir.welvotra.android.core.network.api.ApiExtraData
import org.json.JSONObject

class PinVerificationExtraJsonData : ApiExtraData() {

    var accountName: String? = null

    override fun toJson(): JSONObject {
        var jsonObject = super.toJson()
        jsonObject.put("acnm", accountName)
        return jsonObject
    }

}
