/*
 * Decodes a long by packing caller arguments into a fixed-capacity ByteBuffer2 and decrypting its
 * backing array with a TripleDesKey in CipherMode.DECRYPT. dispatch computes a code from its three
 * selectors and picks one of three readers. Each reader unpacks args by position, fills the buffer
 * through ByteBuffer2.dispatch, may assert the buffer's position, decrypts, and then releases the
 * key before the buffer. The static counters seedState and checkState are shared by all readers,
 * and each update adds a constant and reduces modulo 128. Every throwable leaves through rethrow
 * unchanged.
 */
package app.codec3;

import app.crypto2.ByteBuffer2;
import app.crypto2.CipherMode;
import app.crypto2.TripleDesKey;

public class ResourceDecoder {
    public static int seedState;
    public static int checkState;
    /**
     * When true, the readers skip their buffer-position assertions; the static block leaves it
     * true, so the checks run only if other code clears it.
     */
    public static boolean skipChecks;

    // Initial values of the check counters
    static {
        checkState = 1;
        // start is 1 + 2 - 1 = 2, so seed is 2 and even is true.
        int start = 1 - -2 - 1;
        int seed = start % 128;
        seedState = seed;
        boolean even = start % 2 == 0;
        // 2*(x|y) - (x^y) equals x + y, so next is seed + 0x5f = 2 + 95 = 97.
        int next = (((seed | 0x5f) << 1) - (seed ^ 0x5f)) % 128;
        checkState = next;
        skipChecks = even;
        int common = next & 0x2d;
        // The same identity makes mixed equal next + 0x2d = 97 + 45 = 142, so seedState becomes 14
        // and, with 142 even, the throw below does not fire.
        int mixed = ((next ^ 0x2d | common) << 1) - (~common & (next | 0x2d));
        seedState = mixed % 128;
        if (mixed % 2 != 0) {
            throw null;
        }
    }

    /**
     * Selects one of the readers from the three selector arguments.
     */
    public static Object dispatch(Object[] args, int action, int context, int mode) {
        int notAction = ~action;
        int notMode = ~mode;
        int maskedAction = ~(notAction | context);
        // result is a weighted sum of bitwise terms of the selectors; for action 1, context 0 and
        // mode 0 the terms give 398 - 397 - 397 + 397 = 1, selecting readLongFromBuffer.
        int result = 0;
        result += action * 398;
        result += context * -396;
        result += (~(notMode | context) | (~(notAction | notMode) | maskedAction)) * -397;
        result += maskedAction * -397;
        result += (~(action | ~context) | (mode | maskedAction)) * 397;

        switch (result) {
            case 1: return readLongFromBuffer(args);
            case 2: return readLongWithOffset(args);
            // Any result other than 1 or 2 falls to the dual-buffer reader, which needs five
            // arguments.
            default: return readLongFromDualBuffers(args);
        }
    }

