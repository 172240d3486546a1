package app.message3

import messagedata.MessageRepository

class MessageLoaderImpl(
    private val messageRepository: MessageRepository
): ContactLoader {
    /**
     * Returns the repository's messages as strings, with no filtering here.
     */
    override suspend fun loadContacts(): List<String> {
        return messageRepository.loadMessages()
    }
}
