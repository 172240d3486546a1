/*
 * Always reports enabled: isEnabled returns true with no condition checked.
 */
package obmemex.onboarding;

public abstract class OnboardingFeatureToggle {

    public static boolean isEnabled() {
        return true;
    }
}
