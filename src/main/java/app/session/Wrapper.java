/*
 * Wraps a Dispatcher2 as a node with two value slots, keyed -270556199 and -232641414. getText and
 * setText reach only the -232641414 slot, through Dispatcher2.call. readFrom decodes each value
 * with Dispatcher3.call and stores it under the key for its field number, 1 for -270556199 and 2
 * for -232641414. writeTo walks the dispatcher's entries and writes the matching field number
 * followed by the value, encoded through Dispatcher3.call. Equality, hashing and toString follow
 * the wrapped dispatcher, and each method advances the shared static counters stepA and stepB.
 */
package app.session;

import app.codec2.Codec;
import app.codec2.Cursor2;
import app.codec2.Dispatcher2;
import app.codec2.Dispatcher3;
import app.codec2.JsonToken2;
import app.codec2.Node;
import app.codec2.Transport;

import java.util.Objects;

public final class Wrapper implements Transport, Node {
    // Mixing counters, updated on every call.
    public static int stepA;
    /**
     * Both counters are static, so all instances share them. Every update reduces with % 128.
     */
    public static int stepB = 1;
    public final Dispatcher2 wrapped;

    public Wrapper(Dispatcher2 wrapped) {
        // A null dispatcher fails here with NullPointerException, so later methods use wrapped
        // without a check.
        Objects.requireNonNull(wrapped);
        this.wrapped = wrapped;
    }

    public final Wrapper wrap(Dispatcher2 wrapped) {
        Wrapper result = new Wrapper(wrapped);
        int seed = stepA;
        // (seed & 0x59) + (seed | 0x59) equals seed + 89. For example, stepA 0 gives stepB 89,
        // which is odd, so the new Wrapper is returned.
        int mixed = (seed & 0x59) + (seed | 0x59);
        stepB = mixed % 128;
        if (mixed % 2 == 0) {
            throw null;
        }
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        // stepB becomes (stepA + 25) % 128, and the parity of the unreduced sum picks the path.
        int sum = stepA + 25;
        int seed = sum % 128;
        stepB = seed;
        if (sum % 2 == 0) {
            throw null;
        }
        if (this == o) {
            // stepA becomes (stepB + 95) % 128 on the identity path.
            seed += 95;
            stepA = seed % 128;
            return true;
        }
        if (o != null) {
            int mask = seed & 0x6b;
            stepA = (mask + (seed ^ 0x6b | mask)) % 128;
            Class<?> type = o.getClass();
            // Only an object whose runtime class is exactly Wrapper compares by its wrapped
            // dispatcher. Anything else returns false.
            if (Wrapper.class == type) {
                boolean equal = wrapped.equals(((Wrapper) o).wrapped);
                int current = stepB;
                int low = current & 5;
                int high = current ^ 5 | low;
                stepA = ((low & high) + (high | low)) % 128;
                return equal;
            }
        }
        int current = stepB;
        int mixed = (current ^ 0x5a) + ((current & 0x5a) << 1);
        // mixed equals current + 90, and ~mixed + 2 * mixed equals mixed - 1, so stepA becomes
        // (stepB + 89) % 128.
        stepA = (~mixed + (mixed << 1)) % 128;
        return false;
    }

    public final String getText() {
        // The same key, -232641414, is both the boxed argument and the selector passed to
        // Dispatcher2.call. setText uses it too.
        Integer tag = -232641414;
        int seed = stepA;
        int low = seed & 0x41;
        int high = -(-(seed ^ 0x41 | low));
        int mixed = (low & high) + (high | low);
        stepB = mixed % 128;
        String text;
        if (mixed % 2 == 0) {
            text = (String) Dispatcher2.call(new Object[]{wrapped, tag}, -294506830, 294506862, -232641414);
            int trap = 55 / 0;
        } else {
            // The result is cast to String, which throws ClassCastException if the slot holds
            // another type.
            text = (String) Dispatcher2.call(new Object[]{wrapped, tag}, -294506830, 294506862, -232641414);
        }
        // stepB becomes (stepA + 121) % 128.
        int next = stepA + 121;
        stepB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return text;
    }

