/*
 * Runs a three-page onboarding wizard that picks a look version, a page limit and a theme.
 * `onOptionSelected` records the choice for the current step, and `navigate` moves `step` forward
 * or back. At the ends of the wizard, `navigate` persists settings through `saveSettings` and
 * emits on the finish flow. `saveSettings` writes to `OnBoardingPreferences` synchronously and
 * also saves through the use case in a background coroutine. Call `onOptionSelected` before
 * `navigate` so the pending choices are current when they are saved.
 */
package ir.welvotra.android.dashboard.presentation.onboardingwizard

import androidx.lifecycle.ViewModel
import en.OnBoardingUseCase
import ir.welvotra.android.analytics.model.AnalyticMethod
import ir.welvotra.android.core.ui.design.LookAndFeelTheme
import ir.welvotra.android.core.ui.design.LookAndFeelVersion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nn.OnBoardingAnalytics
import app.resources3.StringResourceIds as ApGeneralStrings
import pl.OnBoardingPreferences

class OnBoardingWizardViewModel(
    private val onBoarding: OnBoardingPreferences,
    private val onBoardingUseCase: OnBoardingUseCase,
) : ViewModel() {

    private var step: Int = 0
    /**
     * Holds the button label resource and a flag. It starts as "next" and true, and becomes
     * "start" and false once the V1 look is chosen on step 0.
     */
    private val _progress = MutableStateFlow(
        Pair(ApGeneralStrings.ap_general_next, true)
    )
    /**
     * `tryEmit` never suspends here. With no replay, a finish event emitted while nobody collects
     * is lost.
     */
    private val _finishFlow = MutableSharedFlow<Boolean>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * These defaults match the values that backing out of the wizard with the new look saves.
     */
    private var version = LookAndFeelVersion.V2.name
    private var theme = LookAndFeelTheme.DARK.name
    private var pageLimit = 4

    fun navigate(isBack: Boolean = false): Int {

        // Only a forward move from step 2 finishes the wizard. For example, step 2 with isBack
        // false saves the settings, emits true and returns 2 without advancing.
        val isLastStep = !isBack && (
                step == 2
                )

        // Last step: persist the chosen look, report it and finish the wizard
        if (isLastStep) {
            saveSettings(version, theme, pageLimit)
            OnBoardingAnalytics.trackPromotion(
                AnalyticMethod.WIZARD_PROMOTION,
                onBoarding.getPageLimit(),
                onBoarding.getSavedTheme()
            )
            _finishFlow.tryEmit(true)
            return step
        }

        // Going back from the first page without the new look marks onboarding completed but
        // writes no version, theme or limit, and reports false.
        if (isBack && !isNewLookEnabled() && step == 0) {
            saveSettings()
            _finishFlow.tryEmit(false)
            return step
        }

        // Going back from the first page with the new look enabled restores V2, DARK and 4, then
        // reports true.
        if (isBack && isNewLookEnabled() && step == 0) {
            saveSettings(LookAndFeelVersion.V2.name, LookAndFeelTheme.DARK.name, 4)
            _finishFlow.tryEmit(true)
            return step
        }

        // Choosing the old look on the first page ends the wizard right away
        if (!isBack && step == 0 && version == LookAndFeelVersion.V1.name) {
            // Only the version is written. Theme and page limit stay unchanged in the preferences.
            saveSettings(version)
            _finishFlow.tryEmit(true)
            return step
        }

        // There is no bounds check. Going back from step 1 gives 0, and forward from 1 gives 2.
        step = if (isBack) step - 1 else step + 1
        OnBoardingAnalytics.trackStep(step)
        return step

    }

    fun onOptionSelected(option: Int) {

        // Any option other than 1 takes the else branch. Steps outside 0 to 2 are ignored.
        when (step) {

            0 -> {
                if (option == 1) {
                    _progress.value =
                        Pair(
                            ApGeneralStrings.ap_general_next,
                            true,
                        )
                    version =
                        LookAndFeelVersion.V2.name

                } else {
                    _progress.value =
                        Pair(
                            ApGeneralStrings.ap_general_start,
                            false,
                        )

                    version =
                        LookAndFeelVersion.V1.name
                }
            }

            1 -> {

                // Option 1 selects 4; every other option selects 3.
                pageLimit = if (option == 1) 4 else 3

            }

            2 -> {
                theme =
                    if (option == 1)
                        LookAndFeelTheme.DARK.name
                    else
                        LookAndFeelTheme.LIGHT.name
            }
        }
    }

    /**
     * Always marks onboarding completed, but writes to the preferences only the arguments that are
     * non-null. The use case receives the same values, nulls included.
     */
    fun saveSettings(
        newVersion: String? = null,
        newTheme: String? = null,
        newPageLimit: Int? = null
    ) {

        onBoarding.setCompleted(true)

        newVersion?.let {
            onBoarding.setVersion(it)
        }

        newTheme?.let {
            onBoarding.setTheme(it)
        }

        newPageLimit?.let {
            onBoarding.setPageLimit(it)
        }

        // `GlobalScope` keeps the save running after this ViewModel is cleared, for example right
        // after the wizard finishes.
        GlobalScope.launch(Dispatchers.IO) {

            onBoardingUseCase.save(
                onBoardingType = newVersion,
                mode = newTheme,
                pageLimit = newPageLimit,
                isOnBoarded = true
            )
        }
    }

    fun getStep() = step

    fun getFinishFlow(): SharedFlow<Boolean> = _finishFlow

    fun getProgressFlow(): StateFlow<Pair<Int, Boolean>> = _progress

    fun getPageLimit() = pageLimit

    fun getVersion(): String = version

    fun getTheme(): String = theme

    /**
     * Requires both a saved V2 version and the new-look-saved flag. `isNewLook` below checks the
     * version alone.
     */
    fun isNewLookEnabled(): Boolean {
        return onBoarding.getSavedVersion() == LookAndFeelVersion.V2.name
                && onBoarding.isNewLookSaved() == true
    }

    fun isNewLook(): Boolean {
        return onBoarding.getSavedVersion() == LookAndFeelVersion.V2.name
    }

    companion object
}
