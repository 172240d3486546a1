package ir.welvotra.android.obmemex.presentation.main.qr

import android.app.KeyguardManager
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
import app.obmemex.ui.QrAmountBottomSheet
import app.obmemex.ui.QrGeneratorFragment
import app.resources.StringResources
import app.resources.ViewIds
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.appayment.core.model.Bank
import ir.welvotra.android.core.currency.CurrencyUtils
import ir.welvotra.android.core.currency.NewAppAmountEditText
import ir.welvotra.android.dashboard.presentation.onboardingwizard.OnboardingWizardActivity
import ir.welvotra.android.obmemex.domain.model.ObmemexCard
import ir.welvotra.android.obmemex.presentation.ObmemexActivity
import ir.welvotra.android.obmemex.presentation.onboarding.ObmemexOnboardingFragment
import ir.welvotra.android.registration.pages
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import standin.server.BackendStandIn

/**
 * The QR code tab's amount sheet (QrAmountBottomSheet), on the QR pay page opened as QrPayPageTest
 * opens it: tapping the amount opens the sheet, and a saved amount closes it and asks the card
 * wallet for a QR of that amount (which needs the wallet's sign-in first).
 */
@RunWith(RobolectricTestRunner::class)
class QrAmountSheetTest {

    @Test
    fun savedAmountClosesTheSheetAndAsksForTheQr() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(component.getApplication().getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
        val wallet = Robolectric.buildActivity(ObmemexActivity::class.java).setup().get()
        runMainTasksUntil { pages(wallet).any { it is ObmemexOnboardingFragment } }
        val card = ObmemexCard(id = 7, maskedPan = "603799******1234", bankId = 1,
            bankNameResId = Bank.MELLI.bankNameResourceId, bankIconResId = Bank.MELLI.bankLogoResource,
            dataValidUntilTimestamp = Long.MAX_VALUE, tokenUniqueReference = "tur-7")
        ViewModelProvider(wallet)[ObmemexWipeViewModel::class.java].card = card
        val host = wallet.supportFragmentManager.findFragmentById(ViewIds.main_nav_host) as NavHostFragment
        host.navController.navigate(ViewIds.obmemexQrPayFragment,
            Bundle().apply { putParcelable("TAG_OBMEMEX_SYNC_MODEL", wallet.getSyncData()) })
        runMainTasksUntil { pages(wallet).any { it is ObmemexQrPayFragment && it.view != null } }
        val page = pages(wallet).filterIsInstance<ObmemexQrPayFragment>().single()
        page.requireView().findViewById<ViewPager2>(ViewIds.v_pager).setCurrentItem(1, false)
        runMainTasksUntil { page.childFragmentManager.fragments.any { it is QrGeneratorFragment && it.isResumed } }
        val code = page.childFragmentManager.fragments.filterIsInstance<QrGeneratorFragment>().single()

        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1))
        code.requireView().findViewById<View>(ViewIds.cl_amount).performClick()
        runMainTasksUntil { code.childFragmentManager.fragments.any { it is QrAmountBottomSheet && it.view != null } }
        val sheet = code.childFragmentManager.fragments.filterIsInstance<QrAmountBottomSheet>().single()
        sheet.requireView().findViewById<NewAppAmountEditText>(ViewIds.et_amount).setNumericValue(50_000L)
        sheet.requireView().findViewById<View>(ViewIds.btn_save).performClick()

        runMainTasksUntil {
            code.childFragmentManager.fragments.none { it is QrAmountBottomSheet } &&
                code.childFragmentManager.findFragmentByTag("TAG_RE_LOGIN_AND_RE_ENCRYPT_MESSAGE") is MessageDialog
        }
    }

    @Test
    fun inEnglishAnAmountAboveTheLimitShowsTheLimitErrorAndKeepsTheSheetOpen() {
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        component.getLanguageManager().setLanguage("en")
        val host = Robolectric.buildActivity(OnboardingWizardActivity::class.java).setup().get()
        var selected: Long? = null
        val sheet = QrAmountBottomSheet.newInstance(null, 100_000L).apply { onAmountSelected = { selected = it } }
        sheet.show(host.supportFragmentManager, "QrAmountBottomSheet")
        ShadowLooper.idleMainLooper()

        val input = sheet.requireView().findViewById<NewAppAmountEditText>(ViewIds.et_amount)
        input.setNumericValue(200_000L)
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1))
        sheet.requireView().findViewById<View>(ViewIds.btn_save).performClick()
        ShadowLooper.idleMainLooper()

        val error = input.findViewById<TextView>(ViewIds.tv_error)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(sheet.getString(StringResources.ap_obmemex_qr_generator_amount_limit_error,
            CurrencyUtils.formatRial(sheet.requireContext(), 100_000L)), error.text.toString())
        assertNull(selected)
        assertTrue(sheet.isAdded)
    }
}
