package ir.welvotra.android.core.notification.device.worker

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
 * The push-report retry worker, built by WorkManager's worker factory in the real app, sends a
 * push's delivery report to its delivery link and its click report as event 1-2; an unreachable
 * server asks for a retry; the third attempt gives up without sending.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationEventRetryWorkerTest {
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
        val worker = TestListenableWorkerBuilder<PushNotificationEventRetryWorker>(app)
            .setInputData(workDataOf(*input)).setRunAttemptCount(attempt).build()
        val result = worker.startWork()
        runMainTasksUntil { result.isDone }
        return result.get()
    }

    private fun delivery() = arrayOf("type" to 1, "p_id" to "push-9",
        "d_link" to System.getProperty("app.server.url") + "delivery/push-9", "is_reportable" to true)

    @Test
    fun deliveryAndClickReportsAreSent() {
        assertEquals(ListenableWorker.Result.success(), run(0, *delivery()))
        assertEquals(ListenableWorker.Result.success(), run(1, "type" to 2, "p_id" to "push-9"))

        assertEquals(listOf("/delivery/push-9"), server.deliveries())
        val click = server.events().single()
        assertEquals("1-2", click.getString("tid"))
        assertEquals("push-9", click.getJSONObject("ed").getString("id"))
    }

    @Test
    fun unreachableServerAsksForARetry() {
        BackendStandIn.stop()
        assertEquals(ListenableWorker.Result.retry(), run(0, "type" to 2, "p_id" to "push-9"))
    }

    @Test
    fun thirdAttemptGivesUp() {
        assertEquals(ListenableWorker.Result.failure(), run(3, *delivery()))
        assertTrue(server.deliveries().isEmpty())
    }
}
