package messagerepository

/**
 * Clean-up side of the message box store.
 */
interface MessageBoxRepository {
    suspend fun deleteOlderThan(timestamp: Long)
}
