/*
 * Setting with a required integer pinType and an optional proposalType and Badge, read from the
 * JSON keys "pin", "prt" and "bdg".
 */
package ir.welvotra.android.flight.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpecialSetting(
    @SerializedName("pin")
    val pinType: Int,
    @SerializedName("prt")
    val proposalType: Int?,
    @SerializedName("bdg")
    val badge: Badge?
) : Parcelable, GsonSerialization
