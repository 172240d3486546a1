/*
 * Wraps a Dispatcher2 value and serves it as both a Transport and a Node, passing equality,
 * hashing and text on to that wrapped value. readFrom reads a count, or reads until an end check
 * succeeds, and then reads one numeric tag per entry. Tags 1 to 3 each pick an integer key, and
 * that key is passed to a dispatch on inner together with a token decoded from the stream. writeTo
 * walks inner's entries by index and writes the matching tag before each payload, so the two
 * methods mirror each other. All work goes through static dispatch calls, and every method also
 * advances the static counters opState and opSeed, which all instances share.
 */
package app.wrapper;

import app.codec2.Codec;
import codec.Cursor2;
import codec.Dispatcher2;
import app.codec2.Dispatcher3;
import app.codec2.JsonToken2;
import app.codec2.Node;
import app.codec2.Transport;
import app.crypto2.Defaults;

import java.util.Objects;

public final class Envelope implements Transport, Node {

    // Shared step counters advanced by every method; their parity selects the trap branches.
    public static int opState = 1;

    /**
     * Second shared counter. It starts at 0, and every update reduces it modulo 128, so with these
     * non-negative sums it stays within 0 to 127.
     */
    public static int opSeed;

    /**
     * The wrapped value. Every behaviour of this class delegates to it, and the constructor
     * rejects null.
     */
    public final Dispatcher2 inner;

    public Envelope(Dispatcher2 inner) {
        this.inner = Objects.requireNonNull(inner);
    }

    public final Envelope withInner(Dispatcher2 inner) {
        Envelope expr;
        expr = new Envelope(inner);
        int seed = opSeed;
        // The bit expression equals seed + 27. For example, with seed 5, (5|27)=31 shifted left
        // gives 62, and 62 minus (5^27)=30 leaves 32. The other updates in this class use the same
        // kinds of identity for a plain sum.
        opState = (((seed | 27) << 1) - (seed ^ 27)) % 128;
        return expr;
    }

    @Override
    public boolean equals(Object o) {
        int seed = opSeed;
        opState = ((seed & 115) + (seed | 115)) % 128;
        // The identity check comes first, so comparing an instance with itself never reaches
        // inner.equals.
        if (this == o) {
            opState = ((seed ^ 97) + ((seed & 97) << 1)) % 128;
            opSeed = (((opState | 53) << 1) - (opState ^ 53)) % 128;
            return true;
        } else if (o != null) {
            int step = seed + 19;
            opState = step % 128;
            if (step % 2 == 0) {
                o.getClass();
                int trap = 70 / 0;
            }
            // An exact class match is required, and a null argument skips this test and falls
            // through to false.
            if (getClass() == o.getClass()) {
                boolean same = inner.equals(((Envelope) o).inner);
                int next = (opSeed ^ 5) + ((opSeed & 5) << 1);
                opState = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
                return same;
            }
        }
        // Reached for null and for objects of a different class.
        int state = opState;
        opSeed = (((state | 11) << 1) - (state ^ 11)) % 128;
        return false;
    }

    public byte[] toBytes () {
        byte[] expr;
        // The payload is produced entirely by a dispatch on inner with key 80999923. This is the
        // same key that readFrom uses for tag 3.
        expr = (byte[]) Dispatcher2.dispatch(new Object[]{inner, (Integer) 80999923}, -2043086592, 2043086635, 80999923);
        opState = (((opSeed | 69) << 1) - (opSeed ^ 69)) % 128;
        return expr;
    }

    public Dispatcher2 getInner() {
        int step = (opSeed ^ 63) + ((opSeed & 63) << 1);
        opState = step % 128;
        if (step % 2 == 0) {
            int trap = 92 / 0;
        }
        return inner;
    }

    @Override
    public int hashCode() {
        int step = (opSeed ^ 101) + ((opSeed & 101) << 1);
        opState = step % 128;
        if (step % 2 == 0) {
            int hash = inner.hashCode();
            int trap = 2 / 0;
            return hash;
        }
        return inner.hashCode();
    }

