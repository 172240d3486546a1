/*
 * Wraps one non-null Dispatcher2 and exposes it both as a Transport, which moves its entries
 * through a Codec, and as a Node, which turns a token into a new wrapper. Equality, hashing, text,
 * byte output and handle all forward to the wrapped delegate. writeTo writes each entry of the
 * delegate under a numeric tag chosen by the entry's typeId, and readFrom reads tags back and
 * merges each parsed value into the delegate under the matching type id. Every method except the
 * constructor also rewrites the shared static fields state and lastState from their previous
 * values.
 */
package app.wrapper;

import app.codec2.Codec;
import app.codec2.Cursor2;
import app.codec2.Dispatcher2;
import app.codec2.Dispatcher3;
import app.codec2.JsonToken2;
import app.codec2.Node;
import app.codec2.Transport;
import app.crypto2.Defaults;

import java.util.Objects;

public final class DelegateWrapper implements Transport, Node {

    /**
     * Static, so it is shared by all instances and overwritten by most method calls; its value at
     * any moment depends on the order of calls made anywhere in the process.
     */
    public static int lastState;
    /**
     * Starts at 1 and, like lastState, is recomputed from the other field on most calls, so the
     * two fields are updated in alternation rather than independently.
     */
    public static int state = 1;
    /**
     * The wrapped dispatcher; every data operation of this class is answered by it, and being
     * final it is fixed for the life of the wrapper.
     */
    public final Dispatcher2 delegate;

    public DelegateWrapper(Dispatcher2 dispatcher) {
        // Rejecting null here means no later method has to guard against a missing delegate.
        Objects.requireNonNull(dispatcher);
        this.delegate = dispatcher;
    }

