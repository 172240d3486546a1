package com.cyvirel.app.mvp.bill

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.cyvirel.app.models.profile.bill.MobilePhoneBillPaymentRequest
import com.dorlerio.aspardproject.app.R
import app.mobileoperator.catalog.MobileOperators
import app.resources3.StringResourceIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The older mobile bill inquiry screen: opened with a bill request it shows the request's number,
 * and an inquiry of a number too short is refused on the number field.
 */
@RunWith(RobolectricTestRunner::class)
class MobileBillPaymentInitialActivityTest {

    @Test
    fun theRequestsNumberIsShownAndAShortNumberIsRefused() {
        val request = MobilePhoneBillPaymentRequest()
        request.setMobileNumber("09121234567")
        request.setMobileOperator(MobileOperators.hamrahAval)
        val intent = Intent(ApplicationProvider.getApplicationContext(), MobileBillPaymentInitialActivity::class.java)
        request.putIntoIntent(intent)
        val screen = Robolectric.buildActivity(MobileBillPaymentInitialActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals("09121234567", screen.mobileNumberField.text.toString())

        screen.mobileNumberField.setText("0912")
        screen.findViewById<android.view.View>(R.id.btn_inquiry).findViewById<android.view.View>(R.id.btn_action).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(screen.getString(StringResourceIds.ap_general_error_short_input), screen.mobileNumberField.error?.toString())
    }
}
