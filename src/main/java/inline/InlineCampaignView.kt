/*
 * Builds an inline campaign's views by walking the CampaignContent tree and adding a card for each
 * "FrameLayout" node, starting from the layout that getParentLayout returns and recursing into
 * child layouts. render builds this tree first and then calls the superclass render. getType
 * always returns "None", createView returns null, and reset does nothing.
 */
package inline

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.campaign.CampaignContent
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope

class InlineCampaignView(
    private val campaignId: String?,
    private val weakReferenceActivity: WeakReference<Activity>,
    mParent: ViewGroup,
    private val campaignContent: CampaignContent,
    campaignScope: CoroutineScope
) : BaseInlineCampaign(
    campaignId,
    weakReferenceActivity,
    campaignScope,
    mParent
) {

    /**
     * The view tree is attached to the parent layout before super.render runs, so it is already in
     * place when the superclass step executes.
     */
    override suspend fun render() {
        val applicationContext = weakReferenceActivity.get()!!.applicationContext
        addFrameLayout(applicationContext, getParentLayout(), campaignContent)
        super.render()
    }

    override fun reset() {
    }

    override fun getType(): String {
        return "None"
    }

    override fun createView(): View? {
        return null
    }

    private fun addLeafElement(context: Context, view: ViewGroup?, element: CampaignContent) {
        val layout = element.layoutType
        // Image and Button elements currently produce no view
        when (layout) {
            "Image" -> {}
            "Button" -> {}
        }
    }

    /**
     * Only a node whose layoutType is "FrameLayout" produces anything, and any other node passed
     * here is silently skipped. For example, a FrameLayout whose children are [FrameLayout, Image]
     * yields two nested cards, and the Image goes to addLeafElement.
     */
    private fun addFrameLayout(context: Context, view: ViewGroup, element: CampaignContent) {
        if (element.layoutType == "FrameLayout") {
            val cardPlaceholder = CardPlaceholder(campaignId, context, element)
            view.addView(cardPlaceholder.nonNullCardView)
            cardPlaceholder.applyStyle()
            val layout = cardPlaceholder.nonNullCardView
            val children = element.children
            for (e in children) {
                // A child with a null layoutType throws here, which ends the walk at that child.
                val layoutType = e.layoutType!!
                if (ViewUtils.isLayoutType(layoutType)) {
                    addFrameLayout(context, layout, e)
                } else {
                    addLeafElement(context, layout, e)
                }
            }
        }
    }
}
