package com.cyvirel.app.models.profile.charge

import api.request.ApiResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A pin purchase's answer: its first field gives the serial and the pin before any ";" part. */
@RunWith(RobolectricTestRunner::class)
class PinChargeResponseTest {

    @Test
    fun serialAndPinAreReadFromTheFirstPartOfTheAnswer() {
        val response = PinChargeResponse(ApiResponse.parse("""{"st":0}"""))

        response.applyStrings(arrayOf("112233,445566778899;20261231"))

        assertEquals("112233", response.rawSerial)
        assertEquals("445566778899", response.rawPin)
    }
}
