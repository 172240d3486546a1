package app.message.domain

/**
 * Message texts fetched from the server, and whether the app is in the foreground to show them.
 */
interface MessageRepository {
    suspend fun isActive(): Boolean

    suspend fun fetchMessage(apiKey: String?): String?
}
