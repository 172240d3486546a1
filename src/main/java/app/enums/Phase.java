/*
 * Defines six fixed Phase values, each pairing an int code with a position from 0 to 5, and maps
 * back to them by position (fromSelector) or by code (fromCode), returning null for anything else.
 * Identity comes from the code: name, equals, hashCode and accept all read it, while index returns
 * the position. Every method first updates the shared static counters cursor and sequence, mostly
 * by rewriting one as the other plus a constant mod 128, but the value returned comes from the
 * fields or the switch. The Visitor interface has one callback per constant, and accept calls the
 * one that matches the code.
 */
package app.enums;

import app.codec2.Invoker;
import app.codec2.Token;

public final class Phase implements Token {
    // Counters stirred by the arithmetic in every method; their parity picks the trap branches.
    public static int cursor = 1;
    public static int sequence;

    static {
        // This sets sequence to cursor + 13 mod 128, because (x ^ y) + ((x & y) << 1) is just x +
        // y, and -(-v) is v. With cursor 1, x is 1 and y is 13, so 12 + (1 << 1) gives 14.
        int cur = cursor;
        int x = cur & 0xD;
        int y = -(-(cur | 0xD));
        sequence = ((x ^ y) + ((y & x) << 1)) % 128;
    }

    /**
     * Because the constructor is public, other instances can reuse these codes. Such instances
     * compare equal to the constants and hash the same, whatever their position.
     */
    public static final Phase FIRST = new Phase(-1147502842, 0);
    public static final Phase SECOND = new Phase(1206948873, 1);
    public static final Phase THIRD = new Phase(-254589143, 2);
    public static final Phase FOURTH = new Phase(-615517421, 3);
    public static final Phase FIFTH = new Phase(857194471, 4);
    public static final Phase SIXTH = new Phase(-379892667, 5);

    public final int code;
    public final int position;

    public Phase(int code, int position) {
        this.code = code;
        this.position = position;
    }

    /**
     * Returns the constant whose position equals selector, or null for any selector outside 0 to
     * 5. Both counters are updated along the way, but the returned object depends only on
     * selector.
     */
    public static Phase fromSelector(int selector) {
        int seq = sequence;
        // ((a | b) << 1) - (a ^ b) equals a + b, so t1 is sequence + 111. With sequence 14, t1 is
        // 125 and cursor becomes 125.
        int t1 = ((seq | 0x6f) << 1) - (seq ^ 0x6f);
        int t2 = t1 % 128;
        cursor = t2;
        if (t1 % 2 == 0) {
            int trap = 32 / 0;
        }
        switch (selector) {
            case 0: {
                Phase phase = FIRST;
                int v = -2 - ~((t2 ^ 0xc) + ((t2 & 0xc) << 1));
                sequence = v % 128;
                if (v % 2 != 0) {
                    throw null;
                }
                return phase;
            }
            case 1: {
                Phase phase = SECOND;
                int m = seq & 0x51;
                int v = m - ~(seq ^ 0x51 | m) - 1;
                cursor = v % 128;
                if (v % 2 == 0) {
                    throw null;
                }
                return phase;
            }
            case 2: {
                Phase phase = THIRD;
                // This changes only the local copy seq, so it feeds cursor alone and the static
                // sequence is left unchanged on this path.
                seq += 89;
                cursor = seq % 128;
                if (seq % 2 == 0) {
                    int trap = 87 / 0;
                }
                return phase;
            }
            case 3: {
                Phase phase = FOURTH;
                int m = seq & 7;
                // m + (seq ^ 7 | m) is (seq & 7) + (seq | 7), which sums to seq + 7, so cursor
                // becomes sequence + 7 mod 128.
                cursor = (m + (seq ^ 7 | m)) % 128;
                return phase;
            }
            // Position 4 returns FIFTH without reading or writing either counter.
            case 4:
                return FIFTH;
            case 5: {
                Phase phase = SIXTH;
                int v = ((t2 | 0x71) << 1) - (t2 ^ 0x71);
                sequence = v % 128;
                if (v % 2 != 0) {
                    int trap = 69 / 0;
                }
                return phase;
            }
            default:
                // The XOR-like term plus twice the shared bits add up to t2 + 3. That value is
                // stored in sequence before null signals an unknown selector.
                sequence = ((t2 & ~3 | ~t2 & 3) + ((t2 & 3) << 1)) % 128;
                return null;
        }
    }

