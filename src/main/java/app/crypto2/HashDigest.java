package app.crypto2;

import java.util.Arrays;

/**
 * Hash digest with a configurable output size from 8 to 512 bits in steps of
 * 8 bits. The default size is 160 bits. Input is processed in 128-byte blocks.
 */
public final class HashDigest implements BlockTransform {
    /** Control-flow counter; its parity selects some branches. */
    public static int stepCounter;

    /** The initialization vector and finalization constants. */
    public static final long[] initVector;

    /** The message word permutation table, 16 entries per round. */
    public static final byte[] sigma;

    /** Second control-flow counter; its parity selects some branches. */
    public static int checkCounter;

    /** The hash code size in bytes. */
    public int hashSize = 64;

    /** The message data buffer. */
    public byte[] buffer = null;

    /** The length of the message data held in the buffer. */
    public int bufferLength = 0;

    /** The work vector of 16 longs. */
    public long[] workVector = new long[16];

    /** The hash state. */
    public long[] hashState = null;

    /** Byte counter, low and high words. */
    public long counterLow = 0L;
    public long counterHigh = 0L;

    /** The finalization flag. */
    public long finalFlag = 0L;

    /** The current message block as 16 longs. */
    public long[] block = new long[16];

    static {
        checkCounter = 1;
        initVector = new long[]{-7184315393151044013L, -3987906450285838403L, -4024130491372335606L,
                -3126213765757155729L, -1837352946281844311L, -4417485429324721468L, -8006552217973419845L,
                5135203017364665154L, 3644337124849673284L, -8612545968516185823L};
        sigma = new byte[]{-121, -114, 12, 116, -27, 123, 124, 77, -109, 67, -10, 29, -72, -105, 66, 68, -28, 86, 5, 47,
                -10, -59, -77, -60, 47, -24, 102, 42, -50, -78, -113, -80, -54, -108, -124, 108, 99, 78, -15, 124, 84,
                22, -69, 5, -65, 115, 107, 119, -31, -23, -41, 74, -101, -75, -122, 61, 120, -87, 24, 12, -119, -44, 4,
                17, -26, -16, 56, -121, 1, 56, -62, -62, 12, 24, -48, 33, 30, 76, 44, -106, -86, 20, -106, 17, -30, -42,
                72, -88, 50, 10, -28, -109, 17, -47, 104, 77, 47, -47, 66, -90, -68, -75, 11, -18, 126, 34, -50, -61,
                48, 89, 33, 49, -92, 21, -95, 73, 105, -101, -121, -45, 85, 77, 50, 88, 28, 125, 20, 94, 27, 127, 101,
                115, 34, -83, -97, 64, -13, -44, -82, 39, -119, 32, -108, 120, 56, -9, 27, 40, -38, 106, -86, 0, -24,
                52, -52, -124, 2, 104, 126, -20, -121, -114, 12, 116, -27, 123, 124, 77, -109, 67, -10, 29, -72, -105,
                66, 68, -28, 86, 5, 47, -10, -59, -77, -60, 47, -24, 102, 42, -50, -78, -113, -80, -54, 85, -87, 37,
                -97, 125, 81, 115, 40, -43, 18, 40, -100, -123, -105, 47};
        // ConstantDecoder receives both tables at class load, before any instance reads them. The
        // fields are final, so the array lengths stay fixed.
        ConstantDecoder.decode(new Object[]{initVector}, -1995799193, 1995799196, (int) System.currentTimeMillis());
        ConstantDecoder.decode(new Object[]{sigma}, -1025497909, 1025497910, (int) System.currentTimeMillis());
        int next = stepCounter + 0x7D;
        checkCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Initializes a new instance with a default hash size of 160 bits.
     */
    public HashDigest() {
        this(160);
    }

    /**
     * Initializes a new instance with the specified hash code size in bits.
     *
     * @param  bitSize the hash code size in bits
     *                 (valid range is 8 to 512, (<b>bits</b> % 8) == 0)
     * @throws IllegalArgumentException if {@code bitSize} is invalid
     */
    public HashDigest(int bitSize) {
        // The mask test rejects sizes that are not a multiple of 8. hashSize then holds bytes, so
        // 160 bits give 20.
        if ((bitSize < 8) || (bitSize > 512) || ((bitSize & 0x07) != 0)) {
            throw new IllegalArgumentException();
        }
        buffer = new byte[128];
        hashSize = bitSize >>> 3;
        // Operation 0 creates the hash state, which needs hashSize set first.
        dispatch(new Object[]{this}, 1532826554, -1532826554, System.identityHashCode(this));
    }

    /**
     * Resets the counters, the buffers and the hash state, then initializes
     * the hash state again.
     *
     * @param  parms the HashDigest instance
     * @return ignored
     */
    private static Object clearState(Object[] parms) {
        HashDigest hash = (HashDigest) parms[0];
        int counter = stepCounter;
        checkCounter = (counter + 0x0B) % 128;
        hash.bufferLength = 0;
        hash.finalFlag = 0L;
        hash.counterLow = 0L;
        hash.counterHigh = 0L;
        long[] hs = hash.hashState;

        // The old state is zeroed before it is dropped, so its values do not remain in the
        // discarded array.
        if (hs != null) {
            checkCounter = (counter + 0x73) % 128;
            // flush own reference to prior hash state
            Arrays.fill(hs, 0L);
            hash.hashState = null;
            stepCounter = (checkCounter + 0x0F) % 128;
        }

        Arrays.fill(hash.buffer, (byte) 0);
        Arrays.fill(hash.block, 0L);
        dispatch(new Object[]{hash}, 1532826554, -1532826554, System.identityHashCode(hash));
        int next = stepCounter + 0x45;
        checkCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Selects an operation by the sum of {@code selector} and {@code key}.
     *
     * @param  parms the operation's arguments
     * @param  selector first part of the operation number
     * @param  key second part of the operation number
     * @param  seed not used
     * @return the operation's result
     */
    public static Object dispatch(Object[] parms, int selector, int key, int seed) {
        // The operation number is the int sum of the two parts. For example, 1532826554 +
        // -1532826554 = 0 reaches the default case, and 692960110 + -692960102 = 8 reaches update.
        switch (selector + key) {
            case 1:
                return initWorkVector(parms);
            case 2:
                {
                    // reset, hash the data and finish in one call
                    HashDigest hash = (HashDigest) parms[0];
                    byte[] data = (byte[]) parms[1];
                    int offset = ((Number) parms[2]).intValue();
                    int size = ((Number) parms[3]).intValue();
                    byte[] target = (byte[]) parms[4];
                    checkCounter = (stepCounter + 0x5F) % 128;
                    // Operation 7 resets first. Data added before this call is dropped, and the
                    // result covers only size bytes of data from offset.
                    dispatch(new Object[]{hash}, -1695917708, 1695917715, System.identityHashCode(hash));
                    dispatch(new Object[]{hash, data, offset, size}, 692960110, -692960102, offset);
                    byte[] result = (byte[]) dispatch(new Object[]{hash, target}, 1518562156, -1518562153,
                            System.identityHashCode(hash));
                    checkCounter = (stepCounter + 0x7D) % 128;
                    return result;
                }
            case 3:
                return finish(parms);
            case 4:
                {
                    HashDigest hash = (HashDigest) parms[0];
                    stepCounter = (checkCounter + 0x23) % 128;
                    return null;
                }
            case 5:
                {
                    HashDigest hash = (HashDigest) parms[0];
                    int next = checkCounter + 123;
                    stepCounter = next % 128;
                    return next % 2 != 0 ? 10912 : 128;
                }
            case 6:
                return rotateRight(parms);
            case 7:
                return clearState(parms);
            case 8:
                return update(parms);
            case 9:
                {
                    // mixes two message words into four cells of the work vector
                    HashDigest hash = (HashDigest) parms[0];
                    long x = ((Number) parms[1]).longValue();
                    long y = ((Number) parms[2]).longValue();
                    int va = ((Number) parms[3]).intValue();
                    int vb = ((Number) parms[4]).intValue();
                    int vc = ((Number) parms[5]).intValue();
                    int vd = ((Number) parms[6]).intValue();
                    stepCounter = (checkCounter + 5) % 128;
                    long[] v = hash.workVector;
                    // Additions wrap modulo 2^64, as Java long arithmetic does.
                    v[va] = v[va] + v[vb] + x;
                    // The rotation amounts 32, 24, 16 and 63 are applied in this order. Changing
                    // either the amounts or their order changes every digest.
                    v[vd] = ((Long) dispatch(new Object[]{v[vd] ^ v[va], 32}, -1356905332, 1356905338, 32)).longValue();
                    v[vc] += v[vd];
                    v[vb] = ((Long) dispatch(new Object[]{v[vc] ^ v[vb], 24}, -1356905332, 1356905338, 24)).longValue();
                    v[va] = v[va] + v[vb] + y;
                    v[vd] = ((Long) dispatch(new Object[]{v[vd] ^ v[va], 16}, -1356905332, 1356905338, 16)).longValue();
                    v[vc] += v[vd];
                    v[vb] = ((Long) dispatch(new Object[]{v[vc] ^ v[vb], 63}, -1356905332, 1356905338, 63)).longValue();
                    stepCounter = (checkCounter + 0x69) % 128;
                    return null;
                }
            case 10:
                {
                    // compresses one 128-byte block of data at the given offset
                    HashDigest hash = (HashDigest) parms[0];
                    byte[] data = (byte[]) parms[1];
                    int offset = ((Number) parms[2]).intValue();
                    stepCounter = (checkCounter + 0x67) % 128;
                    dispatch(new Object[]{hash}, -1801337703, 1801337704, System.identityHashCode(hash));
                    long[] block = hash.block;
                    checkCounter = (stepCounter + 0x47) % 128;

                    // convert the data block to 16 longs
                    int word = 0;
                    while (word < 16) {
                        int next = stepCounter + 0x39;
                        checkCounter = next % 128;
                        if (next % 2 == 0) {
                            block[word] = ((Long) ByteCodec.invoke(new Object[]{data, offset}, -1426793929, 1426793959,
                                    offset)).longValue();
                            word += 100;
                            offset += 82;
                            continue;
                        }
                        block[word] = ((Long) ByteCodec.invoke(new Object[]{data, offset}, -1426793929, 1426793959,
                                offset)).longValue();
                        // Each word takes 8 bytes, so a block spans offset to offset + 127, and
                        // data must hold all 128 of those bytes.
                        offset += 8;
                        word++;
                    }
                    checkCounter = (stepCounter + 93) % 128;

                    for (int round = 0; round < 12; round++) {
                        stepCounter = (checkCounter + 47) % 128;
                        int base = round << 4;
                        // base is round * 16, so the 12 rounds read sigma[0] to sigma[191]. After
                        // decoding, sigma needs at least 192 entries, and each must be 0 to 15
                        // because it indexes block.
                        dispatch(new Object[]{hash, block[sigma[base]], block[sigma[base | 1]], 0, 4, 8, 12},
                                -942071709, 942071718, 0);
                        dispatch(new Object[]{hash, block[sigma[base | 2]], block[sigma[base | 3]], 1, 5, 9, 13},
                                -942071709, 942071718, 1);
                        dispatch(new Object[]{hash, block[sigma[base | 4]], block[sigma[base | 5]], 2, 6, 10, 14},
                                -942071709, 942071718, 2);
                        dispatch(new Object[]{hash, block[sigma[base | 6]], block[sigma[base | 7]], 3, 7, 11, 15},
                                -942071709, 942071718, 3);
                        // The first four steps mix the columns of the work vector seen as a 4x4
                        // grid, and these four mix its diagonals.
                        dispatch(new Object[]{hash, block[sigma[base | 8]], block[sigma[base | 9]], 0, 5, 10, 15},
                                -942071709, 942071718, 0);
                        dispatch(new Object[]{hash, block[sigma[base | 10]], block[sigma[base | 11]], 1, 6, 11, 12},
                                -942071709, 942071718, 1);
                        dispatch(new Object[]{hash, block[sigma[base | 12]], block[sigma[base | 13]], 2, 7, 8, 13},
                                -942071709, 942071718, 2);
                        dispatch(new Object[]{hash, block[sigma[base | 14]], block[sigma[base | 15]], 3, 4, 9, 14},
                                -942071709, 942071718, 3);
                        checkCounter = (stepCounter + 89) % 128;
                    }
                    checkCounter = (stepCounter + 9) % 128;

                    // fold both halves of the work vector into the hash state
                    long[] hs = hash.hashState;
                    long[] v = hash.workVector;
                    for (int index = 0; index < hs.length; index++) {
                        stepCounter = (checkCounter + 5) % 128;
                        // The state has 8 words and the work vector 16, so index + 8 stays in
                        // range.
                        hs[index] = hs[index] ^ v[index] ^ v[index + 8];
                    }
                    stepCounter = (checkCounter + 0x6F) % 128;
                    return null;
                }
            default:
                {
                    // creates the hash state if there is none
                    HashDigest hash = (HashDigest) parms[0];
                    int counter = (checkCounter + 0x21) % 128;
                    stepCounter = counter;
                    // State is created only when none exists, so a reset must first set hashState
                    // to null, as clearState does.
                    if (hash.hashState == null) {
                        int next = counter + 0x3F;
                        checkCounter = next % 128;
                        if (next % 2 == 0) {
                            long[] iv = initVector;
                            long[] hs = Arrays.copyOf(iv, iv.length >> 5);
                            hash.hashState = hs;
                            hs[0] = hs[0] - (hash.hashSize | 0x1010000);
                        } else {
                            long[] iv = initVector;
                            // The state is 8 words: initVector has 10 entries, and the last 2 are
                            // left out.
                            long[] hs = Arrays.copyOf(iv, iv.length - 2);
                            hash.hashState = hs;
                            // mix the hash size into the first state word
                            hs[0] = hs[0] ^ (hash.hashSize | 0x1010000);
                        }
                        checkCounter = (stepCounter + 61) % 128;
                    }
                    checkCounter = (stepCounter + 0x4F) % 128;
                    return null;
                }
        }
    }

    /**
     * Adds message data to the hash. Full blocks are compressed, except the
     * last one, which stays in the buffer.
     *
     * @param  parms the HashDigest instance, the data, the offset and the
     *         length of the data
     * @return ignored
     */
    private static Object update(Object[] parms) {
        HashDigest hash = (HashDigest) parms[0];
        byte[] data = (byte[]) parms[1];
        int offset = ((Number) parms[2]).intValue();
        int length = ((Number) parms[3]).intValue();
        int counter = (checkCounter + 0x5B) % 128;
        stepCounter = counter;
        // Null data or zero length leaves the buffer and the counters unchanged.
        if (data != null) {
            counter += 67;
            int check = counter % 128;
            checkCounter = check;
            if (counter % 2 == 0) {
                throw null;
            }
            if (length != 0) {
                int used = hash.bufferLength;
                int fill;
                if (used != 0) {
                    stepCounter = (check + 0x17) % 128;
                    fill = 128 - used;
                    // Filling the buffer exactly still returns without compressing, for the same
                    // reason: the buffered block may turn out to be the last one.
                    if (fill >= length) {
                        System.arraycopy(data, offset, hash.buffer, used, length);
                        hash.bufferLength += length;
                        return null;
                    }
                    int next = check + 0x73;
                    stepCounter = next % 128;
                    if (next % 2 != 0) {
                        System.arraycopy(data, offset, hash.buffer, used, fill);
                        hash.counterLow |= 0x80L;
                    } else {
                        System.arraycopy(data, offset, hash.buffer, used, fill);
                        hash.counterLow += 128L;
                    }
                    // The low word wraps to zero only on a carry out of 64 bits. The high word
                    // then takes the carry, so the two words form one 128-bit byte count.
                    if (hash.counterLow == 0L) {
                        hash.counterHigh += 1L;
                        checkCounter = (stepCounter + 0x37) % 128;
                    }
                    // Operation 10 compresses the now full buffer. The byte count was raised
                    // first, so this compression sees a count that includes this block.
                    dispatch(new Object[]{hash, hash.buffer, 0}, -118859240, 118859250, 0);
                    hash.bufferLength = 0;
                    // Zeroing keeps stale bytes out of a later final block, whose unused tail is
                    // hashed as zero padding.
                    Arrays.fill(hash.buffer, (byte) 0);
                    stepCounter = (checkCounter + 0x45) % 128;
                } else {
                    fill = 0;
                }
                int end = offset + length - 128;
                int position = offset + fill;
                stepCounter = (checkCounter + 0x6F) % 128;
                // The strict less-than keeps the last block in the buffer even when it ends
                // exactly at the end of the data, because only finish compresses the final block
                // with the finalization flag set. For 256 bytes into an empty buffer, end is
                // offset + 128, so one block is compressed and 128 bytes stay buffered.
                while (position < end) {
                    int next = checkCounter + 0x3B;
                    stepCounter = next % 128;
                    if (next % 2 != 0 ? (hash.counterLow -= 128L) == 1L : (hash.counterLow += 128L) == 0L) {
                        hash.counterHigh += 1L;
                    }
                    dispatch(new Object[]{hash, data, position}, -118859240, 118859250, position);
                    position += 128;
                    stepCounter = (checkCounter + 0x1D) % 128;
                }
                int remaining = offset + length - position;
                System.arraycopy(data, position, hash.buffer, 0, remaining);
                hash.bufferLength += remaining;
                int next = stepCounter + 81;
                checkCounter = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
                return null;
            }
        }
        stepCounter = (checkCounter + 0x4D) % 128;
        return null;
    }

    /**
     * Loads the work vector from the hash state, the initialization vector,
     * the byte counter and the finalization flag.
     *
     * @param  parms the HashDigest instance
     * @return ignored
     */
    private static Object initWorkVector(Object[] parms) {
        HashDigest hash = (HashDigest) parms[0];
        stepCounter = (checkCounter + 0x55) % 128;
        // load the work vector with a copy of the hash state
        long[] hs = hash.hashState;
        // This fills words 0 to 7, since hashState has 8 words.
        System.arraycopy(hs, 0, hash.workVector, 0, hs.length);

        // load the remainder of the work vector with initVector entries
        long[] iv = initVector;
        // Work vector words 8 to 11 come from initVector[0..3], and words 12 to 15 from
        // initVector[4..7], the first three of those mixed with the counters and the flag.
        System.arraycopy(iv, 0, hash.workVector, hash.hashState.length, 4);
        long[] v = hash.workVector;
        v[12] = hash.counterLow ^ iv[4];
        v[13] = hash.counterHigh ^ iv[5];
        v[14] = hash.finalFlag ^ iv[6];
        v[15] = iv[7];
        int next = checkCounter + 0x7B;
        stepCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Rotates a 64-bit number to the right by placing lower-order bits in
     * a higher-order position.
     *
     * @param  parms the value and the number of bit places
     * @return the rotated value
     */
    private static Object rotateRight(Object[] parms) {
        long nValue = ((Number) parms[0]).longValue();
        int nBits = ((Number) parms[1]).intValue();
        int counter = stepCounter;
        int next = counter + 31;
        checkCounter = next % 128;
        long result;
        if (next % 2 == 0) {
            result = (nValue >> nBits) + (nValue >>> 34 / nBits);
        } else {
            // Java masks shift counts to 6 bits, so nBits 0 returns the value unchanged.
            result = nValue >>> nBits | nValue << (64 - nBits);
        }
        int after = counter + 0x3D;
        checkCounter = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Completes the hashing and resets the instance.
     *
     * @param  parms the HashDigest instance and an optional buffer to hold the
     *         produced hash code, created if {@code null}
     * @return the computed hash value
     */
    private static Object finish(Object[] parms) {
        int index = 0;
        HashDigest hash = (HashDigest) parms[0];
        // A supplied target must hold hashSize bytes from index 0.
        byte[] output = (byte[]) parms[1];
        int check = (stepCounter + 51) % 128;
        checkCounter = check;
        // An all-ones flag marks the last compression, so it must be set before the buffer is
        // compressed below.
        hash.finalFlag = -1L;
        int used = hash.bufferLength;
        hash.counterLow += used;

        // The remaining buffered bytes are counted before the last compression. The carry check is
        // needed only when bytes were added, since adding zero cannot wrap the low word.
        if (used > 0) {
            int next = check + 0x7D;
            int counter = next % 128;
            stepCounter = counter;
            if (hash.counterLow == 0L) {
                hash.counterHigh += 1L;
                checkCounter = (counter + 0x3D) % 128;
            }
        }

        // The buffer is compressed even when empty, so an empty message is still hashed as one
        // block of zeros.
        dispatch(new Object[]{hash, hash.buffer, 0}, -118859240, 118859250, 0);
        Arrays.fill(hash.buffer, (byte) 0);
        Arrays.fill(hash.workVector, 0L);

        if (output == null) {
            int next = stepCounter + 0x5D;
            int nextCheck = next % 128;
            checkCounter = nextCheck;
            if (next % 2 == 0) {
                output = new byte[hash.hashSize];
                throw null;
            }
            output = new byte[hash.hashSize];
            stepCounter = (nextCheck + 0x4B) % 128;
        }
        System.identityHashCode(hash);
        System.identityHashCode(hash);

        // write the hash state as bytes, the last word possibly truncated
        int position = 0;
        while (true) {
            long[] hs = hash.hashState;
            if (index >= hs.length) {
                break;
            }
            int loopCheck = checkCounter;
            stepCounter = (loopCheck + 23) % 128;
            int size = hash.hashSize;
            if (position >= size) {
                break;
            }
            int counter = (loopCheck + 125) % 128;
            stepCounter = counter;
            int next;
            // Words that lie fully inside the hash size are written as 8 bytes, and the last one
            // is cut to size - position bytes. For a 20-byte hash, words 0 and 1 fill bytes 0 to
            // 15 and word 2 gives 4 bytes at 16.
            if (position < size - 8) {
                checkCounter = (counter + 3) % 128;
                ByteCodec.invoke(new Object[]{output, position, hs[index]}, -1439544519, 1439544542, position);
                next = stepCounter + 0x79;
            } else {
                ByteCodec.invoke(new Object[]{output, position, hs[index], size - position}, -1447524308, 1447524317,
                        position);
                next = stepCounter + 45;
            }
            checkCounter = next % 128;
            index++;
            position += 8;
            checkCounter = (stepCounter + 57) % 128;
        }

        // Resetting here leaves the instance ready for a new message, so the hash code survives
        // only in output.
        dispatch(new Object[]{hash}, -1695917708, 1695917715, System.identityHashCode(hash));
        stepCounter = (checkCounter + 0x67) % 128;
        return output;
    }

    @Override
    public final int blockSize() {
        // Operation 5 reports the block size.
        return (int) dispatch(new Object[]{this}, 1216112263, -1216112258, System.identityHashCode(this));
    }

    @Override
    public final byte[] transformBlock(byte[] data, int offset, int size,
                                       byte[] target) {
        return (byte[]) dispatch(new Object[]{this, data, offset, size, target}, -1437182111, 1437182113, offset);
    }

    @Override
    public final void close() {
        // Operation 4.
        dispatch(new Object[]{this}, 360012152, -360012148, System.identityHashCode(this));
    }
}
