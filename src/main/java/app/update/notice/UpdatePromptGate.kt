/*
 * Reads and saves AutoUpdatePromptRecord values through UpdateSource and decides from one record
 * whether a prompt may be shown on a given date.
 */
package app.update.notice

import app.autoupdate.AutoUpdatePromptRecord
import app.reports.ReportRepository
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import update.UpdateSource

class UpdatePromptGate(
    private val local: UpdateSource,

    ) : ReportRepository {




    override suspend fun fetchReports(): AutoUpdatePromptRecord {

     // Throws ClassCastException if fetchUpdate returns any other type.
     return  local.fetchUpdate() as AutoUpdatePromptRecord
    }

    override suspend fun submitReport(record: AutoUpdatePromptRecord) {
        local.checkUpdate(record)
    }

    // تا رسیدن به سقف تعداد، پس از گذشت حداقل فاصله روزها اعلان نمایش داده می‌شود
    override suspend fun fetchReportsByDate(
        record: AutoUpdatePromptRecord,
        currentDate: LocalDate
    ): Boolean {
        // The cap is checked first, so a record at maxPrompts returns false even with no previous
        // prompt date; for example, a count of 2 out of 2 gives false.
        if (record. promptCount >= record. maxPrompts) return false
        val lastDate = record.lastPromptDate ?: return true
        val daysDiff = ChronoUnit.DAYS.between(lastDate, currentDate)
        return daysDiff >= record.minDaysBetweenPrompts
    }
}
