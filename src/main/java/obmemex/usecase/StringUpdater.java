/*
 * Updates with one String via a Kotlin suspend-style, Continuation-taking call.
 */
package obmemex.usecase;

import kotlin.coroutines.Continuation;

public interface StringUpdater {
    Object update(String value, Continuation continuation);
}
