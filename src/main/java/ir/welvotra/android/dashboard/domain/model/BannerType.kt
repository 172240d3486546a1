/*
 * Lists banner source types; SerializedName makes Gson match each constant to its exact uppercase
 * name.
 */
package ir.welvotra.android.dashboard.domain.model

import com.google.gson.annotations.SerializedName

enum class BannerType {
    @SerializedName("LEGACY")
    LEGACY,
    @SerializedName("SYNC")
    SYNC,
    @SerializedName("WEBENGAGE")
    WEBENGAGE
}
