/*
 * Describes one dashboard service entry parsed from JSON: its identity, name, logos, menu
 * placement, search tags and colour, plus nested property, badge and look-and-feel objects.
 * Setters are private, so values come from Gson filling fields reflectively and are read-only to
 * other code. Equality compares all twelve fields, so two entries are equal only when every field,
 * including the nested objects, matches.
 */
package ir.welvotra.android.dashboard.data.remote.entity

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

class ServiceDto : GsonSerialization {

    @SerializedName("ed")
    var extraData: JsonElement? = null
        private set

    @SerializedName("id")
    var id: Int? = null
        private set

    @SerializedName("logos")
    var logos: Logo? = null
        private set

    @SerializedName("anim_logos")
    var animLogos: Logo? = null
        private set

    @SerializedName("nm")
    var name: String? = null
        private set

    @SerializedName("op")
    var op: Int? = null
        private set

    @SerializedName("menu_id")
    var menuId: Int? = null
        private set

    @SerializedName("search_tags")
    var searchTags: List<String>? = null
        private set

    @SerializedName("color")
    var color: String? = null
        private set

    @SerializedName("property")
    var property: PropertyDto? = null
        private set

    @SerializedName("badge")
    var badge: BadgeDto? = null
        private set

    @SerializedName("laf")
    var lookAndFeel: LookAndFeelDto? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServiceDto) return false

        if (extraData != other.extraData) return false
        if (id != other.id) return false
        if (logos != other.logos) return false
        if (animLogos != other.animLogos) return false
        if (name != other.name) return false
        if (op != other.op) return false
        if (menuId != other.menuId) return false
        if (searchTags != other.searchTags) return false
        if (color != other.color) return false
        if (property != other.property) return false
        if (badge != other.badge) return false
        if (lookAndFeel != other.lookAndFeel) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in declaration order with each step multiplying by 31, so reordering
        // these lines changes every hash while equality stays the same.
        var result = extraData?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (logos?.hashCode() ?: 0)
        result = 31 * result + (animLogos?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        // An Int's hash is its own value, so using op directly gives the same result as calling
        // hashCode on it.
        result = 31 * result + (op ?: 0)
        result = 31 * result + (menuId?.hashCode() ?: 0)
        result = 31 * result + (searchTags?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (property?.hashCode() ?: 0)
        result = 31 * result + (badge?.hashCode() ?: 0)
        result = 31 * result + (lookAndFeel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ServiceDto(extraData=$extraData, id=$id, logos=$logos, animLogos=$animLogos, name=$name, op=$op, menuId=$menuId, searchTags=$searchTags, color=$color, property=$property, badge=$badge, lookAndFeel=$lookAndFeel)"
    }


}
