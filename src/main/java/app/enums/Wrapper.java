/*
 * Wraps a single non-null Dispatcher2 and passes equality, hashing, text and token handling
 * through to it. readFrom and writeTo move the delegate's entries through a Codec: first a count,
 * then for each entry a long tag, 1 or 2, and one value. The pairing between each tag and its
 * Dispatcher2 code is the same in both directions. The shared static counters opCount and stateSeq
 * are updated at each step, but the data read or written does not depend on them.
 */
package app.enums;

import app.codec2.Codec;
import app.codec2.Cursor2;
import app.codec2.Dispatcher2;
import app.codec2.JsonToken2;
import app.codec2.Node;
import app.codec2.Transport;
import app.codec2.Values;

import java.util.Objects;

public final class Wrapper implements Transport, Node {
    // Counters stirred by the arithmetic in every method; their parity picks the trap branches.
    public static int opCount;
    public static int stateSeq = 1;
    /**
     * Never null, because the constructor rejects null with NullPointerException, so every method
     * can call through it without checking.
     */
    public final Dispatcher2 delegate;

    public Wrapper(Dispatcher2 d1) {
        delegate = Objects.requireNonNull(d1);
    }

    /**
     * Leaves this wrapper unchanged and returns a new one around f1, so f1 must be non-null. Only
     * opCount changes here, set to stateSeq + 15 mod 128.
     */
    public final Wrapper withDelegate(Dispatcher2 f1) {
        Wrapper r = new Wrapper(f1);
        int s = stateSeq;
        opCount = (((s | 0xf) << 1) - (s ^ 0xf)) % 128;
        return r;
    }

    @Override
    public final boolean equals(Object obj) {
        int i1 = opCount;
        int j1 = i1 & 0x13;
        // j1 + (i1 ^ 0x13 | j1) is (i1 & 0x13) + (i1 | 0x13), which equals i1 + 19. The identity
        // path then adds 65 to this value.
        int k1 = (j1 + (i1 ^ 0x13 | j1)) % 128;
        stateSeq = k1;

        if (this == obj) {
            k1 += 65;
            opCount = k1 % 128;
            return true;
        }

        if (obj != null) {
            opCount = ((k1 ^ 0x1f) + ((k1 & 0x1f) << 1)) % 128;
            // This requires exactly class Wrapper. Two wrappers are then equal when their
            // delegates are equal by the delegate's own equals, and null or any other type is
            // unequal.
            if (Wrapper.class == obj.getClass()) {
                boolean ret = delegate.equals(((Wrapper) obj).delegate);
                int l1 = stateSeq;
                opCount = ((l1 & ~0x5d | ~l1 & 0x5d) - ~((l1 & 0x5d) << 1) - 1) % 128;
                return ret;
            }
        }

        int b1 = opCount;
        int c1 = (b1 & 0x10) + (b1 | 0x10) - 1;
        stateSeq = c1 % 128;
        if (c1 % 2 == 0) {
            int zz = 62 / 0;
        }
        return false;
    }

    public final Dispatcher2 getDelegate() {
        int a1 = stateSeq;
        int a2 = a1 & 0x15;
        int b = (a1 | 0x15) & ~a2;
        int c1 = -(-(a2 << 1));
        int d1 = (b & c1) + (b | c1);
        opCount = d1 % 128;
        if (d1 % 2 != 0) {
            throw null;
        }
        return delegate;
    }

    @Override
    public final int hashCode() {
        // Returns the delegate's hash unchanged, which matches equals comparing delegates. The
        // first lines set opCount to stateSeq + 101 mod 128.
        int a1 = stateSeq;
        int b1 = a1 & 0x65;
        int c1 = (a1 | 0x65) & ~b1;
        int d1 = b1 << 1;
        opCount = ((c1 & d1) + (c1 | d1)) % 128;

        int f1 = delegate.hashCode();
        int g1 = opCount;
        int h1 = g1 & ~0x47 | ~g1 & 0x47;
        int i1 = (g1 & 0x47) << 1;
        int j1 = (h1 ^ i1) + ((i1 & h1) << 1);
        stateSeq = j1 % 128;
        if (j1 % 2 == 0) {
            throw null;
        }
        return f1;
    }

