/*
 * Parses a byte range as a run of records and hands each record to a caller's Validator, returning
 * whether every record passed. Each record is a two-digit ASCII token and a two-digit count,
 * followed by count bytes that decodeBytes folds into a size p; the reader then skips p bytes.
 * verifyChunk checks the first 12 bytes as one run and the rest as a second run. In the second
 * run, tokens listed in checkFlag have their span parsed again as inner records, whose tokens
 * reach the Validator as outer*100+inner. Calls go through two dispatch methods that pick a
 * handler from three int arguments. Handlers read and rewrite the static counters on each step, so
 * every caller shares them.
 */
package app.crypto;

import analytics.AnalyticsLogger;

public class Cursor2 {
    /**
     * Shared by all static methods of Cursor2 and rewritten on nearly every call, so parity tests
     * on values derived from them depend on which calls ran before.
     */
    public static int stateA;
    public static int stateB = 1;

    /**
     * Entry point reaching case 3 of dispatch: a header run in bytes 0 to 12, then the body run.
     * Returns false as soon as a run reports a failed record, and throws IllegalArgumentException
     * for an array shorter than the required minimum.
     */
    public static boolean verifyChunk(byte[] data, Validator v) {
        return (Boolean) dispatch(new Object[]{data, v}, -917465028, 917465031, (int) System.currentTimeMillis());
    }

    /**
     * Validator wrapper used for body records: passes the token, start and size, together with the
     * original data and v, on to runBlock.
     */
    public static boolean verifyBlock(byte[] data, Validator v, int token, int id, int pos) {
        return (Boolean) dispatch(new Object[]{data, v, token, id, pos}, -1658463721, 1658463726, token);
    }

    /**
     * Reaches case 4, which calls v.check(p + id, pos, end); because runBlock has already
     * multiplied the outer token by 100, an outer 62 and inner 3 arrive as 6203.
     */
    public static boolean invokeBlock(Validator v, int p, int id, int pos, int end) {
        return (Boolean) dispatch(new Object[]{v, p, id, pos, end}, -1026928808, 1026928812, p);
    }

    /**
     * Checks one body record: if checkFlag lists its token, the record's span is parsed as inner
     * records, otherwise v sees the record as is. a holds data, v, the token, the start offset and
     * the size.
     */
    public static Object runBlock(Object[] a) {
        byte[] data = (byte[]) a[0];
        Validator v = (Validator) a[1];
        int p = ((Number) a[2]).intValue();
        int id = ((Number) a[3]).intValue();
        int pos = ((Number) a[4]).intValue();

        int counter = stateB;
        int both = counter & 0x1b;
        int either = (counter | 0x1b) & ~both;
        int carry = both << 1;
        int next = ((either | carry) << 1) - (either ^ carry);
        stateA = next % 128;
        boolean flagged;
        if (next % 2 != 0) {
            flagged = (Boolean) dispatch(new Object[]{p}, 1734362934, -1734362934, p);
            int trap = 70 / 0;
        } else {
            flagged = (Boolean) dispatch(new Object[]{p}, 1734362934, -1734362934, p);
        }
        if (flagged) {
            // nested records are checked with the outer token folded into theirs
            Object[] args = new Object[4];
            args[0] = data;
            // Example: outer token 62 gives 6200, so an inner token 7 reaches v as 6207.
            int scaled = p * 100;
            // Inner records go through invokeBlock, not runBlock, so tokens inside them are never
            // expanded again and nesting stays one level deep.
            Validator scaledValidator = (token, start, end) -> invokeBlock(v, scaled, token, start, end);
            args[1] = id;
            args[2] = pos;
            args[3] = scaledValidator;
            // Argument layout matches readRecords: the span starting at id, pos bytes long, is
            // checked as its own run, and that run's result becomes this record's result.
            Boolean result = (Boolean) dispatch(args, -799873166, 799873168, id);
            int current = stateB;
            int union = current | 3;
            int doubled = union << 1;
            int negated = -(~(current & 3) & union);
            stateA = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
            return result;
        }
        // Tokens without nested records reach v unchanged.
        boolean res = v.check(p, id, pos);
        int latest = stateA;
        int xorPart = latest & ~0x43 | ~latest & 0x43;
        int andPart = (latest & 0x43) << 1;
        stateB = ((xorPart ^ andPart) + ((andPart & xorPart) << 1)) % 128;
        return res;
    }

