/*
 * Builds either one KeyStream (8-byte key) or three KeyStreams (16- or 24-byte key) and folds a
 * byte array into a single long. processBlocks XORs each 8-byte block with the previous result
 * before encrypting it with key1, and lets the CipherMode mix any partial tail. When three keys
 * exist, it then decrypts with key2 and encrypts with key3. The static dispatch picks its branch
 * from the sum of its first two ints: 1 runs processBlocks, 2 builds a CryptoCodec from this key
 * and a mode, and any other sum wipes the keys, which close relies on.
 */
package app.crypto2;

public final class TripleDesKey implements app.crypto2.ByteSink {

    public KeyStream key1, key2, key3;

    public TripleDesKey(byte[] raw) {
        if (raw.length == 8) {
            this.key1 = new KeyStream((long) app.crypto2.Dispatcher2.dispatch(new Object[]{raw, 0}, -1247666019, 1247666025, 0));
            this.key2 = null;
            this.key3 = null;
        } else if (raw.length == 16 || raw.length == 24) {
            this.key1 = new KeyStream((long) app.crypto2.Dispatcher2.dispatch(new Object[]{raw, 0}, -1247666019, 1247666025, 0));
            // key2 is read from offset 8; for a 24-byte key, key3 is read from offset 16.
            this.key2 = new KeyStream((long) app.crypto2.Dispatcher2.dispatch(new Object[]{raw, 8}, -1247666019, 1247666025, 8));
            // A 16-byte key reuses its first eight bytes for the third key.
            int offset = raw.length != 16 ? 16 : 0;
            this.key3 = new KeyStream((long) app.crypto2.Dispatcher2.dispatch(new Object[]{raw, offset}, -1247666019, 1247666025, offset));
        } else {
            // Any other length, such as 12, is rejected here before any field is set.
            throw new app.crypto2.InvalidStateException();
        }
    }

    // Chains the full 8-byte blocks and then the tail through key1; key2 and key3 finish the value when present.
    static long processBlocks(TripleDesKey key, byte[] data, CipherMode mode) {
        // A null mode falls back to CipherMode.defaultMode, so callers may pass null.
        if (mode == null) {
            mode = CipherMode.defaultMode;
        }
        final KeyStream key1 = key.key1, key3 = key.key3, key2 = key.key2;

        final int midLength = data.length;
        // Rounds the length down to a multiple of 8: 13 bytes give blockLength 8, and below acc2
        // is 5, leaving a 5-byte tail.
        final int blockLength = midLength & ~7;
        long accum = 0L;
        int offset = 0;

        while (offset < blockLength) {
            long splice = (long) app.crypto2.Dispatcher2.dispatch(new Object[]{data, offset}, -1247666019, 1247666025, offset);
            // The XOR with the previous output chains the blocks; the first block sees accum 0.
            long val = splice ^ accum;
            long out = key1.encryptBlock(val);
            accum = out;
            offset += 8;
        }

        int acc2 = midLength & 7;
        // With no leftover bytes, the tail step still runs if the mode reports a positive
        // padLength(0).
        if (acc2 + mode.padLength(acc2) > 0) {
            long cover = mode.mixTail(
                    (long) app.crypto2.Dispatcher2.dispatch(new Object[]{data, offset}, -962133094, 962133114, offset),
                    acc2
            );
            long encrypt = key1.encryptBlock(accum ^ cover);
            accum = encrypt;
        }

        // key3 is set whenever key2 is, because both come only from 16- or 24-byte keys.
        if (key2 != null) {
            long decrypt = key2.decryptBlock(accum);
            long encrypt = key3.encryptBlock(decrypt);
            accum = encrypt;
        }

        return accum;
    }

    @Override
    public final void close() {
        // The ids sum to 0, which falls through to wipeKeys in dispatch.
        dispatch(new Object[]{this}, 1920712610, -1920712610, System.identityHashCode(this));
    }

    private static java.lang.Object wipeKeys(java.lang.Object[] args) {
        TripleDesKey key = (TripleDesKey) args[0];
        app.crypto2.KeyEraser.dispatch(
                new java.lang.Object[]{key.key1},
                -2081069510,
                2081069513,
                (int) System.currentTimeMillis()
        );
        app.crypto2.KeyEraser.dispatch(
                new java.lang.Object[]{key.key2},
                -2081069510,
                2081069513,
                (int) System.currentTimeMillis()
        );
        app.crypto2.KeyEraser.dispatch(
                new java.lang.Object[]{key.key3},
                -2081069510,
                2081069513,
                (int) System.currentTimeMillis()
        );
        return null;
    }

    private static java.lang.Object process(java.lang.Object[] args) {
        TripleDesKey stream = (TripleDesKey) args[0];
        byte[] data = (byte[]) args[1];
        CipherMode arr = (CipherMode) args[2];
        long outs = processBlocks(stream, data, arr);
        return outs;
    }

    private static java.lang.Object newCodec(java.lang.Object[] args) {
        CryptoCodec res;
        TripleDesKey key = (TripleDesKey) args[0];
        CipherMode mode = (CipherMode) args[1];
        res = new CryptoCodec(key, mode);
        return res;
    }

    // The selector is the sum of the first two ints.
    public static java.lang.Object dispatch(java.lang.Object[] args, int id1, int id2, int hint) {
        int selector = id1 + id2;
        if (selector != 1) {
            if (selector != 2) {
                return wipeKeys(args);
            }
            return newCodec(args);
        }
        return process(args);
    }
}