    @Override
    public final Node resolve(JsonToken2 h1) {
        int p = stateSeq;
        int q = p ^ 0x65;
        int r = (p & 0x65 | q) << 1;
        int s = -q;
        int t = (r ^ s) + ((r & s) << 1);
        opCount = t % 128;
        int parity = t % 2;
        Dispatcher2 d = (Dispatcher2) h1;
        if (parity != 0) {
            withDelegate(d);
            throw null;
        }
        return withDelegate(d);
    }

    @Override
    public final String toString() {
        int s = stateSeq;
        int f1 = (s ^ 0x4d | s & 0x4d) << 1;
        int g1 = -(~s & 0x4d | s & ~0x4d);
        opCount = (((f1 | g1) << 1) - (g1 ^ f1)) % 128;
        String str = delegate.toString();
        opCount = (stateSeq + 35) % 128;
        return str;
    }

    @Override
    public final JsonToken2 handle() {
        int p = opCount;
        int q = p & 0x6f;
        int r = q + (p ^ 0x6f | q);
        stateSeq = r % 128;
        if (r % 2 == 0) {
            getDelegate();
            throw null;
        }
        Dispatcher2 d = getDelegate();
        int t = stateSeq + 20;
        // ~t + (t << 1) is -t - 1 + 2t, which is t - 1, so u is stateSeq + 19.
        int u = ~t + (t << 1);
        opCount = u % 128;
        if (u % 2 != 0) {
            throw null;
        }
        return d;
    }

    @Override
    public final void readFrom(Codec c) {
        int v = opCount;
        int w = v & 0x17;
        stateSeq = (w - ~-(-(v ^ 0x17 | w)) - 1) % 128;

        int n = (Integer) Codec.invoke(new Object[]{c}, 815120687, -815120665, System.identityHashCode(c));
        opCount = (-2 - ~(stateSeq + 96)) % 128;
        int y = 0;

        while (true) {
            if (n >= 0) {
                // fixed count
                int a = opCount;
                int a1 = a + 57;
                stateSeq = a1 % 128;
                if (a1 % 2 == 0) {
                    int trap = 34 / 0;
                    if (y >= n) {
                        break;
                    }
                } else if (y >= n) {
                    break;
                }
                stateSeq = ((a & 0x1f) + (a | 0x1f)) % 128;
            } else if ((Boolean) Codec.invoke(new Object[]{c}, -1014706746, 1014706759, System.identityHashCode(c))) {
                break;
            }

            // Each entry begins with a long tag. Tags 1 and 2 each read one value through
            // Values.invoke and hand it, together with the delegate, to Dispatcher2.invoke under
            // the code that writeTo pairs with that tag. Any other tag reads nothing more and only
            // advances y.
            int z = (int) ((Long) Codec.invoke(new Object[]{c}, 1223668793, -1223668793, System.identityHashCode(c)))
                    .longValue();
            if (z != 1) {
                if (z == 2) {
                    Object[] args = new Object[3];
                    args[0] = delegate;
                    JsonToken2 a1 = (JsonToken2) Values.invoke(new Object[]{c}, -241019805, 241019823,
                            (int) System.currentTimeMillis());
                    args[1] = -625913420;
                    args[2] = a1;
                    JsonToken2 h2 = (JsonToken2) Dispatcher2.invoke(args, 2116549048, -2116549025, -625913420);
                    int b = stateSeq;
                    int m = b & 9;
                    int x1 = (b ^ 9 | m) << 1;
                    int x2 = -((b | 9) & ~m);
                    opCount = ((x1 & x2) + (x2 | x1)) % 128;
                }
            } else {
                Object[] args = new Object[3];
                args[0] = delegate;
                JsonToken2 a1 = (JsonToken2) Values.invoke(new Object[]{c}, -241019805, 241019823,
                        (int) System.currentTimeMillis());
                args[1] = -1738333136;
                args[2] = a1;
                JsonToken2 h2 = (JsonToken2) Dispatcher2.invoke(args, 2116549048, -2116549025, -1738333136);
                stateSeq = (opCount + 121) % 128;
            }

            // y = y + 1
            int b3 = y & ~0x18 | ~y & 0x18;
            int b4 = -(-((y & 0x18) << 1));
            int b5 = (b3 ^ b4) + ((b4 & b3) << 1);
            int b6 = b5 & ~0x16;
            int b7 = b5 | 0xffffffe9;
            // b5 is y + 24, and b6 + b7 adds ~0x16, which is -23. The net step is one: y = 4 gives
            // 28 and then 5.
            y = ((b6 | b7) << 1) - (b6 ^ b7);
            int b = opCount;
            stateSeq = ((b & 0x3e) + (b | 0x3e) - 1) % 128;
        }

        int d = stateSeq;
        int d1 = d & 0x2b;
        opCount = (d1 + (d ^ 0x2b | d1)) % 128;
    }

