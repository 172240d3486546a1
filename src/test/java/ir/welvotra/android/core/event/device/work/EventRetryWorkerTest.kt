package ir.welvotra.android.core.event.device.work

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.impl.utils.futures.SettableFuture
import app.inject.ValueProvider
import event.pending.Reporter
import event.pending.Sender
import event.pending.Verifier
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.UUID

/**
 * A raw event is sent again while attempts remain (retry on failure, success on delivery); once
 * they are used up it is handed to the store as not sent and the work fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = EventRetryWorkerTest.ComponentApp::class)
class EventRetryWorkerTest {

    object Component : EventRetryWorker.EventRetryService {
        var delivered = false
        val sent = mutableListOf<String>()
        val stored = mutableListOf<Pair<String, Boolean>>()

        override fun getRawEventSender(): Verifier = object : Verifier {
            override suspend fun verify(name: String, value: String): Boolean {
                sent += "$name $value"
                return delivered
            }
        }

        override fun getPlatformEventSender(): Reporter = object : Reporter {
            override suspend fun report(name: String, value: String, params: Map<String, String>): Boolean = delivered
        }

        override fun getEventStore(): Sender = object : Sender {
            override suspend fun send(name: String, flag: Boolean): Boolean {
                stored += name to flag
                return true
            }
        }
    }

    class ComponentApp : Application(), ValueProvider {
        override fun provideValue(): Any = Component
    }

    @Before
    fun reset() {
        Component.delivered = false
        Component.sent.clear()
        Component.stored.clear()
    }

    private fun worker(attempt: Int): EventRetryWorker {
        val input = Data.Builder()
            .putInt("type", 2)
            .putString("unique-id", "ev-1")
            .putString("url", "https://example.invalid/e")
            .putInt("count", 3)
            .build()
        val params = WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), attempt, 0,
            { it.run() }, WorkManagerTaskExecutor { it.run() }, WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> SettableFuture.create() }, ForegroundUpdater { _, _, _ -> SettableFuture.create() }
        )
        return EventRetryWorker(ApplicationProvider.getApplicationContext(), params)
    }

    @Test
    fun failedSendIsRetriedWhileAttemptsRemain() = runBlocking {
        assertEquals(ListenableWorker.Result.retry(), worker(0).doWork())
        assertEquals(listOf("ev-1 https://example.invalid/e"), Component.sent)
        assertTrue(Component.stored.isEmpty())
    }

    @Test
    fun deliveredEventSucceeds() = runBlocking {
        Component.delivered = true
        assertEquals(ListenableWorker.Result.success(), worker(2).doWork())
    }

    @Test
    fun usedUpAttemptsStoreTheEventAsNotSent() = runBlocking {
        assertEquals(ListenableWorker.Result.failure(), worker(3).doWork())
        assertTrue(Component.sent.isEmpty())
        assertEquals(listOf("ev-1" to false), Component.stored)
    }
}
