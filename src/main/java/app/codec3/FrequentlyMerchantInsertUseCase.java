/*
 * Wraps a session Handle, a Clause and a DispatchWrapper as an abstract ByteSink, exposing values
 * read from the handle as ints, longs, booleans and byte arrays. Most getters follow one path:
 * they call a handle read method, pass the result through JsonToken2.dispatch with a fixed
 * selector pair, turn the returned NodeType into a long with Defaults.toLong, then keep or narrow
 * it. The static counters stateA to stateD are shared by every instance and method, and each call
 * rewrites them as (other counter + constant) % 128. The constructor must open the cursor that
 * dispatch later reads, and close passes each of the three collaborators to ArrayUtils.dispatch.
 */
package app.codec3;

import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.codec2.Dispatcher2;
import app.codec2.Entry;
import app.codec2.EntryFactory;
import app.codec2.JsonToken2;
import app.codec2.KeyMixer;
import app.codec2.NodeType;

import app.crypto2.ArrayUtils;
import app.crypto2.ByteSink;
import app.crypto2.Defaults;

import app.events.EventContracts;

import app.session.DataWrapper;
import app.session.Handle;
import app.session.Stream;

import app.session2.Clause;
import app.session2.DispatchWrapper;

import com.codec.cipher.CipherState;

import java.lang.reflect.Method;
import java.util.Objects;

import unnamed.MethodCache;

/**
 * Subclasses supply getOperatorUseCase, and everything else is built on the handle, clause and
 * wrapper given to the constructor.
 */
public abstract class FrequentlyMerchantInsertUseCase implements ByteSink {
    /**
     * Mutable and static, so a change affects every later decode: decodeString XORs it with a
     * fixed constant to form the mask applied to each decoded value.
     */
    public static long keySeed = -5599039344563270877L;
    /**
     * Starts false; isPending reads it and clearPeek resets it, and nothing shown here sets it to
     * true.
     */
    public boolean pending = false;
    public final Handle source;
    public final Clause output;
    public final DispatchWrapper buffer;
    /**
     * Opened from source.openPointer() in the constructor; dispatch reads first() and next() from
     * it, so it must exist before dispatch runs.
     */
    public Stream cursor;

    /**
     * The four counters start at 0 or 1 and are only ever rewritten with a sum of non-negative
     * values taken modulo 128, so they stay within 0..127.
     */
    public static int stateA;
    public static int stateB = 1;
    public static int stateC;
    public static int stateD = 1;

    public CharSequence text;

    /**
     * Each argument is checked for null just before its field is assigned, so a null source throws
     * NullPointerException after text has already been stored.
     */
    public FrequentlyMerchantInsertUseCase(CharSequence text, Handle source, Clause output, DispatchWrapper buffer) {
        Objects.requireNonNull(text);
        this.text = text;
        Objects.requireNonNull(source);
        this.source = source;
        Objects.requireNonNull(output);
        this.output = output;
        Objects.requireNonNull(buffer);
        this.buffer = buffer;

        // The cursor is opened before getFlags runs, so it is ready for any dispatch path that
        // reads it during construction.
        this.cursor = source.openPointer();
        // The report is sent only when bits 16 to 23 of getFlags are all zero and the Dispatcher2
        // lookup on the handle's reference returns null.
        if ((this.getFlags() & 0xff0000) == 0
                && (JsonToken2) Dispatcher2.dispatch(new Object[]{source.getRef(), 1751388255}, -259198221, 259198234, 1751388255) == null) {
            // PointF.length(0, 0) is 0, so the sign term below is 0 and firstKey is 30809.
            float length = PointF.length(0.0F, 0.0F);
            int firstKey = 30809 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
            Object[] firstOut = new Object[1];
            decodeString("", firstKey, firstOut);
            String first = ((String) firstOut[0]).intern();
            // getPackedPositionType(0L) gives the group type, 0, so secondKey is 33149.
            int secondKey = ExpandableListView.getPackedPositionType(0L) + 33149;
            Object[] secondOut = new Object[1];
            decodeString("", secondKey, secondOut);
            // Both decoded strings are interned before being passed to EventContracts.report.
            EventContracts.report(first, ((String) secondOut[0]).intern());
        }
    }

