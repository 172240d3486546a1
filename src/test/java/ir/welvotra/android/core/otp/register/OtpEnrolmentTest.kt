package ir.welvotra.android.core.otp.register

import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.cyvirel.app.otp.OtpServiceBinder
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.otp.activity.MainOtpActivity
import ir.welvotra.android.core.otp.common.ArgumentBundles
import ir.welvotra.android.core.otp.common.ArgumentWrapper
import ir.welvotra.android.core.otp.di.OtpInitializer
import ir.welvotra.android.core.otp.models.Bank
import ir.welvotra.android.core.otp.models.Mode
import ir.welvotra.android.core.otp.models.OtpType
import ir.welvotra.android.appayment.core.model.Bank as PaymentBank
import ir.welvotra.android.core.otp.models.Provider
import ir.welvotra.android.core.otp.service.OtpService
import ir.welvotra.android.core.otp.widgets.OtpInput
import ir.welvotra.android.core.ui.dialog.AnnounceDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Enrolment in the OTP screen: a registration request opens the bank list (which waits for the
 * OTP config's sync), and the SMS activation page checks the code it is given.
 */
@RunWith(RobolectricTestRunner::class)
class OtpEnrolmentTest {
    private lateinit var app: Application
    private lateinit var binder: OtpServiceBinder

    @Before
    fun startModule() {
        app = ApplicationProvider.getApplicationContext()
        stopKoin()
        OtpInitializer().create(app)
        val service = Robolectric.buildService(OtpService::class.java).create().get()
        binder = service.onBind(Intent(app, OtpService::class.java)) as OtpServiceBinder
    }

    private fun open(bundle: Bundle) =
        Robolectric.buildActivity(MainOtpActivity::class.java,
            shadowOf(bundle.getParcelable<PendingIntent>("get_otp_pending_intent")).savedIntent).setup().get()
            .also { ShadowLooper.idleMainLooper() }

    private fun host(screen: MainOtpActivity) =
        screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun page(screen: MainOtpActivity) = host(screen).navController.currentDestination?.id

    private fun current(screen: MainOtpActivity): Fragment = host(screen).childFragmentManager.primaryNavigationFragment!!

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun registerIntentLeadsFromOnboardingToTheBankListWhichWaitsForTheOtpConfig() {
        // A registration that may skip the login (the service's default) goes from the
        // onboarding's last page straight to the bank list.
        val screen = open(binder.registerOtp(null, null, null, true))
        assertEquals(R.id.onBoardingFragment, page(screen))
        repeat(3) {
            screen.findViewById<Button>(R.id.btn_next).performClick()
            ShadowLooper.idleMainLooper()
        }
        assertEquals(R.id.banksFragment, page(screen))
        assertEquals(app.getString(R.string.otp_activate_otp), screen.findViewById<TextView>(R.id.tv_title).text.toString())

        // The banks come from the OTP config's sync, which can't be had: the page says so.
        val banks = current(screen)
        var dialog = banks.childFragmentManager.findFragmentByTag("tag_sync_error_dialog") as AnnounceDialog
        assertEquals(app.getString(R.string.otp_error_fetch_bank_list_failed), dialog.tvMessage.text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.lyt_progress).visibility)

        // Try again syncs again (and fails again); cancel closes the screen.
        dialog.btnAction1.performClick()
        ShadowLooper.idleMainLooper()
        dialog = banks.childFragmentManager.findFragmentByTag("tag_sync_error_dialog") as AnnounceDialog
        assertFalse(screen.isFinishing)
        dialog.btnAction2.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun smsPageRefusesAShortCodeAndOffersAResendWhenItsTimeRunsOut() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("mo", "09121234567").commit()
        val screen = open(binder.registerOtp(null, null, null, true))
        // The page as the bank list opens it for a card bank: a 5-digit code living 120 s.
        val bank = Bank(1, "Melli", 0, Bank.FlowType.CardBase, Provider.GSS, 10, false, 120, 5)
        val args = Bundle().also { ArgumentBundles.putArgumentWrapper(it, ArgumentWrapper(mode = Mode.Register, bank = bank)) }
        host(screen).navController.navigate(R.id.smsCodeVerificationFragment, args)
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.smsCodeVerificationFragment, page(screen))
        assertEquals("0912 1234567", screen.findViewById<TextView>(R.id.tv_otp_mobile_number).text.toString())
        assertEquals(app.getString(R.string.otp_enter_sms_code_format, 5), screen.findViewById<TextView>(R.id.tv_otp_sms_message).text.toString())

        // The code is "sent": the toast, then the countdown.
        val timer = screen.findViewById<View>(R.id.timerGroup)
        waitUntil { timer.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, timer.visibility)
        assertEquals(app.getString(R.string.otp_sms_sent_message), ShadowToast.getTextOfLatestToast())

        // Next waits for the code's length; a shorter code is refused with the length it needs.
        val code = screen.findViewById<OtpInput>(R.id.ed_otp_activation_code)
        val next = screen.findViewById<Button>(R.id.btn_otp_sms_code_verify)
        val error = screen.findViewById<TextView>(R.id.tv_sms_code_error_msg)
        code.editText.setText("123")
        assertFalse(next.isEnabled)
        next.performClick()
        waitUntil { error.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.otp_gss_verification_code_must_have_6_digits, 5), error.text.toString())
        code.editText.setText("12345")
        assertTrue(next.isEnabled)
        assertEquals(View.GONE, error.visibility)

        // When the code's time runs out the countdown gives way to the resend button.
        val resend = screen.findViewById<View>(R.id.btnResend)
        assertEquals(View.GONE, resend.visibility)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(121))
        waitUntil { resend.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, resend.visibility)
        assertEquals(View.GONE, timer.visibility)
    }

    private fun openPage(screen: MainOtpActivity, destination: Int, wrapper: ArgumentWrapper) {
        val args = Bundle().also { ArgumentBundles.putArgumentWrapper(it, wrapper) }
        host(screen).navController.navigate(destination, args)
        ShadowLooper.idleMainLooper()
        assertEquals(destination, page(screen))
    }

    @Test
    fun selectCardPageTakesOnlyACardOfItsBankAndHandsItToTheTwoPartTokenPage() {
        val screen = open(binder.registerOtp(null, null, null, true))
        // The page as the SMS page opens it for a card-based bank picked from the list.
        val melli = Bank(1, "Melli", 0, Bank.FlowType.CardBase, Provider.GSS, 10, false, 120, 5)
        openPage(screen, R.id.selectCardFragment, ArgumentWrapper(mode = Mode.Register, bank = melli))
        val bankName = PaymentBank.getById(1).getBankName(app)
        assertEquals(app.getString(R.string.otp_toolbar_title_select_card, bankName), screen.findViewById<TextView>(R.id.tv_title).text.toString())

        // A card number of another bank (Saman's bin) is not taken; one of this bank's is.
        val card = screen.findViewById<OtpInput>(R.id.otp_input_container_card_number)
        val save = screen.findViewById<Button>(R.id.btn_save)
        card.editText.setText("6219861234567890")
        assertFalse(save.isEnabled)
        card.editText.setText("6037991234567890")
        assertTrue(save.isEnabled)

        // Save hands the card's bin and last four digits to the bank's two-part token page.
        save.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.twoPartTokenCodesFragment, page(screen))
        val handed = ArgumentBundles.getArgumentWrapper(current(screen).requireArguments())!!
        assertEquals("603799", handed.bin)
        assertEquals("7890", handed.last4)
        assertEquals(melli, handed.bank)

        // The two-part page asks for both parts before it submits.
        val activate = screen.findViewById<Button>(R.id.btn_activation_card)
        activate.performClick()
        assertEquals("بخش اول وارد نشده است", ShadowToast.getTextOfLatestToast())
        screen.findViewById<OtpInput>(R.id.ed_otp_token1).editText.setText("1234")
        activate.performClick()
        assertEquals("بخش دوم وارد نشده است", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.sw_pin2).visibility)
    }

    @Test
    fun tokenCodePageAsksForTheCodeAndOffersPin2WhenThatIsTheOtpAskedFor() {
        val screen = open(binder.registerOtp(null, null, null, true))
        val bank = Bank(2, "Saderat", 0, Bank.FlowType.CustomerBase, Provider.TOSAN, 20, false, 120, 6)
        openPage(screen, R.id.tokenCodeFragment, ArgumentWrapper(otpType = OtpType.CARD_PIN2, mode = Mode.Register, bank = bank))
        assertEquals(app.getString(R.string.otp_card_activation), screen.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.sw_pin2).visibility)

        screen.findViewById<Button>(R.id.btn_activate).performClick()
        assertEquals("کد وارد نشده است", ShadowToast.getTextOfLatestToast())

        // For a card OTP asked without PIN2 the switch is not offered.
        openPage(screen, R.id.tokenCodeFragment, ArgumentWrapper(otpType = OtpType.CARD_PIN1, mode = Mode.Register, bank = bank))
        assertEquals(View.GONE, current(screen).requireView().findViewById<View>(R.id.sw_pin2).visibility)
    }

    @Test
    fun qrPageAsksForTheCameraAndForATokenBeforeItSubmits() {
        val screen = open(binder.registerOtp(null, null, null, true))
        val neshan = Bank(3, "Neshan", 0, Bank.FlowType.Neshaan, Provider.ASAN, 30, false, 120, 6)
        openPage(screen, R.id.qrFragment, ArgumentWrapper(otpType = OtpType.NESHAAN, mode = Mode.Register, bank = neshan))
        assertEquals(app.getString(R.string.otp_scan_bank_qr), screen.findViewById<TextView>(R.id.tv_title).text.toString())

        // The scanner needs the camera: the page asks for it.
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(101, request.requestCode)
        assertEquals(android.Manifest.permission.CAMERA, request.requestedPermissions[0])

        // A typed token is needed before it is submitted.
        val token = screen.findViewById<android.widget.EditText>(R.id.edt_token)
        screen.findViewById<Button>(R.id.btn_activate).performClick()
        assertEquals(app.getString(R.string.error_neshan_activation_code_is_blank), token.error.toString())

        // A refusal the user can't be asked again about leads to the app's settings.
        screen.onRequestPermissionsResult(101, arrayOf(android.Manifest.permission.CAMERA),
            intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
        ShadowLooper.idleMainLooper()
        val dialog = current(screen).childFragmentManager.findFragmentByTag("tag_dialog_permission_denied") as AnnounceDialog
        assertEquals(app.getString(R.string.otp_permission_deny_message), dialog.tvMessage.text.toString())
    }
}
