/*
 * Holds one nullable string read from the JSON key "value", and bases equality and hashing on that
 * string alone, so two instances with equal or both-null values compare equal.
 */
package ir.welvotra.android.core.message.data.remote.dto

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

class MessageInquiryDto: GsonSerialization {
    @SerializedName("value")
    val value: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageInquiryDto) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        // A null value hashes to 0, which agrees with equals treating two null values as equal.
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "MessageInquiryDto(response=$value)"
    }
}
