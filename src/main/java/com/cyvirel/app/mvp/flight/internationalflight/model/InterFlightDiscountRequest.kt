/*
 * Request body for a discount query on a chosen international flight proposal; Gson writes each
 * property under its short @SerializedName key.
 */
package com.cyvirel.app.mvp.flight.internationalflight.model

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IRequestExtraData

/**
 * Every property is nullable but has no default, so a caller must pass each one, even if only as
 * null.
 */
data class InterFlightDiscountRequest(
    @SerializedName("ver")
    val version: String?,
    @SerializedName("tri")
    val tripId: Long?,
    @SerializedName("fin")
    val proposalItem:InterFlightProposalItem?,
    @SerializedName("tkn")
    val tokenList: List<String>?,
    @SerializedName("sda")
    val serverData: String?
) :IRequestExtraData
