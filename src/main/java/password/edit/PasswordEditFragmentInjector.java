/*
 * Declares one method that takes the PasswordEditFragment to inject into.
 */
package password.edit;

import ir.welvotra.android.password.presentation.edit.PasswordEditFragment;

public interface PasswordEditFragmentInjector {

    void injectInto(PasswordEditFragment fragment);
}
