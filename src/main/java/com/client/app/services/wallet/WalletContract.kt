package com.client.app.services.wallet

import ir.welvotra.android.appayment.core.base.AbsRequest

/**
 * Paying a stored request again from the older home: the handler tells its listener whether the
 * user's wallet can pay it directly.
 */
interface WalletContract {
    interface ResultListener {
        fun onResult(directPayment: Boolean)
    }

    interface PaymentHandler {
        fun pay(request: AbsRequest, listener: ResultListener)
    }
}
