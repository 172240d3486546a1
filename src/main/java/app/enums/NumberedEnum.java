/*
 * Defines nine fixed Token values, each pairing a large constant number with an index from 0 to 8,
 * and two static lookups that return null for any other input: forNumber matches the index and
 * forNumberOrNull matches the number. Every method except the constructor also moves two shared
 * static counters, scrambleState and pendingScramble, by adding a fixed constant modulo 128.
 * Several steps throw depending on the parity of the new value, so whether a call returns depends
 * on every earlier call. Equality and hashing use the number alone, and the nested ValueFactory
 * sends its two create methods to the two lookups while keeping counters of its own.
 */
package app.enums;

import app.codec2.Strings;
import app.codec2.Token;

public final class NumberedEnum implements Token {
    // Scrambled counters updated on every call; some parities make a call throw.
    public static int scrambleState = 1;
    public static final NumberedEnum ZERO = new NumberedEnum(-450422450, 0);
    public static final NumberedEnum ONE = new NumberedEnum(871085674, 1);
    public static final NumberedEnum TWO = new NumberedEnum(-978218601, 2);
    public static final NumberedEnum THREE = new NumberedEnum(1894237356, 3);
    public static final NumberedEnum FOUR = new NumberedEnum(1460287496, 4);
    public static final NumberedEnum FIVE = new NumberedEnum(-633466521, 5);
    public static final NumberedEnum SIX = new NumberedEnum(-1147502842, 6);
    public static final NumberedEnum SEVEN = new NumberedEnum(-1244227, 7);
    public static final NumberedEnum EIGHT = new NumberedEnum(-876365997, 8);
    /**
     * Read at entry by forNumber, equals and the static block, and written by most other methods.
     */
    public static int pendingScramble;

    static {
        // With scrambleState starting at 1, the sum below is 1 + 77 = 78, which is even, so class
        // setup finishes and pendingScramble starts at 78.
        int state = NumberedEnum.scrambleState;
        int mix = (state ^ 0x4d) + ((state & 0x4d) << 1);
        pendingScramble = mix % 128;
        if (mix % 2 != 0) {
            int unused = 41 / 0;
        }
    }

    /**
     * Public, so further instances can exist beyond the nine constants; equals still treats any
     * two with the same number as equal.
     */
    public NumberedEnum(int number, int index) {
        this.number = number;
        this.index = index;
    }

    public final int number;
    public final int index;

