package com.cyvirel.app.mvp.micropayment

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import com.cyvirel.app.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The micro-payment jobs, opened through the app's router: my QR and my receives (-1016) opens on
 * the QR tab with both tabs' pages built; the receives tab shows its swipe help once. The code
 * scanner (-1015) opens with its code field under its title.
 */
@RunWith(RobolectricTestRunner::class)
class MicroPaymentScreensTest {

    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Suppress("UNCHECKED_CAST")
    private fun open(id: Int, extras: Intent.() -> Unit = {}): Activity {
        val target = App.getComponent().resolveClass(id) as Class<Activity>
        val screen = Robolectric.buildActivity(target, Intent(app, target).apply(extras)).setup().get()
        ShadowLooper.idleMainLooper()
        return screen
    }

    @Test
    fun myQrPageOpensOnTheQrTabAndSwitchesToReceives() {
        val page = open(-1016) as MyQrAndMicroPaymentReceivesActivity
        assertTrue(page.rbMyQr.isChecked)
        assertEquals(1, page.vpPager.currentItem)
        assertTrue(page.pagerAdapter!!.getFragment(1)!!.view!!.findViewById<View>(ResourceIds.ivQr) != null)

        page.rbReceives.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(0, page.vpPager.currentItem)
        assertEquals(View.VISIBLE, page.llSwipeDownHelp.visibility)
        page.imgSwipeDownHelpClose.performClick()
        assertEquals(View.GONE, page.llSwipeDownHelp.visibility)
    }

    @Test
    fun receivesTabAskedByIntentOpensThereAndItsHelpShowsOnce() {
        val first = open(-1016) { putExtra("keySelectMyReceivesTab", false) } as MyQrAndMicroPaymentReceivesActivity
        assertTrue(first.rbReceives.isChecked)
        assertEquals(0, first.vpPager.currentItem)
        assertEquals(View.VISIBLE, first.llSwipeDownHelp.visibility)

        val second = open(-1016) { putExtra("keySelectMyReceivesTab", true) } as MyQrAndMicroPaymentReceivesActivity
        assertEquals(0, second.vpPager.currentItem)
        assertEquals(View.GONE, second.llSwipeDownHelp.visibility)
    }

    @Test
    fun codeScannerOpensWithItsCodeField() {
        val scanner = open(-1015) as MicroPaymentBarcodeActivity
        assertTrue(scanner.findViewById<View>(ResourceIds.edtAsanPayCode) != null)
        assertEquals(scanner.getString(StringResourceIds.ap_telepardaz_scanner_page_title,
            scanner.getString(StringResourceIds.ap_general_currency_rial)), scanner.title.toString())
    }
}
