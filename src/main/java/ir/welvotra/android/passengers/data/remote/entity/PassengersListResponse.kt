/*
 * Wraps the server's "ps" array. The private setter means Gson fills the list by reflection and
 * callers can only read it. Equality and hashing follow the list, and therefore PassengerInfo's
 * data-class equality over constructor properties.
 */
package ir.welvotra.android.passengers.data.remote.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

class PassengersListResponse: GsonSerialization {
    @SerializedName("ps")
    var passengers: ArrayList<PassengerInfo>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassengersListResponse) return false
        if (passengers != other.passengers) return false
        return true
    }

    override fun hashCode(): Int {
        return passengers?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "PassengersListResponse(Passengers=$passengers)"
    }


}
