/*
 * Gson-mapped response carrying a nullable KYC flag, national code and deep link; any field may be
 * absent.
 */
package ir.welvotra.android.obmemex.domain.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class KycInquiryResponse(
    @SerializedName("kyc")
    val isKyc: Boolean?,
    @SerializedName("nc")
    val nationalCode: String?,
    @SerializedName("deepLink")
    val deepLink: String?
) : GsonSerialization
