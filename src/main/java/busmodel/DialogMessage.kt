package busmodel

/**
 * What the bus summary page is told about a discount code: status 2 the code was refused (message
 * the server's reason, title the code, shown again in the code dialog), else it was granted
 * (message the server's note, shown for a moment under the code).
 */
data class DialogMessage(val status: Int, val message: String?, val title: String?)
