package passwordverify;

import ir.welvotra.android.password.presentation.edit.verify.PasswordVerifyFragment;

/**
 * Injector contract for the password verify fragment. The caller supplies the instance to fill.
 */
public interface PasswordVerifyFragmentInjector {

    void injectInto(PasswordVerifyFragment fragment);
}