    /**
     * Cursor over data from pos up to limit, exclusive; pos is public and is moved by readDigit
     * and by case 1 of dispatch.
     */
    public static class ByteReader {
        public static int stateHigh;
        public static int stateLow = 1;

        public byte[] data;
        public int limit;
        public int pos;

        public ByteReader(byte[] data, int pos, int len) {
            this.data = data;
            // Exclusive end; for example pos 12 and len 28 give limit 40.
            this.limit = pos + len;
            this.pos = pos;
        }

        /**
         * Returns -1 at the limit without moving. For an ASCII '0' to '9' it returns the digit
         * value and advances pos by one. Any other byte makes it throw NumberFormatException.
         */
        public static Object readDigit(Object[] a) {
            ByteReader r = (ByteReader) a[0];
            int high = stateHigh;
            int shifted = (high ^ 0x5f | high & 0x5f) << 1;
            int flipped = -(high & ~0x5f | ~high & 0x5f);
            int next = (shifted ^ flipped) + ((shifted & flipped) << 1);
            int reduced = next % 128;
            stateLow = reduced;
            int pos = r.pos;
            if (next % 2 == 0) {
                int trap = 18 / 0;
            }
            // End of range gives -1 rather than an exception, so readNumber and readRecords can
            // treat it as a normal end of input.
            if (pos >= r.limit) {
                stateHigh = ((reduced & ~0x25 | ~reduced & 0x25) + ((reduced & 0x25) << 1)) % 128;
                return -1;
            }
            byte raw = r.data[pos];
            int v = raw & 0xff;
            // 48 to 57 are the ASCII codes of '0' to '9'; bytes outside fall through to the
            // exception.
            if (v >= 48) {
                high += 63;
                stateLow = high % 128;
                if (v <= 57) {
                    int hash = System.identityHashCode(r);
                    int posScaled = pos * -279;
                    int baseTerm = ((0x8d | posScaled) << 1) - (posScaled ^ 0x8d);
                    int hashTerm = -(-((pos ^ hash | pos & hash) * 140));
                    int posFlipped = 0xfffffffe ^ pos;
                    int posHigh = ~1 & pos;
                    int posMask = ~(posFlipped & posHigh | posFlipped ^ posHigh);
                    int notHash = ~hash;
                    int hashOrPos = notHash & pos | notHash ^ pos;
                    int hashMask = (hashOrPos | ~hashOrPos) & ~hashOrPos;
                    int partial = (~hashTerm & baseTerm | ~baseTerm & hashTerm) - ~((hashTerm & baseTerm) << 1) - 1
                            - ~((posMask & hashMask | posMask ^ hashMask) * -280) - 1;
                    int notPos = ~pos;
                    int notPosXorOne = notPos & ~1 | ~notPos & 1;
                    int notPosLow = notPos & 1;
                    int lowMask = ~(notPosLow & notPosXorOne | notPosXorOne ^ notPosLow);
                    int invertedHash = ~hash;
                    int hashBits = invertedHash & 1 | (invertedHash & ~1 | ~invertedHash & 1);
                    int clearedHash = (hashBits | ~hashBits) & ~hashBits;
                    int combinedMask = lowMask & clearedHash | lowMask ^ clearedHash;
                    int posBits = pos & ~1 | 0xfffffffe ^ pos;
                    int posAndHash = posBits & hash;
                    int posXorHash = (hash | posBits) & ~posAndHash;
                    int notPosOrHash = ~(posXorHash & posAndHash | posXorHash ^ posAndHash);
                    int maskXor = combinedMask ^ notPosOrHash;
                    int maskAnd = notPosOrHash & combinedMask;
                    int maskTerm = -(-((maskAnd & maskXor | maskXor ^ maskAnd) * 140));
                    int sumAnd = partial & maskTerm;
                    int sumCarry = (partial ^ maskTerm | sumAnd) << 1;
                    int sumNeg = -((maskTerm | partial) & ~sumAnd);
                    // The arithmetic above reduces to pos + 1; traced with pos 0 and hash 0,
                    // partial is -139 and maskTerm is 140, giving 1.
                    r.pos = (sumCarry ^ sumNeg) + ((sumNeg & sumCarry) << 1);
                    int rawHigh = raw & 0xd0;
                    int rawMixed = -(-(v ^ 0xffffffd0 | rawHigh));
                    // Computes v - 48 as rawHigh + rawMixed: for '5' (0x35), rawHigh is 0x10 and
                    // rawMixed is -11, so the sum is 5.
                    int digit = (rawHigh ^ rawMixed) + ((rawHigh & rawMixed) << 1);
                    int highNow = stateHigh;
                    int nextLow = (highNow & 0x15) + (highNow | 0x15);
                    stateLow = nextLow % 128;
                    if (nextLow % 2 == 0) {
                        int trap = 83 / 0;
                    }
                    return digit;
                }
            }
            // The message carries the position of the offending byte, since pos has not moved.
            throw new NumberFormatException("" + r.pos);
        }

