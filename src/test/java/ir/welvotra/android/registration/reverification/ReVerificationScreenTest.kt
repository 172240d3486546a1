package ir.welvotra.android.registration.reverification

import android.app.Activity
import android.content.Intent
import android.view.View
import api.request.StandInApiFactory
import api.request.StandInApiFactory.Companion.provided
import app.di.AppComponent
import app.lifecycle2.ApiResult
import app.resources14.ResourceIds
import app.reverification.ReVerificationApi
import app.reverification.ReVerificationRepositoryImpl
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.registration.pages
import ir.welvotra.android.registration.reverification.data.entity.VerificationModeForSendToServer
import ir.welvotra.android.registration.reverification.fragments.ReVerificationEvent
import ir.welvotra.android.registration.reverification.fragments.ReVerificationFragment
import ir.welvotra.android.registration.reverification.fragments.ReVerificationNationalIdFragment
import ir.welvotra.android.registration.reverification.fragments.ReVerificationViewModel
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import ir.welvotra.android.registration.viewModelOf
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * The re-verification screen (-1004) as the app opens it when the server asks a registered device
 * to verify its number again (the stored need_verification flag; by intent to the class the
 * navigation resolves for -1004): it opens injected, its first page shows the server's inquiry
 * (the masked number and the USSD code to dial), its dial button opens the dialer with the code,
 * and, as the server asks for the national id, its activate button opens the national-id page,
 * whose verify button verifies the number again and leaves for the app's start.
 */
@RunWith(RobolectricTestRunner::class)
class ReVerificationScreenTest {
    private val mobileNo = "09121234567"

    @Test
    fun reVerifiesByDialedCodeAndNationalId() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server, mobileNo)
        // The sign-up's own start of onboarding is not this screen's.
        shadowOf(component.getApplication()).clearNextStartedActivities()
        server.reverificationModes("ONLY_USSD", "FORCE")
        component.getPreferences().putBoolean2("need_verification", true)

        val intent = Intent(component.getApplication(), component.getProvider().resolveClass(-1004))
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).create()
        val screen = controller.get() as ReVerificationActivity
        assertTrue(screen.reVerificationRepository is ReVerificationRepositoryImpl)
        screen.reVerificationRepository = ReVerificationRepositoryImpl(
            component.getSettingsStore(), ReVerificationApi(StandInApiFactory.of(component)),
            component.getAppConfig(), component.provided("sessionController")
        )
        controller.start().resume()

        val first = pages(screen).filterIsInstance<ReVerificationFragment>().single()
        val viewModel = viewModelOf<ReVerificationViewModel>(first)
        runMainTasksUntil { viewModel.uiStateFlow.value.ussdCommand != null }
        assertTrue(viewModel.uiStateFlow.value.showUssd)
        assertTrue(viewModel.uiStateFlow.value.maskedMessage.toString().contains("*****567"))

        viewModel.onEvent(ReVerificationEvent.DialUssdClicked.INSTANCE)
        runMainTasksUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val dial = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertTrue(server.reverificationDialed(mobileNo, dial.data!!.schemeSpecificPart))

        viewModel.onEvent(ReVerificationEvent.ActivateClicked.INSTANCE)
        runMainTasksUntil { pages(screen).any { it is ReVerificationNationalIdFragment && it.view != null } }
        val nationalIdPage = pages(screen).filterIsInstance<ReVerificationNationalIdFragment>().single()
        nationalIdPage.nationalIdEditText.setText("0012345678")
        // The sticky button hands its clicks on from its inner button.
        nationalIdPage.verifyButton.findViewById<View>(ResourceIds.btn_action).performClick()
        runMainTasksUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(component.getProvider().resolveClass(-1034).name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertFalse(component.getPreferences().getBoolean("need_verification")!!)
        controller.pause().stop().destroy()
    }

    @Test
    fun verifyingWithoutALoadedInquiryGivesAFailure() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server, mobileNo)
        val repository = ReVerificationRepositoryImpl(
            component.getSettingsStore(), ReVerificationApi(StandInApiFactory.of(component)),
            component.getAppConfig(), component.provided("sessionController")
        )

        // Sent as the view model sends it, off the main thread.
        val result = AtomicReference<Any>()
        Thread {
            result.set(runCatching {
                runBlocking(Dispatchers.IO) { repository.submitVerification(VerificationModeForSendToServer.Ussd, null) }
            }.getOrElse { it })
        }.start()
        runMainTasksUntil { result.get() != null }
        assertTrue(result.get().toString(), result.get() is ApiResult.Failure<*>)
    }
}
