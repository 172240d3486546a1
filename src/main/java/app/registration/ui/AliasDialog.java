package app.registration.ui;

import ir.welvotra.android.registration.fragmengts.verification.sms.ActivationSmsFragment;

/**
 * Implemented by the DI component; fills the injected fields of the SMS activation fragment.
 */
public interface AliasDialog {
  void inject(ActivationSmsFragment activationSmsFragment);
}
