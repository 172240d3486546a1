/*
 * Hands a callback's result to a suspended coroutine. The raw output is cast to a nullable list of
 * TransactionRecordItem, and each record is copied field by field into a TransactionItem. The
 * continuation is then resumed with the converted list. A null output resumes with null.
 */
package ir.welvotra.android.dashboard.presentation.transactions

import ck.Callback

import app.logging.AppLogger

import ir.welvotra.android.appayment.core.model.TransactionRecordItem

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

import tn.TransactionItem

internal class TransactionListCallback(
    private val continuation : CancellableContinuation<List<TransactionItem>?>
) : Callback{
    override fun onResult(outPut: Any?) {
        handleResult(outPut as List<TransactionRecordItem>?)
    }

    private fun handleResult(list: List<TransactionRecordItem>?) {
        // Records whose conversion throws are logged and dropped, so the list can shrink but never
        // fails as a whole.
        val result = list?.mapNotNull {
            try {
                TransactionItem(
                    it.serverId,
                    it.title,
                    it.subtitle,
                    it.status,
                    it.destination,
                    it.bankId,
                    it.message,
                    it.id,
                    it.time,
                    it.amount,
                    it.opCode,
                    it.subOpCode,
                    it.paymentWay,
                    it.timeAsLong
                )
            } catch (ex : Exception){
                AppLogger.logException(ex)
                null
            }
        }
        // The continuation is resumed only while it is still active, so a cancelled caller is
        // never resumed.
        if (continuation.isActive && !continuation.isCancelled) continuation.resume(result)
    }
}
