/*
 * Parcelable result of the update call that carries the app id, the access, refresh, embedded,
 * enrichment and lightweight tokens, and their timing values. Gson fills it from the JSON keys in
 * @SerializedName, and @Parcelize generates the Parcel code from the constructor properties, so it
 * can be passed through a Bundle or Intent.
 */
package ir.welvotra.android.registration.update.data.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
class UpdateResponse(
    @SerializedName("app_id")
    val appId: Long,
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("embedded_token")
    val embeddedToken: String,
    @SerializedName("enrichment_token")
    val enrichmentToken: String,
    @SerializedName("lightweight_token")
    val lightweightToken: String,
    @SerializedName("expiration")
    val expiration: Long,
    @SerializedName("lightweight_expiration")
    val lightweightExpirationEpoch: Long,
    @SerializedName("expiration_offset")
    val expirationOffset: Long?,
    @SerializedName("refresh_token_request_timeout")
    val refreshTokenRequestTimeout: Long?,
    @SerializedName("enrichment_interval")
    val enrichmentInterval: Long?
) : Parcelable, GsonSerialization
