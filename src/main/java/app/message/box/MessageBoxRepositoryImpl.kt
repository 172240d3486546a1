package app.message.box

import app.message.dao.MessageBoxDao2
import app.message.dao.PendingMessageDao2
import app.messaging.MessageMapper
import ir.welvotra.android.core.message.data.local.entity.PendingMessageBoxEntity
import ir.welvotra.android.core.message.domain.model.MessageBox

class MessageBoxRepositoryImpl(
    private val messageBoxLocalDataSource: MessageBoxDao2,
    private val pendingMessageBoxLocalDataSource: PendingMessageDao2,
) : MessageBoxRepository {

    override suspend fun getMessageTexts(language: String): List<String> {
        // Only "fa" and "en" give any texts; for any other language the list is empty.
        return messageBoxLocalDataSource.loadAll().mapNotNull {

            val textEn = it.tagEn
            val textFa = it.tagFa

            if (language == "fa") {
                // Null or empty tags are dropped.
                if (textFa.isNullOrEmpty()) null else textFa
            } else if (language == "en") {
                if (textEn.isNullOrEmpty()) null else textEn
            } else {
                null
            }

        }.toSet().toList()
    }

    override suspend fun deleteExpired(date: Long) {
        messageBoxLocalDataSource.deleteById(date)
    }

    override suspend fun getMessageBoxes(): List<MessageBox> {
        return MessageMapper.toMessageBoxes(messageBoxLocalDataSource.loadAll())
    }

    override suspend fun getMessagesByType(type: String): List<MessageBox> {
        return MessageMapper.toMessageBoxes(messageBoxLocalDataSource.findByKey(type))
    }

    override suspend fun deleteById(id: Long) {
        messageBoxLocalDataSource.markRead(id)
    }

    override suspend fun deleteBefore(date: Long) {
        messageBoxLocalDataSource.getById(date)
    }

    override suspend fun addPendingMessage(id: String) {
        pendingMessageBoxLocalDataSource.addPending(
            PendingMessageBoxEntity().also {
                // The id is stored in the entity's data field.
                it.data = id
            }
        )
    }

    override suspend fun saveMessageBox(messageBox: MessageBox) {
        messageBoxLocalDataSource.insert(
            MessageMapper.toEntity(messageBox) ?: return
        )
    }

    override suspend fun getUnreadMessageBoxes(): List<MessageBox> {
        return MessageMapper.toMessageBoxes(messageBoxLocalDataSource.count())
    }

    override suspend fun getPendingMessageIds(): List<String?> {
        // Entries may be null when a stored row has no data.
        return pendingMessageBoxLocalDataSource.get().map {
            it.data
        }
    }

}
