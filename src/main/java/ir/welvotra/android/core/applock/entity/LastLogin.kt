/*
 * Gson wrapper around a last_login object, parcelable so it can be passed in a Bundle or Intent.
 */
package ir.welvotra.android.core.applock.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LastLogin(
    @SerializedName("last_login")
    val lastLogin: LastLoginDetails
) : Parcelable
