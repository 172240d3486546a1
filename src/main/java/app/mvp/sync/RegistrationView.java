/*
 * View contract, extending Reporter, that shows a RegistrationInfo result, a message or an error,
 * and that is told when registration is done.
 */
package app.mvp.sync;

import com.cyvirel.app.mvp.wallet.register.RegistrationInfo;

import app.resources14.Reporter;

public interface RegistrationView extends Reporter {
    void showRegistrationInfo(RegistrationInfo result);

    void showRegistrationMessage(String message);

    void showRegistrationError(String error);

    void onRegistrationDone();
}
