/*
 * Computes MurmurHash3 x86 32-bit values with a starting hash of 0, either over the chars of a
 * CharSequence or over a range of a byte array. Every path goes through dispatch, whose selector
 * arguments pick the branch. hashCharsWrapper boxes its argument and re-enters dispatch, which
 * routes to hashChars. The byte branch of dispatch hashes inline and takes its 32-bit words from
 * Dispatcher2.dispatch. All methods rewrite the shared static counters stateA and stateB, and
 * every assignment to them is reduced % 128.
 */
package app.crypto2;

/**
 * MurmurHash3 x86 32-bit: хэш символов {@link CharSequence} и хэш участка массива байтов.
 *
 * <p>Поля {@link #stateA} и {@link #stateB} — служебные счётчики, от чётности которых
 * зависят ветки с {@code throw null}.</p>
 */
public final class StringHasher {

    public static int stateA;
    /**
     * Starts at 1 and, like stateA, is only ever assigned values reduced % 128.
     */
    public static int stateB = 1;

    /**
     * Хэширует символы строки из {@code args[0]}: блоки по 4 символа в порядке little-endian,
     * затем хвост из 1–3 символов и финализация {@code fmix32}.
     */
    public static Object hashChars(Object[] args) {
        // Only args[0] is read, and a non-CharSequence there fails the cast with
        // ClassCastException.
        CharSequence data = (CharSequence) args[0];
        int counter = stateA + 117;
        stateB = counter % 128;
        int length;
        int limit;
        int index;
        if (counter % 2 == 0) {
            length = data.length();
            limit = length & 0x36;
            index = 1;
        } else {
            length = data.length();
            // limit rounds length down to a multiple of four, so for length 7 the loop covers
            // chars 0-3 and leaves three chars for the tail.
            limit = length & ~3;
            index = 0;
        }
        stateB = (stateA + 77) % 128;
        int hash = 0;

        while (index < limit) {
            stateA = (stateB + 63) % 128;
            // Packs four chars little-endian: the char at index lands in the low bits and the char
            // at index+3 is shifted by 24.
            int k = data.charAt(index + 3) << 24 | data.charAt(index + 2) << 16
                    | data.charAt(index + 1) << 8 | data.charAt(index);
            // Block mix: multiply, rotate left 15 and multiply again, then fold into hash, rotate
            // hash left 13 and apply hash*5 plus the added constant.
            k *= -862048943;
            k = k << 15 | k >>> 17;
            k *= 461845907;
            hash ^= k;
            hash = hash << 13 | hash >>> 19;
            hash = hash * 5 + -430675100;
            index += 4;
            stateA = (stateB + 85) % 128;
        }

        // remainder is 0-3, and the labelled block falls through its cases: remainder 3 adds the
        // char at limit+2, remainders 2 and 3 add the char at limit+1, and all of 1-3 add the char
        // at limit.
        int remainder = length & 3;
        mixTail:
        {
            int k;
            if (remainder != 1) {
                int high;
                if (remainder != 2) {
                    if (remainder != 3) {
                        stateB = (stateA + 67) % 128;
                        // With no tail chars the break skips tail mixing entirely, leaving hash as
                        // the block loop produced it.
                        break mixTail;
                    }
                    high = data.charAt(limit + 2) << 16;
                    stateA = (stateB + 37) % 128;
                } else {
                    high = 0;
                }
                k = high | data.charAt(limit + 1) << 8;
                stateB = (stateA + 21) % 128;
            } else {
                k = 0;
            }
            k = (k | data.charAt(limit)) * -862048943;
            k = k << 15 | k >>> 17;
            k *= 461845907;
            hash ^= k;
            stateA = (stateB + 107) % 128;
        }

        // Finalization XORs in the length, then the shift-multiply-shift steps spread every input
        // bit across the result; an empty sequence goes in as 0 and comes out as 0.
        hash ^= length;
        hash ^= hash >>> 16;
        hash *= -2048144789;
        hash ^= hash >>> 13;
        hash *= -1028477387;
        hash ^= hash >>> 16;
        int check = stateB + 67;
        stateA = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
        return hash;
    }

    /**
     * Re-enters dispatch with selector and paramSeed summing to 2, so the call lands in hashChars;
     * the current time is only the noise argument and does not change the branch.
     */
    public static Object hashCharsWrapper(Object[] args) {
        Object[] hashArgs = {(CharSequence) args[0]};
        stateA = (stateB + 53) % 128;
        int hash = ((Integer) dispatch(hashArgs, -1502486484, 1502486486, (int) System.currentTimeMillis())).intValue();
        int check = stateB + 85;
        stateA = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
        return hash;
    }

    /**
     * Выбор ветки по смешанным аргументам: 1 — хэш участка массива байтов
     * ({@code args = {byte[], offset, length}}), 2 — {@link #hashChars}, иначе — {@link #hashCharsWrapper}.
     */
    public static Object dispatch(Object[] args, int selector, int paramSeed, int noise) {
        int notParamSeed = ~paramSeed;
        int notNoise = ~noise;
        // For any noise the expression reduces to selector + paramSeed; with noise 0 it is 866s -
        // 864p + 865(p+1) - 865(s+1) = s + p, and all-ones noise cancels the same way.
        int mode = selector * 866 + paramSeed * -864 + (~(~selector | notNoise) | notParamSeed) * -865
                + ~(noise | selector) * 865 + (~(selector | notNoise) | ~(notParamSeed | notNoise)) * 865;
        if (mode != 1) {
            if (mode != 2) {
                return hashCharsWrapper(args);
            }
            return hashChars(args);
        }

        int hash = 0;
        // In the byte branch, args must hold the array, then offset and length as Numbers, because
        // intValue is called on both.
        byte[] bytes = (byte[]) args[0];
        int offset = ((Number) args[1]).intValue();
        int length = ((Number) args[2]).intValue();
        int counter = (stateA + 37) % 128;
        stateB = counter;
        // blockEnd marks the end of the last whole 4-byte block; offset 2 and length 10 give
        // blockEnd 10, two blocks and a 2-byte tail starting there.
        int blockEnd = offset + (length & ~3);
        stateA = (counter + 67) % 128;

        while (offset < blockEnd) {
            stateB = (stateA + 43) % 128;
            // The value for the block at offset comes from Dispatcher2.dispatch and gets the same
            // block mix as in hashChars.
            int k = ((Integer) Dispatcher2.dispatch(new Object[]{bytes, offset}, 203383482, -203383451, offset)).intValue()
                    * -862048943;
            k = k << 15 | k >>> 17;
            k *= 461845907;
            hash ^= k;
            hash = hash << 13 | hash >>> 19;
            hash = hash * 5 + -430675100;
            offset += 4;
            stateB = (stateA + 25) % 128;
        }

        // хвост из (length & 3) байт
        int k = ((Integer) Dispatcher2.dispatch(new Object[]{bytes, blockEnd, length & 3}, 723886896, -723886894, blockEnd)).intValue()
                * -862048943;
        // Unlike hashChars, the tail value from Dispatcher2.dispatch is mixed in even when length
        // & 3 is 0.
        k = k << 15 | k >>> 17;
        k *= 461845907;
        hash ^= k;
        // Finalization matches hashChars and uses the length argument, not the array size.
        hash ^= length;
        hash ^= hash >>> 16;
        hash *= -2048144789;
        hash ^= hash >>> 13;
        hash *= -1028477387;
        int result = hash ^ hash >>> 16;
        stateB = (stateA + 97) % 128;
        return result;
    }

}
