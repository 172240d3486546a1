/*
 * Implements a sixteen-round Feistel block cipher whose round subkeys are derived once per
 * instance and reused for every block. Every entry point goes through the static dispatch switch.
 * The constructor reaches buildSchedule, which fills state with one subkey per round. encryptBlock
 * and decryptBlock reach crypt, differing only in a direction flag. crypt uses permute, substitute
 * and permuteRound, which all read fixed offsets of the shared TABLES array.
 */
package app.crypto2;

import java.nio.charset.StandardCharsets;

/**
 * Sixteen-round Feistel block cipher on 64-bit blocks.
 * TABLES holds, by offset: expansion (0), round permutation (48), output permutation (80),
 * substitution boxes (144), key permutations (656 and 712), key rotations (760) and
 * input permutation (776).
 */
public final class KeyMixer extends CipherBase {
    public static final byte[] TABLES;
    /**
     * Holds one 48-bit subkey per slot; its length of 16 sets the number of rounds in both
     * buildSchedule and crypt.
     */
    public final long[] state;

    static {
        byte[] tables = new byte[856];
        System.arraycopy(""
                .getBytes(StandardCharsets.ISO_8859_1), 0, tables, 0, 856);
        TABLES = tables;
        TableDecoder.dispatch(new Object[]{TABLES}, -1025497909, 1025497910, (int) System.currentTimeMillis());
    }

    /**
     * The op pair sums to 3, selecting buildSchedule, so an instance is ready for encryption as
     * soon as it is constructed.
     */
    public KeyMixer(long key) {
        state = new long[16];
        dispatch(new Object[]{key, state}, 1299756799, -1299756796, (int) System.currentTimeMillis());
    }

    public KeyMixer(byte[] key) {
        this(Dispatcher2.readLong(key, 0));
    }

    @Override
    public final long encryptBlock(long block) {
        // The op pair sums to 0, which no case matches, so the default branch encryptWithState
        // handles it.
        return ((Long) dispatch(new Object[]{this, block}, 338001222, -338001222, System.identityHashCode(this))).longValue();
    }

    @Override
    public final long decryptBlock(long block) {
        // The op pair sums to 2, selecting decryptWithState.
        return ((Long) dispatch(new Object[]{this, block}, -1902197297, 1902197299, System.identityHashCode(this))).longValue();
    }

    // The routine is chosen by op + seedA; stamp does not take part in the choice.
    public static Object dispatch(Object[] args, int op, int seedA, int stamp) {
        // Every sum outside 1 to 7 reaches encryptWithState.
        switch (op + seedA) {
            case 1:
                return substitute(args);
            case 2:
                return decryptWithState(args);
            case 3:
                return buildSchedule(args);
            case 4:
                return crypt(args);
            case 5:
                return permuteRound(args);
            case 6:
                return wipe(args);
            case 7:
                return permute(args);
            default:
                return encryptWithState(args);
        }
    }

    private static Object encryptWithState(Object[] a) {
        KeyMixer self = (KeyMixer) a[0];
        long block = ((Number) a[1]).longValue();
        // Sum 4 selects crypt; decryptWithState passes the same arguments except for FALSE as the
        // direction flag.
        return ((Long) dispatch(new Object[]{block, self.state, Boolean.TRUE}, -1390869636, 1390869640, (int) System.currentTimeMillis())).longValue();
    }

    private static Object decryptWithState(Object[] a) {
        KeyMixer self = (KeyMixer) a[0];
        long block = ((Number) a[1]).longValue();
        return ((Long) dispatch(new Object[]{block, self.state, Boolean.FALSE}, -1390869636, 1390869640, (int) System.currentTimeMillis())).longValue();
    }

