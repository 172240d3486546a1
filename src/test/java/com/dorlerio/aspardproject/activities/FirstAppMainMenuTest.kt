package com.dorlerio.aspardproject.activities

import android.app.Application
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import com.dorlerio.aspardproject.data.AppPreferences
import com.dorlerio.aspardproject.dialogs.MessageDialog
import com.dorlerio.aspardproject.ui.ads.dialog.AdDialog
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.BackendStandIn

/**
 * The first app's main menu, opened by the splash once the device is activated: its advertisement is
 * shown, its nine tiles and its drawer open their pages, and its customer care page gets an answer; the
 * mortgage loan screen asks a loan and the card screen pays its installment.
 */
@RunWith(RobolectricTestRunner::class)
class FirstAppMainMenuTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: BackendStandIn

    @Before
    fun startServer() {
        BackendStandIn.stop()
        server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
    }

    private fun opened(screen: android.app.Activity): String = shadowOf(screen).nextStartedActivity.component!!.className

    @Test
    fun opensAfterSignInAndItsTilesAndDrawerOpenTheirPages() {
        assertTrue(AppPreferences.isActivated())
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).create().get()
        SplashScreenActivity.openNextScreen(splash)
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)

        MainActivity.loadOnStart = true
        val menu = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        runMainTasksUntil { ShadowDialog.getLatestDialog() is AdDialog }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(!MainActivity.loadOnStart)

        val tiles = listOf(R.id.item1_container, R.id.item2_container, R.id.item3_container, R.id.item4_container,
            R.id.item5_container, R.id.item6_container, R.id.item7_container, R.id.item8_container, R.id.item9_container)
        val pages = listOf(DisplayBalanceActivity::class, PurchaseChargeInitiateActivity::class,
            DradeTiaPackageInitiateActivity::class, PurchaseInternetActivity::class, ShakeAndSaveActivity::class,
            MobileBillPaymentInitiateActivity::class, BillPaymentActivity::class, ObneToActivity::class,
            CharityActivity::class)
        val names = app.resources.getStringArray(R.array.items)
        for (i in tiles.indices) {
            assertEquals(names[i], menu.findViewById<android.widget.TextView>(
                menu.resources.getIdentifier("item${i + 1}_name", "id", menu.packageName)).text.toString())
            menu.findViewById<View>(tiles[i]).performClick()
            assertEquals(pages[i].java.name, opened(menu))
        }

        // Signed out, the drawer offers sign-up, a question, the news, help and customer care.
        val drawer = menu.findViewById<ListView>(R.id.drawer)
        assertEquals(app.resources.getStringArray(R.array.titles).size, drawer.adapter.count)
        val drawerPages = mapOf(3 to RegisterUserActivity::class.java.name,
            4 to com.cyvirel.app.mvp.feedback.FeedbackActivity::class.java.name,
            5 to MessagesActivity::class.java.name, 6 to AboutUsActivity::class.java.name,
            7 to ChatActivity::class.java.name)
        for ((position, page) in drawerPages) {
            drawer.performItemClick(drawer.adapter.getView(position, null, drawer), position, position.toLong())
            assertEquals(page, opened(menu))
        }
    }

    @Test
    fun signedInDrawerOpensTheProfileHelpAndCustomerCareAndSignsOut() {
        com.dorlerio.aspardproject.data.AppSettings.setUserId("user-41")
        MainActivity.loadOnStart = false
        val menu = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val drawer = menu.findViewById<ListView>(R.id.drawer)
        assertEquals(app.resources.getStringArray(R.array.titles_loggedin).size, drawer.adapter.count)
        val drawerPages = mapOf(9 to ChangePasswordActivity::class.java.name, 11 to AboutUsActivity::class.java.name,
            12 to ChatActivity::class.java.name)
        for ((position, page) in drawerPages) {
            drawer.performItemClick(drawer.adapter.getView(position, null, drawer), position, position.toLong())
            assertEquals(page, opened(menu))
        }
        // Exit signs the user out and opens the menu again, now with the signed-out entries.
        drawer.performItemClick(drawer.adapter.getView(10, null, drawer), 10, 10L)
        assertEquals("", com.dorlerio.aspardproject.data.AppSettings.getUserId())
        assertEquals(MainActivity::class.java.name, opened(menu))
        assertTrue(menu.isFinishing)
    }

    @Test
    fun customerCareAnswersTheMessage() {
        val chat = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        val field = chat.findViewById<EditText>(R.id.message_field)
        chat.findViewById<Button>(R.id.send_message_button).performClick()
        assertEquals(chat.getString(R.string.empty_field_error_fa), field.error.toString())

        field.setText("My card was charged twice")
        chat.findViewById<Button>(R.id.send_message_button).performClick()
        val list = chat.findViewById<ListView>(R.id.message_list)
        runMainTasksUntil { list.adapter.count == 2 }
        assertEquals("My card was charged twice", list.adapter.getItem(0))
        assertEquals("Customer care received your message (ticket 1) and will answer you soon", list.adapter.getItem(1))
        assertEquals("", field.text.toString())
    }

    @Test
    fun asksAMortgageLoanAndPaysItsInstallment() {
        val screen = Robolectric.buildActivity(MortgageLoanActivity::class.java).setup().get()
        val idField = screen.findViewById<EditText>(R.id.mortgage_id_field)
        val next = screen.findViewById<Button>(R.id.nextstep_button)
        idField.setText("1234567")
        next.performClick()
        assertEquals(screen.getString(R.string.short_field_error_fa), idField.error.toString())

        // The loan 12345678: an installment of 500,000 + 678,000 rials, borrower "Borrower 5678".
        idField.setText("12345678")
        next.performClick()
        val payment = screen.findViewById<EditText>(R.id.payment_amount_field)
        runMainTasksUntil { payment.text.isNotEmpty() }
        assertEquals("1,178,000", screen.findViewById<EditText>(R.id.mortgage_amount_field).text.toString())
        assertEquals("Borrower 5678", screen.findViewById<EditText>(R.id.mortgage_owner_field).text.toString())
        assertEquals("1178000", payment.text.toString())
        assertEquals(View.GONE, idField.visibility)
        assertEquals(screen.getString(R.string.pay_button_fa), next.text.toString())

        next.performClick()
        val cardIntent = shadowOf(screen).nextStartedActivity
        assertEquals(RegisterBankCardActivity::class.java.name, cardIntent.component!!.className)
        assertEquals("1178000", cardIntent.getStringExtra("amount"))
        val card = Robolectric.buildActivity(RegisterBankCardActivity::class.java, cardIntent).setup().get()
        card.findViewById<EditText>(R.id.card_number_field).setText("6037991234567890")
        card.findViewById<EditText>(R.id.password_field).setText("12345")
        val before = ShadowDialog.getLatestDialog()
        card.findViewById<Button>(R.id.send_card_data_button).performClick()
        runMainTasksUntil { ShadowDialog.getLatestDialog().let { it !== before && it is MessageDialog && it.isShowing } }
        assertEquals("Installment of Borrower 5678 is paid: 1178000 Rials, trace 500100",
            (ShadowDialog.getLatestDialog() as MessageDialog).message)
    }
}
