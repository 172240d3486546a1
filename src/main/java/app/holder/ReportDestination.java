/*
 * Defines a final ValueHolder subtype, exposed as a shared static INSTANCE.
 */
package app.holder;

public final class ReportDestination extends ValueHolder {
    public static final ReportDestination INSTANCE = new ReportDestination();
}
