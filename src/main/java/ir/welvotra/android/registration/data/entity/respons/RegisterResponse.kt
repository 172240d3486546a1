/*
 * Holds the registration reply that Gson fills from JSON: the app id, several tokens, their expiry
 * values, and optional backup, password, config and appearance flags. Parcelize generates the
 * Parcelable code, so the whole reply can be handed between Android components.
 */
package ir.welvotra.android.registration.data.entity.respons

import android.os.Parcelable
import ir.welvotra.android.core.json.GsonSerialization
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class RegisterResponse(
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
    @SerializedName("has_backup")
    val hasBackup: Boolean?,
    @SerializedName("enc_mobile")
    val encMobile: String?,
    @SerializedName("expiration_offset")
    val expirationOffset: Long?,
    @SerializedName("refresh_token_request_timeout")
    val refreshTokenRequestTimeout: Long?,
    @SerializedName("use_new_look_and_feel")
    val useNewLookAndFeel: Boolean?,
    @SerializedName("enrichment_interval")
    val enrichmentInterval: Long?,
    @SerializedName("fetch_config")
    val fetchConfig: Boolean?,
    @SerializedName("look_and_feel")
    val appearanceConfig: @RawValue JsonElement?,
    @SerializedName("has_password")
    val hasPassword: Boolean?,
    // The other flavour's answer: the passcode must be renewed first.
    @SerializedName("passcode_expired")
    val passcodeExpired: Boolean? = null

) : Parcelable, GsonSerialization
