/*
 * Session-opening reply: a session id plus one Config for each authentication factor the server
 * lists.
 */
package ir.welvotra.android.password.data.remote.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class InitAuthenticatedSessionResponse(
    @SerializedName("session_id")
    val sessionId: String?,
    @SerializedName("authentication_factors")
    val authenticationFactors: List<Config>?
) : GsonSerialization
