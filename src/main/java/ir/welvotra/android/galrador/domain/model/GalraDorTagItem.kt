/*
 * Parcelable tag read from JSON, with its text and colours kept as raw strings; any absent field
 * stays null.
 */
package ir.welvotra.android.galrador.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GalraDorTagItem(
    @SerializedName(value = "text")
    val text: String?,
    @SerializedName(value = "textColor")
    val textColor: String?,
    @SerializedName(value = "backColor")
    val backColor: String?
) : Parcelable
