/*
 * Keeps a list of tagged byte values, sorted by tag, together with an int capacity, and converts
 * the whole set to and from a byte layout. The public put and get methods first check the tag
 * through the static dispatch. They then wrap or look up a TaggedValue, and putEntry or findEntry
 * locate it with the binary search in indexOfTag. Serialising runs encodeEntries twice: once with
 * no buffer to measure the output, then again into an array of that size. readFrom parses the
 * layout back, keeping known tags and skipping the rest. Most methods also rewrite the static
 * counters flowState and flowStep, so every instance shares them.
 */
package app.bundle;

import app.crypto2.ArrayUtils;
import app.crypto2.ByteReader;
import app.crypto2.ByteSink;
import app.crypto2.Defaults;
import app.crypto2.Dispatcher2;
import app.crypto2.ErrorWithCode;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Copies made through clone or deepCopy get their own list and their own value arrays, so changing
 * one bundle never changes another.
 */
abstract public class TaggedBundle implements ByteSink, Cloneable {
    // While true, putEntry skips the check that a value's tag matches its key.
    public static boolean active = true;
    // Control-flow state; the parity of these values selects branches below.
    public static int flowState;
    public static int flowStep;
    /**
     * Starts at 1. setCapacity accepts only positive values, close sets it to -1, and equals and
     * hashCode both take it into account.
     */
    public int capacity = 1;
    /**
     * Holds TaggedValue objects in ascending tag order, with at most one per tag. This holds
     * because putEntry adds new values only at the insertion point that indexOfTag reports.
     */
    public ArrayList entries = new ArrayList<>();

