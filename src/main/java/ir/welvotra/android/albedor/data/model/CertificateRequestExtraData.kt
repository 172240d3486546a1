/*
 * Carries the English first and last name and the postal code as request extra data, which Gson
 * serializes under snake_case keys.
 */
package ir.welvotra.android.albedor.data.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.legacy.network.IRequestExtraData

data class CertificateRequestExtraData(
    @SerializedName("first_name_en")
    val firstNameEn: String,
    @SerializedName("last_name_en")
    val lastNameEn: String,
    @SerializedName("postal_code")
    val postalCode: String
) : IRequestExtraData
