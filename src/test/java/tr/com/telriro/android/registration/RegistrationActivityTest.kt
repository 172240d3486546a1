package tr.com.telriro.android.registration

import android.content.Intent
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.pages
import ir.welvotra.android.registration.runMainTasksUntil
import modules.app.android.features.registration.di.RegistrationInjector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tr.com.telriro.android.registration.fragments.WalkthroughFragment
import standin.server.BackendStandIn
import tr.com.telriro.android.registration.fragments.language.SelectLanguageFragment
import tr.com.telriro.android.registration.fragments.mobile.MobileFragment

/**
 * The other flavour's registration screen, opened by intent with a registration config: its
 * repository keeps the config; its first page lists the app's languages and goes on to the
 * walkthrough (or stores a new language and recreates the screen in it); the walkthrough shows the
 * four intro pages, its button moving on page by page to the last.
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

        // The language page, with the language in use kept, leads to the walkthrough.
        languagePage(activity).requireView().findViewById<Button>(R.id.btn_select_language).performClick()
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

    private fun languagePage(activity: RegistrationActivity): SelectLanguageFragment {
        runMainTasksUntil { pages(activity).any { it is SelectLanguageFragment && it.view != null } }
        return pages(activity).filterIsInstance<SelectLanguageFragment>().single()
    }

    private fun rows(list: RecyclerView): List<android.view.View> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun languagePageStoresThePickedLanguage() {
        val languages = component.getLanguageManager()
        val before = languages.currentLanguage
        val activity = Robolectric.buildActivity(RegistrationActivity::class.java, Intent(app, RegistrationActivity::class.java)).setup().get()
        val page = languagePage(activity).requireView()
        val list = page.findViewById<RecyclerView>(R.id.recycler)
        runMainTasksUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // The app's languages, the one in use ticked.
        assertEquals(languages.getLanguages().map { it.englishTitle },
            rows(list).map { it.findViewById<TextView>(R.id.tv_english_name).text.toString() })
        fun ticked() = rows(list).single { it.findViewById<ImageView>(R.id.iv_tick).visibility == android.view.View.VISIBLE }
            .findViewById<TextView>(R.id.tv_english_name).text.toString()
        assertEquals(languages.getLanguages().single { it.language == before }.englishTitle, ticked())
        val other = languages.getLanguages().first { it.language != before }
        try {
            rows(list).single { it.findViewById<TextView>(R.id.tv_english_name).text.toString() == other.englishTitle }.performClick()
            assertEquals(other.englishTitle, ticked())
            page.findViewById<Button>(R.id.btn_select_language).performClick()
            runMainTasksUntil { true }
            assertEquals(other.language, languages.currentLanguage)
        } finally {
            languages.setLanguage(before)
        }
    }

    @Test
    fun mobilePageShowsTheConfigsCountryAndTakesANumber() {
        // The app's device checks read the device id, as the registration requests carry it.
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5f2a9c31d07e4b18")
        BackendStandIn.stop()
        BackendStandIn.start()
        repointServiceProxies(RegistrationInjector.getInstance().component, StandInApiFactory.of(component))
        val activity = Robolectric.buildActivity(RegistrationActivity::class.java, Intent(app, RegistrationActivity::class.java)).setup().get()
        languagePage(activity).requireView().findViewById<Button>(R.id.btn_select_language).performClick()
        runMainTasksUntil { pages(activity).any { it is WalkthroughFragment && it.view != null } }
        pages(activity).filterIsInstance<WalkthroughFragment>().single().requireView().findViewById<TextView>(R.id.tv_skip).performClick()
        runMainTasksUntil { pages(activity).any { it is MobileFragment && it.view != null } }
        val page = pages(activity).filterIsInstance<MobileFragment>().single().requireView()

        // The registration config (op GetRegistrationConfig, through the app's registration service)
        // offers Iran only: its code is shown.
        val code = page.findViewById<TextView>(R.id.tv_country_code)
        runMainTasksUntil { code.text.isNotEmpty() }
        assertEquals("+98", code.text.toString())
        val next = page.findViewById<Button>(R.id.btn_next)
        page.findViewById<EditText>(R.id.et_mobile).setText("09121234567")
        runMainTasksUntil { true }
        assertFalse(next.isEnabled)
        // A whole number and the agreed terms let the number be sent.
        page.findViewById<CheckBox>(R.id.cb_agree_term).isChecked = true
        runMainTasksUntil { next.isEnabled }
        assertTrue(next.isEnabled)
    }

}
