/*
 * Stores a booking's depart and optional return ticket, their dates and the passenger list for
 * Gson serialization. equals and hashCode compare all five fields by value. The return ticket and
 * return date may be null, and a null one hashes as 0.
 */
package ir.welvotra.android.flight.domain.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import ir.welvotra.android.flight.data.remote.entity.DomesticTicketItem
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import java.util.Date

class LastPaymentData(
    @SerializedName("departTicket")
    private val departTicket: DomesticTicketItem,
    @SerializedName("returnTicket")
    private val returnTicket: DomesticTicketItem?,
    @SerializedName("departDate")
    private val departDate: Date,
    @SerializedName("returnDate")
    private val returnDate: Date?,
    @SerializedName("passengers")
    private val passengers: ArrayList<PassengerInfo>
) : GsonSerialization {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LastPaymentData) return false

        if (departTicket != other.departTicket) return false
        if (returnTicket != other.returnTicket) return false
        if (departDate != other.departDate) return false
        if (returnDate != other.returnDate) return false
        if (passengers != other.passengers) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier fold over the same fields equals compares, so equal objects get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = departTicket.hashCode()
        result = 31 * result + (returnTicket?.hashCode() ?: 0)
        result = 31 * result + departDate.hashCode()
        result = 31 * result + (returnDate?.hashCode() ?: 0)
        result = 31 * result + passengers.hashCode()
        return result
    }

    /**
     * Prints every field, passengers included, through their own toString.
     */
    override fun toString(): String {
        return "LastPaymentData(departTicket=$departTicket, returnTicket=$returnTicket, departDate=$departDate, returnDate=$returnDate, passengers=$passengers)"
    }
}
