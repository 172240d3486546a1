/*
 * Implements the AES block cipher over byte arrays: the static initializer builds the ShiftRows
 * index tables, the S-box and its inverse, and the round constants. After that, expandKey turns a
 * raw key into round keys, and encryptBlocks or decryptBlocks transforms one 16-byte block in
 * place with them. Every operation takes its arguments in an Object[] and is picked by dispatch
 * from the sum of two integer keys, so the block routines reach shuffleBytes, mixColumns and
 * invMixColumns by key rather than by direct call. GaloisField.dispatch supplies the field
 * products and ArrayOps.dispatch the round-key addition, and every method reads and rewrites the
 * shared static counters evenCounter and oddCounter.
 */
package app.crypto2;

import java.util.Arrays;

/**
 * AES primitives (S-box, key schedule, block encryption and decryption).
 * Every operation takes its arguments as an {@code Object[]} and is normally
 * reached through {@link #dispatch(Object[], int, int, int)}.
 */
public final class AesCipher {

    // ShiftRows index permutation: entry i is 5 * i mod 16
    public static byte[] rowTable;
    // Inverse ShiftRows index permutation: entry i is -3 * i mod 16
    public static byte[] colTable;
    // Branch counters; evenCounter always stays even and oddCounter odd,
    // so none of the parity checks below ever fires.
    public static int evenCounter;
    public static int oddCounter;
    /**
     * Forward S-box, indexed by an unsigned byte (b & 0xff) and filled once in the static
     * initializer.
     */
    public static byte[] sBox;
    /**
     * Inverse S-box: the entry at index sBox[v] & 0xff holds v, written alongside sBox for each v
     * from 0 to 255.
     */
    public static byte[] invSBox;
    /**
     * Round constants for the key schedule; 15 entries, where rcon[i] serves the (i + 1)-th
     * key-expansion word that gets RotWord and SubWord.
     */
    public static byte[] rcon;

    static {
        oddCounter = 1;
        rowTable = new byte[16];
        colTable = new byte[16];
        evenCounter = 64;
        int index = 0;
        int forward = 0;
        int backward = 0;
        while (index < 16) {
            int odd = oddCounter;
            evenCounter = (odd + 101) % 128;
            // Masking with 0xf reduces modulo 16 and also maps the negative backward sums into
            // 0..15: backward = -3 gives 13, and forward = 25 gives 9.
            rowTable[index] = (byte) (forward & 0xf);
            colTable[index] = (byte) (backward & 0xf);
            index++;
            forward += 5;
            backward -= 3;
            evenCounter = (odd + 19) % 128;
        }
        byte[] sBoxTable = new byte[256];
        byte[] invSBoxTable = new byte[256];
        byte[] rconTable = new byte[15];
        oddCounter = (evenCounter + 115) % 128;
        int value = 0;
        // Builds the S-box one value at a time through dispatch key sum 6 (substituteByte) and
        // records each output's preimage in the inverse table.
        while (value < 256) {
            int step = evenCounter + 71;
            oddCounter = step % 128;
            if (step % 2 == 0) {
                sBoxTable[value] = (byte) ((Integer) dispatch(new Object[]{value}, -808362026, 808362032, value)).intValue();
                invSBoxTable[sBoxTable[value] & 0x43da] = (byte) value;
                value += 109;
            } else {
                sBoxTable[value] = (byte) ((Integer) dispatch(new Object[]{value}, -808362026, 808362032, value)).intValue();
                invSBoxTable[sBoxTable[value] & 0xff] = (byte) value;
                value++;
            }
            oddCounter = (evenCounter + 39) % 128;
        }
        // The first two constants are set directly; the loop fills indices 2 to 14 from the
        // preceding constant.
        rconTable[0] = 1;
        rconTable[1] = 2;
        oddCounter = (evenCounter + 47) % 128;
        int round = 2;
        byte current = 2;
        while (round < 15) {
            int odd = oddCounter;
            evenCounter = (odd + 9) % 128;
            // each round constant is the previous one multiplied by 2 in GF(2^8)
            current = (Byte) GaloisField.dispatch(new Object[]{(int) current, 2}, -824225566, 824225569, current);
            rconTable[round] = current;
            round++;
            evenCounter = (oddCounter + 29) % 128;
        }
        // The tables are published to the static fields only after they are complete.
        sBox = sBoxTable;
        invSBox = invSBoxTable;
        rcon = rconTable;
        int check = oddCounter + 53;
        evenCounter = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
    }

