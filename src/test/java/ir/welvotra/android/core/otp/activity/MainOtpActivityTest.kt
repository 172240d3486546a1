package ir.welvotra.android.core.otp.activity

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.cyvirel.app.otp.OtpServiceBinder
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.otp.cache.OtpCache
import ir.welvotra.android.core.otp.common.ArgumentWrapper
import ir.welvotra.android.core.otp.common.OtpRepository
import ir.welvotra.android.core.otp.credential.login.PasswordViewModel
import ir.welvotra.android.core.otp.credential.register.ChooseAuthenticationTypeBottomSheet
import ir.welvotra.android.core.otp.credential.register.RegisterCredentialViewModel
import ir.welvotra.android.core.otp.dao.OtpDao
import ir.welvotra.android.core.otp.di.OtpInitializer
import ir.welvotra.android.core.otp.models.Bank
import ir.welvotra.android.core.otp.models.Mode
import ir.welvotra.android.core.otp.models.OtpTrack
import ir.welvotra.android.core.otp.models.OtpType
import ir.welvotra.android.core.otp.models.Page
import ir.welvotra.android.core.otp.service.OtpService
import ir.welvotra.android.core.otp.widgets.OtpInput
import ir.welvotra.android.core.ui.dialog.AnnounceDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The OTP screen as a client opens it: the service's PendingIntent starts MainOtpActivity, which
 * registers the user's password and then asks for it.
 */
@RunWith(RobolectricTestRunner::class)
class MainOtpActivityTest {
    private lateinit var app: Application
    private lateinit var binder: OtpServiceBinder

    @Before
    fun startModule() {
        app = ApplicationProvider.getApplicationContext()
        // Each test has a new Application: the module's Koin starts again with it, as its
        // initializer does at app start (androidx.startup runs it once a process).
        stopKoin()
        OtpInitializer().create(app)
        val service = Robolectric.buildService(OtpService::class.java).create().get()
        binder = service.onBind(Intent(app, OtpService::class.java)) as OtpServiceBinder
    }

    private fun open(bundle: android.os.Bundle) =
        Robolectric.buildActivity(MainOtpActivity::class.java,
            shadowOf(bundle.getParcelable<PendingIntent>("get_otp_pending_intent")).savedIntent).setup().get()
            .also { ShadowLooper.idleMainLooper() }

    private fun host(screen: MainOtpActivity) =
        screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun page(screen: MainOtpActivity) = host(screen).navController.currentDestination?.id

    private fun waitFor(screen: MainOtpActivity, destination: Int) {
        val end = System.currentTimeMillis() + 5000
        while (page(screen) != destination && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    private fun type(screen: MainOtpActivity, input: Int, text: String) =
        screen.findViewById<OtpInput>(input).editText.setText(text)

    private val repository get() = GlobalContext.get().get<OtpRepository>()

    @Test
    fun registerIntentOpensOnboardingAndRegistersThePassword() {
        val screen = open(binder.registerOtp(null, null, null, false))
        assertEquals(R.id.onBoardingFragment, page(screen))

        repeat(3) {
            screen.findViewById<Button>(R.id.btn_next).performClick()
            ShadowLooper.idleMainLooper()
        }
        assertEquals(R.id.chooseAuthenticationTypeBottomSheet, page(screen))
        val sheet = host(screen).childFragmentManager.fragments.filterIsInstance<ChooseAuthenticationTypeBottomSheet>().first()
        sheet.requireView().findViewById<Button>(R.id.btn_password).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.registerPasswordFragment, page(screen))

        // The page's rules: the two entries must match, and the password must be complex enough.
        val error = screen.findViewById<TextView>(R.id.tv_error_password)
        type(screen, R.id.container_otp_first_pass, "Abc@12345")
        type(screen, R.id.container_otp_retype_pass, "Abc@12346")
        screen.findViewById<Button>(R.id.btn_otp_create_password).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(app.getString(R.string.otp_password_error_mismatch), error.text.toString())
        type(screen, R.id.container_otp_retype_pass, "Abc@12345".lowercase())
        type(screen, R.id.container_otp_first_pass, "Abc@12345".lowercase())
        screen.findViewById<Button>(R.id.btn_otp_create_password).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(app.getString(R.string.otp_password_err_complexity), error.text.toString())
        assertFalse(repository.isTokenModeEnabled())

        type(screen, R.id.container_otp_first_pass, "Abc@12345")
        type(screen, R.id.container_otp_retype_pass, "Abc@12345")
        screen.findViewById<Button>(R.id.btn_otp_create_password).performClick()
        waitFor(screen, R.id.successfulRegisterCredentialBottomSheet)
        assertEquals(R.id.successfulRegisterCredentialBottomSheet, page(screen))
        assertTrue(repository.isTokenModeEnabled())
        assertTrue(repository.checkCredential("Abc@12345"))
        assertFalse(repository.checkCredential("Abc@12346"))
    }

    @Test
    fun otpIntentAsksForThePasswordAndRefusesAWrongOne() {
        // A password registered as the register page does it.
        val cache = GlobalContext.get().get<OtpCache>()
        val register = RegisterCredentialViewModel(app, cache, repository, ArgumentWrapper(mode = Mode.Register))
        register.submitPasswords("Abc@12345", "Abc@12345")
        val end = System.currentTimeMillis() + 5000
        while (!repository.isTokenModeEnabled() && System.currentTimeMillis() < end) Thread.sleep(20)
        Thread.sleep(100)

        val screen = open(binder.getOtp(null, null, null, true))
        assertEquals(R.id.passwordFragment, page(screen))
        val before = cache.lastAuthTime()
        type(screen, R.id.container_otp_sign_in_pass, "Abc@99999")
        screen.findViewById<Button>(R.id.btn_otp_password_sign_in).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.passwordFragment, page(screen))
        assertEquals(before, cache.lastAuthTime())

        // The right one is taken: with no OTP asked for, the login leads to the OTP list.
        val login = PasswordViewModel(app, repository, cache, ArgumentWrapper(mode = Mode.GetOtp), false)
        login.submitPassword(EditText(app).apply { setText("Abc@12345") })
        assertEquals(Page.Otps, login.navigationEvent().value?.data?.page)
        assertTrue(cache.hasPassword())
    }

