/*
 * Wraps a Dispatcher2 as a node with two child slots, each named by a fixed int key. Key
 * 1120944743 holds a Link and key 2074390905 holds a Session2. openFirst and openSecond read a
 * slot's child from the wrapped dispatcher, and setFirst and setSecond store one back through
 * Dispatcher2.call. readFrom and writeTo move both slots to and from a Codec, using field number 1
 * for the Session2 slot and 2 for the Link slot in both directions. Equality and hashing follow
 * the wrapped dispatcher, and most methods also advance the static counters stepA and stepB and
 * branch on their parity.
 */
package app.session;

import app.codec2.Codec;
import app.codec2.Cursor2;
import app.codec2.Dispatcher2;
import app.codec2.JsonToken2;
import app.codec2.Node;
import app.codec2.Transport;

import java.util.Objects;

/**
 * Each instance holds only the final wrapped reference. setFirst and setSecond change what the
 * dispatcher holds, not this field.
 */
public final class Dual implements Transport, Node {
    // Mixing counters, updated on every call.
    public static int stepA;
    /**
     * Both counters are static, so every instance and thread shares them. stepA starts at 0 and
     * stepB at 1, and updates reduce with % 128.
     */
    public static int stepB = 1;
    /**
     * Every read, write and comparison goes through this dispatcher.
     */
    public final Dispatcher2 wrapped;

    public Dual(Dispatcher2 wrapped) {
        // A null dispatcher fails here with NullPointerException, so no later method needs a null
        // check on wrapped.
        Objects.requireNonNull(wrapped);
        this.wrapped = wrapped;
    }

    public final Dual wrap(Dispatcher2 wrapped) {
        // The new Dual wraps the argument, not this instance's dispatcher.
        Dual result = new Dual(wrapped);
        int seed = stepA;
        int low = seed & 0x75;
        int high = -(-(seed | 0x75));
        // (low ^ high) + ((low & high) << 1) equals low + high, and (seed & 0x75) + (seed | 0x75)
        // equals seed + 0x75, so stepB becomes (stepA + 117) % 128. For example, stepA 0 gives
        // 117.
        stepB = ((low ^ high) + ((high & low) << 1)) % 128;
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        int seed = stepB;
        // The xor-plus-carry form equals seed + 0x16 - 1, so stepA becomes (stepB + 21) % 128.
        stepA = ((seed ^ 0x16) + ((seed & 0x16) << 1) - 1) % 128;
        if (this == o) {
            int next = ((seed ^ 0x6b) + ((seed & 0x6b) << 1)) % 128;
            stepA = next;
            int mask = next & 0x23;
            int mixed = mask + (next ^ 0x23 | mask);
            stepB = mixed % 128;
            if (mixed % 2 == 0) {
                throw null;
            }
            return true;
        }
        if (o != null) {
            int low = seed & 0x5f;
            int high = -(-(seed ^ 0x5f | low));
            stepA = ((low & high) + (high | low)) % 128;
            Class<?> type = o.getClass();
            // Only an object whose runtime class is exactly Dual compares by its wrapped
            // dispatcher. Any other type, and null, falls through to return false.
            if (Dual.class == type) {
                boolean equal = wrapped.equals(((Dual) o).wrapped);
                int current = stepA;
                int mask = current & 0x55;
                int xor = (current | 0x55) & ~mask;
                int carry = mask << 1;
                int mixed = (xor & carry) + (xor | carry);
                stepB = mixed % 128;
                if (mixed % 2 == 0) {
                    throw null;
                }
                return equal;
            }
        }
        int current = stepA;
        // The xor term plus twice the and term equals current + 0x49, so stepB becomes (stepA +
        // 73) % 128. For example, stepA 10 gives 83, which is odd, so false is returned.
        int mixed = (current & ~0x49 | ~current & 0x49) + ((current & 0x49) << 1);
        stepB = mixed % 128;
        if (mixed % 2 == 0) {
            int trap = 82 / 0;
        }
        return false;
    }

    public final Link openFirst() {
        // Each call fetches the child under key 1120944743 and wraps it in a fresh Link. setFirst
        // and writeTo use the same key.
        Dispatcher2 child = wrapped.child(1120944743);
        Link link = new Link(child);
        stepA = (stepB + 33) % 128;
        return link;
    }

