/*
 * Carries a chosen destination card's selection type, pinned state and row number.
 */
package app.cardtransfer

import com.cyvirel.app.mvp.transfer.DestinationCardSelectedType

data class DestinationCardAnalyticInfo(
    val selectedType: DestinationCardSelectedType,
    val isPinned: Boolean,
    val rowNumber: Int
)
