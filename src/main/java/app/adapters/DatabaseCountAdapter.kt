package app.adapters

import storage.ItemRepository

// Adapter to connect the database repository to CacheWarmer
class DatabaseCountAdapter(private val databaseRepository: ItemRepository) : CacheWarmer {
    /**
     * Warming is delegated to loadItems; its Boolean result is returned unchanged.
     */
    override suspend fun warm(): Any? {
        return databaseRepository.loadItems()
    }
}
