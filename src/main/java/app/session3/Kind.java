/*
 * Defines two fixed Kind constants, FIRST with ordinal 0 and SECOND with ordinal 1, each carrying
 * an int code, and maps an ordinal or a code back to its constant, returning null for anything
 * else. Each method also adds a constant to the shared savedState and currentState counters, and
 * the parity of the result decides whether the call throws instead of returning. Equality and
 * hashing use code alone, and toString passes code to Lookup.lookup for its text.
 */
package app.session3;

import codec.Lookup;
import app.codec2.Token;

public final class Kind implements Token {
    // Counters mixed on every call; their parity selects the throwing paths.
    public static int currentState;
    public static final Kind FIRST;
    public static final Kind SECOND;
    public static int savedState;
    public final int code;
    public final int ordinal;

    static {
        savedState = 1;
        FIRST = new Kind(67370663, 0);
        SECOND = new Kind(605771508, 1);
        // currentState is still at its default 0 here, so low is 61 and carry is 0, which makes
        // sum 61. savedState becomes 61, and because 61 is odd the initializer completes without
        // throwing.
        int current = currentState;
        int low = current ^ 0x3d;
        int carry = (current & 0x3d) << 1;
        // ((a|b)<<1) - (a^b) equals a+b, so sum is currentState + 0x3d. The same addition written
        // with bit operations recurs through both classes, often as (a^b) + ((a&b)<<1) or (a&b) +
        // (a|b).
        int sum = ((low | carry) << 1) - (carry ^ low);
        savedState = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
    }

    public Kind(int code, int ordinal) {
        this.code = code;
        this.ordinal = ordinal;
    }

    /**
     * Maps 0 to FIRST and 1 to SECOND. Any other index returns null, or throws
     * NullPointerException when savedState + 11 is odd. Before the branch, currentState is set to
     * savedState + 0x3d modulo 128, so a savedState of 61 gives 122.
     */
    public static Kind ofIndex(int index) {
        int saved = savedState;
        int mask = saved & 0x3d;
        int merged = -(-(saved ^ 0x3d | mask));
        int current = (((mask | merged) << 1) - (mask ^ merged)) % 128;
        currentState = current;
        Kind kind;
        int low;
        int high;
        if (index != 0) {
            if (index != 1) {
                int sum = (saved & ~0xb | ~saved & 0xb) + ((saved & 0xb) << 1);
                currentState = sum % 128;
                if (sum % 2 != 0) {
                    throw null;
                }
                return null;
            }
            kind = SECOND;
            low = current & 0x17;
            high = current | 0x17;
        } else {
            kind = FIRST;
            low = current & 0x5f;
            high = current ^ 0x5f | low;
        }
        // low and high are the AND and OR of current with the branch constant, so this stores
        // current + 0x5f for FIRST or current + 0x17 for SECOND, reduced modulo 128.
        savedState = ((low ^ high) + ((low & high) << 1)) % 128;
        return kind;
    }

    /**
     * Inverts the codes given in the static initializer: the first code yields FIRST, the second
     * yields SECOND and anything else yields null. The call gets past the opening check only when
     * savedState + 1 is even, that is when savedState is odd, so a savedState of 61 gives 62 and
     * continues.
     */
    public static Kind ofCode(int code) {
        int saved = savedState;
        int mask = saved & 1;
        int merged = -(-(saved ^ 1 | mask));
        int sum = (mask & merged) + (mask | merged);
        int current = sum % 128;
        currentState = current;
        if (sum % 2 != 0) {
            throw null;
        }
        if (code != 67370663) {
            if (code != 605771508) {
                // next is current + 0x2b. An unknown code returns null only when next is odd;
                // otherwise the call throws.
                int next = (current & 0x2b) + (current | 0x2b);
                savedState = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
                return null;
            }
            Kind kind2 = SECOND;
            int low = saved & ~0x27 | ~saved & 0x27;
            int carry = (saved & 0x27) << 1;
            int next = (low & carry) + (carry | low);
            currentState = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return kind2;
        }
        Kind kind = FIRST;
        int bit = saved & 0x2d;
        int rest = saved ^ 0x2d | bit;
        currentState = (((bit | rest) << 1) - (rest ^ bit)) % 128;
        return kind;
    }

    /**
     * Returns true for the same instance, and then for another Kind with the same code. Ordinal is
     * not compared, so two Kinds built with one code but different ordinals are equal. When
     * savedState + 0x4f is odd, the division by zero raises ArithmeticException before any
     * comparison is made.
     */
    @Override
    public boolean equals(Object object) {
        int saved = savedState;
        int mask = saved & 0x4f;
        int sum = ((saved ^ 0x4f | mask) << 1) - (~mask & (saved | 0x4f));
        currentState = sum % 128;
        identical: {
            if (sum % 2 != 0) {
                int trap = 0 / 0;
                if (this != object) {
                    break identical;
                }
            } else if (this != object) {
                break identical;
            }
            int bit = saved & 0x2b;
            int rest = (saved | 0x2b) & ~bit;
            int carry = bit << 1;
            int next = ((rest | carry) << 1) - (carry ^ rest);
            currentState = next % 128;
            if (next % 2 != 0) {
                int trap = 93 / 0;
            }
            return true;
        }
        if (object != null) {
            // saved advances by 95 here, and the branches below derive their counters from the
            // currentState written from it.
            saved += 95;
            currentState = saved % 128;
            Class<?> type = object.getClass();
            if (Kind.class == type) {
                if (code == ((Kind) object).code) {
                    int current = currentState;
                    int next = (current ^ 0x47) + ((current & 0x47) << 1);
                    savedState = next % 128;
                    if (next % 2 == 0) {
                        throw null;
                    }
                    return true;
                }
                int next = savedState + 37;
                currentState = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return false;
            }
        }
        int current = currentState;
        savedState = ((current ^ 0x71) + ((current & 0x71) << 1)) % 128;
        return false;
    }

    /**
     * Returns code, which keeps it consistent with equals because equals also compares code only.
     * The call first throws NullPointerException when savedState + 13 is odd.
     */
    @Override
    public int hashCode() {
        int saved = savedState;
        int next = ((saved ^ 0xd | saved & 0xd) << 1) - ~-(~saved & 0xd | saved & ~0xd) - 1;
        currentState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return code;
    }

    @Override
    public String toString() {
        int current = currentState;
        int bit = current & 0x19;
        savedState = (((current ^ 0x19 | bit) << 1) - ~-((current | 0x19) & ~bit) - 1) % 128;
        Object[] args = new Object[1];
        int value = this.code;
        args[0] = value;
        String string = (String) Lookup.lookup(args, 4186275, -4186272, value);
        int saved = savedState;
        int mask = saved & 0x67;
        int merged = saved ^ 0x67 | mask;
        int next = (mask ^ merged) + ((merged & mask) << 1);
        currentState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return string;
    }

    @Override
    public int index() {
        int current = currentState;
        int bit = current & 0xb;
        int rest = (current | 0xb) & ~bit;
        int carry = bit << 1;
        int saved = ((rest & carry) + (rest | carry)) % 128;
        savedState = saved;
        int n = this.ordinal;
        currentState = (-2 - ~(((saved | 0x12) << 1) - (saved ^ 0x12))) % 128;
        return n;
    }

    @Override
    public int name() {
        int saved = savedState;
        int next = (saved & 0x25) + (saved | 0x25);
        currentState = next % 128;
        int parity = next % 2;
        int n = this.code;
        if (parity != 0) {
            int trap = 55 / 0;
        }
        return n;
    }
}
