/*
 * Wraps an app.codec2.Dispatcher2 and exposes it as a Transport and a Node. Value methods pass the
 * delegate, a tag constant and, for writes, the value to app.codec2.Dispatcher2.invoke, and the
 * read methods use the same tags. readFrom and writeTo move the delegate's entries through a
 * Codec: each entry is a numeric kind code followed by its payload, and both methods use the same
 * mapping from tags to codes. equals, hashCode and toString all defer to the delegate. Every
 * method also rewrites the shared static counters, and most arithmetic on them reduces to adding a
 * constant modulo 128.
 */
package app.cache2;

import app.codec2.Chain2;
import app.codec2.Codec;
import app.codec2.Cursor2;
import app.codec2.Dispatcher3;
import app.codec2.JsonToken2;
import app.codec2.Node;
import app.codec2.NodeList;
import app.codec2.Transport;

import java.util.Objects;

/**
 * Wraps a codec dispatcher and routes every operation through its static
 * dispatch entry points. The two static fields carry branch state that
 * decides the parity checks in each method.
 */
public final class Dispatcher2 implements Transport, Node {
    /**
     * Static and shared by every instance, so calls on any wrapper change the values other
     * wrappers see. Because Java's % keeps the sign of its left operand, a negative intermediate
     * would give a negative value here.
     */
    public static int flowState;
    public static int flowCounter = 1;
    /**
     * Never null: the no-argument constructor makes a new one, and the other constructor rejects
     * null.
     */
    public final app.codec2.Dispatcher2 delegate;

    public Dispatcher2() {
        this.delegate = new app.codec2.Dispatcher2();
    }

    public Dispatcher2(app.codec2.Dispatcher2 delegate) {
        Objects.requireNonNull(delegate);
        this.delegate = delegate;
    }

    /**
     * Uses tag 1931071374, the same tag readLong passes and readFrom's kind-2 case uses to store a
     * long.
     */
    public final void sendLong(long j) {
        Integer tag = 1931071374;
        int counter = flowCounter;
        // This reduces to counter + 0x5d, since 2·(a|b) − (a^b) = a + b. For example, counter = 1
        // gives (1|93)<<1 = 186 and 1^93 = 92, so the value is 94 and flowState becomes 94.
        int i = ((counter | 0x5d) << 1) - (~counter & 0x5d | counter & ~0x5d);
        flowState = i % 128;
        if (i % 2 != 0) {
            JsonToken2 result = (JsonToken2) app.codec2.Dispatcher2.invoke(new Object[]{this.delegate, tag, j}, 711052233, -711052208, 1931071374);
            throw null;
        }
        JsonToken2 result = (JsonToken2) app.codec2.Dispatcher2.invoke(new Object[]{this.delegate, tag, j}, 711052233, -711052208, 1931071374);
    }

    public final void sendText(CharSequence str) {
        int state = flowState;
        int i = state ^ 0x3d;
        int i1 = (state & 0x3d | i) << 1;
        int i2 = -i;
        // This reduces to (flowState + 0x3d) % 128, because i1 + i2 = 2·(s|0x3d) − (s^0x3d). For
        // example, s = 3 gives 128 − 62 = 66 = 3 + 61.
        flowCounter = ((i1 ^ i2) + ((i1 & i2) << 1)) % 128;
        // Uses tag -1563803460, the same tag resolveResult reads with and readFrom's kind-4 case
        // writes to.
        JsonToken2 result = (JsonToken2) app.codec2.Dispatcher2.invoke(new Object[]{this.delegate, -1563803460, str}, -1925167351, 1925167393, -1563803460);
        int counter = flowCounter;
        // (c^0xd) + ((c&0xd)<<1) is c + 13. For example, c = 66 gives 79, and 79 % 128 is 79.
        flowState = ((counter ^ 0xd) + ((counter & 0xd) << 1)) % 128;
    }

