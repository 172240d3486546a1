/*
 * Returns at most one Certificate together with an optional description; both fields may be null.
 */
package ir.welvotra.android.albedor.data.entities

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class InquiryCertificateResponse(
        @SerializedName("certificate") val certificate: Certificate?,
        @SerializedName("description") val description: String?
): GsonSerialization
