/*
 * Wraps a Dispatcher2 delegate and moves its elements to and from a Codec as numeric tags followed
 * by payloads. writeTo gets a count from the delegate, fetches each element's cursor and switches
 * on the cursor's kind code to choose the tag. readFrom reads the tags back and stores each
 * payload in the delegate under the matching kind code, so the tag numbers in the two methods must
 * stay in step. The other accessors reach the delegate through those same kind codes, and every
 * method moves the shared savedState and currentState counters, throwing on some parities.
 */
package app.session3;

import app.codec2.Chain2;
import app.codec2.Codec;
import codec.Cursor2;
import codec.Dispatcher2;
import app.codec2.Dispatcher3;
import app.codec2.Entry;
import app.codec2.JsonToken2;
import app.codec2.NodeList;
import app.codec2.Node;
import app.codec2.Transport;

import java.util.Objects;

public final class Session implements Transport, Node {
    // Counters mixed on every call; their parity selects the throwing paths.
    public static int savedState = 1;
    public static int currentState;
    /**
     * The only instance state. equals, hashCode and toString all defer to it, and every read,
     * write and accessor call is dispatched against it.
     */
    public final Dispatcher2 delegate;

    /**
     * Starts with a new Dispatcher2 of its own.
     */
    public Session() {
        this.delegate = new Dispatcher2();
    }

    /**
     * Rejects a null delegate with NullPointerException at construction, so the field is non-null
     * in every Session.
     */
    public Session(Dispatcher2 delegate) {
        Objects.requireNonNull(delegate);
        this.delegate = delegate;
    }

