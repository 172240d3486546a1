/*
 * Declares a coroutine-style call that provisions a card token from bytes and three optional
 * values, plus a static helper that nulls omitted arguments.
 */
package ir.welvotra.android.obmemex.data.remote;

import kotlin.coroutines.Continuation;

public interface ObmemexRemoteService {

    static Object provisionCardTokenWithDefaults(ObmemexRemoteService service, byte[] data, String primaryValue, String secondaryValue, Boolean flag, Continuation continuation, int mask, Object superCallMarker) {
        // Any non-null marker is rejected before the service is called.
        if (superCallMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: provisionCardToken-yxL6bBk");
        }
        // Each set mask bit nulls one argument: 2 primaryValue, 4 secondaryValue, 8 flag. For
        // example, mask 6 nulls both strings and keeps flag.
        if ((mask & 2) != 0) {
            primaryValue = null;
        }
        if ((mask & 4) != 0) {
            secondaryValue = null;
        }
        if ((mask & 8) != 0) {
            flag = null;
        }
        return service.provisionCardToken(data, primaryValue, secondaryValue, flag, continuation);
    }

    abstract Object provisionCardToken(byte[] data, String primaryValue, String secondaryValue, Boolean flag, Continuation continuation);

}
