/*
 * Turns MessageStore calls into blocking functions for callers outside coroutines. Each method
 * launches one coroutine in the injected scope, makes its store calls there, and waits on a
 * one-count CountDownLatch. The coroutine's finally block releases that latch, so the caller
 * resumes after both success and failure. Exceptions are logged through Logger2 and swallowed, and
 * the load methods then return an empty list.
 */
package app.backup

import app.lifecycle.Logger2
import app.message4.MessageStore
import ir.welvotra.android.core.message.domain.model.MessageBox
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Each call runs its work in the scope and blocks the caller until that work has finished.
class MessageBoxRepository(
    private val messageBoxService: MessageStore,
    private val coroutineScope: CoroutineScope,
) {
    fun loadMessageBoxes(): List<MessageBox> {
        val latch = CountDownLatch(1)

        // The coroutine writes this and the caller reads it after await; countDown happening
        // before await returns makes the write visible here.
        var messageBoxes: List<MessageBox>? = null

        coroutineScope.launch {
            try {
                // The store's result is cast to a nullable list; a null result and a failed call
                // both end as an empty list.
                val result = messageBoxService.countUnread() as List<MessageBox>?
                messageBoxes = result
            } catch (e: Exception) {
                Logger2.logException(e)
            } finally {
                latch.countDown()
            }
        }

        latch.await()

        return messageBoxes ?: listOf()
    }

    fun loadMessageIds(): List<Long> {
        val latch = CountDownLatch(1)

        var messageBoxes: List<Long>? = null

        coroutineScope.launch {
            try {
                val result = messageBoxService.clearAll() as List<Long>?
                messageBoxes = result
            } catch (e: Exception) {
                Logger2.logException(e)
            } finally {
                latch.countDown()
            }
        }

        latch.await()

        return messageBoxes ?: listOf()
    }

    fun deleteByIds(ids: List<Long>) {
        val latch = CountDownLatch(1)

        coroutineScope.launch {
            try {
                // Ids go to findByTime one at a time; an exception stops the loop at that id, so
                // later ids are not processed, and is only logged.
                ids.forEach {
                    messageBoxService.findByTime(it)
                }
            } catch (e: Exception) {
                Logger2.logException(e)
            } finally {
                latch.countDown()
            }
        }

        latch.await()
    }

    fun archiveByIds(ids: List<Long>) {
        val latch = CountDownLatch(1)

        coroutineScope.launch {
            try {
                // Same per-id loop with deleteOlderThan; a failure skips the remaining ids.
                ids.forEach {
                    messageBoxService.deleteOlderThan(it)
                }
            } catch (e: Exception) {
                Logger2.logException(e)
            } finally {
                latch.countDown()
            }
        }

        latch.await()
    }

    fun saveMessageBoxes(messageBoxes: List<MessageBox>) {
        val latch = CountDownLatch(1)

        coroutineScope.launch {
            try {
                // Boxes are inserted in list order; an empty list just releases the latch.
                messageBoxes.forEach { messageBoxService.insert(it) }
            } catch (e: Exception) {
                Logger2.logException(e)
            } finally {
                latch.countDown()
            }
        }

        latch.await()
    }
}
