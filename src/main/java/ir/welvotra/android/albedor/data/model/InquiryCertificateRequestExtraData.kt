/*
 * Request extra data that names one certificate by integer id, serialized as certificate_id.
 */
package ir.welvotra.android.albedor.data.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.legacy.network.IRequestExtraData

data class InquiryCertificateRequestExtraData(
    @SerializedName("certificate_id")
    val certificateId: Int
) : IRequestExtraData
