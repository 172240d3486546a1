package event.pending

import app.remote.RemoteApi
import events.retry.EventRetryStrategy
import ir.welvotra.android.core.event.domain.model.PendingDataEvent
import ir.welvotra.android.core.event.domain.model.PendingEvent
import ir.welvotra.android.core.event.domain.model.PendingRawEvent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import remote.request.RemoteRequestApi

/**
 * A retry pass drops expired events (and their scheduled request), resends the others, and cancels
 * a scheduled request only once its event went through.
 */
@RunWith(RobolectricTestRunner::class)
class PendingEventRetryerTest {

    private class Store(private val events: List<PendingEvent>, private val sendOk: Boolean) : RemoteApi {
        val removed = mutableListOf<String>()
        val sent = mutableListOf<String>()
        override suspend fun login(id: String, tag: String, data: Map<*, *>?): Boolean {
            sent += id
            return sendOk
        }
        override suspend fun logout(id: String) {
            removed += id
        }
        override suspend fun refresh(): List<PendingEvent> = events
        override suspend fun register(id: String, tag: String): Boolean {
            sent += id
            return sendOk
        }
        override suspend fun sendRequest(id: String, retryStrategy: EventRetryStrategy): Any? = null
        override suspend fun setFlag(id: String, archived: Boolean) {}
        override suspend fun submitForm(id: String, payload: Map<*, *>?, retryStrategy: EventRetryStrategy): Any? = null
    }

    private class Requests : RemoteRequestApi {
        val cancelled = mutableListOf<String>()
        override fun cancelRequest(requestId: String) {
            cancelled += requestId
        }
        override fun sendRequest(requestId: String, json: String, retryStrategy: EventRetryStrategy) {}
        override fun sendRequestWithParams(requestId: String, params: Map<*, *>, json: String, retryStrategy: EventRetryStrategy) {}
    }

    private fun retry(sendOk: Boolean): Pair<Store, Requests> {
        val future = System.currentTimeMillis() + 60_000
        val store = Store(
            listOf(
                PendingRawEvent(1, "old", 0, true, "https://example.invalid/raw"),
                PendingDataEvent(2, "data", future, true, "type-7", mapOf("amount" to "1000")),
                PendingRawEvent(3, "raw", future, false, "https://example.invalid/raw"),
            ),
            sendOk
        )
        val requests = Requests()
        runBlocking {
            PendingEventRetryer(store, requests, RetryDataEventUseCaseImpl(store), RetryRawEventUseCaseImpl(store)).load()
        }
        return store to requests
    }

    @Test
    fun expiredEventIsDroppedAndSentScheduledEventIsCancelled() {
        val (store, requests) = retry(sendOk = true)
        assertEquals(listOf("old"), store.removed)
        assertEquals(listOf("data", "raw"), store.sent)
        assertEquals(listOf("old", "data"), requests.cancelled)
    }

    @Test
    fun failedResendKeepsItsScheduledRequest() {
        val (_, requests) = retry(sendOk = false)
        assertEquals(listOf("old"), requests.cancelled)
    }
}
