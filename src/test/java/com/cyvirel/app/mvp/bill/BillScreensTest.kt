package com.cyvirel.app.mvp.bill

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.dialog2.MessageDialog
import com.cyvirel.app.models.profile.bill.MobilePhoneBillPaymentRequest
import com.dorlerio.aspardproject.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Bill payment: the bill panel opens, and the mobile-bill page shows the number of the inquiry it
 * was opened with.
 */
@RunWith(RobolectricTestRunner::class)
class BillScreensTest {

    @Test
    fun billPanelOpens() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), BillPaymentPanelActivity::class.java)
        val panel = Robolectric.buildActivity(BillPaymentPanelActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        assertFalse(panel.isFinishing)
    }

    @Test
    fun mobileBillShowsTheInquiredNumber() {
        val request = MobilePhoneBillPaymentRequest()
        request.setMobileNumber("09121234567")
        // the inquiry's answer: a mid-term and an end-term amount, the user picks one
        request.setMidtermAmount("120000")
        request.setEndtermAmount("350000")
        request.setBillType(com.cyvirel.app.models.bill.MobileBillType.USER_PREFER)
        val intent = Intent(ApplicationProvider.getApplicationContext(), MobileBillPaymentActivity::class.java)
        request.putIntoIntent(intent)
        val bill = Robolectric.buildActivity(MobileBillPaymentActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(true, bill.findViewById<TextView>(R.id.txt_mobile_no).text.toString().contains("09121234567"))
    }

    @Test
    fun aMidTermBillWithoutAMidTermAmountTellsTheDebtIsZero() {
        val request = MobilePhoneBillPaymentRequest()
        request.setMobileNumber("09121234567")
        // the inquiry's answer has only an end-term amount
        request.setEndtermAmount("350000")
        request.setBillType(com.cyvirel.app.models.bill.MobileBillType.MID_TERM)
        val intent = Intent(ApplicationProvider.getApplicationContext(), MobileBillPaymentActivity::class.java)
        request.putIntoIntent(intent)
        val bill = Robolectric.buildActivity(MobileBillPaymentActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        bill.onNextClicked()
        ShadowLooper.idleMainLooper()
        assertTrue(bill.supportFragmentManager.fragments.any { it is MessageDialog })
    }
}
