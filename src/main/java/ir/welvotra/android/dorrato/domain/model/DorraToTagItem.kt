/*
 * Holds a product's tag: its text plus text and background colours, each kept as the raw JSON
 * string without parsing.
 */
package ir.welvotra.android.dorrato.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class DorraToTagItem(
    @SerializedName("text")
    val text: String?,

    @SerializedName("textColor")
    val textColor: String?,

    @SerializedName("backColor")
    val backColor: String?
): Parcelable, GsonSerialization
