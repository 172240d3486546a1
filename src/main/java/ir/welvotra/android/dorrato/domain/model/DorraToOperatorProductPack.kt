/*
 * Wraps the per-operator entries read from the "operatorProducts" JSON key, so the whole set
 * parses and parcels as one object.
 */
package ir.welvotra.android.dorrato.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class DorraToOperatorProductPack(
    @SerializedName("operatorProducts")
    val operatorProducts: List<DorraToOperatorProduct>?
): Parcelable, GsonSerialization
