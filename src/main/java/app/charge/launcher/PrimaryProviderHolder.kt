/*
 * Holds one process-wide FrequentlyDialogLauncher; reading it before assignment throws.
 */
package app.charge.launcher

object PrimaryProviderHolder {
    lateinit var provider: FrequentlyDialogLauncher
}