        /**
         * Derives op from class_, method and seed: op 1 moves the cursor by a[1], op 2 reads a
         * single digit, and any other op reads a two-digit number.
         */
        public static Object dispatch(Object[] a, int class_, int method, int seed) {
            int masked = ~(~method | class_);
            int cleared = ~(class_ | seed);
            int op = class_ * 659 + method * -657 + (~(~class_ | method) | masked | cleared) * -658
                    + masked * 658 + (cleared | masked) * 658;
            switch (op) {
                case 1 -> {
                    ByteReader r = (ByteReader) a[0];
                    int step = ((Number) a[1]).intValue();
                    int high = stateHigh;
                    int flipped = high ^ 0x5f;
                    int carry = (high & 0x5f) << 1;
                    int next = (flipped & carry) + (carry | flipped);
                    stateLow = next % 128;
                    if (next % 2 == 0) {
                        r.pos *= step;
                    } else {
                        int pos = r.pos;
                        int diff = pos ^ step;
                        // Adds step to pos, because 2*(a|b) - (a^b) equals a + b.
                        r.pos = ((step & pos | diff) << 1) - ~-diff - 1;
                    }
                    return null;
                }
                case 2 -> {
                    return readDigit(a);
                }
                default -> {
                    return readNumber(a);
                }
            }
        }

        /**
         * Reads two digits in a row and returns tens*10 + ones, or -1 when either read reaches the
         * limit; a non-digit byte propagates readDigit's exception.
         */
        public static Object readNumber(Object[] a) {
            ByteReader r = (ByteReader) a[0];
            int low = stateLow;
            Integer missing = -1;
            int next = (low ^ 0x4a) + ((low & 0x4a) << 1) - 1;
            stateHigh = next % 128;
            int tens = ((Integer) dispatch(new Object[]{r}, 854070749, -854070747, System.identityHashCode(r)))
                    .intValue();
            int ones = ((Integer) dispatch(new Object[]{r}, 854070749, -854070747, System.identityHashCode(r)))
                    .intValue();
            if (next % 2 != 0) {
                int trap = 71 / 0;
            }
            // A single missing digit is enough to return -1, and a digit already read stays
            // consumed, so a lone trailing digit ends the run instead of forming a number.
            if (tens >= 0 && ones >= 0) {
                int scaled = tens * 10;
                int units = -(-ones);
                int common = scaled & units;
                int high = stateHigh;
                int both = high & 7;
                stateLow = (both - ~(high ^ 7 | both) - 1) % 128;
                // units + scaled written as (a^b) + 2(a&b); the bytes '4' and '2' give 40 + 2 =
                // 42.
                return ((units | scaled) & ~common) + (common << 1);
            }
            int after = stateLow + 93;
            stateHigh = after % 128;
            if (after % 2 != 0) {
                int trap = 21 / 0;
            }
            return missing;
        }
    }

