/*
 * Injection entry point taking an OnboardingFragment; HiltFragment casts its generated component
 * to this type.
 */
package app.dashboard.onboarding;

public interface FragmentInjector {
    void inject(OnboardingFragment onboardingFragment);
}
