/*
 * Contract for a component that injects fields into an OnboardingPageFragment.
 */
package obmemex.onboarding;

public interface HiltFragmentInjector {

    public void injectFragment(OnboardingPageFragment onboardingPageFragment);
}
