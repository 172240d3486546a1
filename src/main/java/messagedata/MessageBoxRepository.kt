package messagedata

import ir.welvotra.android.core.message.domain.model.MessageBox

/**
 * The stored message boxes of the inbox.
 */
interface MessageBoxRepository {
    suspend fun getMessageBoxes(): List<MessageBox>

    suspend fun getMessageBoxesByKey(key: String): List<MessageBox>

    suspend fun getMessageBoxById(id: String): MessageBox?

    suspend fun getUnsentMessageBoxes(): List<MessageBox>

    /**
     * The raw texts of the messages not parsed into boxes yet.
     */
    suspend fun getRawMessages(): List<String>

    suspend fun insertMessageBox(messageBox: MessageBox)

    suspend fun deleteMessageBox(id: String)

    suspend fun archiveMessageBoxes(days: Long)

    suspend fun deleteOldMessageBoxes(days: Long)
}
