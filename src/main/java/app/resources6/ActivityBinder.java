/*
 * Declares one operation that takes a RegistrationActivity and returns nothing. Having a single
 * abstract method, it can be implemented by a lambda or method reference.
 */
package app.resources6;

import ir.welvotra.android.registration.RegistrationActivity;

public interface ActivityBinder {
    void bind(RegistrationActivity activity);
}
