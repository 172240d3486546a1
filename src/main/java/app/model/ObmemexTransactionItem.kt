/*
 * Transaction record holding the authorized amount, time, status, currency code and card.
 */
package app.model

import ir.welvotra.android.obmemex.domain.model.ObmemexCard

data class ObmemexTransactionItem(
    val amountAuthorized: Long,
    val time: Long,
    val status: Int,
    val currencyCode: Int,
    val obmemexCard: ObmemexCard
)
