/*
 * Describes one priced flight offer in international search results. Gson fills it from short JSON
 * keys, and it can be passed on as a Parcelable or a Serializable. It holds the offer's trip
 * groups as InterFlightGroup entries, along with price, charter, refund and capacity data.
 * getTrackingData copies three of these fields into a Bundle and puts defaults in place of nulls.
 */
package com.cyvirel.app.mvp.flight.internationalflight.model

import android.os.Bundle
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * The properties are var, so code can change them after parsing. Prices come in original and
 * payable pairs, one pair for the adult fare and one for the total.
 */
@Parcelize
data class InterFlightProposalItem(

    @SerializedName("fid")
    var flightProposalId: String?,
    @SerializedName("oap")
    private var originAdultPrice: Long?,
    @SerializedName("pap")
    private var payableAdultPrice: Long?,
    @SerializedName("otp")
    private var originTotalPrice: Long?,
    @SerializedName("ptp")
    var payableTotalPrice: Long?,
    @SerializedName("fgs")
    var tripGroups: List<InterFlightGroup>?,
    @SerializedName("sd1")
    private var primarySubDescription: String?,
    @SerializedName("sd2")
    private var secondarySubDescription: String?,
    @SerializedName("dec")
    var description: String?,
    @SerializedName("sda")
    private var serverData: String?,
    @SerializedName("ich")
    private var isCharter: Boolean?,
    @SerializedName("ira")
    private var isRefundable: Boolean?,
    @SerializedName("cbk")
    private var walletGift: Long?,
    @SerializedName("rst")
    private var capacity: Int?,
    @SerializedName("sps")
    private var specialSetting: SpecialSetting?,
    @SerializedName("pio")
    private var productInfo: String?,
    @SerializedName("bdesc")
    private var badgeDescription: String?

) : GsonSerialization, Parcelable, Serializable {

    /** What the results page reports when this flight is picked: its id, total and charter flag. */
    fun getTrackingData(): Bundle = Bundle().apply {
        // A null id is stored as a null string under this key, so a reader of the Bundle must
        // handle that case.
        putString("fid", flightProposalId)
        // A missing total is sent as 0, so a reader cannot tell an absent price from a zero one.
        putLong("ptp", payableTotalPrice ?: 0L)
        // An unknown charter flag is reported as false, the same as a non-charter flight.
        putBoolean("ich", isCharter ?: false)
    }
}
