/*
 * Wraps a non-null Profile with an optional description from the can-issue check.
 */
package ir.welvotra.android.albedor.data.entities

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class CheckUserCanIssueCertificateResponse(
        @SerializedName("profile") val profile: Profile,
        @SerializedName("description") val description: String?
): GsonSerialization
