package com.cyvirel.app.mvp.obneto

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.dialog2.MessageDialog
import app.resources3.StringResourceIds
import com.cyvirel.app.App
import com.cyvirel.app.activities.legacy.PaymentActivity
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
import java.time.Duration

/**
 * The merchant (obneto) payment jobs, opened through the app's router: the standalone merchant
 * page (-1014) hands a merchant that needs no identifier to the payment form (-1013), which shows
 * it and sends a valid amount on to the payment screen (-1000); the form's field rules stop the
 * rest.
 */
@RunWith(RobolectricTestRunner::class)
class ObnetoScreensTest {

    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Suppress("UNCHECKED_CAST")
    private fun open(id: Int, extras: Intent.() -> Unit = {}): Activity {
        val target = App.getComponent().resolveClass(id) as Class<Activity>
        val screen = Robolectric.buildActivity(target, Intent(app, target).apply(extras)).setup().get()
        ShadowLooper.idleMainLooper()
        return screen
    }

    /** A merchant whose status asks no inquiry ('1') and no identifier ('1'), nor payment id or mobile. */
    private val shop = """{"tp":0,"cd":1234,"nm":"Shop","cv":1,"st":"11","sto":"11","nmn":"Rose shop","dnn":""}"""

    private fun openFormFromStandalone(): ObneToActivity {
        val standalone = open(-1014) {
            putExtra("SPECIAL_MERCHANT", shop)
            putExtra("SPECIAL_TITLE", "Rose shop")
        }
        val next = shadowOf(standalone).nextStartedActivityForResult.intent
        assertEquals(ObneToActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("open_from_main", false))
        shadowOf(app).clearNextStartedActivities()
        val form = Robolectric.buildActivity(ObneToActivity::class.java, next).setup().get()
        ShadowLooper.idleMainLooper()
        return form
    }

    /** The sticky button's listener sits on its inner button. */
    private fun tap(sticky: View) {
        fun button(view: View): View? = when (view) {
            is android.widget.Button -> view
            is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { button(view.getChildAt(it)) }
            else -> null
        }
        button(sticky)!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun errorIn(view: View): String? = when (view) {
        is android.widget.TextView -> view.error?.toString()
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { errorIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun standaloneMerchantOpensTheFormAndAnAmountGoesToPayment() {
        val form = openFormFromStandalone()
        assertEquals("Rose shop", form.merchantIdentityText.text.toString())
        assertEquals(View.VISIBLE, form.amountInput.visibility)
        assertEquals(View.GONE, form.paymentIdInput.visibility)

        form.amountInput.setNumericValue(50000L)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        tap(form.inquiryButton)
        val payment = shadowOf(form).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, payment.component!!.className)
    }

    @Test
    fun formWithoutAmountShowsTheFieldErrorAndStays() {
        val form = openFormFromStandalone()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        tap(form.inquiryButton)
        assertNull(shadowOf(form).nextStartedActivity)
        assertEquals(form.getString(StringResourceIds.ap_general_is_empty), errorIn(form.amountInput))
    }

    @Test
    fun bareFormAsksForTheMerchantCode() {
        val form = open(-1013) as ObneToActivity
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        tap(form.inquiryButton)
        assertEquals(form.getString(StringResourceIds.ap_general_is_empty),
            form.recipientCodeInput.innerInput.error?.toString())
    }

    @Test
    fun standaloneWithoutMerchantShowsTheLoadError() {
        val standalone = open(-1014) as StandaloneObnetoActivity
        val dialog = standalone.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().single()
        assertEquals(standalone.getString(StringResourceIds.ap_telepardaz_standalone_error_load_merchant_info),
            dialog.requireArguments().getString("message"))
    }
}
