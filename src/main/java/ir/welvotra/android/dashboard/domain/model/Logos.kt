/*
 * Parcelable pair of optional logos, one per layout direction, read from the JSON keys "rtl" and
 * "ltr".
 */
package ir.welvotra.android.dashboard.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class Logos(
    @SerializedName("rtl") val rtl: CategoryLogo?,
    @SerializedName("ltr") val ltr: CategoryLogo?
) : Parcelable, GsonSerialization
