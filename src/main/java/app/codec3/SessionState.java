package app.codec3;

import app.crypto2.ByteSink;

public final class SessionState implements ByteSink {
    /**
     * Shared by all instances; each update sets one counter from the other plus a constant, mod
     * 128, so both stay within 0..127 while they start non-negative.
     */
    public static int opCounter;
    public static int seed = 1;
    public long firstValue;
    public long secondValue;
    public int value;
    public int size;
    public int mode;
    public int index;
    /**
     * Within this class phase and total are written only by the reset, case 2.
     */
    public int phase;
    public int total;

    /**
     * Stores args[1] in value; seed becomes (opCounter + 11) % 128 and opCounter then (seed + 21)
     * % 128, e.g. opCounter 0 gives seed 11 and opCounter 32.
     */
    private static Object setValue(Object[] args) {
        SessionState state = (SessionState) args[0];
        int newValue = ((Number) args[1]).intValue();
        int counter = opCounter;
        int shared = counter & 0xb;
        int merged = counter ^ 0xb | shared;
        int next = (shared ^ merged) + ((merged & shared) << 1);
        int nextSeed = next % 128;
        seed = nextSeed;
        if (next % 2 == 0) {
            state.value = newValue;
            throw null;
        }
        state.value = newValue;
        int low = nextSeed & 0x15;
        int combined = nextSeed ^ 0x15 | low;
        int step = (low ^ combined) + ((low & combined) << 1);
        opCounter = step % 128;
        if (step % 2 != 0) {
            int trap = 69 / 0;
        }
        return null;
    }

    /**
     * Stores args[1] in mode on both parity paths; opCounter becomes (seed + 95) % 128, so seed 1
     * gives 96.
     */
    private static Object setMode(Object[] args) {
        SessionState state = (SessionState) args[0];
        int newMode = ((Number) args[1]).intValue();
        int next = seed + 95;
        opCounter = next % 128;
        if (next % 2 != 0) {
            state.mode = newMode;
            int trap = 64 / 0;
        } else {
            state.mode = newMode;
        }
        return null;
    }

    public static Object invoke(Object[] args, int selectorA, int selectorB, int selectorC) {
        int notB = ~selectorB;
        int notBOrA = notB | selectorA;
        // Checked bit by bit, this sum reduces to selectorA + selectorB regardless of selectorC;
        // e.g. close passes 813069013 and -813069011, which sum to 2.
        switch (selectorA * 624 + selectorB * -622 + ~(notBOrA | selectorC) * 623 + (~(selectorB | ~selectorA) | ~selectorC) * -623
                + (~(selectorA | selectorC) | (~notBOrA | ~(notB | selectorC))) * 623) {
            case 1:
                return setSecondValue(args);
            case 2:
                {
                    // Clears the state.
                    SessionState state = (SessionState) args[0];
                    int counter = seed;
                    // next is seed + 29. All fields are zeroed either way.
                    int next = (counter & 0x1e) + (counter | 0x1e) - 1;
                    opCounter = next % 128;
                    if (next % 2 != 0) {
                        state.firstValue = 0L;
                        state.secondValue = 0L;
                        state.value = 0;
                        state.size = 0;
                        state.mode = 0;
                        state.index = 0;
                        state.phase = 0;
                    } else {
                        state.firstValue = 0L;
                        state.secondValue = 0L;
                        state.value = 0;
                        state.size = 0;
                        state.mode = 0;
                        state.index = 0;
                        state.phase = 0;
                    }
                    state.total = 0;
                    return null;
                }
            case 3:
                {
                    SessionState state = (SessionState) args[0];
                    int newIndex = ((Number) args[1]).intValue();
                    int counter = opCounter;
                    seed = ((counter & 0x43) + (counter | 0x43)) % 128;
                    state.index = newIndex;
                    int mixed = counter ^ 0xb;
                    int carry = (counter & 0xb) << 1;
                    // mixed + carry is opCounter + 11, so seed ends as (opCounter + 11) % 128 once
                    // index is stored.
                    seed = ((mixed ^ carry) + ((mixed & carry) << 1)) % 128;
                    return null;
                }
            case 4:
                return setFirstValue(args);
            case 5:
                return isKindAllowed(args);
            case 6:
                return setValue(args);
            case 7:
                return setMode(args);
            default:
                {
                    SessionState state = (SessionState) args[0];
                    int newSize = ((Number) args[1]).intValue();
                    int counter = seed;
                    int shared = counter & 0x47;
                    int merged = counter | 0x47;
                    int next = ((shared ^ merged) + ((merged & shared) << 1)) % 128;
                    opCounter = next;
                    state.size = newSize;
                    int combined = next | 0x75;
                    seed = ((combined << 1) - ~-(combined & ~(next & 0x75)) - 1) % 128;
                    return null;
                }
        }
    }

    /**
     * Stores args[1] as a long in firstValue; seed becomes (opCounter + 51) % 128 and opCounter
     * then (seed + 23) % 128.
     */
    private static Object setFirstValue(Object[] args) {
        SessionState state = (SessionState) args[0];
        long newValue = ((Number) args[1]).longValue();
        int counter = opCounter;
        int shared = counter & 0x33;
        int next = (((counter | 0x33) & ~shared) - ~(shared << 1) - 1) % 128;
        seed = next;
        state.firstValue = newValue;
        int step = (next ^ 0x17) + ((next & 0x17) << 1);
        opCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return null;
    }

    // TRUE if the mode is one of 19, 22, 35, 38 or 54.
    private static Object isKindAllowed(Object[] args) {
        SessionState state = (SessionState) args[0];
        int counter = seed;
        // opCounter first becomes (seed + 41) % 128; a rejected mode then sets seed to opCounter +
        // 87, while an accepted one recomputes opCounter from the entry seed as seed + 121, both
        // mod 128.
        int next = (((counter | 0x29) << 1) - (counter ^ 0x29)) % 128;
        opCounter = next;
        int kind = state.mode;
        if (kind != 19 && kind != 22 && kind != 35 && kind != 38 && kind != 54) {
            int step = (next ^ 0x57) + ((next & 0x57) << 1);
            seed = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            return Boolean.FALSE;
        }
        int shared = counter & 0x79;
        int step = ((counter ^ 0x79 | shared) << 1) - ~-((counter | 0x79) & ~shared) - 1;
        opCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return Boolean.TRUE;
    }

    /**
     * Stores args[1] in secondValue on both parity paths after setting opCounter to (seed + 59) %
     * 128.
     */
    private static Object setSecondValue(Object[] args) {
        SessionState state = (SessionState) args[0];
        long newValue = ((Number) args[1]).longValue();
        int counter = seed;
        int next = (counter & 0x3c) + (counter | 0x3c) - 1;
        opCounter = next % 128;
        if (next % 2 != 0) {
            state.secondValue = newValue;
            throw null;
        }
        state.secondValue = newValue;
        return null;
    }

    @Override
    public final void close() {
        // selectorC carries the identity hash, which does not affect the sum; the selectors add to
        // 2, so closing zeroes every field.
        invoke(new Object[]{this}, 813069013, -813069011, System.identityHashCode(this));
    }
}
