/*
 * Holds one operator's entry from JSON: its code name and numeric code, its products grouped by
 * type, its VAT settings and a raw server string, each null when absent.
 */
package ir.welvotra.android.dorrato.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class DorraToOperatorProduct(
    @SerializedName("operatorCodeName")
    val operatorCodeName: String?,

    @SerializedName("operatorCode")
    val operatorCode: Int?,

    @SerializedName("products")
    val products: DorraToProducts?,

    @SerializedName("vatConfigs")
    val vatConfigs: DorraToVatConfig?,

    @SerializedName("serverData")
    val serverData: String?
): Parcelable, GsonSerialization
