/*
 * Answers each retry call by deleting repository message box entries older than the given ttl.
 */
package app.message3

import messagerepository.MessageBoxRepository

class MessageBoxCleaner(private val messageBoxRepository: MessageBoxRepository) : RetryPolicy {
    override suspend fun retryAfter(ttl: Long) {
        messageBoxRepository.deleteOlderThan(ttl)
    }
}
