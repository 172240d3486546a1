/*
 * Declares sendRequest, a suspend-style call that takes two strings and a Continuation and returns
 * Object.
 */
package remote;

import kotlin.coroutines.Continuation;

public interface RemoteCall {

    Object sendRequest(String x, String y, Continuation continuation);

}
