package ir.welvotra.android.dashboard.presentation.setting.frequently

import ir.welvotra.android.frequently.FrequentlyInput

/**
 * What the user did with a saved item in the list: each carries the item it concerns.
 */
sealed interface FrequentlyEvent {
    data class ErrorEvent(val item: FrequentlyInput) : FrequentlyEvent
    data class DismissEvent(val item: FrequentlyInput) : FrequentlyEvent
    data class SuccessEvent(val item: FrequentlyInput) : FrequentlyEvent
}
