/*
 * Wraps a trade order entity as a list row that can act as a header, and lets rows be sorted and
 * written to a Parcel. Sorting and matching both go through the wrapped entity: ordering uses its
 * own comparison, and matching checks only its date.
 */
package com.cyvirel.app.mvp.trade

import android.os.Parcel
import android.os.Parcelable

import com.cyvirel.app.mvp.trade.model.TradeOrderEntity



data class TradeOrderAdapterItem(
    val isHeader: Boolean,
    val isEditable: Boolean,
    val tradeOrderEntity: TradeOrderEntity,
    private var headerVal: String? = null
) : Comparable<TradeOrderAdapterItem>, Parcelable {

    /**
     * Ignores isHeader, isEditable and headerVal, so a header row and an ordinary row wrapping
     * equal entities compare as 0.
     */
    override fun compareTo(other: TradeOrderAdapterItem): Int =
        tradeOrderEntity.compareTo(other.tradeOrderEntity)

    // Falls back to the entity's date when no explicit header value was given
    val header: String
        get() = headerVal ?: tradeOrderEntity.getLocalizedDate()

    /**
     * Any order on the same date matches, whatever its other fields.
     */
    fun matchesOrder(orderEntity: TradeOrderEntity): Boolean =
        tradeOrderEntity.isSameDate(orderEntity)

    override fun describeContents(): Int = 0

    /**
     * Field order here must mirror createFromParcel: two flag ints, the entity's own fields, then
     * the nullable header string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isHeader) 1 else 0)
        out.writeInt(if (isEditable) 1 else 0)
        tradeOrderEntity.writeToParcel(out, flags)
        out.writeString(headerVal)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradeOrderAdapterItem> = object : Parcelable.Creator<TradeOrderAdapterItem> {
            override fun createFromParcel(parcel: Parcel): TradeOrderAdapterItem =
                TradeOrderAdapterItem(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    TradeOrderEntity.CREATOR.createFromParcel(parcel),
                    parcel.readString()
                )

            override fun newArray(size: Int): Array<TradeOrderAdapterItem?> =
                arrayOfNulls(size)
        }
    }
}