    /**
     * a holds data, a start offset, a byte count and the Validator. Records are read until the
     * token or count is missing, which gives TRUE, or until v rejects one, which gives FALSE.
     */
    public static Object readRecords(Object[] a) {
        byte[] data = (byte[]) a[0];
        int id = ((Number) a[1]).intValue();
        int pos = ((Number) a[2]).intValue();
        Validator v = (Validator) a[3];

        // The constructor takes (data, pos, len), so here id is the start offset and pos is the
        // byte count; the header run passes 0 and 12.
        ByteReader r = new ByteReader(data, id, pos);
        int counter = stateA;
        int xorPart = counter & ~0x67 | ~counter & 0x67;
        int carry = -(-((counter & 0x67) << 1));
        stateB = ((xorPart & carry) + (carry | xorPart)) % 128;

        while (true) {
            int token = ((Integer) ByteReader.dispatch(new Object[]{r}, 398666308, -398666308,
                    System.identityHashCode(r))).intValue();
            int len = ((Integer) ByteReader.dispatch(new Object[]{r}, 398666308, -398666308,
                    System.identityHashCode(r))).intValue();
            // A token of -1 means the reader hit its limit, the normal end of a run.
            if (token < 0) break;
            int loopCounter = stateB;
            int shifted = (loopCounter ^ 0x3d | loopCounter & 0x3d) << 1;
            int flipped = -(loopCounter & ~0x3d | ~loopCounter & 0x3d);
            stateA = (((shifted | flipped) << 1) - (shifted ^ flipped)) % 128;
            // A token with no complete count after it also ends the run successfully, with that
            // token left unchecked.
            if (len < 0) break;
            stateA = ((loopCounter & 0x6b) + (loopCounter | 0x6b)) % 128;

            Object[] args = new Object[3];
            args[0] = data;
            int offset = r.pos;
            args[1] = offset;
            args[2] = len;
            // decodeBytes folds the len bytes starting at r.pos into p; p is both the size given
            // to v and the distance the reader then skips.
            int p = ((Integer) dispatch(args, -1241280040, 1241280041, offset)).intValue();
            // The start passed to v is r.pos, which still points just past the count digits.
            if (!v.check(token, r.pos, p)) {
                int current = stateB;
                int updated = ((current ^ 0x79) + ((current & 0x79) << 1)) % 128;
                stateA = updated;
                int next = (updated & 0x45) + (updated | 0x45);
                stateB = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
                // The first rejected record ends the run; records after it are never read.
                return Boolean.FALSE;
            }
            // Advances r.pos by p through case 1 of ByteReader.dispatch.
            ByteReader.dispatch(new Object[]{r, p}, -236735917, 236735918, p);
            stateB = (stateA + 93) % 128;
        }
        stateB = (-2 - ~(stateA + 24)) % 128;
        return Boolean.TRUE;
    }

