/*
 * Search reply holding the trip id, the found proposals, server data and a string-to-string map of
 * description details.
 */
package com.cyvirel.app.mvp.flight.internationalflight.model

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IResponseExtraData

/**
 * The defaults leave proposals null, not an empty list, when fps is absent.
 */
data class InterFlightSearchResponse(
    @SerializedName("tri")
    var tripId: Long? = null,
    @SerializedName("fps")
    var proposals: List<InterFlightProposalItem>? = null,
    @SerializedName("sda")
    var serverData: String? = null,
    @SerializedName("ddd")
    var descriptionDetail: Map<String, String>? = null
) : IResponseExtraData
