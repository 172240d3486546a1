package ir.welvotra.android.bus.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

/**
 * One bus of the ticket search (the "otb" list of BusResponseModel); the chosen one goes back to
 * the server in BusSeatRequest. The server keys are those of the older bus screens' item
 * (com.cyvirel.app.models.busticket.BusInfoItem); price is the payable price.
 */
@Parcelize
data class BusTicket(
    @SerializedName("cid") val companyToken: String? = null,
    @SerializedName("cna") val companyName: String? = null,
    @SerializedName("sci") val sourceCityId: Int? = null,
    @SerializedName("dci") val destinationCityId: Int? = null,
    @SerializedName("fdc") val finalDestinationCityId: Int? = null,
    @SerializedName("adt") val departureTime: String? = null,
    @SerializedName("bty") val busType: String? = null,
    @SerializedName("vse") val vacantSeats: Int? = null,
    @SerializedName("opd") val originalPrice: Long? = null,
    @SerializedName("ppd") val price: Long? = null,
    @SerializedName("tid") val timeInDay: Int? = null,
    @SerializedName("dec") val description: String? = null,
    @SerializedName("sda") val serverData: String? = null,
    @SerializedName("rol") val refundRule: String? = null,
    @SerializedName("t_dec") val seatTicketDescription: String? = null
) : Parcelable, GsonSerialization
