/*
 * Holds one process-wide flag, which Java code can read as a static property.
 */
package com.cyvirel.app.mvp.wallet.model

class WalletDataManager {
    companion object {
        @JvmStatic
        var needInquiryBalance: Boolean = false
    }
}