    /**
     * Adds up, over n bytes starting at data[p], the int that AnalyticsLogger.dispatch returns for
     * each byte; n of zero or less skips the loop and yields 0.
     */
    public static Object decodeBytes(Object[] a) {
        int result = 0;
        byte[] data = (byte[]) a[0];
        int p = ((Number) a[1]).intValue();
        int n = ((Number) a[2]).intValue();
        int counter = stateA;
        int both = counter & 0x73;
        int doubled = (counter ^ 0x73 | both) << 1;
        int negated = -((counter | 0x73) & ~both);
        int nextB = ((doubled & negated) + (negated | doubled)) % 128;
        stateB = nextB;
        stateA = ((nextB ^ 0x4d) + ((nextB & 0x4d) << 1)) % 128;

        int i = p;
        while (n > 0) {
            int loopCounter = stateB;
            int shifted = (loopCounter | 0x19) << 1;
            int flipped = -(loopCounter ^ 0x19);
            stateA = ((shifted & flipped) + (flipped | shifted)) % 128;
            int v = ((Integer) AnalyticsLogger.dispatch(new Object[]{data[i]}, -1316815253, 1316815255,
                    (int) System.currentTimeMillis())).intValue();
            int sumCommon = result & v;
            int notValue = ~v;
            // Adds v to result: (a|b)&~(a&b) is a^b, and subtracting ~(c<<1) and then 1 adds
            // 2(a&b).
            result = ((result | v) & ~sumCommon) - ~(sumCommon << 1) - 1;
            int valueScaled = v * 530;
            int scaledXor = valueScaled ^ 0x422;
            int scaledCarry = (valueScaled & 0x422 | scaledXor) << 1;
            int scaledNeg = -scaledXor;
            int valueTerm = (scaledCarry ^ scaledNeg) + ((scaledCarry & scaledNeg) << 1);
            int indexScaled = -(-(i * 530));
            int termXor = ~indexScaled & valueTerm | ~valueTerm & indexScaled;
            int termCarry = (indexScaled & valueTerm) << 1;
            int partialSum = (termXor & termCarry) + (termCarry | termXor);
            int notStart = ~p;
            int startMask = ~p & (notStart | p);
            int maskedValue = ~(startMask & v | startMask ^ v);
            int valueXorIndex = v ^ i;
            int valueAndIndex = v & i;
            int notValueOrIndex = ~(valueXorIndex & valueAndIndex | valueXorIndex ^ valueAndIndex);
            int mixXor = ~notValueOrIndex & maskedValue | ~maskedValue & notValueOrIndex;
            int mixAnd = maskedValue & notValueOrIndex;
            int mixTerm = (mixAnd & mixXor | mixXor ^ mixAnd) * 529;
            int sumXor = partialSum ^ mixTerm;
            int runningSum = ((mixTerm & partialSum | sumXor) << 1) - sumXor;
            int valueOrStart = v & p | (notValue & p | notStart & v);
            int indexTerm = -(-((~i | (valueOrStart | ~valueOrStart) & ~valueOrStart) * 529));
            int finalCarry = runningSum & indexTerm;
            // Index of the next byte to read, recomputed each pass from v, i and p.
            i = finalCarry - ~-(-(indexTerm ^ runningSum | finalCarry)) - 1;
            n--;
            int tail = stateB;
            stateA = ((tail & 0x17) - ~(tail | 0x17) - 1) % 128;
        }
        int endCounter = stateB;
        int endShifted = (endCounter | 0x5f) << 1;
        int endFlipped = -(~endCounter & 0x5f | endCounter & ~0x5f);
        int endNext = (endShifted & endFlipped) + (endFlipped | endShifted);
        stateA = endNext % 128;
        if (endNext % 2 != 0) {
            throw null;
        }
        return result;
    }

    // tokens whose values hold nested records
    public static Object checkFlag(Object[] a) {
        int token = ((Number) a[0]).intValue();
        int counter = stateB;
        int next = ((counter ^ 0x43 | counter & 0x43) << 1) - (counter & ~0x43 | ~counter & 0x43);
        int reduced = next % 128;
        stateA = reduced;
        if (next % 2 != 0) {
            throw null;
        }
        return switch (token) {
            // Only exact matches count; a combined token such as 6203 never comes through here,
            // because inner records bypass runBlock.
            case 26, 62, 64, 80, 81, 82 -> {
                counter += 45;
                stateA = counter % 128;
                yield Boolean.TRUE;
            }
            default -> {
                stateB = ((reduced & 0xc) + (reduced | 0xc) - 1) % 128;
                yield Boolean.FALSE;
            }
        };
    }

