/*
 * Passes a list to SyncSource.fetchItems and returns the result, or an empty list when it is null.
 */
package app.changelog

import sync.SyncSource

class ChangelogBatchLoader(
    private val repository: SyncSource
) : ListProcessor {
    override suspend fun process(list: List<*>): List<*> {
        return (repository.fetchItems(list) ?: emptyList<Any>()) as List<*>
    }
}
