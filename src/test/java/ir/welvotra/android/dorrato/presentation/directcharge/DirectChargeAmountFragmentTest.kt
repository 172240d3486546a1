package ir.welvotra.android.dorrato.presentation.directcharge

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.MessageDialog
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.dorrato.domain.model.DorraToOperatorProduct
import ir.welvotra.android.dorrato.domain.model.DorraToProductItem
import ir.welvotra.android.dorrato.domain.model.DorraToProducts
import ir.welvotra.android.dorrato.presentation.DorraToActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The top-up amount page, opened from the direct top-up tab with the products the back end
 * returned for a number: it lists the fixed amounts, and confirming with none chosen is refused.
 */
@RunWith(RobolectricTestRunner::class)
class DirectChargeAmountFragmentTest {
    private fun item(amount: Long, type: String) = DorraToProductItem(amount, null, type, null, false, null, null)

    @Test
    fun listsFixedAmountsAndRefusesAnEmptyAmount() {
        val screen = Robolectric.buildActivity(DorraToActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val host = screen.supportFragmentManager.findFragmentById(R.id.sim_charge_nav_host) as NavHostFragment
        val product = DorraToOperatorProduct("MCI", 1,
            DorraToProducts(listOf(item(10_000, "FIXED"), item(20_000, "FIXED")), null, null), null, null)
        host.navController.navigate(R.id.action_dorraToMainFragment_to_directChargeAmountFragment,
            bundleOf("keyExtraChargeProduct" to product, "keyExtraMobileNumber" to "09121234567"))
        ShadowLooper.idleMainLooper()

        val page = host.childFragmentManager.primaryNavigationFragment as DirectChargeAmountFragment
        val view = page.requireView()
        assertEquals(2, view.findViewById<RecyclerView>(R.id.rv_charge_amounts).adapter?.itemCount)
        assertEquals("09121234567", view.findViewById<TextView>(R.id.tv_charge_mobile_number).text.toString())

        // The confirm button takes clicks a second apart (SafeClickListener), on its inner button.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        view.findViewById<android.view.View>(R.id.btn_confirm).findViewById<android.view.View>(R.id.btn_action).performClick()
        ShadowLooper.idleMainLooper()
        assertNotNull(page.childFragmentManager.fragments.firstOrNull { it is MessageDialog })
    }
}