    public final DelegateWrapper withDelegate(Dispatcher2 dispatcher2) {
        // Builds a new wrapper instead of changing this one, because delegate is final; the
        // constructor's null check applies to the argument.
        DelegateWrapper wrapper = new DelegateWrapper(dispatcher2);
        int i = state;
        // Adding the and and the or of i with 34 and then subtracting one gives i + 33; for
        // example, state 1 becomes 34, so lastState holds 34.
        int i2 = (i & 34) + (i | 34) - 1;
        lastState = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 23 / 0;
        }
        return wrapper;
    }

    @Override
    public final boolean equals(Object obj) {
        int i = state;
        int i2 = i + 65;
        lastState = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        // An identical reference returns true before any class inspection or delegate call.
        if (this == obj) {
            int i3 = ((i & ~93 | ~i & 93) - ~((i & 93) << 1) - 1) % 128;
            lastState = i3;
            int i4 = i3 ^ 3;
            int i5 = (i3 & 3) << 1;
            state = (((i4 | i5) << 1) - (i5 ^ i4)) % 128;
            return true;
        }
        if (obj != null) {
            int i3 = (i & 45) + (i | 45);
            lastState = i3 % 128;
            if (i3 % 2 != 0) {
                obj.getClass();
                throw null;
            }
            Class<?> cls = obj.getClass();
            // Compares exact classes; because the class is final, this accepts the same objects
            // that an instanceof test would.
            if (DelegateWrapper.class == cls) {
                // Two wrappers are equal when their delegates are equal, which matches hashCode
                // returning the delegate's hash.
                boolean equals = this.delegate.equals(((DelegateWrapper) obj).delegate);
                int i4 = lastState;
                int i5 = ((i4 | 119) << 1) - (i4 ^ 119);
                state = i5 % 128;
                if (i5 % 2 == 0) {
                    throw null;
                }
                return equals;
            }
        }
        // Reached for null or for an object of another class, and the result is false.
        int i6 = lastState;
        state = (((i6 | 22) << 1) - (i6 ^ 22) - 1) % 128;
        return false;
    }

    public final byte[] toBytes() {
        int i = state;
        int i2 = i & 41;
        int i3 = (i | 41) & ~i2;
        int i4 = -(-(i2 << 1));
        lastState = (((i3 | i4) << 1) - (i3 ^ i4)) % 128;
        // The bytes come entirely from the delegate through Dispatcher2.invoke, which receives the
        // delegate together with the same id that is passed as the final key argument; the wrapper
        // adds nothing to them.
        byte[] bArr = (byte[]) Dispatcher2.invoke(new Object[]{this.delegate, 80999923}, -2043086592, 2043086635, 80999923);
        int i5 = lastState;
        int i6 = (i5 & 105) + (i5 | 105);
        state = i6 % 128;
        if (i6 % 2 == 0) {
            throw null;
        }
        return bArr;
    }

    public final Dispatcher2 getDelegate() {
        int i = lastState;
        int i2 = (i ^ 65) + ((i & 65) << 1);
        state = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return this.delegate;
    }

    @Override
    public final int hashCode() {
        int i = lastState;
        int i2 = (i ^ 93 | i & 93) << 1;
        int i3 = -(~i & 93 | i & ~93);
        int i4 = (i2 & i3) + (i3 | i2);
        state = i4 % 128;
        int i5 = i4 % 2;
        Dispatcher2 dispatcher2 = this.delegate;
        if (i5 == 0) {
            dispatcher2.hashCode();
            throw null;
        }
        // Forwarding the delegate's hash keeps hashCode consistent with equals, which compares
        // delegates.
        return dispatcher2.hashCode();
    }

    @Override // app.codec2.Node
    public final Node resolve(JsonToken2 jsonToken2) {
        int i = state;
        int i2 = i & 79;
        lastState = (((i | 79) & ~i2) - ~-(-(i2 << 1)) - 1) % 128;
        // The token must itself be a Dispatcher2, or the cast throws ClassCastException; the
        // result is a fresh wrapper and this instance is unchanged.
        DelegateWrapper withDelegate = withDelegate((Dispatcher2) jsonToken2);
        int i3 = state;
        int i4 = i3 ^ 83;
        int i5 = ((i3 & 83 | i4) << 1) - i4;
        lastState = i5 % 128;
        if (i5 % 2 != 0) {
            throw null;
        }
        return withDelegate;
    }

    @Override
    public final String toString() {
        int i = lastState;
        int i2 = i & ~109 | ~i & 109;
        int i3 = -(-((i & 109) << 1));
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        state = i4 % 128;
        int i5 = i4 % 2;
        Dispatcher2 dispatcher2 = this.delegate;
        if (i5 == 0) {
            dispatcher2.toString();
            throw null;
        }
        // The text form is exactly the delegate's own toString.
        String dispatcher2Var = dispatcher2.toString();
        int i6 = lastState;
        state = ((i6 & ~87 | ~i6 & 87) + ((i6 & 87) << 1)) % 128;
        return dispatcher2Var;
    }

    @Override
    public final JsonToken2 handle() {
        int i = state;
        lastState = (((i | 9) << 1) - ~-(i ^ 9) - 1) % 128;
        // Returns the delegate itself, not a copy, so callers of handle receive the same object
        // this wrapper forwards to.
        Dispatcher2 d = getDelegate();
        lastState = (state + 119) % 128;
        return d;
    }

    @Override // app.codec2.Transport
    public final void readFrom(Codec codec) {
        int i3 = lastState + 3;
        state = i3 % 128;
        int intValue;
        int i;
        if (i3 % 2 == 0) {
            // Reads the entry count from the codec; both branches perform the same read, and i
            // counts the entries consumed so far.
            intValue = ((Integer) Codec.dispatch(new Object[]{codec}, 815120687, -815120665, System.identityHashCode(codec))).intValue();
            i = 0;
        } else {
            intValue = ((Integer) Codec.dispatch(new Object[]{codec}, 815120687, -815120665, System.identityHashCode(codec))).intValue();
            i = 0;
        }
        int i4 = lastState;
        int i4a = i4 ^ 77;
        int i4b = -(-((i4 & 77) << 1));
        state = ((i4a & i4b) + (i4b | i4a)) % 128;
        while (true) {
            // A non-negative count bounds the loop, so a count of 2 reads two entries and stops
            // when i reaches 2. A negative count means the length is open, and the loop stops when
            // the codec's boolean check returns true, which is tested before each entry.
            if (intValue >= 0) {
                int i5 = state;
                int i5a = i5 & 3;
                int i5b = ((i5 ^ 3 | i5a) << 1) - ~-((i5 | 3) & ~i5a) - 1;
                int i5c = i5b % 128;
                lastState = i5c;
                if (i5b % 2 != 0) {
                    throw null;
                }
                if (i >= intValue) {
                    break;
                }
                state = (((i5c | 33) << 1) - (i5c ^ 33)) % 128;
            } else if (((Boolean) Codec.dispatch(new Object[]{codec}, -1014706746, 1014706759, System.identityHashCode(codec))).booleanValue()) {
                break;
            }
            // field tag read from the codec selects how the entry is merged into the delegate
            int i7 = (int) ((Long) Codec.dispatch(new Object[]{codec}, 1223668793, -1223668793, System.identityHashCode(codec))).longValue();
            // Tag 1 is parsed by one reader and merged under id 1752981687, tag 2 uses the same
            // reader and merges under -1004478178, and tag 3 is merged under 80999923. Any other
            // tag reads nothing further for that entry, but the counter still advances.
            if (i7 != 1) {
                if (i7 != 2) {
                    if (i7 == 3) {
                        // Only tag 3 passes Defaults.REGISTRY to its reader, which matches writeTo
                        // using a separate writer for its tag-3 entries.
                        JsonToken2 parsed = (JsonToken2) Dispatcher3.dispatch(new Object[]{codec, Defaults.REGISTRY}, -1199257055, 1199257074, (int) System.currentTimeMillis());
                        // The merge is applied to the delegate; the returned token is not used
                        // further in this method.
                        JsonToken2 merged = (JsonToken2) Dispatcher2.invoke(new Object[]{this.delegate, 80999923, parsed}, 2116549048, -2116549025, 80999923);
                        int i13 = state;
                        int i13a = i13 & 103;
                        int i13b = (i13 | 103) & ~i13a;
                        int i13c = -(-(i13a << 1));
                        lastState = ((i13b & i13c) + (i13b | i13c)) % 128;
                    }
                } else {
                    JsonToken2 parsed = (JsonToken2) Dispatcher3.dispatch(new Object[]{codec}, -241019805, 241019823, (int) System.currentTimeMillis());
                    JsonToken2 merged = (JsonToken2) Dispatcher2.invoke(new Object[]{this.delegate, -1004478178, parsed}, 2116549048, -2116549025, -1004478178);
                    int i10 = lastState;
                    state = ((i10 & 31) + (i10 | 31)) % 128;
                }
            } else {
                JsonToken2 parsed = (JsonToken2) Dispatcher3.dispatch(new Object[]{codec}, -241019805, 241019823, (int) System.currentTimeMillis());
                JsonToken2 merged = (JsonToken2) Dispatcher2.invoke(new Object[]{this.delegate, 1752981687, parsed}, 2116549048, -2116549025, 1752981687);
                int i8 = lastState;
                int i8a = (i8 ^ 29 | i8 & 29) << 1;
                int i8b = -(~i8 & 29 | i8 & ~29);
                state = ((i8a & i8b) + (i8b | i8a)) % 128;
            }
            // These two lines together add one to i: for i = 0, i14 becomes -51, and then -51 + 53
            // - 1 = 1.
            int i14 = (i & 50 | ~i & ~50) + ((i & ~50) << 1);
            i = (i14 & 53) + (i14 | 53) - 1;
            int i15 = lastState;
            int i15a = i15 & 65;
            state = (i15a + (i15 ^ 65 | i15a)) % 128;
        }
        int i16 = lastState;
        int i16a = i16 ^ 27;
        int i16b = (i16 & 27 | i16a) << 1;
        int i16c = -i16a;
        int i16d = (i16b ^ i16c) + ((i16b & i16c) << 1);
        state = i16d % 128;
        if (i16d % 2 == 0) {
            throw null;
        }
    }

    @Override // app.codec2.Transport
    public final void writeTo(Codec codec) {
        int i4 = 0;
        Integer zero = 0;
        int i = state;
        lastState = ((i & 120) + (i | 120) - 1) % 128;
        Object[] objArr = {this.delegate};
        // Asks the delegate for its number of entries, passing the delegate's identity hash as the
        // key argument.
        int intValue = ((Integer) Dispatcher2.invoke(objArr, 206574900, -206574866, System.identityHashCode(objArr[0]))).intValue();
        // An empty delegate is written as one codec call carrying 0, and the method returns before
        // the two codec calls that surround the entry loop.
        if (intValue == 0) {
            int i2 = lastState;
            int i2a = i2 & ~77 | ~i2 & 77;
            int i2b = (i2 & 77) << 1;
            int i2c = ((i2a | i2b) << 1) - (i2b ^ i2a);
            state = i2c % 128;
            if (i2c % 2 == 0) {
                Codec.dispatch(new Object[]{codec, zero}, 2027605755, -2027605748, 0);
            } else {
                Codec.dispatch(new Object[]{codec, zero}, 2027605755, -2027605748, 0);
            }
            int i2d = lastState + 99;
            state = i2d % 128;
            if (i2d % 2 == 0) {
                int i2e = 83 / 0;
            }
            return;
        }
        Codec.dispatch(new Object[]{codec}, 1208310311, -1208310305, System.identityHashCode(codec));
        int i3 = lastState;
        state = ((i3 & ~121 | ~i3 & 121) - ~((i3 & 121) << 1) - 1) % 128;
        while (i4 < intValue) {
            int i6 = lastState;
            int i6a = i6 & ~39 | ~i6 & 39;
            int i6b = (i6 & 39) << 1;
            int i6c = (i6a ^ i6b) + ((i6b & i6a) << 1);
            state = i6c % 128;
            if (i6c % 2 == 0) {
                ((Cursor2) Dispatcher2.invoke(new Object[]{this.delegate, i4}, -476052109, 476052115, i4)).typeId();
                throw null;
            }
            // Fetches the entry at index i4 as a Cursor2, whose typeId selects the tag to write.
            Cursor2 cursor2 = (Cursor2) Dispatcher2.invoke(new Object[]{this.delegate, i4}, -476052109, 476052115, i4);
            int c = cursor2.typeId();
            int i5;
            // each entry type is written with its own field tag
            if (c != -1004478178) {
                // This is the inverse of the mapping in readFrom: typeId 80999923 is written with
                // tag 3, 1752981687 with tag 1, and -1004478178 with tag 2. In each case the tag
                // goes out as a long before the value taken from the cursor. Tag 3 uses a
                // different writer id than tags 1 and 2, and an entry with any other typeId writes
                // nothing.
                if (c == 80999923) {
                    Codec.dispatch(new Object[]{codec, 3L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    Dispatcher3.dispatch(new Object[]{(JsonToken2) Cursor2.dispatch(new Object[]{cursor2}, 307689326, -307689326,
                            System.identityHashCode(cursor2)), codec}, 148616186, -148616183, (int) System.currentTimeMillis());
                    int i7 = state;
                    lastState = ((i7 & 120) + (i7 | 120) - 1) % 128;
                } else if (c == 1752981687) {
                    Codec.dispatch(new Object[]{codec, 1L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    Dispatcher3.dispatch(new Object[]{(JsonToken2) Cursor2.dispatch(new Object[]{cursor2}, 307689326, -307689326,
                            System.identityHashCode(cursor2)), codec}, 1204756384, -1204756363, (int) System.currentTimeMillis());
                    int i11 = lastState;
                    int i11a = i11 & 71;
                    int i11b = -(-(i11 ^ 71 | i11a));
                    i5 = ((i11a | i11b) << 1) - (i11b ^ i11a);
                    state = i5 % 128;
                }
            } else {
                Codec.dispatch(new Object[]{codec, 2L}, -1172939656, 1172939670, System.identityHashCode(codec));
                Dispatcher3.dispatch(new Object[]{(JsonToken2) Cursor2.dispatch(new Object[]{cursor2}, 307689326, -307689326,
                        System.identityHashCode(cursor2)), codec}, 1204756384, -1204756363, (int) System.currentTimeMillis());
                int i9 = lastState;
                int i9a = i9 | 3;
                i5 = (i9a << 1) - ~-(~(i9 & 3) & i9a) - 1;
                state = i5 % 128;
            }
            int i12 = i4 & 1;
            // Together with the line above, this is i4 + 1: for i4 = 1, (1 ^ 1) + (1 << 1) = 2, so
            // each entry is visited exactly once in index order.
            i4 = ((i4 | 1) & ~i12) + (i12 << 1);
            int i13 = state;
            int i13a = i13 ^ 33;
            lastState = (((i13 & 33 | i13a) << 1) - i13a) % 128;
        }
        // A final codec call made after the last entry; it is reached only for a non-empty
        // delegate.
        Codec.dispatch(new Object[]{codec}, -1564088360, 1564088362, System.identityHashCode(codec));
        int i14 = lastState;
        int i14a = i14 ^ 113;
        int i14b = (i14 & 113 | i14a) << 1;
        int i14c = -i14a;
        state = ((i14b ^ i14c) + ((i14b & i14c) << 1)) % 128;
    }

}