    @Override
    public Node resolve(JsonToken2 other) {
        // The expression works out to opState + 94 - 1, so the step is odd whenever opState is
        // even.
        int step = ((opState ^ 94) + ((opState & 94) << 1)) - 1;
        opSeed = step % 128;
        // The token must really be a Dispatcher2, otherwise the cast throws ClassCastException.
        // resolve never changes this instance and returns a fresh Envelope around the argument.
        Dispatcher2 value = (Dispatcher2) other;
        if (step % 2 != 0) {
            withInner(value);
            throw null;
        }
        Envelope expr = withInner(value);
        int next = (opState ^ 41) + ((opState & 41) << 1);
        opSeed = next % 128;
        if (next % 2 != 0) {
            int trap = 85 / 0;
        }
        return expr;
    }

    @Override
    public String toString() {
        int step = (opSeed ^ 111) + ((opSeed & 111) << 1);
        opState = step % 128;
        if (step % 2 == 0) {
            inner.toString();
            throw null;
        }
        String text = inner.toString();
        int next = (opState & 7) + (opState | 7);
        opSeed = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return text;
    }

    @Override
    public JsonToken2 handle() {
        int step = (opState & 37) + (opState | 37);
        opSeed = step % 128;
        if (step % 2 != 0) {
            getInner();
            throw null;
        }
        // Returns the wrapped value itself, typed as a JsonToken2.
        return getInner();
    }

    @Override
    public void readFrom(Codec in) {
        int seed = opSeed;
        opState = ((seed & 41) + (seed | 41)) % 128;
        // The count read here decides how the loop ends. A non-negative count bounds the number of
        // entries, and a negative count means the stream is read until the end test below reports
        // true.
        int count = ((Integer) Codec.dispatch(new Object[]{in}, 815120687, -815120665, System.identityHashCode(in))).intValue();
        int state = opState;
        opSeed = ((state ^ 123) + ((state & 123) << 1)) % 128;
        int expr1 = 0;
        while (true) {
            // For a count of 2, the loop reads two tagged entries and then stops when expr1
            // reaches 2.
            if (count >= 0) {
                int current = opState;
                opSeed = (current + 15) % 128;
                if (expr1 >= count) break;
                opSeed = ((current & 59) + (current | 59)) % 128;
            } else if ((Boolean) Codec.dispatch(new Object[]{in}, -1014706746, 1014706759, System.identityHashCode(in))) {
                break;
            }
            // Each tag is read as a long and narrowed to int before the switch.
            int tag = (int) ((Long) Codec.dispatch(new Object[]{in}, 1223668793, -1223668793, System.identityHashCode(in))).longValue();
            switch (tag) {
                // Tag 1 uses key 1752981687, tag 2 uses key -1004478178 and tag 3 uses key
                // 80999923. writeTo emits these same tags for these keys.
                case 1: {
                    JsonToken2 o = (JsonToken2) Dispatcher2.dispatch(new Object[] {
                            inner,
                            1752981687,
                            (JsonToken2) Dispatcher3.dispatch(new Object[]{in}, -241019805, 241019823, (int) System.currentTimeMillis())
                    }, 2116549048, -2116549025, 1752981687);
                    opState = (opSeed + 83) % 128;
                    break;
                }
                case 2: {
                    JsonToken2 o = (JsonToken2) Dispatcher2.dispatch(new Object[] {
                            inner,
                            (Integer) (-1004478178),
                            (JsonToken2) Dispatcher3.dispatch(new Object[]{in}, -241019805, 241019823, (int) System.currentTimeMillis())
                    }, 2116549048, -2116549025, -1004478178);
                    int current = opState;
                    opSeed = ((current ^ 73) + ((current & 73) << 1)) % 128;
                    break;
                }
                case 3: {
                    JsonToken2 o = (JsonToken2) Dispatcher2.dispatch(new Object[] {
                            inner,
                            (Integer) 80999923,
                            (JsonToken2) Dispatcher3.dispatch(new Object[]{in, Defaults.instance}, -1199257055, 1199257074, (int) System.currentTimeMillis())
                    }, 2116549048, -2116549025, 80999923);
                    int current = opSeed;
                    opState = (((current ^ 86) + ((current & 86) << 1)) - 1) % 128;
                    break;
                }
                // An unknown tag reads no payload and still counts toward the entry count.
                default: {}
            }
            expr1++;
            int current = opState;
            opSeed = (((current | 74) << 1) - (current ^ 74) - 1) % 128;
        }
        int current = opState;
        opSeed = ((current & 121) + (current | 121)) % 128;
    }

