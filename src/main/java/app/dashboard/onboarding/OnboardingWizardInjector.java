/*
 * Injection entry point that a generated component implements to fill an OnboardingWizardActivity.
 */
package app.dashboard.onboarding;

import ir.welvotra.android.dashboard.presentation.onboardingwizard.OnboardingWizardActivity;

public interface OnboardingWizardInjector {
    void injectActivity(OnboardingWizardActivity onboardingWizardActivity);
}
