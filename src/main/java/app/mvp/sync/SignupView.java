/*
 * View contract, extending Reporter, for a signup screen: it shows a SignuUpInfo result, hides or
 * shows the form, sets the phone hint, reports messages and errors, toggles submit, signals
 * success and resets.
 */
package app.mvp.sync;

import com.cyvirel.app.mvp.micropayment.SignuUpInfo;

import app.resources14.Reporter;

public interface SignupView extends Reporter {
    void showSignupInfo(SignuUpInfo result);

    void hideSignupForm();

    void showSignupForm();

    void setPhoneHint(String phoneNumber);

    void showSignupMessage(String message);

    void showSignupError(String error);

    void setSubmitEnabled(boolean enabled);

    void onSignupSuccess();

    void resetSignup();
}
