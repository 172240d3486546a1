package app.message3

import ir.welvotra.android.core.message.domain.model.MessageBox
import messagedata.MessageBoxRepository

class GetMessageBoxByIdImpl(private val messageBoxRepository: MessageBoxRepository):
    ReceiptLookup {
    /**
     * Returns null when the repository has no box with this messageId.
     */
    override suspend fun findReceipt(messageId: String): MessageBox? {
        return messageBoxRepository.getMessageBoxById(messageId)
    }
}
