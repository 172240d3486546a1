/*
 * Request extra data pairing a nullable activity name, keyed acnm, with a boolean sent as
 * inquiry_for_sign.
 */
package ir.welvotra.android.albedor.data.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.legacy.network.IRequestExtraData

data class InquiryUserCertificateRequest(
    @SerializedName("acnm")
    val activityName: String?,
    @SerializedName("inquiry_for_sign")
    val inquiryForSign: Boolean
) : IRequestExtraData
