/*
 * Gson-mapped merchant record read from short JSON keys; an absent key leaves its field null.
 */
package ir.welvotra.android.core.notification.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class MicroPaymentMerchantCompany(
    @SerializedName("mcc") val id: Int?,
    @SerializedName("mcn") val companyName: String?
) : GsonSerialization
