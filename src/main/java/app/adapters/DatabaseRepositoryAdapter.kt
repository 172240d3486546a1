package app.adapters

import storage.ItemRepository

// Adapter to connect the database repository to TokenRefresher
class DatabaseRepositoryAdapter(private val databaseRepository: ItemRepository) : TokenRefresher {
    /**
     * Both key and token go straight to updateItem; its result is returned.
     */
    override suspend fun refresh(key: String, token: String): Any? {
        return databaseRepository.updateItem(key, token)
    }
}
