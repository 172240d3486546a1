package tr.com.telriro.android.registration

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.pages
import ir.welvotra.android.registration.runMainTasksUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tr.com.telriro.android.registration.fragments.WalkthroughFragment

/**
 * The other flavour's registration screen, opened by intent with a registration config: its
 * repository keeps the config, and its first page shows the four intro pages, its button moving on
 * page by page to the last.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationActivityTest {

    private val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
    private val app = component.getApplication()

    @Test
    fun walkthroughShowsTheIntroPages() {
        val config = """{"activation_id":"act-1","register_token":"reg-1","enrichment_token":"enr-1",
            "available_regions":["TR"],"expiration":600}"""
        val intent = Intent(app, RegistrationActivity::class.java).putExtra("arg_registration_config", config)
        val activity = Robolectric.buildActivity(RegistrationActivity::class.java, intent).setup().get()
        assertEquals("reg-1", activity.repository.config!!.registerToken)

        runMainTasksUntil { pages(activity).any { it is WalkthroughFragment && it.view != null } }
        val page = pages(activity).filterIsInstance<WalkthroughFragment>().single()
        val pager = page.requireView().findViewById<ViewPager>(R.id.pager)
        val button = page.requireView().findViewById<Button>(R.id.btn_signup)
        assertEquals(4, pager.adapter!!.count)
        // The first intro page as the pager made it.
        val first = (0 until pager.childCount).map { pager.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_title)?.text?.toString() == app.getString(R.string.sp_register_intro_title_1) }
        assertEquals(app.getString(R.string.sp_register_intro_description_1), first.findViewById<TextView>(R.id.tv_body).text.toString())
        assertEquals(app.getString(R.string.sp_general_next), button.text.toString())
        // While the button says "next" it moves on, page by page, to the last.
        repeat(3) {
            button.performClick()
            runMainTasksUntil { true }
        }
        assertEquals(3, pager.currentItem)
    }
}
