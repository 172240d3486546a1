/*
 * Gson model that reads the agreement message from the JSON field "text".
 */
package com.cyvirel.app.mvp.micropayment

import com.google.gson.annotations.SerializedName
import com.cyvirel.app.internal.GsonSerialization

internal data class WalletAgreementSync(
        @SerializedName("text")
        var agreementMessage: String? = null
) : GsonSerialization
