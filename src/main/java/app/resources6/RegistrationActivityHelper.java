/*
 * Assigns the given RegistrationViewModel2 to the activity's repository field. A null activity
 * throws NullPointerException, and a null model is stored as is. The field must stay public for
 * this cross-package write to compile.
 */
package app.resources6;

import ir.welvotra.android.registration.RegistrationActivity;

import app.registration4.RegistrationViewModel2;

public abstract class RegistrationActivityHelper {

    public static void attachHandler(RegistrationActivity activity, RegistrationViewModel2 registrationViewModel) {
        activity.repository = registrationViewModel;
    }
}
