/*
 * Home section kinds that Gson maps from the JSON string in each SerializedName. Several constants
 * decode from names spelled differently from their own, for example "TOP_ICONS" becomes TOPICONS
 * and "SYNC_BANNER" becomes BANNER_SYNC.
 */
package ir.welvotra.android.dashboard.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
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
    BANNER_WE,

    @SerializedName("UPDATE")
    UPDATE,

    @SerializedName("DYNAMIC_BANNER")
    DYNAMIC_BANNER,

    @SerializedName("ICON_LIST")
    ICON_LIST,

    @SerializedName("AP_SHOP")
    AP_SHOP

}
