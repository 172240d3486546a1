/*
 * Inbox message; description, image, discount and button may be null, but action is required.
 */
package dashboard.model

data class InboxItem(
    val id: Long,
    val messageId: String,
    val isRead: Boolean,
    val createTime: Long,
    val title: String,
    val description: String?,
    val imageUrl: String?,
    val discount: String?,
    val button: String?,
    val action: String
)
