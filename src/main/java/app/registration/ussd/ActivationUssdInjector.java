/*
 * One static helper stores a LanguageManager in the public languageManager field of an
 * ActivationUssdFragment, without any checks.
 */
package app.registration.ussd;

import ir.welvotra.android.registration.fragmengts.verification.ussd.ActivationUssdFragment;

import app.base.LanguageManager;

public abstract class ActivationUssdInjector {
    public static void injectAccountSource(ActivationUssdFragment instance, LanguageManager injected) {
        instance.languageManager = injected;
    }
}
