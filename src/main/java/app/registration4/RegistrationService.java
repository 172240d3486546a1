/*
 * Declares the asynchronous calls of a registration flow on top of Disposable and StateHolder.
 * Each method takes a Kotlin Continuation as its last argument and returns an untyped Object, in
 * suspend-function shape, so callers must cast whatever result they get.
 */
package app.registration4;

import ir.welvotra.android.registration.data.entity.RegisterBody;
import ir.welvotra.android.registration.domain.model.NetworkType;

import kotlin.coroutines.Continuation;

import app.lifecycle2.StateHolder;

import app.registration3.Disposable;

public interface RegistrationService extends Disposable, StateHolder {
    Object checkEmail(String value, Continuation continuation);

    Object fetchStep(int step, Continuation continuation);

    Object registerWithNetwork(String first, NetworkType networkType, String second, String third, String fourth, Continuation continuation);

    Object requestCode(String first, String second, String third, String fourth, Continuation continuation);

    Object submitDetails(String first, String second, String third, Continuation continuation);

    Object submitRegistration(String value, RegisterBody registerBody, Continuation continuation);

    /**
     * value is a boxed Long rather than a long, so a Java caller can pass null here.
     */
    Object verifyCode(String first, String second, String third, String fourth, Long value, Continuation continuation);
}
