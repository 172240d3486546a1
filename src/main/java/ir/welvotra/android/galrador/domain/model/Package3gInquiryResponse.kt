/*
 * Parcelable result of a package inquiry, built by Gson from JSON: regular and special product
 * lists, server data, an amount description and a VAT amount, all nullable so absent keys leave
 * null.
 */
package ir.welvotra.android.galrador.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class Package3gInquiryResponse(
    @SerializedName("products")
    var products: PackageProductList?,
    @SerializedName("specialProducts")
    var specialProducts: List<Package3gProduct>?,
    @SerializedName("sd")
    val serverData: String?,
    @SerializedName("iad")
    val amountDescription: String?,
    @SerializedName("vatAmount")
    val vatAmount: Long?
) : GsonSerialization, Parcelable