    @Test
    fun cardOtpWithoutItsCardIsAWrongArgument() {
        val controller = Robolectric.buildActivity(MainOtpActivity::class.java,
            shadowOf(binder.registerOtp("CARD_PIN1", "627412", null, false).getParcelable<PendingIntent>("get_otp_pending_intent")).savedIntent)
            .setup()
        ShadowLooper.idleMainLooper()
        val screen = controller.get()
        assertTrue(screen.isFinishing)
        assertEquals("WRONGARGUMENT", shadowOf(screen).resultIntent.getStringExtra("result_key_status"))
    }

    @Test
    fun neshaanOtpWithNoRegisteredOneIsReportedUnregistered() {
        val screen = open(binder.getOtp("NESHAAN", null, null, false))
        // What the flow runs once the bank list is in: no NESHAAN OTP is registered.
        screen.viewModel.dispatchByMode()
        val end = System.currentTimeMillis() + 5000
        while (!screen.isFinishing && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertTrue(screen.isFinishing)
        assertEquals("UNREGISTERED", shadowOf(screen).resultIntent.getStringExtra("result_key_status"))
    }

    @Test
    fun neshaanOtpThatCannotBeSentEndsTheLoadingAndShowsTheError() {
        // The module's database is one for the process (and refuses the main thread): the OTP
        // registered here is removed at the end.
        val dao = GlobalContext.get().get<OtpDao>()
        var id = 0L
        Thread { id = dao.insertOtpTrack(OtpTrack(null, "neshaan", 1, 17, OtpType.NESHAAN.id, Bank.FlowType.Neshaan.id, 0, null, null)) }
            .apply { start(); join() }
        try {
            val screen = open(binder.getOtp("NESHAAN", null, null, false))
            val syncError = app.getString(R.string.otp_sync_error)
            // The registered OTP's code is sent; the tree's senders all answer a failure.
            screen.viewModel.dispatchByMode()
            val end = System.currentTimeMillis() + 5000
            while (screen.viewModel.errorMessageLive.value?.data.let { it == null || it == syncError } && System.currentTimeMillis() < end) {
                Thread.sleep(20)
                ShadowLooper.idleMainLooper()
            }
            ShadowLooper.idleMainLooper()
            val message = screen.viewModel.errorMessageLive.value?.data
            assertTrue(message != null && message != syncError)
            assertEquals(false, screen.viewModel.loadingLive.value?.data)
            assertFalse(screen.findViewById<View>(R.id.lyt_progress).isShown)
            val dialog = screen.supportFragmentManager.findFragmentByTag("tag_sync_error_dialog") as AnnounceDialog
            assertEquals(message, dialog.tvMessage.text.toString())
        } finally {
            Thread { dao.deleteOtpTrack(id) }.apply { start(); join() }
        }
    }

    @Test
    fun cardOtpWaitsForTheBankListAndReportsItsSyncError() {
        val screen = open(binder.registerOtp("CARD_PIN1", "627412", "9876", false))
        val dialog = screen.supportFragmentManager.findFragmentByTag("tag_sync_error_dialog") as AnnounceDialog
        assertEquals(app.getString(R.string.otp_sync_error), dialog.tvMessage.text.toString())
        dialog.btnAction2.performClick()
        assertTrue(screen.isFinishing)
    }
}
