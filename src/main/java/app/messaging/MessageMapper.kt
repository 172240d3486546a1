/*
 * Converts between raw key-value maps, stored MessageBoxEntity rows and the Message and MessageBox
 * domain models, turning the box's data to and from JSON text through Json. Every conversion
 * catches any exception, logs it through Logger2 and returns null, so callers must handle a
 * missing result. toMessageBoxes relies on this to skip rows that fail to convert.
 */
package app.messaging

import app.lifecycle.Logger2
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.core.message.data.local.entity.MessageBoxEntity
import ir.welvotra.android.core.message.domain.model.Message
import ir.welvotra.android.core.message.domain.model.MessageBox

object MessageMapper {
    /**
     * Needs a "data" map and a "typ" value or returns null. A missing "ex" gives Long.MAX_VALUE,
     * so the message never expires, while a non-numeric "ex" throws and yields null.
     */
    fun toMessage(map: Map<String, Any?>): Message? {
        return try {
            val dataMap = map["data"] as? Map<String, Any> ?: return null
            val typ = map["typ"]?.toString() ?: return null

            val messageId = dataMap["id"]?.toString()
            val expireAt = dataMap["ex"]?.toString()?.toLong() ?: Long.MAX_VALUE
            // A non-map "mb" value leaves messageBox null rather than failing.
            val clientMessageBox = map["mb"] as? Map<String, Any>

            Message(
                type = typ,
                id = messageId,
                expireAt = expireAt,
                data = dataMap,
                messageBox = clientMessageBox
            )
        } catch (ex: Exception) {
            Logger2.logException(ex)
            null
        }
    }

    fun toMessageBox(entity: MessageBoxEntity): MessageBox? {
        return try {
            MessageBox(
                id = entity.id,
                messageId = entity.messageId,
                expireAt = entity.expireAt,
                createdAt = entity.createdAt,
                tagFa = entity.tagFa,
                tagEn = entity.tagEn,
                data = Json.parseJsonElement(entity.data),
                isRead = entity.isRead,
                isBackup = entity.isBackup
            )
        } catch (ex: Exception) {
            Logger2.logException(ex)
            null
        }
    }

    /**
     * Requires "id", "ex" and "data". The id is trimmed, so an id of only spaces becomes empty and
     * the box is rejected below. Expiry is compared with System.currentTimeMillis, so "ex" is read
     * as epoch milliseconds.
     */
    fun parseMessageBox(map: Map<String, Any?>): MessageBox? {
        return try {
            val messageId = map["id"]?.toString()?.trim() ?: return null
            val expireAt = map["ex"]?.toString()?.toLong() ?: return null
            val tagFa = map["tag_fa"]?.toString()
            val tagEn = map["tag_en"]?.toString()
            val dataStr = map["data"]?.toString() ?: return null
            val jsonBody = Json.parseJsonElement(dataStr)

            // id and createdAt start at 0, and the box starts unread and not backed up.
            MessageBox(
                id = 0L,
                messageId = messageId,
                expireAt = expireAt,
                createdAt = 0L,
                tagFa = tagFa,
                tagEn = tagEn,
                data = jsonBody,
                isRead = false,
                isBackup = false
            ).let { messageBox ->
                // Boxes without an id or already expired are dropped
                if (messageBox.messageId.isEmpty()) {
                    null
                } else if (messageBox.expireAt < System.currentTimeMillis()) {
                    null
                } else {
                    messageBox
                }
            }

        } catch (ex: Exception) {
            Logger2.logException(ex)
            null
        }
    }

    /**
     * The box id is not copied, and isRemoved is always reset to false.
     */
    fun toEntity(messageBox: MessageBox): MessageBoxEntity? {
        return try {
            MessageBoxEntity().apply {
                messageId = messageBox.messageId
                expireAt = messageBox.expireAt
                createdAt = messageBox.createdAt
                tagFa = messageBox.tagFa
                tagEn = messageBox.tagEn
                data = Json.toJson(messageBox.data)
                isRead = messageBox.isRead
                isRemoved = false
                isBackup = messageBox.isBackup
            }
        } catch (ex: Exception) {
            Logger2.logException(ex)
            null
        }
    }

    /**
     * Order is kept, but entities that fail to convert are left out, so the result can be shorter
     * than the input.
     */
    fun toMessageBoxes(entities: List<MessageBoxEntity>): List<MessageBox> {
        return entities.map { entity ->
            toMessageBox(entity)
        }.mapNotNull { it }
    }
}
