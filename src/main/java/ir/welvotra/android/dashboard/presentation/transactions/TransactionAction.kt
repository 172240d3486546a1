/*
 * Closed set of actions the transactions screen sends to its handler. Because the class is sealed,
 * an exhaustive when over it must cover every subclass, so adding an action makes each such when
 * fail to compile until it is handled.
 */
package ir.welvotra.android.dashboard.presentation.transactions

import android.app.Activity
import android.os.Bundle
import app.dashboard.Transaction
import ir.welvotra.android.dashboard.presentation.transactions.filter.model.TransactionFilterModel

sealed class TransactionAction {

    data class Init(val bundle:Bundle?) : TransactionAction()

    data class InitFromDeepLink(val uniqueTransactionId:Long,
                                val needInquiry:Boolean,
                                val showReceipt:Boolean) : TransactionAction()

    data class OptionsClick(val transaction: Transaction) : TransactionAction()

    data class InquiryTransaction(val transaction: Transaction): TransactionAction()

    /**
     * The activity is nullable, so whoever handles sharing has to cope with a request that comes
     * without one.
     */
    data class ShareTransaction(val activity: Activity?) : TransactionAction()

    data class SetFilter(val filterModel: TransactionFilterModel) : TransactionAction()


    object Refresh : TransactionAction()

    object Retry : TransactionAction()

    object Back : TransactionAction()



}