    static {
        // Worked value: i1 = 1 ^ 0x59 = 88, then i2 = ((1 | 88) << 1) - 88 = 178 - 88 = 90, so
        // flowState starts at 90.
        int i1 = 1 ^ 0x59;
        int i2 = (((1 & 0x59 | i1) << 1) - i1) % 128;
        flowState = i2;
        // i3 = ((90 | 47) << 1) - (90 ^ 47) = 254 - 117 = 137. That gives flowStep 137 % 128 = 9,
        // and because 137 is odd the initializer completes.
        int i3 = ((i2 | 0x2f) << 1) - (i2 ^ 0x2f);
        flowStep = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Holds one tag and its own private byte array. Equality and hashing compare the contents, not
     * the identity.
     */
    public static final class TaggedValue {
        public static int flowState;
        public static int flowStep = 1;
        public final int tag;
        public final byte[] data;

        /**
         * Asks ByteReader.dispatch for a size computed from i, then passes both the value and that
         * size to Dispatcher2.dispatch; the byte array it returns becomes the data.
         */
        public TaggedValue(int tag, int i) {
            this(tag, (byte[]) Dispatcher2.dispatch(new Object[]{i, ((Integer) ByteReader.dispatch(new Object[]{i}, 1542559137, -1542559134, i)).intValue()}, -1966457091, 1966457112, i));
        }

        public TaggedValue(int tag, long j) {
            this(tag, longBytes(j));
        }

        public TaggedValue(int tag, String str) {
            // For tag 4 the string goes through Defaults.decode; for every other tag its UTF-8
            // bytes are stored.
            this(tag, tag == 4 ? Defaults.decode(str) : str.getBytes(StandardCharsets.UTF_8));
        }

        public TaggedValue(int tag, byte[] bArr) {
            // Every constructor ends up here, so no TaggedValue with tag 4 ever holds anything but
            // exactly 8 bytes. The writer in case 1 and readFrom both depend on this.
            if (tag == 4 && bArr.length != 8) {
                throw new IllegalArgumentException();
            }
            this.tag = tag;
            // The array is cloned, so the caller and the value never share it and later edits to
            // the caller's array do not reach the stored value.
            this.data = bArr.clone();
        }

        // Encodes a long value; the encoded size is computed once and passed along.
        private static byte[] longBytes(long j) {
            // The current time is passed only as the third key. The encoded size is computed once
            // and then handed to Dispatcher2.dispatch together with the value.
            int size = ((Integer) ByteReader.dispatch(new Object[]{j}, -1180279920, 1180279926, (int) System.currentTimeMillis())).intValue();
            return (byte[]) Dispatcher2.dispatch(new Object[]{j, size}, 656115881, -656115846, size);
        }

        @Override
        public final int hashCode() {
            // The keys add up to 358318945 + (-358318942) = 3, which selects case 3. The identity
            // hash passed as the third key does not affect which case runs.
            return ((Integer) dispatch(new Object[]{this}, 358318945, -358318942, System.identityHashCode(this))).intValue();
        }

        @Override
        public final boolean equals(Object obj) {
            // The keys add up to 1954916174 - 1954916169 = 5, which selects valueEquals.
            return ((Boolean) dispatch(new Object[]{this, obj}, 1954916174, -1954916169, System.identityHashCode(this))).booleanValue();
        }

        // Selects the operation from a value computed out of the three keys.
        public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
            int i4 = ~i2;
            // A per-bit truth table over i, i2 and i3 shows this expression always equals i + i2,
            // whatever i3 is. For example, the writer call in encodeEntries passes -476067597 and
            // 476067598, whose sum of 1 selects case 1.
            switch (i * -300 + i2 * 302 + ~(i | i2 | i3) * -301 + (~(i4 | i3) | ~(~i3 | i)) * -301
                    + (~(~i | i3) | i4) * 301) {
                case 1: {
                    // Case 1 writes one entry into the ByteReader given in objArr[1]: the tag,
                    // then the length (except for tag 4), then the bytes.
                    TaggedValue taggedValue = (TaggedValue) objArr[0];
                    ByteReader byteReader = (ByteReader) objArr[1];
                    int state = flowState;
                    int i7 = state & 0x21;
                    int i8 = -(-(state | 0x21));
                    int i9 = (i7 & i8) + (i8 | i7);
                    flowStep = i9 % 128;
                    // The tag goes out first so that a reader knows how to read the rest of the
                    // entry.
                    ByteReader.dispatch(new Object[]{byteReader, taggedValue.tag}, 872296946, -872296933, taggedValue.tag);
                    // Tag 4 values are always 8 bytes, so no length is written for them, and
                    // readFrom reads exactly 8 bytes back when it sees tag 4.
                    if (i9 % 2 == 0 ? taggedValue.tag != 2 : taggedValue.tag != 4) {
                        int length = taggedValue.data.length;
                        ByteReader.dispatch(new Object[]{byteReader, length}, -1412464505, 1412464523, length);
                        int state2 = flowState;
                        int i10 = state2 & 0x3f;
                        int i11 = -(-(state2 ^ 0x3f | i10));
                        flowStep = ((i10 ^ i11) + ((i11 & i10) << 1)) % 128;
                    }
                    // The raw bytes come last. The whole array is passed, so its length matches
                    // the length written just before it.
                    ByteReader.dispatch(new Object[]{byteReader, taggedValue.data}, -623922764, 623922765, System.identityHashCode(byteReader));
                    int step = flowStep;
                    int i10 = step & 0x13;
                    int i11 = -(-(step ^ 0x13 | i10));
                    flowState = (((i10 | i11) << 1) - (i11 ^ i10)) % 128;
                    return null;
                }
                // Case 2 returns a copy of the data (used by findBytes).
                case 2:
                    return copyData(objArr);
                case 3: {
                    // Case 3 builds the content hash that hashCode returns.
                    TaggedValue taggedValue = (TaggedValue) objArr[0];
                    int state = flowState;
                    int i6 = state & 0x1d;
                    int i7 = ((state | 0x1d) & ~i6) + (i6 << 1);
                    flowStep = i7 % 128;
                    int hash;
                    if (i7 % 2 == 0) {
                        hash = taggedValue.tag - 114 >>> Arrays.hashCode(taggedValue.data);
                    } else {
                        // Expanding the arithmetic: ((h & i9 | i9 ^ h) << 1) - (i10 - 1) - 1 = 2(h
                        // | i9) - (h ^ i9) = h + i9, so the hash is 31 * tag +
                        // Arrays.hashCode(data). For example, tag 2 with empty data (array hash 1)
                        // gives 63.
                        int i9 = taggedValue.tag * 31;
                        int hashCode = Arrays.hashCode(taggedValue.data);
                        int i10 = i9 ^ hashCode;
                        hash = ((hashCode & i9 | i10) << 1) - ~-i10 - 1;
                    }
                    int state2 = flowState;
                    flowStep = ((state2 ^ 0x41) + ((state2 & 0x41) << 1)) % 128;
                    return hash;
                }
                // Case 4 is reached from putEntry when a stored value is replaced or removed.
                case 4:
                    return zeroize(objArr);
                case 5:
                    return valueEquals(objArr);
                default: {
                    // The default case reads the value as an int for getInt. objArr[1] is the
                    // caller's default.
                    TaggedValue taggedValue = (TaggedValue) objArr[0];
                    int intValue = ((Number) objArr[1]).intValue();
                    int i6 = flowStep + 17;
                    int i7 = i6 % 128;
                    flowState = i7;
                    // Data longer than four bytes cannot be read as an int, so the caller's
                    // default is returned unchanged.
                    if (i6 % 2 != 0 ? taggedValue.data.length > 3 : taggedValue.data.length > 4) {
                        flowStep = ((i7 & 0x75) + (i7 | 0x75)) % 128;
                        return intValue;
                    }
                    byte[] data = taggedValue.data;
                    // Otherwise the whole array, from offset 0 to its length, goes to
                    // Dispatcher2.dispatch and its int result is returned. Empty data also takes
                    // this path.
                    int value = ((Integer) Dispatcher2.dispatch(new Object[]{data, 0, data.length}, -2077011104, 2077011128, 0)).intValue();
                    int state = flowState;
                    flowStep = ((state ^ 0x7b) - ~-(-((state & 0x7b) << 1)) - 1) % 128;
                    return value;
                }
            }
        }

        /**
         * The same reference gives true; null or a different class gives false; otherwise the tag
         * and the array contents must both match. This fits case 3, since equal values then always
         * have equal hashes.
         */
        public static Object valueEquals(Object[] objArr) {
            TaggedValue taggedValue = (TaggedValue) objArr[0];
            Object obj = objArr[1];
            int state = flowState;
            int i1 = state + 87;
            int i2 = i1 % 128;
            flowStep = i2;
            if (i1 % 2 == 0) {
                throw null;
            }
            if (taggedValue == obj) {
                int i3 = i2 & 0x75;
                flowState = ((~i3 & (i2 | 0x75)) + (i3 << 1)) % 128;
                return Boolean.TRUE;
            }
            if (obj != null) {
                int i3 = (state & 0x65) - ~(state | 0x65) - 1;
                flowStep = i3 % 128;
                if (i3 % 2 == 0) {
                    throw null;
                }
                // Comparing exact classes rather than using instanceof keeps equality symmetric.
                if (taggedValue.getClass() == obj.getClass()) {
                    TaggedValue taggedValue2 = (TaggedValue) obj;
                    if (taggedValue.tag != taggedValue2.tag) {
                        int step = flowStep;
                        int i4 = step & 0x79;
                        int i5 = -(-(step | 0x79));
                        int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
                        flowState = i6 % 128;
                        if (i6 % 2 != 0) {
                            throw null;
                        }
                        return Boolean.FALSE;
                    }
                    // Arrays.equals compares the contents element by element, so two separate
                    // copies of the same bytes count as equal.
                    boolean equals = Arrays.equals(taggedValue.data, taggedValue2.data);
                    int state2 = flowState;
                    int i4 = state2 & 0x31;
                    int i5 = -(-(state2 ^ 0x31 | i4));
                    int i6 = (i4 & i5) + (i5 | i4);
                    flowStep = i6 % 128;
                    if (i6 % 2 == 0) {
                        int i7 = 60 / 0;
                    }
                    return equals;
                }
            }
            int step = flowStep;
            int i3 = step & 0x5b;
            int i4 = -(-(step ^ 0x5b | i3));
            int i5 = (i3 & i4) + (i4 | i3);
            flowState = i5 % 128;
            if (i5 % 2 != 0) {
                throw null;
            }
            return Boolean.FALSE;
        }

        public static Object zeroize(Object[] objArr) {
            // The value's own stored array is passed, not a copy, so whatever ArrayUtils.dispatch
            // does to it shows through this TaggedValue.
            TaggedValue taggedValue = (TaggedValue) objArr[0];
            int state = flowState;
            int i1 = ((state ^ 0x5f | state & 0x5f) << 1) - ~-(~state & 0x5f | state & ~0x5f) - 1;
            flowStep = i1 % 128;
            ArrayUtils.dispatch(new Object[]{taggedValue.data}, -1821864722, 1821864723, (int) System.currentTimeMillis());
            if (i1 % 2 == 0) {
                throw null;
            }
            int state2 = flowState;
            int i2 = state2 & 0x1d;
            int i3 = -(-(state2 ^ 0x1d | i2));
            int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
            flowStep = i4 % 128;
            if (i4 % 2 == 0) {
                throw null;
            }
            return null;
        }

        public static Object copyData(Object[] objArr) {
            TaggedValue taggedValue = (TaggedValue) objArr[0];
            int step = flowStep;
            int i1 = step | 0x39;
            int i2 = (i1 << 1) - (~(step & 0x39) & i1);
            flowState = i2 % 128;
            // A clone is returned, so callers of findBytes can change the result without touching
            // the stored value.
            byte[] copy = taggedValue.data.clone();
            if (i2 % 2 != 0) {
                int i4 = 3 / 0;
            }
            return copy;
        }
    }

