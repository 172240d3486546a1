/*
 * Request extra data holding one certificate type string, which Gson writes under the
 * certificate_type key.
 */
package ir.welvotra.android.albedor.data.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.legacy.network.IRequestExtraData

data class CheckUserCanIssueCertificate(
    @SerializedName("certificate_type")
    val certificateType: String,
) : IRequestExtraData