    /**
     * The delegate is boxed into a one-element array and queried for the element count. An empty
     * delegate takes a separate path: a single call on sink with 0, and no per-element output.
     * Otherwise sink receives an opening call, then one tag and payload per element, then one more
     * call after the last element.
     */
    @Override
    public void writeTo(Codec sink) {
        int saved = savedState;
        int bits = saved & 0x13;
        // (s&0x13) + (s|0x13) is s + 19, so currentState becomes savedState + 19 modulo 128.
        currentState = (bits + (saved ^ 0x13 | bits)) % 128;
        Object[] args = new Object[1];
        int count = ((Integer) Dispatcher2.dispatch(args, 206574900, -206574866,
              System.identityHashCode(args[0] = delegate))).intValue();
        int index = 0;
        // On this path the method returns early, so the calls before and after the loop are never
        // made for an empty delegate.
        if (count == 0) {
            int current = currentState;
            savedState = ((current ^ 0x2b) + ((current & 0x2b) << 1)) % 128;
            Codec.dispatch(new Object[] { sink, 0 }, 2027605755, -2027605748, 0);
            int current2 = currentState;
            int low = current2 & 0x13;
            int high = (current2 | 0x13) & ~low;
            int carry = -(-(low << 1));
            int sum = (high & carry) + (high | carry);
            savedState = sum % 128;
            if (sum % 2 == 0) {
                throw null;
            }
            return;
        }
        Codec.dispatch(new Object[] { sink }, 1208310311, -1208310305, System.identityHashCode(sink));
        int saved2 = savedState;
        int low = saved2 & 0x5d;
        int high = (saved2 ^ 0x5d | low) << 1;
        int negated = -((saved2 | 0x5d) & ~low);
        currentState = (((high | negated) << 1) - (negated ^ high)) % 128;
        while (index < count) {
            int current = currentState;
            int sum = (current ^ 0x71) - ~((current & 0x71) << 1) - 1;
            savedState = sum % 128;
            // sum is currentState + 0x71. When sum is even, the cursor is still fetched and its
            // kind read before NullPointerException is thrown, so no tag is written for that
            // element.
            if (sum % 2 == 0) {
                ((Cursor2) Dispatcher2.dispatch(new Object[] { delegate, index }, -476052109, 476052115, index)).kind();
                throw null;
            }
            Cursor2 cursor = (Cursor2) Dispatcher2.dispatch(new Object[] { delegate, index },
                  -476052109, 476052115, index);
            int next;
            // Each case writes its tag through the same Codec dispatch key, passing the tag as a
            // long. The tags in case order are 1, 3, 2, 5 and 4, which are the values readFrom
            // switches on. A kind not listed here writes nothing.
            switch (cursor.kind()) {
                case -1561499504: {
                    Object[] elementArgs = new Object[1];
                    // The element is resolved to an Entry. If it resolves to null, neither tag 1
                    // nor any payload is written for this index.
                    Entry entry = (Entry) JsonToken2.dispatch(elementArgs, 962892319, -962892312,
                          System.identityHashCode(elementArgs[0] = (JsonToken2) Cursor2.element(
                                new Object[] { cursor }, 307689326, -307689326, System.identityHashCode(cursor))));
                    if (entry != null) {
                        int state = currentState;
                        savedState = (((state ^ 0x5b | state & 0x5b) << 1)
                              - ~-(~state & 0x5b | state & ~0x5b) - 1) % 128;
                        Codec.dispatch(new Object[] { sink, 1L }, -1172939656, 1172939670,
                              System.identityHashCode(sink));
                        Dispatcher3.dispatch(new Object[] { sink, entry }, 2133055120,
                              -2133055120, (int) System.currentTimeMillis());
                        int state2 = currentState;
                        int bit = state2 & 0x59;
                        savedState = (bit - ~-(-(state2 ^ 0x59 | bit)) - 1) % 128;
                    }
                    break;
                }
                case -900543307: {
                    // Tag 3 is always written, and then the element and sink go to Dispatcher3.
                    // Here the element comes first in the array, whereas the Entry case passes
                    // sink first.
                    Codec.dispatch(new Object[] { sink, 3L }, -1172939656, 1172939670,
                          System.identityHashCode(sink));
                    Dispatcher3.dispatch(
                          new Object[] { (JsonToken2) Cursor2.element(new Object[] { cursor }, 307689326, -307689326,
                                System.identityHashCode(cursor)), sink }, 1204756384,
                          -1204756363, (int) System.currentTimeMillis());
                    next = savedState + 93;
                    currentState = next % 128;
                    break;
                }
                case 107748601: {
                    Object[] valueArgs = new Object[2];
                    Object[] elementArgs = new Object[1];
                    // The long payload is read from the element before anything is written. Tag 2
                    // and then the value go out through two calls with the same dispatch key, with
                    // the value in the second array slot.
                    long value = ((Long) JsonToken2.dispatch(elementArgs, -1260180363, 1260180373,
                          System.identityHashCode(elementArgs[0] = (JsonToken2) Cursor2.element(
                                new Object[] { cursor }, 307689326, -307689326,
                                System.identityHashCode(cursor))))).longValue();
                    Object[] tagArgs = { sink, 2L };
                    valueArgs[0] = sink;
                    Codec.dispatch(tagArgs, -1172939656, 1172939670, System.identityHashCode(sink));
                    valueArgs[1] = value;
                    Codec.dispatch(valueArgs, -1172939656, 1172939670, System.identityHashCode(sink));
                    int state = savedState;
                    int bit = state & 0x67;
                    int shifted = (state ^ 0x67 | bit) << 1;
                    int negatedBits = -((state | 0x67) & ~bit);
                    currentState = ((shifted ^ negatedBits) + ((negatedBits & shifted) << 1)) % 128;
                    break;
                }
                case 641418911: {
                    Object[] elementArgs = new Object[1];
                    NodeList nodeList = (NodeList) JsonToken2.dispatch(elementArgs, -1741918908, 1741918916,
                          System.identityHashCode(elementArgs[0] = (JsonToken2) Cursor2.element(
                                new Object[] { cursor }, 307689326, -307689326, System.identityHashCode(cursor))));
                    // A non-null NodeList writes tag 5 and then serializes itself through a new
                    // Chain2 built over it. A null NodeList writes nothing.
                    if (nodeList != null) {
                        Codec.dispatch(new Object[] { sink, 5L }, -1172939656, 1172939670,
                              System.identityHashCode(sink));
                        new Chain2<>(nodeList, new ApiError(Dispatcher2.shared)).writeTo(sink);
                        int state = savedState;
                        int bit = state & 0x29;
                        next = ((state | 0x29) & ~bit) - ~-(-(bit << 1)) - 1;
                        currentState = next % 128;
                    }
                    break;
                }
                case 1319100357: {
                    // Tag 4 follows the same pattern as tag 3, using a different Dispatcher3 key.
                    Codec.dispatch(new Object[] { sink, 4L }, -1172939656, 1172939670,
                          System.identityHashCode(sink));
                    Dispatcher3.dispatch(new Object[] { (JsonToken2) Cursor2.element(new Object[] { cursor },
                          307689326, -307689326, System.identityHashCode(cursor)), sink }, 148616186,
                          -148616183, (int) System.currentTimeMillis());
                    int state = currentState;
                    int bit = state & 0x43;
                    int merged = -(-(state ^ 0x43 | bit));
                    savedState = (((bit | merged) << 1) - (merged ^ bit)) % 128;
                    break;
                }
                default:
                    break;
            }
            // ((i|0x16)<<1) - (i^0x16) is i + 22, so subtracting 21 gives i + 1; for example,
            // index 3 becomes 4.
            index = ((index | 0x16) << 1) - (index ^ 0x16) - 21;
            savedState = (currentState + 19) % 128;
        }
        // Reached only on the non-empty path, after the last element.
        Codec.dispatch(new Object[] { sink }, -1564088360, 1564088362, System.identityHashCode(sink));
        savedState = (currentState + 11) % 128;
    }

