/*
 * Implements two MessageBoxRepository interfaces over a message box DAO and a pending message DAO.
 * It converts entity lists to MessageBox models with MessageMapper after casting the DAO results.
 * Lookups by id load every box and scan the mapped list. Pending messages are stored as
 * PendingMessageBoxEntity rows whose data field holds the given string.
 */
package app.message.box

import app.message.dao.MessageBoxDao2
import app.message.dao.PendingMessageDao2
import app.messaging.MessageMapper
import ir.welvotra.android.core.message.data.local.entity.MessageBoxEntity
import ir.welvotra.android.core.message.data.local.entity.PendingMessageBoxEntity
import ir.welvotra.android.core.message.domain.model.MessageBox
import messagedata.MessageBoxRepository

class MessageBoxRepositoryImpl(
    private val messageBoxLocalDataSource: MessageBoxDao2,
    private val pendingMessageBoxLocalDataSource: PendingMessageDao2,
) : MessageBoxRepository, messagerepository.MessageBoxRepository {

    /**
     * Collects tagFa for "fa" or tagEn for "en" and drops null or empty tags. Any other language
     * gives an empty list. toSet removes duplicates but keeps first-seen order, so tags "a", "",
     * "a", "b" give ["a", "b"].
     */
    suspend fun getMessageTexts(language: String): List<String> {
        return (messageBoxLocalDataSource.loadAll() as List<MessageBoxEntity>).mapNotNull {

            val textEn = it.tagEn
            val textFa = it.tagFa

            if (language == "fa") {
                if (textFa.isNullOrEmpty()) null else textFa
            } else if (language == "en") {
                if (textEn.isNullOrEmpty()) null else textEn
            } else {
                null
            }

        }.toSet().toList()
    }

    override suspend fun deleteOldMessageBoxes(days: Long) {
        messageBoxLocalDataSource.deleteById(days)
    }

    /**
     * Returns the first box whose messageId matches, or null if none does. Each call maps every
     * stored box.
     */
    override suspend fun getMessageBoxById(id: String): MessageBox? {
        return getMessageBoxes().firstOrNull { it.messageId == id }
    }

    override suspend fun getMessageBoxes(): List<MessageBox> {
        return MessageMapper.toMessageBoxes((messageBoxLocalDataSource.loadAll() as List<MessageBoxEntity>))
    }

    override suspend fun getMessageBoxesByKey(key: String): List<MessageBox> {
        return MessageMapper.toMessageBoxes(messageBoxLocalDataSource.findByKey(key) as List<MessageBoxEntity>)
    }

    override suspend fun deleteMessageBox(id: String) {
        // id must parse as a Long. Otherwise toLong throws NumberFormatException before the DAO is
        // reached.
        messageBoxLocalDataSource.markRead(id.toLong())
    }

    /**
     * The backup's "marked as backed up" call (its updates for message boxes, by row id): sets is_backup.
     */
    override suspend fun deleteOlderThan(timestamp: Long) {
        messageBoxLocalDataSource.markRead(timestamp)
    }

    override suspend fun archiveMessageBoxes(days: Long) {
        messageBoxLocalDataSource.getById(days)
    }

    suspend fun addPendingMessage(id: String) {
        pendingMessageBoxLocalDataSource.addPending(
            PendingMessageBoxEntity().also {
                it.data = id
            }
        )
    }

    override suspend fun insertMessageBox(messageBox: MessageBox) {
        // If the mapper returns null, the elvis return leaves the method, so nothing is inserted.
        messageBoxLocalDataSource.insert(
            MessageMapper.toEntity(messageBox) ?: return
        )
    }

    override suspend fun getUnsentMessageBoxes(): List<MessageBox> {
        return MessageMapper.toMessageBoxes(messageBoxLocalDataSource.count() as List<MessageBoxEntity>)
    }

    override suspend fun getRawMessages(): List<String> {
        // Rows with no data are dropped.
        return (pendingMessageBoxLocalDataSource.get() as List<PendingMessageBoxEntity>).mapNotNull {
            it.data
        }
    }

}
