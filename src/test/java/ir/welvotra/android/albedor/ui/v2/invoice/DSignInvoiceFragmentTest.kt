package ir.welvotra.android.albedor.ui.v2.invoice

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.dialog2.MessageDialog
import app.resources21.ResourceIds
import com.cyvirel.app.App
import com.dorlerio.aspardproject.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The signature screen (-1023) with the feature on and no certificate enrolled starts on the
 * invoice page, which checks the payment status with the signature back end; the back-end
 * stand-in does not serve that check, so the page offers a retry.
 */
@RunWith(RobolectricTestRunner::class)
class DSignInvoiceFragmentTest {
    @Test
    fun signatureScreenStartsOnTheInvoicePage() {
        // The features an earlier app-start config turned on.
        App.getComponent().getSettingsStore().putList("features_flag_active", listOf("DIGITAL_SIGNATURE"))
        @Suppress("UNCHECKED_CAST")
        val target = App.getComponent().resolveClass(-1023) as Class<Activity>
        val screen = Robolectric.buildActivity(target,
            Intent(ApplicationProvider.getApplicationContext(), target)).setup().get() as FragmentActivity
        val host = screen.supportFragmentManager.findFragmentById(ResourceIds.digital_sign_nav_host_fragment) as NavHostFragment

        var invoice: DSignInvoiceFragment? = null
        var retry: MessageDialog? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (retry == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
            invoice = host.childFragmentManager.fragments.filterIsInstance<DSignInvoiceFragment>().firstOrNull()
            retry = invoice?.parentFragmentManager?.fragments?.filterIsInstance<MessageDialog>()?.firstOrNull()
        }
        assertNotNull(invoice)
        assertNotNull(retry)
        assertEquals(invoice!!.getString(R.string.ap_general_retry), retry!!.requireArguments().getString("action1"))
    }
}
