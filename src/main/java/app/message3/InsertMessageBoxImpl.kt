package app.message3

import app.messaging.MessageMapper
import ir.welvotra.android.core.message.domain.model.MessageBox

class InsertMessageBoxImpl(
    private val insertMessageBoxUseCase: MessageBoxSaver): MapSaver {
    // Saves the message box found under the "mb" key, if there is one.
    override suspend fun saveMap(params: Map<String, Any>) {

        if (!params.containsKey("mb"))
            return

        // A value under "mb" that is not a map ends the call quietly instead of throwing.
        val messageBoxParams = params["mb"] as? Map<String, Any> ?: return

        val box = MessageMapper.parseMessageBox(messageBoxParams)

        // A null result from parseMessageBox saves nothing.
        if (box != null) {
            insertMessageBoxUseCase.saveMessageBox(box)
        }
    }
}
