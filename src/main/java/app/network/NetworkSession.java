/*
 * Disposable session whose suspending connect yields a triple of an OkHttp response, a disposable
 * handle and an IOException, and which can be closed.
 */
package app.network;

import app.registration3.Disposable;

import kotlin.coroutines.Continuation;

public interface NetworkSession extends Disposable {
    Object awaitConnect(Continuation<? super kotlin.Triple<okhttp3.Response, Disposable, java.io.IOException>> continuation);

    void close();
}
