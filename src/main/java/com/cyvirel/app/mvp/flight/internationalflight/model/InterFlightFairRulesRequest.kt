/*
 * Asks for one flight proposal's rule text by its string id, sending version and server data under
 * the same ver and sda keys as the discount request.
 */
package com.cyvirel.app.mvp.flight.internationalflight.model

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IRequestExtraData

data class InterFlightFairRulesRequest(
    @SerializedName("ver")
    val version: String?,
    @SerializedName("fid")
    val flightProposalId: String?,
    @SerializedName("sda")
    val serverData: String?
) : IRequestExtraData
