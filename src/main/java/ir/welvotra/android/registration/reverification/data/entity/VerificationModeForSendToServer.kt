/*
 * Gives the verification method sent to the server, which Gson writes as ENRICHMENT or USSD.
 */
package ir.welvotra.android.registration.reverification.data.entity

import com.google.gson.annotations.SerializedName

enum class VerificationModeForSendToServer {
    @SerializedName("ENRICHMENT")
    Enrichment,

    @SerializedName("USSD")
    Ussd,
}
