/*
 * Implements Node's load and store by routing each through dispatch. Its cases either return the
 * token argument directly or wrap it in a one-element array and dispatch again, using the current
 * time as the third key. readFrom and writeTo resolve the inherited chain to a Dispatcher2 and
 * hand it, together with the Codec stream, to CodecSupport.dispatch. The no-argument constructor
 * supplies a fresh Dispatcher2 as the target. Each method adds constants to the shared state and
 * counter modulo 128.
 */
package app.codec2;

public abstract class Notifier extends Dispatcher3 implements Node<Notifier, Dispatcher2> {
    // Counters that drive the opaque branch checks.
    public static int state;
    public static int counter = 1;

    /**
     * State becomes counter plus 65; the initial counter of 1 gives 66, which is even, so the
     * first throw is skipped, and the token is returned unless state plus 19 comes out even.
     */
    public static Object fetchHandle(Object[] args) {
        Notifier self = (Notifier) args[0];
        Object[] handleArgs = {(JsonToken2) args[1]};
        int i = counter;
        int i2 = i & 0x41;
        int i3 = i ^ 0x41 | i2;
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        state = i4 % 128;
        int i5 = i4 % 2;
        long startTime = System.currentTimeMillis();
        if (i5 != 0) {
            JsonToken2 value = (JsonToken2) dispatch(handleArgs, 2078812834, -2078812834, (int) startTime);
            throw null;
        }
        JsonToken2 value = (JsonToken2) dispatch(handleArgs, 2078812834, -2078812834, (int) startTime);
        int i6 = state;
        int i7 = i6 & 0x13;
        int i8 = -(-(i6 | 0x13));
        int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
        counter = i9 % 128;
        if (i9 % 2 == 0) {
            throw null;
        }
        return value;
    }

    // Picks the branch from the three key arguments.
    public static Object dispatch(Object[] args, int i, int i2, int i3) {
        int i4 = ~i;
        int i5 = ~i3;
        int i6 = ~(~i2 | i3);
        // The case is this linear mix of the keys; any value other than 1, 2 or 3 takes the
        // default branch.
        int i7 = i * -574 + i2 * -574 + (~(i4 | i5) | i6) * 1150 + (~(i2 | i5) | i6) * -575
                + (~(i | i5) | ~(i4 | i3)) * 575;
        switch (i7) {
            case 1: {
                Notifier self = (Notifier) args[0];
                Object[] handleArgs = new Object[1];
                Object source = args[1];
                int i8 = state;
                int i9 = i8 & 0xb;
                // The masking steps reduce to setting counter to state plus 11.
                counter = (((i8 | 0xb) & ~i9) - ~(i9 << 1) - 1) % 128;
                handleArgs[0] = (JsonToken2) source;
                JsonToken2 value = (JsonToken2) dispatch(handleArgs, 2059239742, -2059239740, (int) System.currentTimeMillis());
                int i10 = counter;
                int i11 = i10 & 0x65;
                int i12 = (i10 ^ 0x65 | i11) << 1;
                int i13 = -((i10 | 0x65) & ~i11);
                state = ((i12 & i13) + (i13 | i12)) % 128;
                return value;
            }
            case 2: {
                JsonToken2 value = (JsonToken2) args[0];
                // State becomes counter plus 47, and counter then becomes that value plus 37.
                int i8 = (counter + 47) % 128;
                state = i8;
                counter = ((i8 ^ 0x26) + ((i8 & 0x26) << 1) - 1) % 128;
                return value;
            }
            case 3:
                return fetchHandle(args);
            default: {
                JsonToken2 value = (JsonToken2) args[0];
                int i8 = state + 110;
                // Counter becomes state plus 109, then state becomes that value plus 89, both
                // modulo 128.
                state = ((counter = (~i8 + (i8 << 1)) % 128) + 89) % 128;
                return value;
            }
        }
    }

    @Override
    public final JsonToken2 load(Object source) {
        // Passes this and the source, using the identity hash as the third key.
        return (JsonToken2) dispatch(new Object[]{this, source}, -357557367, 357557368, System.identityHashCode(this));
    }

    @Override
    public final Object store(JsonToken2 value) {
        return dispatch(new Object[]{this, value}, -1969834807, 1969834810, System.identityHashCode(this));
    }

    public Notifier() {
        super(new Dispatcher2());
    }

    public Notifier(Dispatcher2 target) {
        super(target);
    }

    @Override
    public void readFrom(Codec stream) {
        int i = state;
        counter = (((i | 0x6a) << 1) - (i ^ 0x6a) - 1) % 128;
        // Resolves through resolveAlt, while writeTo uses resolve; counter is first set to state
        // plus 105, and state afterwards to counter plus 57.
        CodecSupport.dispatch(new Object[]{(Dispatcher2) chain.resolveAlt(), stream}, 1320771331, -1320771319, (int) System.currentTimeMillis());
        state = (counter + 57) % 128;
    }

    @Override
    public void writeTo(Codec stream) {
        int i = counter;
        int i2 = i & 0x49;
        // State becomes counter plus 73; the initial counter of 1 yields 74, which is even, so the
        // non-throwing path runs and counter then becomes state plus 3.
        int i3 = i2 - ~-(-(i ^ 0x49 | i2)) - 1;
        state = i3 % 128;
        if (i3 % 2 != 0) {
            CodecSupport.dispatch(new Object[]{(Dispatcher2) chain.resolve(), stream}, 335218777, -335218766, (int) System.currentTimeMillis());
            throw null;
        }
        CodecSupport.dispatch(new Object[]{(Dispatcher2) chain.resolve(), stream}, 335218777, -335218766, (int) System.currentTimeMillis());
        int i4 = state;
        int i5 = (i4 | 3) << 1;
        int i6 = -(~i4 & 3 | i4 & ~3);
        counter = (((i5 | i6) << 1) - (i6 ^ i5)) % 128;
    }
}
