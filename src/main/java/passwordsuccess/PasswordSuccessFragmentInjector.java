package passwordsuccess;

import ir.welvotra.android.password.presentation.edit.success.PasswordSuccessFragment;

/**
 * Injector contract for the password success fragment. The caller supplies the instance to fill.
 */
public interface PasswordSuccessFragmentInjector {

    void injectInto(PasswordSuccessFragment fragment);
}