    /** Computes the S-box entry for one byte value (multiplicative inverse followed by the affine step). */
    public static Object substituteByte(Object[] args) {
        Object[] inverseArgs = new Object[1];
        int value = ((Number) args[0]).intValue();
        int odd = oddCounter;
        evenCounter = (odd + 87) % 128;
        inverseArgs[0] = value;
        int inverse = ((Integer) GaloisField.dispatch(inverseArgs, 1168274982, -1168274977, value)).intValue();
        int low = inverse & 0xff;
        // Spreads the byte so that two right-shift folds leave, in the low eight bits, the XOR of
        // its left rotations by 1, 2, 3 and 4: low<<4 ^ low>>4 holds rotl4, folding by 2 adds
        // rotl2, and folding by 1 adds rotl3 and rotl1.
        int mixed = low << 4 ^ low >> 4;
        mixed ^= mixed >> 2;
        mixed ^= mixed >> 1;
        mixed ^= 0x63;
        // Worked example: an inverse of 1 makes mixed 16, then 20, then 30, then 0x1E ^ 0x63 =
        // 0x7D, and the result is 1 ^ 0x7D = 0x7C; the mask drops the bits the left shift pushed
        // above bit 7.
        int result = (inverse ^ mixed) & 0xff;
        int check = evenCounter + 45;
        oddCounter = check % 128;
        if (check % 2 == 0) {
            int trap = 45 / 0;
            return result;
        }
        return result;
    }

    /** Applies InvMixColumns to a 16-byte state in place. */
    public static Object invMixColumns(Object[] args) {
        int offset = 0;
        byte[] state = (byte[]) args[0];
        int even = evenCounter;
        int check = even + 45;
        oddCounter = check % 128;
        // With the counter parity kept as described on the fields, check is odd here, so reading
        // starts at 0 and stays in step with offset.
        int readIndex;
        if (check % 2 == 0) {
            readIndex = 1;
        } else {
            readIndex = 0;
        }
        oddCounter = (even + 117) % 128;
        while (offset < 16) {
            evenCounter = (oddCounter + 123) % 128;
            byte s0 = state[readIndex];
            byte s1 = state[readIndex + 1];
            byte s2 = state[readIndex + 2];
            byte s3 = state[readIndex + 3];
            readIndex += 4;

            // Each output row combines s0 to s3 through the same four GaloisField operations,
            // rotated one column right per row (the operation on s0 in row 0 is applied to s1 in
            // row 1), so every row uses each operation exactly once.
            byte m0 = (Byte) GaloisField.dispatch(new Object[]{(int) s0}, -1647854829, 1647854835, s0);
            byte m1 = (Byte) GaloisField.dispatch(new Object[]{(int) s1}, -1710956809, 1710956809, s1);
            int acc = m0 ^ m1;
            byte m2 = (Byte) GaloisField.dispatch(new Object[]{(int) s2}, -528347374, 528347375, s2);
            acc = m2 ^ acc;
            byte m3 = (Byte) GaloisField.dispatch(new Object[]{(int) s3}, 920524868, -920524864, s3);
            state[offset] = (byte) (acc ^ m3);

            byte n0 = (Byte) GaloisField.dispatch(new Object[]{(int) s0}, 920524868, -920524864, s0);
            byte n1 = (Byte) GaloisField.dispatch(new Object[]{(int) s1}, -1647854829, 1647854835, s1);
            acc = n0 ^ n1;
            byte n2 = (Byte) GaloisField.dispatch(new Object[]{(int) s2}, -1710956809, 1710956809, s2);
            state[offset + 1] = (byte) (acc ^ n2 ^ ((Byte) GaloisField.dispatch(new Object[]{(int) s3}, -528347374, 528347375, s3)).byteValue());

            byte p0 = (Byte) GaloisField.dispatch(new Object[]{(int) s0}, -528347374, 528347375, s0);
            byte p1 = (Byte) GaloisField.dispatch(new Object[]{(int) s1}, 920524868, -920524864, s1);
            acc = p0 ^ p1;
            byte p2 = (Byte) GaloisField.dispatch(new Object[]{(int) s2}, -1647854829, 1647854835, s2);
            acc ^= p2;
            byte p3 = (Byte) GaloisField.dispatch(new Object[]{(int) s3}, -1710956809, 1710956809, s3);
            state[offset + 2] = (byte) (p3 ^ acc);

            byte q0 = (Byte) GaloisField.dispatch(new Object[]{(int) s0}, -1710956809, 1710956809, s0);
            byte q1 = (Byte) GaloisField.dispatch(new Object[]{(int) s1}, -528347374, 528347375, s1);
            acc = q0 ^ q1;
            byte q2 = (Byte) GaloisField.dispatch(new Object[]{(int) s2}, 920524868, -920524864, s2);
            acc ^= q2;
            byte q3 = (Byte) GaloisField.dispatch(new Object[]{(int) s3}, -1647854829, 1647854835, s3);
            state[offset + 3] = (byte) (acc ^ q3);

            offset += 4;
            evenCounter = (oddCounter + 27) % 128;
        }
        int check2 = oddCounter + 103;
        evenCounter = check2 % 128;
        if (check2 % 2 != 0) {
            throw null;
        }
        return null;
    }

