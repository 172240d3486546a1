package com.cyvirel.app.models.profile.bill

import com.cyvirel.app.models.bill.MobileBillType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A mobile bill inquiry's answer: one amount followed by the separator is the amount to pay. */
@RunWith(RobolectricTestRunner::class)
class MobilePhoneBillPaymentRequestTest {

    @Test
    fun aSingleAmountBeforeTheSeparatorIsTheAmountToPay() {
        val request = MobilePhoneBillPaymentRequest()

        request.parseBillInfo(arrayOf("120000;", "server-data"), "Mobile bill", false)

        assertEquals(MobileBillType.MANUAL_AMOUNT, request.billType)
        assertEquals(120000L, request.amount)
    }
}
