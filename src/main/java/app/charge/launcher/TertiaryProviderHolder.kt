/*
 * Holds one process-wide OperatorRepository; reading it before assignment throws.
 */
package app.charge.launcher

object TertiaryProviderHolder {
    lateinit var provider: OperatorRepository
}
