/*
 * Encodes and decodes Base64 through one entry point. dispatch adds its first two int arguments to
 * pick a routine: the core encoder, encode, decode, or a whole-array encode that re-enters
 * dispatch to reach encode. encode repacks its arguments for the core, and decode does its own two
 * passes over the input. Every routine takes an Object[] and returns an Object that holds a
 * byte[]. The public static mixState and mixCounter are rewritten step by step, and their parity
 * picks between paired branches, so the path a call takes depends on the calls made before it.
 */
package app.crypto2;

import java.util.Arrays;

/**
 * 模块职责：提供 Base64 编解码能力（解码同时接受 '-' 与 '_'）。
 * 暴露方法：
 *  dispatch(Object[], int, int, int)：按前两个整数之和选择功能；
 *  encode(Object[])：参数为 {数据, 标志}，标志最低位决定输出是否补 '='；
 *  decode(Object[])：参数为 {数据, 起始位置, 长度}。
 */
public final class Base64Codec {
    // 运行时状态值，其奇偶决定各处走哪条分支
    public static int mixState;
    /**
     * Paired with mixState: each write here derives one from the other plus a constant and reduces
     * it modulo 128, and both persist across calls.
     */
    public static int mixCounter;
    /**
     * Maps a 6-bit value to its character. The static block fills it once, and the encoder only
     * reads it, so output always uses '+' and '/'.
     */
    public static final char[] alphabet;
    /**
     * Indexed by byte value: 0..63 is a digit value, -1 marks '=', and -2 marks a byte that decode
     * skips. A byte of 0x80 or above is negative in Java, so lookups mask it to 0..255 first.
     */
    public static final int[] decodeTable;

    static {
        char[] chars = new char[64];
        int index = 0;
        mixState = (0 - -20 - 1) % 128;
        char upper = 'A';
        int pos = 0;
        // pos carries across the three loops, so uppercase letters take slots 0..25, lowercase
        // 26..51 and digits 52..61.
        while (upper <= 'Z') {
            mixState = (mixCounter + 7) % 128;
            chars[pos] = upper;
            upper = (char) (upper + 1);
            mixCounter = (mixState + 3) % 128;
            pos++;
        }
        mixState = (mixCounter + 51) % 128;
        char lower = 'a';
        while (lower <= 'z') {
            mixState = (mixCounter + 35) % 128;
            chars[pos] = lower;
            lower = (char) (lower + 1);
            mixState = (mixCounter + 27) % 128;
            pos++;
        }
        mixCounter = (mixState + 21) % 128;
        char digit = '0';
        while (digit <= '9') {
            mixState = (mixCounter + 87) % 128;
            chars[pos] = digit;
            digit = (char) (digit + 1);
            mixCounter = (mixState + 5) % 128;
            pos++;
        }
        // 26 + 26 + 10 = 62 slots are filled by now, so '+' gets value 62 and '/' gets 63.
        chars[pos] = '+';
        chars[pos + 1] = '/';
        alphabet = chars;
        decodeTable = new int[256];
        // Any byte not set below keeps -2, so whitespace and other stray bytes are skipped while
        // decoding.
        Arrays.fill(decodeTable, -2);
        mixState = (mixCounter + 15) % 128;
        while (index < alphabet.length) {
            mixCounter = (mixState + 59) % 128;
            // Every alphabet character is ASCII, so the char itself is a valid index into the
            // 256-entry table.
            decodeTable[alphabet[index]] = index;
            index++;
            mixState = (mixCounter + 111) % 128;
        }
        decodeTable['='] = -1;
        // The '-' and '_' entries share the values of '+' and '/', so both alphabets decode alike.
        decodeTable['-'] = 62;
        decodeTable['_'] = 63;
        int check = mixState + 43;
        mixCounter = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
    }

