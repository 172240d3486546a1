/*
 * Connects a Dispatcher2 to a Codec, writing its entries out and rebuilding them on the way in.
 * readFrom reads an entry count, then for each entry a numeric tag and a JsonToken2, and passes
 * the token to the wrapped dispatcher under the key that tag stands for. writeTo walks the
 * dispatcher's cursors by index and writes the matching tag before each token, using the same
 * pairing: tag 1 with the key post uses, tag 2 with submit's and tag 3 with emit's. handle and
 * resolve convert between a Wrapper and its bare dispatcher. Two static counters are rewritten by
 * every method except the constructors, so their values are shared across all instances.
 */
package app.wrapper;

import app.codec2.Carrier;
import app.codec2.Codec;
import app.codec2.Cursor2;
import app.codec2.Dispatcher2;
import app.codec2.Dispatcher3;
import app.codec2.JsonToken2;
import app.codec2.Transport;

import java.util.Objects;

/**
 * A Transport that serializes the wrapped dispatcher, and a Carrier whose handle and resolve
 * unwrap and rewrap it.
 */
public final class Wrapper implements Transport, Carrier {
    /**
     * Static, so every Wrapper and every thread reads and writes the same two counters; each
     * method mixes them with fixed constants modulo 128.
     */
    public static int currentValue = 1;
    public static int lastValue;
    /**
     * The wrapped dispatcher holds all real data; equals, hashCode and toString all defer to it.
     */
    public final Dispatcher2 inner;

    public Wrapper(Dispatcher2 inner) {
        // A null dispatcher fails here with NullPointerException, so inner is never null after
        // construction.
        Objects.requireNonNull(inner);
        this.inner = inner;
    }

    public Wrapper() {
        // Without an argument the wrapper builds a Dispatcher2 of its own rather than sharing one.
        this.inner = new Dispatcher2();
    }

