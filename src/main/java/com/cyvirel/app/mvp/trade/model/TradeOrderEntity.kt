/*
 * Describes one trade order as mapped from JSON. It is Parcelable, writing its seven fields in a
 * fixed order that TradeOrderEntityCreator reads back. Orders sort by orderId alone, while equals
 * and hashCode use all seven fields. getLocalizedDate turns the raw yyyyMMdd orderDate into text
 * formatted for the app's current language, and isSameDate compares two orders through that text.
 */
package com.cyvirel.app.mvp.trade.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import dj.DateFormatter
import com.cyvirel.app.App
import app.base.isPersian

class TradeOrderEntity(
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("orderState")
    val orderState: Int,
    @SerializedName("date")
    private val orderDate: String,
    @SerializedName("orderStateName")
    val orderStateName: String,
    @SerializedName("orderTotalQuantity")
    val totalVolume: Int,
    @SerializedName("executedCount")
    val executedVolume: Int,
    @SerializedName("orderPrice")
    val price: Long
) : Parcelable, Comparable<TradeOrderEntity> {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * String comparison is lexicographic, so "10" sorts before "9". Two orders with the same id
     * compare as 0 even when equals returns false.
     */
    override fun compareTo(other: TradeOrderEntity): Int {
        return this.orderId.compareTo(other.orderId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TradeOrderEntity) return false

        if (orderId != other.orderId) return false
        if (orderState != other.orderState) return false
        if (orderDate != other.orderDate) return false
        if (orderStateName != other.orderStateName) return false
        if (totalVolume != other.totalVolume) return false
        if (executedVolume != other.executedVolume) return false
        if (price != other.price) return false

        return true
    }

    /**
     * Int fields are added directly and the Long price goes through its own hashCode, so the hash
     * uses the same fields as equals.
     */
    override fun hashCode(): Int {
        var result = orderId.hashCode()
        result = 31 * result + orderState
        result = 31 * result + orderDate.hashCode()
        result = 31 * result + orderStateName.hashCode()
        result = 31 * result + totalVolume
        result = 31 * result + executedVolume
        result = 31 * result + price.hashCode()
        return result
    }

    override fun toString(): String {
        return "TradeOrderEntity(" +
                "orderId=$orderId, " +
                "orderState=$orderState, " +
                "orderDate=$orderDate, " +
                "orderStateName=$orderStateName, " +
                "totalVolume=$totalVolume, " +
                "executedVolume=$executedVolume, " +
                "price=$price)"
    }

    /**
     * The creator reads string, int, string, string, int, int, long in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orderId)
        out.writeInt(orderState)
        out.writeString(orderDate)
        out.writeString(orderStateName)
        out.writeInt(totalVolume)
        out.writeInt(executedVolume)
        out.writeLong(price)
    }

    class TradeOrderEntityCreator : Parcelable.Creator<TradeOrderEntity> {
        override fun createFromParcel(parcel: Parcel): TradeOrderEntity {
            // Each !! throws if a string field was written as null.
            return TradeOrderEntity(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<TradeOrderEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradeOrderEntity> = TradeOrderEntityCreator()
    }

    /**
     * Both dates are formatted under the same current language, so this compares formatted text,
     * not the raw orderDate strings.
     */
    fun isSameDate(orderEntity: TradeOrderEntity): Boolean {
        return getLocalizedDate() == orderEntity.getLocalizedDate()
    }

    /**
     * orderDate must be in yyyyMMdd form. It is parsed, reduced to its time value, then formatted
     * with a flag that says whether the current language is Persian. The !! throws if the
     * formatter returns null.
     */
    fun getLocalizedDate(): String {
        val dateTime = DateFormatter.parse("yyyyMMdd", orderDate).time
        val currentLanguage = App.lang()
        return DateFormatter.format(
            dateTime,
            currentLanguage.isPersian()
        )!!
    }
}
