package api.request

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the request pipeline reads a decrypted reply and picks a route by. */
@RunWith(RobolectricTestRunner::class)
class ApiResponseRulesTest {

    @Test
    fun replyFieldsAndStatusCodes() {
        val reply = ApiResponse.parse("""{"st":1105,"tr":0,"op":220,"ds":"update","sm":"","hd":null}""")
        assertEquals(1105, reply.status)
        assertNull(reply.transactionId)        // non-positive numbers count as absent
        assertNull(reply.summary)              // so do empty strings
        assertEquals(RequestType.CardTransfer, RequestType.fromCode(reply.operatorId!!))
        assertEquals(ApiResult2.AppMustUpdate, ApiResult2.fromCode(reply.status))
        assertEquals(ApiResult2.FinancialError, ApiResult2.fromCode(400))  // 1..999 are financial
        assertEquals(ApiResult2.Success, ApiResult2.fromCode(0))
    }

    @Test
    fun routesAndRetries() {
        assertEquals("/as/ctc/app", RequestType.CardTransfer.category.route)
        assertEquals("/as/w01/s02", RequestType.InquiryBalance.category.route)
        assertEquals("/lgw/1/12/v1", KeyFactory2.createKey(12))
        val reply = ApiResponse.parse("""{"st":1202}""")
        assertTrue(BusinessError(1202, "busy", null, null, reply).isRetryable)
        assertFalse(BusinessError(1418, "token", null, null, reply).isRetryable)
        assertFalse(SecurityError("x").isRetryable)
        assertTrue(HttpError("x", 503).isRetryable)
    }
}
