/*
 * Holds the state of an international flight search: a list of legs (DataPack), the passengers,
 * the chosen proposal and several flags, and can be parcelled or serialized with Gson.
 * changeTicketType looks at the current ticketType and passes the requested type to one of three
 * converters. Each converter trims or pads dataPacks and clears arrival dates as the new type
 * needs, and sets ticketType. isComplete then checks that every leg the current type needs has its
 * fields filled in, and getPassengerNames builds one display string for passengerList.
 */
package ir.welvotra.android.interflight.domain.model

import android.os.Parcel
import android.os.Parcelable
import ir.welvotra.android.common.model.PassengerPack
import ir.welvotra.android.core.json.GsonSerialization
import ir.welvotra.android.interflight.data.remote.entity.InterFlightProposalItem
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import ir.welvotra.android.passengers.domain.model.MessageModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class TripData(
    var dataPacks: ArrayList<DataPack> = arrayListOf(),
    var passengerPack: PassengerPack = PassengerPack(),
    var selectedProposal: InterFlightProposalItem? = null,
    var tripId: Long? = null,
    var serverData: String? = "",
    var isPersianCalendar: Boolean = true,
    var isActivePriceCache: Boolean = false,
    var isPaymentDataChanged: Boolean = false,
    var isPriceChangeAccepted: Boolean = false,
    var lastPaymentData: String? = "",
    var isInquiryEnable: Boolean = true,
    var messageModel: MessageModel? = null,
    var ticketType: TicketType = TicketType.OneWay,
    var passengerList: ArrayList<PassengerInfo> = arrayListOf(),
    var flightClass: InterFlightClass? = null,
    var mapDescription: Map<String, String>? = mapOf()
) : Parcelable, GsonSerialization {
    /**
     * isComplete and the converters read dataPacks[0] without a size check, so they depend on this
     * padding done at construction.
     */
    init {
        // A trip always has at least one leg
        if (dataPacks.size == 0) {
            dataPacks.add(DataPack())
        }
    }

    /**
     * Leaving multi-trip: OneWay clears every arrivalDate and keeps only the first leg. RoundTrip
     * keeps only the first leg and leaves its arrivalDate as it was. Any other type leaves the
     * legs unchanged. Example: three legs converted to OneWay gives one leg whose arrivalDate is
     * null.
     */
    fun convertFromMultiTrip(type: TicketType) {
        when (type) {
            TicketType.OneWay -> {
                this.dataPacks.forEach { pack ->
                    pack.arrivalDate = null
                }
                // Arrival dates are cleared before trimming, and the kept first pack is the same
                // object, so its cleared date stays null.
                if (this.dataPacks.size > 1) {
                    val firstDataPack = this.dataPacks[0]
                    this.dataPacks.clear()
                    this.dataPacks.add(firstDataPack)
                }
            }

            TicketType.RoundTrip -> {
                if (this.dataPacks.size > 1) {
                    val firstDataPack = this.dataPacks[0]
                    this.dataPacks.clear()
                    this.dataPacks.add(firstDataPack)
                }
            }

            else -> {}
        }
        this.ticketType = type
    }

    /**
     * changeTicketType calls this only when the current type is OneWay. Only a MultiTrip target
     * pads the list, up to two legs. A RoundTrip target only changes the type, so isComplete stays
     * false until an arrivalDate is set.
     */
    fun convertToMultiTrip(type: TicketType) {
        this.ticketType = type
        when (type) {
            TicketType.MultiTrip -> {
                if (this.dataPacks.size < 2) {
                    this.dataPacks.add(DataPack())
                }
            }

            else -> {}
        }
    }

    /**
     * Both targets drop the arrival dates. MultiTrip also ensures two legs, so one round-trip leg
     * becomes two legs, and the second is empty.
     */
    fun convertFromRoundTrip(type: TicketType) {
        when (type) {
            TicketType.OneWay -> {
                this.dataPacks.forEach { pack ->
                    pack.arrivalDate = null
                }
            }

            TicketType.MultiTrip -> {
                this.dataPacks.forEach { pack ->
                    pack.arrivalDate = null
                }
                if (this.dataPacks.size < 2) {
                    this.dataPacks.add(DataPack())
                }
            }

            else -> {}
        }
        this.ticketType = type
    }

    fun changeTicketType(type: TicketType) {
        when (this.ticketType) {
            TicketType.OneWay -> convertToMultiTrip(type)
            TicketType.RoundTrip -> convertFromRoundTrip(type)
            TicketType.MultiTrip -> convertFromMultiTrip(type)
            else -> {}
        }
    }

    /**
     * A multi-trip is complete only with two or three legs. With four fully filled legs this still
     * returns false. RoundTrip also needs the first leg's arrivalDate.
     */
    fun isComplete(): Boolean {
        return when (ticketType) {
            TicketType.OneWay -> {
                dataPacks[0].origin != null && dataPacks[0].destination != null && dataPacks[0].departureDate != null
            }

            TicketType.RoundTrip -> {
                dataPacks[0].origin != null && dataPacks[0].destination != null && dataPacks[0].departureDate != null && dataPacks[0].arrivalDate != null
            }

            TicketType.MultiTrip -> {
                when (this.dataPacks.size) {
                    2 -> {
                        this.dataPacks[0].origin != null && this.dataPacks[0].destination != null && this.dataPacks[0].departureDate != null && this.dataPacks[1].origin != null && this.dataPacks[1].destination != null && this.dataPacks[1].departureDate != null
                    }

                    3 -> this.dataPacks.none { it.origin == null || it.destination == null || it.departureDate == null }

                    else -> false
                }
            }
        }
    }

    /**
     * A passenger with isIranian == true gets Persian names, and a passenger with false or null
     * gets English names. Every name except the last is followed by " / ", so passengers "A B" and
     * "C D" give "A B / C D", and an empty list gives "".
     */
    fun getPassengerNames(): String {
        var names = ""
        passengerList.forEachIndexed { index, p ->
            val name = if (p.isIranian == true) {
                if (index != passengerList.size - 1) {
                    "${p.firstNameFa} ${p.lastNameFa} / "
                } else {
                    "${p.firstNameFa} ${p.lastNameFa}"
                }
            } else {
                if (index != passengerList.size - 1) {
                    "${p.firstNameEn} ${p.lastNameEn} / "
                } else {
                    "${p.firstNameEn} ${p.lastNameEn}"
                }
            }
            names += name

        }

        return names
    }
}
