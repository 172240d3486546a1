package ir.welvotra.android.core.otp.otps

import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.andrognito.patternlockview.PatternLockView
import com.cyvirel.app.otp.OtpServiceBinder
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.otp.activity.MainOtpActivity
import ir.welvotra.android.core.otp.cache.OtpCache
import ir.welvotra.android.core.otp.common.ArgumentWrapper
import ir.welvotra.android.core.otp.common.OtpRepository
import ir.welvotra.android.core.otp.credential.register.ChooseAuthenticationTypeBottomSheet
import ir.welvotra.android.core.otp.credential.register.RegisterCredentialViewModel
import ir.welvotra.android.core.otp.dao.OtpDao
import ir.welvotra.android.core.otp.di.OtpInitializer
import ir.welvotra.android.core.otp.models.AuthenticationType
import ir.welvotra.android.core.otp.models.Mode
import ir.welvotra.android.core.otp.models.OtpTrack
import ir.welvotra.android.core.otp.service.OtpService
import ir.welvotra.android.core.otp.storage.OtpDatabase
import ir.welvotra.android.core.otp.widgets.OtpInput
import ir.welvotra.android.core.ui.dialog.AnnounceDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
 * The OTP list, its settings and the pattern pages, as a client opens them: the service's
 * PendingIntent starts MainOtpActivity, which asks for the registered credential first.
 */
@RunWith(RobolectricTestRunner::class)
class OtpPagesTest {
    private lateinit var app: Application
    private lateinit var binder: OtpServiceBinder

    @Before
    fun startModule() {
        app = ApplicationProvider.getApplicationContext()
        stopKoin()
        OtpInitializer().create(app)
        val service = Robolectric.buildService(OtpService::class.java).create().get()
        binder = service.onBind(Intent(app, OtpService::class.java)) as OtpServiceBinder
        // The module's database is one for the process: each test starts with no OTPs.
        io { OtpDatabase.companion.getDatabase(app).clearAllTables() }
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
    }

    private val repository get() = GlobalContext.get().get<OtpRepository>()
    private val cache get() = GlobalContext.get().get<OtpCache>()
    private val dao get() = GlobalContext.get().get<OtpDao>()

    private fun open(bundle: Bundle) =
        Robolectric.buildActivity(MainOtpActivity::class.java,
            shadowOf(bundle.getParcelable<PendingIntent>("get_otp_pending_intent")).savedIntent).setup().get()
            .also { ShadowLooper.idleMainLooper() }

    private fun host(screen: MainOtpActivity) =
        screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun page(screen: MainOtpActivity) = host(screen).navController.currentDestination?.id

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    private fun registerPassword(password: String) {
        RegisterCredentialViewModel(app, cache, repository, ArgumentWrapper(mode = Mode.Register))
            .submitPasswords(password, password)
        waitUntil { repository.isTokenModeEnabled() }
        Thread.sleep(100)
    }

    /** The database refuses the main thread, as on a device. */
    private fun <T> io(block: () -> T): T {
        var result: Result<T>? = null
        Thread { result = runCatching(block) }.apply { start(); join() }
        return result!!.getOrThrow()
    }

    private fun storeOtp(type: String, flow: String, bin: String?, last4: String?) =
        io { dao.insertOtpTrack(OtpTrack(null, "track", 1, 1, type, flow, 0, bin, last4)) }

    private fun storedOtps() = io { dao.getAllOtpTracks() }

    private fun recycler(screen: MainOtpActivity) = screen.findViewById<RecyclerView>(R.id.recycler)

