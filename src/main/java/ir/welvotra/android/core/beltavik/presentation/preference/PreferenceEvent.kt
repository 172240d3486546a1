package ir.welvotra.android.core.beltavik.presentation.preference

/**
 * Every UI input to PreferenceViewModel.onEvent, from the preferences screen and its value dialog,
 * each sent through one onEvent callback. Its when is exhaustive, so a new subtype must be handled
 * there.
 */
sealed interface PreferenceEvent {
    object DismissRequested : PreferenceEvent
    object ReturnClicked : PreferenceEvent
    data class FilterChanged(val value: String) : PreferenceEvent
    data class PreferenceClicked(val key: String) : PreferenceEvent
    object FilterCleared : PreferenceEvent
    data class DialogFilterChanged(val value: String) : PreferenceEvent
    object DismissDialog : PreferenceEvent
    object ResetFilter : PreferenceEvent
    object RetryLoad : PreferenceEvent
    data class RemoveClicked(val key: String) : PreferenceEvent
}
