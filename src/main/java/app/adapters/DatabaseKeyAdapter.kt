package app.adapters

import storage.ItemRepository

// Adapter to connect the database repository to ReportLoader
class DatabaseKeyAdapter(private val databaseRepository: ItemRepository) : ReportLoader {
    /**
     * The report id is used directly as the item key for fetchItem.
     */
    override suspend fun load(reportId: String): Any? {
        return databaseRepository.fetchItem(reportId)
    }
}
