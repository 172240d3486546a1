package ir.welvotra.android.registration

import android.Manifest
import android.content.Intent
import android.provider.Settings
import api.request.StandInApiFactory
import api.request.StandInApiFactory.Companion.provided
import app.di.AppComponent
import app.di4.AppDataModule
import app.registration4.RegistrationApiImpl
import com.cyvirel.app.EasyPaymentApp
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import ir.welvotra.android.registration.fragmengts.language.SelectLanguageEvent
import ir.welvotra.android.registration.fragmengts.language.SelectLanguageFragment
import ir.welvotra.android.registration.fragmengts.mobile.MobileFragment
import ir.welvotra.android.registration.fragmengts.mobile.RegistrationViewModel as MobileViewModel
import ir.welvotra.android.registration.fragmengts.mobile.ScreenEvent
import ir.welvotra.android.registration.fragmengts.verification.code.ActivationCodeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * Sign-up with the code read from the SMS: with SMS permission the code page starts Play services'
 * SMS Retriever and registers its receiver; the retrieved message (code, then the 11-character app
 * hash) fills the code in and registers the app, with nothing typed.
 */
@RunWith(RobolectricTestRunner::class)
class SmsAutoReadJobTest {
    private val mobileNo = "09121234567"

    @Test
    fun retrievedSmsFillsTheCodeAndRegisters() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        val app = component.getApplication()
        // READ_SMS for the page's check; SEND_PERMISSION stands for Play services, the SMS's sender.
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, SmsRetriever.SEND_PERMISSION)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f2a9c31d07e4b18")
        val registration = Robolectric.buildActivity(RegistrationActivity::class.java).setup().get()
        registration.repository = AppDataModule().createSessionRepository(
            app, component.getAppConfig(), component.getPreferences(),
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

        val sms = Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code: ${server.activationCodeFor(mobileNo)}\nFA+9qCX9VSu")
        app.sendBroadcast(sms)
        runMainTasksUntil { shadowOf(registration).peekNextStartedActivity() != null }
        val next = shadowOf(registration).nextStartedActivity.component!!.className
        assertEquals(component.getProvider().resolveClass(-1034).name, next)
        assertTrue(component.getPreferences().getLong("ap")!! > 0)
    }
}
