package app.crypto2;

public final class LongBlockCipher implements BlockTransform {

    /**
     * Carries the 128-bit running value (lo, hi) through one transformBlock call, and owner lets
     * mixState read the enclosing cipher's left, right and key.
     */
    public final class CipherState implements ByteSink {
        public long lo;
        public long hi;
        public LongBlockCipher owner = LongBlockCipher.this;

        @Override
        public final void close() {
            // The op sum is 27373772 + -27373770 = 2, which selects resetState, so closing the
            // state zeroes lo and hi when the try block in transformBlock ends.
            dispatch(new Object[]{this}, 27373772, -27373770, System.identityHashCode(this));
        }

        // The operation is selected by the seed/mask pair passed by each caller.
        public static Object dispatch(Object[] args, int seed, int mask, int callSite) {
            int nand = ~seed | ~callSite;
            // Checked bit by bit, this formula reduces to seed + mask, because nand and callSite
            // cancel out; e.g. 280604041 + -280604036 = 5 selects writeState, and any sum outside
            // 1..6, such as 0, falls to processChunks.
            int op = seed * -518 + mask * -518 + (~nand | mask) * 519
                    + (~(nand | mask) | ~(seed | mask | callSite)) * -519 + (seed | ~(mask | callSite)) * 519;
            return switch (op) {
                case 1 -> prepareBlock(args);
                case 2 -> resetState(args);
                case 3 -> mixState(args);
                case 4 -> extractBlock(args);
                case 5 -> writeState(args);
                case 6 -> xorAndMix(args);
                default -> processChunks(args);
            };
        }

        private static Object resetState(Object[] args) {
            CipherState self = (CipherState) args[0];
            self.lo = 0L;
            self.hi = 0L;
            return null;
        }

        // Stores lo at the given offset and hi eight bytes after it.
        private static Object writeState(Object[] args) {
            CipherState self = (CipherState) args[0];
            byte[] block = (byte[]) args[1];
            int offset = ((Number) args[2]).intValue();
            // The sum 840860619 + -840860611 is 8, and the same op is used for both words, at
            // offset and offset + 8.
            Dispatcher2.dispatch(new Object[]{block, offset, self.lo}, 840860619, -840860611, offset);
            int next = offset + 8;
            Dispatcher2.dispatch(new Object[]{block, next, self.hi}, 840860619, -840860611, next);
            return block;
        }

        // Carry-less multiplication of the state by (left, right) of the owner, reduced with key.
        private static Object mixState(Object[] args) {
            CipherState self = (CipherState) args[0];
            // The sum is 5, so this reads the owner's left; the time passed as callSite has no
            // effect on which op is chosen.
            long keyPart = (long) LongBlockCipher.dispatch(new Object[]{self.owner}, 1997041792, -1997041787, (int) System.currentTimeMillis());
            // The sum 1834158349 + -1834158347 = 2 selects getRight, so the multiplier pair is
            // (left, right).
            long idx = (long) LongBlockCipher.dispatch(new Object[]{self.owner}, 1834158349, -1834158347, (int) System.currentTimeMillis());
            long carry = self.lo;
            long acc = 0L, acc2 = 0L;
            // lo is consumed from its top bit down: mask is all ones exactly when the current top
            // bit is set, and then the current (keyPart, idx) pair is XORed into (acc, acc2).
            for (int i = 0; i < 64; i++) {
                long mask = carry >> 63;
                acc ^= (keyPart & mask);
                acc2 ^= (idx & mask);
                // low holds idx's bottom bit before the pair shifts right by one, with keyPart's
                // low bit moving into idx's top bit. When that bit was set, keyPart is XORed with
                // the static key, since the sum 0 selects getKey.
                long low = idx << 63 >> 63;
                idx = (idx >>> 1) | ((keyPart & 1L) << 63);
                keyPart = (keyPart >>> 1) ^ ((long) LongBlockCipher.dispatch(new Object[0], 1312671915, -1312671915, (int) System.currentTimeMillis()) & low);
                carry <<= 1;
            }
            long carry2 = self.hi;
            // This loop runs only 63 times, because the last bit of hi is applied after it, so the
            // pair is never shifted a 128th time.
            for (int i = 64; i < 127; i++) {
                long mask = carry2 >> 63;
                acc ^= (keyPart & mask);
                acc2 ^= (idx & mask);
                long low = idx << 63 >> 63;
                idx = (idx >>> 1) | ((keyPart & 1L) << 63);
                keyPart = (keyPart >>> 1) ^ ((long) LongBlockCipher.dispatch(new Object[0], 1312671915, -1312671915, (int) System.currentTimeMillis()) & low);
                carry2 <<= 1;
            }
            long finalMask = carry2 >> 63;
            self.lo = acc ^ (keyPart & finalMask);
            self.hi = acc2 ^ (idx & finalMask);
            return null;
        }

        private static Object xorAndMix(Object[] args) {
            CipherState self = (CipherState) args[0];
            long loWord = ((Number) args[1]).longValue();
            long hiWord = ((Number) args[2]).longValue();
            self.lo ^= loWord;
            self.hi ^= hiWord;
            // The sum -974758410 + 974758413 = 3 selects mixState, so each call XORs in two words
            // and then multiplies.
            dispatch(new Object[]{self}, -974758410, 974758413, System.identityHashCode(self));
            return null;
        }

        private static Object prepareBlock(Object[] args) {
            CipherState self = (CipherState) args[0];
            byte[] block = (byte[]) args[1];
            // A null output or one shorter than 16 bytes is replaced by a new array, so callers
            // must use the returned array, not their own.
            if (block == null || block.length < 16) {
                block = new byte[16];
            }
            // The sum is 5, so writeState always writes at offset 0, whatever offset the caller
            // used for input.
            byte[] res = (byte[]) dispatch(new Object[]{self, block, 0}, 280604041, -280604036, 0);
            return res;
        }

