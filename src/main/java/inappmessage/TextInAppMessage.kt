/*
 * A text-only in-app message made of four plain string fields, with data-class equality and copy.
 */
package inappmessage

data class TextInAppMessage(
    val title: String,
    val body: String,
    val actionButtonTitle: String,
    val action: String
) : InAppMessage()
