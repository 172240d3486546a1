package ir.welvotra.android.registration

import android.provider.Settings
import api.request.StandInApiFactory
import api.request.StandInApiFactory.Companion.provided
import app.registration.ui.RegistrationViewModel as SmsViewModel
import app.di.AppComponent
import app.di4.AppDataModule
import app.registration4.RegistrationApiImpl
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.registration.fragmengts.language.SelectLanguageEvent
import ir.welvotra.android.registration.fragmengts.language.SelectLanguageFragment
import ir.welvotra.android.registration.fragmengts.mobile.MobileFragment
import ir.welvotra.android.registration.fragmengts.mobile.RegistrationViewModel as MobileViewModel
import ir.welvotra.android.registration.fragmengts.mobile.ScreenEvent
import ir.welvotra.android.registration.fragmengts.verification.sms.ActivationSmsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import registration.ui.RegistrationEvent
import standin.server.BackendStandIn

/**
 * The SMS activation page (-1006's registration screen) as the mobile-number page opens it for an
 * SMS login option: the number is held, the page asks the back-end stand-in for a code and opens
 * the SMS page through the navigation graph, which
 * shows the number and expects the code's length; the code entered there registers the app and
 * leaves for onboarding.
 */
@RunWith(RobolectricTestRunner::class)
class SmsActivationPageTest {
    private val mobileNo = "09121234567"

    @Test
    fun mobilePageOpensSmsPageWhoseCodeRegistersTheApp() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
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
        // The number as the verify click holds it; then the route the page's login options take
        // to SMS (the stand-in serves FORCE_SMS only, so not its optional-login answer).
        registration.repository.saveToken(mobileNo.removePrefix("0"))
        mobile.navigateToSmsActivation()
        runMainTasksUntil { pages(registration).any { it is ActivationSmsFragment } }
        val smsPage = pages(registration).filterIsInstance<ActivationSmsFragment>().single()
        assertNotNull(smsPage.view)
        val code = server.activationCodeFor(mobileNo)
        val smsViewModel = viewModelOf<SmsViewModel>(smsPage)
        assertEquals(mobileNo, smsViewModel.state.value.mobileNumber)
        assertEquals(code.length, smsViewModel.state.value.codeLength)

        smsViewModel.onEvent(RegistrationEvent.PinChanged(code))
        runMainTasksUntil { shadowOf(registration).peekNextStartedActivity() != null }
        val next = shadowOf(registration).nextStartedActivity.component!!.className
        assertEquals(component.getProvider().resolveClass(-1034).name, next)
        assertTrue(component.getPreferences().getLong("ap")!! > 0)
    }
}
