/*
 * Carries the English first and last name and the postal code for a certificate request,
 * serialized under snake_case keys.
 */
package ir.welvotra.android.albedor.data.entities

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class CertificateRequestModel(
        @SerializedName("first_name_en") val firstNameEn: String,
        @SerializedName("last_name_en") val lastNameEn: String,
        @SerializedName("postal_code") val postalCode: String
): GsonSerialization