    /**
     * Reads a long value from buffer with given offset and count
     */
    public static Object readLongFromBuffer(Object[] args) {
        try {
            // Arguments are positional: data bytes, int offset, int count, key bytes; a wrong type
            // fails its cast and leaves through rethrow.
            byte[] data = (byte[]) args[0];
            int offset = ((Number) args[1]).intValue();
            int fp = 2;
            int count = ((Number) args[2]).intValue();
            byte[] key = (byte[]) args[3];

            int maxSize = 41;
            ByteBuffer2 buffer = new ByteBuffer2.ClosingBuffer(maxSize);
            long value;
            try {
                TripleDesKey keyObj = new TripleDesKey(key);
                try {
                    // The buffer is filled in this order: the value 8, data, then offset and count
                    // each paired with fp; changing the order changes the bytes that are
                    // decrypted.
                    ByteBuffer2.dispatch(new Object[]{buffer, 8}, -1006039500, 1006039511, 8);
                    ByteBuffer2.dispatch(new Object[]{buffer, data}, 24971104, -24971101, System.identityHashCode(buffer));
                    ByteBuffer2.dispatch(new Object[]{buffer, offset, fp}, 1860807299, -1860807290, offset);
                    ByteBuffer2.dispatch(new Object[]{buffer, count, fp}, 1860807299, -1860807290, count);

                    if (!skipChecks) {
                        int seed = seedState;
                        int mixed = seed ^ 0x31;
                        int shifted = (seed & 0x31 | mixed) << 1;
                        int negated = -mixed;
                        // Since (a&b)+(a|b) equals a+b, sum is seed + 0x31; with seedState 14 from
                        // the static block it is 63, odd, so the position must be 41, the buffer's
                        // capacity.
                        int sum = (shifted & negated) + (shifted | negated);
                        checkState = sum % 128;
                        int parity = sum % 2;
                        if (parity == 0 ? buffer.position != 67 : buffer.position != 41) {
                            throw new AssertionError();
                        }
                    }
                    // Decrypts the whole backing array buffer.data rather than only the written
                    // part, and unboxes the Long result.
                    value = ((Long) TripleDesKey.call(new Object[]{keyObj, buffer.data, CipherMode.DECRYPT}, 1093165021, -1093165020,
                            System.identityHashCode(keyObj))).longValue();
                } catch (Throwable e) {
                    // The single-argument call on keyObj runs on failure too; its own failure is
                    // attached as suppressed, so the original error is what propagates.
                    try {
                        TripleDesKey.call(new Object[]{keyObj}, 1920712610, -1920712610, System.identityHashCode(keyObj));
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                    throw e;
                }
                TripleDesKey.call(new Object[]{keyObj}, 1920712610, -1920712610, System.identityHashCode(keyObj));
            } catch (Throwable e) {
                try {
                    // The buffer is released only after the key, on both paths, with the same
                    // suppression rule.
                    ByteBuffer2.ClosingBuffer.invoke(new Object[]{buffer}, 504606634, -504606632, System.identityHashCode(buffer));
                } catch (Throwable suppressed) {
                    e.addSuppressed(suppressed);
                }
                throw e;
            }
            ByteBuffer2.ClosingBuffer.invoke(new Object[]{buffer}, 504606634, -504606632, System.identityHashCode(buffer));
            int check = checkState;
            int common = check & 0x1b;
            // Reduces to (checkState + 0x1b) % 128: (x|y)&~(x&y) is x^y, and subtracting ~-(-z)
            // adds z + 1, which the trailing - 1 cancels.
            seedState = (((check | 0x1b) & ~common) - ~-(-(common << 1)) - 1) % 128;
            return value;
        } catch (Throwable thrown) {
            // The original throwable, checked or not, is rethrown as it is.
            throw rethrow(thrown);
        }
    }

    /**
     * Reads a long value with a zero and a given offset
     */
    public static Object readLongWithOffset(Object[] args) {
        try {
            byte[] data = (byte[]) args[0];
            int offset = ((Number) args[1]).intValue();
            int fp = 2;
            // Unlike the other readers, count is read as a long and written with 7 in place of fp.
            long count = ((Number) args[2]).longValue();
            byte[] key = (byte[]) args[3];

            int maxSize = 65;
            ByteBuffer2 buffer = new ByteBuffer2.ClosingBuffer(maxSize);
            long value;
            try {
                TripleDesKey keyObj = new TripleDesKey(key);
                try {
                    ByteBuffer2.dispatch(new Object[]{buffer, data}, 24971104, -24971101, System.identityHashCode(buffer));
                    // A zero is written before offset, both paired with fp, after the data bytes.
                    ByteBuffer2.dispatch(new Object[]{buffer, 0, fp}, 1860807299, -1860807290, 0);
                    ByteBuffer2.dispatch(new Object[]{buffer, offset, fp}, 1860807299, -1860807290, offset);
                    ByteBuffer2.dispatch(new Object[]{buffer, count, 7}, -160930881, 160930893, 7);

                    if (!skipChecks) {
                        int seed = seedState;
                        // Same identity as the static block: sum is seed + 0x4f.
                        int sum = ((seed | 0x4f) << 1) - (seed ^ 0x4f);
                        checkState = sum % 128;
                        int parity = sum % 2;
                        if (parity == 0 ? buffer.position != 71 : buffer.position != 40) {
                            throw new AssertionError();
                        }
                    }
                    value = ((Long) TripleDesKey.call(new Object[]{keyObj, buffer.data, CipherMode.DECRYPT}, 1093165021, -1093165020,
                            System.identityHashCode(keyObj))).longValue();
                } catch (Throwable e) {
                    try {
                        TripleDesKey.call(new Object[]{keyObj}, 1920712610, -1920712610, System.identityHashCode(keyObj));
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                    throw e;
                }
                TripleDesKey.call(new Object[]{keyObj}, 1920712610, -1920712610, System.identityHashCode(keyObj));
            } catch (Throwable e) {
                try {
                    ByteBuffer2.ClosingBuffer.invoke(new Object[]{buffer}, 504606634, -504606632, System.identityHashCode(buffer));
                } catch (Throwable suppressed) {
                    e.addSuppressed(suppressed);
                }
                throw e;
            }
            ByteBuffer2.ClosingBuffer.invoke(new Object[]{buffer}, 504606634, -504606632, System.identityHashCode(buffer));
            // seedState advances by 5 from whatever checkState holds, whether or not the checks
            // ran.
            seedState = (checkState + 5) % 128;
            return value;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads a long value from two buffers
     */
    public static Object readLongFromDualBuffers(Object[] args) {
        try {
            byte[] data1 = (byte[]) args[0];
            int offset = ((Number) args[1]).intValue();
            int fp = 2;
            int count = ((Number) args[2]).intValue();
            byte[] key1 = (byte[]) args[3];
            // key1 is appended to the buffer as data, while key2 is the key the cipher is built
            // from.
            byte[] key2 = (byte[]) args[4];

            int maxSize = 65;
            ByteBuffer2 buffer = new ByteBuffer2.ClosingBuffer(maxSize);
            long value;
            try {
                TripleDesKey keyObj = new TripleDesKey(key2);
                try {
                    ByteBuffer2.dispatch(new Object[]{buffer, data1}, 24971104, -24971101, System.identityHashCode(buffer));
                    ByteBuffer2.dispatch(new Object[]{buffer, offset, fp}, 1860807299, -1860807290, offset);
                    ByteBuffer2.dispatch(new Object[]{buffer, count, fp}, 1860807299, -1860807290, count);
                    ByteBuffer2.dispatch(new Object[]{buffer, key1}, 24971104, -24971101, System.identityHashCode(buffer));

                    if (!skipChecks) {
                        int check = checkState;
                        int common = check & 0x5b;
                        // Reduces to (checkState + 0x5b) % 128, and runs only when the checks are
                        // on.
                        seedState = (common - ~-(-(check ^ 0x5b | common)) - 1) % 128;
                        // The expected position is exactly 65, the buffer's capacity, with no
                        // parity choice.
                        if (buffer.position != 65) {
                            throw new AssertionError();
                        }
                    }
                    value = ((Long) TripleDesKey.call(new Object[]{keyObj, buffer.data, CipherMode.DECRYPT}, 1093165021, -1093165020,
                            System.identityHashCode(keyObj))).longValue();
                } catch (Throwable e) {
                    try {
                        TripleDesKey.call(new Object[]{keyObj}, 1920712610, -1920712610, System.identityHashCode(keyObj));
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                    throw e;
                }
                TripleDesKey.call(new Object[]{keyObj}, 1920712610, -1920712610, System.identityHashCode(keyObj));
            } catch (Throwable e) {
                try {
                    ByteBuffer2.ClosingBuffer.invoke(new Object[]{buffer}, 504606634, -504606632, System.identityHashCode(buffer));
                } catch (Throwable suppressed) {
                    e.addSuppressed(suppressed);
                }
                throw e;
            }
            ByteBuffer2.ClosingBuffer.invoke(new Object[]{buffer}, 504606634, -504606632, System.identityHashCode(buffer));
            // The sum seedState + 35 decides the outcome: an even sum throws a
            // NullPointerException through throw null, which rethrow passes on, so the decoded
            // value is returned only when the sum is odd.
            int sum = seedState + 35;
            checkState = sum % 128;
            if (sum % 2 == 0) {
                throw null;
            }
            return value;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so at call sites T is inferred as RuntimeException and
        // checked exceptions pass undeclared; callers write throw rethrow(...) only to satisfy
        // flow analysis, since it never returns.
        throw (T) thrown;
    }
}
