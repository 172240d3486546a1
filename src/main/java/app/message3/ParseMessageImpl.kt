package app.message3

import messaging.MessageSender

class ParseMessageImpl(private val messageParserManager: MessageSender): StringCache {
    /**
     * Returns the sender's map as it is; ProcessMessagesImpl skips null or empty results.
     */
    override suspend fun cacheString(item: String): Map<String, Any>? {
        @Suppress("UNCHECKED_CAST")
        return messageParserManager.send(item) as Map<String, Any>?
    }
}
