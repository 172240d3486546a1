/*
 * Carries server-sent action data read by Gson through short JSON keys: a required message text
 * and button label, an optional title and deeplink, and a flag.
 */
package ir.welvotra.android.core.legacy.network

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so this object can
 * travel in a Bundle.
 */
@Parcelize
data class ClientAction(
    @SerializedName("ti")
    val actionTitle: String?,

    @SerializedName("ms")
    val actionText: String,

    @SerializedName("adp")
    val actionDeeplink: String?,

    @SerializedName("anm")
    val actionBottunText: String,

    @SerializedName("fc")
    val forceAction: Boolean

) : Parcelable, GsonSerialization
