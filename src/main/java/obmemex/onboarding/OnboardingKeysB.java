/*
 * Holds a mutable static prefix with the same initial value as OnboardingKeysA.
 */
package obmemex.onboarding;

public abstract class OnboardingKeysB {

    public static String prefix = "wp.i";
}
