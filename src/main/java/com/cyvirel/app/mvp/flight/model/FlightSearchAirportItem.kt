/*
 * Gson maps the JSON keys "itm" and "pgData" to a list of airports and an optional pagination
 * string. The class is also Parcelable. The parcel constructor must read the fields in the same
 * order writeToParcel writes them: the list first, then the string.
 */
package com.cyvirel.app.mvp.flight.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.cyvirel.app.models.PackageSelectable

data class FlightSearchAirportItem(
        @SerializedName("itm")
        val items: ArrayList<FlightAirportModel>,
        @SerializedName("pgData")
        val pagination: String?
) : PackageSelectable, Parcelable {
    /**
     * The list is read with FlightAirportModel's class loader, and the cast back to ArrayList is
     * unchecked.
     */
    constructor(parcel: Parcel) : this(
            parcel.readArrayList(FlightAirportModel::class.java.classLoader) as ArrayList<FlightAirportModel>,
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(items)
        parcel.writeString(pagination)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlightSearchAirportItem> {
        override fun createFromParcel(parcel: Parcel): FlightSearchAirportItem {
            return FlightSearchAirportItem(parcel)
        }

        override fun newArray(size: Int): Array<FlightSearchAirportItem?> {
            return arrayOfNulls(size)
        }
    }
}
