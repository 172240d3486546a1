/*
 * Stores the version name the user dismissed by passing it unchanged to the repository's
 * setLastVersion.
 */
package app.update9

import app.reports.UpdatePromptRepository

class DismissVersionAdapter
    constructor(
        private val updateRepository: UpdatePromptRepository,
    ) : StringCallback {
        override fun invoke(dismissedVersion: String) {
            updateRepository.setLastVersion(dismissedVersion)
        }
    }
