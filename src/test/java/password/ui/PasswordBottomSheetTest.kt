package password.ui

import android.app.KeyguardManager
import android.view.View
import androidx.fragment.app.DialogFragment
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import app.resources14.ResourceIds
import app.ui.binding.PasswordConfirmBinding
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.obmemex.presentation.ObmemexActivity
import ir.welvotra.android.obmemex.presentation.onboarding.ObmemexOnboardingFragment
import ir.welvotra.android.registration.pages
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import standin.server.BackendStandIn
import java.time.Duration

/**
 * The card wallet's PIN sheet (PasswordBottomSheet), shown by the wallet screen when a page asks
 * for the PIN (ObmemexActivity.bindPasswordCallbacks, as the add-card and QR pages do): a typed PIN
 * goes to the wallet, which keeps the sheet for a PIN shorter than six digits, and for a six-digit
 * PIN closes it and starts the PIN login (the page's loading callback turns on).
 */
@RunWith(RobolectricTestRunner::class)
class PasswordBottomSheetTest {

    @After
    fun stopServer() = BackendStandIn.stop()

    @Test
    fun aShortPinKeepsTheSheetAndASixDigitPinClosesItAndStartsTheLogin() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(component.getApplication().getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
        val wallet = Robolectric.buildActivity(ObmemexActivity::class.java).setup().get()
        runMainTasksUntil { pages(wallet).any { it is ObmemexOnboardingFragment } }

        val loading = ArrayList<Boolean>()
        wallet.bindPasswordCallbacks({ _, _ -> }, { loading.add(it) })
        val tag = "PasswordBottomSheet"
        runMainTasksUntil { (wallet.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view != null }
        val sheet = wallet.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        val form = PasswordConfirmBinding.bind(sheet.requireView())

        form.etPassword.text = "123"
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        form.btnConfirm.findViewById<View>(ResourceIds.btn_action).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(sheet.isAdded)
        assertEquals(emptyList<Boolean>(), loading)

        form.etPassword.text = "123456"
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        form.btnConfirm.findViewById<View>(ResourceIds.btn_action).performClick()
        runMainTasksUntil { wallet.supportFragmentManager.findFragmentByTag(tag) == null }
        assertEquals(true, loading.firstOrNull())
    }
}