    /**
     * Finds a constant by exact match on its code and returns null for any other code. s1 + s2
     * rebuilds sequence + 87, so with sequence 14, cursor becomes 101 before the switch.
     */
    public static Phase fromCode(int code) {
        int seq = sequence;
        int s1 = seq & ~0x57 | ~seq & 0x57;
        int s2 = (seq & 0x57) << 1;
        int cur = ((s1 ^ s2) + ((s1 & s2) << 1)) % 128;
        cursor = cur;
        switch (code) {
            case -1147502842: {
                Phase phase = FIRST;
                // seq is a local copy, so this only derives cursor as sequence + 7, and sequence
                // itself keeps its value.
                seq += 7;
                cursor = seq % 128;
                return phase;
            }
            case 1206948873: {
                Phase phase = SECOND;
                cursor = ((seq & ~0x35 | ~seq & 0x35) + ((seq & 0x35) << 1)) % 128;
                return phase;
            }
            case -254589143: {
                Phase phase = THIRD;
                int t1 = -2 - ~((cur & 0x20) + (cur | 0x20));
                sequence = t1 % 128;
                if (t1 % 2 != 0) {
                    int trap = 9 / 0;
                }
                return phase;
            }
            case -615517421: {
                Phase phase = FOURTH;
                int t1 = cur ^ 0x4f;
                int t2 = (cur & 0x4f | t1) << 1;
                int t3 = -t1;
                int t4 = ((t2 | t3) << 1) - (t3 ^ t2);
                sequence = t4 % 128;
                if (t4 % 2 != 0) {
                    int trap = 95 / 0;
                }
                return phase;
            }
            case 857194471: {
                Phase phase = FIFTH;
                int t1 = cur & 0x49;
                int t2 = -(-(cur ^ 0x49 | t1));
                int t3 = (t1 ^ t2) + ((t1 & t2) << 1);
                sequence = t3 % 128;
                if (t3 % 2 != 0) {
                    int trap = 46 / 0;
                }
                return phase;
            }
            case -379892667: {
                Phase phase = SIXTH;
                int t1 = cur ^ 0x6f;
                int t2 = (cur & 0x6f) << 1;
                int t3 = ((t1 | t2) << 1) - (t1 ^ t2);
                sequence = t3 % 128;
                if (t3 % 2 != 0) {
                    throw null;
                }
                return phase;
            }
            default: {
                int t1 = (seq ^ 0x2e) + ((seq & 0x2e) << 1) - 1;
                cursor = t1 % 128;
                if (t1 % 2 == 0) {
                    int trap = 36 / 0;
                }
                return null;
            }
        }
    }

    /**
     * Returns the int code as the Token name, not a string. The counter arithmetic before and
     * after it does not affect the result.
     */
    @Override
    public final int name() {
        int s = sequence;
        int s1 = (((s ^ 0x1b | s & 0x1b) << 1) - ~-(~s & 0x1b | s & ~0x1b) - 1) % 128;
        cursor = s1;
        int result = code;
        int t2 = s1 & 0x29;
        int t3 = (s1 ^ 0x29 | t2) << 1;
        int t4 = -((s1 | 0x29) & ~t2);
        int t5 = (t3 ^ t4) + ((t4 & t3) << 1);
        sequence = t5 % 128;
        if (t5 % 2 != 0) {
            int trap = 99 / 0;
        }
        return result;
    }

    @Override
    public final int index() {
        // cursor becomes sequence + 35 mod 128 before the position is returned unchanged.
        int k = sequence + 35;
        cursor = k % 128;
        if (k % 2 == 0) {
            throw null;
        }
        return position;
    }

    @Override
    public final String toString() {
        int s = sequence;
        int s1 = s & 0x63;
        cursor = (s1 + (s ^ 0x63 | s1)) % 128;
        Object[] args = new Object[1];
        int value = code;
        args[0] = value;
        String str = (String) Invoker.invoke(args, 4186275, -4186272, value);
        int cur = cursor;
        int c1 = cur ^ 0x6d;
        int c2 = -(-((cur & 0x6d) << 1));
        sequence = ((c1 ^ c2) + ((c2 & c1) << 1)) % 128;
        return str;
    }

