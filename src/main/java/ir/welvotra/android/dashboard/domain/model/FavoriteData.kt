/*
 * Favorites settings from JSON: an enabled flag plus an optional banner id, banner list and banner
 * type. All four fields are private, and in this class they are read only by equals, hashCode and
 * toString.
 */
package ir.welvotra.android.dashboard.domain.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

class FavoriteData : GsonSerialization {

    /**
     * The initializer gives false, so a missing enabled key reads as disabled.
     */
    @SerializedName("enabled")
    private var enabled = false

    @SerializedName("banner")
    private var banner: Int? = null

    @SerializedName("banner_data")
    private var bannerData: List<Banner>? = null

    @SerializedName("banner_type")
    private var bannerType: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavoriteData) return false

        if (enabled != other.enabled) return false
        if (banner != other.banner) return false
        if (bannerData != other.bannerData) return false
        if (bannerType != other.bannerType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = enabled.hashCode()
        // The Int banner id adds its own value, with null as 0; for example, enabled false and
        // banner 5 give 31 times 1237 plus 5, which is 38352, before the last two fields are
        // folded in.
        result = 31 * result + (banner ?: 0)
        result = 31 * result + (bannerData?.hashCode() ?: 0)
        result = 31 * result + (bannerType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FavoriteData(enabled=$enabled, bannerId=$banner, bannerData=$bannerData, bannerType=$bannerType)"
    }
}
