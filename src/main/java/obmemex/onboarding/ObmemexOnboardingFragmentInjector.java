/*
 * Contract for a component that injects the fields of an ObmemexOnboardingFragment instance.
 */
package obmemex.onboarding;

import ir.welvotra.android.obmemex.presentation.onboarding.ObmemexOnboardingFragment;

public interface ObmemexOnboardingFragmentInjector {

    public void injectObmemexOnboardingFragment(ObmemexOnboardingFragment obmemexOnboardingFragment);
}