    /**
     * Repacks {data, flags} as {data, data.length, flags} and calls dispatch with -1480244914 +
     * 1480244915 = 1, the core encoder. A null data array fails at input.length.
     */
    public static Object encode(Object[] args) {
        byte[] input = (byte[]) args[0];
        int flags = ((Number) args[1]).intValue();
        int next = mixCounter + 17;
        mixState = next % 128;
        byte[] output;
        if (next % 2 == 0) {
            Object[] call = new Object[3];
            int length = input.length;
            call[0] = input;
            call[1] = length;
            call[2] = flags;
            output = (byte[]) dispatch(call, -1480244914, 1480244915, length);
            int fault = 33 / 0;
        } else {
            Object[] call = new Object[3];
            int length = input.length;
            call[0] = input;
            call[1] = length;
            call[2] = flags;
            output = (byte[]) dispatch(call, -1480244914, 1480244915, length);
        }
        mixState = (mixCounter + 9) % 128;
        return output;
    }

    /**
     * 选择码为前两个整数之和：1 为编码核心，2 为 encode，3 为 decode，其余为整段编码。
     * 第三个整数不参与选择。
     */
    public static Object dispatch(Object[] args, int selector, int selectorOffset, int noise) {
        int mode = selector + selectorOffset;
        if (mode != 1) {
            if (mode != 2) {
                if (mode != 3) {
                    byte[] input = (byte[]) args[0];
                    int next = mixCounter + 99;
                    mixState = next % 128;
                    // Re-enters with -1740039220 + 1740039222 = 2, which is encode. The flag is 0
                    // (no '=') when the state sum is even and 1 (padded) when it is odd.
                    byte[] output = (byte[]) (next % 2 == 0
                            ? dispatch(new Object[]{input, Integer.valueOf(0)}, -1740039220, 1740039222, 0)
                            : dispatch(new Object[]{input, Integer.valueOf(1)}, -1740039220, 1740039222, 1));
                    mixState = (mixCounter + 111) % 128;
                    return output;
                }
                return decode(args);
            }
            return encode(args);
        }
        // Only the first length bytes are read, so length may be shorter than the array.
        byte[] input = (byte[]) args[0];
        int length = ((Number) args[1]).intValue();
        int flags = ((Number) args[2]).intValue();
        int state = mixState;
        int counter = (state + 45) % 128;
        mixCounter = counter;
        // Counts started 3-byte groups: length 5 gives (5 + 2) / 3 = 2.
        int groups = (length + 2) / 3;
        int outLength;
        // Bit 0 of flags picks the padded size. Otherwise groups + length equals ceil(4 * length /
        // 3): length 5 gives 7.
        if ((flags & 1) != 0) {
            int next = state + 37;
            mixCounter = next % 128;
            if (next % 2 != 0) {
                outLength = groups >>> 4;
            } else {
                // The padded size is 4 characters per started group: 2 groups give 8 bytes.
                outLength = groups << 2;
            }
            mixCounter = (state + 59) % 128;
        } else {
            // 不补 '=' 时的输出长度
            outLength = groups + length;
            mixState = (counter + 61) % 128;
        }
        byte[] output = new byte[outLength];
        char[] table = alphabet;
        // Whole triples only: length 5 gives 3, leaving 2 bytes for the tail.
        int fullLength = length / 3 * 3;
        mixState = (mixCounter + 99) % 128;
        int inPos = 0;
        int outPos = 0;
        // The update sets inPos to fullLength, which the inner loop has already reached, so the
        // body runs at most once. fullLength 0 skips it.
        for (; inPos < fullLength; inPos = fullLength) {
            mixCounter = (mixState + 107) % 128;
            while (inPos < fullLength) {
                int step = (mixCounter + 125) % 128;
                mixState = step;
                // Masking with 0xff stops sign extension of bytes at 0x80 and above. The shifted
                // bytes don't overlap, so XOR here acts like OR.
                int triple = ((input[inPos] & 0xff) << 16)
                        ^ ((input[inPos + 1] & 0xff) << 8)
                        ^ (input[inPos + 2] & 0xff);
                inPos += 3;
                // The 24 bits split into four 6-bit indices: "Man" = 0x4D616E gives 19, 22, 5, 46,
                // which is "TWFu".
                output[outPos] = (byte) table[triple >>> 18 & 0x3f];
                output[outPos + 1] = (byte) table[triple >>> 12 & 0x3f];
                output[outPos + 2] = (byte) table[triple >>> 6 & 0x3f];
                output[outPos + 3] = (byte) table[triple & 0x3f];
                outPos += 4;
                mixCounter = (step + 121) % 128;
            }
            mixState = (mixCounter + 67) % 128;
        }
        // One or two bytes remain here.
        if (inPos < length) {
            int counterAtTail = mixCounter;
            int next = counterAtTail + 65;
            mixState = next % 128;
            int padAt;
            tail: {
                int secondAt;
                byte first;
                int written;
                twoBytes: {
                    if (next % 2 == 0) {
                        secondAt = inPos + 12;
                        first = input[inPos];
                        written = outPos + 125;
                        output[outPos] = (byte) table[first >> 4 & 0x3a];
                        if (secondAt != length) {
                            break twoBytes;
                        }
                    } else {
                        secondAt = inPos + 1;
                        first = input[inPos];
                        written = outPos + 1;
                        // first is signed, but the 0x3f mask keeps only the top 6 bits of the
                        // byte.
                        output[outPos] = (byte) table[first >> 2 & 0x3f];
                        if (secondAt != length) {
                            break twoBytes;
                        }
                    }
                    // 只剩一个字节
                    int padStart = written + 1;
                    // With one byte left, its low 2 bits move to the top of a 6-bit value: 'M'
                    // (77) gives 77 >> 2 = 19 'T' and 77 << 4 & 0x3f = 16 'Q'.
                    output[written] = (byte) table[first << 4 & 0x3f];
                    if (padStart != outLength) {
                        int check = counterAtTail + 19;
                        mixState = check % 128;
                        if (check % 2 == 0) {
                            padAt = padStart + 7;
                            output[padStart] = 30;
                            break tail;
                        }
                        // When padded, one '=' is written here and the second at padAt after the
                        // labelled block, so 'M' becomes "TQ==". Unpadded output returns earlier
                        // with "TQ".
                        padAt = padStart + 1;
                        output[padStart] = 61;
                        break tail;
                    }
                    mixCounter = (mixState + 53) % 128;
                    return output;
                }
                // 剩两个字节
                int second = input[secondAt] & 0xff;
                int thirdAt = written + 1;
                // The low 2 bits of first join the top 4 of second: "Ma" gives (1232 | 6) & 63 =
                // 22 'W', and then 97 << 2 & 63 = 4 'E'.
                output[written] = (byte) table[(first << 4 | second >> 4) & 0x3f];
                padAt = thirdAt + 1;
                output[thirdAt] = (byte) table[second << 2 & 0x3f];
                // Unpadded output ends after three characters. Padded output gets one '=' below,
                // so "Ma" becomes "TWE=".
                if (padAt == outLength) {
                    mixCounter = (mixState + 53) % 128;
                    return output;
                }
            }
            output[padAt] = 61;
            mixState = (counterAtTail + 103) % 128;
        }
        mixCounter = (mixState + 53) % 128;
        return output;
    }