    /**
     * Calls exactly one Visitor method, chosen by code. Each matching case returns from inside the
     * switch, so an instance built with any other code falls through to the AssertionError.
     */
    public final void accept(Visitor visitor) {
        int s = cursor;
        int s1 = (s | 0x67) << 1;
        int s2 = -(s ^ 0x67);
        int s3 = ((s1 | s2) << 1) - (s2 ^ s1);
        sequence = s3 % 128;
        if (s3 % 2 != 0) {
            int trap = 60 / 0;
        }
        switch (code) {
            case -1147502842: {
                visitor.onFirst();
                int seq = sequence;
                int t1 = (seq | 0x69) << 1;
                int t2 = -(seq ^ 0x69);
                int t3 = (t1 ^ t2) + ((t2 & t1) << 1);
                cursor = t3 % 128;
                if (t3 % 2 == 0) {
                    int trap = 36 / 0;
                }
                return;
            }
            case 1206948873: {
                visitor.onSecond();
                int seq = sequence;
                int t = (seq & 8) + (seq | 8) - 1;
                cursor = t % 128;
                if (t % 2 == 0) {
                    int trap = 38 / 0;
                }
                return;
            }
            case -254589143: {
                visitor.onThird();
                System.identityHashCode(this);
                System.identityHashCode(this);
                return;
            }
            case -615517421: {
                visitor.onFourth();
                int cur = cursor;
                sequence = (((cur ^ 0x37 | cur & 0x37) << 1) - ~-(~cur & 0x37 | cur & ~0x37) - 1) % 128;
                return;
            }
            case 857194471: {
                visitor.onFifth();
                // sequence becomes cursor + 45 mod 128.
                int t = cursor + 45;
                sequence = t % 128;
                if (t % 2 != 0) {
                    throw null;
                }
                return;
            }
            case -379892667: {
                visitor.onSixth();
                int cur = cursor;
                int t1 = cur & 0x53;
                int t2 = cur ^ 0x53 | t1;
                int t3 = (t1 ^ t2) + ((t2 & t1) << 1);
                sequence = t3 % 128;
                if (t3 % 2 != 0) {
                    throw null;
                }
                return;
            }
            default:
                break;
        }
        throw new AssertionError();
    }

    @Override
    public final boolean equals(Object obj) {
        int z1 = cursor;
        int w = ((z1 ^ 0x6f) + ((z1 & 0x6f) << 1)) % 128;
        sequence = w;
        if (this == obj) {
            int v1 = w & 0x3b;
            int v2 = w ^ 0x3b | v1;
            cursor = ((v1 & v2) + (v1 | v2)) % 128;
            return true;
        }
        int next;
        if (obj != null) {
            int u = (w ^ 0x29) + ((w & 0x29) << 1);
            cursor = u % 128;
            if (u % 2 == 0) {
                obj.getClass();
                throw null;
            }
            if (Phase.class == obj.getClass()) {
                if (this.code == ((Phase) obj).code) {
                    int t = sequence;
                    // k is sequence + 31 mod 128, and l then adds 33 more before it is stored in
                    // sequence.
                    int k = (((t | 0x1f) << 1) - (t ^ 0x1f)) % 128;
                    cursor = k;
                    int l = ((k | 0x22) << 1) - (k ^ 0x22) - 1;
                    sequence = l % 128;
                    if (l % 2 != 0) {
                        throw null;
                    }
                    return true;
                }
                z1 = sequence;
                next = ((z1 | 0x2c) << 1) - (z1 ^ 0x2c) - 1;
            } else {
                z1 = sequence;
                next = ((z1 | 0x77) << 1) - (~z1 & 0x77 | z1 & ~0x77);
            }
        } else {
            z1 = sequence;
            next = ((z1 | 0x77) << 1) - (~z1 & 0x77 | z1 & ~0x77);
        }
        cursor = next % 128;
        return false;
    }

    @Override
    public final int hashCode() {
        int k = cursor;
        int l = k & 0x2f;
        int m = (k | 0x2f) & ~l;
        int n = l << 1;
        int seq = sequence = (((m | n) << 1) - (m ^ n)) % 128;
        int result = code;
        int t = seq + 79;
        cursor = t % 128;
        if (t % 2 == 0) {
            int trap = 14 / 0;
        }
        return result;
    }

    /**
     * Has one callback per constant, listed in position order. accept invokes only the one that
     * matches the receiver's code.
     */
    public interface Visitor {
        void onFirst();    void onSecond();    void onThird();
        void onFourth();   void onFifth();     void onSixth();
    }
}