    // Decodes an encoded string with the given key and stores the result in out[0].
    private static void decodeString(String encoded, int key, Object[] out) {
        // Works in two passes over the characters with a shared CipherState. The first pass sends
        // each char code to a method resolved through MethodCache, XORs the returned long with the
        // mask and stores it. The second pass narrows each stored long to a char. Both passes then
        // make a second reflective call on the state. Only those calls touch state between
        // iterations, so each loop ends only once state.index reaches the input length.
        try {
            Object input;
            if (encoded != null) {
                stateD = (stateC + 65) % 128;
                input = encoded.toCharArray();
            } else {
                // A null input fails when its length is read; the outer catch rethrows that
                // NullPointerException.
                input = encoded;
            }
            char[] chars = (char[]) input;
            CipherState state = new CipherState();
            state.key = key;
            int length = chars.length;
            long[] decoded = new long[length];
            state.index = 0;
            Throwable failure;
            while (true) {
                int index = state.index;
                if (index >= chars.length) {
                    char[] result = new char[length];
                    state.index = 0;
                    while (true) {
                        int position = state.index;
                        if (position >= chars.length) {
                            out[0] = new String(result);
                            return;
                        }
                        stateD = (stateC + 93) % 128;
                        result[position] = (char) (int) decoded[position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = MethodCache.find(1732053857);
                            if (method == null) {
                                // The thread-time sign term is 1 for any non-negative value, so
                                // the third argument is 16, matching the other lookups of method
                                // 1732053857.
                                int offset = ViewConfiguration.getPressedStateDuration() >> 16;
                                char marker = (char) (KeyEvent.normalizeMetaState(0) + 14167);
                                long threadTime = SystemClock.currentThreadTimeMillis();
                                method = MethodCache.load(offset, marker,
                                        (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)
                                        + 15, 11873404, false, "", new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                    }
                    break;
                }
                stateC = (stateD + 67) % 128;
                char current = chars[index];
                long value;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) current;
                    Object method = MethodCache.find(-36787967);
                    if (method == null) {
                        // For zero inputs and a small repeat delay these expressions give 0, the
                        // marker 14167 and 16, the same values the other lookups use.
                        method = MethodCache.load(View.MeasureSpec.getMode(0),
                                (char) (View.resolveSizeAndState(0, 0, 0) + 14167),
                                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 16, -1706652132, false, "",
                                new Class[]{int.class, Object.class, Object.class});
                    }
                    value = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                // The mask is keySeed ^ 0x618fbd6ec5551609L, recomputed for each character from
                // the current keySeed.
                decoded[index] = value ^ (keySeed ^ 0x618fbd6ec5551609L);
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = MethodCache.find(1732053857);
                    if (method == null) {
                        // indexOf on an empty string returns -1, so the marker is 14166 + 1 =
                        // 14167, the same as the other lookups.
                        method = MethodCache.load(KeyEvent.getDeadChar(0, 0), (char) (14166 - TextUtils.indexOf("", '0')),
                                16 - View.combineMeasuredStates(0, 0), 11873404, false, "",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
                break;
            }
            // Reflective failures usually arrive wrapped, so the cause is thrown when present, and
            // otherwise the failure itself.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The value tested depends on parity: with stateA = 0, next is 61 (odd), so only value 1
     * returns true. With stateA = 1, next is 62 (even), so only 0 does.
     */
    public static boolean isFlagSet(int value) {
        int counter = stateA;
        int next = counter + 61;
        stateB = next % 128;
        if (next % 2 == 0 ? value == 0 : value == 1) {
            counter += 31;
            stateB = counter % 128;
            return true;
        }
        return false;
    }

    // Selects one of three computations from the selector arguments.
    public static Object dispatch(Object[] args, int first, int second, int third) {
        Long zero = 0L;
        // Mixes the three selector ints with bitwise terms. A result of 1 builds an Entry from the
        // cursor's first token, 2 reads from the cursor's next token, and anything else reads a
        // field from a Handle.
        int selector = first * 628 + second * 628 + (second | third | ~first) * -627 + (~(~second | third) | first) * -627 + (~(first | third) | ~(second | ~third)) * 627;
        if (selector != 1) {
            if (selector != 2) {
                // Default path: args[0] must be a Handle. Its readHandle3 value becomes a long and
                // is shifted right by 52 or 16 before narrowing. For example, stateB = 1 gives
                // next = 70, which is even, so the shift is 16.
                Handle handle = (Handle) args[0];
                int next = stateB + 69;
                stateA = next % 128;
                long value;
                int shift;
                if (next % 2 != 0) {
                    Object[] holder = new Object[1];
                    value = Defaults.toLong((NodeType) JsonToken2.dispatch(holder, -213662060, 213662063, System.identityHashCode(holder[0] = handle.readHandle3())));
                    shift = 52;
                } else {
                    Object[] holder = new Object[1];
                    value = Defaults.toLong((NodeType) JsonToken2.dispatch(holder, -213662060, 213662063, System.identityHashCode(holder[0] = handle.readHandle3())));
                    shift = 16;
                }
                return (int) (value >> shift);
            }
            // Here args[0] must be an instance of this class. The token from next() is mixed by
            // KeyMixer with a zero Long, then masked with 0x1757 when next is odd, or with 0xff
            // (result 0..255) when it is even.
            FrequentlyMerchantInsertUseCase useCase = (FrequentlyMerchantInsertUseCase) args[0];
            int next = stateB + 45;
            stateA = next % 128;
            int parity = next % 2;
            JsonToken2 token = useCase.cursor.next();
            int result = parity != 0
                    ? (int) ((Long) KeyMixer.dispatch(new Object[]{(NodeType) JsonToken2.dispatch(new Object[]{token}, -213662060, 213662063,
                    System.identityHashCode(token)), zero}, -1481739606, 1481739621, (int) System.currentTimeMillis()))
                    .longValue() & 0x1757
                    : (int) ((Long) KeyMixer.dispatch(new Object[]{(NodeType) JsonToken2.dispatch(new Object[]{token}, -213662060, 213662063,
                    System.identityHashCode(token)), zero}, -1481739606, 1481739621, (int) System.currentTimeMillis()))
                    .longValue() & 0xff;
            stateB = (stateA + 95) % 128;
            return result;
        }
        // Selector 1 converts the cursor's first token to a NodeType and hands it to EntryFactory,
        // returning the Entry it builds.
        Object[] entryArgs = new Object[1];
        Object[] tokenArgs = new Object[1];
        FrequentlyMerchantInsertUseCase useCase = (FrequentlyMerchantInsertUseCase) args[0];
        stateB = (stateA + 113) % 128;
        entryArgs[0] = (NodeType) JsonToken2.dispatch(tokenArgs, -213662060, 213662063, System.identityHashCode(tokenArgs[0] = useCase.cursor.first()));
        Entry entry = (Entry) EntryFactory.dispatch(entryArgs, 1454496174, -1454496173, (int) System.currentTimeMillis());
        stateB = (stateA + 71) % 128;
        return entry;
    }

    /**
     * Reads readHandle4 through the shared NodeType conversion and narrows it to int, keeping only
     * the low 32 bits.
     */
    public final int getLength() {
        int next = stateA + 117;
        stateB = next % 128;
        if (next % 2 == 0) {
            Object[] holder = new Object[1];
            Defaults.toLong((NodeType) JsonToken2.dispatch(holder, -213662060, 213662063, System.identityHashCode(holder[0] = this.source.readHandle4())));
            throw null;
        }
        Object[] holder = new Object[1];
        return (int) Defaults.toLong((NodeType) JsonToken2.dispatch(holder, -213662060, 213662063, System.identityHashCode(holder[0] = this.source.readHandle4())));
    }

    public boolean isPending() {
        int counter = stateB;
        boolean value = this.pending;
        int next = counter + 33;
        stateA = next % 128;
        if (next % 2 != 0) {
            int unused = 39 / 0;
        }
        return value;
    }

    public abstract GetOperatorByIdUseCase getOperatorUseCase();

    /**
     * The multiplication is done in long, so a large seconds value read from readInt2 does not
     * overflow int: 30 gives 30000.
     */
    public final long getTimeoutMillis() {
        stateA = (stateB + 39) % 128;
        long millis = this.source.readInt2() * 1000L;
        int next = stateB + 31;
        stateA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return millis;
    }

    /**
     * Opens a fresh cursor on every call. Kind 1 returns the raw bytes, kind 2 the encoded bytes,
     * and any other kind returns null.
     */
    public final byte[] readBytes(int kind) {
        stateA = (stateB + 61) % 128;
        DataWrapper data = this.source.openCursor();
        switch (kind) {
            case 1:
                return data.getBytes();
            case 2: {
                byte[] bytes = data.getEncodedBytes();
                int next = stateA + 39;
                stateB = next % 128;
                if (next % 2 == 0) {
                    int unused = 75 / 0;
                }
                return bytes;
            }
            default:
                return null;
        }
    }

    /**
     * Both parity branches clear pending, and only the counter update differs between them.
     */
    public void clearPeek() {
        int next = stateA + 101;
        stateB = next % 128;
        if (next % 2 == 0) {
            this.pending = false;
            return;
        }
        this.pending = false;
    }

    public final boolean matchesId(long id) {
        Object[] holder = new Object[1];
        // Unlike the other readers, this uses a different selector pair that yields a Long
        // directly, with no NodeType conversion.
        if (id == ((Long) JsonToken2.dispatch(holder, -1260180363, 1260180373, System.identityHashCode(holder[0] = this.source.readHandle7()))).longValue()) {
            stateB = (stateA + 97) % 128;
            return true;
        }
        int next = stateB + 11;
        stateA = next % 128;
        if (next % 2 != 0) {
            int unused = 38 / 0;
        }
        return false;
    }

    public final int readCount() {
        stateA = (stateB + 19) % 128;
        Object[] holder = new Object[1];
        // Narrowed to int, so a stored value outside the int range wraps.
        int count = (int) Defaults.toLong((NodeType) JsonToken2.dispatch(holder, -213662060, 213662063, System.identityHashCode(holder[0] = this.source.readHandle8())));
        int next = stateA + 3;
        stateB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return count;
    }

    @Override
    public void close() {
        // Passes the source, the output and the buffer to ArrayUtils.dispatch one at a time, in
        // that order, with the same selector pair.
        stateB = (stateA + 115) % 128;
        ArrayUtils.dispatch(new Object[]{this.source}, -2081069510, 2081069513, (int) System.currentTimeMillis());
        ArrayUtils.dispatch(new Object[]{this.output}, -2081069510, 2081069513, (int) System.currentTimeMillis());
        ArrayUtils.dispatch(new Object[]{this.buffer}, -2081069510, 2081069513, (int) System.currentTimeMillis());
        int next = stateA + 47;
        stateB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    public final long getPosition() {
        stateA = (stateB + 31) % 128;
        Object[] holder = new Object[1];
        // The only handle reader here that returns the full long without narrowing.
        long position = Defaults.toLong((NodeType) JsonToken2.dispatch(holder, -213662060, 213662063, System.identityHashCode(holder[0] = this.source.readHandle9())));
        stateB = (stateA + 45) % 128;
        return position;
    }

    public final int getLimit() {
        int next = stateB + 15;
        stateA = next % 128;
        int limit;
        if (next % 2 != 0) {
            Object[] holder = new Object[1];
            // Both branches read readHandle2 the same way, and only the counter path differs.
            limit = (int) Defaults.toLong((NodeType) JsonToken2.dispatch(holder, -213662060, 213662063, System.identityHashCode(holder[0] = this.source.readHandle2())));
            int unused = 84 / 0;
        } else {
            Object[] holder = new Object[1];
            limit = (int) Defaults.toLong((NodeType) JsonToken2.dispatch(holder, -213662060, 213662063, System.identityHashCode(holder[0] = this.source.readHandle2())));
        }
        stateB = (stateA + 27) % 128;
        return limit;
    }

    public final int getOffset() {
        stateA = (stateB + 43) % 128;
        Object[] holder = new Object[1];
        // Reads readHandle5 and narrows it like getLimit.
        int offset = (int) Defaults.toLong((NodeType) JsonToken2.dispatch(holder, -213662060, 213662063, System.identityHashCode(holder[0] = this.source.readHandle5())));
        int next = stateA + 97;
        stateB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return offset;
    }

    public final byte[] getData() {
        stateA = (stateB + 9) % 128;
        // Makes the same Dispatcher2 call on the handle's reference and tag as the constructor's
        // check, but with a different selector pair that returns a byte array.
        byte[] data = (byte[]) Dispatcher2.dispatch(new Object[]{this.source.getRef(), 1751388255}, 1045590603, -1045590575, 1751388255);
        int next = stateB + 85;
        stateA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return data;
    }

    public final byte[] getKey() {
        Integer tag = 1195240648;
        int next = stateB + 115;
        stateA = next % 128;
        if (next % 2 != 0) {
            // Uses the delegate of a freshly opened cursor instead of the handle's reference, with
            // tag 1195240648 passed both in args and as the third selector.
            byte[] key = (byte[]) Dispatcher2.dispatch(new Object[]{this.source.openCursor().getDelegate(), tag}, 1045590603, -1045590575, 1195240648);
            int unused = 21 / 0;
            return key;
        }
        return (byte[]) Dispatcher2.dispatch(new Object[]{this.source.openCursor().getDelegate(), tag}, 1045590603, -1045590575, 1195240648);
    }

    public final boolean isEmpty2() {
        int next = stateA + 45;
        stateB = next % 128;
        if (next % 2 == 0) {
            this.output.getItems().isEmpty();
            throw null;
        }
        // True when the clause's item collection is empty.
        boolean empty = this.output.getItems().isEmpty();
        int after = stateA + 65;
        stateB = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return empty;
    }

    public final int getFlags() {
        stateA = (stateB + 33) % 128;
        // Routed through this class's dispatch with the handle as args[0]. The constructor tests
        // bits 16 to 23 of the result.
        int flags = ((Integer) dispatch(new Object[]{this.source}, 2127720078, -2127720078, (int) System.currentTimeMillis()))
                .intValue();
        int next = stateB + 53;
        stateA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return flags;
    }

    /**
     * The cast to T is erased at runtime, so checked throwables pass through without being
     * declared. The RuntimeException return type lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
