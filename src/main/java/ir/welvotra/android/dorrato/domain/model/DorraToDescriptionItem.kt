/*
 * One line of description text with an ordering number and bold flag, read by Gson from matching
 * keys; every field is nullable.
 */
package ir.welvotra.android.dorrato.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class DorraToDescriptionItem(
    @SerializedName("orderNo")
    val orderNo: Int?,
    @SerializedName("isBold")
    val isBold: Boolean?,
    @SerializedName("text")
    val text: String?
) : Parcelable, GsonSerialization
