/*
 * Kinds that Gson parses from JSON strings. The annotation decides the match rather than the
 * constant name, so BANNER_SYNC reads "SYNC_BANNER" and TOPICONS reads "TOP_ICONS".
 */
package ir.welvotra.android.apdashboard.domain.model

import com.google.gson.annotations.SerializedName

enum class Type {

    @SerializedName("CREDIT")
    CREDIT,

    @SerializedName("BANNER")
    BANNER,

    @SerializedName("FAVORITE")
    FAVORITE,

    @SerializedName("TOP_ICONS")
    TOPICONS,

    @SerializedName("CATEGORIES")
    CATEGORIES,

    @SerializedName("RECENT_TX")
    RECENTTRANSAACTIONS,

    @SerializedName("SYNC_BANNER")
    BANNER_SYNC,

    @SerializedName("WEBENGAGE_BANNER")
    BANNER_WE
}
