/*
 * Holds auto-login values that Gson reads from JSON, and is Parcelable so it can travel between
 * Android components.
 */
package ir.welvotra.android.registration.data.entity.respons

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The JSON key "code" fills ussdCode, and every field may be null.
 */
@Parcelize
data class AutoLoginData(
    @SerializedName("code_length")
    val codeLength: Int?,
    @SerializedName("ussd_id")
    val ussdId: Long?,
    @SerializedName("code")
    val ussdCode: String?,
) : Parcelable
