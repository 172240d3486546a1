package ir.welvotra.android.albedor.ui.v2.payment_status

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.resources21.ResourceIds
import com.cyvirel.app.App
import com.dorlerio.aspardproject.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The payment report returns to the signature screen (-1023) with "return" and the payment's
 * response (as com.cyvirel.app.mvp.payment.ReportFragment does); a failed payment shows the
 * payment-status page with its failure texts and a retry button.
 */
@RunWith(RobolectricTestRunner::class)
class DSignPaymentStatusFragmentTest {
    @Test
    fun failedPaymentReturnShowsTheStatusPage() {
        App.getComponent().getSettingsStore().putList("features_flag_active", listOf("DIGITAL_SIGNATURE"))
        @Suppress("UNCHECKED_CAST")
        val target = App.getComponent().resolveClass(-1023) as Class<Activity>
        val intent = Intent(ApplicationProvider.getApplicationContext(), target)
            .putExtra("return", true)
            .putExtra("responseKey", """{"tran_status":1,"server_back_data":"session-1"}""")
        val screen = Robolectric.buildActivity(target, intent).setup().get() as FragmentActivity
        val host = screen.supportFragmentManager.findFragmentById(ResourceIds.digital_sign_nav_host_fragment) as NavHostFragment

        var status: DSignPaymentStatusFragment? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (status?.view == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
            status = host.childFragmentManager.fragments.filterIsInstance<DSignPaymentStatusFragment>().firstOrNull()
        }
        val view = status?.view
        assertNotNull(view)
        assertEquals(screen.getString(R.string.ap_digital_sign_payment_status_top_title_hint_error),
            view!!.findViewById<TextView>(ResourceIds.paymentStatusTopTitleTv).text.toString())
        assertEquals(screen.getString(R.string.ap_general_retry),
            view.findViewById<TextView>(ResourceIds.paymentStatusConfirmBtn).text.toString())
    }

    @Test
    fun unknownPaymentInvestigateStartsNoNewPayment() {
        App.getComponent().getSettingsStore().putList("features_flag_active", listOf("DIGITAL_SIGNATURE"))
        @Suppress("UNCHECKED_CAST")
        val target = App.getComponent().resolveClass(-1023) as Class<Activity>
        val intent = Intent(ApplicationProvider.getApplicationContext(), target)
            .putExtra("return", true)
            .putExtra("responseKey", """{"tran_status":2,"server_back_data":"session-1"}""")
        val screen = Robolectric.buildActivity(target, intent).setup().get() as FragmentActivity
        val host = screen.supportFragmentManager.findFragmentById(ResourceIds.digital_sign_nav_host_fragment) as NavHostFragment

        var status: DSignPaymentStatusFragment? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (status?.view == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
            status = host.childFragmentManager.fragments.filterIsInstance<DSignPaymentStatusFragment>().firstOrNull()
        }
        val confirm = status?.view?.findViewById<TextView>(ResourceIds.paymentStatusConfirmBtn)
        assertNotNull(confirm)
        assertEquals(screen.getString(R.string.ap_general_investigate), confirm!!.text.toString())
        while (shadowOf(screen).nextStartedActivity != null) {}
        // past the button's one-second guard against repeated taps
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        confirm.performClick()
        ShadowLooper.idleMainLooper()

        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
