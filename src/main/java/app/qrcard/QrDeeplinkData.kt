/*
 * Pairs an ObmemexCard with a scan identifier string that cannot be null.
 */
package app.qrcard

import ir.welvotra.android.obmemex.domain.model.ObmemexCard

data class QrDeeplinkData(
    val obmemexCard: ObmemexCard,
    val scanId: String
)
