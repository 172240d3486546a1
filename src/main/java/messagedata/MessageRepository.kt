package messagedata

/**
 * Short messages fetched from the server.
 */
interface MessageRepository {
    suspend fun getShortMessage(id: String): String?

    suspend fun loadMessages(): List<String>
}