    /**
     * Writes the delegate's entries. An empty delegate writes only one value, 0, and skips the
     * opening and closing calls.
     */
    @Override
    public final void writeTo(Codec c) {
        int r = stateSeq;
        int s = r & 0x43;
        int t = (r ^ 0x43 | s) << 1;
        int u = -((r | 0x43) & ~s);
        opCount = ((t ^ u) + ((u & t) << 1)) % 128;

        Object[] args = new Object[1];
        // v is the delegate's entry count. Indexes 0 to v - 1 are then fetched one at a time, so
        // entries are written in index order.
        int v = (Integer) Dispatcher2.invoke(args, 206574900, -206574866, System.identityHashCode(args[0] = delegate));
        if (v == 0) {
            int w0 = opCount;
            int w = w0 & 0x6b;
            int y = w + (w0 ^ 0x6b | w);
            stateSeq = y % 128;

            // Both branches make the same call with 0, so the parity of y changes nothing that
            // reaches the codec.
            if (y % 2 == 0) {
                Codec.invoke(new Object[]{c, 0}, 2027605755, -2027605748, 0);
                return;
            }
            Codec.invoke(new Object[]{c, 0}, 2027605755, -2027605748, 0);
            return;
        }

        // This opening call on c runs once before any entry, and the call after the loop closes
        // the list.
        Codec.invoke(new Object[]{c}, 1208310311, -1208310305, System.identityHashCode(c));
        opCount = (stateSeq + 17) % 128;
        int i = 0;
        while (i < v) {
            int s1 = stateSeq;
            opCount = ((s1 & ~7 | ~s1 & 7) - ~((s1 & 7) << 1) - 1) % 128;
            Cursor2 f1 = (Cursor2) Dispatcher2.invoke(new Object[]{delegate, i}, -476052109, 476052115, i);

            // An entry whose Cursor2 code matches neither case writes no tag and no value, and
            // only advances i.
            switch (f1.code()) {
                case -1738333136:
                    // The long passed here, 1L in this case and 2L in the next, is the tag that
                    // readFrom switches on. It is followed by the value taken from the cursor.
                    Codec.invoke(new Object[]{c, 1L}, -1172939656, 1172939670, System.identityHashCode(c));
                    Values.invoke(new Object[]{(JsonToken2) Cursor2.invoke(new Object[]{f1}, 307689326, -307689326,
                            System.identityHashCode(f1)), c}, 1204756384, -1204756363,
                            (int) System.currentTimeMillis());
                    System.identityHashCode(this);
                    System.identityHashCode(this);
                    break;
                case -625913420:
                    Codec.invoke(new Object[]{c, 2L}, -1172939656, 1172939670, System.identityHashCode(c));
                    Values.invoke(new Object[]{(JsonToken2) Cursor2.invoke(new Object[]{f1}, 307689326, -307689326,
                            System.identityHashCode(f1)), c}, 1204756384, -1204756363,
                            (int) System.currentTimeMillis());
                    int s2 = stateSeq;
                    opCount = ((s2 & ~0x65 | ~s2 & 0x65) + ((s2 & 0x65) << 1)) % 128;
                    break;
            }

            // (i | 1) + (i & 1) is i + 1: i = 2 gives 3 + 0, and i = 3 gives 3 + 1.
            i = (i | 1) + (i & 1);
            opCount = (stateSeq + 21) % 128;
        }

        // This closing call is made only when v is non-zero, after every entry has been written.
        Codec.invoke(new Object[]{c}, -1564088360, 1564088362, System.identityHashCode(c));
        int b = opCount;
        int b1 = b & 0x3f;
        int b2 = b1 - ~-(-(b ^ 0x3f | b1)) - 1;
        stateSeq = b2 % 128;
        if (b2 % 2 == 0) {
            int zz = 78 / 0;
        }
    }
}
