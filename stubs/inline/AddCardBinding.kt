// Stand-in for the WebEngage personalization SDK's (not served) button element of an inline campaign:
// the element's "txt" property is the button's text, styled like the other elements; a tap goes
// out through the element's click binding.
package inline

import android.content.Context
import androidx.appcompat.widget.AppCompatButton
import app.campaign.CampaignContent

class AddCardBinding(
    campaignId: String?,
    context: Context,
    data: CampaignContent,
    private val button: AppCompatButton?
) : TopIconsPack(campaignId, context, data) {

    override fun applyStyle() {
        val view = button ?: return
        setView(view)
        view.text = data.properties["txt"]?.toString() ?: ""
        super.applyStyle()
        styleTextView()
    }
}