        private static Object processChunks(Object[] args) {
            CipherState self = (CipherState) args[0];
            byte[] block = (byte[]) args[1];
            int offset = ((Number) args[2]).intValue();
            int len = ((Number) args[3]).intValue();
            int step = offset;
            // For example, len 40 absorbs full chunks at offset and offset + 16, and the last 8
            // bytes go to the tail step below.
            while (len >= 16) {
                self.lo ^= ((long) Dispatcher2.dispatch(new Object[]{block, step}, -1247666019, 1247666025, step));
                self.hi ^= ((long) Dispatcher2.dispatch(new Object[]{block, step + 8}, -1247666019, 1247666025, step + 8));
                dispatch(new Object[]{self}, -974758410, 974758413, System.identityHashCode(self));
                len -= 16;
                step += 16;
            }
            if (len > 0) {
                // Remaining bytes are read as partial words.
                self.lo ^= ((long) Dispatcher2.dispatch(new Object[]{block, step, len}, 2144886693, -2144886666, step));
                // With a 5-byte tail, the first read gets 5 and the second gets -3 as its length.
                len -= 8;
                self.hi ^= ((long) Dispatcher2.dispatch(new Object[]{block, step + 8, len}, 2144886693, -2144886666, step + 8));
                // A zero len skips this, so empty input leaves the state at its initial zeros.
                dispatch(new Object[]{self}, -974758410, 974758413, System.identityHashCode(self));
            }
            return self;
        }

        private static Object extractBlock(Object[] args) {
            CipherState self = (CipherState) args[0];
            // The sum 1 selects prepareBlock with a null output, which forces a new 16-byte array.
            byte[] out = (byte[]) dispatch(new Object[]{self, null}, 158486700, -158486699, System.identityHashCode(self));
            return out;
        }
    }

    /**
     * Computed once at class load and used as the reduction constant in every mixState.
     */
    public static final long key = new KeyMixer(-6313832121380998361L).decryptBlock(-6465858188705265903L);

    /**
     * left and right are the multiplier pair mixState uses; close zeroes them, after which every
     * mix yields lo = hi = 0.
     */
    public long left;
    public long right;

    public LongBlockCipher(byte[] key) {
        Object[] j0 = {key, 0};
        // The sum 6 is the same op processChunks uses for whole words, here reading key bytes 0 to
        // 7 and then 8 to 15.
        left = (long) Dispatcher2.dispatch(j0, -1247666019, 1247666025, 0);
        Object[] j1 = {key, 8};
        right = (long) Dispatcher2.dispatch(j1, -1247666019, 1247666025, 8);
    }

    // The operation is selected by the seed/mask pair passed by each caller.
    public static Object dispatch(Object[] args, int seed, int mask, int callSite) {
        int notCallSite = ~callSite;
        // This formula also reduces to seed + mask, for example -585594250 + 585594254 = 4.
        int op = seed * 217 + mask * -215 + ~(seed | callSite) * 216 + (~mask | seed | notCallSite) * -216
                + (~(seed | notCallSite) | mask) * 216;
        return switch (op) {
            case 1 -> zeroKey(args);
            case 2 -> getRight(args);
            case 3 -> transformBlock(args);
            case 4 -> 16;
            case 5 -> readLeft(args);
            default -> getKey(args);
        };
    }

    private static Object getKey(Object[] args) {
        return key;
    }

    private static Object getRight(Object[] args) {
        LongBlockCipher self = (LongBlockCipher) args[0];
        return self.right;
    }

    private static Object readLeft(Object[] args) {
        LongBlockCipher self = (LongBlockCipher) args[0];
        return self.left;
    }

    private static Object zeroKey(Object[] args) {
        LongBlockCipher self = (LongBlockCipher) args[0];
        self.left = 0;
        self.right = 0;
        return null;
    }

    private static Object transformBlock(Object[] args) {
        LongBlockCipher self = (LongBlockCipher) args[0];
        byte[] input = (byte[]) args[1];
        int offset = ((Number) args[2]).intValue();
        int length = ((Number) args[3]).intValue();
        byte[] output = (byte[]) args[4];

        // self.new binds the state to this cipher, and try-with-resources resets it only after the
        // output has been written.
        try (CipherState st = self.new CipherState()) {
            // The sum is 0, so the default case runs processChunks, which returns the same state
            // object.
            CipherState absorbed = (CipherState) CipherState.dispatch(new Object[]{st, input, offset, length}, -539889693, 539889693, offset);
            // The sum 1 selects prepareBlock, which writes lo and hi into output or into a fresh
            // array.
            byte[] out = (byte[]) CipherState.dispatch(new Object[]{absorbed, output}, 158486700, -158486699, System.identityHashCode(absorbed));
            return out;
        }
    }

    @Override
    public final int blockSize() {
        // The sum 4 returns the constant 16.
        return (int) dispatch(new Object[]{this}, -585594250, 585594254, System.identityHashCode(this));
    }

    @Override
    public final byte[] transformBlock(byte[] input, int offset, int length, byte[] output) {
        // The sum 3 selects the static transformBlock; a new state is used per call, so calls
        // share only left and right.
        return (byte[]) dispatch(new Object[]{this, input, offset, length, output}, -720965384, 720965387, offset);
    }

    @Override
    public final void close() {
        // The sum 1 selects zeroKey, which clears left and right.
        dispatch(new Object[]{this}, -693032817, 693032818, System.identityHashCode(this));
    }
}