    /** Decrypts one 16-byte block (args[1]) in place with the expanded key (args[0]). */
    public static Object decryptBlocks(Object[] args) {
        Integer blockSize = 16;
        Integer zero = 0;
        byte[] roundKeys = (byte[]) args[0];
        byte[] block = (byte[]) args[1];
        int check = oddCounter + 57;
        evenCounter = check % 128;
        int length = roundKeys.length;
        if (check % 2 != 0) {
            if ((length & 0x6f) != 0) {
                throw new IllegalArgumentException();
            }
        } else if ((length & 0xf) != 0) {
            throw new IllegalArgumentException();
        }
        if (block.length != 16) {
            throw new IllegalArgumentException();
        }
        int rounds = (length >> 4) - 1;
        int keyOffset = length - 16;
        // AddRoundKey with the last round key
        ArrayOps.dispatch(new Object[]{block, zero, blockSize, roundKeys, keyOffset}, 2106023647, -2106023611, 0);
        evenCounter = (oddCounter + 35) % 128;
        int round = 1;
        // Each round undoes one encryption round in reverse order: inverse ShiftRows via colTable
        // (key sum 4), inverse S-box substitution, the next earlier round key, and inverse
        // MixColumns (key sum 5). The row shift and the byte substitution commute, so running the
        // shift first yields the same state.
        while (round <= rounds) {
            int step = oddCounter + 29;
            evenCounter = step % 128;
            if (step % 2 != 0) {
                dispatch(new Object[]{block, colTable}, -1032774903, 1032774907, (int) System.currentTimeMillis());
            } else {
                dispatch(new Object[]{block, colTable}, -1032774903, 1032774907, (int) System.currentTimeMillis());
            }
            int i = 0;
            while (i < 16) {
                int inner = evenCounter + 99;
                int innerMod = inner % 128;
                oddCounter = innerMod;
                if (inner % 2 == 0) {
                    block[i] = invSBox[block[i] & 0x12c];
                    i += 79;
                } else {
                    block[i] = invSBox[block[i] & 0xff];
                    i++;
                }
                evenCounter = (innerMod + 1) % 128;
            }
            // The offset steps back one block per round and reaches 0, the first round key, after
            // the last round; for 176 bytes it runs 144, 128, ..., 0.
            keyOffset -= 16;
            ArrayOps.dispatch(new Object[]{block, zero, blockSize, roundKeys, keyOffset}, 2106023647, -2106023611, 0);
            // The last round skips InvMixColumns, matching the last encryption round, which has no
            // MixColumns.
            if (round == rounds) {
                break;
            }
            oddCounter = (evenCounter + 89) % 128;
            dispatch(new Object[]{block}, -271665784, 271665789, (int) System.currentTimeMillis());
            round++;
            System.currentTimeMillis();
            System.currentTimeMillis();
        }
        int check2 = oddCounter + 15;
        evenCounter = check2 % 128;
        if (check2 % 2 != 0) {
            int trap = 74 / 0;
        }
        return null;
    }

