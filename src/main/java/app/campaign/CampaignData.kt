/*
 * Wraps a CampaignContent with the identifiers needed to render it and track its views. The
 * constructor flags data-option content from the content's layout type. trackImpression merges
 * caller options into the content's shared customData before sending a view event through
 * PersonalizationTracker, so it changes state that equality and later calls see. Equality and
 * hashing cover all nine constructor fields.
 */
package app.campaign

import inline.PersonalizationTracker

class CampaignData(
    val parserType: String?,
    val targetViewId: String,
    val content: CampaignContent?,
    var campaignId: String = "",
    var propertyId: String? = null,
    var variationId: String? = null,
    var shouldRender: Boolean = true,
    var isDataOption: Boolean = false,
    var shouldAutoTrackImpression: Boolean = true,
) {

    /**
     * This block can only set isDataOption to true, never back to false, so a caller who passes
     * true keeps it whatever the layout type is.
     */
    init {
        // Content with this layout type carries data options
        if (content != null) {
            val layoutType = content.layoutType
            if (layoutType != null && layoutType == "~20cc49da") {
                isDataOption = true
            }
        }
    }

    fun trackImpression(options: Map<String, Any?>?) {
        // An event is sent only when the campaign is a data option or auto-tracking is off. With
        // the defaults (isDataOption false, auto-tracking true) the method returns at once. With
        // isDataOption false and auto-tracking false, it goes on.
        if (!isDataOption && shouldAutoTrackImpression) {
            return
        }

        // Options overwrite any customData entries with the same keys and stay there for later
        // calls. Null options or null content skip the merge.
        if (options != null) {
            content?.customData?.putAll(options)
        }

        // propertyId and variationId must be set by now; the non-null assertions throw
        // NullPointerException if either is null.
        PersonalizationTracker.trackEvent(
            eventName = "app_personalization_view",
            pId = propertyId!!,
            variationId = variationId!!,
            campaignId = campaignId,
            customData = content?.customData,
        )

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CampaignData) return false

        if (parserType != other.parserType) return false
        if (targetViewId != other.targetViewId) return false
        if (content != other.content) return false
        if (campaignId != other.campaignId) return false
        if (propertyId != other.propertyId) return false
        if (variationId != other.variationId) return false
        if (shouldRender != other.shouldRender) return false
        if (isDataOption != other.isDataOption) return false
        if (shouldAutoTrackImpression != other.shouldAutoTrackImpression) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields add 0: a null parserType hashes to 0, matching the explicit ?: 0 used below.
        // Booleans add 1 or 0.
        var result = parserType.hashCode()
        result = 31 * result + targetViewId.hashCode()
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + campaignId.hashCode()
        result = 31 * result + (propertyId?.hashCode() ?: 0)
        result = 31 * result + (variationId?.hashCode() ?: 0)
        result = 31 * result + (if (shouldRender) 1 else 0)
        result = 31 * result + (if (isDataOption) 1 else 0)
        result = 31 * result + (if (shouldAutoTrackImpression) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "WECampaignData(parserType=$parserType, targetViewId=$targetViewId, content=$content, campaignId=$campaignId, propertyId=$propertyId, variationId=$variationId, shouldRender=$shouldRender, isDataOption=$isDataOption, shouldAutoTrackImpression=$shouldAutoTrackImpression)"
    }
}
