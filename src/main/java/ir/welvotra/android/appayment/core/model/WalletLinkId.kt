/*
 * Lists the wallet link targets, each with a fixed integer code from 0 to 2.
 */
package ir.welvotra.android.appayment.core.model

enum class WalletLinkId(val code:Int){
    EWANO(0),
    JIBJET(1),
    BAZAAR_PAY(2)
}