    @Override
    public void readFrom(Codec source) {
        int saved = savedState;
        currentState = ((saved & 0x21) + (saved | 0x21)) % 128;
        int count = ((Integer) Codec.dispatch(new Object[] { source }, 815120687, -815120665,
              System.identityHashCode(source))).intValue();
        int current = currentState;
        savedState = (((current ^ 0x1b | current & 0x1b) << 1) - (~current & 0x1b | current & ~0x1b)) % 128;
        int index = 0;
        while (true) {
            if (count >= 0) {
                int current2 = currentState;
                savedState = ((current2 ^ 0x39) + ((current2 & 0x39) << 1)) % 128;
                // With a non-negative count the loop stops once index reaches count, so a count of
                // 0 reads no tags.
                if (index >= count) {
                    break;
                }
                int mask = current2 & 0x3b;
                savedState = (mask + (current2 ^ 0x3b | mask)) % 128;
            } else if ((Boolean) Codec.dispatch(new Object[] { source }, -1014706746, 1014706759,
                  System.identityHashCode(source))) {
                break;
            }
            // The tag is read with the same dispatch key later used for the tag-2 long payload.
            int tag = (int) ((Long) Codec.dispatch(new Object[] { source }, 1223668793, -1223668793,
                  System.identityHashCode(source))).longValue();
            int next;
            if (tag != 1) {
                if (tag == 2) {
                    Object[] args = new Object[3];
                    long value = ((Long) Codec.dispatch(new Object[] { source }, 1223668793, -1223668793,
                          System.identityHashCode(source))).longValue();
                    args[0] = delegate;
                    args[1] = 107748601;
                    args[2] = value;
                    // Uses the same dispatch key and kind code as writeLong, so a decoded tag 2
                    // lands where writeLong would have stored its value.
                    JsonToken2 stored = (JsonToken2) Dispatcher2.dispatch(args, 711052233, -711052208, 107748601);
                    int saved2 = savedState;
                    currentState = (((saved2 | 7) << 1) - (saved2 ^ 7)) % 128;
                } else if (tag == 3) {
                    Object[] args = new Object[3];
                    args[0] = delegate;
                    // Dispatcher3 decodes a token from source, and it is stored under -900543307,
                    // the code that getResult reads.
                    JsonToken2 token = (JsonToken2) Dispatcher3.dispatch(
                          new Object[] { source }, -241019805, 241019823, (int) System.currentTimeMillis());
                    args[1] = -900543307;
                    args[2] = token;
                    JsonToken2 stored = (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025,
                          -900543307);
                    currentState = (-2 - ~(savedState + 90)) % 128;
                } else if (tag == 4) {
                    Object[] args = new Object[3];
                    args[0] = delegate;
                    // Stored under 1319100357, the code shared by writeBytes and getBytes.
                    JsonToken2 token = (JsonToken2) Dispatcher3.dispatch(
                          new Object[] { source }, -1807999328, 1807999342, (int) System.currentTimeMillis());
                    args[1] = 1319100357;
                    args[2] = token;
                    JsonToken2 stored = (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025,
                          1319100357);
                    int current2 = currentState;
                    int carry = (current2 | 0x33) << 1;
                    int negated = -(~current2 & 0x33 | current2 & ~0x33);
                    savedState = ((carry ^ negated) + ((negated & carry) << 1)) % 128;
                } else if (tag == 5) {
                    // Tag 5 hands source to a new Chain2 from createStream, which reads its own
                    // payload.
                    createStream().readFrom(source);
                    int current2 = currentState;
                    next = ((current2 | 0x41) << 1) - (current2 ^ 0x41);
                    savedState = next % 128;
                }
            } else {
                Object[] args = new Object[3];
                args[0] = delegate;
                // Decoded with the extra argument 7, which sendMessage also passes. The token is
                // stored under the Entry code that getHeader reads.
                JsonToken2 token = (JsonToken2) Dispatcher3.dispatch(
                      new Object[] { source, 7 }, -1789894780, 1789894787, 7);
                args[1] = -1561499504;
                args[2] = token;
                JsonToken2 stored = (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025,
                      -1561499504);
                int current2 = currentState;
                next = (current2 & 0x67) + (current2 | 0x67);
                savedState = next % 128;
            }
            // carry is 2(i|1) and negated is -(i^1), so their sum is i + 1.
            int carry = (index ^ 1 | index & 1) << 1;
            int negated = -(~index & 1 | index & ~1);
            index = (negated | carry) + (carry & negated);
            currentState = (savedState + 55) % 128;
        }
        int current3 = currentState;
        int low = current3 ^ 0x69;
        int carry = (current3 & 0x69) << 1;
        savedState = (((low | carry) << 1) - (carry ^ low)) % 128;
    }

