package ir.welvotra.android.registration.update.forceupdate

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.events.MessageBuilder
import app.message4.MessageDispatcher
import ir.welvotra.android.core.message.domain.model.SourceType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The force-update screen (-1040): its payload's cta is dispatched, then the screen closes. */
@RunWith(RobolectricTestRunner::class)
class ForceUpdateViewModelTest {
    private val sent = mutableListOf<Pair<String?, SourceType?>>()

    private val messages = object : MessageDispatcher {
        override suspend fun dispatch(p0: String?, p1: Context?, p2: SourceType?, p3: Boolean): Any? {
            sent += p0 to p2
            return Unit
        }
        override suspend fun sendText(p0: String?): Any? = Unit
        override suspend fun sendDeeplink(p0: String?): Any? = Unit
        override suspend fun sendTemplate(p0: String?): Any? = Unit
        override suspend fun cancel(p0: String?): Any? = Unit
        override fun addListener(messageBuilder: MessageBuilder?) {}
        override suspend fun resend(p0: String?): Any? = Unit
    }

    private fun process(data: String): AnalyticsLogger {
        val viewModel = Dispatcher2(messages)
        viewModel.onEvent(ApiError.Process(data, ApplicationProvider.getApplicationContext()))
        return runBlocking { withTimeout(10_000) { viewModel.events.first() } }
    }

    @Test
    fun dispatchesTheCtaThenCloses() {
        assertEquals(AnalyticsLogger.Close, process("""{"cta":"app://store/update"}"""))
        assertEquals(listOf<Pair<String?, SourceType?>>("app://store/update" to SourceType.USER), sent)
    }

    @Test
    fun brokenPayloadStillCloses() {
        assertEquals(AnalyticsLogger.Close, process("{not json"))
        assertEquals(emptyList<Pair<String?, SourceType?>>(), sent)
    }
}
