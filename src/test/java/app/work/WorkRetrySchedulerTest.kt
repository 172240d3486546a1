package app.work

import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import events.retry.EventRetryStrategy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A failed event is queued as unique retry work under its id; a new request under the same id
 * replaces the pending one, and cancelling drops it.
 */
@RunWith(RobolectricTestRunner::class)
class WorkRetrySchedulerTest {

    @Test
    fun queuesReplacesAndCancelsRetryWork() {
        val context = RuntimeEnvironment.getApplication()
        WorkManager.initialize(
            context,
            Configuration.Builder().setExecutor { it.run() }.setTaskExecutor { it.run() }.build()
        )
        val workManager = WorkManager.getInstance(context)
        val scheduler = WorkRetryScheduler(context)
        val strategy = EventRetryStrategy(30, 2, 0, true)

        scheduler.sendRequestWithParams("7", mapOf("amount" to 5), "evt-1", strategy)
        scheduler.sendRequest("https://example.invalid/event", "evt-1", strategy)

        val states = workManager.getWorkInfosForUniqueWork("evt-1").get().map { it.state }
        assertEquals(1, states.count { it == WorkInfo.State.ENQUEUED })

        scheduler.cancelRequest("evt-1")
        val afterCancel = workManager.getWorkInfosForUniqueWork("evt-1").get().map { it.state }
        assertEquals(0, afterCancel.count { it == WorkInfo.State.ENQUEUED })
    }
}
