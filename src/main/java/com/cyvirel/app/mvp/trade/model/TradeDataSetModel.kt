/*
 * Holds chart data from JSON: two Int counts, a list of Int values and a description, each with a
 * private setter. Read-only properties derive the points, the lowest and highest value and the
 * line counts from those fields. Nullable values go through writeValue and readValue so that null
 * survives a round trip through a Parcel.
 */
package com.cyvirel.app.mvp.trade.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.cyvirel.app.internal.GsonSerialization

class TradeDataSetModel() : Parcelable, GsonSerialization {

    @SerializedName("yValue")
    var yValue: Int? = null
        private set

    @SerializedName("xValue")
    var xValue: Int? = null
        private set

    @SerializedName("values")
    var values: MutableList<Int>? = null
        private set

    @SerializedName("desc")
    var desc: String? = null
        private set

    /** The chart's points, as the dashboard names the values. */
    val points: List<Int>?
        get() = values

    /** The chart's price axis runs from the lowest to the highest value. */
    val minimum: Int?
        get() = values?.minOrNull()

    /**
     * minOrNull and maxOrNull return null for an empty list as well as for a null one, so callers
     * must handle null in both cases.
     */
    val maximum: Int?
        get() = values?.maxOrNull()

    /** The chart draws xValue bands across and yValue price lines up. */
    val verticalLineCount: Int?
        get() = xValue

    val horizontalLineCount: Int?
        get() = yValue

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue writes a type tag, so a null Int is preserved; readValue then yields null or
        // an Integer.
        parcel.writeValue(yValue)
        parcel.writeValue(xValue)
        // A null list is written with a size of -1, and readList then adds nothing, so after a
        // round trip values is an empty list, not null.
        parcel.writeList(values)
        parcel.writeString(desc)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        // The safe cast as? turns a read null into a null field instead of throwing.
        yValue = parcel.readValue(Int::class.java.classLoader) as? Int
        xValue = parcel.readValue(Int::class.java.classLoader) as? Int
        // values points at the same list instance that readList fills next.
        val options = mutableListOf<Int>()
        values = options
        parcel.readList(options, Int::class.java.classLoader)
        desc = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<TradeDataSetModel> {
        override fun createFromParcel(parcel: Parcel): TradeDataSetModel {
            return TradeDataSetModel(parcel)
        }

        override fun newArray(size: Int): Array<TradeDataSetModel?> {
            return arrayOfNulls(size)
        }
    }

}
