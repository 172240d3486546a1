package app.codec3;

public final class TimestampHolder {
    public static int opCounter;
    public static int seed = 1;
    /**
     * deadline is 0 or 1 after reset, otherwise derived from the clock and delayMillis by case 1;
     * lastStamp holds the packed key stored by storeCheckpoint.
     */
    public long deadline;
    public long lastStamp;
    public long delayMillis;

    public TimestampHolder(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    /**
     * Stores packLongInt(key, keyIndex) in lastStamp through invoke with selectors summing to 4;
     * opCounter becomes (seed + 117) % 128 and both parity paths store the same value.
     */
    public static Object storeCheckpoint(Object[] args) {
        TimestampHolder holder = (TimestampHolder) args[0];
        long key = ((Number) args[1]).longValue();
        int keyIndex = ((Number) args[2]).intValue();
        int current = seed;
        int next = ((current | 0x76) << 1) - (current ^ 0x76) - 1;
        opCounter = next % 128;
        if (next % 2 != 0) {
            holder.lastStamp = ((Long) invoke(new Object[]{key, keyIndex}, -1748085917, 1748085921, keyIndex)).longValue();
            int trap = 99 / 0;
        } else {
            holder.lastStamp = ((Long) invoke(new Object[]{key, keyIndex}, -1748085917, 1748085921, keyIndex)).longValue();
        }
        return null;
    }

    // TRUE while a deadline is set and not yet reached.
    public static Object isBeforeDeadline(Object[] args) {
        TimestampHolder holder = (TimestampHolder) args[0];
        int counter = opCounter;
        int shared = counter & 0x1d;
        int merged = -(-(counter ^ 0x1d | shared));
        // next is opCounter + 29; an even next treats a deadline of 1 as unset and an odd next
        // only 0 or less, but either way the 0 or 1 left by reset yields FALSE because the clock
        // is far past 1 ms.
        int next = ((shared | merged) << 1) - (merged ^ shared);
        int nextSeed = next % 128;
        seed = nextSeed;
        check: {
            long deadline;
            if (next % 2 == 0) {
                deadline = holder.deadline;
                if (deadline <= 1L) {
                    break check;
                }
            } else {
                deadline = holder.deadline;
                if (deadline <= 0L) {
                    break check;
                }
            }
            int low = nextSeed & 0x79;
            int combined = -(-(nextSeed ^ 0x79 | low));
            // opCounter becomes (nextSeed + 121) % 128 before the clock is read.
            int step = ((low | combined) << 1) - (low ^ combined);
            opCounter = step % 128;
            if (step % 2 != 0) {
                System.currentTimeMillis();
                throw null;
            }
            if (System.currentTimeMillis() < deadline) {
                int counterNow = opCounter;
                // On TRUE seed becomes opCounter + 73, on FALSE below opCounter + 7, both mod 128.
                seed = ((counterNow ^ 0x49) + ((counterNow & 0x49) << 1)) % 128;
                return Boolean.TRUE;
            }
        }
        int counterNow = opCounter;
        int low = counterNow & 7;
        int combined = -(-(counterNow ^ 7 | low));
        seed = ((low ^ combined) + ((combined & low) << 1)) % 128;
        return Boolean.FALSE;
    }

    public static Object invoke(Object[] args, int selectorA, int selectorB, int selectorC) {
        int notA = ~selectorA;
        int notB = ~selectorB;
        // Checked bit by bit, op reduces to selectorA + selectorB and selectorC plays no part;
        // e.g. -1748085917 + 1748085921 = 4 selects packLongInt.
        int op = selectorA * 284 + selectorB * -282 + (~(notA | selectorB) | ~(notA | selectorC)) * -283 + ~(selectorA | notB) * 283 + ~(notA | notB | selectorC) * 283;
        boolean falseResult = false;
        if (op != 1) {
            if (op != 2) {
                if (op != 3) {
                    if (op != 4) {
                        if (op != 5) {
                            return storeCheckpoint(args);
                        }
                        return isBeforeDeadline(args);
                    }
                    return packLongInt(args);
                }
                // Compares the stored checkpoint with a freshly packed value.
                TimestampHolder holder = (TimestampHolder) args[0];
                Object[] packArgs = new Object[2];
                long key = ((Number) args[1]).longValue();
                int keyIndex = ((Number) args[2]).intValue();
                // seed is opCounter + 11 and a match adds 21 more, so since % 128 keeps the parity
                // of a non-negative counter, a match returns TRUE only when opCounter was even on
                // entry: 0 gives 11, then 32, TRUE. A mismatch sets seed to opCounter + 93 and
                // returns FALSE.
                seed = (opCounter + 11) % 128;
                long stamp = holder.lastStamp;
                packArgs[0] = key;
                packArgs[1] = keyIndex;
                if (stamp == ((Long) invoke(packArgs, -1748085917, 1748085921, keyIndex)).longValue()) {
                    int next = seed + 21;
                    opCounter = next % 128;
                    return next % 2 == 0 ? true : falseResult;
                }
                int counter = opCounter;
                seed = (((counter | 0x5d) << 1) - (~counter & 0x5d | counter & ~0x5d)) % 128;
                return Boolean.FALSE;
            }
            return reset(args);
        }
        // Sets the deadline from the current time and the delay.
        TimestampHolder holder = (TimestampHolder) args[0];
        int counter = opCounter;
        int shared = counter & 0x23;
        // next is opCounter + 35; opCounter 0 gives 35, which is odd, so the deadline becomes the
        // current time plus delayMillis.
        int next = ((counter ^ 0x23 | shared) << 1) - ((counter | 0x23) & ~shared);
        seed = next % 128;
        holder.deadline = next % 2 == 0 ? System.currentTimeMillis() * holder.delayMillis : System.currentTimeMillis() + holder.delayMillis;
        return null;
    }

    // Sets deadline and checkpoint to 1 or 0 depending on the identity hash.
    public static Object reset(Object[] args) {
        TimestampHolder holder = (TimestampHolder) args[0];
        // identityHashCode is fixed for one object, so hash and secondHash below hold the same
        // value and both sides of the comparison depend only on it and fixed masks.
        int hash = System.identityHashCode(holder);
        int xorA = 0xfef7de6f ^ hash;
        int andA = 0xfef7de6f & hash;
        int notOrA = ~(andA & xorA | xorA ^ andA);
        int scaledA = -~-(-((notOrA & 0xa0c00c20 | 0xa0c00c20 ^ notOrA) * 501));
        int sumA = (0xd4e9dee8 ^ scaledA) + ((scaledA & 0xd4e9dee8) << 1) - 1;
        int orB = sumA | 0xc845e9e6;
        int orBShift = orB << 1;
        int negB = -(~(0xc845e9e6 & sumA) & orB);
        int sumB = ((orBShift | negB) << 1) - (negB ^ orBShift);
        int notHash = ~hash;
        int maskC = notHash & 0xb2e35c28 | (~notHash & 0xb2e35c28 | 0x4d1ca3d7 & notHash);
        int maskD = maskC & 0xecd48e67 | (0x132b7198 & maskC | ~maskC & 0xecd48e67);
        int scaledD = -(-(((maskD | ~maskD) & ~maskD) * 501));
        int left = (sumB & scaledD) + (scaledD | sumB);
        int secondHash = System.identityHashCode(holder);
        int notE = ~(0xc40e38c6 ^ secondHash | 0xc40e38c6 & secondHash);
        int notSecond = ~secondHash;
        int notSecondCopy = ~secondHash;
        int maskF = (notSecondCopy | secondHash) & notSecond;
        int xorF = maskF ^ 0x14dc8e04;
        int andF = maskF & 0x14dc8e04;
        int orF = xorF & andF | xorF ^ andF;
        int notF = (orF | ~orF) & ~orF;
        int scaledF = (notE & notF | notE ^ notF) * -1808;
        int sumF = ((0x53c05865 | scaledF) << 1) - (scaledF ^ 0x53c05865);
        int notG = ~(0xef2f79ff & secondHash | (notSecondCopy & 0xef2f79ff | 0x10d08600 & secondHash));
        int andH = notSecond & 0x3bf1c739;
        int xorH = (notSecond | 0x3bf1c739) & ~andH;
        int orH = xorH & andH | xorH ^ andH;
        int andI = orH & 0x14dc8e04;
        int orI = (orH | 0x14dc8e04) & ~andI | andI;
        int notI = (orI | ~orI) & ~orI;
        int xorJ = ~notI & notG | ~notG & notI;
        int andJ = notG & notI;
        int scaledJ = (andJ & xorJ | xorJ ^ andJ) * 904;
        int sumJ = ((sumF | scaledJ) << 1) - (scaledJ ^ sumF);
        int andK = 0xeb2371fb & secondHash;
        int xorK = (secondHash | 0xeb2371fb) & ~andK;
        int notK = ~(xorK & andK | xorK ^ andK);
        int andL = 0x2b214139 & notK;
        int xorL = (notK | 0x2b214139) & ~andL;
        int orL = xorL & andL | xorL ^ andL;
        int notM = ~(0xc40e38c6 & maskF | ~maskF & 0x3bf1c739 | maskF & 0x3bf1c739);
        int xorM = ~notM & orL | ~orL & notM;
        int andM = orL & notM;
        int scaledM = -(-((andM & xorM | xorM ^ andM) * 904));
        int andN = sumJ & scaledM;
        int orN = -(-(scaledM ^ sumJ | andN));
        long flag;
        // Both fields get the same 1 or 0, and neither value is ahead of the clock, so
        // isBeforeDeadline returns FALSE after a reset.
        if (left > (andN ^ orN) + ((orN & andN) << 1)) {
            flag = 1L;
        } else {
            flag = 0L;
        }
        holder.deadline = flag;
        holder.lastStamp = flag;
        // seed becomes (opCounter + 53) % 128.
        int next = opCounter + 53;
        seed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return null;
    }

    // Packs the key shifted left by 16 with the index in the low bits.
    public static Object packLongInt(Object[] args) {
        long key = ((Number) args[0]).longValue();
        int keyIndex = ((Number) args[1]).intValue();
        int current = seed;
        // opCounter becomes (seed + 21) % 128.
        opCounter = ((current ^ 0x15) - ~-(-((current & 0x15) << 1)) - 1) % 128;
        // keyIndex is widened to long with sign extension: a value in 0..65535 fills only the low
        // 16 bits, e.g. key 3 and index 5 give 196613, while a negative index sets every bit from
        // 16 up and hides the key; the key's top 16 bits are shifted out.
        long packed = key << 16 | keyIndex;
        // The arithmetic from here on reads only keyIndex and fixed constants and never changes
        // packed; it only decides whether packed is returned.
        int inverted = ~keyIndex;
        int invertedCopy = ~keyIndex;
        int allBits = invertedCopy | keyIndex;
        int maskA = inverted & allBits;
        int andA = 0x12aa12d2 & maskA;
        int xorA = (maskA | 0x12aa12d2) & ~andA;
        int notA = ~(xorA & andA | xorA ^ andA);
        int andB = 0x9ec2e1e2 & keyIndex;
        int xorB = ~andB & (0x9ec2e1e2 | keyIndex);
        int notB = ~(andB & xorB | xorB ^ andB);
        int sumB = 2100800320 + (notA & notB | notA ^ notB) * 210;
        int andC = 0x9ec2e1e2 & invertedCopy;
        int xorC = (invertedCopy | 0x9ec2e1e2) & ~andC;
        int orC = xorC & andC | xorC ^ andC;
        int orD = orC & 0xed55ed2d | orC ^ 0xed55ed2d;
        int notD = (orD | ~orD) & ~orD;
        int andE = 0x73bf1edf & keyIndex;
        int xorE = (0x73bf1edf | keyIndex) & ~andE;
        int orE = xorE & andE | xorE ^ andE;
        int notE = (orE | ~orE) & ~orE;
        int xorF = notD ^ notE;
        int andF = notD & notE;
        int scaledF = -(-((andF & xorF | xorF ^ andF) * 210));
        int andG = sumB & scaledF;
        int xorG = (scaledF | sumB) & ~andG;
        int carryG = -(-(andG << 1));
        int left = ((xorG | carryG) << 1) - (xorG ^ carryG);
        int andH = 0x5d9cdf99 & keyIndex;
        int xorH = ~andH & (0x5d9cdf99 | keyIndex);
        int notH = ~(andH & xorH | xorH ^ andH);
        int xorI = 0x82632024 ^ notH;
        int andI = notH & 0x82632024;
        int orI = andI & xorI | xorI ^ andI;
        int orJ = 0x61105dc2 | keyIndex;
        int notJ = (orJ | ~orJ) & ~orJ;
        int scaledJ = (orI & notJ | (~notJ & orI | ~orI & notJ)) * -754;
        int andK = 0x6934c530 & scaledJ;
        int orK = (0x6934c530 ^ scaledJ | andK) << 1;
        int negK = -((scaledJ | 0x6934c530) & ~andK);
        int sumK = (orK ^ negK) + ((negK & orK) << 1);
        int maskL = inverted & 0x5d9cdf99 | ~inverted & 0xa2632066;
        int andL = inverted & 0xa2632066;
        int orL = andL & maskL | maskL ^ andL;
        int scaledL = (~(orL & 0x61105dc2 | orL ^ 0x61105dc2) | ~(0x7d9cdfdb & keyIndex | 0x7d9cdfdb ^ keyIndex)) * -754;
        int andM = sumK & scaledL;
        int orM = -(-(scaledL ^ sumK | andM));
        int maskN = ~keyIndex & allBits;
        if (left <= ((andM | orM) << 1) - (orM ^ andM) + (maskN & 0x5d9cdf99 | (~maskN & 0x5d9cdf99 | maskN & 0xa2632066)) * 754) {
            throw null;
        }
        return packed;
    }
}
