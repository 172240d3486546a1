/*
 * Supplies retry delays and inquiry outcomes for transaction records. The payment and record
 * managers are fetched once from the service locator when the object is built. computeDelay defers
 * to InquiryLogic's wait-time formula. awaitDelay suspends while the payment manager inquires
 * about the record with the given unique id, then resumes with true and null on success or with
 * false and the error message on error.
 */
package app.resources5

import app.di.PaymentApplication
import app.holder.DelayCalculator
import com.cyvirel.app.mvp.payment.InquiryLogic
import ir.welvotra.android.appayment.core.model.TransactionRecordItem
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import app.locator.ServiceLocator
import app.transactions3.TransactionRecordDao

class TransactionRecordRepository : DelayCalculator {
    private val paymentManager: InquiryLogic

    private val recordManager: TransactionRecordDao

    init {
        val dependencies = ServiceLocator.get(
            PaymentApplication.getContext(),
            TransactionDependencies::class.java
        )
        paymentManager = dependencies.getPaymentManager()
        recordManager = dependencies.getRecordManager()
    }

    interface TransactionDependencies {
        fun getPaymentManager(): InquiryLogic
        fun getRecordManager(): TransactionRecordDao
    }

    override fun computeDelay(retryCount: Long): Long {
        return InquiryLogic.computeWaitTime(retryCount)
    }

    override suspend fun awaitDelay(id: Long): Pair<Boolean, String?> {
        // If the coroutine is cancelled first, a later resume from the callback is ignored.
        return suspendCancellableCoroutine {
            paymentManager.inquire(
                recordManager.findByUniqueId(id),
                object : InquiryLogic.InquiryCallback {
                    override fun onSuccess(pRecordItem: TransactionRecordItem) {
                        it.resume(Pair(true, null))
                    }

                    override fun onError(pErrorMessage: String) {
                        it.resume(Pair(false, pErrorMessage))
                    }
                }
            )
        }
    }
}
