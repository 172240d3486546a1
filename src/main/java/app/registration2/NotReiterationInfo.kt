/*
 * Holds the title, detail and description texts for the registration dialog.
 */
package app.registration2

data class NotReiterationInfo(
    val title: String?,
    val detail: String?,
    val description: String?
)
