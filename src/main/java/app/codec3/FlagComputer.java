/*
 * Turns the low bits of args[0] into a small flag, picking one of two bit formulas by the parity
 * of seedState + 15.
 */
package app.codec3;

public final class FlagComputer {
    public static int currentFlag;
    public static int seedState = 1;

    public static Object computeFlag(Object[] args, int selectorA, int selectorB, int selectorC) {
        int bitmask = ((Number) args[0]).intValue();
        int state = seedState;
        int low = state & 0xf;
        int merged = -(-(state | 0xf));
        // Adding xor to the shifted carry is plain addition, so next is seedState + 15; the
        // initial seed 1 gives 16, the even branch.
        int next = (low ^ merged) + ((low & merged) << 1);
        currentFlag = next % 128;
        int flag;
        if (next % 2 != 0) {
            int masked = bitmask & 0x53 ^ 0x27;
            int lowBits = bitmask & 3;
            flag = lowBits & masked | masked ^ lowBits;
        } else {
            // Bit 0x10 never lies in bitmask & 7, so this is (bitmask & 7) | 16; bitmask 5 gives
            // 21.
            flag = bitmask & 7 | ~(bitmask & 7) & 0x10;
        }
        // Only the local copy advances; the static seed is left as it is.
        state += 111;
        currentFlag = state % 128;
        return flag;
    }
}
