/*
 * Sends one String through a Continuation-taking call that returns Object.
 */
package obmemex.usecase;

import kotlin.coroutines.Continuation;

public interface StringSender {
    Object send(String value, Continuation continuation);
}