    /** The rows of the list under the add-card row, as drawn. */
    private fun rows(screen: MainOtpActivity): List<View> {
        val list = recycler(screen)
        return (1 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
    }

    private fun loginWithPassword(password: String): MainOtpActivity {
        val screen = open(binder.getOtp(null, null, null, true))
        assertEquals(R.id.passwordFragment, page(screen))
        screen.findViewById<OtpInput>(R.id.container_otp_sign_in_pass).editText.setText(password)
        screen.findViewById<Button>(R.id.btn_otp_password_sign_in).performClick()
        ShadowLooper.idleMainLooper()
        return screen
    }

    /** Draws the dots (ids 0-8, row by row) on the pattern view with one finger. */
    private fun draw(screen: MainOtpActivity, dots: List<Int>) {
        val view = screen.findViewById<PatternLockView>(R.id.pattern_lock_view)
        if (view.width == 0) view.layout(0, 0, 600, 600)
        val cellW = view.width / 3f
        val cellH = view.height / 3f
        fun x(id: Int) = cellW * (id % 3 + 0.5f)
        fun y(id: Int) = cellH * (id / 3 + 0.5f)
        val time = SystemClock.uptimeMillis()
        fun send(action: Int, id: Int) {
            val event = MotionEvent.obtain(time, time, action, x(id), y(id), 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, dots.first())
        dots.drop(1).forEach { send(MotionEvent.ACTION_MOVE, it) }
        send(MotionEvent.ACTION_UP, dots.last())
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun passwordLoginOpensTheListOfStoredOtpsAndItsSettings() {
        registerPassword("Abc@12345")
        storeOtp("CARD_PIN2", "CARD_BASE", "627412", "9876")
        storeOtp("NESHAAN", "NESHAAN", null, null)

        val screen = loginWithPassword("Abc@12345")
        assertEquals(R.id.otpsFragment, page(screen))
        waitUntil { rows(screen).size == 2 }
        // The add-card row and one row a stored OTP: the card's last four digits when it has a card.
        assertEquals(3, recycler(screen).adapter?.itemCount)
        val cardNumbers = rows(screen).map { it.findViewById<TextView>(R.id.tv_card_number) }
        assertEquals(listOf("**** 9876"), cardNumbers.filter { it.visibility == View.VISIBLE }.map { it.text.toString() })
        assertEquals(app.getString(R.string.otp_title_otp), screen.findViewById<TextView>(R.id.tv_title).text.toString())

        screen.findViewById<View>(R.id.ib_settings).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.settingsFragment, page(screen))
        // Changing the login type asks for the choice in change mode.
        screen.findViewById<View>(R.id.btn_change_authentication_type).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.chooseAuthenticationTypeBottomSheet, page(screen))
    }

    @Test
    fun backFromSettingsStaysOnTheList() {
        registerPassword("Abc@12345")
        storeOtp("NESHAAN", "NESHAAN", null, null)
        val screen = loginWithPassword("Abc@12345")
        screen.findViewById<View>(R.id.ib_settings).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.settingsFragment, page(screen))

        host(screen).navController.popBackStack()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.otpsFragment, page(screen))
    }

    @Test
    fun deletingAnOtpNeedsTheConfirm() {
        registerPassword("Abc@12345")
        storeOtp("CARD_PIN2", "CARD_BASE", "627412", "9876")
        storeOtp("CARD_PIN2", "CARD_BASE", "603799", "1234")
        val screen = loginWithPassword("Abc@12345")
        waitUntil { rows(screen).size == 2 }
        val fragment = host(screen).childFragmentManager.primaryNavigationFragment!!

        fun askToDelete(): AnnounceDialog {
            val row = rows(screen).first()
            row.performClick()
            ShadowLooper.idleMainLooper()
            rows(screen).first().findViewById<View>(R.id.lyt_delete).performClick()
            ShadowLooper.idleMainLooper()
            return fragment.childFragmentManager.fragments.filterIsInstance<AnnounceDialog>().single()
        }

        // Cancelled: the OTP stays, in the list and in the store.
        askToDelete().btnAction2.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(2, rows(screen).size)
        assertEquals(2, storedOtps().size)

        // Confirmed: it is gone from both.
        val shown = rows(screen).first().findViewById<TextView>(R.id.tv_card_number).text.toString()
        askToDelete().btnAction1.performClick()
        waitUntil { rows(screen).size == 1 }
        assertEquals(1, rows(screen).size)
        val left = storedOtps()
        assertEquals(1, left.size)
        assertFalse(shown.endsWith(left[0].last4))
        assertEquals(R.id.otpsFragment, page(screen))
    }

    @Test
    fun wrongPasswordDoesNotOpenTheList() {
        registerPassword("Abc@12345")
        storeOtp("NESHAAN", "NESHAAN", null, null)
        val screen = loginWithPassword("Abc@00000")
        assertEquals(R.id.passwordFragment, page(screen))
        assertNull(screen.findViewById<RecyclerView>(R.id.recycler))
    }

    @Test
    fun registeredPatternOpensTheListAndAWrongOneIsRefused() {
        // Register: onboarding, the choice sheet, the pattern page.
        val register = open(binder.registerOtp(null, null, null, false))
        repeat(3) {
            register.findViewById<Button>(R.id.btn_next).performClick()
            ShadowLooper.idleMainLooper()
        }
        val sheet = host(register).childFragmentManager.fragments.filterIsInstance<ChooseAuthenticationTypeBottomSheet>().first()
        sheet.requireView().findViewById<Button>(R.id.btn_pattern).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.registerPatternFragment, page(register))

        // Too short, then a repeat that differs: neither is kept.
        val error = register.findViewById<TextView>(R.id.tv_error)
        draw(register, listOf(0, 1, 2))
        assertEquals(app.getString(R.string.error_short_pattern), error.text.toString())
        draw(register, listOf(0, 1, 2, 5, 8))
        draw(register, listOf(0, 1, 2, 5, 4))
        assertEquals(app.getString(R.string.error_mismatch_pattern), error.text.toString())
        assertFalse(repository.isTokenModeEnabled())

        draw(register, listOf(0, 1, 2, 5, 8))
        draw(register, listOf(0, 1, 2, 5, 8))
        waitUntil { page(register) == R.id.successfulRegisterCredentialBottomSheet }
        assertEquals(R.id.successfulRegisterCredentialBottomSheet, page(register))
        assertEquals(AuthenticationType.Pattern, repository.getAuthenticationType())

        // Login: the pattern page; a wrong pattern is refused, the registered one opens the list.
        storeOtp("CARD_PIN2", "CARD_BASE", "627412", "9876")
        val screen = open(binder.getOtp(null, null, null, true))
        assertEquals(R.id.patternFragment, page(screen))
        val before = cache.lastAuthTime()
        Thread.sleep(5)
        draw(screen, listOf(0, 3, 6, 7, 8))
        assertEquals(R.id.patternFragment, page(screen))
        assertEquals(before, cache.lastAuthTime())

        draw(screen, listOf(0, 1, 2, 5, 8))
        assertEquals(R.id.otpsFragment, page(screen))
        waitUntil { rows(screen).size == 1 }
        assertEquals("**** 9876", rows(screen).single().findViewById<TextView>(R.id.tv_card_number).text.toString())
    }

    @Test
    fun theListLocksWhenTheScreenStopsAndOpensAgainWithThePassword() {
        registerPassword("Abc@12345")
        storeOtp("NESHAAN", "NESHAAN", null, null)
        val controller = Robolectric.buildActivity(MainOtpActivity::class.java,
            shadowOf(binder.getOtp(null, null, null, true).getParcelable<PendingIntent>("get_otp_pending_intent")).savedIntent).setup()
        ShadowLooper.idleMainLooper()
        val screen = controller.get()
        screen.findViewById<OtpInput>(R.id.container_otp_sign_in_pass).editText.setText("Abc@12345")
        screen.findViewById<Button>(R.id.btn_otp_password_sign_in).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.otpsFragment, page(screen))

        // Left and back: the lock screen covers the list until the password is given again.
        controller.pause().stop()
        controller.start().resume()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.passwordFragment, page(screen))
        screen.findViewById<OtpInput>(R.id.container_otp_sign_in_pass).editText.setText("Abc@12345")
        screen.findViewById<Button>(R.id.btn_otp_password_sign_in).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.otpsFragment, page(screen))
        waitUntil { rows(screen).size == 1 }
        assertEquals(1, rows(screen).size)
    }
}