    /**
     * Returns the int stored under tag i, or i2 when the tag has no entry or its data is too long
     * to read as an int.
     */
    public int getInt(int i, int i2) {
        int state = flowState;
        int i3 = state & 0x4d;
        int i4 = i3 + (state ^ 0x4d | i3);
        flowStep = i4 % 128;
        // The keys add up to 0, which runs the default case. That case throws
        // IllegalArgumentException for a tag outside 1..255 before any lookup.
        dispatch(new Object[]{Integer.valueOf(i)}, -1056655940, 1056655940, i);
        // The keys add up to 5, which selects findEntry; it returns null when the tag is absent.
        TaggedValue taggedValue = (TaggedValue) dispatch(new Object[]{this, Integer.valueOf(i)}, 499418040, -499418035, i);
        if (i4 % 2 == 0) {
            throw null;
        }
        if (taggedValue == null) {
            int state2 = flowState;
            int i5 = state2 ^ 0x37;
            int i6 = ((state2 & 0x37 | i5) << 1) - ~-i5 - 1;
            flowStep = i6 % 128;
            if (i6 % 2 == 0) {
                throw null;
            }
            return i2;
        }
        // The keys add up to 0, which runs the int-reading default case of TaggedValue.dispatch
        // with i2 as the fallback.
        int intValue = ((Integer) TaggedValue.dispatch(new Object[]{taggedValue, Integer.valueOf(i2)}, -1110835166, 1110835166, i2)).intValue();
        int state2 = flowState;
        int i5 = (state2 & 0x15) + (state2 | 0x15);
        flowStep = i5 % 128;
        if (i5 % 2 == 0) {
            throw null;
        }
        return intValue;
    }

    public void putInt(int i, int i2) {
        dispatch(new Object[]{Integer.valueOf(i)}, -1056655940, 1056655940, i);
        // The tag is checked before the value is built, so an invalid tag fails without encoding
        // anything.
        TaggedValue taggedValue = new TaggedValue(i, i2);
        // The keys add up to 3, which selects putEntry. It replaces any value already stored under
        // the same tag.
        dispatch(new Object[]{this, Integer.valueOf(i), taggedValue}, 1246539194, -1246539191, i);
        int step = flowStep;
        int i3 = step & 0x21;
        flowState = (i3 - ~(step ^ 0x21 | i3) - 1) % 128;
    }

    /**
     * Stores a string under tag i; a null string removes the tag instead.
     */
    public void putString(int i, String str) {
        TaggedValue taggedValue;
        flowStep = (flowState + 59) % 128;
        dispatch(new Object[]{Integer.valueOf(i)}, -1056655940, 1056655940, i);
        // A null value reaches putEntry as null, and putEntry treats that as a request to remove
        // the tag.
        if (str == null) {
            int step = flowStep;
            int i2 = (step ^ 0x15) - ~((step & 0x15) << 1) - 1;
            int i3 = i2 % 128;
            flowState = i3;
            if (i2 % 2 != 0) {
                int i4 = 47 / 0;
            }
            int i4 = i3 & 0x19;
            flowStep = (((i3 ^ 0x19 | i4) << 1) - ((i3 | 0x19) & ~i4)) % 128;
            taggedValue = null;
        } else {
            // For tag 4 the decoded bytes must come to exactly 8, or the constructor throws
            // IllegalArgumentException.
            taggedValue = new TaggedValue(i, str);
            flowStep = (-2 - ~(flowState + 2)) % 128;
        }
        dispatch(new Object[]{this, Integer.valueOf(i), taggedValue}, 1246539194, -1246539191, i);
        int step = flowStep;
        int i2 = step & 5;
        int i3 = (step | 5) & ~i2;
        int i4 = -(-(i2 << 1));
        flowState = (((i3 | i4) << 1) - (i3 ^ i4)) % 128;
    }

    public byte[] getLongBytes() {
        int step = flowStep;
        int i = (step & 0x71) + (step | 0x71);
        flowState = i % 128;
        // Reading with default 0 means a missing tag 14 counts as "not 1". In that case the method
        // returns the tag 4 bytes; when tag 14 holds 1, it returns the whole serialised bundle
        // instead.
        if (i % 2 != 0 ? getInt(45, 1) != 1 : getInt(14, 0) != 1) {
            // findBytes returns a copy, so the caller owns the array it gets back.
            byte[] findBytes = findBytes(4);
            if (findBytes != null) {
                int state = flowState;
                int i2 = (state | 0x1d) << 1;
                int i3 = -(~state & 0x1d | state & ~0x1d);
                int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
                int i5 = i4 % 128;
                flowStep = i5;
                if (i4 % 2 == 0) {
                    throw null;
                }
                int i6 = (i5 ^ 0x43 | i5 & 0x43) << 1;
                int i7 = -(0x43 & ~i5 | i5 & ~0x43);
                flowState = (((i6 | i7) << 1) - (i7 ^ i6)) % 128;
                return findBytes;
            }
            // A new array is made on every call, with the same 8-byte length that a tag 4 value
            // must have.
            byte[] empty = new byte[8];
            int state = flowState;
            flowStep = ((state & 0x1c) + (state | 0x1c) - 1) % 128;
            return empty;
        }
        // The keys add up to 2, which runs the two-pass serialisation in case 2 of the bundle's
        // dispatch.
        byte[] bArr = (byte[]) dispatch(new Object[]{this}, -974097780, 974097782, System.identityHashCode(this));
        int state = flowState;
        int i2 = state & ~0x43 | ~state & 0x43;
        int i3 = (0x43 & state) << 1;
        flowStep = (((i2 | i3) << 1) - (i3 ^ i2)) % 128;
        return bArr;
    }

    /**
     * Stores a long under tag i. A value is always built, so this never removes the tag.
     */
    public void putLong(int i, long j) {
        dispatch(new Object[]{Integer.valueOf(i)}, -1056655940, 1056655940, i);
        TaggedValue taggedValue = new TaggedValue(i, j);
        dispatch(new Object[]{this, Integer.valueOf(i), taggedValue}, 1246539194, -1246539191, i);
        flowStep = (flowState + 39) % 128;
    }

    /**
     * Stores a copy of bArr under tag i; a null array removes the tag instead.
     */
    public void putBytes(int i, byte[] bArr) {
        TaggedValue taggedValue;
        int step = flowStep;
        int i2 = step & 0x1f;
        int i3 = -(-(step ^ 0x1f | i2));
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        flowState = i4 % 128;
        dispatch(new Object[]{Integer.valueOf(i)}, -1056655940, 1056655940, i);
        if (i4 % 2 != 0) {
            throw null;
        }
        if (bArr == null) {
            int state = flowState;
            int i6 = state ^ 0x15;
            flowStep = (((state & 0x15 | i6) << 1) - i6) % 128;
            taggedValue = null;
        } else {
            // For tag 4 the array must be exactly 8 bytes, or IllegalArgumentException is thrown
            // after the tag check has passed.
            taggedValue = new TaggedValue(i, bArr);
            int step2 = flowStep;
            int i6 = step2 & 0x5d;
            flowState = (((step2 ^ 0x5d | i6) << 1) - ~-((step2 | 0x5d) & ~i6) - 1) % 128;
        }
        dispatch(new Object[]{this, Integer.valueOf(i), taggedValue}, 1246539194, -1246539191, i);
        int step3 = flowStep;
        int i6 = step3 & 0x1f;
        int i7 = ((step3 | 0x1f) & ~i6) - ~(i6 << 1) - 1;
        flowState = i7 % 128;
        if (i7 % 2 != 0) {
            int i8 = 34 / 0;
        }
    }

