/*
 * Holds one dashboard transaction as an immutable data class, so equality and copy use all fifteen
 * fields; only id, title, detail, cardNumber and bankId may be null.
 */
package app.dashboard

import java.util.Date

data class Transaction(
    val id: Long?,
    val title: String?,
    val detail: String?,
    val status: Int,
    val cardNumber: String?,
    val bankId: Int?,
    val message: String,
    val transactionId: Long,
    val time: Date,
    val amount: String,
    val paymentWayType: Int,
    val operationCode: Int,
    val subOpCode: Int,
    val timeAsLong: Long,
    val isApCard: Boolean
) {
    companion object
}
