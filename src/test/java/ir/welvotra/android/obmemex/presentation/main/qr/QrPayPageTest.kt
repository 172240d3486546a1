package ir.welvotra.android.obmemex.presentation.main.qr

import android.Manifest
import android.app.KeyguardManager
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import app.dialog2.MessageDialog
import app.obmemex.ObmemexWipeViewModel
import app.obmemex.ui.ObmemexQrScannerFragment
import app.obmemex.ui.QrGeneratorFragment
import app.obmemex.ui.QrScanViewModel
import app.resources.ViewIds
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.appayment.core.model.Bank
import ir.welvotra.android.obmemex.domain.model.ObmemexCard
import ir.welvotra.android.obmemex.presentation.ObmemexActivity
import ir.welvotra.android.obmemex.presentation.onboarding.ObmemexOnboardingFragment
import ir.welvotra.android.registration.pages
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import ir.welvotra.android.registration.viewModelOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import standin.server.BackendStandIn

/**
 * The card wallet's QR pay page, opened in the wallet screen (-1036) the way its main page opens it
 * for a chosen card: it shows the card with the scan tab first; the code tab asks the card wallet
 * for the card's QR, which needs the wallet's sign-in first (no biometric token is stored yet).
 */
@RunWith(RobolectricTestRunner::class)
class QrPayPageTest {

    @Test
    fun qrPayPageShowsCardScanTabAndCodeTabAsksForSignIn() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(component.getApplication().getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
        val wallet = Robolectric.buildActivity(ObmemexActivity::class.java).setup().get()
        runMainTasksUntil { pages(wallet).any { it is ObmemexOnboardingFragment } }

        // As the main page does for a card whose details it loaded: the card in the screen's
        // shared view model, then the move to the QR pay page with the wallet's settings.
        val card = ObmemexCard(id = 7, maskedPan = "603799******1234", bankId = 1,
            bankNameResId = Bank.MELLI.bankNameResourceId, bankIconResId = Bank.MELLI.bankLogoResource,
            dataValidUntilTimestamp = Long.MAX_VALUE, tokenUniqueReference = "tur-7")
        ViewModelProvider(wallet)[ObmemexWipeViewModel::class.java].card = card
        val host = wallet.supportFragmentManager.findFragmentById(ViewIds.main_nav_host) as NavHostFragment
        host.navController.navigate(ViewIds.obmemexQrPayFragment,
            Bundle().apply { putParcelable("TAG_OBMEMEX_SYNC_MODEL", wallet.getSyncData()) })
        runMainTasksUntil { pages(wallet).any { it is ObmemexQrPayFragment && it.view != null } }

        val page = pages(wallet).filterIsInstance<ObmemexQrPayFragment>().single()
        assertEquals("603799******1234", page.requireView().findViewById<TextView>(ViewIds.tv_card_number).text.toString())
        runMainTasksUntil { page.childFragmentManager.fragments.any { it is ObmemexQrScannerFragment } }

        page.requireView().findViewById<ViewPager2>(ViewIds.v_pager).setCurrentItem(1, false)
        runMainTasksUntil {
            page.childFragmentManager.fragments.any { it is QrGeneratorFragment && it.isResumed }
        }
        // The code tab's regenerate button asks for a new QR of the card.
        val code = page.childFragmentManager.fragments.filterIsInstance<QrGeneratorFragment>().single()
        // Its safe-click listener drops taps in the first second of the (test's) clock.
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1))
        code.requireView().findViewById<View>(ViewIds.ib_re_generate_qr).performClick()
        runMainTasksUntil {
            code.childFragmentManager.findFragmentByTag("TAG_RE_LOGIN_AND_RE_ENCRYPT_MESSAGE") is MessageDialog
        }
    }

    @Test
    fun passedScanIdGoesToInquiryOnceTheCameraIsAllowed() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(component.getApplication().getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
        val wallet = Robolectric.buildActivity(ObmemexActivity::class.java).setup().get()
        runMainTasksUntil { pages(wallet).any { it is ObmemexOnboardingFragment } }
        ViewModelProvider(wallet)[ObmemexWipeViewModel::class.java].card = ObmemexCard(id = 7,
            maskedPan = "603799******1234", bankId = 1, bankNameResId = Bank.MELLI.bankNameResourceId,
            bankIconResId = Bank.MELLI.bankLogoResource, dataValidUntilTimestamp = Long.MAX_VALUE,
            tokenUniqueReference = "tur-7")
        val host = wallet.supportFragmentManager.findFragmentById(ViewIds.main_nav_host) as NavHostFragment
        host.navController.navigate(ViewIds.obmemexQrPayFragment, Bundle().apply {
            putParcelable("TAG_OBMEMEX_SYNC_MODEL", wallet.getSyncData())
            putString("scanId", "scan-42")
        })
        runMainTasksUntil { pages(wallet).any { it is ObmemexQrPayFragment && it.view != null } }
        val page = pages(wallet).filterIsInstance<ObmemexQrPayFragment>().single()
        runMainTasksUntil { page.childFragmentManager.fragments.any { it is ObmemexQrScannerFragment && it.view != null } }
        val scanner = page.childFragmentManager.fragments.filterIsInstance<ObmemexQrScannerFragment>().single()

        // The scan tab asked for the camera; the user allows it, and the passed scan id is inquired.
        val request = shadowOf(wallet).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0])
        shadowOf(component.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        wallet.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        runMainTasksUntil { viewModelOf<QrScanViewModel>(scanner).qrScanActive }
    }
}