    /** Expands a 4*n byte key into (n + 7) * 16 bytes of round keys. */
    public static Object expandKey(Object[] args) {
        byte[] key = (byte[]) args[0];
        oddCounter = (evenCounter + 79) % 128;
        int length = key.length;
        // Only divisibility by 4 is checked; an empty key passes here but fails on the first read
        // at index -4.
        if ((length & 3) != 0) {
            throw new IllegalArgumentException();
        }
        int keyWords = length >> 2;
        // Shift binds looser than addition, so this is (keyWords + 7) * 16: a 16-byte key gives
        // 176 bytes, 24 gives 208 and 32 gives 240.
        int totalLength = keyWords + 7 << 4;
        // The key fills the first bytes of the schedule, and the remaining zero bytes are then
        // filled word by word.
        byte[] schedule = Arrays.copyOf(key, totalLength);
        oddCounter = (evenCounter + 83) % 128;
        // Each iteration derives the 4-byte word at byte offset length from the previous word (t0
        // to t3) and the word keyWords positions earlier.
        while (length < totalLength) {
            evenCounter = (oddCounter + 63) % 128;
            int word = length >> 2;
            byte t0 = schedule[length - 4];
            byte t1 = schedule[length - 3];
            byte t2 = schedule[length - 2];
            byte t3 = schedule[length - 1];
            int position = word % keyWords;
            if (position == 0) {
                // RotWord, SubWord and the round constant
                evenCounter = (oddCounter + 37) % 128;
                // Reading t1 into first and moving the others down rotates the word left by one
                // byte before substitution.
                byte first = sBox[t1 & 0xff];
                // For a 16-byte key the words at position 0 are 4, 8, ..., 40, so word / keyWords
                // - 1 runs from 0 to 9.
                byte roundConstant = rcon[word / keyWords - 1];
                t1 = sBox[t2 & 0xff];
                t2 = sBox[t3 & 0xff];
                t3 = sBox[t0 & 0xff];
                System.currentTimeMillis();
                System.currentTimeMillis();
                t0 = (byte) (roundConstant ^ first);
            } else if (keyWords > 6) {
                int next = (oddCounter + 1) % 128;
                evenCounter = next;
                // Keys longer than six words also substitute, without rotation or constant, the
                // word four places into each key-length group, such as words 12, 20 and 28 for an
                // 8-word key.
                if (position == 4) {
                    int step = next + 51;
                    oddCounter = step % 128;
                    if (step % 2 == 0) {
                        t0 = sBox[t0 & 0x581b];
                        t1 = sBox[t1 & 0x7b7b];
                        t2 = sBox[t2 & 0x116a];
                        t3 = sBox[t3 & 0x50d2];
                    } else {
                        t0 = sBox[t0 & 0xff];
                        t1 = sBox[t1 & 0xff];
                        t2 = sBox[t2 & 0xff];
                        t3 = sBox[t3 & 0xff];
                    }
                }
            }
            // previous points at the word keyWords words back, whose bytes are XORed with the
            // transformed t0 to t3.
            int previous = length - (keyWords << 2);
            byte old0 = schedule[previous];
            schedule[length] = (byte) (t0 ^ old0);
            byte old1 = schedule[previous + 1];
            schedule[length + 1] = (byte) (t1 ^ old1);
            byte old2 = schedule[previous + 2];
            schedule[length + 2] = (byte) (t2 ^ old2);
            byte old3 = schedule[previous + 3];
            schedule[length + 3] = (byte) (old3 ^ t3);
            length += 4;
            evenCounter = (oddCounter + 5) % 128;
        }
        int check = evenCounter + 33;
        oddCounter = check % 128;
        if (check % 2 == 0) {
            throw null;
        }
        return schedule;
    }

