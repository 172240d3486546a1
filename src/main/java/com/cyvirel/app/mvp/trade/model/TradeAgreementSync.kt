/*
 * Gson-serializable pair of nullable agreement texts, authentication under "sad" and purchase
 * under "pad".
 */
package com.cyvirel.app.mvp.trade.model

import com.google.gson.annotations.SerializedName
import com.cyvirel.app.internal.GsonSerialization

data class TradeAgreementSync(
    @SerializedName("sad")
    var authenticationAgreementDesc : String?,
    @SerializedName("pad")
    var purchaseAgreementDesc : String?
): GsonSerialization{
    /**
     * Gives the data class a no-argument constructor that leaves both texts null.
     */
    constructor() : this(null, null)
}
