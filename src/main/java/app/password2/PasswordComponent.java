/*
 * Injection contract that fills a PasswordActivity's dependencies through one inject call.
 */
package app.password2;

import ir.welvotra.android.password.presentation.PasswordActivity;

public interface PasswordComponent {

    void inject(PasswordActivity activity);
}
