/*
 * Two constants, EASY_PAYMENT and POS, visible only within this module.
 */
package ir.welvotra.android.core.integration.config

internal enum class Application {
    EASY_PAYMENT,
    POS
}
