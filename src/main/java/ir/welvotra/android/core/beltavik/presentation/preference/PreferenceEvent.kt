package ir.welvotra.android.core.beltavik.presentation.preference

/**
 * User actions from the preferences screen and its value dialog, each sent through one onEvent
 * callback.
 */
sealed class PreferenceEvent {
    object ReturnClicked : PreferenceEvent()
    object DismissRequested : PreferenceEvent()
    data class FilterChanged(val value: String) : PreferenceEvent()
    object RetryLoad : PreferenceEvent()
    data class RemoveClicked(val key: String) : PreferenceEvent()
    data class PreferenceClicked(val key: String) : PreferenceEvent()
    object FilterCleared : PreferenceEvent()
    data class DialogFilterChanged(val value: String) : PreferenceEvent()
    object DismissDialog : PreferenceEvent()
    object ResetFilter : PreferenceEvent()
}
