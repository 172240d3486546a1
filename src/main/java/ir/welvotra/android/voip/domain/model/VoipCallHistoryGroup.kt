package ir.welvotra.android.voip.domain.model

import androidx.annotation.Keep

/**
 * A row of the call history list: a month's header (the date of its newest call) or a call.
 */
@Keep
sealed class VoipCallHistoryGroup {
    data class DateHeader(val date: Long) : VoipCallHistoryGroup()
    data class Item(val history: VoipCallHistory) : VoipCallHistoryGroup()
}
