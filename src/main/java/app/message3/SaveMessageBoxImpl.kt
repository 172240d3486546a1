package app.message3

import ir.welvotra.android.core.message.domain.model.MessageBox
import messagedata.MessageBoxRepository

class SaveMessageBoxImpl(private val messageBoxRepository: MessageBoxRepository):
    MessageBoxSaver {
    /**
     * Inserts the box as given, with no checks here.
     */
    override suspend fun saveMessageBox(messageBox: MessageBox) {
        messageBoxRepository.insertMessageBox(messageBox)
    }
}
