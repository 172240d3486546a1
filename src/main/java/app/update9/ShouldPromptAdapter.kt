/*
 * Loads the prompt record from the report repository and asks it, for the given date, whether a
 * prompt is due.
 */
package app.update9

import app.autoupdate.AutoUpdatePromptRecord
import app.reports.ReportRepository
import java.time.LocalDate

class ShouldPromptAdapter
    constructor(
        private val repository: ReportRepository,
    ) : ShouldPromptUseCase {
        override suspend fun isPromptDue(now: LocalDate): Any {
            val record = repository.fetchReports() as AutoUpdatePromptRecord

            return repository.fetchReportsByDate(record, now) as Boolean
        }
    }