    /** Rearranges rows 1 to 3 of the state (args[0]) through the index table (args[1]). */
    public static Object shuffleBytes(Object[] args) {
        int first = 0;
        byte[] state = (byte[]) args[0];
        byte[] permutation = (byte[]) args[1];
        int check = oddCounter + 23;
        evenCounter = check % 128;
        int third;
        int fourth;
        // With the counter parity kept as described on the fields, check is even here, so the
        // second branch sets the row indices to 1, 5, 9 and 13.
        if (check % 2 != 0) {
            third = 90;
            fourth = 50;
        } else {
            third = 9;
            fourth = 13;
            first = 1;
        }
        int second = 5;
        // The state is column-major (index = row + 4 * column), so the four indices walk one row
        // across the columns; starting at 1, the loop covers rows 1 to 3 and leaves row 0, whose
        // table entries are 0, 4, 8 and 12 in both tables.
        while (first < 4) {
            int odd = oddCounter;
            evenCounter = (odd + 55) % 128;
            // All four bytes are read before any write because source and destination share the
            // row. With rowTable, row 1 takes indices 5, 9, 13 and 1 into 1, 5, 9 and 13, a left
            // shift by one; with colTable it takes 13, 1, 5 and 9, a right shift.
            byte v0 = state[permutation[first]];
            byte v1 = state[permutation[second]];
            byte v2 = state[permutation[third]];
            byte v3 = state[permutation[fourth]];
            state[first] = v0;
            state[second] = v1;
            state[third] = v2;
            state[fourth] = v3;
            first++;
            second++;
            third++;
            fourth++;
            evenCounter = (odd + 69) % 128;
        }
        int check2 = oddCounter + 37;
        evenCounter = check2 % 128;
        if (check2 % 2 != 0) {
            throw null;
        }
        return null;
    }

    /** Encrypts one 16-byte block (args[1]) in place with the expanded key (args[0]). */
    public static Object encryptBlocks(Object[] args) {
        Integer blockSize = 16;
        Integer zero = 0;
        byte[] roundKeys = (byte[]) args[0];
        byte[] block = (byte[]) args[1];
        int odd = oddCounter;
        evenCounter = (odd + 77) % 128;
        int length = roundKeys.length;
        if ((length & 0xf) != 0) {
            throw new IllegalArgumentException();
        }
        if (block.length != 16) {
            throw new IllegalArgumentException();
        }
        // A 176-byte schedule gives 10 rounds; a 16-byte one gives 0, so the loop is skipped and
        // only the final key addition runs.
        int rounds = (length >> 4) - 1;
        evenCounter = (odd + 97) % 128;
        int keyOffset = 0;
        int round = 1;
        // Each round adds the current round key, substitutes every byte through sBox, shifts rows
        // via rowTable (key sum 4) and, except in the last round, mixes columns (key sum 1).
        while (round <= rounds) {
            int step = evenCounter + 39;
            oddCounter = step % 128;
            int i;
            if (step % 2 == 0) {
                ArrayOps.dispatch(new Object[]{block, zero, 81, roundKeys, keyOffset}, 2106023647, -2106023611, 0);
                keyOffset += 0x76;
                i = 1;
            } else {
                ArrayOps.dispatch(new Object[]{block, zero, blockSize, roundKeys, keyOffset}, 2106023647, -2106023611, 0);
                // keyOffset advances one block per round, so after the loop it equals rounds * 16
                // (160 for 176 bytes), the key added at the end.
                keyOffset += 16;
                i = 0;
            }
            while (i < 16) {
                int inner = evenCounter + 113;
                oddCounter = inner % 128;
                if (inner % 2 == 0) {
                    block[i] = sBox[block[i] & 0x11f0];
                    i += 107;
                } else {
                    block[i] = sBox[block[i] & 0xff];
                    i++;
                }
            }
            dispatch(new Object[]{block, rowTable}, -1032774903, 1032774907, (int) System.currentTimeMillis());
            // Breaking here leaves out MixColumns in the final round, which decryptBlocks mirrors.
            if (round == rounds) {
                break;
            }
            oddCounter = (evenCounter + 101) % 128;
            dispatch(new Object[]{block}, -1631028975, 1631028976, (int) System.currentTimeMillis());
            round++;
            oddCounter = (evenCounter + 61) % 128;
        }
        ArrayOps.dispatch(new Object[]{block, zero, blockSize, roundKeys, keyOffset}, 2106023647, -2106023611, 0);
        int check = evenCounter + 39;
        oddCounter = check % 128;
        if (check % 2 == 0) {
            throw null;
        }
        return null;
    }