    /**
     * Builds a new Session around the given delegate and leaves this one unchanged. A null
     * delegate is rejected by the constructor, and the call throws NullPointerException when
     * currentState + 0x5b is even.
     */
    public Session withDelegate(Dispatcher2 delegate) {
        Session session = new Session(delegate);
        int current = currentState;
        int sum = (current ^ 0x5b) + ((current & 0x5b) << 1);
        savedState = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return session;
    }

    /**
     * Returns a Chain2 bound to this delegate under 641418911, the kind code that writeTo writes
     * as tag 5. It throws ArithmeticException when savedState + 0x57 is odd.
     */
    public Chain2 createStream() {
        Chain2 chain2 = new Chain2<>(this.delegate, 641418911,
                                   new ApiError(Dispatcher2.shared));
        int saved = savedState;
        int sum = (saved & 0x57) + (saved | 0x57);
        currentState = sum % 128;
        if (sum % 2 != 0) {
            int trap = 84 / 0;
        }
        return chain2;
    }

    /**
     * Stores entry in the delegate under the Entry kind code with the extra argument 7, which
     * readFrom's tag 1 also uses. It throws NullPointerException when currentState + 0x69 is even.
     */
    public void sendMessage(Entry entry) {
        int current = currentState;
        savedState = ((current & 0x2f) + (current | 0x2f)) % 128;
        JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(
              new Object[] { delegate, -1561499504, 7, entry }, 461294049, -461294037, -1561499504);
        int current2 = currentState;
        int low = current2 & ~0x69 | ~current2 & 0x69;
        int carry = -(-((current2 & 0x69) << 1));
        int sum = ((low | carry) << 1) - (carry ^ low);
        savedState = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
    }

    /**
     * Reads back the Entry stored under the code used by sendMessage and readFrom's tag 1.
     * savedState becomes currentState + 0x69, so a currentState of 0 gives 105.
     */
    public Entry getHeader() {
        int current = currentState;
        int low = current ^ 0x69;
        int high = (current & 0x69 | low) << 1;
        int negated = -low;
        savedState = (((high | negated) << 1) - (high ^ negated)) % 128;
        Entry entry = (Entry) Dispatcher2.dispatch(new Object[] { delegate, -1561499504 }, -1625242220, 1625242251,
              -1561499504);
        currentState = (savedState + 57) % 128;
        return entry;
    }

    /**
     * Fetches what is stored under the code used by writeBytes and tag 4; the cast requires the
     * delegate to return a byte[].
     */
    public byte[] getBytes() {
        int saved = savedState;
        currentState = ((saved ^ 0x49) - ~((saved & 0x49) << 1) - 1) % 128;
        byte[] bytes = (byte[]) Dispatcher2.dispatch(new Object[] { delegate, 1319100357 }, 1045590603,
              -1045590575, 1319100357);
        savedState = (currentState + 1) % 128;
        return bytes;
    }

    /**
     * (c&0x32) + (c|0x32) is c + 50, so savedState becomes currentState + 49 modulo 128; a
     * currentState of 100 gives 149 % 128 = 21.
     */
    public JsonToken2 getResult() {
        int current = currentState;
        savedState = ((current & 0x32) + (current | 0x32) - 1) % 128;
        JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(new Object[] { delegate, -900543307 }, -259198221,
              259198234, -900543307);
        int current2 = currentState;
        savedState = ((current2 ^ 0x73) + ((current2 & 0x73) << 1)) % 128;
        return result;
    }

