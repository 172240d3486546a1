/*
 * Parcelable holder for the operatorProducts JSON list, which stays null when the key is absent.
 */
package ir.welvotra.android.galrador.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GalraDorOperatorProductPack(
    @SerializedName(value = "operatorProducts")
    val operatorProducts: List<String>?,
) : Parcelable
