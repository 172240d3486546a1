/*
 * Holds one process-wide PackageIntentFactory; reading it before assignment throws.
 */
package app.charge.launcher

object SecondaryProviderHolder {
    lateinit var provider: PackageIntentFactory
}
