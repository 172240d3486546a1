/*
 * Pairs a UserCard with a selection status from AlviBexAdapter; the status can be changed while
 * the card stays fixed.
 */
package app.ralrivan

import com.cyvirel.app.mvp.card.AlviBexAdapter
import ir.welvotra.android.appayment.core.entity.UserCard

data class AlviBexItem(
    val userCard: UserCard,
    var cardSelectionStatus: AlviBexAdapter.CardSelectionStatus
)
