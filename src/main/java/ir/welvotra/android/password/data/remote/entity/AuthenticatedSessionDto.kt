/*
 * Parsed authentication result: the satisfied factor names, an expiration number and the issued
 * token.
 */
package ir.welvotra.android.password.data.remote.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

/**
 * Every field is nullable because Gson leaves keys missing from the JSON as null.
 */
data class AuthenticatedSessionDto(

    @SerializedName("authentication_factors")
    val authenticationFactors: List<String>?,
    @SerializedName("expiration")
    val expiration: Int?,
    @SerializedName("authenticated_token")
    val authenticatedToken: String?

) : GsonSerialization
