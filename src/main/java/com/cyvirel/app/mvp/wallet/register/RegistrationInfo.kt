/*
 * Carries the merchant registration state that Gson reads from JSON. This includes QR data and its
 * valid time, merchant code and name, sign-up status and guild, image review flag, guild list, and
 * several display and share texts. As a data class it gets value equality and copy. Every property
 * is nullable, so a missing key stays null.
 */
package com.cyvirel.app.mvp.wallet.register

import com.google.gson.annotations.SerializedName
import com.cyvirel.app.models.Guild

import ir.welvotra.android.core.json.GsonSerialization

import java.util.ArrayList

/**
 * Every parameter defaults to null except guilds, which must be passed explicitly when this class
 * is constructed in code.
 */
data class RegistrationInfo(
    @SerializedName("qr") val qrData: String? = null,
    @SerializedName("validTime") val validTime: Long? = null,
    @SerializedName("merchantCodeTitle") val codeTitle: String? = null,
    @SerializedName("telepardazCode") val merchantCode: Int? = null,
    @SerializedName("title") val titleText: String? = null,
    @SerializedName("merchantName") val merchantName: String? = null,
    @SerializedName("status") val signUpStatus: Boolean? = null,
    @SerializedName("notMemDetail") val detailText: String? = null,
    @SerializedName("disableDesc") val dismissDialogMessage: String? = null,
    @SerializedName("merchantImageURL") val merchantImageUrl: String? = null,
    @SerializedName("notMemLandDetail") val landDetailText: String? = null,
    @SerializedName("guilds") val guilds: ArrayList<Guild>?,
    @SerializedName("isImageInReview") val isImageInReview: Boolean? = null,
    @SerializedName("signUpGuild") val guild: String? = null,
    @SerializedName("signupDesc") val descriptionText: String? = null,
    @SerializedName("shareText") val shareText: String? = null
) : GsonSerialization
