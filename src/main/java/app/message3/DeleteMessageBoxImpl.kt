package app.message3

import messagedata.MessageBoxRepository

class DeleteMessageBoxImpl(private val messageBoxRepository: MessageBoxRepository):
    NoticeFetcher {
    /**
     * Deletes the message box with this id; nothing is fetched or returned.
     */
    override suspend fun fetchNotice(id: String) {
        messageBoxRepository.deleteMessageBox(id)
    }
}
