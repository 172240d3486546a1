/*
 * Models an airline that Gson reads and writes under the key constants below and that Android can
 * pass between components as a Parcelable.
 */
package ir.welvotra.android.interflight.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Airline(
    @SerializedName(CODE) val code: String? = null,
    @SerializedName(NAME) val name: String? = null,
    @SerializedName(IS_SELECTED) var isSelected: Boolean? = false,
    @SerializedName(IMAGE_URL) val imageUrl: String? = "",
    @SerializedName(COUNT) var count: Int = 0
) : Parcelable


const val NAME = "name"
const val IMAGE_URL = "imageUrl"
const val COUNT = "count"
const val CODE = "code"
const val IS_SELECTED = "isSelected"
