package com.cyvirel.app.mvp.charge

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.BaseApplication
import app.transactions.RequestParser
import com.cyvirel.app.models.profile.charge.ChargeRequest
import com.dorlerio.aspardproject.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The older top-up number page refuses a short number on its field and hands a whole one, with the
 * operator its prefix picks, to the amount page.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseChargeInitiateActivityTest {

    @Test
    fun refusesAShortNumberAndOpensTheAmountPageForAWholeOne() {
        val context = ApplicationProvider.getApplicationContext<BaseApplication>()
        val page = Robolectric.buildActivity(PurchaseChargeInitiateActivity::class.java,
            Intent(context, PurchaseChargeInitiateActivity::class.java)).setup().get()
        shadowOf(context).clearNextStartedActivities()
        val next = page.findViewById<View>(R.id.btn_next).findViewById<View>(R.id.btn_action)

        page.mobileNumberField.setText("0912")
        next.performClick()
        assertNotNull(page.mobileNumberField.error)
        assertNull(shadowOf(page).nextStartedActivity)

        page.mobileNumberField.setText("09121234567")
        shadowOf(page.mainLooper).idle()
        next.performClick()
        val amountPage = shadowOf(page).nextStartedActivity
        assertEquals(PurchaseChargeActivity::class.java.name, amountPage.component!!.className)
        assertEquals("09121234567", (RequestParser.parseRequestFromIntent(amountPage) as ChargeRequest).mobileNumber)
    }
}
