/*
 * Describes certificate issuance data from the server: key algorithm and length, price and
 * certificate id, plus optional organization, location and server data fields.
 */
package ir.welvotra.android.albedor.data.entities

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

/**
 * The first four fields are declared non-null; the remaining five may be null.
 */
data class CertificateResponseModel(
        @SerializedName("algorithm") val algorithm: String,
        @SerializedName("key_length") val keyLength: Int,
        @SerializedName("certificate_price") val certificatePrice: Int,
        @SerializedName("certificate_id") val certificateId: Int,
        @SerializedName("organization") val organization: String?,
        @SerializedName("country") val country: String?,
        @SerializedName("province") val province: String?,
        @SerializedName("city") val city: String?,
        @SerializedName("server_data") val serverData: String?
): GsonSerialization