    @Override
    public void writeTo(Codec out) {
        int step = opSeed + 27;
        opState = step % 128;
        if (step % 2 == 0) {
            ((Integer) Dispatcher2.dispatch(new Object[]{inner}, 206574900, -206574866, System.identityHashCode(inner))).intValue();
            throw null;
        }
        // The number of entries in inner decides the output form.
        int count = ((Integer) Dispatcher2.dispatch(new Object[]{inner}, 206574900, -206574866, System.identityHashCode(inner))).intValue();
        int next;
        // An empty inner is written as a single call carrying 0, with no per-entry tags.
        if (count == 0) {
            Codec.dispatch(new Object[]{out, (Integer) 0}, 2027605755, -2027605748, 0);
            int seed = opSeed;
            next = (seed ^ 0x37) + ((seed & 0x37) << 1);
        } else {
            // A non-empty inner starts with this call on out, followed by the entries and then the
            // closing call after the loop.
            Codec.dispatch(new Object[]{out}, 1208310311, -1208310305, System.identityHashCode(out));
            opSeed = (opState + 15) % 128;
            int expr = 0;
            while (expr < count) {
                int seed = opSeed;
                opState = (((seed ^ 110) + ((seed & 110) << 1)) - 1) % 128;
                // Fetches the entry at index expr. Its kind() selects the tag written below.
                Cursor2 attr = (Cursor2) Dispatcher2.dispatch(new Object[] {inner, expr}, -476052109, 476052115, expr);
                int kind = attr.kind();
                switch (kind) {
                    // Kind -1004478178 is written as tag 2. Its payload uses the same Dispatcher3
                    // selector as kind 1752981687.
                    case -1004478178: {
                        Codec.dispatch(new Object[]{out, 2L}, -1172939656, 1172939670, System.identityHashCode(out));
                        JsonToken2 expr2 = (JsonToken2) Cursor2.dispatch(new Object[]{attr}, 307689326, -307689326, System.identityHashCode(attr));
                        Dispatcher3.dispatch(new Object[]{expr2, out}, 1204756384, -1204756363, (int) System.currentTimeMillis());
                        int current = opSeed;
                        opState = ((current ^ 79) + ((current & 79) << 1)) % 128;
                        break;
                    }
                    // Kind 80999923 is written as tag 3 and uses a separate payload selector,
                    // matching the separate decoder used for tag 3 in readFrom.
                    case 80999923: {
                        Codec.dispatch(new Object[]{out, 3L}, -1172939656, 1172939670, System.identityHashCode(out));
                        JsonToken2 expr2 = (JsonToken2) Cursor2.dispatch(new Object[]{attr}, 307689326, -307689326, System.identityHashCode(attr));
                        Dispatcher3.dispatch(new Object[]{expr2, out}, 148616186, -148616183, (int) System.currentTimeMillis());
                        int current = opState;
                        opSeed = ((current & 65) + (current | 65)) % 128;
                        break;
                    }
                    case 1752981687: {
                        Codec.dispatch(new Object[]{out, 1L}, -1172939656, 1172939670, System.identityHashCode(out));
                        JsonToken2 expr2 = (JsonToken2) Cursor2.dispatch(new Object[]{attr}, 307689326, -307689326, System.identityHashCode(attr));
                        Dispatcher3.dispatch(new Object[]{expr2, out}, 1204756384, -1204756363, (int) System.currentTimeMillis());
                        int current = opSeed;
                        opState = ((current ^ 39) + ((current & 39) << 1)) % 128;
                        break;
                    }
                    // Entries of any other kind write nothing, but the index still advances, so
                    // they are dropped from the output.
                    default: {}
                }
                expr++;
                int current = opState;
                opSeed = (((current | 40) << 1) - (current ^ 40) - 1) % 128;
            }
            // Closes the non-empty form. It is issued once, after every index has been visited.
            Codec.dispatch(new Object[]{out}, -1564088360, 1564088362, System.identityHashCode(out));
            int seed = opSeed;
            next = (seed ^ 63) + ((seed & 63) << 1);
        }
        // Both branches leave next as a small non-negative sum, so the stored counter stays within
        // 0 to 127.
        opState = next % 128;
    }
}
