package app.codec3;

import app.crypto2.ByteBuffer2;

public class KeyGenerator2 {
    public static int stateIndex;
    public static boolean assertionsDisabled;
    public static int stateValue;

    static {
        // Seeds the parity counters used by the checks below.
        int start = 46 - 1;
        stateIndex = start % 128;
        boolean odd = start % 2 != 0;
        System.currentTimeMillis();
        System.currentTimeMillis();
        assertionsDisabled = odd;
        int index = stateIndex;
        int mixed = index ^ 0x11;
        int next = ((index & 0x11 | mixed) << 1) - mixed;
        stateValue = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    // Writes the header bytes, both values, the nonce and the flag into a 32-byte buffer.
    public static Object generateKey(Object[] args) {
        Integer marker = 15;
        int n = ((Number) args[0]).intValue();
        int r = ((Number) args[1]).intValue();
        long nonce = ((Number) args[2]).longValue();
        int flag = ((Number) args[3]).intValue();
        ByteBuffer2 buffer = new ByteBuffer2.Fixed(32);
        // When enabled, the check expects the backing array length to equal the 32 passed to
        // Fixed; stateValue becomes (stateIndex + 113) % 128.
        if (!assertionsDisabled) {
            int index = stateIndex;
            stateValue = ((index & ~0x71 | ~index & 0x71) - ~-(-((index & 0x71) << 1)) - 1) % 128;
            if (buffer.data.length != 32) {
                throw new AssertionError();
            }
        }
        ByteBuffer2.invoke(new Object[]{buffer, marker}, 1117947646, -1117947645, 15);
        ByteBuffer2.invoke(new Object[]{buffer, 165}, 1117947646, -1117947645, 165);
        ByteBuffer2.invoke(new Object[]{buffer, n}, 1117947646, -1117947645, n);
        ByteBuffer2.invoke(new Object[]{buffer, r}, 1886396152, -1886396146, r);
        ByteBuffer2.invoke(new Object[]{buffer, 1}, -1006039500, 1006039511, 1);
        ByteBuffer2.invoke(new Object[]{buffer, nonce, 8}, -160930881, 160930893, 8);
        ByteBuffer2.invoke(new Object[]{buffer, marker}, 1117947646, -1117947645, 15);
        ByteBuffer2.invoke(new Object[]{buffer, flag}, 1117947646, -1117947645, flag);
        if (!assertionsDisabled) {
            int value = stateValue;
            int low = value & 0xb;
            int rest = (value | 0xb) & ~low;
            int doubled = -(-(low << 1));
            stateIndex = ((rest ^ doubled) + ((rest & doubled) << 1)) % 128;
            // The enabled check expects the write position to be 18 after the calls above, so 14
            // of the 32 bytes lie past the written data; stateIndex first becomes stateValue + 11,
            // mod 128.
            if (buffer.position != 18) {
                throw new AssertionError();
            }
        }
        // The backing array is returned as it is, including the bytes past the write position.
        byte[] key = buffer.data;
        int index = stateIndex;
        int mixed = index ^ 3;
        int carry = (index & 3) << 1;
        // mixed + carry works out to stateIndex + 3.
        int next = (mixed & carry) + (carry | mixed);
        stateValue = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return key;
    }

    // Selects by the three ints; the selected path appends a flag and calls back in.
    public static Object invoke(Object[] args, int selectorA, int selectorB, int selectorC) {
        int notC = ~selectorC;
        // Checked bit by bit, this expression reduces to selectorA + selectorB whatever selectorC
        // is, so any pair whose sum is not 1 goes straight to generateKey with args used as given.
        if (selectorA * -159 + selectorB * -159 + (~selectorA | selectorB) * 160 + (~(notC | selectorA) | ~(selectorA | selectorB)) * -160 + (selectorA | ~(~selectorB | notC)) * 160 != 1) {
            return generateKey(args);
        }
        int n = ((Number) args[0]).intValue();
        int r = ((Number) args[1]).intValue();
        long nonce = ((Number) args[2]).longValue();
        int index = stateIndex;
        int common = index & 0x49;
        // next is stateIndex + 73 and its parity picks the flag: odd gives 1, even gives 0, e.g.
        // stateIndex 0 gives 73 and flag 1.
        int next = common - ~(index ^ 0x49 | common) - 1;
        stateValue = next % 128;
        // The selectors of this recursive call sum to 0, so it always lands in generateKey with
        // the four-element argument array.
        return (byte[]) (next % 2 != 0
                ? invoke(new Object[]{Integer.valueOf(n), Integer.valueOf(r), Long.valueOf(nonce),
                Integer.valueOf(1)}, -2144158361, 2144158361, n)
                : invoke(new Object[]{Integer.valueOf(n), Integer.valueOf(r), Long.valueOf(nonce),
                Integer.valueOf(0)}, -2144158361, 2144158361, n));
    }
}
