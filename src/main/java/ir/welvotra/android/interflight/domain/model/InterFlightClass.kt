/*
 * Holds a short name, long name and id, each optional, mapped from abbreviated JSON keys and
 * passable in a Parcel.
 */
package ir.welvotra.android.interflight.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class InterFlightClass(
    @SerializedName(SHORT_NAME) val shortName: String? = null,
    @SerializedName(LONG_NAME) val longName: String? = null,
    @SerializedName(FLIGHT_CLASS_ID) val flightClassId: String? = null
) : Parcelable, GsonSerialization


/**
 * These keys differ from the property names, so editing a constant changes the JSON keys read and
 * written.
 */
const val SHORT_NAME = "shName"
const val LONG_NAME = "lngName"
const val FLIGHT_CLASS_ID = "id"