    /**
     * Returns a copy of the bytes stored under tag i, or null when the tag is absent.
     */
    public byte[] findBytes(int i) {
        int state = flowState;
        int i2 = state & 0x55;
        int i3 = -(-(state ^ 0x55 | i2));
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        flowStep = i4 % 128;
        dispatch(new Object[]{Integer.valueOf(i)}, -1056655940, 1056655940, i);
        TaggedValue taggedValue = (TaggedValue) dispatch(new Object[]{this, Integer.valueOf(i)}, 499418040, -499418035, i);
        if (i4 % 2 == 0) {
            int i5 = 73 / 0;
        }
        if (taggedValue == null) {
            int state2 = flowState;
            flowStep = ((state2 & 0x51) + (state2 | 0x51)) % 128;
            return null;
        }
        // The keys add up to 2, which selects copyData, so the result never aliases the stored
        // array.
        byte[] bArr = (byte[]) TaggedValue.dispatch(new Object[]{taggedValue}, -821448720, 821448722, System.identityHashCode(taggedValue));
        int step = flowStep;
        flowState = (((step | 0x1f) << 1) - (step ^ 0x1f)) % 128;
        return bArr;
    }

    // Selects the operation from a value computed out of the three keys.
    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        int i4 = ~i;
        int i5 = ~i2;
        int i6 = i4 | i5;
        int i7 = ~i3;
        // A per-bit truth table shows this expression always equals i + i2, whatever i3 is. For
        // example, 1246539194 + (-1246539191) = 3 selects putEntry.
        int i8 = i * -167 + i2 * -167 + (~i6 | ~(i5 | i7)) * 168 + ~(i6 | i3) * 168
                + (~(i | i5 | i3) | (~(i2 | i4) | ~(i4 | i7))) * 168;
        switch (i8) {
            case 1:
                return encodeEntries(objArr);
            case 2: {
                // Case 2 serialises the whole bundle into an array of exactly the needed size.
                TaggedBundle taggedBundle = (TaggedBundle) objArr[0];
                int state = flowState;
                int i9 = ((state | 0x66) << 1) - (state ^ 0x66) - 1;
                flowStep = i9 % 128;
                int capacity = taggedBundle.capacity;
                // The first pass is given size 0 and no buffer; the position encodeEntries returns
                // is used as the length of the output array.
                int size = ((Integer) dispatch(new Object[]{taggedBundle, capacity, 0, null}, -1495134927, 1495134928, capacity)).intValue();
                // The size is passed to ByteReader.dispatch as a long. If the result is above 3,
                // IllegalStateException is thrown before any allocation.
                if (((Integer) ByteReader.dispatch(new Object[]{(long) size}, 223126455, -223126448, (int) System.currentTimeMillis())).intValue() > 3) {
                    throw new IllegalStateException();
                }
                byte[] bArr = new byte[size];
                int capacity2 = taggedBundle.capacity;
                // The second pass runs with the real size, which encodeEntries writes into the
                // header, and fills the array that was just allocated.
                dispatch(new Object[]{taggedBundle, capacity2, size, bArr}, -1495134927, 1495134928, capacity2);
                int step = flowStep;
                int i10 = step & 0x29;
                int i11 = (step ^ 0x29 | i10) << 1;
                int i12 = -((step | 0x29) & ~i10);
                flowState = ((i11 & i12) + (i12 | i11)) % 128;
                return bArr;
            }
            case 3:
                return putEntry(objArr);
            case 4:
                return isByteValue(objArr);
            case 5:
                return findEntry(objArr);
            default: {
                // The default case checks a tag: 1236274766 - 1236274762 = 4 selects isByteValue,
                // and any tag it rejects raises IllegalArgumentException.
                int intValue = ((Number) objArr[0]).intValue();
                int step = flowStep;
                flowState = ((step & 0x46) + (step | 0x46) - 1) % 128;
                if (!(Boolean) dispatch(new Object[]{Integer.valueOf(intValue)}, 1236274766, -1236274762, intValue)) {
                    throw new IllegalArgumentException();
                }
                int step2 = flowStep;
                int i9 = (step2 ^ 0x4d | step2 & 0x4d) << 1;
                int i10 = -(~step2 & 0x4d | step2 & ~0x4d);
                flowState = ((i9 ^ i10) + ((i10 & i9) << 1)) % 128;
                return null;
            }
        }
    }

    private static Object findEntry(Object[] objArr) {
        // Returns the TaggedValue stored under the tag in objArr[1], or null.
        TaggedBundle taggedBundle = (TaggedBundle) objArr[0];
        int intValue = ((Number) objArr[1]).intValue();
        int step = flowStep;
        int i1 = (step ^ 0xb) + ((step & 0xb) << 1);
        flowState = i1 % 128;
        int indexOfTag = taggedBundle.indexOfTag(intValue);
        if (i1 % 2 != 0) {
            int i2 = 74 / 0;
        }
        // A negative index from indexOfTag means no entry holds the tag.
        if (indexOfTag < 0) {
            int state = flowState;
            int i2 = (state & 5) + (state | 5);
            flowStep = i2 % 128;
            if (i2 % 2 == 0) {
                int i3 = 1 / 0;
            }
            return null;
        }
        TaggedValue taggedValue = (TaggedValue) taggedBundle.entries.get(indexOfTag);
        int i2 = ~intValue;
        int i3 = ~intValue;
        int i4 = i3 | intValue;
        int i5 = i2 & i4;
        int i6 = i5 & 0xde864793 | i5 ^ 0xde864793;
        int i7 = (i6 | ~i6) & ~i6;
        int i8 = 0x2029902c & i7;
        int i9 = (i7 | 0x2029902c) & ~i8;
        int i10 = -~((i9 & i8 | i9 ^ i8) * -108);
        int i11 = (0xd8cb00f3 & i10) + (i10 | 0xd8cb00f3) - 1;
        int i12 = 0x5542a43 & i3 | intValue & 0xfaabd5bc;
        int i13 = 0x5542a43 & intValue;
        int i14 = ~(i13 & i12 | i12 ^ i13);
        int i15 = i14 & 0xfbfbfdfc | ~i14 & 0x4040203;
        int i16 = i14 & 0x4040203;
        int i17 = i16 & i15 | i15 ^ i16;
        int i18 = i3 & 0xfaabd5bc;
        int i19 = (0xfaabd5bc | i3) & ~i18;
        int i20 = ~(i19 & i18 | i19 ^ i18);
        int i21 = -(-((i17 & i20 | i17 ^ i20) * 54));
        int i22 = i11 & i21;
        int i23 = ((i11 ^ i21 | i22) << 1) - ~-((i21 | i11) & ~i22) - 1;
        int i24 = i3 & 0x4040203 | intValue & 0xfbfbfdfc;
        int i25 = intValue & 0x4040203;
        int i26 = -(-((i24 & i25 | i24 ^ i25) * 54));
        int i27 = i23 & i26;
        int i28 = (i23 ^ i26 | i27) << 1;
        int i29 = -((i26 | i23) & ~i27);
        int i30 = ((i28 | i29) << 1) - (i29 ^ i28);
        int i31 = 0x59b72f89 ^ intValue;
        int i32 = 0x59b72f89 & intValue;
        int i33 = (i31 & i32 | i31 ^ i32) * -50;
        int i34 = 0xb4975efb & i33;
        int i35 = i33 ^ 0xb4975efb | i34;
        int i36 = ((i34 | i35) << 1) - (i35 ^ i34);
        int i37 = 0xf7f8d5ff & intValue;
        int i38 = ~((0xf7f8d5ff | intValue) & ~i37 | i37);
        int i39 = 0x57f0d5af & i2;
        int i40 = ~i39 & (0x57f0d5af | i2);
        int i41 = i39 & i40 | i40 ^ i39 | 0x59b72f89;
        int i42 = (i41 | ~i41) & ~i41;
        int i43 = ~i42 & i38 | ~i38 & i42;
        int i44 = i38 & i42;
        int i45 = (i44 & i43 | i43 ^ i44) * 50;
        int i46 = i36 & i45;
        int i47 = (i45 | i36) & ~i46;
        int i48 = -(-(i46 << 1));
        int i49 = (i47 ^ i48) + ((i47 & i48) << 1);
        int i50 = 0x57f0d5af & i2;
        int i51 = (i2 | 0x57f0d5af) & ~i50;
        int i52 = i51 & i50 | i51 ^ i50;
        int i53 = (i52 | ~i52) & ~i52;
        int i54 = i53 ^ 0xa0080050;
        int i55 = i53 & 0xa0080050;
        int i56 = i55 & i54 | i54 ^ i55;
        int i57 = ~intValue & i4;
        int i58 = i57 ^ 0x59b72f89;
        int i59 = i57 & 0x59b72f89;
        int i60 = i59 & i58 | i58 ^ i59;
        int i61 = (i60 | ~i60) & ~i60;
        int i62 = (i61 & i56 | i56 ^ i61) * 50;
        int i63 = i49 & i62;
        if (i30 > ((i62 | i49) & ~i63) + (i63 << 1)) {
            throw null;
        }
        return taggedValue;
    }

    private static Object putEntry(Object[] objArr) {
        // Inserts, replaces or removes the entry for a tag. A null value means removal.
        TaggedBundle taggedBundle = (TaggedBundle) objArr[0];
        int intValue = ((Number) objArr[1]).intValue();
        TaggedValue taggedValue2 = (TaggedValue) objArr[2];
        int step = flowStep;
        int i1 = step ^ 0x1b;
        int i2 = ((step & 0x1b | i1) << 1) - i1;
        flowState = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 73 / 0;
        }
        if (!active && taggedValue2 != null) {
            int i3 = (step & 0x5f) + (step | 0x5f);
            flowState = i3 % 128;
            if (i3 % 2 != 0) {
                throw null;
            }
            // A value whose own tag differs from the key raises AssertionError. A null value skips
            // this check because it stands for removal.
            if (taggedValue2.tag != intValue) {
                throw new AssertionError();
            }
        }
        // The index is found after the optional check, so the list is unchanged if that check
        // fails.
        int indexOfTag = taggedBundle.indexOfTag(intValue);
        if (indexOfTag < 0) {
            int state = flowState;
            int i3 = ((state ^ 0x17 | state & 0x17) << 1) - ~-(~state & 0x17 | state & ~0x17) - 1;
            int i4 = i3 % 128;
            flowStep = i4;
            if (i3 % 2 == 0) {
                throw null;
            }
            if (taggedValue2 != null) {
                flowState = ((i4 ^ 0x25) + ((i4 & 0x25) << 1)) % 128;
                // ~indexOfTag turns the encoded result back into the insertion point. For example,
                // with tags [2, 5], adding 3 gives indexOfTag = -2, so ~(-2) = 1 and the list
                // becomes [2, 3, 5]. Removing a tag that is absent changes nothing.
                taggedBundle.entries.add(~indexOfTag, taggedValue2);
                int state2 = flowState;
                int i5 = state2 | 0x2f;
                int i6 = i5 << 1;
                int i7 = -(~(state2 & 0x2f) & i5);
                int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
                flowStep = i8 % 128;
                if (i8 % 2 == 0) {
                    throw null;
                }
                return null;
            }
        } else {
            TaggedValue taggedValue;
            if (taggedValue2 == null) {
                int step2 = flowStep;
                int i3 = step2 & 0x5f;
                int i4 = (step2 | 0x5f) & ~i3;
                int i5 = -(-(i3 << 1));
                flowState = ((i4 & i5) + (i4 | i5)) % 128;
                // remove shifts the later entries left, so the list stays sorted and has no gaps.
                taggedValue = (TaggedValue) taggedBundle.entries.remove(indexOfTag);
                int step3 = flowStep;
                flowState = ((step3 & 0x72) + (step3 | 0x72) - 1) % 128;
            } else {
                // set keeps the position and returns the old value, so order is unchanged on
                // replacement.
                taggedValue = (TaggedValue) taggedBundle.entries.set(indexOfTag, taggedValue2);
                int step2 = flowStep;
                int i3 = step2 & 0x1d;
                int i4 = step2 ^ 0x1d | i3;
                flowState = ((i3 ^ i4) + ((i4 & i3) << 1)) % 128;
            }
            if (taggedValue != null) {
                int step2 = flowStep;
                int i3 = step2 & 0x75;
                int i4 = -(-(step2 ^ 0x75 | i3));
                flowState = ((i3 & i4) + (i4 | i3)) % 128;
                // The keys add up to 4, which selects zeroize for the value that was taken out.
                // Only the old value is passed; the new one is left alone.
                TaggedValue.dispatch(new Object[]{taggedValue}, -1379134684, 1379134688, System.identityHashCode(taggedValue));
                int step3 = flowStep;
                int i5 = step3 & 0x1d;
                flowState = (i5 + (step3 ^ 0x1d | i5)) % 128;
            }
        }
        int state = flowState;
        int i3 = (state & 0x72) + (state | 0x72) - 1;
        flowStep = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 85 / 0;
        }
        return null;
    }

    private static Object encodeEntries(Object[] objArr) {
        // objArr holds the bundle, the capacity, the total size and the output buffer (null in the
        // measuring pass).
        TaggedBundle taggedBundle = (TaggedBundle) objArr[0];
        int intValue = ((Number) objArr[1]).intValue();
        int intValue2 = ((Number) objArr[2]).intValue();
        byte[] bArr = (byte[]) objArr[3];
        ArrayList arrayList = taggedBundle.entries;
        ByteReader byteReader = new ByteReader(bArr);
        // The capacity is written first, matching the first field readFrom reads.
        ByteReader.dispatch(new Object[]{byteReader, Integer.valueOf(intValue)}, 1691662378, -1691662359, intValue);
        // These lines reduce to intValue2 | 0x800000. For example, a size of 20 is written as
        // 0x800014; readFrom masks this bit off again.
        int i2 = intValue2 ^ 0x800000;
        int i3 = 0x800000 & intValue2;
        int i4 = i3 & i2 | i2 ^ i3;
        ByteReader.dispatch(new Object[]{byteReader, Integer.valueOf(i4)}, -1430651585, 1430651595, i4);
        // Entries are written in list order, which is ascending tag order, each through case 1 of
        // TaggedValue.dispatch.
        Iterator iterator = arrayList.iterator();
        int step = flowStep;
        int i5 = step & ~0x13 | ~step & 0x13;
        int i6 = -(-((step & 0x13) << 1));
        int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
        while (true) {
            flowState = i7 % 128;
            if (!iterator.hasNext()) {
                break;
            }
            int step2 = flowStep;
            int i8 = step2 & 0x2f;
            int i9 = i8 - ~-(-(step2 ^ 0x2f | i8)) - 1;
            flowState = i9 % 128;
            TaggedValue next = (TaggedValue) iterator.next();
            TaggedValue.dispatch(new Object[]{next, byteReader}, -476067597, 476067598, System.identityHashCode(next));
            if (i9 % 2 != 0) {
                throw null;
            }
            int step3 = flowStep;
            int i10 = step3 & 0x4b;
            int i11 = step3 | 0x4b;
            i7 = (i10 & i11) + (i11 | i10);
        }
        // The position after the last entry is the number of bytes used; the measuring pass
        // returns it as the size.
        int position = byteReader.position;
        int step4 = flowStep;
        int i8 = step4 & 0x41;
        int i9 = -(-(step4 | 0x41));
        flowState = ((i8 & i9) + (i9 | i8)) % 128;
        return Integer.valueOf(position);
    }

    private static Object isByteValue(Object[] objArr) {
        // Accepts tags 1 through 255 inclusive. Zero, negative values and 256 and above are
        // rejected.
        int intValue = ((Number) objArr[0]).intValue();
        int state = flowState;
        int i1 = -2 - ~((state & 0x42) + (state | 0x42));
        int i2 = i1 % 128;
        flowStep = i2;
        if (i1 % 2 == 0) {
            throw null;
        }
        if (intValue > 0 && intValue <= 255) {
            state += 103;
            int i3 = state % 128;
            flowStep = i3;
            int i4 = i3 & 0x39;
            flowState = (i4 - ~(i3 ^ 0x39 | i4) - 1) % 128;
            return Boolean.TRUE;
        }
        i2 += 3;
        flowState = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return Boolean.FALSE;
    }

    public TaggedBundle deepCopy() {
        try {
            // super.clone copies fields only, so the copy would share this list; the list is
            // replaced straight after.
            TaggedBundle taggedBundle = (TaggedBundle) super.clone();
            taggedBundle.entries = new ArrayList(taggedBundle.entries);
            int size = taggedBundle.entries.size();
            int state = flowState;
            flowStep = ((state & 0x35) + (state | 0x35)) % 128;
            int i = 0;
            while (i < size) {
                TaggedValue taggedValue = (TaggedValue) this.entries.get(i);
                // Reading from this.entries and building a new TaggedValue clones each data array,
                // so the copy shares no arrays with the original.
                taggedBundle.entries.set(i, new TaggedValue(taggedValue.tag, taggedValue.data));
                // Using (x | y) * 2 - (x ^ y) = x + y, the inner value is i - 67 and -2 - ~v gives
                // i - 68. The next lines add 0x45 = 69 by the same rule, so i goes up by exactly
                // one; for example, 0 becomes -68 and then 1.
                int i2 = -2 - ~(((i | 0xffffffbd) << 1) - (i ^ 0xffffffbd));
                int i3 = i2 & 0x45;
                int i4 = -(-(i2 ^ 0x45 | i3));
                i = ((i3 | i4) << 1) - (i4 ^ i3);
                int step = flowStep;
                int i5 = step & 0x33;
                flowState = (i5 - ~-(-(step ^ 0x33 | i5)) - 1) % 128;
            }
            int step = flowStep;
            int i2 = step & 0x73;
            int i3 = step ^ 0x73 | i2;
            flowState = ((i2 & i3) + (i3 | i2)) % 128;
            return taggedBundle;
        } catch (CloneNotSupportedException e) {
            // super.clone cannot throw CloneNotSupportedException here because the class
            // implements Cloneable, so the exception is wrapped in an AssertionError.
            throw new AssertionError(e);
        }
    }

    @Override
    public Object clone() {
        flowStep = (flowState + 125) % 128;
        // Returns an independent deep copy instead of the shallow copy that Object.clone would
        // give.
        TaggedBundle deepCopy = deepCopy();
        int state = flowState;
        int i1 = state & 0x59;
        int i2 = ((state ^ 0x59 | i1) << 1) - ((state | 0x59) & ~i1);
        flowStep = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return deepCopy;
    }

    @Override
    public void close() {
        int i = flowStep + 75;
        flowState = i % 128;
        if (i % 2 != 0) {
            this.capacity = -1;
            this.entries.iterator();
            throw null;
        }
        // A capacity of -1 marks the bundle as closed. setCapacity cannot set that value, and
        // readFrom replaces it with a positive one.
        this.capacity = -1;
        Iterator iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            int state = flowState;
            int i2 = state & 0x43;
            int i3 = state ^ 0x43 | i2;
            int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
            flowStep = i4 % 128;
            // Each stored array is passed in place to ArrayUtils.dispatch; the entries themselves
            // stay in the list.
            ArrayUtils.dispatch(new Object[]{((TaggedValue) iterator.next()).data}, -1821864722, 1821864723, (int) System.currentTimeMillis());
            if (i4 % 2 == 0) {
                throw null;
            }
        }
        int step = flowStep;
        int i2 = step & 0x2f;
        int i3 = -(-(step ^ 0x2f | i2));
        int i4 = (i2 & i3) + (i3 | i2);
        flowState = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        int step = flowStep;
        int i1 = step + 43;
        int i2 = i1 % 128;
        flowState = i2;
        if (i1 % 2 != 0) {
            throw null;
        }
        if (this == obj) {
            step += 37;
            flowState = step % 128;
            return true;
        }
        if (obj != null) {
            flowStep = ((i2 & 0x76) + (i2 | 0x76) - 1) % 128;
            if (getClass() == obj.getClass()) {
                TaggedBundle taggedBundle = (TaggedBundle) obj;
                if (this.capacity != taggedBundle.capacity) {
                    int step2 = flowStep;
                    int i3 = step2 & 0x57;
                    int i4 = (i3 + (step2 ^ 0x57 | i3)) % 128;
                    flowState = i4;
                    int i5 = ((i4 ^ 9 | i4 & 9) << 1) - ~-(~i4 & 9 | i4 & ~9) - 1;
                    flowStep = i5 % 128;
                    if (i5 % 2 == 0) {
                        throw null;
                    }
                    return false;
                }
                // ArrayList.equals compares sizes and then each pair with TaggedValue.equals, in
                // order.
                boolean equals = this.entries.equals(taggedBundle.entries);
                int state = flowState;
                int i3 = (state ^ 0x18) + ((state & 0x18) << 1) - 1;
                flowStep = i3 % 128;
                if (i3 % 2 == 0) {
                    throw null;
                }
                return equals;
            }
        }
        int step2 = flowStep;
        int i3 = (step2 & 0xd) + (step2 | 0xd);
        flowState = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 31 / 0;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int step = flowStep;
        int i1 = (step & 0x5b) + (step | 0x5b);
        flowState = i1 % 128;
        int hashCode;
        if (i1 % 2 != 0) {
            int value = this.capacity;
            hashCode = ((value | 0xffffffa7) << 1) - (~value & ~0x58 | value & 0x58) >>> this.entries.hashCode();
        } else {
            // These lines reduce to 31 * capacity + entries.hashCode(), which matches equals. For
            // example, a new bundle (capacity 1, empty list with hash 1) gives 32.
            int i3 = this.capacity * 31;
            int entriesHash = this.entries.hashCode();
            int i4 = (i3 ^ entriesHash | i3 & entriesHash) << 1;
            int i5 = -(~i3 & entriesHash | ~entriesHash & i3);
            hashCode = ((i4 | i5) << 1) - (i5 ^ i4);
        }
        int identityHash = System.identityHashCode(this);
        int i3 = ~identityHash;
        int i4 = ~(~i3 & 0x8f3d2400 | 0x70c2dbff & i3 | 0x8f3d2400 & i3);
        int i5 = 0x20421bb5 ^ i4;
        int i6 = i4 & 0x20421bb5;
        int i7 = i6 & i5 | i5 ^ i6;
        int i8 = 0xf3d7fbff & identityHash;
        int i9 = ~(~i8 & (0xf3d7fbff | identityHash) | i8);
        int i10 = i7 ^ i9;
        int i11 = i7 & i9;
        int i12 = -144445190 - ~(-574001948 - ~-(-((i11 & i10 | i10 ^ i11) * -252)));
        int i13 = 0x8f3d2400 & i3;
        int i14 = (i3 | 0x8f3d2400) & ~i13;
        int i15 = i14 & i13 | i14 ^ i13;
        int i16 = 0x5ca8c44a & i15 | ~i15 & 0xa3573bb5;
        int i17 = i15 & 0xa3573bb5;
        int i18 = ~(i17 & i16 | i16 ^ i17);
        int i19 = identityHash & 0xc280400 | ~identityHash & 0xf3d7fbff;
        int i20 = ~(i19 & i8 | i19 ^ i8);
        int i21 = -(-((i20 & i18 | (~i20 & i18 | ~i18 & i20)) * 252));
        int i22 = i12 & i21;
        int i23 = (i21 | i12) & ~i22;
        int i24 = i22 << 1;
        int i25 = (i23 & i24) + (i23 | i24);
        int identityHash2 = System.identityHashCode(this);
        int i26 = ~identityHash2 & (~identityHash2 | identityHash2);
        int i27 = ~i26 & 0xa3768aef | i26 & 0x5c897510;
        int i28 = i26 & 0xa3768aef;
        int i29 = ~(i28 & i27 | i27 ^ i28);
        int i30 = -(-((i29 & 0x810100 | (~0x810100 & i29 | ~i29 & 0x810100)) * 98));
        int i31 = ((0x5cd80d2e ^ i30 | 0x5cd80d2e & i30) << 1) - ~-(i30 & 0xa327f2d1 | 0x5cd80d2e & ~i30) - 1;
        int i32 = ~identityHash2;
        int i33 = 0x82f10308 ^ i32;
        int i34 = i32 & 0x82f10308;
        int i35 = ~(i34 & i33 | i33 ^ i34);
        int i36 = ~i35 & 0xa3768aef | 0x5c897510 & i35;
        int i37 = i35 & 0xa3768aef;
        int i38 = i37 & i36 | i36 ^ i37;
        int i39 = ~(0x7d0efcf7 & identityHash2 | 0x7d0efcf7 ^ identityHash2);
        int i40 = -(-((i38 & i39 | i38 ^ i39) * -49));
        int i41 = i31 & i40;
        int i42 = (i40 | i31) & ~i41;
        int i43 = -(-(i41 << 1));
        int i44 = (i42 & i43) + (i42 | i43);
        int i45 = 0xa3768aef & identityHash2;
        int i46 = (identityHash2 | 0xa3768aef) & ~i45;
        int i47 = -(-((~(i46 & i45 | i46 ^ i45) | 0x82700208) * 49));
        int i48 = i44 & i47;
        int i49 = -(-(i47 ^ i44 | i48));
        if (i25 <= ((i48 | i49) << 1) - (i49 ^ i48)) {
            throw null;
        }
        return hashCode;
    }

    /**
     * Replaces this bundle's capacity and loads entries from bArr, returning the end offset from
     * the header. Bad layouts raise ErrorWithCode.
     */
    public int readFrom(byte[] bArr) {
        // grow() is overridden so that any call to it fails with code 769 instead of enlarging the
        // input.
        ByteReader byteReader = new ByteReader(bArr) {
            @Override
            public final void grow() {
                throw new ErrorWithCode(769);
            }
        };
        // The capacity comes first. Negative values fail with 773, and zero passes here but
        // setCapacity then throws IllegalArgumentException.
        int capacity = ((Integer) ByteReader.dispatch(new Object[]{byteReader}, -782917842, 782917847, System.identityHashCode(byteReader))).intValue();
        // Only the low 23 bits are kept, which clears the 0x800000 bit that encodeEntries sets on
        // the size it writes.
        int end = ((Integer) ByteReader.dispatch(new Object[]{byteReader}, -720706003, 720706003, System.identityHashCode(byteReader))).intValue() & 0x7fffff;
        if (capacity < 0) {
            throw new ErrorWithCode(773);
        }
        setCapacity(capacity);
        int position = byteReader.position;
        // Entries are read one by one until the reader's position reaches the end offset.
        while (position < end) {
            int tag = ((Integer) ByteReader.dispatch(new Object[]{byteReader}, 1378852910, -1378852895, System.identityHashCode(byteReader))).intValue();
            // Tags 1..255 are stored; any other tag's value is read past and dropped, so unknown
            // tags do not stop the parse.
            if ((Boolean) dispatch(new Object[]{Integer.valueOf(tag)}, 1236274766, -1236274762, tag)) {
                // A tag 4 value is read as exactly 8 bytes with no length, mirroring how case 1
                // writes it.
                byte[] value = (byte[]) (tag == 4
                        ? ByteReader.dispatch(new Object[]{byteReader, Integer.valueOf(8)}, 873014260, -873014243, 8)
                        : ByteReader.dispatch(new Object[]{byteReader}, -294883614, 294883625, System.identityHashCode(byteReader)));
                // The value goes through putEntry, so if the input repeats a tag the last value
                // wins and the earlier one goes through zeroize.
                dispatch(new Object[]{this, Integer.valueOf(tag), new TaggedValue(tag, value)}, 1246539194, -1246539191, tag);
            } else {
                // Unknown tag: skip its value.
                ByteReader.dispatch(new Object[]{byteReader}, 903310049, -903310028, System.identityHashCode(byteReader));
            }
            position = byteReader.position;
        }
        // The last entry must end exactly at the header's end offset. Running past it, for example
        // with a length that crosses the boundary, fails with 773.
        if (position == end) {
            return end;
        }
        throw new ErrorWithCode(773);
    }

    public void setCapacity(int i) {
        int state = flowState;
        flowStep = ((state & 0x48) + (state | 0x48) - 1) % 128;
        // Zero and negative capacities are rejected, so only close ever stores a non-positive
        // capacity.
        if (i <= 0) {
            throw new IllegalArgumentException();
        }
        this.capacity = i;
        flowStep = ((state & ~0x67 | ~state & 0x67) + ((state & 0x67) << 1)) % 128;
    }

    // Binary search over the entries sorted by tag; returns ~insertionPoint when absent.
    public int indexOfTag(int i) {
        int state = flowState;
        int i2 = state & 0x27;
        int i3 = -(-(state | 0x27));
        flowStep = ((i2 ^ i3) + ((i3 & i2) << 1)) % 128;
        ArrayList arrayList = this.entries;
        int size = arrayList.size();
        int i4 = size * -987;
        int i5 = ~0x3dc & i4;
        int i6 = i5 - ~-(-(i4 ^ 0xfffffc23 | i5)) - 1;
        int i7 = ~size;
        int i8 = ~i;
        int i9 = ~i8 & i7 | ~i7 & i8 | i7 & i8;
        int i10 = ~i9;
        int i11 = i9 & i10 | i10 ^ i9;
        int i12 = (i11 | ~i11) & ~i11;
        int i13 = i7 ^ size | i7 & size;
        int i14 = i13 & i;
        int i15 = ~i;
        int i16 = ~((i13 | i) & ~i14 | i14);
        int i17 = ~i16 & i12 | ~i12 & i16;
        int i18 = i12 & i16;
        int i19 = -2 - ~(i6 - ~((i18 & i17 | i17 ^ i18) * 988));
        int i20 = ~size;
        int i21 = 0xffffffff ^ i20;
        int i22 = (i21 & i20 | i21 ^ i20) * -988;
        int i23 = i19 & i22;
        int i24 = i19 ^ i22 | i23;
        int i25 = (i23 ^ i24) + ((i24 & i23) << 1);
        int i26 = ~i20;
        int i27 = (i7 | size) & i20;
        int i28 = i27 ^ i;
        int i29 = i27 & i;
        int i30 = ~(i29 & i28 | i28 ^ i29);
        int i31 = i26 & i30;
        int i32 = (i30 | i26) & ~i31;
        int i33 = i32 & i31 | i32 ^ i31;
        int i34 = ~i8;
        int i35 = i34 & i8 | i34 ^ i8;
        int i36 = i35 ^ size;
        int i37 = size & i35;
        int i38 = ~(i37 & i36 | i36 ^ i37);
        int high = i25 + (i38 & i33 | i33 ^ i38) * 988;
        int step = flowStep;
        int i40 = step & 0x6f;
        int i41 = (step | 0x6f) & ~i40;
        int i42 = i40 << 1;
        flowState = ((i41 ^ i42) + ((i41 & i42) << 1)) % 128;
        int low = 0;
        // The search keeps low and high as the inclusive range still to check, and compares tag i
        // with the tag at mid on each step.
        while (low <= high) {
            int state2 = flowState;
            flowStep = (-2 - ~((state2 ^ 0x62) + ((state2 & 0x62) << 1))) % 128;
            int i44 = high * -103;
            int i45 = -(-(low * -103));
            int i46 = i44 & i45;
            int i47 = (i44 ^ i45 | i46) << 1;
            int i48 = -((i44 | i45) & ~i46);
            int i49 = (i47 ^ i48) + ((i48 & i47) << 1);
            int i50 = ~high & (~high | high);
            int i51 = ~low;
            int i52 = i50 & i51;
            int i53 = (i50 | i51) & ~i52;
            int i54 = ~(i53 & i52 | i53 ^ i52);
            int i55 = ~low;
            int i56 = i55 & i;
            int i57 = ~i56 & (i55 | i);
            int i58 = ~(i56 & i57 | i57 ^ i56);
            int i59 = i54 & i58;
            int i60 = (i54 | i58) & ~i59;
            int i61 = (i60 & i59 | i60 ^ i59) * 104;
            int i62 = i49 & i61;
            int i63 = ((i49 ^ i61 | i62) << 1) - ((i61 | i49) & ~i62);
            int i64 = (i15 | i) & i8;
            int i65 = i64 & high;
            int i66 = (i64 | high) & ~i65;
            int i67 = i66 & i65 | i66 ^ i65;
            int i68 = i67 & i55 | ~i67 & low;
            int i69 = i67 & low;
            int i70 = ~(i69 & i68 | i68 ^ i69) * -104;
            int i71 = i63 & i70;
            int mid = ((i63 ^ i70 | i71) << 1) - ~-((i70 | i63) & ~i71) - 1 + (high ^ i | high & i) * 104 >>> 1;
            // Integer.compare avoids the overflow that subtracting two tags could cause.
            int compare = Integer.compare(i, ((TaggedValue) arrayList.get(mid)).tag);
            if (compare > 0) {
                int step2 = flowStep;
                int i73 = step2 & 7;
                int i74 = (step2 ^ 7 | i73) << 1;
                int i75 = -(~i73 & (step2 | 7));
                int i76 = (i74 & i75) + (i74 | i75);
                flowState = i76 % 128;
                if (i76 % 2 != 0) {
                    low = mid << 1;
                } else {
                    // This reduces to ((mid | 1) << 1) - (mid ^ 1) = mid + 1. For example, mid 4
                    // gives (5 << 1) - 5 = 5, so the search continues above mid.
                    int i77 = mid & 1;
                    low = ((mid ^ 1 | i77) << 1) - ((mid | 1) & ~i77);
                }
                int i77 = step2 & 0x3f;
                int i78 = step2 ^ 0x3f | i77;
                flowState = ((i77 ^ i78) + ((i78 & i77) << 1)) % 128;
                continue;
            }
            // A compare result of zero means the tag is found, and its index is returned as is
            // (never negative).
            if (compare >= 0) {
                int state3 = flowState;
                flowStep = ((state3 ^ 0x42) + ((state3 & 0x42) << 1) - 1) % 128;
                return mid;
            }
            int state3 = flowState;
            int i73 = ((state3 ^ 9 | state3 & 9) << 1) - ~-(~state3 & 9 | state3 & ~9) - 1;
            flowStep = i73 % 128;
            if (i73 % 2 == 0) {
                high = mid >> 1;
                continue;
            }
            // i74 is always -1, so (mid & -1) + (mid | -1) = mid - 1. For example, mid 4 gives 4 +
            // (-1) = 3, so the search continues below mid.
            int i74 = ~mid | mid;
            high = (mid & i74) + (mid | i74);
        }
        // When the tag is absent, low is where it would be inserted, and ~low makes that negative.
        // For example, low 0 gives -1 and low 2 gives -3; putEntry applies ~ again to get back the
        // index.
        int notFound = ~low;
        int step2 = flowStep;
        int i45 = (step2 | 0x11) << 1;
        int i46 = -(step2 ^ 0x11);
        int i47 = (i45 ^ i46) + ((i46 & i45) << 1);
        flowState = i47 % 128;
        if (i47 % 2 != 0) {
            throw null;
        }
        return notFound;
    }
}
