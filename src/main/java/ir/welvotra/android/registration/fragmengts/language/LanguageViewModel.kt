/*
 * Runs a language picker: a state flow carries the language list and an optional description, and
 * a buffered channel carries one-shot events such as navigation and recreation. UI input enters
 * through onEvent, which routes each case to a handler. Choosing a language that differs from the
 * current one sets it in languageManager, calls repository.onRetry and onPause, and clears
 * syncService. RecreateActivity is sent only after that clear. Choosing the current language sends
 * NavigateToMobile instead. onResume copies repository.errorMessage into the state.
 */
package ir.welvotra.android.registration.fragmengts.language

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.LanguageConfig
import app.base.LanguageManager
import app.data.items.ItemRepository
import app.registration.analytics.RegistrationAnalytics
import app.registration4.RegistrationViewModel2
import app.registration5.SelectLanguageState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class LanguageViewModel(
    private val repository: RegistrationViewModel2,
    private val languageManager: LanguageManager,
    private val syncService: ItemRepository,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Set to true only when a different language is chosen; nothing in this class resets it.
     */
    var languageChanging = false
    private val mutableState = MutableStateFlow(SelectLanguageState())
    val state: StateFlow<SelectLanguageState> = mutableState.asStateFlow()

    /**
     * The buffer keeps events sent before a collector subscribes, and receiveAsFlow hands each
     * event to just one collector.
     */
    private val events = Channel<LanguageEvent>(Channel.BUFFERED)
    val eventFlow: Flow<LanguageEvent> = events.receiveAsFlow()

    /**
     * Fills the language list at construction, so the first state a collector sees can already
     * hold it.
     */
    init {
        onEvent(SelectLanguageEvent.LoadLanguages)
    }

    private fun onDismiss() {
        sendAction(LanguageEvent.FinishActivity)
    }
    fun updateCurrentLanguage() {
        mutableState.update { currentState -> currentState.copy(languages = languageManager.getLanguages())}
    }

    fun changeLanguage(language: LanguageConfig) {
        RegistrationAnalytics.logLanguageChange(language.language)
        repository.setError(language.language)
        // Re-selecting the active language skips the reset and the data clear and only navigates
        // on.
        if (language.language != languageManager.currentLanguage) {
            languageChanging = true
            languageManager.setLanguage(language.language)
            repository.onRetry()
            repository.onPause()
            // Clear synced data before the screen is recreated in the new language
            viewModelScope.launch(dispatcher) {
                syncService.clearAll()
                events.send(LanguageEvent.RecreateActivity)
            }
        } else {
            sendAction(LanguageEvent.NavigateToMobile)
        }
    }
    /**
     * Sending from a coroutine keeps the caller from blocking; send suspends only while the buffer
     * is full.
     */
    fun sendAction(action: LanguageEvent){
        viewModelScope.launch {
            events.send(action)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    fun onEvent(event: SelectLanguageEvent) {
        when (event) {
            SelectLanguageEvent.LoadLanguages -> updateCurrentLanguage()
            is SelectLanguageEvent.LanguageSelected -> changeLanguage(event.language)
            SelectLanguageEvent.Dismiss -> onDismiss()
            SelectLanguageEvent.ToolbarLongClick -> sendAction(LanguageEvent.ToolbarLongClicked)
        }
    }
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        // A null errorMessage leaves optionalDescription as it was, so an older description is not
        // cleared here.
        repository.errorMessage?.let { s ->
            mutableState.update { currentState ->
                currentState.copy(optionalDescription = s)
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