    /**
     * Makes two passes over the count bytes from offset. The first counts digits and '=' to size
     * the output, and the second packs the digits into bytes.
     */
    public static Object decode(Object[] args) {
        byte[] input = (byte[]) args[0];
        int offset = ((Number) args[1]).intValue();
        int count = ((Number) args[2]).intValue();
        int state = mixState;
        int counter = (state + 101) % 128;
        mixCounter = counter;
        // A zero count takes this early path and never reaches the scan or the length check.
        if (count == 0) {
            byte[] empty = new byte[0];
            int next = state + 61;
            mixCounter = next % 128;
            if (next % 2 != 0) {
                int fault = 12 / 0;
            }
            return empty;
        }
        int[] table = decodeTable;
        int end = offset + count;
        mixState = (counter + 101) % 128;
        int valid = 0;
        int at = offset;
        int lastValid = at;
        while (at < end) {
            counted: {
                if (959 * (~0x861648d7 + ~0x8151f404) + 0x08328878 + 0xb2852297
                        <= -1221485883 + 104 * (0x14a864e0 + 0x8d9a3b2d)) {
                    int value = table[input[at]];
                    int fault = 73 / 0;
                    if (value < -1) {
                        break counted;
                    }
                } else if (table[input[at] & 0xff] < -1) {
                    break counted;
                }
                valid++;
                mixState = (mixCounter + 67) % 128;
                lastValid = at;
            }
            at++;
            mixState = (mixCounter + 123) % 128;
        }
        // Fewer than two counted characters cannot form a byte, so the input is rejected.
        if (valid < 2) {
            throw new IllegalArgumentException();
        }
        // stop is one past the last counted byte, so trailing skipped bytes are never visited
        // again.
        int stop = lastValid + 1;
        int missing;
        // 61 is '='. A second '=' must sit right before the first to count as double padding.
        if (input[stop - 1] == 61) {
            int counterAtPad = mixCounter;
            mixState = (counterAtPad + 63) % 128;
            if (input[stop - 2] == 61) {
                counterAtPad += 55;
                int next = counterAtPad % 128;
                mixState = next;
                if (counterAtPad % 2 == 0) {
                    missing = 127;
                } else {
                    missing = 2;
                }
                mixCounter = (next + 77) % 128;
            } else {
                missing = 1;
            }
            // Dropping the padding from both valid and stop keeps the second pass from decoding
            // '=' as data.
            valid -= missing;
            stop -= missing;
            mixCounter = (mixState + 39) % 128;
        } else {
            // For unpadded input, missing is how many characters fall short of a full quartet:
            // valid 7 leaves remainder 3, so missing is 1.
            int remainder = valid & 3;
            if (remainder != 0) {
                int next = (mixCounter + 95) % 128;
                mixState = next;
                missing = 4 - remainder;
                mixCounter = (next + 119) % 128;
            } else {
                missing = 0;
            }
        }
        // For 7 unpadded characters this gives 2 groups and 6 - 1 = 5 bytes. For "TWE=", valid
        // drops to 3, giving 1 group and 3 - 1 = 2 bytes.
        int groups = (valid + 3) >>> 2;
        byte[] output = new byte[groups * 3 - missing];
        mixState = (mixCounter + 7) % 128;
        int shift = 18;
        int outPos = 0;
        int bits = 0;
        int nextAt;
        for (int cursor = offset; cursor < stop; cursor = nextAt) {
            int loopState = mixState;
            mixCounter = (loopState + 33) % 128;
            nextAt = cursor + 1;
            // Skip bytes (-2) fail the test below and add nothing.
            int value = table[input[cursor] & 0xff];
            if (value >= -1) {
                int check = loopState + 105;
                int loopCounter = check % 128;
                mixCounter = loopCounter;
                flush: {
                    if (check % 2 != 0) {
                        bits |= value % shift;
                        shift += 52;
                        if (shift >= 0) {
                            break flush;
                        }
                    } else {
                        // Each digit lands at shift 18, 12, 6, then 0. The fourth digit takes
                        // shift to -6, which fills 24 bits and triggers the flush.
                        bits |= value << shift;
                        shift -= 6;
                        if (shift >= 0) {
                            break flush;
                        }
                    }
                    // 凑满 24 位后写出三个字节
                    output[outPos] = (byte) (bits >> 16);
                    output[outPos + 1] = (byte) (bits >> 8);
                    output[outPos + 2] = (byte) bits;
                    mixState = (loopCounter + 65) % 128;
                    // After a flush the next digit starts again at the top of a fresh 24-bit
                    // group.
                    shift = 18;
                    outPos += 3;
                    bits = 0;
                }
                mixState = (loopCounter + 55) % 128;
            }
        }
        tail: {
            // Leftover digits are read from shift: 0 means three digits (two bytes), 6 means two
            // digits (one byte), and 18 or 12 writes nothing. "TWE=" ends at shift 0 and yields
            // "Ma".
            if (shift != 0) {
                if (shift != 6) {
                    break tail;
                }
            } else {
                output[outPos + 1] = (byte) (bits >> 8);
                mixState = (mixCounter + 69) % 128;
            }
            output[outPos] = (byte) (bits >> 16);
            mixState = (mixCounter + 95) % 128;
        }
        if (0x0e5c98b3 - 502 * (0x0219a80a | ~0x3699ac0e) + 502 * (0x3699ac0e | 0x3ca25604)
                <= 0x2040faea + 920 * (2 * ~0xf7bf6d7c + ~(0x5fe09eab & 0xe85ff7ff))) {
            int fault = 41 / 0;
        }
        return output;
    }
}
