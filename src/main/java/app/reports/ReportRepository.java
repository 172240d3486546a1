/*
 * Lists, queries and submits reports through Kotlin suspend functions called from Java. The date
 * query takes the same record type as submitReport, plus a LocalDate.
 */
package app.reports;

import app.autoupdate.AutoUpdatePromptRecord;

import java.time.LocalDate;

import kotlin.coroutines.Continuation;

public interface ReportRepository {
    Object fetchReports(Continuation continuation);

    Object fetchReportsByDate(AutoUpdatePromptRecord autoUpdatePromptRecord, LocalDate localDate, Continuation continuation);

    Object submitReport(AutoUpdatePromptRecord autoUpdatePromptRecord, Continuation continuation);
}