    private static Object buildSchedule(Object[] a) {
        long key = ((Number) a[0]).longValue();
        long[] subkeys = (long[]) a[1];
        int length = subkeys.length;
        // Sum 7 selects permute over the 56 entries at offset 656, giving a 56-bit value in the
        // low bits.
        long permuted = ((Long) dispatch(new Object[]{key, 656, 56}, 730037213, -730037206, 656)).longValue();
        // both 28-bit halves are kept in bits 4..31
        long right = permuted << 4 & 0xfffffff0L;
        long left = permuted >> 24 & 0xfffffff0L;
        int shiftIndex = 760;
        for (int round = 0; round < length; round++) {
            byte shift = TABLES[shiftIndex];
            // Rotates each 28-bit field left within bits 4..31, and bits pushed above bit 31 come
            // back 28 places lower; with shift 1, bit 31 moves to bit 32 and returns as bit 4.
            long shiftedLeft = left << shift;
            left = (shiftedLeft | shiftedLeft >> 28) & 0xfffffff0L;
            long shiftedRight = right << shift;
            right = (shiftedRight | shiftedRight >> 28) & 0xfffffff0L;
            // Rejoins the halves as 56 bits and shifts them up 8, so permute, which counts from
            // bit 63, sees them as positions 1 to 56; the 48 entries at offset 712 then give the
            // subkey.
            subkeys[round] = ((Long) dispatch(new Object[]{(left << 24 | right >> 4) << 8, 712, 48}, 730037213, -730037206, 712)).longValue();
            shiftIndex++;
        }
        return null;
    }

    private static Object crypt(Object[] a) {
        long block = ((Number) a[0]).longValue();
        long[] subkeys = (long[]) a[1];
        boolean forward = (Boolean) a[2];
        long permuted = ((Long) dispatch(new Object[]{block, 776, 64}, 730037213, -730037206, 776)).longValue();
        int left = (int) (permuted >> 32);
        int right = (int) permuted;
        int length = subkeys.length;
        for (int round = 0; round < length; round++) {
            // Putting right in the upper word lets the expansion entries at offset 0 address its
            // bits as positions 1 to 32, giving a 48-bit result.
            long expanded = ((Long) dispatch(new Object[]{(long) right << 32, 0, 48}, 730037213, -730037206, 0)).longValue();
            // decryption uses the round keys in reverse order
            int keyIndex = forward ? round : length - round - 1;
            // Sum 1 selects substitute, which reduces the 48 bits to 32.
            int substituted = ((Integer) dispatch(new Object[]{expanded ^ subkeys[keyIndex]}, -1820081071, 1820081072,
                    (int) System.currentTimeMillis())).intValue();
            // Sum 5 selects permuteRound.
            int mixed = ((Integer) dispatch(new Object[]{substituted}, -863052878, 863052883, substituted)).intValue();
            int next = left ^ mixed;
            left = right;
            right = next;
        }
        // The halves are joined in swapped order, undoing the last round's exchange before the
        // output permutation at offset 80.
        return ((Long) dispatch(new Object[]{(long) right << 32 | left & 0xffffffffL, 80, 64},
                730037213, -730037206, 80)).longValue();
    }

    private static Object substitute(Object[] a) {
        long input = ((Number) a[0]).longValue();
        int result = 0;
        for (int box = 0; box < 8; box++) {
            // Box 0 takes the highest six of the 48 bits, bits 42..47, and box 7 takes the lowest
            // six.
            int chunk = (int) (input >> (7 - box) * 6) & 0x3f;
            // The outer two bits of the chunk give the row and the inner four give the column;
            // chunk 37 (100101) gives row 3 and column 2, read from 144 + box*64 + 50.
            int row = (chunk >> 4 & 2) + (chunk & 1);
            int column = chunk >> 1 & 0xf;
            result = result << 4 | TABLES[144 + box * 64 + row * 16 + column];
        }
        return result;
    }

    private static Object permuteRound(Object[] a) {
        int input = ((Number) a[0]).intValue();
        int result = 0;
        for (int i = 48; i < 80; i++) {
            // table entries are 1-based bit positions counted from the most significant bit
            result = result << 1 | (input >> (32 - TABLES[i])) & 1;
        }
        return result;
    }

    private static Object permute(Object[] a) {
        long input = ((Number) a[0]).longValue();
        int start = ((Number) a[1]).intValue();
        int count = ((Number) a[2]).intValue();
        int end = start + count;
        long result = 0L;
        for (int i = start; i < end; i++) {
            // table entries are 1-based bit positions counted from the most significant bit
            result = result << 1 | (input >> (64 - TABLES[i])) & 1L;
        }
        return result;
    }

    private static Object wipe(Object[] a) {
        KeyMixer self = (KeyMixer) a[0];
        ArrayUtils.dispatch(new Object[]{self.state}, 1099167258, -1099167258, (int) System.currentTimeMillis());
        return null;
    }

    @Override
    public final void close() {
        // Sum 6 selects wipe.
        dispatch(new Object[]{this}, 622615853, -622615847, System.identityHashCode(this));
    }
}
