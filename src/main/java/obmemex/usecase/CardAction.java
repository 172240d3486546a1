/*
 * Kotlin suspend-style call taking a SecureCodec.Entry and a String together.
 */
package obmemex.usecase;

import app.crypto.SecureCodec;

import kotlin.coroutines.Continuation;

public interface CardAction {
    Object applyCard(SecureCodec.Entry entry, String value, Continuation continuation);
}
