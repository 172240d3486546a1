/*
 * Holds one button's title, light and dark icon URLs and deep link, read by Gson from snake_case
 * keys and parcelable; every field may be null.
 */
package ir.welvotra.android.dorrato.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class AutoChargeButtonInfo(
    @SerializedName("title")
    val title: String?,
    @SerializedName("icon_url_light")
    val iconUrlLight: String?,
    @SerializedName("icon_url_dark")
    val iconUrlDark: String?,
    @SerializedName("deep_link")
    val deeplink: String?
) : Parcelable, GsonSerialization
