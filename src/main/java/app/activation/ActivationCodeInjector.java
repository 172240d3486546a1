/*
 * Contract for injecting dependencies into an ActivationCodeFragment instance.
 */
package app.activation;

import ir.welvotra.android.registration.fragmengts.verification.code.ActivationCodeFragment;

public interface ActivationCodeInjector {
  void inject(ActivationCodeFragment activationCodeFragment);
}
