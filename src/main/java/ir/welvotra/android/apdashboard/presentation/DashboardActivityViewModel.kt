/*
 * Stores the user's chosen design or theme in the onboarding preferences and then passes the same
 * value to the appearance use case on the injected dispatcher.
 */
package ir.welvotra.android.apdashboard.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

import ir.welvotra.android.apdashboard.data.onboarding.local.OnBoardingPreferences
import ir.welvotra.android.apdashboard.domain.usecase.DashboardUseCases

class DashboardActivityViewModel(
    private val useCases: DashboardUseCases,
    private val onBoarding: OnBoardingPreferences,
    private val dispatcher: CoroutineDispatcher
):
    ViewModel() {


    /**
     * The design is saved on the caller's thread before the coroutine starts, so the preference
     * holds the new value even if the use case has not run yet.
     */
    fun updateDesign(design: String) {
        onBoarding.saveDesign(design)
        viewModelScope.launch(dispatcher) {
            useCases.updateAppearance().execute(design = design)
        }
    }

    fun updateTheme(theme: String) {
        // Here the theme is saved inside the coroutine, so the preference is written on the
        // dispatcher, just before the use case runs.
        viewModelScope.launch(dispatcher) {
            onBoarding.saveTheme(theme)
            useCases.updateAppearance().execute(theme = theme)
        }
    }
}
