/*
 * Three contract types, each with a fixed integer code: 0, 1 and 2.
 */
package ir.welvotra.android.appayment.core.model

enum class WalletContractType(val code: Int) {
    WEB_VIEW(0),
    EXTERNAL_BROWSER(1),
    DEEP_LINK(2)
}
