/*
 * Holds the dashboard screen's chat, profile and score state as StateFlows, and sends profile and
 * score failure messages on separate SharedFlows. Chat data is requested once when the ViewModel
 * is built. Profile and score use fetch until one call succeeds and refresh after that.
 * resetProfileLoaded puts the profile back on fetch. Design, theme and column choices are set on
 * onBoarding and then passed to useCases.onBoardingUseCase.update.
 */
package ir.welvotra.android.apdashboard.presentation.dashboard_activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import au.DashboardUseCases
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import l00.OnBoardingUseCase
import kz.ProfileFailure
import mz.ProfileData
import nz.ProfileRepository
import qz.ScoreFailure
import sz.ScoreData
import tz.ScoreRepository
import app.lifecycle2.ApiResult
import xt.ChatState

class DashboardActivityViewModel(
    private val useCases: DashboardUseCases,
    private val onBoarding: OnBoardingUseCase,
    private val dispatcher: CoroutineDispatcher,
    private val scoreRepository: ScoreRepository,
    private val profileRepository: ProfileRepository
) : ViewModel() {

    private val _chatState = MutableStateFlow(ChatState())
    val chatStateFlow: StateFlow<ChatState> = _chatState

    private val _profile = MutableStateFlow<ProfileData?>(null)
    val profileFlow: StateFlow<ProfileData?> = _profile

    private val _profileErrors = MutableSharedFlow<String>()
    val profileErrorFlow: SharedFlow<String> = _profileErrors

    private val _score = MutableStateFlow<ScoreData?>(null)
    val scoreFlow: StateFlow<ScoreData?> = _score

    private val _scoreErrors = MutableSharedFlow<String>()
    val scoreErrorFlow: SharedFlow<String> = _scoreErrors

    /**
     * These flags are set only after a successful load, and they decide between fetch and refresh.
     */
    private var profileLoaded = false
    private var scoreLoaded = false

    init {
        getChatDataSync()
    }

    /**
     * The design is set on onBoarding on the caller's thread, while theme and column are set
     * inside the coroutine; only the update call runs on dispatcher here.
     */
    fun updateDesign(design: String) {
        onBoarding.setDesign(design)
        viewModelScope.launch(dispatcher) { useCases.onBoardingUseCase.update(design = design) }
    }

    fun updateTheme(theme: String) {
        viewModelScope.launch(dispatcher) {
            onBoarding.setTheme(theme)
            useCases.onBoardingUseCase.update(theme = theme)
        }
    }

    fun getScore() {
        viewModelScope.launch(dispatcher) {
            // The first call uses fetchScore, and every call after a success uses refreshScore. A
            // failure leaves scoreLoaded unchanged, so the next call fetches again.
            when (val result = if (scoreLoaded) scoreRepository.refreshScore() else scoreRepository.fetchScore()) {
                is ApiResult.Success -> {
                    _score.value = result.value
                    scoreLoaded = true
                }
                is ApiResult.Failure -> {
                    (result.error as? ScoreFailure.Message)?.message?.run {
                        _scoreErrors.emit(this)
                    }
                }
            }
        }
    }

    fun isThreeColumn() = onBoarding.column == 3


    fun updateColumn(column: Int) {
        viewModelScope.launch(dispatcher) {
            onBoarding.setColumn(column)
            useCases.onBoardingUseCase.update(column = column)
        }
    }

    fun getChatDataSync() {
        // This runs on Dispatchers.IO instead of the injected dispatcher. On failure the default
        // ChatState is kept.
        viewModelScope.launch(Dispatchers.IO) {
            when (val chat = useCases.chatDataUseCase.fetch()) {
                is ApiResult.Success -> _chatState.emit(chat.value)
                is ApiResult.Failure -> {}
            }
        }
    }

    fun getProfile() {
        viewModelScope.launch(dispatcher) {
            when (val result = if (profileLoaded) profileRepository.refreshProfile() else profileRepository.fetchProfile()) {
                is ApiResult.Success -> {
                    _profile.value = result.value
                    profileLoaded = true
                }
                is ApiResult.Failure -> {
                    (result.error as? ProfileFailure.Message)?.message?.run {
                        _profileErrors.emit(this)
                    }
                }
            }
        }
    }

    /**
     * This makes the next getProfile call use fetchProfile again; score has no matching reset.
     */
    fun resetProfileLoaded() {
        profileLoaded = false
    }

}
