/*
 * Forwards a prompt record to the repository's shouldShowPrompt and returns that result untyped,
 * so callers cast it.
 */
package app.update9

import app.autoupdate.UpdatePromptRecord
import app.reports.UpdatePromptRepository

class SaveRecordAdapter
    constructor(
        private val repository: UpdatePromptRepository,
    ) : PayloadHandler {
        override suspend fun handle(v: UpdatePromptRecord): Any = repository.shouldShowPrompt(v)
    }
