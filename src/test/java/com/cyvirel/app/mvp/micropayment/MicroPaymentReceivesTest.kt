package com.cyvirel.app.mvp.micropayment

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import com.cyvirel.app.App
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.mvp.wallet.WalletWithdrawActivity
import ir.welvotra.android.core.currency.CurrencyUtils
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import standin.server.BackendStandIn
import java.time.Duration

/**
 * The receives tab of my QR and my receives (-1016) lists what the user's QR code received, as the
 * back end answers (op 492): the newest first, with their count and the back end's note; the filter
 * picker reloads the list for a longer period; a row's share sends its receipt as text; the withdraw
 * button (on the right in left-to-right languages) opens the wallet's withdraw page; no receives show the empty panel, and an app with no
 * session the retry view with the general error.
 */
// A phone-sized screen, so that the rows the tests look at are all laid out.
@Config(qualifiers = "w360dp-h800dp")
@RunWith(RobolectricTestRunner::class)
class MicroPaymentReceivesTest {

    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val now = System.currentTimeMillis() / 1000
    private lateinit var screen: MyQrAndMicroPaymentReceivesActivity

    /** The stand-in running, the user signed up unless told not to, the app's requests sent to the stand-in. */
    private fun backEnd(registered: Boolean = true): BackendStandIn {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        if (registered) {
            signUp(component, server)
            shadowOf(app).clearNextStartedActivities()
        } else {
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f2a9c31d07e4b18")
        }
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        return server
    }

    /** The receives tab's page of -1016, opened by the app's router on that tab. */
    @Suppress("UNCHECKED_CAST")
    private fun receivesPage(): View {
        val target = App.getComponent().resolveClass(-1016) as Class<MyQrAndMicroPaymentReceivesActivity>
        screen = Robolectric.buildActivity(target, Intent(app, target).putExtra("keySelectMyReceivesTab", true))
            .setup().get()
        return screen.pagerAdapter!!.getFragment(0)!!.view!!
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun list(page: View) = page.findViewById<RecyclerView>(ResourceIds.micro_payment_my_receives_receives_list)

    private fun rowsShown(page: View, count: Int) {
        runMainTasksUntil {
            list(page).adapter!!.itemCount == count && list(page).childCount == count
        }
    }

    @Test
    fun receivesTabListsWhatTheQrCodeReceived() {
        val server = backEnd()
        server.microPaymentReceived("09121234567", "09351112233", 250_000, "Coffee", now - 3_600)
        server.microPaymentReceived("09121234567", "09124445566", 1_200_000, "Books", now - 60)

        val page = receivesPage()
        rowsShown(page, 2)
        val newest = list(page).getChildAt(0)
        assertEquals("09124445566", newest.text(ResourceIds.tvMobile))
        assertEquals("Books", newest.text(ResourceIds.tvDesc))
        assertEquals(CurrencyUtils.formatNumber("1200000"), newest.text(ResourceIds.tvAmount))
        assertEquals(app.getString(StringResourceIds.ap_payment_rrn_with_param, "700000001"), newest.text(ResourceIds.tvRRN))
        assertEquals(View.GONE, newest.findViewById<View>(ResourceIds.itemBottomSpace).visibility)
        val last = list(page).getChildAt(1)
        assertEquals("09351112233", last.text(ResourceIds.tvMobile))
        assertEquals(View.VISIBLE, last.findViewById<View>(ResourceIds.itemBottomSpace).visibility)
        assertEquals(app.getString(StringResourceIds.ap_telepardaz_receives_tranaction_count, "2"),
            page.text(ResourceIds.micro_payment_my_receives_tran_count_text))
        assertEquals("Total: 1450000 rials", page.text(ResourceIds.micro_payment_my_receives_desc_text))
        assertEquals("Receives of the last 24 hours", page.text(ResourceIds.micro_payment_my_receives_picker_text))
    }

    @Test
    fun aLongerPeriodFromThePickerListsOlderReceives() {
        val server = backEnd()
        server.microPaymentReceived("09121234567", "09127778899", 90_000, "Taxi", now - 3 * 86_400)
        server.microPaymentReceived("09121234567", "09124445566", 1_200_000, "Books", now - 60)
        val page = receivesPage()
        rowsShown(page, 1)

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        page.findViewById<View>(ResourceIds.micro_payment_my_receives_picker_text).performClick()
        ShadowLooper.idleMainLooper()
        val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        val rows = picker.findViewById<RecyclerView>(ResourceIds.rvItems)
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 1000)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        rows.getChildAt(1).findViewById<View>(ResourceIds.llRoot).performClick()

        rowsShown(page, 2)
        assertEquals("09127778899", list(page).getChildAt(1).text(ResourceIds.tvMobile))
        assertEquals("Receives of the last 7 days", page.text(ResourceIds.micro_payment_my_receives_picker_text))
    }

    @Test
    fun aRowsShareSendsItsReceiptAsText() {
        val server = backEnd()
        server.microPaymentReceived("09121234567", "09351112233", 250_000, "Coffee", now - 3_600)
        val page = receivesPage()
        rowsShown(page, 1)

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        list(page).getChildAt(0).findViewById<View>(ResourceIds.imgShareItem).performClick()
        ShadowLooper.idleMainLooper()
        val options = (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        assertEquals(app.getString(StringResourceIds.ap_general_share_text_title), options.adapter.getItem(1))
        options.performItemClick(null, 1, 1)

        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith(app.getString(StringResourceIds.ap_telepardaz_receives_share_title)))
        assertTrue(text, text.contains("09351112233"))
        assertTrue(text, text.contains(app.getString(StringResourceIds.ap_payment_rrn_with_param, "700000000")))
        assertTrue(text, text.contains("Coffee"))
    }

    @Test
    fun inEnglishTheWithdrawButtonSitsOnTheRightAndOpensTheWithdrawPage() {
        backEnd(registered = false)
        App.getComponent().getLanguageManager().setLanguage("en")
        val page = receivesPage()
        val withdraw = page.findViewById<View>(ResourceIds.micro_payment_my_receives_withdraw_button)
        val anchors = withdraw.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
        assertEquals(androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID, anchors.rightToRight)
        assertEquals(androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.UNSET, anchors.leftToLeft)

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        withdraw.performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(WalletWithdrawActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("comeFromMyReceivesPage", false))
    }

    @Test
    fun noReceivesShowTheEmptyPanelWithItsUpdateButton() {
        backEnd()
        val page = receivesPage()
        val desc = page.findViewById<TextView>(ResourceIds.micro_payment_my_receives_desc_text)
        runMainTasksUntil { desc.text.isNotEmpty() }
        assertEquals(app.getString(StringResourceIds.ap_telepardaz_receives_empty_view_text), desc.text.toString())
        assertEquals(View.VISIBLE, page.findViewById<View>(ResourceIds.micro_payment_my_receives_update_button).visibility)
        assertEquals(View.INVISIBLE, page.findViewById<View>(ResourceIds.micro_payment_my_receives_swipe_container).visibility)
    }

    @Test
    fun withoutASessionTheTabShowsTheRetryViewWithTheGeneralError() {
        backEnd(registered = false)
        val page = receivesPage()
        val retry = page.findViewById<View>(ResourceIds.micro_payment_my_receives_retry_container)
        runMainTasksUntil { retry.visibility == View.VISIBLE }
        assertEquals(app.getString(StringResourceIds.ap_general_error_retrieve_server_data),
            page.text(ResourceIds.micro_payment_my_receives_retry_text))
    }
}
