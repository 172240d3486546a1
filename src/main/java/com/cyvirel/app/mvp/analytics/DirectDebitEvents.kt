package com.cyvirel.app.mvp.analytics

import android.content.Context
import android.os.Bundle
import analytics4.logEvent

/** The analytics events of the older direct-debit pages. */
class DirectDebitEvents {
    /** The add-contract button of the contract management page was tapped. */
    fun onAddContractClicked(context: Context) {
        logEvent("DirectDebitAddContract", Bundle())
    }

    companion object {
        @JvmStatic
        val instance = DirectDebitEvents()
    }
}
