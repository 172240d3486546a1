/*
 * Holds three optional strings of a digital-signature verification payload with value equality, so
 * instances compare and hash by content instead of by identity.
 */
package ir.welvotra.android.albedor.data.model.v2

import ir.welvotra.android.core.json.GsonSerialization

class DSignVerificationModel(
    val serverData: String?,
    val uuid: String?,
    val nationalId: String?
) : GsonSerialization {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DSignVerificationModel) return false

        if (serverData != other.serverData) return false
        if (uuid != other.uuid) return false
        if (nationalId != other.nationalId) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0, and each step multiplies by 31 before adding the next field,
        // so two models with equal values, nulls included, always get the same hash, as equals
        // requires.
        var result = serverData?.hashCode() ?: 0
        result = 31 * result + (uuid?.hashCode() ?: 0)
        result = 31 * result + (nationalId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DSignVerificationModel(" +
                "serverData=$serverData, " +
                "uuid=$uuid, " +
                "nationalId=$nationalId" +
                ")"
    }
}
