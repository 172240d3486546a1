/*
 * Holds a process-wide SuspendingLauncher, which is null until assigned, so callers must check it.
 */
package app.holder

object ProviderHolder {
    var provider: SuspendingLauncher? = null
}
