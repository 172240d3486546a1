package app.domain

import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Push handling: every handler gets a new token; a message stops at the first handler that takes it. */
@RunWith(RobolectricTestRunner::class)
class NotificationDispatcherTest {
    private val calls = mutableListOf<String>()

    private inner class Handler(val name: String, val consumes: Boolean) : SuspendMessageHandler {
        override suspend fun onMessageReceived(remoteMessage: RemoteMessage): Any {
            calls += "$name:message"
            return consumes
        }

        override suspend fun onNewToken(token: String): Any {
            calls += "$name:$token"
            return Unit
        }
    }

    @Test
    fun tokenToAllMessageToFirstConsumer() = runBlocking {
        val handlers = NotificationHandlerSet()
        handlers.add(Handler("a", consumes = false))
        handlers.add(Handler("b", consumes = true))
        handlers.add(Handler("c", consumes = true))
        val dispatcher = NotificationDispatcher(handlers)

        dispatcher.onNewToken("t")
        dispatcher.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").build())

        assertEquals(listOf("a:t", "b:t", "c:t", "a:message", "b:message"), calls)
    }
}
