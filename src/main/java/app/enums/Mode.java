/*
 * Defines six fixed Token constants, each pairing an int code with a position from 0 to 5, with
 * lookups from either value back to its constant and a dispatch that routes a constant to one of
 * six Listener callbacks. Equality and hashing go by code alone. Every lookup and instance method
 * also recomputes the shared static counters tick and lastValue from their current values,
 * reducing each result modulo 128, so their values depend on the order of all earlier calls.
 * toString obtains its text from Decoder.decode, using the code as input.
 */
package app.enums;

import codec2.Decoder;
import app.codec2.Token;

@SuppressWarnings({"SpellCheckingInspection", "unused"})
public final class Mode implements Token {

    // Counters updated on every call; their parity decides whether a call fails.
    public static int tick;
    // Built once in the static initializer, with positions 0 to 5 in declaration order; the
    // lookups only ever return these six instances.
    public static final Mode READY;
    public static final Mode BUSY;
    public static final Mode IDLE;
    public static final Mode ERROR;
    public static final Mode DONE;
    public static final Mode CLOSED;
    // Set to 1 before the constants are built, then overwritten at the end of the static
    // initializer and by later calls.
    public static int lastValue;

    // Identity key: equals compares it, hashCode and name return it, and fromCode and dispatch
    // switch on it.
    public final int code;
    // Returned by index and matched by fromIndex; equals ignores it.
    public final int position;

    static {
        lastValue = 1;
        READY = new Mode(1111211758, 0);
        BUSY = new Mode(358139063, 1);
        IDLE = new Mode(-1941789910, 2);
        ERROR = new Mode(-968589250, 3);
        DONE = new Mode(-615517421, 4);
        CLOSED = new Mode(-247174460, 5);
        int s = tick;
        int s1 = (s ^ 7 | s & 7) << 1;
        int s2 = -(~s & 7 | s & ~7);
        // tick is still its default 0 here, so s1 is 14 and s2 is -7. Their AND is 8 and their OR
        // is -1, which makes lastValue 7.
        lastValue = ((s1 & s2) + (s2 | s1)) % 128;
    }

    // No check is made that code or position are distinct or in range, so a new instance may share
    // a code with a constant, and it then equals that constant.
    public Mode(int code, int position) {
        this.code = code;
        this.position = position;
    }

    // Maps positions 0 to 5 to their constants; any other position reaches the default branch,
    // which returns null.
    public static Mode fromIndex(int position) {
        int s = tick;
        // (a & b) + (a | b) equals a + b, so this is tick + 63; with tick at 0 the counter becomes
        // 63.
        int next = (s & 63) + (s | 63);
        int counter = next % 128;
        lastValue = counter;
        if (next % 2 == 0) {
            throw null;
        }
        switch (position) {
            case 0 -> {
                int s2 = ((s | 105) << 1) - (s ^ 105);
                lastValue = s2 % 128;
                if (s2 % 2 == 0) {
                    int i = 42 / 0;
                }
                return READY;
            }
            case 1 -> {
                int s2 = s ^ 103;
                int s3 = -(-((s & 103) << 1));
                lastValue = ((s2 ^ s3) + ((s3 & s2) << 1)) % 128;
                return BUSY;
            }
            case 2 -> {
                int s2 = s & 31;
                int s3 = (s | 31) & ~s2;
                int s4 = s2 << 1;
                lastValue = ((s3 ^ s4) + ((s3 & s4) << 1)) % 128;
                return IDLE;
            }
            case 3 -> {
                int s2 = (counter ^ 85) + ((counter & 85) << 1);
                tick = s2 % 128;
                if (s2 % 2 != 0) {
                    throw null;
                }
                return ERROR;
            }
            case 4 -> {
                s += 69;
                lastValue = s % 128;
                if (s % 2 == 0) {
                    throw null;
                }
                return DONE;
            }
            case 5 -> {
                int s2 = (counter & 59) + (counter | 59);
                tick = s2 % 128;
                if (s2 % 2 != 0) {
                    int i = 41 / 0;
                }
                return CLOSED;
            }
            default -> {
                int s2 = s & 97;
                int s3 = s ^ 97 | s2;
                int s4 = (s2 ^ s3) + ((s2 & s3) << 1);
                lastValue = s4 % 128;
                if (s4 % 2 == 0) {
                    throw null;
                }
                return null;
            }
        }
    }

