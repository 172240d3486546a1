/*
 * Turns each block value into the value XORed with a keystream block. That block is taken at a
 * per-reader counter that starts at the owner's counterStart. decryptBlock calls this reader's own
 * encryptBlock, so both directions end in the same XOR step and each uses up one counter position.
 * close sets the counter to zero, not back to counterStart. Every public method enters dispatch,
 * which chooses a branch from the sum of its two keys.
 */
package app.crypto2;

/** XORs values with keystream blocks taken at a running counter. */
public final class ChainedReader extends CipherStream {
    public static int dispatchState;
    public static int nextState = 1;
    /**
     * The handle whose counterStart seeds the counter and whose keystream supplies the blocks.
     */
    public CardOptionsDialog owner;
    /**
     * Next keystream position. Java long arithmetic wraps it past Long.MAX_VALUE instead of
     * failing.
     */
    public long counter;

    public ChainedReader(CardOptionsDialog owner) {
        super();
        this.owner = owner;
        // Each new reader copies counterStart, so two readers built from the same handle run
        // separate counters from the same start.
        this.counter = owner.counterStart;
    }

    /** Routes to the implementation selected by the two keys. */
    public static Object dispatch(Object[] args, int first, int second, int seed) {
        // The weighted terms reduce to 501 times (first + second) minus 500 times that sum, so the
        // selector is first + second and the seed drops out. encryptBlock's keys sum to 0,
        // decryptBlock's to 1 and close's to 2.
        int notSecond = ~second;
        int notFirst = ~first;
        int selector = first * -500 + second * -500 + (~(notSecond | first) | ~(notFirst | second | seed)) * 501
                + ~(notSecond | notFirst) * 1002 + ~(notFirst | ~seed | second) * 501;
        if (selector != 1) {
            if (selector != 2) {
                ChainedReader reader = (ChainedReader) args[0];
                long value = ((Number) args[1]).longValue();
                int hash = System.identityHashCode(reader);
                int mix6 = ~hash;
                int mix7 = ~(0x525ff869 ^ mix6 | 0x525ff869 & mix6);
                int mix8 = mix7 & 0xa5200296 | mix7 ^ 0xa5200296;
                int mix9 = ~hash;
                int mix10 = mix9 & 0xe72cb2de | ~mix9 & 0x18d34d21;
                int mix11 = mix9 & 0x18d34d21;
                int mix12 = mix11 & mix10 | mix10 ^ mix11;
                int mix13 = (mix12 | ~mix12) & ~mix12;
                int mix14 = mix8 & mix13;
                int mix15 = (mix8 | mix13) & ~mix14;
                int mix16 = -(-((mix15 & mix14 | mix15 ^ mix14) * 464));
                int mix17 = (0x136160a7 & mix16) - ~(mix16 | 0x136160a7) - 1;
                int mix18 = hash & 0xe72cb2de;
                int mix19 = ~mix18 & (hash | 0xe72cb2de);
                int mix20 = mix18 & mix19 | mix19 ^ mix18;
                int mix21 = mix20 & 0x525ff869;
                int mix22 = (0x525ff869 | mix20) & ~mix21;
                int mix23 = -(-((mix22 & mix21 | mix22 ^ mix21) * -464));
                int mix24 = ~mix23 & mix17 | ~mix17 & mix23;
                int mix25 = -(-((mix23 & mix17) << 1));
                int mix26 = (mix24 & mix25) + (mix25 | mix24);
                int mix27 = mix6 & 0x18d34d21 | hash & 0xe72cb2de;
                int mix28 = hash & 0x18d34d21;
                int mix29 = mix28 & mix27 | mix27 ^ mix28;
                int mix30 = (mix29 | ~mix29) & ~mix29;
                int mix31 = 0xa5200296 ^ mix30;
                int mix32 = mix30 & 0xa5200296;
                int mix33 = -~((mix32 & mix31 | mix31 ^ mix32) * 464);
                int mix34 = ((mix26 | mix33) << 1) - (mix33 ^ mix26);
                int secondHash = System.identityHashCode(reader);
                int mix35 = (secondHash | ~secondHash) & ~secondHash;
                int mix36 = 0xadf4f392 ^ mix35;
                int mix37 = 0xadf4f392 & mix35;
                int mix38 = -(-((mix37 & mix36 | mix36 ^ mix37) * 494));
                int mix39 = 0x4d1fd68f & mix38;
                int mix40 = mix35 & 0xacf0d310 | mix35 ^ 0xacf0d310;
                int mix41 = (mix40 | ~mix40) & ~mix40;
                int mix42 = mix41 & 0x8c109000 | 0x8c109000 ^ mix41;
                int mix43 = 0xfefbdf7d & mix42 | ~mix42 & 0x1042082;
                int mix44 = mix42 & 0x1042082;
                long result;
                // Obfuscated predicate; the first branch divides by zero, the XOR branch does the work.
                if (~mix34 + (mix34 << 1) <= ((0x4d1fd68f ^ mix38 | mix39) << 1) - ~-((mix38 | 0x4d1fd68f) & ~mix39) - 1
                        - ~((mix44 & mix43 | mix43 ^ mix44) * 494) - 1) {
                    CipherStream keystream = reader.owner.keystream;
                    long current = reader.counter;
                    reader.counter = current % 0L;
                    result = value % keystream.encryptBlock(current);
                } else {
                    // Post-increment takes the block at the current counter before advancing it. A
                    // reader started at 5 XORs its first value with block 5 and its second with
                    // block 6.
                    result = value ^ reader.owner.keystream.encryptBlock(reader.counter++);
                }
                int state = nextState;
                dispatchState = ((state & ~0x11 | ~state & 0x11) - ~((state & 0x11) << 1) - 1) % 128;
                return result;
            }
            // Selector 2 comes only from close.
            ChainedReader reader = (ChainedReader) args[0];
            int state = nextState;
            int mix6 = state & 0x27;
            int mix7 = (state | 0x27) & ~mix6;
            int mix8 = -(-(mix6 << 1));
            int mix9 = ((mix7 | mix8) << 1) - (mix7 ^ mix8);
            dispatchState = mix9 % 128;
            int parity = mix9 % 2;
            // Resets to zero rather than to counterStart, so a reader used after close draws
            // keystream blocks from position 0 onward.
            reader.counter = 0L;
            return null;
        }
        return decryptImpl(args);
    }

    /**
     * Reached with selector 1 from decryptBlock; args hold this reader and the boxed value.
     */
    private static Object decryptImpl(Object[] args) {
        CipherStream stream = (ChainedReader) args[0];
        long value = ((Number) args[1]).longValue();
        int state = nextState;
        int next = ((state ^ 0x19 | state & 0x19) << 1) - ~-(~state & 0x19 | state & ~0x19) - 1;
        dispatchState = next % 128;
        if (next % 2 != 0) {
            stream.encryptBlock(value);
            throw null;
        }
        // Calls this reader's encryptBlock, which re-enters dispatch with keys summing to 0.
        // Decrypting therefore runs the same XOR branch and moves the counter on by one, as
        // encrypting does.
        return stream.encryptBlock(value);
    }

    @Override
    public final long decryptBlock(long value) {
        return ((Long) dispatch(new Object[]{this, value}, -264822778, 264822779, System.identityHashCode(this))).longValue();
    }

    @Override
    public final void close() {
        dispatch(new Object[]{this}, -795197802, 795197804, System.identityHashCode(this));
    }

    @Override
    public final long encryptBlock(long value) {
        return ((Long) dispatch(new Object[]{this, value}, -1254562638, 1254562638, System.identityHashCode(this))).longValue();
    }
}
