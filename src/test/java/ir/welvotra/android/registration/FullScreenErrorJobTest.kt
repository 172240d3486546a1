package ir.welvotra.android.registration

import android.provider.Settings
import api.request.StandInApiFactory
import api.request.StandInApiFactory.Companion.provided
import app.activation.RegistrationViewModel as CodeViewModel
import app.di.AppComponent
import app.di4.AppDataModule
import app.registration4.RegistrationApiImpl
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.registration.fragmengts.error.FullScreenErrorFragment
import ir.welvotra.android.registration.fragmengts.language.SelectLanguageEvent
import ir.welvotra.android.registration.fragmengts.language.SelectLanguageFragment
import ir.welvotra.android.registration.fragmengts.mobile.MobileFragment
import ir.welvotra.android.registration.fragmengts.mobile.RegistrationViewModel as MobileViewModel
import ir.welvotra.android.registration.fragmengts.mobile.ScreenEvent
import ir.welvotra.android.registration.fragmengts.verification.code.ActivationCodeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import registration.ui.ActivationCodeEvent
import standin.server.BackendStandIn

/**
 * The full-screen error of sign-up: the server can't be reached while the typed code is verified,
 * so the code page shows the full-screen error page, tagged with the retry it stands for.
 */
@RunWith(RobolectricTestRunner::class)
class FullScreenErrorJobTest {
    private val mobileNo = "09121234567"

    @Test
    fun anUnreachableServerWhileVerifyingShowsTheFullScreenError() {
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
        mobile.onEvent(ScreenEvent.VerifyButtonClicked)
        runMainTasksUntil { pages(registration).any { it is ActivationCodeFragment && it.view != null } }
        val codePage = pages(registration).filterIsInstance<ActivationCodeFragment>().single()
        val code = server.activationCodeFor(mobileNo)

        BackendStandIn.stop()
        viewModelOf<CodeViewModel>(codePage).onEvent(ActivationCodeEvent.PinEntered(code))
        runMainTasksUntil { codePage.childFragmentManager.fragments.any { it is FullScreenErrorFragment } }
        val error = codePage.childFragmentManager.fragments.filterIsInstance<FullScreenErrorFragment>().single()
        assertEquals("action_retry_on_verify_mobile", error.tag)
    }
}
