package com.cyvirel.app.mvp.transfer

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The card-transfer resend body carries the op data under opData (sd, src, dstc) and op 1. */
@RunWith(RobolectricTestRunner::class)
class CardTransferVerifyResendRequestTest {
    @Test
    fun resendBodyCarriesOpData() {
        val json = CardTransferVerifyResendRequest(
            CardTransferOpCodeData("server-data", "{\"pan\":\"6037\"}", "6219861012345678")
        ).toJson()
        val opData = json.getJSONObject("opData")
        assertEquals("server-data", opData.getString("sd"))
        assertEquals("{\"pan\":\"6037\"}", opData.getString("src"))
        assertEquals("6219861012345678", opData.getString("dstc"))
        assertEquals(1, json.getInt("op"))
    }
}
