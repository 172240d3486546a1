/*
 * Models one node of a campaign layout tree: a layout type, a sub-type, a string-keyed property
 * map, child nodes and a custom-data map. Getters read single properties by short keys, while
 * getMargin and getPadding turn dimension strings into MarginValues and PaddingValues2 through
 * DimensionParser, which needs a Context. Equality and hashing cover all five fields, so two nodes
 * match only when their whole subtrees match.
 */
package app.campaign

import android.content.Context
import inline.DimensionParser
import inline.MarginValues
import inline.PaddingValues2

class CampaignContent(
    var layoutType: String? = "",
    var subLayoutType: String = "",
    val properties: MutableMap<String, Any?> = mutableMapOf(),
    val children: MutableList<CampaignContent> = mutableListOf(),
    var customData: HashMap<String, Any?> = hashMapOf()
) {
    /**
     * Each property getter casts the raw map value to String?, so a non-null value of another type
     * throws ClassCastException instead of returning null.
     */
    val cta: String?
        get() = properties["cta"] as String?

    val af: String?
        get() = properties["af"] as String?

    val position: String?
        get() = properties["pos"] as String?

    val cornerRadius: String?
        get() = properties["cr"] as String?

    val height: String?
        get() {
            val height = properties["ht"] as String?

            // Images fill their parent unless a height is given
            if (layoutType == "Image") {
                // Example: with layoutType "Image", ht null or "  " gives "match_parent" and ht
                // "120" gives "120".
                return if (height.isNullOrBlank()) "match_parent" else height
            }

            // Other layout types get the raw value, which may be null.
            return height
        }

    val marginTop: String?
        get() = properties["mt"] as String?
    val marginLeft: String?
        get() = properties["ml"] as String?
    val marginRight: String?
        get() = properties["mr"] as String?
    val marginBottom: String?
        get() = properties["mb"] as String?

    fun getMargin(context: Context): MarginValues {
        // A non-blank "margin" value wins over the four per-side keys; a blank or missing one
        // falls through to them.
        val commonMargin = properties["margin"] as String?

        if (!commonMargin.isNullOrBlank()) {
            // Example: margin "8" is parsed once and that one result is used for all four sides.
            val margin = DimensionParser.parseDimension(context, commonMargin, 0)
            return MarginValues(
                left = margin,
                top = margin,
                right = margin,
                bottom = margin
            )
        } else {
            // Each side is parsed on its own with the same 0 argument, so set and unset sides can
            // differ.
            return MarginValues(
                left = DimensionParser.parseDimension(context, this.marginLeft, 0),
                top = DimensionParser.parseDimension(context, this.marginTop, 0),
                right = DimensionParser.parseDimension(context, this.marginRight, 0),
                bottom = DimensionParser.parseDimension(context, this.marginBottom, 0)
            )
        }
    }

    val paddingTop: String?
        get() = properties["paddingTop"] as String?
    val paddingStart: String?
        get() = properties["paddingStart"] as String?
    val paddingEnd: String?
        get() = properties["paddingEnd"] as String?
    val paddingRight: String?
        get() = properties["paddingRight"] as String?
    val paddingBottom: String?
        get() = properties["paddingBottom"] as String?
    val paddingLeft: String?
        get() = properties["paddingLeft"] as String?

    fun getPadding(context: Context): PaddingValues2 {
        // Same rule as margins: a non-blank "padding" value overrides every per-side key.
        val commonPadding = properties["padding"] as String?

        if (!commonPadding.isNullOrBlank()) {
            val padding = DimensionParser.parseDimension(context, commonPadding, 0)
            // The shared value fills only left, top, right and bottom; start and end are not
            // passed here, so they keep the defaults PaddingValues2 declares.
            return PaddingValues2(
                left = padding,
                top = padding,
                right = padding,
                bottom = padding
            )
        } else {
            // Left/right and start/end are parsed from their own keys independently, so both pairs
            // can be set at once.
            return PaddingValues2(
                left = DimensionParser.parseDimension(context, this.paddingLeft, 0),
                top = DimensionParser.parseDimension(context, this.paddingTop, 0),
                right = DimensionParser.parseDimension(context, this.paddingRight, 0),
                bottom = DimensionParser.parseDimension(context, this.paddingBottom, 0),
                start = DimensionParser.parseDimension(context, this.paddingStart, 0),
                end = DimensionParser.parseDimension(context, this.paddingEnd, 0)
            )
        }
    }

    val width: String?
        get() {
            val width = properties["wd"] as String?
            if (layoutType == "Image") {
                // Same Image rule as height: a missing or blank width becomes "match_parent".
                return if (width.isNullOrBlank()) "match_parent" else width
            }
            return width
        }

    /**
     * Children and both maps use their own equals, so the comparison walks the whole subtree.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CampaignContent) return false

        if (layoutType != other.layoutType) return false
        if (subLayoutType != other.subLayoutType) return false
        if (properties != other.properties) return false
        if (children != other.children) return false
        if (customData != other.customData) return false

        return true
    }

    override fun hashCode(): Int {
        // A null layoutType hashes to 0 through Kotlin's nullable hashCode. The same five fields
        // as equals are combined with the 31 multiplier, so equal nodes always get equal hashes.
        var result = layoutType.hashCode()
        result = 31 * result + subLayoutType.hashCode()
        result = 31 * result + properties.hashCode()
        result = 31 * result + children.hashCode()
        result = 31 * result + customData.hashCode()
        return result
    }

    override fun toString(): String {
        return "WECampaignContent(layoutType=$layoutType, subLayoutType=$subLayoutType, properties=$properties, children=$children, customData=$customData)"
    }
}