    public final Dispatcher2 getWrapped() {
        int seed = stepA;
        // ((seed | 0x75) << 1) - (seed ^ 0x75) equals seed + 117. stepA then becomes (stepB + 83)
        // % 128.
        int current = stepB = (((seed | 0x75) << 1) - (seed ^ 0x75)) % 128;
        Dispatcher2 result = this.wrapped;
        int next = current + 83;
        stepA = next % 128;
        if (next % 2 != 0) {
            int trap = 4 / 0;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        int seed = stepA;
        // -2 - ~x equals x - 1, so stepB becomes (stepA + 51) % 128.
        int mixed = -2 - ~((seed & 0x34) + (seed | 0x34));
        stepB = mixed % 128;
        if (mixed % 2 == 0) {
            wrapped.hashCode();
            throw null;
        }
        // The hash delegates to the wrapped dispatcher, which matches equals.
        int hash = wrapped.hashCode();
        stepB = (stepA + 39) % 128;
        return hash;
    }

    @Override
    public final Node resolve(JsonToken2 token) {
        int seed = stepB;
        int xor = seed ^ 0x2f;
        int carry = (seed & 0x2f) << 1;
        // mixed equals stepB + 47. The token must be a Dispatcher2, or the cast throws
        // ClassCastException.
        int mixed = (xor & carry) + (carry | xor);
        stepA = mixed % 128;
        int parity = mixed % 2;
        Dispatcher2 dispatcher = (Dispatcher2) token;
        if (parity != 0) {
            wrap(dispatcher);
            throw null;
        }
        return wrap(dispatcher);
    }

    public final void setText(CharSequence text) {
        Integer tag = -232641414;
        int seed = stepA;
        int low = seed & 0x55;
        int high = -(-(seed ^ 0x55 | low));
        // mixed equals seed + 0x55, so stepB becomes (stepA + 85) % 128.
        int mixed = (low & high) + (high | low);
        stepB = mixed % 128;
        if (mixed % 2 == 0) {
            JsonToken2 previous = (JsonToken2) Dispatcher2.call(new Object[]{wrapped, tag, text}, -1925167351, 1925167393,
                    -232641414);
            int trap = 7 / 0;
            return;
        }
        // The CharSequence is stored under key -232641414, and the returned previous value is not
        // used.
        JsonToken2 previous = (JsonToken2) Dispatcher2.call(new Object[]{wrapped, tag, text}, -1925167351, 1925167393,
                -232641414);
    }

    @Override
    public final String toString() {
        int seed = stepB;
        int doubled = (seed ^ 0x25 | seed & 0x25) << 1;
        int negated = -(~seed & 0x25 | seed & ~0x25);
        // doubled + negated equals seed + 0x25, so stepA becomes (stepB + 37) % 128.
        int mixed = (doubled & negated) + (negated | doubled);
        stepA = mixed % 128;
        int parity = mixed % 2;
        Dispatcher2 target = this.wrapped;
        if (parity != 0) {
            target.toString();
            throw null;
        }
        return target.toString();
    }

    @Override
    public final JsonToken2 handle() {
        int seed = stepA;
        int low = seed & 0x67;
        // The expression equals seed + 0x67, so stepB becomes (stepA + 103) % 128.
        int mixed = ((seed ^ 0x67 | low) << 1) - ((seed | 0x67) & ~low);
        stepB = mixed % 128;
        if (mixed % 2 == 0) {
            getWrapped();
            throw null;
        }
        Dispatcher2 result = getWrapped();
        int current = stepA;
        int mask = current & 0x79;
        int xor = (current | 0x79) & ~mask;
        int carry = -(-(mask << 1));
        stepB = ((xor & carry) + (xor | carry)) % 128;
        return result;
    }

    @Override
    public final void readFrom(Codec codec) {
        int seed = stepB;
        // The xor term plus twice the and term equals seed + 7, so stepA becomes (stepB + 7) %
        // 128.
        stepA = ((seed & ~7 | ~seed & 7) - ~((seed & 7) << 1) - 1) % 128;
        int count = ((Integer) Codec.call(new Object[]{codec}, 815120687, -815120665, System.identityHashCode(codec)))
                .intValue();
        stepB = (stepA + 81) % 128;
        int i = 0;
        while (true) {
            // A count of zero or more bounds the loop at count fields. A negative count makes each
            // round ask the codec, through a Boolean call, whether to stop.
            if (count >= 0) {
                int current = stepB;
                int doubled = (current | 0x47) << 1;
                int negated = -(~current & 0x47 | current & ~0x47);
                // doubled + negated equals current + 0x47, so stepA becomes (stepB + 71) % 128.
                int mixed = ((doubled | negated) << 1) - (negated ^ doubled);
                int next = mixed % 128;
                stepA = next;
                if (mixed % 2 != 0) {
                    int trap = 29 / 0;
                    if (i >= count) {
                        break;
                    }
                } else if (i >= count) {
                    break;
                }
                int low = next & 0x31;
                int high = next | 0x31;
                stepB = (((low | high) << 1) - (high ^ low)) % 128;
            } else if ((Boolean) Codec.call(new Object[]{codec}, -1014706746, 1014706759, System.identityHashCode(codec))) {
                break;
            }
            int field = (int) ((Long) Codec.call(new Object[]{codec}, 1223668793, -1223668793, System.identityHashCode(codec)))
                    .longValue();
            // Field 1 goes to key -270556199 and field 2 to key -232641414, matching writeTo. For
            // other numbers nothing more is read.
            if (field != 1) {
                if (field == 2) {
                    Object[] args = new Object[3];
                    args[0] = wrapped;
                    // The value is decoded from the codec before the key is placed in args.
                    // Dispatcher2.call then stores it under that key.
                    JsonToken2 value = (JsonToken2) Dispatcher3.call(new Object[]{codec}, -241019805, 241019823,
                            (int) System.currentTimeMillis());
                    args[1] = -232641414;
                    args[2] = value;
                    JsonToken2 previous = (JsonToken2) Dispatcher2.call(args, 2116549048, -2116549025, -232641414);
                    int current = stepA;
                    stepB = ((current ^ 4) + ((current & 4) << 1) - 1) % 128;
                }
            } else {
                Object[] args = new Object[3];
                args[0] = wrapped;
                JsonToken2 value = (JsonToken2) Dispatcher3.call(new Object[]{codec}, -241019805, 241019823,
                        (int) System.currentTimeMillis());
                args[1] = -270556199;
                args[2] = value;
                JsonToken2 previous = (JsonToken2) Dispatcher2.call(args, 2116549048, -2116549025, -270556199);
                int current = stepB;
                int low = current & 0x6b;
                stepA = (((current ^ 0x6b | low) << 1) - ((current | 0x6b) & ~low)) % 128;
            }
            i++;
            int current = stepB;
            int low = current & 0x53;
            // low - ~x - 1 equals low + x, so stepA becomes (stepB + 0x53) % 128.
            stepA = (low - ~-(-(current ^ 0x53 | low)) - 1) % 128;
        }
        int current = stepB;
        int low = current & 7;
        int high = -(-(current ^ 7 | low));
        int mixed = (low ^ high) + ((high & low) << 1);
        stepA = mixed % 128;
        if (mixed % 2 != 0) {
            int trap = 38 / 0;
        }
    }

    @Override
    public final void writeTo(Codec codec) {
        int i = 0;
        Integer zero = 0;
        // stepB becomes (stepA + 115) % 128 before the size is read.
        stepB = (stepA + 115) % 128;
        Object[] sizeArgs = new Object[1];
        // The assignment inside identityHashCode fills sizeArgs[0] with wrapped before
        // Dispatcher2.call reads the array.
        int size = ((Integer) Dispatcher2.call(sizeArgs, 206574900, -206574866,
                System.identityHashCode(sizeArgs[0] = wrapped))).intValue();
        // An empty dispatcher produces one call with the codec and a boxed zero. Both branches
        // make the same call, and no opening or closing call follows.
        if (size == 0) {
            int next = stepB + 81;
            stepA = next % 128;
            if (next % 2 != 0) {
                Codec.call(new Object[]{codec, zero}, 2027605755, -2027605748, 0);
                return;
            }
            Codec.call(new Object[]{codec, zero}, 2027605755, -2027605748, 0);
            return;
        }
        // This call comes before any entry and pairs with the call after the loop.
        Codec.call(new Object[]{codec}, 1208310311, -1208310305, System.identityHashCode(codec));
        int seed = stepB;
        int low = seed & 0x17;
        int high = seed | 0x17;
        stepA = (((low | high) << 1) - (high ^ low)) % 128;
        while (i < size) {
            int current = stepA;
            stepB = ((current & ~0x4d | ~current & 0x4d) - ~((current & 0x4d) << 1) - 1) % 128;
            Cursor2 cursor = (Cursor2) Dispatcher2.call(new Object[]{wrapped, i}, -476052109, 476052115, i);
            int kind = cursor.kind();
            // Kind -270556199 is written as field 1 and kind -232641414 as field 2. Other kinds
            // write nothing.
            if (kind != -270556199) {
                if (kind == -232641414) {
                    Codec.call(new Object[]{codec, 2L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    // The field number is written before the value. The value comes from the
                    // cursor and is encoded with no null check.
                    Dispatcher3.call(new Object[]{(JsonToken2) Cursor2.call(new Object[]{cursor}, 307689326, -307689326,
                            System.identityHashCode(cursor)), codec}, 1204756384, -1204756363,
                            (int) System.currentTimeMillis());
                    int last = stepB;
                    stepA = (((last | 0x1d) << 1) - (last ^ 0x1d)) % 128;
                }
            } else {
                Codec.call(new Object[]{codec, 1L}, -1172939656, 1172939670, System.identityHashCode(codec));
                Dispatcher3.call(new Object[]{(JsonToken2) Cursor2.call(new Object[]{cursor}, 307689326, -307689326,
                        System.identityHashCode(cursor)), codec}, 1204756384, -1204756363,
                        (int) System.currentTimeMillis());
                stepB = (-2 - ~(stepA + 44)) % 128;
            }
            i++;
            int last = stepA;
            // (last & 0x27) - ~(last | 0x27) - 1 equals last + 0x27.
            stepB = ((last & 0x27) - ~(last | 0x27) - 1) % 128;
        }
        // This closing call pairs with the opening call made before the loop.
        Codec.call(new Object[]{codec}, -1564088360, 1564088362, System.identityHashCode(codec));
        int current = stepB;
        int mask = current & 0x2d;
        int mixed = ((current ^ 0x2d | mask) << 1) - ~-((current | 0x2d) & ~mask) - 1;
        stepA = mixed % 128;
        if (mixed % 2 != 0) {
            throw null;
        }
    }
}
