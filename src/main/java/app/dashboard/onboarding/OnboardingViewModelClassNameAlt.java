/*
 * Holds the same fully qualified view model class name as a mutable static String.
 */
package app.dashboard.onboarding;

public abstract class OnboardingViewModelClassNameAlt {
    public static String viewModelClassName = "ir.welvotra.android.dashboard.presentation.onboardingwizard.OnboardingWizardMainViewModel";
}
