/*
 * Holds three tier constants, each pairing a packed int code with an ordinal, with lookups by
 * ordinal or code that return null for unknown values. toString decodes the code through
 * Codec.decode, and equals and hashCode use only the code. The methods share the static counters
 * seed and cursor with the same parity-based throwing as in Stage, but name and hashCode never
 * throw.
 */
package app.state;

import codec.Codec;
import app.codec2.Token;

public final class Tier implements Token {
    public final int ordinal;

    // Counters advanced on every call; some of their states make a call throw.
    public static int seed = 1;
    public static int cursor;
    public final int code;

    public Tier(int packedCode, int ordinal) {
        this.code = packedCode;
        this.ordinal = ordinal;
    }

    public static final Tier LOW = new Tier(-2123970542, 0);
    public static final Tier MEDIUM = new Tier(-201942933, 1);
    public static final Tier HIGH = new Tier(1257927398, 2);

    static {
        // With cursor at its default 0, this sets seed to 37 after the constants are built.
        seed = (cursor + 37) % 128;
    }

    @Override
    public int name() {
        int p = code;
        // Only updates seed; this path has no throwing branch.
        seed = (cursor + 107) % 128;
        return p;
    }

    @Override
    public int index() {
        // Throws when cursor is odd, since cursor + 49 is then even.
        int step = cursor + 49;
        seed = step % 128;
        if (step % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return ordinal;
    }

    public static Tier fromOrdinal(int i) {
        int s = seed;
        // Known ordinals never throw; the fallback throws only when seed is even, because cursor
        // then becomes odd and cursor + 71 even. With seed 37, cursor is 24, the step is 95, and
        // an unknown ordinal yields null.
        int c = (s + 115) % 128;
        cursor = c;
        switch (i) {
            case 0: {
                cursor = (s + 95) % 128;
                return LOW;
            }

            case 1: {
                seed = (c + 101) % 128;
                return MEDIUM;
            }

            case 2: {
                cursor = (s + 99) % 128;
                return HIGH;
            }
        }
        int step = c + 71;
        seed = step % 128;
        if (step % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return null;
    }

    public static Tier fromCode(int p) {
        int s = seed;
        // LOW and HIGH never throw, while MEDIUM and unknown codes throw when seed is even. With
        // seed 37, MEDIUM sets cursor to 48, and an unknown code sets cursor to 122 and returns
        // null.
        int c = (s + 29) % 128;
        cursor = c;
        switch (p) {
            case -2123970542: {
                seed = (c + 51) % 128;
                return LOW;
            }
            case -201942933: {
                int step = s + 11;
                cursor = step % 128;
                if (step % 2 != 0) throw new NullPointerException();
                return MEDIUM;
            }
            case 1257927398: {
                return HIGH;
            }
        }
        int step = s + 85;
        cursor = step % 128;
        if (step % 2 != 0) throw new NullPointerException();
        return null;
    }

    @Override
    public String toString() {
        int step = cursor + 69;
        seed = step % 128;
        String s = (String) Codec.decode(new Object[] {code}, 4186275, -4186272, code);
        if (step % 2 == 0) throw new NullPointerException();
        // Passing the first check leaves seed odd, so with seed unchanged seed + 37 is even and
        // the ArithmeticException is not reached.
        step = seed + 37;
        cursor = step % 128;
        if (step % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        return s;
    }

    @Override
    public boolean equals(Object o) {
        // Every path throws a NullPointerException exactly when seed is even, because each tested
        // step has the parity of seed; with odd seed it compares only code and ignores ordinal.
        int s = seed;
        int c = (s + 13) % 128;
        cursor = c;
        if (this == o) {
            c = (s + 5) % 128;
            cursor = c;
            int step = c + 63;
            seed = step % 128;
            if (step % 2 == 0) throw new NullPointerException();
            return true;
        }
        if (o != null) {
            int step = c + 93;
            seed = step % 128;
            if (step % 2 == 0) throw new NullPointerException();
            if (Tier.class == o.getClass()) {
                if (code == ((Tier) o).code) {
                    step = seed + 83;
                    cursor = step % 128;
                    if (step % 2 != 0) {
                        throw new ArithmeticException("/ by zero");
                    }
                    return true;
                }
                step = seed + 107;
                cursor = step % 128;
                if (step % 2 != 0) throw new NullPointerException();
                return false;
            }
        }
        int step = cursor + 7;
        seed = step % 128;
        if (step % 2 == 0) throw new NullPointerException();
        return false;
    }

    @Override
    public int hashCode() {
        // Never throws and returns code, which agrees with equals comparing only code.
        int c = (seed + 13) % 128;
        cursor = c;
        int p = code;
        seed = (c + 47) % 128;
        return p;
    }

}
