/*
 * Runs a three-step onboarding wizard: step 0 picks the look-and-feel version, step 1 the column
 * count and step 2 the theme. The screen calls selectOption to record a choice for the current
 * step and moveStep to go forward or back. moveStep either changes the step index or ends the
 * wizard. Ending writes the choices into the shared DesignConfig at once, saves them in the
 * background and emits on finishFlow: true when the wizard is completed, false when the user backs
 * out of step 0.
 */
package ir.welvotra.android.apdashboard.presentation.onboardingwizard

import androidx.lifecycle.ViewModel
import au.OnBoardingUseCase
import ir.welvotra.android.apdashboard.domain.model.LookAndFeelTheme
import ir.welvotra.android.apdashboard.domain.model.LookAndFeelVersion
import ju.OnBoardingAnalytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import l00.DesignConfig
import com.dorlerio.aspardproject.app.R

internal class OnBoardingWizardViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val onBoarding: DesignConfig,
    private val onBoardingUseCase: OnBoardingUseCase
) : ViewModel() {

    /**
     * Current page index, 0 to 2; only moveStep changes it.
     */
    private var step = 0

    private val stepState = MutableStateFlow<Pair<Int, Boolean>>(
        Pair(
            R.string.ap_general_next,
            true
        )
    )
    val stepStateFlow: StateFlow<Pair<Int, Boolean>> = stepState

    /**
     * No replay, plus one extra slot with DROP_OLDEST, so tryEmit always succeeds and at most the
     * newest pending result waits for a slow collector.
     */
    private val finishEvents = MutableSharedFlow<Boolean>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val finishFlow: SharedFlow<Boolean> = finishEvents

    var version: String = LookAndFeelVersion.V2.name
        private set
    var theme: String = LookAndFeelTheme.DARK.name
        private set
    var column = 3
        private set

    /**
     * Returns the step index after the move, or the unchanged index when the wizard ends. Example
     * with V2 chosen: forward from 0 gives 1, forward again gives 2, and forward from 2 ends the
     * wizard with true.
     */
    fun moveStep(isBack: Boolean = false): Int {
        if (!isBack && step == 2) { // Theme Page
            updateOnBoardingConfig(version = version, theme = theme, column = column)
            finishEvents.tryEmit(true)
            // Reads onBoarding, which updateOnBoardingConfig has just set synchronously, so the
            // tracked values are the chosen ones.
            OnBoardingAnalytics.trackComplete(
                column = onBoarding.column,
                theme = onBoarding.theme
            )
        } else if (isBack && step == 0) {
            // Backing out still marks onboarding completed, but no values are passed, so the
            // config keeps its current version, theme and column.
            updateOnBoardingConfig()
            finishEvents.tryEmit(false)
        } else if (!isBack && step == 0 && version == LookAndFeelVersion.V1.name) {
            updateOnBoardingConfig(version = version)
            finishEvents.tryEmit(true)
        } else {
            step = if (isBack) step - 1 else step + 1
            OnBoardingAnalytics.trackStep(step)
        }
        return step
    }

    /**
     * Option 1 selects the first choice of the current step; any other value selects the second.
     * Only the step-0 choice changes the label and flag pair.
     */
    fun selectOption(option1: Int) {
        when (step) {
            0 -> {
                when {
                    option1 == 1 -> {
                        stepState.value = Pair(R.string.ap_general_next, true)
                        version = LookAndFeelVersion.V2.name
                    }
                    else -> {
                        stepState.value = Pair(R.string.ap_general_start, false)
                        version = LookAndFeelVersion.V1.name
                    }
                }
            }
            1 -> column = if (option1 == 1) 3 else 4
            2 -> {
                theme = if (option1 == 1) {
                    LookAndFeelTheme.DARK.name
                } else LookAndFeelTheme.LIGHT.name
            }
        }
    }

    /**
     * Each null argument leaves its onBoarding field unchanged, while completed is always set to
     * true. The nulls are still passed on to saveOnBoarding.
     */
    fun updateOnBoardingConfig(version: String? = null, theme: String? = null, column: Int? = null) {
        onBoarding.completed = true
        version?.let { onBoarding.version = it }
        theme?.let { onBoarding.theme = it }
        column?.let { onBoarding.column = it }
        GlobalScope.launch(Dispatchers.IO) {
            onBoardingUseCase.saveOnBoarding(
                version = version,
                theme = theme,
                column = column,
                isCompleted = true
            )
        }
    }

    fun isVersion2(): Boolean {
        return onBoarding.version == LookAndFeelVersion.V2.name
    }

    companion object

}
