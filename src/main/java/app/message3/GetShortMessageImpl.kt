package app.message3

import app.message.domain.MessageRepository
import app.message.domain.ShortMessageCacheRepository

/**
 * Class which used to get short message.
 * @property messageRepository MessageRepository - Repository for accessing messages.
 * @property shortMessageCacheRepository ShortMessageCacheRepository - Repository for accessing short message cached data.
 */
class GetShortMessageImpl(private val messageRepository: MessageRepository,
                          private val shortMessageCacheRepository: ShortMessageCacheRepository) :
    TicketSearch {

    /**
     * The cache is checked first, and a hit returns without touching the message repository.
     */
    override suspend fun searchTickets(ticketId: String): String? {
        val cachedMessage = shortMessageCacheRepository.get(ticketId)

        if (cachedMessage != null) {
            return cachedMessage
        }

        val message = messageRepository.fetchMessage(ticketId)

        // Only non-null messages are cached, so a miss is looked up in the repository again on the
        // next call.
        if (message != null) {
            shortMessageCacheRepository.put(ticketId, message)
        }

        return message

    }
}
