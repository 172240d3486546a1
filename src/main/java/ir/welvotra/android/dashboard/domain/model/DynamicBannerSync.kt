/*
 * Banner placement settings from JSON: a required placement id, an optional ad timeout and a list
 * of Banner entries, with equality over all three.
 */
package ir.welvotra.android.dashboard.domain.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

class DynamicBannerSync : GsonSerialization {

    /**
     * placementId and banners are lateinit, so if the JSON lacks either key, equals, hashCode and
     * toString throw UninitializedPropertyAccessException when they read it.
     */
    @SerializedName("placement_id")
    lateinit var placementId: String
        private set

    @SerializedName("ads_timeout")
    var adsTimeout: Long? = null
        private set

    @SerializedName("banners")
    lateinit var banners: List<Banner>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DynamicBannerSync) return false

        if (placementId != other.placementId) return false
        if (adsTimeout != other.adsTimeout) return false
        if (banners != other.banners) return false

        return true
    }

    override fun hashCode(): Int {
        var result = placementId.hashCode()
        result = 31 * result + (adsTimeout?.hashCode() ?: 0)
        result = 31 * result + banners.hashCode()
        return result
    }

    override fun toString(): String {
        // The banners list appears in this text under the label fallbackBanners.
        return "DynamicBannerSync(placementId=$placementId, adsTimeout=$adsTimeout, fallbackBanners=$banners)"
    }
}