    // Reverse lookup by code; a code matching none of the six constants falls to the default
    // branch and yields null.
    public static Mode fromCode(int code) {
        int s = tick;
        int s1 = s & 1;
        int s2 = (s ^ 1 | s1) << 1;
        int s3 = -(~s1 & (s | 1));
        // s2 is (s | 1) << 1 and s3 is -(s ^ 1), so their sum is s + 1; with tick at 0 the counter
        // is 1.
        int counter = ((s2 & s3) + (s2 | s3)) % 128;
        lastValue = counter;
        switch (code) {
            case -1941789910 -> {
                s += 105;
                lastValue = s % 128;
                return IDLE;
            }
            case -968589250 -> {
                int s4 = (counter ^ 79 | counter & 79) << 1;
                int s5 = -(counter & ~79 | ~counter & 79);
                tick = ((s4 & s5) + (s4 | s5)) % 128;
                return ERROR;
            }
            case -615517421 -> {
                counter += 69;
                tick = counter % 128;
                return DONE;
            }
            case -247174460 -> {
                int s4 = s & ~19 | ~s & 19;
                int s5 = (s & 19) << 1;
                lastValue = ((s4 ^ s5) + ((s5 & s4) << 1)) % 128;
                return CLOSED;
            }
            case 358139063 -> {
                s += 79;
                lastValue = s % 128;
                if (s % 2 == 0) {
                    int i = 45 / 0;
                }
                return BUSY;
            }
            case 1111211758 -> {
                counter++;
                tick = counter % 128;
                if (counter % 2 != 0) {
                    int i = 10 / 0;
                }
                return READY;
            }
            default -> {
                s += 53;
                lastValue = s % 128;
                return null;
            }
        }
    }

    // The callback chosen does not follow the constant's name: IDLE calls onPause, ERROR onStop,
    // DONE onStart, CLOSED onResume, BUSY onReset and READY onFinish. Each callback runs before
    // the counters are updated.
    public final void dispatch(Listener listener) {
        int s = tick;
        int s1 = s | 121;
        lastValue = ((s1 << 1) - ~-(~(s & 121) & s1) - 1) % 128;
        switch (code) {
            case -1941789910 -> {
                listener.onPause();
                int s2 = lastValue;
                tick = (((s2 | 85) << 1) - (s2 ^ 85)) % 128;
                return;
            }
            case -968589250 -> {
                listener.onStop();
                int s2 = tick;
                int s3 = (s2 ^ 46) + ((s2 & 46) << 1);
                int s4 = ~s3 + (s3 << 1);
                lastValue = s4 % 128;
                if (s4 % 2 == 0) {
                    throw null;
                }
                return;
            }
            case -615517421 -> {
                listener.onStart();
                int s2 = tick;
                int s3 = (s2 & 10) + (s2 | 10) - 1;
                lastValue = s3 % 128;
                if (s3 % 2 == 0) {
                    throw null;
                }
                return;
            }
            case -247174460 -> {
                listener.onResume();
                int s2 = tick;
                int s3 = (s2 ^ 75) - ~-(-((s2 & 75) << 1)) - 1;
                lastValue = s3 % 128;
                if (s3 % 2 == 0) {
                    throw null;
                }
                return;
            }
            case 358139063 -> {
                listener.onReset();
                int s2 = tick;
                lastValue = ((s2 & ~43 | ~s2 & 43) + ((s2 & 43) << 1)) % 128;
                return;
            }
            case 1111211758 -> {
                listener.onFinish();
                int s2 = tick;
                int s3 = s2 & 13;
                int s4 = s2 ^ 13 | s3;
                lastValue = ((s3 ^ s4) + ((s4 & s3) << 1)) % 128;
                return;
            }
            // Reached by a Mode built through the public constructor with a code that matches none
            // of the six cases.
            default -> throw new AssertionError();
        }
    }