    // Looks up a constant by its index.
    public static NumberedEnum forNumber(int value) {
        int pending = NumberedEnum.pendingScramble;
        // Adds 25: from the initial pendingScramble of 78 this gives 103, which is odd, so the
        // lookup goes on with scrambleState 103.
        int mix = (pending ^ 0x19) + ((pending & 0x19) << 1);
        int state = mix % 128;
        scrambleState = state;
        if (mix % 2 == 0) {
            throw null;
        }
        // Only 0 to 8 match; each case returns the constant with that index after shifting one
        // counter.
        switch (value) {
            case 0:
                {
                    NumberedEnum result = ZERO;
                    int low = pending & 0x7b;
                    // Works out to pending + 123: from 78 that is 201, which is 73 modulo 128 and
                    // odd, so ZERO is returned.
                    int next = low + (pending ^ 0x7b | low);
                    scrambleState = next % 128;
                    if (next % 2 == 0) {
                        throw null;
                    }
                    return result;
                }
            case 1:
                {
                    NumberedEnum result = ONE;
                    // This equals state + 8, and the next line stores state + 7.
                    int next = ((state | 8) << 1) - (state ^ 8);
                    pendingScramble = (~next + (next << 1)) % 128;
                    return result;
                }
            case 2:
                {
                    NumberedEnum result = TWO;
                    // high plus diff below sums to pending + 125.
                    int high = (pending | 0x7d) << 1;
                    int diff = -(~pending & 0x7d | pending & ~0x7d);
                    scrambleState = ((high ^ diff) + ((diff & high) << 1)) % 128;
                    return result;
                }
            case 3:
                {
                    NumberedEnum result = THREE;
                    state += 95;
                    pendingScramble = state % 128;
                    if (state % 2 != 0) {
                        int unused = 72 / 0;
                    }
                    return result;
                }
            case 4:
                {
                    NumberedEnum result = FOUR;
                    int next = ((state | 0x3c) << 1) - (state ^ 0x3c);
                    pendingScramble = (~next + (next << 1)) % 128;
                    return result;
                }
            case 5:
                {
                    NumberedEnum result = FIVE;
                    state += 12;
                    int next = -2 - ~state;
                    pendingScramble = next % 128;
                    if (next % 2 != 0) {
                        throw null;
                    }
                    return result;
                }
            case 6:
                {
                    NumberedEnum result = SIX;
                    // Works out to state + 43.
                    pendingScramble = (-2 - ~((state & 0x2c) + (state | 0x2c))) % 128;
                    return result;
                }
            case 7:
                {
                    NumberedEnum result = SEVEN;
                    // Together with the next two lines this gives pending + 19.
                    int high = (pending ^ 0x13 | pending & 0x13) << 1;
                    int diff = -(~pending & 0x13 | pending & ~0x13);
                    int next = (high & diff) + (diff | high);
                    scrambleState = next % 128;
                    if (next % 2 == 0) {
                        int unused = 48 / 0;
                    }
                    return result;
                }
            case 8:
                {
                    NumberedEnum result = EIGHT;
                    int low = pending & 0x71;
                    // The final store works out to pending + 113.
                    int high = (pending ^ 0x71 | low) << 1;
                    int diff = -((pending | 0x71) & ~low);
                    scrambleState = (((high | diff) << 1) - (diff ^ high)) % 128;
                    return result;
                }
            default:
                {
                    // The store works out to pending + 57; from 78 that is 135, or 7 modulo 128,
                    // which is odd, so null is returned for an unknown index.
                    int low = pending & 0x39;
                    int next = low - ~(pending ^ 0x39 | low) - 1;
                    scrambleState = next % 128;
                    if (next % 2 == 0) {
                        throw null;
                    }
                    return null;
                }
        }
    }

    // Looks up a constant by its number.
    public static NumberedEnum forNumberOrNull(int value) {
        int state = NumberedEnum.scrambleState;
        // Each case below starts from either the old scrambleState or this value 91 higher, so
        // both counters may move in one call.
        int next = (state + 91) % 128;
        pendingScramble = next;
        // The case labels are the number fields of the nine constants, so a value matching no
        // constant's number falls to default.
        switch (value) {
            case -1147502842:
                {
                    NumberedEnum result = SIX;
                    int low = state & 0x35;
                    int high = (state ^ 0x35 | low) << 1;
                    int diff = -((state | 0x35) & ~low);
                    int mix = (high ^ diff) + ((diff & high) << 1);
                    pendingScramble = mix % 128;
                    if (mix % 2 != 0) {
                        throw null;
                    }
                    return result;
                }
            case -978218601:
                {
                    NumberedEnum result = TWO;
                    int low = state & 0x4b;
                    int high = (state | 0x4b) & ~low;
                    int doubled = -(-(low << 1));
                    pendingScramble = ((high & doubled) + (high | doubled)) % 128;
                    return result;
                }
            case -876365997:
                {
                    NumberedEnum result = EIGHT;
                    // Works out to state + 15.
                    pendingScramble = ((state & 0xf) + (state | 0xf)) % 128;
                    return result;
                }
            case -633466521:
                {
                    NumberedEnum result = FIVE;
                    int low = next & 0x1f;
                    int high = next | 0x1f;
                    int mix = (low & high) + (low | high);
                    NumberedEnum.scrambleState = mix % 128;
                    if (mix % 2 == 0) {
                        int unused = 48 / 0;
                    }
                    return result;
                }
            case -450422450:
                {
                    NumberedEnum result = ZERO;
                    int diff = state & ~0x59 | ~state & 0x59;
                    int doubled = (state & 0x59) << 1;
                    pendingScramble = ((diff ^ doubled) + ((doubled & diff) << 1)) % 128;
                    return result;
                }
            case -1244227:
                {
                    NumberedEnum result = SEVEN;
                    next += 123;
                    NumberedEnum.scrambleState = next % 128;
                    if (next % 2 == 0) {
                        throw null;
                    }
                    return result;
                }
            case 871085674:
                {
                    NumberedEnum result = ONE;
                    int mix = (state & 0x11) + (state | 0x11);
                    pendingScramble = mix % 128;
                    if (mix % 2 != 0) {
                        int unused = 84 / 0;
                    }
                    return result;
                }
            case 1460287496:
                {
                    NumberedEnum result = FOUR;
                    NumberedEnum.scrambleState = ((next ^ 0x2f) + ((next & 0x2f) << 1)) % 128;
                    return result;
                }
            case 1894237356:
                {
                    NumberedEnum result = THREE;
                    state += 11;
                    pendingScramble = state % 128;
                    if (state % 2 != 0) {
                        int unused = 42 / 0;
                    }
                    return result;
                }
            default:
                // A value matching no number gives null, unless state + 101 is odd, in which case
                // it throws instead.
                state += 101;
                pendingScramble = state % 128;
                if (state % 2 != 0) {
                    throw null;
                }
                return null;
        }
    }

