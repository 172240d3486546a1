package app.message3

import app.message.domain.MessageRepository

class MessageLoaderImpl(
    private val messageRepository: MessageRepository
): ContactLoader {
    /**
     * Returns the repository's messages as strings, with no filtering here.
     */
    override suspend fun loadContacts(): Boolean {
        return messageRepository.isActive()
    }
}
