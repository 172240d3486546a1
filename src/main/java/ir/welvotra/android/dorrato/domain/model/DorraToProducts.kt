/*
 * Groups an operator's products into three lists read from the JSON keys TOP_UP, PIN and
 * WONDERFUL; any missing key leaves its list null rather than empty.
 */
package ir.welvotra.android.dorrato.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class DorraToProducts(
    @SerializedName("TOP_UP")
    val topUpProductList: List<DorraToProductItem>?,

    @SerializedName("PIN")
    val pinProductList: List<DorraToProductItem>?,

    @SerializedName("WONDERFUL")
    val wonderfulProductList: List<DorraToProductItem>?
): Parcelable, GsonSerialization