    public final Session2 openSecond() {
        // The same pattern for key 2074390905, which setSecond and writeTo also use.
        Dispatcher2 child = wrapped.child(2074390905);
        Session2 session = new Session2(child);
        int seed = stepB;
        int low = seed & 0x2b;
        int high = seed ^ 0x2b | low;
        // mixed equals seed + 0x2b, so stepA becomes (stepB + 43) % 128.
        int mixed = (low ^ high) + ((high & low) << 1);
        stepA = mixed % 128;
        if (mixed % 2 != 0) {
            throw null;
        }
        return session;
    }

    @Override
    public final int hashCode() {
        int seed = stepA;
        int xor = seed ^ 0x35;
        int carry = -(-((seed & 0x35) << 1));
        stepB = ((xor & carry) + (carry | xor)) % 128;
        // The hash is the wrapped dispatcher's hash, which matches equals comparing wrapped
        // dispatchers.
        int hash = wrapped.hashCode();
        int current = stepA;
        // -2 - ~x equals x - 1, so stepB becomes (stepA + 109) % 128.
        int mixed = -2 - ~((current & 0x6e) + (current | 0x6e));
        stepB = mixed % 128;
        if (mixed % 2 == 0) {
            int trap = 52 / 0;
        }
        return hash;
    }

    @Override
    public final Node resolve(JsonToken2 token) {
        int seed = stepA;
        int mixed = (seed & 0x15) + (seed | 0x15);
        stepB = mixed % 128;
        int parity = mixed % 2;
        // The cast throws ClassCastException for a token that is not a Dispatcher2. wrap builds
        // the result from the token, not from this node.
        Dual result = wrap((Dispatcher2) token);
        if (parity == 0) {
            int trap = 61 / 0;
        }
        return result;
    }

    public final Dispatcher2 getWrapped() {
        int seed = stepB;
        Dispatcher2 result = this.wrapped;
        int sum = (seed & 0x5a) + (seed | 0x5a);
        // ~sum + 2 * sum equals sum - 1, and sum equals seed + 0x5a, so stepA becomes (stepB + 89)
        // % 128. For example, stepB 1 gives 90, which is even, so the dispatcher is returned.
        int mixed = ~sum + (sum << 1);
        stepA = mixed % 128;
        if (mixed % 2 != 0) {
            int trap = 86 / 0;
        }
        return result;
    }

    public final void setFirst(Link link) {
        int next = (stepB + 31) % 128;
        stepA = next;
        Dispatcher2 target = this.wrapped;
        Dispatcher2 value;
        // A null link passes null as the stored value for key 1120944743.
        if (link == null) {
            int mask = next & 0x3f;
            int mixed = mask + (next ^ 0x3f | mask);
            int reduced = mixed % 128;
            stepB = reduced;
            int parity = mixed % 2;
            value = null;
            if (parity == 0) {
                throw null;
            }
            reduced += 39;
            stepA = reduced % 128;
        } else {
            // The link's context dispatcher is stored, not the Link object itself.
            value = link.getContext();
            int current = stepB;
            int xor = current ^ 0x61;
            int doubled = (current & 0x61 | xor) << 1;
            int negated = -xor;
            stepA = ((doubled & negated) + (doubled | negated)) % 128;
        }
        // The key appears both in the argument array and as the last selector argument. The
        // returned previous value is not used.
        JsonToken2 previous = (JsonToken2) Dispatcher2.call(new Object[]{target, 1120944743, value}, 2116549048,
                -2116549025, 1120944743);
        int current = stepA;
        int doubled = (current ^ 0x7d | current & 0x7d) << 1;
        int negated = -(~current & 0x7d | current & ~0x7d);
        stepB = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
    }

    public final void setSecond(Session2 session) {
        int seed = stepB;
        int low = seed & 0x15;
        stepA = (((seed ^ 0x15 | low) << 1) - (~low & (seed | 0x15))) % 128;
        Dispatcher2 target = this.wrapped;
        Dispatcher2 value;
        if (session == null) {
            int mask = seed & 0x5d;
            int next = (mask - ~(seed ^ 0x5d | mask) - 1) % 128;
            stepA = next;
            stepB = ((next & 0x47) + (next | 0x47)) % 128;
            value = null;
        } else {
            // The session's delegate dispatcher is stored, not the Session2 object itself.
            value = session.getDelegate();
            int current = stepB;
            stepA = (((current | 0x7e) << 1) - (current ^ 0x7e) - 1) % 128;
        }
        JsonToken2 previous = (JsonToken2) Dispatcher2.call(new Object[]{target, 2074390905, value}, 2116549048,
                -2116549025, 2074390905);
        int current = stepB;
        stepA = ((current ^ 0xa) + ((current & 0xa) << 1) - 1) % 128;
    }

