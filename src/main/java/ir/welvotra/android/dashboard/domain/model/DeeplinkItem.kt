/*
 * Link and its display text, read from JSON under deeplink and link_text, with value equality over
 * both fields.
 */
package ir.welvotra.android.dashboard.domain.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

class DeeplinkItem : GsonSerialization {

    /**
     * Publicly readable, but set only through Gson reflection because the setter is private;
     * absent keys stay null.
     */
    @SerializedName("deeplink")
    var deeplink: String? = null
        private set

    @SerializedName("link_text")
    var linkText: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeeplinkItem) return false

        if (deeplink != other.deeplink) return false
        if (linkText != other.linkText) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0, so two items with both fields null are equal and both hash to 0.
        var result = deeplink?.hashCode() ?: 0
        result = 31 * result + (linkText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DeeplinkItem(deeplink=$deeplink, linkText=$linkText)"
    }
}
