package com.cyvirel.app.webservices.api

import com.cyvirel.app.models.profile.base.TranStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The older server calls read a server status code: 1 to 999 are financial errors, the unknown-
 * result codes leave a transaction unknown, and a code without a message of its own gets the
 * default text with the code.
 */
@RunWith(RobolectricTestRunner::class)
class StatusCodeTest {

    @Test
    fun mapsCodesToStatusesAndMessages() {
        assertEquals(StatusCode.SUCCESS, StatusCode.getByCode(0))
        assertEquals(StatusCode.FINANCIAL_ERROR, StatusCode.getByCode(500))
        assertEquals(StatusCode.UNDEFINED_STATUS, StatusCode.getByCode(98765))
        assertEquals(TranStatus.UNKNOWN, StatusCode.determineTransactionNewStatus(1001))
        assertEquals(TranStatus.FAILED, StatusCode.determineTransactionNewStatus(1106))

        val context = RuntimeEnvironment.getApplication()
        assertEquals("Wrong activation code (error 1106)", StatusCode.getErrorMessage(context, 1106))
        assertEquals("Something went wrong (error 250)", StatusCode.getErrorMessage(context, 250))
    }

    @Test
    fun successHasNoMessageOfItsOwn() {
        val context = RuntimeEnvironment.getApplication()
        assertNull(StatusCode.SUCCESS.getErrorMessage(context))
        assertEquals("Something went wrong (error 0)", StatusCode.getErrorMessage(context, 0))
    }
}
