/*
 * Carries the rule description text for InterFlightFairRulesRequest; it stays null when the reply
 * lacks rdc.
 */
package com.cyvirel.app.mvp.flight.internationalflight.model

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IResponseExtraData

data class InterFlightFairRulesResponse(
    @SerializedName("rdc")
    var ruleDescriptionRules: String? = null
) :IResponseExtraData