    /** Selects one of the operations above from the key pair; the last argument only adds noise. */
    public static Object dispatch(Object[] args, int keyA, int keyB, int noise) {
        // The switch value reduces to keyA + keyB: the mask terms come to 476 * ((~keyA & keyB) -
        // (keyA & ~keyB)) = -476 * (keyA - keyB), and noise cancels. For example, -808362026 +
        // 808362032 = 6 selects substituteByte, and -1032774903 + 1032774907 = 4 selects
        // shuffleBytes.
        int notKeyB = ~keyB;
        int mask = ~(notKeyB | keyA | noise);
        switch (keyA * 477 + keyB * -475 + (~(~keyA | keyB) | mask) * -476 + mask * 952 + ~(keyA | (notKeyB | ~noise)) * 476) {
            case 1:
                return mixColumns(args);
            case 2:
                return expandKey(args);
            case 3:
                return decryptBlocks(args);
            case 4:
                return shuffleBytes(args);
            case 5:
                return invMixColumns(args);
            case 6:
                return substituteByte(args);
            // Any key sum outside 1 to 6 lands on encryptBlocks.
            default:
                return encryptBlocks(args);
        }
    }

    /** Applies MixColumns to a 16-byte state in place. */
    public static Object mixColumns(Object[] args) {
        int offset = 0;
        byte[] state = (byte[]) args[0];
        int odd = (evenCounter + 113) % 128;
        oddCounter = odd;
        evenCounter = (odd + 105) % 128;
        int readIndex = 0;
        for (; offset < 16; offset += 4) {
            oddCounter = (evenCounter + 107) % 128;
            // All four column bytes are held in locals before the writes below overwrite them in
            // place.
            byte s0 = state[readIndex];
            byte s1 = state[readIndex + 1];
            byte s2 = state[readIndex + 2];
            byte s3 = state[readIndex + 3];
            readIndex += 4;
            // each byte multiplied by 2 in GF(2^8)
            byte d0 = (Byte) GaloisField.dispatch(new Object[]{(int) s0}, 64902056, -64902054, s0);
            byte d1 = (Byte) GaloisField.dispatch(new Object[]{(int) s1}, 64902056, -64902054, s1);
            byte d2 = (Byte) GaloisField.dispatch(new Object[]{(int) s2}, 64902056, -64902054, s2);
            byte d3 = (Byte) GaloisField.dispatch(new Object[]{(int) s3}, 64902056, -64902054, s3);
            // Since d = 2 * s, d1 ^ s1 is 3 * s1, so row 0 is 2*s0 ^ 3*s1 ^ s2 ^ s3 and each later
            // row rotates the coefficients; the column (1, 0, 0, 0) becomes (2, 1, 1, 3).
            state[offset] = (byte) (s1 ^ s2 ^ s3 ^ d0 ^ d1);
            state[offset + 1] = (byte) (s0 ^ s2 ^ s3 ^ d1 ^ d2);
            state[offset + 2] = (byte) (s0 ^ s1 ^ s3 ^ d2 ^ d3);
            state[offset + 3] = (byte) (s0 ^ s1 ^ s2 ^ d3 ^ d0);
            oddCounter = (evenCounter + 5) % 128;
        }
        int check = oddCounter + 31;
        evenCounter = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
        return null;
    }
}
