package inappmessage

/**
 * An in-app message that is one image (typ 101): the image's address, the action button's title
 * and the action it runs.
 */
data class ImageMessage(
    val imageUrl: String,
    val actionButtonTitle: String,
    val action: String
) : InAppMessage()
