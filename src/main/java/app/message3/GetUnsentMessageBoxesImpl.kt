package app.message3

import ir.welvotra.android.core.message.domain.model.MessageBox
import messagedata.MessageBoxRepository

class GetUnsentMessageBoxesImpl(private val messageBoxRepository: MessageBoxRepository):
    CacheCleaner {

    /**
     * Only reads the unsent message boxes, and nothing is removed here.
     */
    override suspend fun clearCache(): List<MessageBox> {
        return messageBoxRepository.getUnsentMessageBoxes()
    }

}
