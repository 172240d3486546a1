/*
 * Banner kinds that Gson matches against identical upper-case JSON strings.
 */
package ir.welvotra.android.apdashboard.domain.model

import com.google.gson.annotations.SerializedName

enum class BannerType {
    @SerializedName("LEGACY")
    LEGACY,
    @SerializedName("SYNC")
    SYNC,
    @SerializedName("WEBENGAGE")
    WEBENGAGE
}
