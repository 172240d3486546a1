/*
 * Maps the server modes ONLY_USSD, ONLY_ENRICHMENT and USSD_OR_ENRICHMENT to constants during Gson
 * parsing; @Keep keeps the constants when the app is shrunk.
 */
package ir.welvotra.android.registration.reverification.data.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class VerificationMode {

    @SerializedName("ONLY_USSD")
    OnlyUssd,

    @SerializedName("ONLY_ENRICHMENT")
    OnlyEnrichment,

    @SerializedName("USSD_OR_ENRICHMENT") // both
    UssdOrEnrichment,

}
