package inappmessage

/**
 * An in-app message with a title, a body and an image (typ 102), and an action button.
 */
data class TextImageMessage(
    val title: String,
    val body: String,
    val imageUrl: String,
    val actionButtonTitle: String,
    val action: String
) : InAppMessage()
