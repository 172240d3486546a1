/*
 * Encodes and decodes a bundle of three byte arrays through Codec, with a version number of 1
 * written ahead of them, and hands each array to ArrayUtils when the bundle is closed. The
 * dispatch method picks reading or writing from an arithmetic test on its three int arguments.
 * Reading fills the fields from a byte array in the same order that writing emits them (first,
 * second, third), so the two paths must stay in step. The static counters are updated as a side
 * effect and are shared by every instance.
 */
package app.crypto;

import app.codec2.Codec;
import app.crypto2.ArrayUtils;
import app.crypto2.ByteBuffer2;
import app.crypto2.Closeable2;

/**
 * Holds three byte arrays that are read from and written to a versioned encoding.
 */
public class ByteBundle implements Closeable2 {
    public static int counterA;
    public static int counterB = 1;
    public byte[] first;
    public byte[] second;
    public byte[] third;

    /**
     * Routes to reading or writing, depending on the selector arguments.
     */
    public static Object dispatch(Object[] args, int selector, int salt, int hash) {
        int notSelector = ~selector;
        // Any result other than 1 selects reading; exactly 1 selects writing.
        if (selector * -432 + salt * 434 + ~(~hash | notSelector | salt) * 433
                + (~(~salt | hash) | notSelector) * -433 + (~(selector | salt) | ~(hash | notSelector)) * 433
                != 1) {
            return readObject(args);
        }
        return writeObject(args);
    }

    /**
     * Reads the three arrays from the given bytes; the encoded version must be 1.
     */
    private static Object readObject(final Object[] args) {
        // args[0] must be the bundle to fill and args[1] the encoded bytes; a ClassCastException
        // follows if either holds another type.
        ByteBundle self = (ByteBundle) args[0];
        Object[] versionArgs = new Object[1];
        byte[] data = (byte[]) args[1];
        Codec codec = new Codec(new ByteBuffer2.ArrayBuffer(data));
        versionArgs[0] = codec;
        // The version is read before anything else, and any value but 1 rejects the input before a
        // single field is assigned.
        if (((Long) Codec.dispatch(versionArgs, 1223668793, -1223668793, System.identityHashCode(codec))).longValue() != 1L) {
            throw new IllegalArgumentException();
        }
        // The arrays are read in the fixed order first, second, third to match writeObject;
        // reordering either side would swap the arrays on a round trip.
        self.first  = (byte[]) Codec.dispatch(new Object[] {codec}, 770038050, -770038039, System.identityHashCode(codec));
        self.second = (byte[]) Codec.dispatch(new Object[] {codec}, 770038050, -770038039, System.identityHashCode(codec));
        self.third  = (byte[]) Codec.dispatch(new Object[] {codec}, 770038050, -770038039, System.identityHashCode(codec));
        int seed = counterA;
        int mix = (seed ^ 0x67 | seed & 0x67) << 1;
        int carry = -(~seed & 0x67 | seed & ~0x67);
        int step = (mix ^ carry) + ((carry & mix) << 1);
        counterB = step % 128;
        if (step % 2 == 0) {
            int trap = 15 / 0;
        }
        return null;
    }

    /**
     * Writes version 1 followed by the three arrays and returns the encoded bytes.
     */
    private static Object writeObject(final Object[] args) {
        ByteBundle self = (ByteBundle) args[0];
        final ByteBuffer2.ClosingBuffer buffer = new ByteBuffer2.ClosingBuffer();
        byte[] bytes;
        try {
            final Codec codec = new Codec(buffer);
            // Version 1 is written as a boxed Long ahead of the arrays, so that readObject's
            // version check passes on a round trip.
            Codec.dispatch(new Object[] {codec, 1L}, -1172939656, 1172939670, System.identityHashCode(codec));
            Codec.dispatch(new Object[] {codec, self.first}, 1341493090, -1341493075, System.identityHashCode(codec));
            Codec.dispatch(new Object[] {codec, self.second}, 1341493090, -1341493075, System.identityHashCode(codec));
            Codec.dispatch(new Object[] {codec, self.third}, 1341493090, -1341493075, System.identityHashCode(codec));
            // The encoded bytes are taken from the buffer while it is still open; the close
            // happens only after this.
            bytes = (byte[]) ByteBuffer2.ClosingBuffer.dispatch(new Object[] {buffer}, -725439402, 725439403, System.identityHashCode(buffer));
        } catch (Throwable cause) {
            try {
                // Close the buffer, keeping the original failure
                ByteBuffer2.ClosingBuffer.dispatch(new Object[] {buffer}, 504606634, -504606632, System.identityHashCode(buffer));
            } catch (Throwable closeFailure) {
                cause.addSuppressed(closeFailure);
            }
            // The original failure is the one callers see, even when the close also failed.
            throw cause;
        }
        // On success the buffer is closed outside the try, so a failure in this close propagates
        // directly and does not go through the cleanup path above.
        ByteBuffer2.ClosingBuffer.dispatch(new Object[] {buffer}, 504606634, -504606632, System.identityHashCode(buffer));
        int seed = counterB;
        int low = seed & 0x69;
        int high = seed | 0x69;
        counterA = ((low & high) + (high | low)) % 128;
        return bytes;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void close() {
        int seed = counterA;
        int low = seed & 0x5f;
        int high = -(-(seed ^ 0x5f | low));
        counterB = (((low | high) << 1) - (high ^ low)) % 128;
        // Each of the three arrays is passed to ArrayUtils.dispatch in turn, with the truncated
        // current time as the hash argument.
        ArrayUtils.dispatch(new Object[] {this.first}, -1821864722, 1821864723, (int) System.currentTimeMillis());
        ArrayUtils.dispatch(new Object[] {this.second}, -1821864722, 1821864723, (int) System.currentTimeMillis());
        ArrayUtils.dispatch(new Object[] {this.third}, -1821864722, 1821864723, (int) System.currentTimeMillis());
        int seed2 = counterB;
        int mix = seed2 ^ 0x4f;
        int carry = -(-((seed2 & 0x4f) << 1));
        counterA = ((mix ^ carry) + ((carry & mix) << 1)) % 128;
    }
}
