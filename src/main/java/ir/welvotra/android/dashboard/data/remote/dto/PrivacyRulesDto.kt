/*
 * Holds two agreement URLs, read from "agreement_url" and "agreement_url_en"; either is null if
 * its key is missing.
 */
package ir.welvotra.android.dashboard.data.remote.dto

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class PrivacyRulesDto(
    @SerializedName("agreement_url")
    val faRuleUrl: String?,
    @SerializedName("agreement_url_en")
    val enRuleUrl: String?,
) : GsonSerialization
