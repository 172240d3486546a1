/*
 * Static helper that assigns a LanguageManager to the public languageManager field of an
 * ActivationCodeFragment.
 */
package app.activation;

import app.base.LanguageManager;

import ir.welvotra.android.registration.fragmengts.verification.code.ActivationCodeFragment;

public abstract class ActivationFieldInjector {

  public ActivationFieldInjector() {
    
  }

  /**
   * Writes only the languageManager field, so the fragment argument must be non-null.
   */
  public static void setPresenter(final ActivationCodeFragment activationCodeFragment, final LanguageManager languageManager) {
    activationCodeFragment.languageManager = languageManager;
  }
}
