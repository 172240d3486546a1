/*
 * Holds one international flight proposal as Gson reads it from JSON with short field keys,
 * covering prices, trip groups, capacity, policies and server text fields. Computed getters read
 * the first trip group or the capacity and fall back to fixed values when these are missing.
 * buildStopInfoItems turns one group's details into an ordered run of FlightDetailItem rows tagged
 * with InterFlightDetailType. Parceling is written by hand, so writeToParcel and CREATOR must keep
 * the same field order and the same presence flags. equals, hashCode and toString all cover the
 * same twenty constructor fields.
 */
package ir.welvotra.android.interflight.data.remote.entity

import flightdetail.FlightDetailItem

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization
import ir.welvotra.android.interflight.domain.model.InterFlightDetailType

/**
 * Each constructor field is bound by Gson through the key in its SerializedName. The private
 * fields are read only inside this class, by equals, hashCode, toString and parceling.
 */
class InterFlightProposalItem(
    @SerializedName("fid") val flightProposalId: String?,
    @SerializedName("oap") val originAdultPrice: Long?,
    @SerializedName("pap") val payableAdultPrice: Long?,
    @SerializedName("otp") private val originTotalPrice: Long?,
    @SerializedName("ptp") val payableTotalPrice: Long?,
    @SerializedName("fgs") val tripGroups: List<InterFlightGroup>?,
    @SerializedName("sd1") val primarySubDescription: String?,
    @SerializedName("sd2") private val secondarySubDescription: String?,
    @SerializedName("dec") private val description: String?,
    @SerializedName("bdesc") val badgeDescription: String?,
    @SerializedName("sda") val serverData: String?,
    @SerializedName("ich") val isCharter: Boolean,
    @SerializedName("ira") private val isRefundable: Boolean?,
    @SerializedName("cbk") private val walletGift: Long?,
    @SerializedName("rst") val capacity: Int?,
    @SerializedName("sps") val specialSetting: SpecialSetting?,
    @SerializedName("pio") private val productInfo: String?,
    @SerializedName("opd") val iFPriceDetails: IFPriceDetails?,
    @SerializedName("pro") val provider: String?,
    @SerializedName("fpe") val policyList: ArrayList<FlightPolicy>?
) : Parcelable, GsonSerialization {

    // Long.MAX_VALUE unless the first group holds a positive value
    val firstGroupPrice: Long
        get() {
            return try {
                // For example, a first group durationTime of 120 returns 120, while 0, a negative
                // value, a null value, an empty list or a null list all return Long.MAX_VALUE.
                if ((tripGroups?.firstOrNull()?.durationTime ?: 0L) > 0L) {
                    tripGroups?.firstOrNull()?.durationTime ?: Long.MAX_VALUE
                } else {
                    Long.MAX_VALUE
                }
            } catch (e: Exception) {
                // An exception thrown while reading the first group also gives Long.MAX_VALUE
                // instead of propagating.
                Long.MAX_VALUE
            }
        }
    val isSoldOut: Boolean
        get() {
            // Null capacity gives 0 here and so counts as sold out.
            return (capacity ?: 0) <= 0
        }
    /**
     * This reads the proposal-wide capacity rather than anything from a group, and a null capacity
     * gives 0, the same value isSoldOut tests.
     */
    val firstGroupCapacity: Int
        get() = capacity ?: 0

    fun getFirstDetailText(context: Context): String? {
        // A null tripGroups or null details gives null, but an empty list at either level throws
        // on get(0).
        return tripGroups?.get(0)?.details?.get(0)?.classLabel(context)
    }

    // One row per stop of the group, followed by the group subtitle row
    fun buildStopInfoItems(groupIndex: Int): ArrayList<FlightDetailItem> {
        // A groupIndex outside tripGroups throws. A null group or null or empty details returns
        // an empty list.
        val result = arrayListOf<FlightDetailItem>()
        // The list get throws for a bad index, and only a null tripGroups list or a null element
        // yields a null group.
        val group = tripGroups?.get(groupIndex)
        val details = group?.details
        if (group != null && !details.isNullOrEmpty()) {
            // The detail count chooses the row shapes: 1 gives StopInfoAlone, 2 gives Top and
            // Bottom, and 3 or more give Top, then Middle rows, then Bottom, with a GroupSubtitle
            // row last in every branch.
            when {
                details.size == 1 -> {
                    result.add(FlightDetailItem(InterFlightDetailType.StopInfoAlone, null, group, details[0], groupIndex))
                    // The subtitle row carries the group but no detail item, and let does not test
                    // detailDescription, so this row is added whatever that value holds.
                    group.detailDescription.let {
                        result.add(FlightDetailItem(InterFlightDetailType.GroupSubtitle, null, group, null, groupIndex))
                    }
                }
                details.size == 2 -> {
                    result.add(FlightDetailItem(InterFlightDetailType.StopInfoTop, null, group, details[0], groupIndex))
                    result.add(FlightDetailItem(InterFlightDetailType.StopInfoBottom, null, group, details[1], groupIndex))
                    group.detailDescription.let {
                        result.add(FlightDetailItem(InterFlightDetailType.GroupSubtitle, null, group, null, groupIndex))
                    }
                }
                else -> {
                    result.add(FlightDetailItem(InterFlightDetailType.StopInfoTop, null, group, details[0], groupIndex))

                    // The Middle rows cover indices 1 to size-2. For 4 details that means i = 1
                    // and 2, giving Top, Middle, Middle, Bottom and then the subtitle, five rows
                    // in total.
                    for (i in 1..details.size - 2) {
                        result.add(FlightDetailItem(InterFlightDetailType.StopInfoMiddle, null, group, details[i], groupIndex))
                    }

                    result.add(FlightDetailItem(InterFlightDetailType.StopInfoBottom, null, group, details[details.size - 1], groupIndex))
                    group.detailDescription.let {
                        result.add(FlightDetailItem(InterFlightDetailType.GroupSubtitle, null, group, null, groupIndex))
                    }
                }
            }
        }

        // The caller receives a new ArrayList built from the local list.
        return ArrayList(result)
    }

    /**
     * Zero tells Android that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every constructor field is compared, private ones included, and the list fields are compared
     * with List equality, one element at a time.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InterFlightProposalItem) return false

        if (flightProposalId != other.flightProposalId) return false
        if (originAdultPrice != other.originAdultPrice) return false
        if (payableAdultPrice != other.payableAdultPrice) return false
        if (originTotalPrice != other.originTotalPrice) return false
        if (payableTotalPrice != other.payableTotalPrice) return false
        if (tripGroups != other.tripGroups) return false
        if (primarySubDescription != other.primarySubDescription) return false
        if (secondarySubDescription != other.secondarySubDescription) return false
        if (description != other.description) return false
        if (badgeDescription != other.badgeDescription) return false
        if (serverData != other.serverData) return false
        if (isCharter != other.isCharter) return false
        if (isRefundable != other.isRefundable) return false
        if (walletGift != other.walletGift) return false
        if (capacity != other.capacity) return false
        if (specialSetting != other.specialSetting) return false
        if (productInfo != other.productInfo) return false
        if (iFPriceDetails != other.iFPriceDetails) return false
        if (provider != other.provider) return false
        if (policyList != other.policyList) return false

        return true
    }

    /**
     * This hashes the same twenty fields that equals compares, in constructor order, multiplying
     * by 31 at each step and using 0 for a null. Items that are equal therefore get equal hashes.
     */
    override fun hashCode(): Int {
        var result = flightProposalId?.hashCode() ?: 0
        result = 31 * result + (originAdultPrice?.hashCode() ?: 0)
        result = 31 * result + (payableAdultPrice?.hashCode() ?: 0)
        result = 31 * result + (originTotalPrice?.hashCode() ?: 0)
        result = 31 * result + (payableTotalPrice?.hashCode() ?: 0)
        result = 31 * result + (tripGroups?.hashCode() ?: 0)
        result = 31 * result + (primarySubDescription?.hashCode() ?: 0)
        result = 31 * result + (secondarySubDescription?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (badgeDescription?.hashCode() ?: 0)
        result = 31 * result + (serverData?.hashCode() ?: 0)
        // isCharter is non-null, so it is hashed directly and needs no null fallback.
        result = 31 * result + isCharter.hashCode()
        result = 31 * result + (isRefundable?.hashCode() ?: 0)
        result = 31 * result + (walletGift?.hashCode() ?: 0)
        result = 31 * result + (capacity?.hashCode() ?: 0)
        result = 31 * result + (specialSetting?.hashCode() ?: 0)
        result = 31 * result + (productInfo?.hashCode() ?: 0)
        result = 31 * result + (iFPriceDetails?.hashCode() ?: 0)
        result = 31 * result + (provider?.hashCode() ?: 0)
        result = 31 * result + (policyList?.hashCode() ?: 0)
        return result
    }

    /**
     * Every field is printed, including the private prices, the descriptions and productInfo.
     */
    override fun toString(): String {
        return "InterFlightProposalItem(flightProposalId=$flightProposalId, originAdultPrice=$originAdultPrice, payableAdultPrice=$payableAdultPrice, originTotalPrice=$originTotalPrice, payableTotalPrice=$payableTotalPrice, tripGroups=$tripGroups, primarySubDescription=$primarySubDescription, secondarySubDescription=$secondarySubDescription, description=$description, badgeDescription=$badgeDescription, serverData=$serverData, isCharter=$isCharter, isRefundable=$isRefundable, walletGift=$walletGift, capacity=$capacity, specialSetting=$specialSetting, productInfo=$productInfo, iFPriceDetails=$iFPriceDetails, provider=$provider, policyList=$policyList)"
    }

    /**
     * Fields are written in constructor order. A nullable number, Boolean or object is preceded by
     * an int flag, 0 for null and 1 for present, and only a present value is written after its
     * flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(flightProposalId)
        if (originAdultPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(originAdultPrice)
        }
        if (payableAdultPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(payableAdultPrice)
        }
        if (originTotalPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(originTotalPrice)
        }
        if (payableTotalPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(payableTotalPrice)
        }
        // A list writes its flag, then its size, then each element's own writeToParcel, so the
        // reader must rebuild it with that element type's creator.
        if (tripGroups == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tripGroups.size)
            for (item in tripGroups) {
                item.writeToParcel(parcel, flags)
            }
        }
        // writeString accepts null itself, so the String fields need no presence flag.
        parcel.writeString(primarySubDescription)
        parcel.writeString(secondarySubDescription)
        parcel.writeString(description)
        parcel.writeString(badgeDescription)
        parcel.writeString(serverData)
        // isCharter is non-null, so it takes a single int with no presence flag.
        parcel.writeInt(if (isCharter) 1 else 0)
        if (isRefundable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A present isRefundable takes two ints: the flag 1, then 1 for true or 0 for false.
            parcel.writeInt(if (isRefundable) 1 else 0)
        }
        if (walletGift == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(walletGift)
        }
        if (capacity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(capacity)
        }
        // Nested objects write their own fields straight into this parcel after the flag, and
        // CREATOR reads them back with that type's creator.
        if (specialSetting == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            specialSetting.writeToParcel(parcel, flags)
        }
        parcel.writeString(productInfo)
        if (iFPriceDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            iFPriceDetails.writeToParcel(parcel, flags)
        }
        parcel.writeString(provider)
        // policyList is the last field, so anything added after it must be appended in the same
        // place in createFromParcel.
        if (policyList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(policyList.size)
            for (item in policyList) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InterFlightProposalItem> {
            override fun createFromParcel(parcel: Parcel): InterFlightProposalItem {
                // The reads mirror writeToParcel one by one. Reading in a different order, or
                // skipping a flag, shifts every later value.
                val flightProposalId = parcel.readString()
                val originAdultPrice = if (parcel.readInt() == 0) null else parcel.readLong()
                val payableAdultPrice = if (parcel.readInt() == 0) null else parcel.readLong()
                val originTotalPrice = if (parcel.readInt() == 0) null else parcel.readLong()
                val payableTotalPrice = if (parcel.readInt() == 0) null else parcel.readLong()
                // takeIf reads the flag. When the flag is 0 the chain yields null. Otherwise the
                // next int is the count, and that many InterFlightGroup values are created from
                // the parcel.
                val tripGroups =
                    parcel.takeIf { it.readInt() != 0 }?.let {
                        // parcelableCreator from kotlinx.parcelize fetches the CREATOR of the
                        // element type. Wrapping the result of map in ArrayList gives the list
                        // type the constructor receives.
                        ArrayList(0.until(it.readInt()).map {
                            parcelableCreator<InterFlightGroup>().createFromParcel(
                                parcel
                            )
                        }) as ArrayList<InterFlightGroup>
                    }
                val primarySubDescription = parcel.readString()
                val secondarySubDescription = parcel.readString()
                val description = parcel.readString()
                val badgeDescription = parcel.readString()
                val serverData = parcel.readString()
                // Any nonzero int counts as true, which matches the 1 or 0 written for isCharter.
                val isCharter = if (parcel.readInt() == 0) false else true
                // This reads the presence flag first and then the value int, giving null, true or
                // false.
                val isRefundable = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val walletGift = if (parcel.readInt() == 0) null else parcel.readLong()
                val capacity = if (parcel.readInt() == 0) null else parcel.readInt()
                // The flag decides whether SpecialSetting's creator runs. A 0 flag means nothing
                // else was written for this field.
                val specialSetting =
                    if (parcel.readInt() == 0) null else parcelableCreator<SpecialSetting>().createFromParcel(
                        parcel
                    )
                val productInfo = parcel.readString()
                val iFPriceDetails =
                    if (parcel.readInt() == 0) null else parcelableCreator<IFPriceDetails>().createFromParcel(
                        parcel
                    )
                val provider = parcel.readString()
                val policyList =
                    parcel.takeIf { it.readInt() != 0 }?.let {
                        ArrayList(0.until(it.readInt()).map {
                            parcelableCreator<FlightPolicy>().createFromParcel(
                                parcel
                            )
                        }) as ArrayList<FlightPolicy>
                    }
                // The arguments are passed in constructor order, which is also the order in which
                // they were read.
                return InterFlightProposalItem(
                    flightProposalId,
                    originAdultPrice,
                    payableAdultPrice,
                    originTotalPrice,
                    payableTotalPrice,
                    tripGroups,
                    primarySubDescription,
                    secondarySubDescription,
                    description,
                    badgeDescription,
                    serverData,
                    isCharter,
                    isRefundable,
                    walletGift,
                    capacity,
                    specialSetting,
                    productInfo,
                    iFPriceDetails,
                    provider,
                    policyList
                )
            }

            // This returns an array of nulls of the requested size, for Android to fill when it
            // reads arrays of this type.
            override fun newArray(size: Int): Array<InterFlightProposalItem?> {
                return arrayOfNulls<InterFlightProposalItem?>(size)
            }
        }
    }
}
