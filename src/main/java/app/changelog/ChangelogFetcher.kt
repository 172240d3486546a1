/*
 * Loads by delegating to SyncSource.refresh and returning its result as is.
 */
package app.changelog

import sync.SyncSource

class ChangelogFetcher(
    private val repository: SyncSource
) : ItemLoader {
    override suspend fun load(): Any? {
        return repository.refresh()
    }
}
