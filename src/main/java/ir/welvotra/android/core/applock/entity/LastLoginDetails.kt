/*
 * Holds whether a login was unsuccessful together with the latest successful and failed Login,
 * using Gson field names and Parcelize for Bundles.
 */
package ir.welvotra.android.core.applock.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LastLoginDetails(
    @SerializedName("unsuccessful")
    val unsuccessful: Boolean,

    @SerializedName("last_success")
    val lastSuccess: Login,

    @SerializedName("last_failed")
    val lastFailed: Login
) : Parcelable
