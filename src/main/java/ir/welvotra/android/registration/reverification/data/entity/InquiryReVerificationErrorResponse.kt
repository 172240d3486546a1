/*
 * Holds the numeric "code" field of an error body. Equality, hashing and the string form all use
 * that one nullable value, so two responses with no code compare equal.
 */
package ir.welvotra.android.registration.reverification.data.entity

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization

class InquiryReVerificationErrorResponse : GsonSerialization {
    @SerializedName("code")
    val errorCode: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InquiryReVerificationErrorResponse) return false

        if (errorCode != other.errorCode) return false

        return true
    }

    override fun hashCode(): Int {
        // A missing code hashes to 0, which agrees with equals treating two nulls as equal.
        return errorCode?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "InquiryReVerificationErrorResponse(errorCode=$errorCode)"
    }

}
