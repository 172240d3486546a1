/*
 * Carries the inquiry result. Gson parses it from snake_case JSON keys, and it can be passed
 * between Android components as a Parcelize-generated Parcelable. It holds the verification id and
 * token, the enrichment token and optional settings: the cellular-only flag, both modes, a USSD
 * command, a description and two URLs. Equality, hashing and the string form are written by hand
 * over all ten properties, so any new property must be added to all three.
 */
package ir.welvotra.android.registration.reverification.data.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization

import kotlinx.parcelize.Parcelize

/**
 * Represents the data returned from the 'inquiry' API call.
 *
 * @param enrichmentToken: Token for the 'enrichment' mode.
 */
@Parcelize
class InquiryReVerificationResponse(
    @SerializedName("verification_id")
    val verificationId: String,

    @SerializedName("verification_token")
    val verificationToken: String,

    @SerializedName("enrichment_token")
    val enrichmentToken: String,

    @SerializedName("only_cellular")
    val onlyCellular: Boolean?,

    @SerializedName("verification_mode")
    var verificationMode: VerificationMode?,

    @SerializedName("national_id_mode")
    var nationalIdMode: NationalIdMode?,

    @SerializedName("ussd_command")
    val ussdCommand: String?,

    @SerializedName("reverification_desc")
    val reverificationDesc: String?,

    @SerializedName("support_chat_url")
    val supportChatUrl: String?,

    @SerializedName("info_url")
    val infoUrl: String?,

    ) : Parcelable, GsonSerialization {

    /**
     * Compares the ten properties in declaration order and returns false at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InquiryReVerificationResponse) return false

        if (verificationId != other.verificationId) return false
        if (verificationToken != other.verificationToken) return false
        if (enrichmentToken != other.enrichmentToken) return false
        if (onlyCellular != other.onlyCellular) return false
        if (verificationMode != other.verificationMode) return false
        if (nationalIdMode != other.nationalIdMode) return false
        if (ussdCommand != other.ussdCommand) return false
        if (reverificationDesc != other.reverificationDesc) return false
        if (supportChatUrl != other.supportChatUrl) return false
        if (infoUrl != other.infoUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from verificationId and folds in each later property as 31 * result + hash, in
        // the same order as equals. For example, if the first two hashes are 1 and 2, the result
        // after two steps is 31 * 1 + 2 = 33. Overflow wraps around in Int arithmetic.
        var result = verificationId.hashCode()
        result = 31 * result + verificationToken.hashCode()
        result = 31 * result + enrichmentToken.hashCode()
        // A null value adds 0, so it contributes only the multiply by 31.
        result = 31 * result + (onlyCellular?.hashCode() ?: 0)
        // verificationMode and nationalIdMode are var, so changing either one after the object is
        // stored in a hash-based collection changes this hash.
        result = 31 * result + (verificationMode?.hashCode() ?: 0)
        result = 31 * result + (nationalIdMode?.hashCode() ?: 0)
        result = 31 * result + (ussdCommand?.hashCode() ?: 0)
        result = 31 * result + (reverificationDesc?.hashCode() ?: 0)
        result = 31 * result + (supportChatUrl?.hashCode() ?: 0)
        result = 31 * result + (infoUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InquiryReVerificationResponse(verificationId=$verificationId, verificationToken=$verificationToken, enrichmentToken=$enrichmentToken, onlyCellular=$onlyCellular, verificationMode=$verificationMode, nationalIdMode=$nationalIdMode, ussdCommand=$ussdCommand, reverificationDesc=$reverificationDesc, supportChatUrl=$supportChatUrl, infoUrl=$infoUrl)"
    }

}