    public final void sendBytes(byte[] bArr) {
        int state = flowState;
        // This reduces to flowState + 0x70 − 1, that is flowState + 111, before the modulo.
        flowCounter = (((state | 0x70) << 1) - (state ^ 0x70) - 1) % 128;
        // Uses tag 681994155, the same tag takeBytes reads with. It also uses the same routing
        // arguments as writeBytes, which differs only in the tag.
        JsonToken2 result = (JsonToken2) app.codec2.Dispatcher2.invoke(new Object[]{this.delegate, 681994155, bArr}, -328193955, 328193969, 681994155);
        int counter = flowCounter;
        int i = counter & 0x31;
        // (c&0x31) + ((c^0x31)|(c&0x31)) is (c&0x31) + (c|0x31), which equals c + 0x31.
        flowState = (i + (counter ^ 0x31 | i)) % 128;
    }

    /**
     * Builds a new wrapper around the given delegate and leaves this instance unchanged.
     */
    public final Dispatcher2 wrap(app.codec2.Dispatcher2 dispatcher2) {
        Dispatcher2 dispatcher22 = new Dispatcher2(dispatcher2);
        int counter = flowCounter;
        int i = counter & 0x47;
        flowState = (((counter | 0x47) & ~i) - ~(i << 1) - 1) % 128;
        return dispatcher22;
    }

    @Override
    public final boolean equals(Object obj) {
        int state = flowState;
        int i = state & 0x7d;
        flowCounter = ((~i & (state | 0x7d)) - ~-(-(i << 1)) - 1) % 128;
        // Identity is checked first, so an object always equals itself without consulting the
        // delegate.
        if (this == obj) {
            state += 37;
            flowCounter = state % 128;
            return true;
        }
        if (obj != null) {
            int i1 = ((state | 6) << 1) - (state ^ 6);
            int i2 = ~i1 + (i1 << 1);
            flowCounter = i2 % 128;
            if (i2 % 2 == 0) {
                obj.getClass();
                throw null;
            }
            Class<?> type = obj.getClass();
            // Exact class comparison; since the class is final, this is the same as an instanceof
            // check. The two wrappers are equal exactly when their delegates are equal.
            if (Dispatcher2.class == type) {
                boolean equals = this.delegate.equals(((Dispatcher2) obj).delegate);
                int state2 = flowState;
                int i3 = state2 & 0x21;
                flowCounter = (i3 + (state2 ^ 0x21 | i3)) % 128;
                return equals;
            }
        }
        // Reached for null and for objects of any other class.
        int state2 = flowState;
        flowCounter = ((state2 & 0x41) + (state2 | 0x41)) % 128;
        return false;
    }

    /**
     * Reads with tag 882901243, the tag writeBytes writes under and readFrom's kind-1 case fills.
     */
    public final byte[] receiveBytes() {
        Integer tag = 882901243;
        int counter = flowCounter;
        int i = counter & ~0x41 | ~counter & 0x41;
        int i1 = -(-((counter & 0x41) << 1));
        int i2 = ((i | i1) << 1) - (i1 ^ i);
        flowState = i2 % 128;
        if (i2 % 2 != 0) {
            byte[] bArr = (byte[]) app.codec2.Dispatcher2.invoke(new Object[]{this.delegate, tag}, -2043086592, 2043086635, 882901243);
            throw null;
        }
        return (byte[]) app.codec2.Dispatcher2.invoke(new Object[]{this.delegate, tag}, -2043086592, 2043086635, 882901243);
    }

    public final long readLong() {
        int state = flowState;
        int i = state & 0x23;
        int i1 = (state | 0x23) & ~i;
        int i2 = -(-(i << 1));
        flowCounter = (((i1 | i2) << 1) - (i1 ^ i2)) % 128;
        // The invoke result is unboxed as a Long, so a result that is not a Long throws
        // ClassCastException, and a null result throws NullPointerException.
        long longValue = ((Long) app.codec2.Dispatcher2.invoke(new Object[]{this.delegate, 1931071374}, -58677266, 58677307, 1931071374)).longValue();
        int state2 = flowState;
        flowCounter = (((state2 ^ 0x75 | state2 & 0x75) << 1) - (~state2 & 0x75 | state2 & ~0x75)) % 128;
        return longValue;
    }

