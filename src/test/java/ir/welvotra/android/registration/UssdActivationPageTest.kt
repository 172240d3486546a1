package ir.welvotra.android.registration

import android.provider.Settings
import api.request.StandInApiFactory
import api.request.StandInApiFactory.Companion.provided
import app.di.AppComponent
import app.di4.AppDataModule
import app.registration.ussd.RegistrationViewModel as UssdViewModel
import app.registration4.RegistrationApiImpl
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.registration.data.entity.respons.RegistrationConfigExtraData.LoginOption
import ir.welvotra.android.registration.fragmengts.language.SelectLanguageEvent
import ir.welvotra.android.registration.fragmengts.language.SelectLanguageFragment
import ir.welvotra.android.registration.fragmengts.mobile.MobileFragment
import ir.welvotra.android.registration.fragmengts.mobile.RegistrationViewModel as MobileViewModel
import ir.welvotra.android.registration.fragmengts.mobile.ScreenEvent
import ir.welvotra.android.registration.fragmengts.verification.ussd.ActivationUssdFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import registration.ui.RegistrationAction
import standin.server.BackendStandIn

/**
 * The USSD activation page (-1006's registration screen) as the mobile-number page opens it: the
 * back end offers USSD and SMS logins, so the number's automatic login answers NeedOptionalLogin
 * with a USSD code, and the mobile page opens the USSD page (its first option), which shows the
 * code and the SMS option; its dial button opens the dialer with the code, and once the code was
 * dialed from the number the page's verify button registers the app and leaves for onboarding.
 */
@RunWith(RobolectricTestRunner::class)
class UssdActivationPageTest {
    private val mobileNo = "09121234567"

    @Test
    fun mobilePageOpensUssdPageWhoseDialedCodeRegistersTheApp() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        server.offerLoginOptions("USSD", "SMS")
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        Settings.Secure.putString(component.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2a9c31d07e4b18")
        val registration = Robolectric.buildActivity(RegistrationActivity::class.java).setup().get()
        registration.repository = AppDataModule().createSessionRepository(
            component.getApplication(), component.getAppConfig(), component.getPreferences(),
            RegistrationApiImpl(StandInApiFactory.of(component)), component.provided("sessionController"),
            component.getPlayback(), component.provided("timerScheduler"), component.provided("dataWiper"),
            component.getVersionProvider(), component.getLanguageManager()
        )

        val language = pages(registration).filterIsInstance<SelectLanguageFragment>().single()
        val current = language.viewModel.state.value.languages.first { it.language == registration.languageManager.currentLanguage }
        language.viewModel.onEvent(SelectLanguageEvent.LanguageSelected(current))
        runMainTasksUntil { pages(registration).any { it is MobileFragment } }
        val mobile = viewModelOf<MobileViewModel>(pages(registration).filterIsInstance<MobileFragment>().single())
        runMainTasksUntil { mobile.config != null && mobile.selectedCountry.value != null }

        mobile.onEvent(ScreenEvent.MobileTextChanged(mobileNo))
        mobile.onEvent(ScreenEvent.VerifyButtonClicked)
        runMainTasksUntil { pages(registration).any { it is ActivationUssdFragment } }
        val ussdPage = pages(registration).filterIsInstance<ActivationUssdFragment>().single()
        assertNotNull(ussdPage.view)
        val ussd = viewModelOf<UssdViewModel>(ussdPage)
        runMainTasksUntil { ussd.state.value.ussdCode != null }
        val code = ussd.state.value.ussdCode!!
        assertEquals(mobileNo, ussd.state.value.mobileNumber)
        assertEquals(listOf(LoginOption.SMS), ussd.state.value.loginOptions)

        ussd.onEvent(RegistrationAction.DialClicked)
        runMainTasksUntil { shadowOf(registration).peekNextStartedActivity() != null }
        val dial = shadowOf(registration).nextStartedActivity
        assertEquals("android.intent.action.DIAL", dial.action)
        assertEquals(code, dial.data!!.schemeSpecificPart)
        assertTrue(server.ussdDialed(mobileNo, code))

        ussd.onEvent(RegistrationAction.VerifyClicked)
        runMainTasksUntil { shadowOf(registration).peekNextStartedActivity() != null }
        val next = shadowOf(registration).nextStartedActivity.component!!.className
        assertEquals(component.getProvider().resolveClass(-1034).name, next)
        assertTrue(component.getPreferences().getLong("ap")!! > 0)
    }
}
