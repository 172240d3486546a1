/*
 * Notifier subclass whose resolve treats the incoming token as a Dispatcher2 and returns a new
 * ChainInterceptor built around it through create. Both methods also rewrite the static counters
 * lastState and nextState, each reduced modulo 128, so all instances and calls share one pair of
 * values.
 */
package app.chain;

import app.codec2.Dispatcher2;
import app.codec2.JsonToken2;
import app.codec2.Node;
import app.codec2.Notifier;

public final class ChainInterceptor extends Notifier{

    public ChainInterceptor() {}

    public ChainInterceptor(Dispatcher2 dispatcher) {
        super(dispatcher);
    }



    @Override
    public final Node resolve(JsonToken2 token) {
        int i = nextState;
        lastState = ((((i ^ 39) | (i & 39)) << 1) - ((~i & 39) | (i & -40))) % 128;
        // The cast throws ClassCastException when the token is not also a Dispatcher2.
        ChainInterceptor chainInterceptor = create((Dispatcher2) token);
        int i11 = lastState + 93;
        nextState = i11 % 128;
        if (i11 % 2 != 0) {
            return chainInterceptor;
        }
        throw null;
    }

    public final ChainInterceptor create(Dispatcher2 dispatcher) {
        ChainInterceptor chainInterceptor = new ChainInterceptor(dispatcher);
        int i = lastState;
        int i11 = i & 33;
        int i12 = -(-(i | 33));
        nextState = ((i11 ^ i12) + ((i12 & i11) << 1)) % 128;
        return chainInterceptor;
    }

    public static int lastState;
    public static int nextState = 1;
}
