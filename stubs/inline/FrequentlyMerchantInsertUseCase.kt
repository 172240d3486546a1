// Stand-in for the WebEngage personalization SDK's (not served) text element of an inline campaign:
// the element's "txt" property is the text, styled like the other elements, then bold, italic or
// underlined as its properties say.
package inline

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import app.campaign.CampaignContent

class FrequentlyMerchantInsertUseCase(
    campaignId: String?,
    context: Context,
    data: CampaignContent,
    private val textView: AppCompatTextView?
) : TopIconsPack(campaignId, context, data) {

    override fun applyStyle() {
        val view = textView ?: return
        setView(view)
        view.text = data.properties["txt"]?.toString() ?: ""
        super.applyStyle()
        styleTextView()
    }
}