    @Override
    public final int hashCode() {
        int state = flowState;
        int i = state ^ 0x31;
        int i1 = (state & 0x31 | i) << 1;
        int i2 = -i;
        flowCounter = (((i1 | i2) << 1) - (i1 ^ i2)) % 128;
        // Taken from the delegate, which keeps hashCode consistent with equals.
        int hashCode = this.delegate.hashCode();
        int state2 = flowState;
        int i3 = state2 ^ 0x19;
        int i4 = (state2 & 0x19 | i3) << 1;
        int i5 = -i3;
        flowCounter = ((i4 ^ i5) + ((i4 & i5) << 1)) % 128;
        return hashCode;
    }

    @Override
    public final Node resolve(JsonToken2 jsonToken2) {
        int counter = flowCounter;
        int i = counter & ~0x15 | ~counter & 0x15;
        int i1 = -(-((counter & 0x15) << 1));
        flowState = ((i ^ i1) + ((i1 & i) << 1)) % 128;
        // The token is cast to app.codec2.Dispatcher2, so a JsonToken2 of any other runtime type
        // throws ClassCastException. The result is a new wrapper, not this one.
        Dispatcher2 wrapped = wrap((app.codec2.Dispatcher2) jsonToken2);
        int state = flowState;
        int i2 = (state ^ 0x2b) + ((state & 0x2b) << 1);
        flowCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 70 / 0;
        }
        return wrapped;
    }

    public final byte[] takeBytes() {
        int counter = flowCounter;
        flowState = ((counter ^ 0x67) + ((counter & 0x67) << 1)) % 128;
        // Reads with tag 681994155, the tag sendBytes writes under, and uses the same routing
        // arguments as receiveBytes.
        byte[] bArr = (byte[]) app.codec2.Dispatcher2.invoke(new Object[]{this.delegate, 681994155}, -2043086592, 2043086635, 681994155);
        int counter2 = flowCounter;
        int i = (counter2 & 0x50) + (counter2 | 0x50) - 1;
        flowState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return bArr;
    }

    public final app.codec2.Dispatcher2 getDelegate() {
        int counter = flowCounter;
        int i = counter & 0xb;
        int i1 = i + (counter ^ 0xb | i);
        flowState = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return this.delegate;
    }

    public final Chain2 source() {
        // The delegate is paired with -752368150, the kind writeTo encodes as code 8, and
        // readFrom's case 8 reads nested entries into a chain built here.
        Chain2 chain = new Chain2<>(
                this.delegate, -752368150, new ApiError(app.codec2.Dispatcher2.TYPE_ENTRY));
        int step = flowCounter + 99;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return chain;
    }

    public final JsonToken2 resolveResult() {
        Integer tag = -1563803460;
        // Check derived from the identity hash; the first branch dispatches and then fails with an ArithmeticException.
        int identityHashCode = System.identityHashCode(this);
        int i = ~identityHashCode & (~identityHashCode | identityHashCode);
        int i1 = 0x1d16a89d ^ i;
        int i2 = i & 0x1d16a89d;
        int i3 = i2 & i1 | i1 ^ i2;
        int i4 = 12085503 + ~(i3 & 0x43b1faa7 | i3 ^ 0x43b1faa7) * 130;
        int i5 = i4 & 0x36daab00;
        int i6 = i5 + (0x36daab00 ^ i4 | i5);
        int i7 = 0x5fb7fabf & identityHashCode;
        int i8 = (identityHashCode | 0x5fb7fabf) & ~i7;
        int i9 = ~(i8 & i7 | i8 ^ i7);
        int i10 = -~-(-((i9 & 0x110a885 | 0x110a885 ^ i9) * 130));
        int i11 = ((i6 | i10) << 1) - (i10 ^ i6);
        int i12 = ~i11 + (i11 << 1);
        int identityHashCode1 = System.identityHashCode(this);
        int i13 = 0xefbff6bb & identityHashCode1;
        int i14 = (0xefbff6bb | identityHashCode1) & ~i13;
        int i15 = ~(i14 & i13 | i14 ^ i13);
        int i16 = ~identityHashCode1;
        int i17 = ~i16 & 0xeb8eb41a | 0x14714be5 & i16 | 0xeb8eb41a & i16;
        int i18 = i17 & 0x18c61d46;
        int i19 = ~((i17 | 0x18c61d46) & ~i18 | i18);
        int i20 = -(-((i15 & i19 | (~i19 & i15 | ~i15 & i19)) * 497));
        int i21 = ~i20 & 0xf0f639b4 | 0xf09c64b & i20;
        int i22 = (i20 & 0xf0f639b4) << 1;
        int i23 = ((i21 | i22) << 1) - (i22 ^ i21);
        int i24 = (~identityHashCode1 | identityHashCode1) & i16;
        int i25 = ~(i24 & 0xe739e2b9 | 0xe739e2b9 ^ i24);
        int i26 = i25 & 0x8861402;
        int i27 = (i25 | 0x8861402) & ~i26;
        int i28 = i27 & i26 | i27 ^ i26;
        int i29 = 0xfbcebd5e & identityHashCode1;
        int i30 = (identityHashCode1 | 0xfbcebd5e) & ~i29 | i29;
        int i31 = (i30 | ~i30) & ~i30;
        int i32 = i28 ^ i31;
        int i33 = i31 & i28;
        int i34 = (i33 & i32 | i32 ^ i33) * 497;
        if (i12 > (i23 & i34) + (i34 | i23)) {
            JsonToken2 jsonToken2 = (JsonToken2) app.codec2.Dispatcher2.invoke(new Object[]{this.delegate, tag}, -259198221, 259198234, -1563803460);
            int i35 = 29 / 0;
            return jsonToken2;
        }
        // Passes the delegate and tag -1563803460, the same tag sendText stores under.
        return (JsonToken2) app.codec2.Dispatcher2.invoke(new Object[]{this.delegate, tag}, -259198221, 259198234, -1563803460);
    }

    @Override
    public final String toString() {
        int state = flowState;
        int i = state & ~0xf | ~state & 0xf;
        int i1 = (state & 0xf) << 1;
        int i2 = (i & i1) + (i1 | i);
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        app.codec2.Dispatcher2 delegate = this.delegate;
        if (i3 == 0) {
            delegate.toString();
            throw null;
        }
        // Returns the delegate's text unchanged.
        String str = delegate.toString();
        int counter = flowCounter;
        int i4 = ((counter | 0x67) << 1) - (counter ^ 0x67);
        flowState = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return str;
    }

    @Override
    public final JsonToken2 handle() {
        int state = flowState;
        flowCounter = ((state & 0x43) + (state | 0x43)) % 128;
        // The Node result is the wrapped delegate itself, fetched through getDelegate().
        app.codec2.Dispatcher2 delegate = getDelegate();
        int counter = flowCounter;
        int i = (counter ^ 0x7d | counter & 0x7d) << 1;
        int i1 = -(~counter & 0x7d | counter & ~0x7d);
        int i2 = (i & i1) + (i1 | i);
        flowState = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return delegate;
    }

    @Override
    public final void readFrom(Codec codec) {
        int counter = flowCounter;
        int i = (counter ^ 0x1b) + ((counter & 0x1b) << 1);
        flowState = i % 128;
        // The first value read from the codec is the entry count that drives the loop below.
        int intValue = ((Integer) (i % 2 != 0
                ? Codec.dispatch(new Object[]{codec}, 815120687, -815120665, System.identityHashCode(codec))
                : Codec.dispatch(new Object[]{codec}, 815120687, -815120665, System.identityHashCode(codec)))).intValue();
        int counter1 = flowCounter;
        int i1 = ((counter1 | 0x2e) << 1) - (counter1 ^ 0x2e);
        flowState = (~i1 + (i1 << 1)) % 128;
        int i4 = 0;
        // A negative count means: read entries until the codec reports the end.
        while (true) {
            // With a count of zero or more, the loop stops after exactly that many entries. For
            // example, a count of 2 runs two iterations with i4 = 0 and 1.
            if (intValue >= 0) {
                int counter2 = flowCounter;
                int i3 = -2 - ~((counter2 ^ 8) + ((counter2 & 8) << 1));
                int i5 = i3 % 128;
                flowState = i5;
                if (i3 % 2 != 0) {
                    throw null;
                }
                if (i4 >= intValue) {
                    break;
                }
                flowCounter = ((i5 & 0x23) + (i5 | 0x23)) % 128;
            } else if ((Boolean) Codec.dispatch(new Object[]{codec}, -1014706746, 1014706759, System.identityHashCode(codec))) {
                break;
            }
            // Each entry starts with a long kind code, truncated to int. Codes 1 to 4 and 8 are
            // handled. Any other code reads nothing further, yet still counts as an entry.
            switch ((int) ((Long) Codec.dispatch(new Object[]{codec}, 1223668793, -1223668793, System.identityHashCode(codec))).longValue()) {
                case 1: {
                    Object[] os = new Object[3];
                    os[0] = this.delegate;
                    // Kinds 1 and 3 read their payload with the same Dispatcher3 routing and store
                    // it under different tags. Kind 4 uses a different routing.
                    JsonToken2 jsonToken2 = (JsonToken2) Dispatcher3.dispatch(new Object[]{codec}, -1807999328, 1807999342, (int) System.currentTimeMillis());
                    os[1] = 882901243;
                    os[2] = jsonToken2;
                    JsonToken2 result = (JsonToken2) app.codec2.Dispatcher2.invoke(os, 2116549048, -2116549025, 882901243);
                    int counter2 = flowCounter;
                    flowState = ((counter2 & ~0x27 | ~counter2 & 0x27) - ~((counter2 & 0x27) << 1) - 1) % 128;
                    break;
                }
                case 2: {
                    Object[] os = new Object[3];
                    // Kind 2 carries a plain long, read straight from the codec rather than
                    // through Dispatcher3.
                    long longValue = ((Long) Codec.dispatch(new Object[]{codec}, 1223668793, -1223668793, System.identityHashCode(codec))).longValue();
                    os[0] = this.delegate;
                    os[1] = 1931071374;
                    os[2] = longValue;
                    JsonToken2 result = (JsonToken2) app.codec2.Dispatcher2.invoke(os, 711052233, -711052208, 1931071374);
                    int state = flowState;
                    int i5 = state & 0x6b;
                    int i6 = state ^ 0x6b | i5;
                    flowCounter = ((i5 & i6) + (i6 | i5)) % 128;
                    break;
                }
                case 3: {
                    Object[] os = new Object[3];
                    os[0] = this.delegate;
                    JsonToken2 jsonToken2 = (JsonToken2) Dispatcher3.dispatch(new Object[]{codec}, -1807999328, 1807999342, (int) System.currentTimeMillis());
                    os[1] = 681994155;
                    os[2] = jsonToken2;
                    JsonToken2 result = (JsonToken2) app.codec2.Dispatcher2.invoke(os, 2116549048, -2116549025, 681994155);
                    int state = flowState;
                    flowCounter = (((state | 0xf) << 1) - ~-(~state & 0xf | state & ~0xf) - 1) % 128;
                    break;
                }
                case 4: {
                    Object[] os = new Object[3];
                    os[0] = this.delegate;
                    JsonToken2 jsonToken2 = (JsonToken2) Dispatcher3.dispatch(new Object[]{codec}, -241019805, 241019823, (int) System.currentTimeMillis());
                    os[1] = -1563803460;
                    os[2] = jsonToken2;
                    JsonToken2 result = (JsonToken2) app.codec2.Dispatcher2.invoke(os, 2116549048, -2116549025, -1563803460);
                    int state = flowState;
                    int i5 = state & 0x4f;
                    flowCounter = (((state | 0x4f) & ~i5) - ~-(-(i5 << 1)) - 1) % 128;
                    break;
                }
                case 8: {
                    // A new Chain2 comes from source() for each kind-8 entry, and its own readFrom
                    // consumes the nested entries.
                    source().readFrom(codec);
                    flowCounter = (flowState + 101) % 128;
                    break;
                }
            }
            // This is i4 + 1, since 2·(i4|1) − (i4^1) = i4 + 1. For example, i4 = 2 gives 6 − 3 =
            // 3.
            i4 = ((i4 | 1) << 1) - (i4 ^ 1);
            int counter2 = flowCounter;
            int i5 = counter2 & 0x63;
            int i6 = -(-(counter2 ^ 0x63 | i5));
            flowState = ((i5 ^ i6) + ((i6 & i5) << 1)) % 128;
        }
        int state = flowState;
        int i3 = state & 0x59;
        int i5 = (state | 0x59) & ~i3;
        int i6 = i3 << 1;
        int i7 = (i5 ^ i6) + ((i5 & i6) << 1);
        flowCounter = i7 % 128;
        if (i7 % 2 == 0) {
            int i8 = 32 / 0;
        }
    }

    @Override
    public final void writeTo(Codec codec) {
        int state = flowState;
        int i = (state ^ 0x15 | state & 0x15) << 1;
        int i1 = -(~state & 0x15 | state & ~0x15);
        int i2 = (i & i1) + (i1 | i);
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        int i5 = 0;
        int count;
        counted: {
            if (i3 == 0) {
                Object[] os = new Object[1];
                count = ((Integer) app.codec2.Dispatcher2.invoke(os, 206574900, -206574866, System.identityHashCode(os[0] = this.delegate))).intValue();
                int i4 = 26 / 0;
                if (count != 0) {
                    break counted;
                }
            } else {
                Object[] os = new Object[1];
                // The entry count comes from the delegate; zero takes the short path below.
                count = ((Integer) app.codec2.Dispatcher2.invoke(os, 206574900, -206574866, System.identityHashCode(os[0] = this.delegate))).intValue();
                if (count != 0) {
                    break counted;
                }
            }
            // Empty delegate: write a zero entry count and stop.
            Codec.dispatch(new Object[]{codec, 0}, 2027605755, -2027605748, 0);
            int i4 = flowState + 75;
            flowCounter = i4 % 128;
            if (i4 % 2 == 0) {
                int i6 = 19 / 0;
            }
            return;
        }
        // No count is passed on this path. The entries are written between this codec call and the
        // one after the loop.
        Codec.dispatch(new Object[]{codec}, 1208310311, -1208310305, System.identityHashCode(codec));
        int state2 = flowState;
        int i9 = ((state2 | 9) << 1) - (~state2 & 9 | state2 & ~9);
        while (true) {
            flowCounter = i9 % 128;
            if (i5 >= count) {
                break;
            }
            int state3 = flowState;
            flowCounter = (-2 - ~(((state3 | 0xc) << 1) - (state3 ^ 0xc))) % 128;
            // Fetches the cursor for position i5 from the delegate. Positions run from 0 to count
            // − 1.
            Cursor2 cursor2 = (Cursor2) app.codec2.Dispatcher2.invoke(new Object[]{this.delegate, i5}, -476052109, 476052115, i5);
            // Each cursor kind is written as a code and then a payload: 882901243 as 1, 1931071374
            // as 2, 681994155 as 3, -1563803460 as 4 and -752368150 as 8. readFrom uses the same
            // codes.
            switch (cursor2.getKind()) {
                case 1931071374: {
                    Object[] os = new Object[2];
                    Object[] os1 = new Object[1];
                    long longValue = ((Long) JsonToken2.dispatch(os1, -1260180363, 1260180373,
                            System.identityHashCode(os1[0] = (JsonToken2) Cursor2.dispatch(new Object[]{cursor2}, 307689326, -307689326,
                                    System.identityHashCode(cursor2))))).longValue();
                    Object[] os2 = {codec, 2L};
                    os[0] = codec;
                    Codec.dispatch(os2, -1172939656, 1172939670, System.identityHashCode(codec));
                    os[1] = longValue;
                    // The code 2 and the long value are written in two separate codec calls, in
                    // the order readFrom's case 2 reads them back.
                    Codec.dispatch(os, -1172939656, 1172939670, System.identityHashCode(codec));
                    int state4 = flowState;
                    int i11 = state4 ^ 0x25;
                    int i12 = -(-((state4 & 0x25) << 1));
                    flowCounter = (((i11 | i12) << 1) - (i12 ^ i11)) % 128;
                    break;
                }
                case 681994155: {
                    Codec.dispatch(new Object[]{codec, 3L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    Dispatcher3.dispatch(new Object[]{(JsonToken2) Cursor2.dispatch(new Object[]{cursor2}, 307689326, -307689326,
                            System.identityHashCode(cursor2)), codec}, 148616186, -148616183, (int) System.currentTimeMillis());
                    int state4 = flowState;
                    int i11 = state4 & 0x1b;
                    flowCounter = (i11 - ~-(-(state4 ^ 0x1b | i11)) - 1) % 128;
                    break;
                }
                case 882901243: {
                    Codec.dispatch(new Object[]{codec, 1L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    Dispatcher3.dispatch(new Object[]{(JsonToken2) Cursor2.dispatch(new Object[]{cursor2}, 307689326, -307689326,
                            System.identityHashCode(cursor2)), codec}, 148616186, -148616183, (int) System.currentTimeMillis());
                    int counter = flowCounter;
                    flowState = (((counter | 0x6d) << 1) - (counter ^ 0x6d)) % 128;
                    break;
                }
                case -1563803460: {
                    Codec.dispatch(new Object[]{codec, 4L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    Dispatcher3.dispatch(new Object[]{(JsonToken2) Cursor2.dispatch(new Object[]{cursor2}, 307689326, -307689326,
                            System.identityHashCode(cursor2)), codec}, 1204756384, -1204756363, (int) System.currentTimeMillis());
                    int counter = flowCounter;
                    int i11 = counter & ~0x5b | ~counter & 0x5b;
                    int i12 = -(-((counter & 0x5b) << 1));
                    flowState = ((i11 & i12) + (i12 | i11)) % 128;
                    break;
                }
                case -752368150: {
                    JsonToken2 token = (JsonToken2) Cursor2.invoke(new Object[]{cursor2}, 307689326, -307689326,
                            System.identityHashCode(cursor2));
                    NodeList nodes = (NodeList) JsonToken2.invoke(new Object[]{token}, -1741918908, 1741918916,
                            System.identityHashCode(token));
                    // A null node list writes nothing, not even a code, so that entry is absent
                    // from the output, and any reader sees one entry fewer.
                    if (nodes != null) {
                        Codec.dispatch(new Object[]{codec, 8L}, -1172939656, 1172939670, System.identityHashCode(codec));
                        new Chain2<>(nodes, new ApiError(app.codec2.Dispatcher2.TYPE_ENTRY)).writeTo(codec);
                        flowCounter = (flowState + 15) % 128;
                    }
                    break;
                }
                default:
                    // Kinds outside the five above write nothing.
                    break;
            }
            int i6 = i5 & 1;
            int i7 = i5 | 1;
            // (i5&1) + (i5|1) is i5 + 1. For example, i5 = 2 gives 0 + 3 = 3.
            i5 = (i6 ^ i7) + ((i6 & i7) << 1);
            int state4 = flowState;
            i9 = (state4 ^ 0x40) + ((state4 & 0x40) << 1) - 1;
        }
        Codec.dispatch(new Object[]{codec}, -1564088360, 1564088362, System.identityHashCode(codec));
        int state3 = flowState;
        int i6 = state3 & 0x4f;
        int i7 = -(-(state3 ^ 0x4f | i6));
        int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
        flowCounter = i8 % 128;
        if (i8 % 2 == 0) {
            throw null;
        }
    }

    public final void writeBytes(byte[] bArr) {
        int counter = flowCounter;
        flowState = (((counter | 0x45) << 1) - (counter ^ 0x45)) % 128;
        // Writes under tag 882901243, the tag receiveBytes reads. It uses the same routing
        // arguments as sendBytes, which differs only in the tag.
        JsonToken2 result = (JsonToken2) app.codec2.Dispatcher2.invoke(new Object[]{this.delegate, 882901243, bArr}, -328193955, 328193969, 882901243);
        int counter2 = flowCounter;
        int i = ((counter2 | 0x35) << 1) - (counter2 ^ 0x35);
        flowState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }
}