    /**
     * Derives op from class_, method and seed, then routes: 1 to decodeBytes, 2 to readRecords, 3
     * to the header-then-body check, 4 to the combined-token check, 5 to runBlock, and any other
     * op to checkFlag.
     */
    public static Object dispatch(Object[] a, int class_, int method, int seed) {
        // Size of the leading run checked before the body; it also serves as the body's start
        // offset.
        Integer headerSize = 12;
        int inverted = ~method;
        int mixed = inverted | class_;
        int op = class_ * -129 + method * 131 + ~(~seed | inverted | class_) * 130 + ~mixed * -260
                + (~(~class_ | method) | ~(mixed | seed)) * 130;

        switch (op) {
            case 1 -> {
                return decodeBytes(a);
            }
            case 4 -> {
                Validator v = (Validator) a[0];
                int p = ((Number) a[1]).intValue();
                int id = ((Number) a[2]).intValue();
                int pos = ((Number) a[3]).intValue();
                int end = ((Number) a[4]).intValue();
                int counter = stateA;
                int next = (counter ^ 0x73) + ((counter & 0x73) << 1);
                stateB = next % 128;
                boolean res;
                if (next % 2 == 0) {
                    // -~id is id + 1, and the trailing -1 cancels it, so this branch passes p +
                    // id.
                    int incremented = -~id;
                    res = v.check((p ^ incremented) + ((incremented & p) << 1) - 1, pos, end);
                } else {
                    int common = p & id;
                    int differing = ~common & (p | id);
                    int carry = -(-(common << 1));
                    // The same p + id, computed as (a^b) + 2(a&b).
                    res = v.check((differing ^ carry) + ((carry & differing) << 1), pos, end);
                }
                int counterAfter = stateA;
                int both = counterAfter & 0x1b;
                int either = counterAfter ^ 0x1b | both;
                stateB = ((both ^ either) + ((either & both) << 1)) % 128;
                return res;
            }
            case 5 -> {
                return runBlock(a);
            }
            case 3 -> {
                byte[] data = (byte[]) a[0];
                Validator v = (Validator) a[1];
                int counter = stateA;
                int both = counter & 0x45;
                int either = counter ^ 0x45 | both;
                int next = ((both | either) << 1) - (either ^ both);
                stateB = next % 128;
                int length = data.length;
                // Arrays below 12 or 18 bytes are rejected, with the bound picked by the parity of
                // next.
                if (length < (next % 2 == 0 ? 18 : 12)) {
                    throw new IllegalArgumentException();
                }
                // Header run: records in bytes 0 to 12 are checked with v directly, and a failure
                // returns false without reading the body.
                if (!(Boolean) dispatch(new Object[]{data, 0, headerSize, v}, -799873166, 799873168, 0)) {
                    int current = stateA;
                    int updated = (((current ^ 0x19 | current & 0x19) << 1)
                            - ~-(~current & 0x19 | current & ~0x19) - 1) % 128;
                    stateB = updated;
                    int overlap = updated & 0x29;
                    int union = -(-(updated ^ 0x29 | overlap));
                    stateA = ((overlap ^ union) + ((overlap & union) << 1)) % 128;
                    return Boolean.FALSE;
                }
                Object[] args = new Object[4];
                args[0] = data;
                args[1] = headerSize;
                // Body records go through verifyBlock, so tokens listed in checkFlag get their
                // spans parsed as inner records.
                Validator blockValidator = (token, start, end) -> verifyBlock(data, v, token, start, end);
                // Equals length - 12, since 0xfffffff4 is ~11 and (a^b) + 2(a&b) = a + b; a
                // 40-byte array gives 28.
                args[2] = (length ^ 0xfffffff4) + ((length & ~0xb) << 1);
                args[3] = blockValidator;
                Boolean result = (Boolean) dispatch(args, -799873166, 799873168, 12);
                int latest = stateA;
                int low = latest & 0x15;
                int high = -(-(latest | 0x15));
                stateB = ((low ^ high) + ((high & low) << 1)) % 128;
                return result;
            }
            case 2 -> {
                return readRecords(a);
            }
            default -> {
                return checkFlag(a);
            }
        }
    }

    public interface Validator {
        /**
         * p is the record token, or outer*100+inner for inner records; start is the reader
         * position after the count digits; end is the size decodeBytes derived.
         */
        boolean check(int p, int start, int end);
    }
}
