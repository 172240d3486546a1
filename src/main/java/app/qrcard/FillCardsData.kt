/*
 * Bundles a list of ObmemexCard items with a flag for notifying and collapsing cards.
 */
package app.qrcard

import ir.welvotra.android.obmemex.domain.model.ObmemexCard

data class FillCardsData(
    val notifyAndCollapseCards: Boolean,
    val list: List<ObmemexCard>,
)
