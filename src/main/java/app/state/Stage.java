/*
 * Holds a fixed set of seven stage constants, each pairing a packed int code with an ordinal.
 * fromOrdinal and fromCode return the matching constant or null for an unknown value. toString
 * turns the code into text through Codec.decode, and equals and hashCode depend only on the code.
 * Every method apart from the constructor advances the shared static counters seed and cursor and
 * throws when a computed step has the wrong parity, so the order of calls across all instances
 * decides which calls throw.
 */
package app.state;

import codec.Codec;
import app.codec2.Token;

public final class Stage implements Token {
    public final int ordinal;

    // Counters advanced on every call; some of their states make a call throw.
    public static int seed = 1;
    public static int cursor;
    /**
     * The packed value returned by name and hashCode, compared by equals, passed to Codec.decode
     * by toString and matched exactly by fromCode.
     */
    public final int code;

    public Stage(int packedCode, int ordinal) {
        this.code = packedCode;
        this.ordinal = ordinal;
    }

    /**
     * Each constant's ordinal is the case number fromOrdinal uses to return it, and its code is
     * the case value fromCode uses.
     */
    public static final Stage START = new Stage(-1469015996, 0);
    public static final Stage LOADING = new Stage(-1147502842, 1);
    public static final Stage READY = new Stage(1206948873, 2);
    public static final Stage RUNNING = new Stage(-379892667, 3);
    public static final Stage PAUSED = new Stage(-2043783707, 4);
    public static final Stage FINISHED = new Stage(-615517421, 5);
    public static final Stage FAILED = new Stage(-1678800811, 6);

    static {
        // Runs after the constants are built; with cursor still at its default 0, step is 73, so
        // seed becomes 73 and the odd step lets initialization finish.
        int step = cursor + 73;
        seed = step % 128;
        if (step % 2 == 0) throw new NullPointerException();
    }

    @Override
    public int name() {
        int p = code;
        // Throws when seed is even, since seed + 75 is then odd; with seed 73 the step is 148,
        // cursor becomes 20 and the code is returned.
        int step = seed + 75;
        cursor = step % 128;
        if (step % 2 != 0) throw new NullPointerException();
        return p;
    }

    @Override
    public int index() {
        int s = seed;
        int step = s + 41;
        cursor = step % 128;
        if (step % 2 != 0) throw new NullPointerException();
        // The second step differs from the first by 76, an even amount, so once the first check
        // passes this one passes too, and cursor ends as (seed + 117) % 128.
        step = s + 117;
        cursor = step % 128;
        if (step % 2 != 0) throw new NullPointerException();
        return ordinal;
    }

    public static Stage fromOrdinal(int i) {
        int c = cursor;
        // Only this entry check can throw: passing it means cursor was even and seed is now odd,
        // and that puts every later step in the cases and the fallback on the non-throwing parity.
        int step = c + 105;
        int s = step % 128;
        seed = s;
        if (step % 2 == 0) throw new NullPointerException();
        switch (i) {
            case 0: {
                int next = s + 29;
                cursor = next % 128;
                if (next % 2 != 0) throw new NullPointerException();
                return START;
            }

            case 1: {
                int next = c + 45;
                seed = next % 128;
                if (next % 2 == 0) throw new NullPointerException();
                return LOADING;
            }

            case 2: {
                int next = c + 37;
                seed = next % 128;
                if (next % 2 == 0) throw new NullPointerException();
                return READY;
            }

            case 3: {
                cursor = (s + 111) % 128;
                return RUNNING;
            }

            case 4: {
                cursor = (s + 107) % 128;
                return PAUSED;
            }

            case 5: {
                int next = c + 59;
                seed = next % 128;
                if (next % 2 == 0) throw new NullPointerException();
                return FINISHED;
            }

            case 6: {
                cursor = (s + 91) % 128;
                return FAILED;
            }
        }
        // An ordinal outside 0 to 6 reaches here and yields null.
        int next = s + 75;
        cursor = next % 128;
        if (next % 2 != 0) throw new NullPointerException();
        return null;
    }

    public static Stage fromCode(int p) {
        int c = cursor;
        // As in fromOrdinal, passing this check leaves cursor even and seed odd, so the PAUSED and
        // FINISHED checks cannot fire, and an unknown code returns null.
        int step = c + 81;
        int s = step % 128;
        seed = s;
        if (step % 2 == 0) throw new NullPointerException();
        switch (p) {
            case -1469015996: {
                cursor = (s + 33) % 128;
                return START;
            }
            case -1147502842: {
                cursor = (s + 27) % 128;
                return LOADING;
            }
            case 1206948873: {
                seed = (c + 27) % 128;
                return READY;
            }
            case -379892667: {
                cursor = (s + 87) % 128;
                return RUNNING;
            }
            case -2043783707: {
                int next = c + 31;
                seed = next % 128;
                if (next % 2 == 0) throw new NullPointerException();
                return PAUSED;
            }
            case -615517421: {
                int next = s + 97;
                cursor = next % 128;
                if (next % 2 != 0) throw new NullPointerException();
                return FINISHED;
            }
            case -1678800811: {
                cursor = (s + 55) % 128;
                return FAILED;
            }
        }
        cursor = (s + 71) % 128;
        return null;
    }

    @Override
    public String toString() {
        int step = cursor + 45;
        seed = step % 128;
        // Decoding happens before the parity check, so Codec.decode runs even on calls that then
        // throw.
        String s = (String) Codec.decode(new Object[] {code}, 4186275, -4186272, code);
        if (step % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        // 95 and 45 differ by 50, so with cursor unchanged this repeats the first test.
        step = cursor + 95;
        seed = step % 128;
        if (step % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return s;
    }

    @Override
    public boolean equals(Object o) {
        int c = cursor;
        // Throws when cursor is odd; otherwise only code is compared, so two instances with the
        // same code but different ordinals count as equal.
        int step = c + 13;
        int s = step % 128;
        seed = s;
        if (step % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        if (this == o) {
            seed = (c + 61) % 128;
            return true;
        }
        if (o != null) {
            cursor = (s + 3) % 128;
            if (Stage.class == o.getClass()) {
                if (code == ((Stage) o).code) {
                    cursor = (seed + 55) % 128;
                    return true;
                }
                // seed is odd here after the entry check, so seed + 57 is even and this check does
                // not throw.
                int next = seed + 57;
                cursor = next % 128;
                if (next % 2 != 0) throw new NullPointerException();
                return false;
            }
        }
        seed = (cursor + 79) % 128;
        return false;
    }

    @Override
    public int hashCode() {
        // Throws when cursor is odd, because (cursor + 33) % 128 is then even and adding 69 gives
        // an odd step; it returns code, which agrees with equals.
        int s = (cursor + 33) % 128;
        seed = s;
        int p = code;
        int step = s + 69;
        cursor = step % 128;
        if (step % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        return p;
    }

}
