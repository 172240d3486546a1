/*
 * Carries a chosen source card's selection type and row number.
 */
package app.cardtransfer

import com.cyvirel.app.mvp.transfer.SourceCardSelectedType

data class SourceCardAnalyticInfo(
    val selectedType: SourceCardSelectedType,
    val rowNumber: Int
)
