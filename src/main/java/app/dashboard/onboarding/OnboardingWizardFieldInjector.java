/*
 * Static setters that assign injected dependencies directly to public fields of an
 * OnboardingWizardActivity.
 */
package app.dashboard.onboarding;

import reflection.ClassResolver;

import ui.theme.ThemeController;

import ir.welvotra.android.dashboard.presentation.onboardingwizard.OnboardingWizardActivity;

public abstract class OnboardingWizardFieldInjector {
    /**
     * Despite the navigator name, assigns the ClassResolver to the activity's appNavigation field.
     */
    public static void setWizardNavigator(OnboardingWizardActivity onboardingWizardActivity, ClassResolver classResolver) {
        onboardingWizardActivity.appNavigation = classResolver;
    }

    /**
     * Named for a presenter, but stores a ThemeController in the themeManager field.
     */
    public static void setWizardPresenter(OnboardingWizardActivity onboardingWizardActivity, ThemeController themeController) {
        onboardingWizardActivity.themeManager = themeController;
    }
}
