package ir.welvotra.android.core.ads.data.worker

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * The ad banner retry worker, built by WorkManager's worker factory in the real app, sends a
 * banner view or report to the back end's event op (6-1, 6-3) from its input; an unreachable
 * server asks for a retry; the third attempt drops the event without sending.
 */
@RunWith(RobolectricTestRunner::class)
class AdsEventRetryWorkerTest {
    private lateinit var server: BackendStandIn
    private val app get() = EasyPaymentApp.getInstance()

    @Before
    fun signedUp() {
        BackendStandIn.stop()
        server = BackendStandIn.start()
        signUp(app.generatedComponent() as AppComponent, server)
        shadowOf(app).clearNextStartedActivities()
    }

    private fun run(attempt: Int, vararg input: Pair<String, Any?>): ListenableWorker.Result {
        val worker = TestListenableWorkerBuilder<AdsEventRetryWorker>(app)
            .setInputData(workDataOf(*input)).setRunAttemptCount(attempt).build()
        val result = worker.startWork()
        runMainTasksUntil { result.isDone }
        return result.get()
    }

    private val view = arrayOf("type" to 1, "p_Id" to "home-top", "b_id" to "b-7", "b_idx" to 0, "r_time" to 1234L)

    @Test
    fun bannerViewAndReportAreSentToTheEventOp() {
        assertEquals(ListenableWorker.Result.success(), run(0, *view))
        assertEquals(ListenableWorker.Result.success(),
            run(1, "type" to 3, "method" to "cdn", "p_Id" to "home-top", "duration" to 850L, "b_id" to "b-7"))

        val (sentView, sentReport) = server.events()
        assertEquals("6-1", sentView.getString("tid"))
        val viewData = sentView.getJSONObject("ed")
        assertEquals(listOf("home-top", "b-7", "1234", "0"), listOf("pid", "id", "ms", "index").map(viewData::getString))
        assertEquals("6-3", sentReport.getString("tid"))
        assertEquals("cdn", sentReport.getJSONObject("ed").getString("method"))
        assertEquals(850L, sentReport.getJSONObject("ed").getLong("duration"))
    }

    @Test
    fun unreachableServerAsksForARetry() {
        BackendStandIn.stop()
        assertEquals(ListenableWorker.Result.retry(), run(0, *view))
    }

    @Test
    fun thirdAttemptDropsTheEvent() {
        assertEquals(ListenableWorker.Result.failure(), run(3, *view))
        assertTrue(server.events().isEmpty())
    }
}
