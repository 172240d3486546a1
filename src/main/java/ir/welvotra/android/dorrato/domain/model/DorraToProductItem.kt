/*
 * Describes one product: its amount and applied amount, an amount-type string, an icon URL, a
 * default flag, an optional tag and descriptions. isDefault is the only var, so it alone can be
 * changed after the object is built, and any field may be null if its JSON key is missing.
 */
package ir.welvotra.android.dorrato.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class DorraToProductItem(
    @SerializedName("amount")
    val amount: Long?,

    @SerializedName("appliedAmount")
    val appliedAmount: Long?,

    @SerializedName("amountType")
    val amountType: String?,

    @SerializedName("iconURL")
    val iconURL: String?,

    @SerializedName("isDefault")
    var isDefault: Boolean?,

    @SerializedName("tag")
    val tag: DorraToTagItem?,

    @SerializedName("descriptions")
    val descriptionList: List<DorraToDescriptionItem>?
): Parcelable, GsonSerialization
