/*
 * Builds and resolves chain nodes around a Dispatcher2, a NodeList or a JSON token. The static
 * dispatch computes a case number from its three integer keys, then constructs a Handler2 or
 * PaymentStep bound to a target and index, or a LeafChain around its first argument. Each builder
 * also adds a constant to the shared state or counter modulo 128, and some paths throw when that
 * sum has a given parity. LeafChain returns its stored token from both resolve methods through its
 * own key-driven dispatch.
 */
package app.codec2;

import java.util.Objects;

public abstract class Chain {
    // Counters that drive the opaque branch checks.
    public static int state;
    public static int counter = 1;

    /**
     * Sets state to counter plus 5 modulo 128; the starting counter of 1 gives 6, which is even,
     * so the chain is returned, while an odd sum throws a NullPointerException.
     */
    private static Object buildLeaf(Object[] args) {
        NodeList list = (NodeList) args[0];
        LeafChain chain = new LeafChain(list);
        int i = counter;
        int i2 = ((i ^ 5 | i & 5) << 1) - ~-(~i & 5 | i & ~5) - 1;
        state = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return chain;
    }

    /**
     * Sets counter to state plus 113 modulo 128; from the default state of 0 that is 113, which is
     * odd, so the handler is returned, while an even sum throws.
     */
    private static Object buildSlot(Object[] args) {
        Dispatcher2 target = (Dispatcher2) args[0];
        int index = ((Number) args[1]).intValue();
        Handler2 handler = new Handler2(target, index);
        int i = state;
        int i2 = ((i | 0x72) << 1) - (i ^ 0x72) - 1;
        counter = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return handler;
    }

    // Picks the branch from the three key arguments.
    public static Object dispatch(Object[] args, int i, int i2, int i3) {
        int i4 = ~i;
        int i5 = ~(i4 | i3) | ~(~i2 | i4);
        // The case is the value of this combined key expression; any value other than 1, 2 or 3
        // falls through to buildLeaf.
        switch (i * -495 + i2 * -495 + i5 * 992 + (~(i | ~i3 | i2) | i5) * -496 + (i2 | i3) * 496) {
            case 1:
                return buildSlot(args);
            case 2: {
                Dispatcher2 target = (Dispatcher2) args[0];
                LeafChain chain = new LeafChain(target);
                // These XOR, OR and negation steps reduce to setting counter to state plus 43
                // modulo 128.
                int i6 = state;
                int i7 = i6 ^ 0x2b;
                int i8 = (i6 & 0x2b | i7) << 1;
                int i9 = -i7;
                counter = (((i8 | i9) << 1) - (i8 ^ i9)) % 128;
                return chain;
            }
            case 3: {
                Dispatcher2 target = (Dispatcher2) args[0];
                int index = ((Number) args[1]).intValue();
                PaymentStep step = new PaymentStep(target, index);
                // Doubled OR minus XOR gives state plus 58, and the complement step subtracts one,
                // so counter becomes state plus 57.
                int i6 = state;
                counter = (-2 - ~(((i6 | 0x3a) << 1) - (i6 ^ 0x3a))) % 128;
                return step;
            }
            default:
                return buildLeaf(args);
        }
    }

    public abstract JsonToken2 resolve();

    public abstract JsonToken2 resolveAlt();

    public Chain() {
    }

    public Chain(byte b) {
        this();
    }

    public abstract static class SlotChain extends Chain {
        public final int index;
        public final Dispatcher2 target;

        public SlotChain(Dispatcher2 target, int index) {
            super((byte) 0);
            Objects.requireNonNull(target);
            this.target = target;
            this.index = index;
        }
    }

    /**
     * Holds one non-null token and shadows Chain's state and counter with its own static pair,
     * which its leaf methods update.
     */
    public static final class LeafChain extends Chain {
        public static int state;
        public static int counter = 1;
        public JsonToken2 value;

        public LeafChain(JsonToken2 value) {
            super((byte) 0);
            Objects.requireNonNull(value);
            this.value = value;
        }

        // Picks the branch from the three key arguments.
        public static Object dispatchLeaf(Object[] args, int i, int i2, int i3) {
            int i4 = ~i;
            int i5 = ~i2;
            int i6 = ~(i4 | i5);
            switch (i * -575 + i2 * -575 + (~(i5 | i3) | i6) * 576 + (~(i | (~i3 | i5)) | ~(i2 | i4)) * 576 + i6 * 576) {
                case 1:
                    return leafValue(args);
                default:
                    return leafValueAlt(args);
            }
        }

        /**
         * Sets counter to state plus 5 and throws if that is even, then sets it to state plus 71
         * and divides by zero if that is even; from a state of 0 both sums are odd, so the value
         * is returned.
         */
        private static Object leafValue(Object[] args) {
            LeafChain chain = (LeafChain) args[0];
            int i = state;
            int i2 = i & 5;
            int i3 = ((i ^ 5 | i2) << 1) - (~i2 & (i | 5));
            counter = i3 % 128;
            int i4 = i3 % 2;
            JsonToken2 value = chain.value;
            if (i4 == 0) {
                throw null;
            }
            int i5 = (i & ~0x47 | ~i & 0x47) - ~((i & 0x47) << 1) - 1;
            counter = i5 % 128;
            if (i5 % 2 == 0) {
                int i6 = 75 / 0;
            }
            return value;
        }

        /**
         * Sets state to counter plus 113 and divides by zero when that is odd; the initial counter
         * of 1 yields 114, which is even, so the value is returned.
         */
        private static Object leafValueAlt(Object[] args) {
            LeafChain chain = (LeafChain) args[0];
            int i = counter;
            int i2 = (i & 0x71) + (i | 0x71);
            state = i2 % 128;
            int i3 = i2 % 2;
            JsonToken2 value = chain.value;
            if (i3 != 0) {
                int i4 = 46 / 0;
            }
            return value;
        }

        @Override
        public final JsonToken2 resolve() {
            // Both resolve methods pass this instance and use its identity hash as the third key;
            // only their first two keys differ, and those determine the branch.
            return (JsonToken2) dispatchLeaf(new Object[]{this}, -336218937, 336218937, System.identityHashCode(this));
        }

        @Override
        public final JsonToken2 resolveAlt() {
            return (JsonToken2) dispatchLeaf(new Object[]{this}, -626623666, 626623667, System.identityHashCode(this));
        }
    }
}