    // Two Modes are equal when they share a code, even if their positions differ, which keeps
    // equals consistent with hashCode.
    @Override
    public final boolean equals(Object o) {
        int s = tick;
        int counter = ((s & ~5 | ~s & 5) - ~-(-((s & 5) << 1)) - 1) % 128;
        lastValue = counter;
        if (this == o) {
            int s2 = s & 113;
            int s3 = s ^ 113 | s2;
            int s4 = ((s2 | s3) << 1) - (s2 ^ s3);
            lastValue = s4 % 128;
            return s4 % 2 != 0;
        }
        if (o != null) {
            int s2 = counter & 49;
            int s3 = (counter | 49) & ~s2;
            int s4 = -(-(s2 << 1));
            int s5 = ((s3 | s4) << 1) - (s4 ^ s3);
            tick = s5 % 128;
            if (s5 % 2 != 0) {
                o.getClass();
                throw null;
            }
            // Compares the runtime class exactly rather than using instanceof; because Mode is
            // final, the two approaches match.
            Class<?> type = o.getClass();
            if (Mode.class == type) {
                if (this.code == ((Mode) o).code) {
                    System.identityHashCode(this);
                    System.identityHashCode(this);
                    int s6 = tick;
                    int s7 = (s6 & 74) + (s6 | 74) - 1;
                    lastValue = s7 % 128;
                    if (s7 % 2 == 0) {
                        throw null;
                    }
                    return true;
                }
                System.identityHashCode(this);
                System.identityHashCode(this);
                return false;
            }
        }
        int s2 = tick;
        int s3 = s2 & 71;
        int s4 = ((s2 | 71) & ~s3) - ~(s3 << 1) - 1;
        lastValue = s4 % 128;
        if (s4 % 2 == 0) {
            int i = 1 / 0;
        }
        return false;
    }

    // Returns the code, so equal codes give equal hashes, as equals requires.
    @Override
    public final int hashCode() {
        int s = tick;
        int value = this.code;
        int s2 = ((s | 73) << 1) - (s ^ 73);
        lastValue = s2 % 128;
        if (s2 % 2 == 0) {
            throw null;
        }
        return value;
    }

    @Override
    public final int index() {
        int s = tick;
        int s1 = s & 47;
        int s2 = s | 47;
        // The two operands reduce to s & 47 and s | 47, so the sum is tick + 47.
        int s3 = (s1 & s2) + (s2 | s1);
        lastValue = s3 % 128;
        int parity = s3 % 2;
        int value = this.position;
        if (parity == 0) {
            int i = 14 / 0;
        }
        return value;
    }

    // Returns the numeric code, not text, since Token declares this method with an int result.
    @Override
    public final int name() {
        int s = tick;
        int s1 = (s & ~81 | ~s & 81) - ~-(-((s & 81) << 1)) - 1;
        int counter = s1 % 128;
        lastValue = counter;
        if (s1 % 2 == 0) {
            throw null;
        }
        int value = this.code;
        int s2 = (counter ^ 21 | counter & 21) << 1;
        int s3 = -(~counter & 21 | counter & ~21);
        tick = (((s2 | s3) << 1) - (s3 ^ s2)) % 128;
        return value;
    }

    @Override
    public final String toString() {
        // Unlike the other methods, this one starts from lastValue rather than tick, and it writes
        // the result into tick.
        int s = lastValue + 43;
        tick = s % 128;
        if (s % 2 != 0) {
            Object[] args = new Object[1];
            int value = this.code;
            args[0] = value;
            String text = (String) Decoder.decode(args, 4186275, -4186272, value);
            int i = 24 / 0;
            return text;
        }
        Object[] args = new Object[1];
        int value = this.code;
        args[0] = value;
        // The code is passed both as the single array element and as the last argument, along with
        // two fixed ints. The result is cast to String, so a result of any other type raises
        // ClassCastException.
        return (String) Decoder.decode(args, 4186275, -4186272, value);
    }

    // Callback target for dispatch, which invokes exactly one of these six methods for each of the
    // six constants.
    public interface Listener {

        void onStart();

        void onStop();

        void onPause();

        void onResume();

        void onReset();

        void onFinish();

    }

}
