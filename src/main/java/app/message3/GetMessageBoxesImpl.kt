package app.message3

import ir.welvotra.android.core.message.domain.model.MessageBox
import messagedata.MessageBoxRepository

class GetMessageBoxesImpl(private val messageBoxRepository: MessageBoxRepository):
    BalanceLoader {
    /**
     * Returns the repository's message boxes as they come.
     */
    override suspend fun loadBalance(): List<MessageBox> {
        return messageBoxRepository.getMessageBoxes()
    }
}
