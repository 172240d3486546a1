/*
 * Gson mapping of the certificate_id field in an issue response's extra data, null when absent.
 */
package ir.welvotra.android.albedor.data.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class IssueCertificateResponseExtraData(
    @SerializedName("certificate_id")
    val certificateId: Int?,
) : GsonSerialization