    /**
     * Stores value under 107748601, the kind code that writeTo serializes as tag 2 followed by the
     * long.
     */
    public void writeLong(long value) {
        int current = currentState;
        savedState = ((current & ~0x25 | ~current & 0x25) + ((current & 0x25) << 1)) % 128;
        JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(
              new Object[] { delegate, 107748601, value }, 711052233, -711052208, 107748601);
        int saved = savedState;
        int mask = saved & 0x11;
        int merged = -(-(saved ^ 0x11 | mask));
        currentState = ((mask ^ merged) + ((merged & mask) << 1)) % 128;
    }

    /**
     * Stores bytes under the tag-4 kind code. It throws ArithmeticException when savedState + 0x23
     * is odd.
     */
    public void writeBytes(byte[] bytes) {
        int current = currentState;
        int mask = current & 0x5d;
        savedState = (mask + (current ^ 0x5d | mask)) % 128;
        JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(
              new Object[] { delegate, 1319100357, bytes }, -328193955, 328193969, 1319100357);
        int saved = savedState;
        int low = saved & ~0x23 | ~saved & 0x23;
        int carry = (saved & 0x23) << 1;
        int sum = (low & carry) + (carry | low);
        currentState = sum % 128;
        if (sum % 2 != 0) {
            int trap = 74 / 0;
        }
    }

    @Override
    public boolean equals(Object object) {
        int current = currentState;
        savedState = ((current ^ 0x6e) + ((current & 0x6e) << 1) - 1) % 128;
        if (this == object) {
            System.identityHashCode(this);
            System.identityHashCode(this);
            return true;
        }
        if (object != null) {
            savedState = ((current & ~0x1f | ~current & 0x1f) + ((current & 0x1f) << 1)) % 128;
            Class<?> type = object.getClass();
            if (Session.class == type) {
                boolean bl = this.delegate.equals(((Session) object).delegate);
                int saved = savedState;
                currentState = ((saved & ~0x77 | ~saved & 0x77) - ~((saved & 0x77) << 1) - 1) % 128;
                return bl;
            }
        }
        int next = savedState + 29;
        currentState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return false;
    }

    @Override
    public String toString() {
        int next = -2 - ~(currentState + 54);
        savedState = next % 128;
        if (next % 2 == 0) {
            this.delegate.toString();
            throw null;
        }
        return this.delegate.toString();
    }

    @Override
    public int hashCode() {
        int saved = savedState;
        currentState = (-2 - ~((saved & 0x60) + (saved | 0x60))) % 128;
        int hash = this.delegate.hashCode();
        int saved2 = savedState;
        currentState = (((saved2 | 0x2d) << 1) - (saved2 ^ 0x2d)) % 128;
        return hash;
    }

    /**
     * ~n + (n<<1) equals n - 1, so savedState becomes currentState + 111 modulo 128. An even value
     * throws ArithmeticException before the delegate is returned.
     */
    public Dispatcher2 getDelegate() {
        int next = currentState + 112;
        int mixed = ~next + (next << 1);
        savedState = mixed % 128;
        int parity = mixed % 2;
        Dispatcher2 dispatcher2 = this.delegate;
        if (parity == 0) {
            int trap = 65 / 0;
        }
        return dispatcher2;
    }

    @Override
    public Node resolve(JsonToken2 token) {
        int saved = savedState;
        currentState = ((saved & ~1 | ~saved & 1) + ((saved & 1) << 1)) % 128;
        Session session = this.withDelegate((Dispatcher2) token);
        int saved2 = savedState;
        int low = saved2 ^ 0x49;
        int high = (saved2 & 0x49 | low) << 1;
        int negated = -low;
        int sum = (high ^ negated) + ((high & negated) << 1);
        currentState = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        return session;
    }

    @Override
    public JsonToken2 handle() {
        int saved = savedState;
        currentState = (((saved | 1) << 1) - (saved ^ 1)) % 128;
        Dispatcher2 dispatcher2 = getDelegate();
        int next = savedState + 37;
        currentState = next % 128;
        if (next % 2 != 0) {
            int trap = 26 / 0;
        }
        return dispatcher2;
    }
}
