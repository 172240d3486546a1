package ir.welvotra.android.dashboard.presentation.setting.frequently

import ir.welvotra.android.frequently.FrequentlyInput

/**
 * The message FrequentlyViewModel hands the list screen for an event: edit (error), delete
 * (dismiss) or pin (success) of the carried item.
 */
sealed interface FrequentlyMessage {
    data class ErrorMessage(val item: FrequentlyInput) : FrequentlyMessage
    data class DismissMessage(val item: FrequentlyInput) : FrequentlyMessage
    data class SuccessMessage(val item: FrequentlyInput) : FrequentlyMessage
}
