/*
 * Error extra data of a card transfer inquiry response; Gson reads the icer flag into
 * isCardInputError.
 */
package com.cyvirel.app.mvp.transfer

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class CardTransferInquiryResExtraError(
    @SerializedName("icer") var isCardInputError: Boolean
) : GsonSerialization {

    override fun toString(): String {
        return "CardTransferInquiryResExtraError(isCardInputError=$isCardInputError)"
    }
}