    /**
     * Equality compares only the number field and requires the exact class NumberedEnum, so a
     * subclass or any other Token never equals an instance.
     */
    @Override
    public final boolean equals(Object thisObject) {
        int pending = NumberedEnum.pendingScramble;
        int mix = pending | 0x1f;
        // Works out to pending + 31.
        int state = ((mix << 1) - (~(pending & 0x1f) & mix)) % 128;
        NumberedEnum.scrambleState = state;
        // The identity check comes first, so an object always equals itself without a field
        // comparison.
        if (this == thisObject) {
            state += 53;
            NumberedEnum.pendingScramble = state % 128;
            return true;
        }
        if (thisObject != null) {
            state += 78;
            // Yields state + 77; when that is odd the call throws before the class check.
            int next = -2 - ~state;
            NumberedEnum.pendingScramble = next % 128;
            if (next % 2 != 0) {
                thisObject.getClass();
                throw null;
            }
            Class<?> type = thisObject.getClass();
            if (NumberedEnum.class == type) {
                // The index is not compared, so two instances with one number and different
                // indexes count as equal.
                if (number == ((NumberedEnum) thisObject).number) {
                    NumberedEnum.scrambleState = (NumberedEnum.pendingScramble + 33) % 128;
                    return true;
                }
                int current = NumberedEnum.scrambleState;
                int low = current & 0x19;
                int high = current | 0x19;
                NumberedEnum.pendingScramble = ((low ^ high) + ((high & low) << 1)) % 128;
                return false;
            }
        }
        // Reached for null or a different class; adds 82 + 1 to pendingScramble, returning false
        // only if the result is odd.
        int latest = NumberedEnum.pendingScramble;
        int last = -2 - ~(((latest | 0x52) << 1) - (latest ^ 0x52));
        NumberedEnum.scrambleState = last % 128;
        if (last % 2 == 0) {
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int n = NumberedEnum.scrambleState;
        // The hash is the number itself, matching equals, which also compares only the number.
        int number = this.number;
        pendingScramble = (((n | 0x2f) << 1) - (n ^ 0x2f)) % 128;
        return number;
    }

    @Override
    public final int index() {
        int n = NumberedEnum.scrambleState;
        int index = this.index;
        int low = n & 0x1f;
        // Works out to n + 31 modulo 128.
        pendingScramble = (low + (n ^ 0x1f | low)) % 128;
        return index;
    }

    /**
     * Returns the int number field, the same value as hashCode.
     */
    @Override
    public final int name() {
        int n = NumberedEnum.scrambleState;
        int mix = (n ^ 0x6a) + ((n & 0x6a) << 1);
        // mix is n + 106 and this is one less, n + 105; odd results throw.
        int next = ~mix + (mix << 1);
        pendingScramble = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return number;
    }

    @Override
    public final String toString() {
        int n = NumberedEnum.scrambleState;
        // Works out to n + 27; only even results return text.
        int mix = ((n ^ 0x1b | n & 0x1b) << 1) - ~-(~n & 0x1b | n & ~0x1b) - 1;
        pendingScramble = mix % 128;
        if (mix % 2 == 0) {
            Object[] arrobject = new Object[1];
            int number = this.number;
            arrobject[0] = number;
            // The text comes from Strings.invoke, which receives the number both boxed in a
            // one-element array and as the last argument.
            return (String) Strings.invoke(arrobject, 4186275, -4186272, number);
        }
        Object[] arrobject = new Object[1];
        int number = this.number;
        arrobject[0] = number;
        String text = (String) Strings.invoke(arrobject, 4186275, -4186272, number);
        throw null;
    }

    /**
     * Token.Factory implementation with its own two counters, separate from the enum's, so its
     * parity checks follow only calls made through this factory.
     */
    public static final class ValueFactory implements Token.Factory {
        public static int scrambleStateA;
        public static int scrambleStateB = 1;

        @Override
        public final Token createToken(int serialNumber) {
            int n = ValueFactory.scrambleStateB;
            int low = n & 0x3f;
            // Works out to n + 63; when odd the lookup still runs and then the call throws.
            int mix = ((n ^ 0x3f | low) << 1) - ((n | 0x3f) & ~low);
            scrambleStateA = mix % 128;
            if (mix % 2 != 0) {
                // Runs the lookup, so its counter changes happen before the throw.
                lookupByNumber(serialNumber);
                throw null;
            }
            return lookupByNumber(serialNumber);
        }

        @Override
        public final Token createAltToken(int serialNumber) {
            // The sum below is n + 85; unlike createToken, an even result throws.
            int n = ValueFactory.scrambleStateA;
            int low = n & 0x55;
            int high = n ^ 0x55 | low;
            int mix = (low & high) + (high | low);
            scrambleStateB = mix % 128;
            if (mix % 2 == 0) {
                lookupOrNullByNumber(serialNumber);
                throw null;
            }
            return lookupOrNullByNumber(serialNumber);
        }

        public final NumberedEnum lookupByNumber(int serialNumber) {
            int n = ValueFactory.scrambleStateB;
            int low = n & 0x71;
            int high = n ^ 0x71 | low;
            scrambleStateA = ((low & high) + (high | low)) % 128;
            // Despite the method name, this goes through forNumber, so serialNumber is matched
            // against the index 0 to 8.
            NumberedEnum result = NumberedEnum.forNumber(serialNumber);
            // Uses scrambleStateB as read after forNumber; since forNumber never writes it, this
            // is n + 61.
            int next = ValueFactory.scrambleStateB + 61;
            scrambleStateA = next % 128;
            if (next % 2 != 0) {
                int unused = 18 / 0;
            }
            return result;
        }

        public final NumberedEnum lookupOrNullByNumber(int serialNumber) {
            int n = ValueFactory.scrambleStateB;
            int low = n & 0x37;
            int high = (n ^ 0x37 | low) << 1;
            int diff = -((n | 0x37) & ~low);
            ValueFactory.scrambleStateA = ((high & diff) + (diff | high)) % 128;
            // Goes through forNumberOrNull, so serialNumber must equal one constant's number field
            // or the result is null.
            NumberedEnum result = NumberedEnum.forNumberOrNull(serialNumber);
            int a = ValueFactory.scrambleStateA;
            // Adds 89 to scrambleStateA, which was set just before the lookup, to give the next
            // scrambleStateB.
            ValueFactory.scrambleStateB = ((a ^ 0x59) + ((a & 0x59) << 1)) % 128;
            return result;
        }
    }
}
