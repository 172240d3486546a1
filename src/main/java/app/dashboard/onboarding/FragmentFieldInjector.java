/*
 * Static setters that write injected dependencies straight into an OnboardingFragment's public
 * fields.
 */
package app.dashboard.onboarding;

import app.base.LanguageManager;

import reflection.ClassResolver;

public abstract class FragmentFieldInjector {
    /**
     * Despite the holder name, stores the LanguageManager in the fragment's languageManager field.
     */
    public static void setFragmentHolder(OnboardingFragment onboardingFragment, LanguageManager languageManager) {
        onboardingFragment.languageManager = languageManager;
    }

    /**
     * Stores the ClassResolver in the fragment's navigation field.
     */
    public static void setFragmentFactory(OnboardingFragment onboardingFragment, ClassResolver classResolver) {
        onboardingFragment.navigation = classResolver;
    }
}
