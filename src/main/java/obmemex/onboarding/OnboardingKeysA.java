/*
 * Holds a mutable, public static string prefix that any class can reassign.
 */
package obmemex.onboarding;

public abstract class OnboardingKeysA {

    public static String prefix = "wp.i";
}