    @Override
    public final String toString() {
        int seed = stepA;
        int mask = seed & 0x7d;
        int mixed = mask + (seed ^ 0x7d | mask);
        stepB = mixed % 128;
        int parity = mixed % 2;
        Dispatcher2 target = this.wrapped;
        if (parity == 0) {
            target.toString();
            throw null;
        }
        // The text comes from the wrapped dispatcher's toString.
        return target.toString();
    }

    @Override
    public final JsonToken2 handle() {
        // -2 - ~(x) equals x - 1, so stepB becomes (stepA + 45) % 128.
        int mixed = -2 - ~(stepA + 46);
        stepB = mixed % 128;
        if (mixed % 2 == 0) {
            getWrapped();
            throw null;
        }
        // The wrapped dispatcher itself is returned as this node's token.
        Dispatcher2 result = getWrapped();
        int current = stepA;
        int low = current & 0x2d;
        int high = current | 0x2d;
        stepB = ((low & high) + (high | low)) % 128;
        return result;
    }

    @Override
    public final void readFrom(Codec codec) {
        int seed = stepB;
        int mixed = (seed ^ 0x16) + ((seed & 0x16) << 1) - 1;
        stepA = mixed % 128;
        // Both arms of the conditional make the same call. The Integer it returns decides how many
        // fields the loop reads.
        int count = ((Integer) (mixed % 2 != 0
                ? Codec.call(new Object[]{codec}, 815120687, -815120665, System.identityHashCode(codec))
                : Codec.call(new Object[]{codec}, 815120687, -815120665, System.identityHashCode(codec)))).intValue();
        int i = 0;
        while (true) {
            // A count of zero or more bounds the loop at count fields. A negative count makes each
            // round ask the codec, through a Boolean call, whether to stop.
            if (count >= 0) {
                int current = stepB;
                stepA = (current + 9) % 128;
                if (i >= count) {
                    break;
                }
                stepA = (((current | 0x45) << 1) - (~current & 0x45 | current & ~0x45)) % 128;
            } else if ((Boolean) Codec.call(new Object[]{codec}, -1014706746, 1014706759, System.identityHashCode(codec))) {
                break;
            }
            // The field number arrives as a Long and is narrowed to int.
            int field = (int) ((Long) Codec.call(new Object[]{codec}, 1223668793, -1223668793, System.identityHashCode(codec)))
                    .longValue();
            // Field 1 fills the Session2 slot and field 2 fills the Link slot, matching writeTo.
            // For any other number nothing more is read, and the loop moves on.
            if (field != 1) {
                if (field == 2) {
                    // Decoding goes into a Link built around the child currently under key
                    // 1120944743. setFirst is not called.
                    openFirst().readFrom(codec);
                    int current = stepA;
                    stepB = (-2 - ~((current ^ 0x58) + ((current & 0x58) << 1))) % 128;
                }
            } else {
                openSecond().readFrom(codec);
                stepA = (stepB + 9) % 128;
            }
            i++;
            int current = stepA;
            int mask = current & 0x31;
            stepB = (((current | 0x31) & ~mask) + (mask << 1)) % 128;
        }
        int current = stepB;
        int end = (current & 0x1b) + (current | 0x1b);
        stepA = end % 128;
        if (end % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void writeTo(Codec codec) {
        int i = 0;
        Integer zero = 0;
        int seed = stepB;
        int low = seed & 0x15;
        int high = -(-(seed ^ 0x15 | low));
        stepA = ((low ^ high) + ((high & low) << 1)) % 128;
        Object[] sizeArgs = new Object[1];
        // Java evaluates the last argument before the call, so the assignment inside
        // identityHashCode fills sizeArgs[0] with wrapped before Dispatcher2.call reads the array.
        int size = ((Integer) Dispatcher2.call(sizeArgs, 206574900, -206574866,
                System.identityHashCode(sizeArgs[0] = wrapped))).intValue();
        // An empty dispatcher produces a single call with the codec and a boxed zero. No opening
        // or closing call is made.
        if (size == 0) {
            int current = stepA;
            int mask = current & 0x23;
            int bits = current ^ 0x23 | mask;
            int mixed = (mask & bits) + (bits | mask);
            stepB = mixed % 128;
            if (mixed % 2 == 0) {
                Codec.call(new Object[]{codec, zero}, 2027605755, -2027605748, 0);
            } else {
                Codec.call(new Object[]{codec, zero}, 2027605755, -2027605748, 0);
            }
            stepA = (-2 - ~(stepB + 82)) % 128;
            return;
        }
        // This call comes before any entry and is paired with the call after the loop.
        Codec.call(new Object[]{codec}, 1208310311, -1208310305, System.identityHashCode(codec));
        int current = stepB;
        int doubled = (current | 0x4b) << 1;
        int negated = -(~current & 0x4b | current & ~0x4b);
        int left = doubled & negated;
        int right = negated | doubled;
        while (true) {
            // On the first pass left + right equals stepB + 75. Later passes use the values
            // computed at the bottom of the loop.
            stepA = (left + right) % 128;
            if (i >= size) {
                break;
            }
            int state = stepA;
            int mask = state & 0x2d;
            int bits = -(-(state | 0x2d));
            int mixed = (mask ^ bits) + ((bits & mask) << 1);
            stepB = mixed % 128;
            if (mixed % 2 == 0) {
                ((Cursor2) Dispatcher2.call(new Object[]{wrapped, i}, -476052109, 476052115, i)).kind();
                throw null;
            }
            // The cursor for entry i reports a kind, which picks the field number written.
            Cursor2 cursor = (Cursor2) Dispatcher2.call(new Object[]{wrapped, i}, -476052109, 476052115, i);
            int kind = cursor.kind();
            // Kind 1120944743 is written as field 2 with a Link, and kind 2074390905 as field 1
            // with a Session2, mirroring readFrom. Other kinds write nothing.
            if (kind != 1120944743) {
                if (kind == 2074390905) {
                    Object[] valueArgs = new Object[1];
                    Dispatcher2 child = (Dispatcher2) JsonToken2.call(valueArgs, 1821810299, -1821810299,
                            System.identityHashCode(valueArgs[0] = (JsonToken2) Cursor2.call(new Object[]{cursor},
                                    307689326, -307689326, System.identityHashCode(cursor))));
                    // An entry whose child is null writes neither a field number nor a value.
                    if (child != null) {
                        Codec.call(new Object[]{codec, 1L}, -1172939656, 1172939670, System.identityHashCode(codec));
                        new Session2(child).writeTo(codec);
                        int last = stepA;
                        stepB = (((last | 0x67) << 1) - (last ^ 0x67)) % 128;
                    }
                }
            } else {
                Object[] valueArgs = new Object[1];
                Dispatcher2 child = (Dispatcher2) JsonToken2.call(valueArgs, 1821810299, -1821810299,
                        System.identityHashCode(valueArgs[0] = (JsonToken2) Cursor2.call(new Object[]{cursor},
                                307689326, -307689326, System.identityHashCode(cursor))));
                if (child != null) {
                    Codec.call(new Object[]{codec, 2L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    new Link(child).writeTo(codec);
                    int last = stepA;
                    int lastMask = last & 0x39;
                    int lastBits = -(-(last ^ 0x39 | lastMask));
                    stepB = (((lastMask | lastBits) << 1) - (lastBits ^ lastMask)) % 128;
                }
            }
            // Increments i.
            int odd = i & 1;
            // For example, i 4 gives odd 0 and rest 5, so i becomes 5. Then i 5 gives odd 1 and
            // rest 5, so i becomes 6.
            int rest = -(-(i ^ 1 | odd));
            i = (rest | odd) + (odd & rest);
            int last = stepB;
            int lastMask = last & 0x5f;
            int lastBits = -(-(last ^ 0x5f | lastMask));
            // left + right equals last + 95, which the next loop head stores into stepA.
            left = lastMask ^ lastBits;
            right = (lastBits & lastMask) << 1;
        }
        // This closing call pairs with the opening call made before the loop.
        Codec.call(new Object[]{codec}, -1564088360, 1564088362, System.identityHashCode(codec));
        stepA = (stepB + 39) % 128;
    }
}
