package app.message3

import ir.welvotra.android.core.message.domain.model.MessageBox
import messagedata.MessageBoxRepository

class GetMessageBoxImpl(private val messageBoxRepository: MessageBoxRepository):
    PhoneValidator {
    /**
     * Looks boxes up by messageKey, and the result may be an empty list.
     */
    override suspend fun validatePhone(messageKey: String): List<MessageBox> {
        return messageBoxRepository.getMessageBoxesByKey(messageKey)
    }

}
