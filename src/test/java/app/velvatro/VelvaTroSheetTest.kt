package app.velvatro

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.async.action.SuspendAction
import app.fragments2.GetVelvaTroDataUseCase
import app.fragments2.VelvaTroService
import app.ids2.ViewIds
import app.lifecycle2.ApiResult
import app.telnovo.VelvaTroBottomSheet
import app.telnovo.VelvaTroSlideFragment
import com.cyvirel.app.App
import dashboard.model.AnnouncementState
import ir.welvotra.android.dashboard.presentation.DashboardActivity
import ir.welvotra.android.dashboard.presentation.home.HomeFragment
import ir.welvotra.android.velvatro.data.mapper.parseVelvaTroItems
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock

/**
 * The home page's service intro (HomeFragment's intro request, VelvaTroService): an unseen intro
 * for one of the home's services opens the story sheet, whose HTML slide shows its text and whose
 * link button opens the intro's page.
 */
@RunWith(RobolectricTestRunner::class)
class VelvaTroSheetTest {
    private val intros = """[{"id":4,"menu_id":5,"title":"New service","link":"https://example.test/intro",
        "expire_date":${System.currentTimeMillis() + 86_400_000L},
        "slides":[{"id":"s1","type":"TEXT","title":"a","description":"b","data":"<b>Pay bills</b> in one tap"}],
        "action":{"title":"t","description":"d","icon":"i","label":"l","deeplink":""},"done":{"title":"OK"}}]"""

    /** The synced intro list, as VelvaTroSyncRepositoryImpl hands it on. */
    private val synced = object : SuspendAction {
        override suspend fun execute(): Any = ApiResult.Success(intros.parseVelvaTroItems()!!)
    }

    @Test
    fun introSheetShowsItsSlideAndOpensItsLink() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(app, DashboardActivity::class.java)
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val home = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .filterIsInstance<HomeFragment>().single()
        home.introService = VelvaTroService(GetVelvaTroDataUseCase(
            VelvaTroRepositoryImpl(synced, App.getComponent().getSettingsStore())), Dispatchers.IO)

        home.handlePopupRequest(AnnouncementState.Intro(listOf(5)))
        var sheet: VelvaTroBottomSheet? = null
        repeat(100) {
            if (sheet?.view == null) {
                Thread.sleep(20)
                ShadowLooper.idleMainLooper()
                sheet = home.childFragmentManager.findFragmentByTag("VelvaTro_bottomSheet") as VelvaTroBottomSheet?
            }
        }
        ShadowLooper.idleMainLooper()
        val slide = sheet!!.childFragmentManager.fragments.filterIsInstance<VelvaTroSlideFragment>().single()
        assertEquals("Pay bills in one tap",
            slide.requireView().findViewById<TextView>(ViewIds.service_intro_slide_text_type_desc).text.toString())

        shadowOf(app).clearNextStartedActivities()
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2))
        sheet!!.requireView().findViewById<View>(ViewIds.service_intro_more_info_button).performClick()
        ShadowLooper.idleMainLooper()
        // No browser here offers custom tabs, so the link opens in the app's own web view.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("https://example.test/intro", opened.getStringExtra("standalone_url") ?: opened.dataString)
    }
}
