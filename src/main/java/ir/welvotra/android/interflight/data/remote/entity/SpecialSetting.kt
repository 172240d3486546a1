/*
 * Holds a required integer pin type, an optional proposal type and an optional Badge, all read by
 * Gson from short JSON keys.
 */
package ir.welvotra.android.interflight.data.remote.entity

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
