package inline

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import api.request.StandInApiFactory.Companion.provided
import app.dashboard3.DashboardDataSource
import app.di.AppComponent
import app.lifecycle2.ApiResult
import com.cyvirel.app.EasyPaymentApp
import com.webengage.personalization.WEPersonalization
import dashboard.model.Banner
import dashboard.model.BannerPack
import ir.welvotra.android.registration.runMainTasksUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The home's bot banners (page -11) come from an inline campaign on the placeholder
 * "dashboard_bot_banner": the dashboard asks for the page, the campaign (its template) is delivered
 * for that placeholder, the page answers the banners of the campaign's extra data, and the
 * campaign's view is built in the placeholder from the template's elements and their properties.
 */
@RunWith(RobolectricTestRunner::class)
class InlineCampaignViewTest {
    @Test
    fun botBannerCampaignAnswersThePageAndIsDrawnFromItsTemplate() {
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        val repository = component.provided<DashboardDataSource>("dashboardRepository")
        var page: Any? = null
        CoroutineScope(Dispatchers.Main).launch {
            page = repository.loadPage(-11)
        }
        runMainTasksUntil { WEPersonalization.get().hasPlaceholderCallback("dashboard_bot_banner") }

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val placeholder = FrameLayout(activity)
        activity.setContentView(placeholder)
        val template = """
            {"templateData": {"pt": "camp-7", "config": {"ctnt": {"lt": "Banner",
              "cstm": [{"key": "extraData", "value": "{\"banners\": [{\"id\": 7, \"lg\": \"topup\", \"dp_link\": \"app://topup\"}]}"}],
              "child": [{"lt": "View", "bg": "#f6501b", "child": [
                {"lt": "Text", "slt": "title", "txt": "Half-price top-up", "isBold": "true"},
                {"lt": "Text", "slt": "description", "txt": "Today only"},
                {"lt": "Button", "txt": "Buy", "aUrl": "app://topup"}]}]}}}}
        """.trimIndent()
        CoroutineScope(Dispatchers.Main).launch {
            WEPersonalization.get().deliverCampaign("dashboard_bot_banner", template, activity, placeholder)
        }
        runMainTasksUntil { page != null && placeholder.childCount > 0 }

        val banners = ((page as ApiResult.Success<*>).value as BannerPack).banners.orEmpty()
        assertEquals(listOf(7), banners.map { (it as Banner).id })
        assertEquals("Half-price top-up", placeholder.findViewById<TextView>(app.res2.ViewIds.we_banner_title).text.toString())
        assertEquals("Today only", placeholder.findViewById<TextView>(app.res2.ViewIds.we_banner_description).text.toString())
        assertEquals("Buy", placeholder.findViewById<TextView>(app.res2.ViewIds.we_banner_btn1).text.toString())
    }
}
