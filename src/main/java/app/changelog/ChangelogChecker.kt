/*
 * Reports whether a changelog exists by returning SyncSource.isActive() unchanged.
 */
package app.changelog

import sync.SyncSource

class ChangelogChecker(
    private val changelogRepository: SyncSource
) : CheckHasChangelogUseCase {
    override fun invoke(): Boolean {
        return changelogRepository.isActive()
    }
}
