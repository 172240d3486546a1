/*
 * Handles a String request in Kotlin suspend style, with an untyped result.
 */
package obmemex.usecase;

import kotlin.coroutines.Continuation;

public interface StringRequestHandler {
    Object handleRequest(String value, Continuation continuation);
}
