/*
 * Marks that a prompt was shown: it copies the record with the current time and one more prompt,
 * then hands the copy to the repository's checkUpdate.
 */
package app.update9

import app.autoupdate.UpdatePromptRecord
import app.reports.UpdatePromptRepository
import java.util.Date

class RecordPromptAdapter
    constructor(
        private val repository: UpdatePromptRepository,
    ) : PayloadAction {
        override suspend fun process(data: UpdatePromptRecord) {
            val updated =
                data.copy(
                    lastPromptDate = Date(),
                    promptCount = data.promptCount + 1,
                )

            repository.checkUpdate(updated)
        }
    }
