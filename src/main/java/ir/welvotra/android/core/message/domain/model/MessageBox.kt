/*
 * A message box entry with a numeric id, a message id, creation and expiry times, optional tags,
 * raw JSON data, and read and backup flags.
 */
package ir.welvotra.android.core.message.domain.model

import androidx.annotation.Keep
import com.google.gson.JsonElement

@Keep
data class MessageBox(
    val id: Long,
    val messageId: String,
    val expireAt: Long,
    val createdAt: Long,
    val tagFa: String?,
    val tagEn: String?,
    val data: JsonElement,
    val isRead: Boolean,
    val isBackup: Boolean
)
