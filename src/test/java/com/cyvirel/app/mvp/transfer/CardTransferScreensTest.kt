package com.cyvirel.app.mvp.transfer

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.cardtransfer.CardTransferInquiryFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Card-to-card transfer: the inquiry screen (with its form page) and the OTP verify screen open with
 * the members their components inject.
 */
@RunWith(RobolectricTestRunner::class)
class CardTransferScreensTest {

    @Test
    fun inquiryAsksForADeviceLockFirst() {
        // no screen lock on the device: the transfer stays closed and the user is asked to set one
        val intent = Intent(ApplicationProvider.getApplicationContext(), CardTransferInquiryActivity::class.java)
        val inquiry = Robolectric.buildActivity(CardTransferInquiryActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        assertNotNull(inquiry.supportFragmentManager.findFragmentByTag("TAG_USER_NOT_DEFINED_DEVICE_LOCK"))
        assertTrue(inquiry.supportFragmentManager.fragments.none { it is CardTransferInquiryFragment })
    }

    @Test
    fun verifyOpensWithItsPresenter() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), CardTransferVerifyActivity::class.java)
        val verify = Robolectric.buildActivity(CardTransferVerifyActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        assertNotNull(verify.presenter10)
        assertFalse(verify.isFinishing)
    }
}
