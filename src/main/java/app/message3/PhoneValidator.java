/*
 * Kotlin suspending check of one phone string, with the result returned or passed to the
 * Continuation.
 */
package app.message3;

import kotlin.coroutines.Continuation;

public interface PhoneValidator {
    Object validatePhone(String phone, Continuation $completion);
}
