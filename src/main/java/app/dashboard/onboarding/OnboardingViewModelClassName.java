/*
 * Holds a fully qualified view model class name in a mutable static String.
 */
package app.dashboard.onboarding;

public abstract class OnboardingViewModelClassName {
    public static String viewModelClassName = "ir.welvotra.android.dashboard.presentation.onboardingwizard.OnboardingWizardMainViewModel";
}
