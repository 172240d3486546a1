/*
 * Holds a border's angle and list of colour strings, both nullable, as Gson reads them.
 */
package ir.welvotra.android.dashboard.data.remote.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class BorderDto(
    @SerializedName("angle")
    val angle: Int?,
    @SerializedName("colors")
    val colors: List<String>?
) : GsonSerialization
