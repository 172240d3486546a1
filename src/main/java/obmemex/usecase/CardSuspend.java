/*
 * Kotlin suspend-style call that takes only a SecureCodec.Entry as its input.
 */
package obmemex.usecase;

import app.crypto.SecureCodec;

import kotlin.coroutines.Continuation;

public interface CardSuspend {
    Object suspendCard(SecureCodec.Entry entry, Continuation continuation);
}
