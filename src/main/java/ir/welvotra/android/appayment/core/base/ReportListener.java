/*
 * Adds no members; it only extends AbsReport.ReportDependencies under its own name.
 */
package ir.welvotra.android.appayment.core.base;

public interface ReportListener extends AbsReport.ReportDependencies {
}
