/*
 * Implements only the decrypting side of Encryptor. generateNonce builds a 28-byte record: 16
 * bytes read from a DecryptingInputStream, the int 60 at offset 16 and System.nanoTime at offset
 * 20. decrypt reads that record back and counts the whole periods elapsed since the stored time.
 * It puts that count after the 16 bytes and derives a 16-byte result through BlockCipher. wrap and
 * encrypt are unsupported, and close releases nothing.
 */
package app.crypto;

import app.crypto2.ArrayUtils;
import app.crypto2.BlockCipher;
import crypto.ByteCodec;
import app.crypto2.DecryptingInputStream;
import app.crypto2.Encryptor;

import java.util.Arrays;

public class StreamCipher implements Encryptor {
    public static int cipherState;
    public static int cipherCounter = 1;

    /**
     * i, i2 and i3 are not used. Offsets 16 and 20 in a 28-byte array leave 4 bytes for the int
     * and 8 for the long.
     */
    public static Object generateNonce(final Object[] Dispatcher2arg, int i, int i2, int i3) {
        DecryptingInputStream decryptingInputStream = (DecryptingInputStream) Dispatcher2arg[0];
        int i4 = cipherCounter;
        int i5 = i4 & ~0x49 | ~i4 & 0x49;
        int i6 = -(-((i4 & 0x49) << 1));
        cipherState = (((i5 | i6) << 1) - (i6 ^ i5)) % 128;
        // The length 28 matches the length decrypt accepts on its odd-parity branch.
        byte[] nonce = new byte[28];
        decryptingInputStream.readInto(nonce, 0, 16);
        ByteCodec.dispatch(new Object[]{nonce, 16, 60}, 1231025819, -1231025790, 16);
        // The full nanoTime value is stored, so decrypt can measure the elapsed time against it.
        long time = System.nanoTime();
        ByteCodec.dispatch(new Object[]{nonce, 20, time}, 840860619, -840860611, 20);
        cipherCounter = (cipherState + 75) % 128;
        return nonce;
    }

    @Override
    public byte[] decrypt(byte[] data) {
        Integer integer = 16;
        int i = cipherState + 63;
        cipherCounter = i % 128;
        // The accepted length depends on parity. With cipherState at 0, i = 63 is odd, so only
        // 28-byte input passes.
        if (i % 2 == 0 ? data.length != 40 : data.length != 28) {
            throw new IllegalArgumentException();
        }
        int intValue = ((Integer) ByteCodec.dispatch(new Object[]{data, integer}, -1734886235, 1734886260, 16)).intValue();
        long longValue = ((Long) ByteCodec.dispatch(new Object[]{data, 20}, -1247666019, 1247666025, 20)).longValue();
        byte[] block = new byte[24];
        System.arraycopy(data, 0, block, 0, 16);
        // The divisor is computed in long, so it cannot overflow int. With a period of 60 and 150
        // seconds elapsed, the value is 150e9 / 60e9 = 2. It is written at offset 16, filling
        // block's last 8 bytes, and a stored period of 0 would throw ArithmeticException.
        ByteCodec.dispatch(new Object[]{block, integer, (System.nanoTime() - longValue) / (intValue * 1000000000L)}, 840860619, -840860611, 16);
        byte[] cipherKey = (byte[]) BlockCipher.dispatch(new Object[]{block}, 2021128687, -2021128685, (int) System.currentTimeMillis());
        // Arrays.copyOf creates a new array, so later calls on cipherKey leave result's first 16
        // bytes unaffected.
        byte[] result = Arrays.copyOf(cipherKey, 16);
        // result is passed to ByteCodec.dispatch together with cipherKey's bytes from offset 16,
        // before it is returned.
        ByteCodec.dispatch(new Object[]{result, 0, integer, cipherKey, integer}, 2106023647, -2106023611, 0);
        // block and cipherKey go to ArrayUtils.dispatch only after result has been built from
        // them.
        ArrayUtils.dispatch(new Object[]{block}, -1821864722, 1821864723, (int) System.currentTimeMillis());
        ArrayUtils.dispatch(new Object[]{cipherKey}, -1821864722, 1821864723, (int) System.currentTimeMillis());
        int i3 = cipherCounter;
        int i4 = (i3 & ~0x7b | ~i3 & 0x7b) + ((i3 & 0x7b) << 1);
        cipherState = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 80 / 0;
        }
        return result;
    }

    @Override
    public Encryptor wrap(byte[] data) {
        // Only decrypt is supported, so callers cannot wrap this instance.
        throw new UnsupportedOperationException();
    }

    @Override
    public byte[] encrypt(byte[] data) {
        // Encrypting through this instance always fails.
        throw new UnsupportedOperationException();
    }

    @Override
    public void close() {
        // Holds no resources, so close only updates the shared counters.
        int i = cipherCounter;
        int i1 = i & 0x7b;
        int i2 = i ^ 0x7b | i1;
        int i3 = (i1 & i2) + (i2 | i1);
        cipherState = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
    }
}
