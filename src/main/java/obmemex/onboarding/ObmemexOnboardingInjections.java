/*
 * Static setters that assign two dependencies to fields of an ObmemexOnboardingFragment, with no
 * null checks.
 */
package obmemex.onboarding;

import app.base.LanguageManager;
import app.resources.BiometricCipherStore;

import ir.welvotra.android.obmemex.presentation.onboarding.ObmemexOnboardingFragment;

public abstract class ObmemexOnboardingInjections {

    public static void injectConfig(ObmemexOnboardingFragment obmemexOnboardingFragment, BiometricCipherStore biometricCipherStore) {
        // The setter named injectConfig stores a BiometricCipherStore in the field named config.
        obmemexOnboardingFragment.config = biometricCipherStore;
    }

    public static void injectLanguageManager(ObmemexOnboardingFragment obmemexOnboardingFragment, LanguageManager languageManager) {
        obmemexOnboardingFragment.languageManager = languageManager;
    }
}
