/*
 * Parcelable holder for one nullable deeplink string, which Gson fills from the JSON field
 * "deeplink".
 */
package ir.welvotra.android.registration.data.entity.respons

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Deeplink(@SerializedName("deeplink") val deeplink: String?) : Parcelable