    @Override
    public void readFrom(Codec codec) {
        lastValue = (currentValue + 89) % 128;
        // The entry count comes from the codec before any entry; the loop below compares its index
        // against it.
        int intValue = ((Integer) Codec.call(new Object[]{codec}, 815120687, -815120665, System.identityHashCode(codec))).intValue();
        currentValue = (lastValue + 51) % 128;
        int i = 0;
        // a negative count reads entries until the codec reports the end
        while (true) {
            // A non-negative count bounds the loop; the counter arithmetic in this branch does not
            // affect when it stops.
            if (intValue >= 0) {
                int i2 = lastValue;
                currentValue = (i2 + 47) % 128;
                if (i >= intValue) {
                    break;
                }
                int i3 = i2 & 0xd;
                int i4 = (i2 | 0xd) & ~i3;
                int i5 = i3 << 1;
                currentValue = (((i4 | i5) << 1) - (i4 ^ i5)) % 128;
            } else if ((Boolean) Codec.call(new Object[]{codec}, -1014706746, 1014706759, System.identityHashCode(codec))) {
                break;
            }
            // Each entry starts with a long tag narrowed to int; a tag other than 1, 2 or 3 reads
            // no token yet still counts as an entry.
            int intValue2 = (int) ((Long) Codec.call(new Object[]{codec}, 1223668793, -1223668793, System.identityHashCode(codec))).longValue();
            if (intValue2 != 1) {
                if (intValue2 != 2) {
                    if (intValue2 == 3) {
                        // Tag 3: the token is read from the codec through Dispatcher3 and stored
                        // in inner under the same key emit uses.
                        JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[]{inner, 1191988092, (JsonToken2) Dispatcher3.invoke(new Object[]{codec}, -241019805, 241019823, (int) System.currentTimeMillis())}, 2116549048, -2116549025, 1191988092);
                        lastValue = (currentValue + 77) % 128;
                    }
                } else {
                    // Tag 2: the token is stored under the key submit uses, which writeTo turns
                    // back into tag 2.
                    JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[]{inner, -1004478178, (JsonToken2) Dispatcher3.invoke(new Object[]{codec}, -241019805, 241019823, (int) System.currentTimeMillis())}, 2116549048, -2116549025, -1004478178);
                    System.identityHashCode(this);
                    System.identityHashCode(this);
                }
            } else {
                // Tag 1: the token is stored under the key post uses, which writeTo turns back
                // into tag 1.
                JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[]{inner, 1752981687, (JsonToken2) Dispatcher3.invoke(new Object[]{codec}, -241019805, 241019823, (int) System.currentTimeMillis())}, 2116549048, -2116549025, 1752981687);
                int i2 = lastValue;
                int i3 = i2 & 0x2f;
                int i4 = (i2 ^ 0x2f | i3) << 1;
                int i5 = -((i2 | 0x2f) & ~i3);
                currentValue = ((i4 & i5) + (i5 | i4)) % 128;
            }
            // The bit expression works out to i + 1, as (i|1)*2 minus (i^1); for i = 4 that is 10
            // - 5 = 5, and for i = 3 it is 6 - 2 = 4.
            i = ((i ^ 1 | i & 1) << 1) - ~-(~i & 1 | i & ~1) - 1;
            int i6 = lastValue;
            currentValue = ((i6 & ~0x3d | ~i6 & 0x3d) - ~((0x3d & i6) << 1) - 1) % 128;
        }
        int i7 = currentValue;
        int i8 = i7 & 0x3d;
        lastValue = (i8 + (i7 ^ 0x3d | i8)) % 128;
    }

    @Override
    public void writeTo(Codec codec) {
        int i = lastValue;
        int i1 = (i | 0x67) << 1;
        int i2 = -(i ^ 0x67);
        currentValue = ((i1 ^ i2) + ((i2 & i1) << 1)) % 128;
        Object[] args = new Object[1];
        // args[0] is assigned to inner inside the argument list, so the array already holds the
        // dispatcher when dispatch reads it; the result is the number of entries.
        int intValue = ((Integer) Dispatcher2.dispatch(args, 206574900, -206574866, System.identityHashCode(args[0] = this.inner))).intValue();
        // With no entries, the codec gets a single call carrying 0, and the calls before and after
        // the entry loop are skipped.
        if (intValue == 0) {
            int i3 = lastValue;
            int i4 = i3 & 0x1d;
            currentValue = (i4 + (i3 ^ 0x1d | i4)) % 128;
            Codec.call(new Object[]{codec, 0}, 2027605755, -2027605748, 0);
            int i5 = lastValue;
            int i6 = i5 & 0x51;
            currentValue = (i6 + (i5 ^ 0x51 | i6)) % 128;
            return;
        }
        // Made only when there is at least one entry, and paired with the codec call after the
        // loop.
        Codec.call(new Object[]{codec}, 1208310311, -1208310305, System.identityHashCode(codec));
        int i3 = currentValue;
        int i4 = i3 & ~0x1d | ~i3 & 0x1d;
        int i5 = -(-((i3 & 0x1d) << 1));
        lastValue = ((i4 ^ i5) + ((i5 & i4) << 1)) % 128;
        for (int index = 0; index < intValue; index++) {
            int i6 = currentValue;
            lastValue = ((i6 ^ 0x19) + ((i6 & 0x19) << 1)) % 128;
            // The cursor for each index supplies both the entry's type key and its token.
            Cursor2 cursor = (Cursor2) Dispatcher2.dispatch(new Object[]{this.inner, index}, -476052109, 476052115, index);
            int type = cursor.type();
            // The type key decides the tag written before the token: this key gives tag 2,
            // matching readFrom.
            if (type == -1004478178) {
                Codec.call(new Object[]{codec, 2L}, -1172939656, 1172939670, System.identityHashCode(codec));
                Dispatcher3.invoke(new Object[]{(JsonToken2) Cursor2.access(new Object[]{cursor}, 307689326, -307689326, System.identityHashCode(cursor)), codec}, 1204756384, -1204756363, (int) System.currentTimeMillis());
                int i7 = currentValue;
                int i8 = i7 & 0x2b;
                int i9 = -(-(i7 | 0x2b));
                lastValue = ((i8 ^ i9) + ((i9 & i8) << 1)) % 128;
            } else if (type != 1191988092) {
                if (type == 1752981687) {
                    // Tag 1 for the key post uses, followed by the token read through the cursor
                    // and written through Dispatcher3.
                    Codec.call(new Object[]{codec, 1L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    Dispatcher3.invoke(new Object[]{(JsonToken2) Cursor2.access(new Object[]{cursor}, 307689326, -307689326, System.identityHashCode(cursor)), codec}, 1204756384, -1204756363, (int) System.currentTimeMillis());
                    int i7 = lastValue;
                    int i8 = i7 & 0x23;
                    int i9 = (i7 | 0x23) & ~i8;
                    int i10 = -(-(i8 << 1));
                    currentValue = ((i9 ^ i10) + ((i9 & i10) << 1)) % 128;
                }
            } else {
                // The remaining known key, the one emit uses, is written as tag 3.
                Codec.call(new Object[]{codec, 3L}, -1172939656, 1172939670, System.identityHashCode(codec));
                Dispatcher3.invoke(new Object[]{(JsonToken2) Cursor2.access(new Object[]{cursor}, 307689326, -307689326, System.identityHashCode(cursor)), codec}, 1204756384, -1204756363, (int) System.currentTimeMillis());
                int i7 = currentValue;
                int i8 = i7 & ~0x31 | ~i7 & 0x31;
                int i9 = (i7 & 0x31) << 1;
                int i10 = -(-i9);
                lastValue = ((i8 ^ i10) + ((i10 & i8) << 1)) % 128;
            }
            int i11 = currentValue;
            lastValue = ((i11 & 0x33) + (i11 | 0x33)) % 128;
        }
        // Closes the sequence of entries opened before the loop.
        Codec.call(new Object[]{codec}, -1564088360, 1564088362, System.identityHashCode(codec));
        int i12 = lastValue;
        int i13 = (i12 ^ 0x48) + ((i12 & 0x48) << 1);
        currentValue = (~i13 + (i13 << 1)) % 128;
    }

    @Override
    public JsonToken2 handle() {
        int i = lastValue;
        int i1 = i & 0x69;
        int i2 = (i ^ 0x69 | i1) << 1;
        int i3 = -((i | 0x69) & ~i1);
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        currentValue = i4 % 128;
        int i5 = i4 % 2;
        // The bare dispatcher is returned as the token, so handle and resolve convert between a
        // Wrapper and its dispatcher.
        Dispatcher2 inner = getInner();
        if (i5 == 0) {
            int i6 = 47 / 0;
        }
        int i7 = lastValue;
        int i8 = i7 ^ 0xb;
        int i9 = ((i7 & 0xb | i8) << 1) - i8;
        currentValue = i9 % 128;
        if (i9 % 2 == 0) {
            throw null;
        }
        return inner;
    }

    @Override
    public Carrier resolve(JsonToken2 jsonToken2) {
        int i = currentValue;
        int i1 = i & 0x59;
        int i2 = -(-(i | 0x59));
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        lastValue = i3 % 128;
        int i4 = i3 % 2;
        // The token must be a Dispatcher2, or the cast throws ClassCastException; a null token
        // passes the cast but fails in the constructor.
        Wrapper wrap = wrap((Dispatcher2) jsonToken2);
        if (i4 != 0) {
            int i5 = 84 / 0;
        }
        return wrap;
    }

    public Wrapper wrap(Dispatcher2 dispatcher2) {
        // Every call builds a new Wrapper around the given dispatcher, so wrapping the same
        // dispatcher twice gives equal but distinct wrappers.
        Wrapper wrapper = new Wrapper(dispatcher2);
        int i = lastValue + 113;
        currentValue = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return wrapper;
    }

    public Dispatcher2 getInner() {
        int i = lastValue;
        int i1 = (i ^ 0x7e) + ((i & 0x7e) << 1) - 1;
        currentValue = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        // Returns the wrapped instance itself, so changes made through it show up in this wrapper.
        Dispatcher2 dispatcher2 = this.inner;
        int i2 = i & 0x69;
        int i3 = -(-(i ^ 0x69 | i2));
        currentValue = ((i2 & i3) + (i3 | i2)) % 128;
        return dispatcher2;
    }

    public void post(CharSequence charSequence) {
        // This key is the one readFrom gives tag 1 and writeTo writes as tag 1, so text added here
        // is written with that tag.
        Integer key = 1752981687;
        int i = lastValue + 102;
        int i1 = ~i + (i << 1);
        currentValue = i1 % 128;
        if (i1 % 2 == 0) {
            JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[]{this.inner, key, charSequence}, -1925167351, 1925167393, 1752981687);
            throw null;
        }
        JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[]{this.inner, key, charSequence}, -1925167351, 1925167393, 1752981687);
    }

    public void emit(CharSequence charSequence) {
        int i = currentValue;
        lastValue = ((i & 0x45) + (i | 0x45)) % 128;
        // Stores the text under the key that writeTo writes as tag 3.
        JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[]{this.inner, 1191988092, charSequence}, -1925167351, 1925167393, 1191988092);
        int i2 = lastValue;
        int i3 = ((i2 ^ 0x43 | i2 & 0x43) << 1) - ~-(~i2 & 0x43 | i2 & ~0x43) - 1;
        currentValue = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
    }

    public void submit(CharSequence charSequence) {
        // This key pairs with tag 2 in both readFrom and writeTo.
        Integer key = -1004478178;
        int i = lastValue;
        int i1 = i & ~9 | ~i & 9;
        int i2 = (i & 9) << 1;
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        currentValue = i3 % 128;
        if (i3 % 2 == 0) {
            JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[]{this.inner, key, charSequence}, -1925167351, 1925167393, -1004478178);
            throw null;
        }
        JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[]{this.inner, key, charSequence}, -1925167351, 1925167393, -1004478178);
        int i4 = lastValue;
        currentValue = ((i4 & 0x79) + (i4 | 0x79)) % 128;
    }

    @Override
    public String toString() {
        int i = lastValue;
        currentValue = (((i | 0x64) << 1) - (i ^ 0x64) - 1) % 128;
        // The text is the dispatcher's own toString, so two wrappers around equal dispatchers
        // print alike.
        String inner = this.inner.toString();
        int i2 = currentValue;
        int i3 = i2 & 0x23;
        lastValue = (i3 - ~-(-(i2 ^ 0x23 | i3)) - 1) % 128;
        return inner;
    }

    @Override
    public boolean equals(Object other) {
        int i = currentValue;
        int i1 = ((i | 0x7c) << 1) - (i ^ 0x7c) - 1;
        int i2 = i1 % 128;
        lastValue = i2;
        if (i1 % 2 != 0) {
            throw null;
        }
        if (this == other) {
            int i3 = i & 0x49;
            int i4 = i ^ 0x49 | i3;
            int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
            lastValue = i5 % 128;
            if (i5 % 2 != 0) {
                throw null;
            }
            return true;
        }
        if (other != null) {
            int i3 = i2 & 0x7b;
            int i4 = i2 ^ 0x7b | i3;
            currentValue = (((i3 | i4) << 1) - (i3 ^ i4)) % 128;
            // An exact class match is required; since the class is final, no subclass can be
            // equal.
            if (Wrapper.class == other.getClass()) {
                // Equality rests on the wrapped dispatchers alone, which keeps it in step with
                // hashCode below.
                boolean equals = this.inner.equals(((Wrapper) other).inner);
                lastValue = (currentValue + 25) % 128;
                return equals;
            }
        }
        int i6 = currentValue;
        int i7 = i6 & ~0x6d | ~i6 & 0x6d;
        int i8 = (i6 & 0x6d) << 1;
        lastValue = (((i7 | i8) << 1) - (i8 ^ i7)) % 128;
        return false;
    }

    @Override
    public int hashCode() {
        int i = currentValue;
        int i1 = i & 0xb;
        int i2 = i ^ 0xb | i1;
        lastValue = ((i1 & i2) + (i2 | i1)) % 128;
        // The hash is the dispatcher's hash unchanged, so equal wrappers, which have equal
        // dispatchers, hash alike.
        int hashCode = this.inner.hashCode();
        int i3 = currentValue;
        int i4 = i3 & 1;
        int i5 = -(-(i3 ^ 1 | i4));
        lastValue = ((i4 & i5) + (i5 | i4)) % 128;
        return hashCode;
    }
}
