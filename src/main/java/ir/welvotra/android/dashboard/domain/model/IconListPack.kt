/*
 * A titled list of ServiceDto icons from JSON, with a background flag, an optional link text and a
 * deeplink; every field is nullable, and equality covers all five.
 */
package ir.welvotra.android.dashboard.domain.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import ir.welvotra.android.dashboard.data.remote.entity.ServiceDto

class IconListPack : GsonSerialization {

    /**
     * All setters are private, so only Gson's reflection writes these fields; any key absent from
     * the JSON stays null.
     */
    @SerializedName("icons")
    var icons: List<ServiceDto>? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("background")
    var background: Boolean? = null
        private set

    @SerializedName("link_text")
    var linkText: String? = null
        private set

    @SerializedName("deeplink")
    var deeplink: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IconListPack) return false

        if (icons != other.icons) return false
        if (title != other.title) return false
        if (background != other.background) return false
        if (linkText != other.linkText) return false
        if (deeplink != other.deeplink) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in declaration order with multiplier 31 and null as 0, so reordering
        // these lines changes the hash values but never equality; with all five null the hash is
        // 0.
        var result = icons?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (background?.hashCode() ?: 0)
        result = 31 * result + (linkText?.hashCode() ?: 0)
        result = 31 * result + (deeplink?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // linkText is printed under the label deeplinkText.
        return "IconListPack(icons=$icons, title=$title, background=$background, deeplinkText=$linkText, deeplink=$deeplink)"
    }


}
