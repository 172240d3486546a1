package com.dorlerio.aspardproject.activities

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.Switch
import android.widget.TextView
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import com.dorlerio.aspardproject.data.AppSettings
import com.dorlerio.aspardproject.dialogs.HelpDialog
import com.dorlerio.aspardproject.dialogs.MerchantCodeDialog
import com.dorlerio.aspardproject.dialogs.MessageDialog
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertArrayEquals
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
 * The first app's merchant screens on its CSActivity base: the merchant menu (asks for the merchant
 * code, opens the tools), the supporter check (414), the SMS notice (415/416), the default SHABA
 * (412/413) and the proceeds (411).
 */
@RunWith(RobolectricTestRunner::class)
class FirstAppMerchantScreensTest {
    private lateinit var server: BackendStandIn

    @Before
    fun startServer() {
        BackendStandIn.stop()
        server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
    }

    @Test
    fun merchantMenuAsksForTheCodeAndOpensTheTools() {
        AppSettings.setMerchantCode(0L)
        val menu = Robolectric.buildActivity(MerchantMenuActivity::class.java).setup().get()
        // The bar's title is the screen's label; its help icon shows the screen's help pages.
        assertEquals(menu.getString(R.string.first_app_merchant_menu),
            menu.window.decorView.findViewById<TextView>(R.id.title).text.toString())
        val codeDialog = ShadowDialog.getLatestDialog() as MerchantCodeDialog
        assertEquals(View.GONE, menu.findViewById<View>(R.id.btn_merchant_code).visibility)
        codeDialog.findViewById<EditText>(R.id.edt_merchant_code).setText("۷۷")
        codeDialog.findViewById<Button>(R.id.btn_merchant_code_confirm).performClick()
        assertEquals(77L, AppSettings.getMerchantCode())
        assertEquals(menu.getString(R.string.merchant_code) + " : 77",
            menu.findViewById<Button>(R.id.btn_merchant_code).text.toString())

        menu.window.decorView.findViewById<View>(R.id.help_icon).performClick()
        assertEquals(2, (ShadowDialog.getLatestDialog() as HelpDialog).helpItems.size)

        menu.findViewById<View>(R.id.item3_container).performClick()
        assertEquals(CheckSupporterActivity::class.java.name,
            shadowOf(menu).nextStartedActivity.component!!.className)
        menu.findViewById<View>(R.id.item1_container).performClick()
        assertEquals(DefaultSHABAActivity::class.java.name,
            shadowOf(menu).nextStartedActivity.component!!.className)
    }

    @Test
    fun checksASupporterOfTheMerchant() {
        AppSettings.setMerchantCode(77L)
        server.merchantSupporter("77", "1234567890", "Ali Rezaei")
        val screen = Robolectric.buildActivity(CheckSupporterActivity::class.java).setup().get()
        val field = screen.findViewById<EditText>(R.id.edt_national_id)
        val check = screen.findViewById<Button>(R.id.btn_check_supporter)
        field.setText("123456789")
        check.performClick()
        assertEquals(screen.getString(R.string.short_field_error_fa), field.error.toString())

        field.setText("1234567890")
        check.performClick()
        val result = screen.findViewById<TextView>(R.id.txt_check_supporter_result)
        runMainTasksUntil { result.text.isNotEmpty() }
        assertEquals("1234567890 is a supporter", result.text.toString())
        assertEquals(screen.getString(R.string.name) + ": Ali Rezaei",
            screen.findViewById<TextView>(R.id.txt_supporter_name).text.toString())
        assertTrue(check.isEnabled)

        field.setText("9999999999")
        check.performClick()
        runMainTasksUntil { result.text.isNotEmpty() }
        assertEquals("9999999999 is no supporter", result.text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.txt_supporter_name).visibility)
    }

    @Test
    fun savesTheSmsNotice() {
        val user = AppSettings.getClientId().toString()
        val screen = Robolectric.buildActivity(SMSSettingActivity::class.java).setup().get()
        val loading = screen.findViewById<View>(R.id.loading_container)
        runMainTasksUntil { loading.visibility == View.GONE }
        val switch = screen.findViewById<Switch>(R.id.swc_get_sms)
        val minimum = screen.findViewById<EditText>(R.id.edt_minimum_price)
        assertEquals(false, switch.isChecked)
        assertEquals(false, minimum.isEnabled)

        switch.isChecked = true
        assertTrue(minimum.isEnabled)
        minimum.setText("")
        screen.findViewById<Button>(R.id.btn_save).performClick()
        assertEquals(screen.getString(R.string.short_field_error_fa), minimum.error.toString())

        minimum.setText("50000")
        screen.findViewById<Button>(R.id.btn_save).performClick()
        runMainTasksUntil { ShadowDialog.getLatestDialog() is MessageDialog }
        assertArrayEquals(arrayOf("1", "50000"), server.merchantSmsSettings(user))
    }

    @Test
    fun changesTheDefaultShaba() {
        AppSettings.setMerchantCode(7004L)
        server.merchantShaba("7004", "IR110170000000111111111111", 17)
        server.merchantShaba("7004", "IR220120000000222222222222", 12)
        val screen = Robolectric.buildActivity(DefaultSHABAActivity::class.java).setup().get()
        val list = screen.findViewById<ListView>(R.id.list_shaba)
        val shown = screen.findViewById<TextView>(R.id.txt_default_shaba)
        runMainTasksUntil { (list.adapter?.count ?: 0) > 0 }
        assertEquals("IR110170000000111111111111", shown.text.toString())

        list.performItemClick(null, 1, 1L)
        val confirm = ShadowDialog.getLatestDialog() as MessageDialog
        confirm.findViewById<Button>(R.id.message_button).performClick()
        runMainTasksUntil { shown.text.toString() == "IR220120000000222222222222" }
        assertEquals("SHABA IR220120000000222222222222 is now the default",
            (ShadowDialog.getLatestDialog() as MessageDialog).message)
        assertEquals(1, list.adapter.count)
    }

    @Test
    fun listsTheProceedsOfAllOrOneNumber() {
        AppSettings.setMerchantCode(88L)
        server.merchantProceeds("88", 100000, "1403/01/01", "09121112233")
        server.merchantProceeds("88", 250000, "1403/01/02", "09350001122")
        val screen = Robolectric.buildActivity(CheckProceedsActivity::class.java).setup().get()
        val list = screen.findViewById<ListView>(R.id.list_proceeds)
        runMainTasksUntil { (list.adapter?.count ?: 0) == 2 }

        screen.findViewById<Button>(R.id.btn_special_number).performClick()
        val number = screen.findViewById<EditText>(R.id.mobile_number_field)
        number.setText("9121112233")
        screen.findViewById<Button>(R.id.btn_search).performClick()
        assertEquals(screen.getString(R.string.short_field_error_fa), number.error.toString())
        number.setText("09121112233")
        screen.findViewById<Button>(R.id.btn_search).performClick()
        runMainTasksUntil { list.adapter.count == 1 }
        assertEquals("100000", (list.adapter.getItem(0) as proceeds.ProceedsInfo).amount)

        number.setText("09120000000")
        screen.findViewById<Button>(R.id.btn_search).performClick()
        runMainTasksUntil { screen.findViewById<View>(R.id.no_proceeds_container).visibility == View.VISIBLE }
        assertEquals(0, list.adapter.count)
    }
}
