/*
 * Holds the state of a three-step appearance wizard and decides, on each next or back press,
 * whether to move between steps or end the wizard by sending a configuration. onOptionSelected
 * records the choice for the current step into version, columnCount or theme. onNextClicked either
 * changes step or passes those values through sendConfig to the injected handler on the given
 * dispatcher. Views observe the StateFlows: columnFlow carries the current step index, loadingFlow
 * is raised before a send, and errorFlow receives an event each time the wizard ends.
 */
package app.dashboard.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.config5.ConfigStore
import app.dashboard4.DefaultArgsHandler
import app.lifecycle3.OneShotEvent
import app.resources5.StringResources
import ip.restriction.ApiVersion
import ip.restriction.ThemeMode
import ir.welvotra.android.analytics.model.AnalyticMethodType
import ir.welvotra.android.dashboard.core.DashboardAnalytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WizardViewModel(
    private val sendAppearanceConfigUseCase: DefaultArgsHandler,
    private val appearanceService: ConfigStore,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * The first value is a string resource for the button label and the second a flag; step 0
     * switches both depending on the chosen design.
     */
    private val mutableNextButton = MutableStateFlow(Pair(StringResources.ap_general_next, true))
    val nextButtonFlow: StateFlow<Pair<Int, Boolean>> = mutableNextButton

    private val mutableErrorState = MutableStateFlow<OneShotEvent<Unit>?>(null)
    val errorFlow = mutableErrorState.asStateFlow()

    private val mutableColumn = MutableStateFlow(OneShotEvent(0))
    val columnFlow = mutableColumn.asStateFlow()

    private val mutableLoading = MutableStateFlow(OneShotEvent(false))
    val loadingFlow = mutableLoading.asStateFlow()

    /**
     * Stays within 0 to 2 when driven only by onNextClicked, because back at 0 and forward at 2
     * both end the wizard instead of moving.
     */
    var step = 0

    var version: ApiVersion = ApiVersion.Version2
        private set
    var theme: ThemeMode = ThemeMode.Dark
        private set
    var columnCount = 4
        private set

    fun onNextClicked(isBack: Boolean) {
        viewModelScope.launch {
            // Branches are checked in order. For example, forward at step 0 with Version1 sends
            // only the version and ends early, while forward at step 0 with Version2 falls to the
            // last branch and moves to step 1.
            if (!isBack && step == 2) {
                // finish wizard
                mutableLoading.value = OneShotEvent(true)
                // The send runs on the injected dispatcher and the coroutine waits for it, so the
                // analytics call and end event below follow the completed send.
                withContext(dispatcher) {
                    sendConfig(
                        version = version,
                        theme = theme,
                        column = columnCount
                    )
                }
                // Reads column and theme back from the config store rather than from the local
                // choices.
                AnalyticsTracker.logNewDesign(
                    AnalyticMethodType.WIZARD_PROMOTION,
                    appearanceService.current().column,
                    appearanceService.current().theme.value
                )
                mutableErrorState.value = OneShotEvent(Unit)
            } else if (isBack && !canForceTheme() && step == 0) {
                mutableLoading.value = OneShotEvent(true)
                withContext(dispatcher) {
                    sendConfig(
                        version = null,
                        theme = null,
                        column = null
                    )
                }

                mutableErrorState.value = OneShotEvent(Unit)
            } else if (isBack && canForceTheme() && step == 0) {
                mutableLoading.value = OneShotEvent(true)
                withContext(dispatcher) {
                    sendConfig(
                        version = ApiVersion.Version2,
                        theme = ThemeMode.Dark,
                        column = 4
                    )
                }

                mutableErrorState.value = OneShotEvent(Unit)
            } else if (!isBack && step == 0 && version == ApiVersion.Version1) {
                mutableLoading.value = OneShotEvent(true)
                withContext(dispatcher) {
                    sendConfig(
                        version = version,
                        theme = null,
                        column = null
                    )
                }

                mutableErrorState.value = OneShotEvent(Unit)
            } else {
                step = if (isBack) step - 1 else step + 1
                DashboardAnalytics.trackPageShown(step)
            }
            // Emitted on every path; on the ending paths step is unchanged, so the same index is
            // emitted again.
            mutableColumn.value = OneShotEvent(step)
        }
    }

    fun canForceTheme(): Boolean {
        return appearanceService.flags.isOptionC && appearanceService.current().forced
    }

    /**
     * Option 1 is the first choice on each page: Version2, four columns or dark. Any other value
     * picks the alternative, and steps outside 0 to 2 are ignored.
     */
    fun onOptionSelected(option: Int) {
        when (step) {
            0 -> {
                if (option == 1) {
                    version = ApiVersion.Version2
                    mutableNextButton.value = Pair(StringResources.ap_general_next, true)
                } else {
                    version = ApiVersion.Version1
                    mutableNextButton.value = Pair(StringResources.ap_general_start, false)
                }
            }

            1 -> {
                columnCount = if (option == 1) 4 else 3
            }

            2 -> {
                theme = if (option == 1) ThemeMode.Dark else ThemeMode.Light
            }
        }
    }

    suspend fun sendConfig(
        version: ApiVersion? = null,
        theme: ThemeMode? = null,
        column: Int? = null,
    ) {
        // The last two arguments are always true and null from this method.
        sendAppearanceConfigUseCase.invoke(
            version,
            theme,
            column,
            true,
            null
        )
    }
}
