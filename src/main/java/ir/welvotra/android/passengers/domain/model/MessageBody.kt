/*
 * One message entry read from the JSON keys typ and txt: an integer type code and its text, both
 * nullable and parcelable.
 */
package ir.welvotra.android.passengers.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageBody(@SerializedName("typ")
                       var typ: Int? = null,
                       @SerializedName("txt")
                       var txt: String? = null):Parcelable
