/*
 * Packs a CardBinder date-time record into one long and unpacks it again: pack shifts each field
 * into a fixed bit slot, and unpack checks the tag bits before reading every field back from the
 * same slots.
 */
package app.codec2;

public final class KeyCodec {
    public static int lastState;
    public static int stateCounter = 1;

    public static Object unpack(Object[] args, int selector, int mask, int seed) {
        int notMask = ~mask;
        int mixed = notMask | ~seed;
        int orSel = mask | selector;
        int notOr = ~(seed | orSel);
        // Decoding runs only when this value mixed from selector, mask and seed equals 1; any
        // other triple hands args to pack, which then needs a CardBinder in args[0].
        if (selector * 253 + mask * 253 + (~(~selector | notMask) | ~mixed | notOr) * -252 + orSel * -252 + (~(selector | mixed) | notOr) * 252 != 1) {
            return pack(args);
        }
        // args[0] must be a Number here, or the cast throws ClassCastException.
        long encoded = ((Number) args[0]).longValue();
        lastState = (stateCounter + 7) % 128;
        // The top nibble holds a fixed tag and the lowest nibble must be zero.
        if ((0xf00000000000000fL & encoded) != -2305843009213693952L) {
            throw new IllegalArgumentException();
        }
        int offsetBits = (int) (encoded >> 4 & 0x7fL);
        // The offset expression below works out to offsetBits - 64. A stored 68 gives 4, and 4 *
        // 900000 is 3600000 ms; a stored 0 gives -64.
        int i8;
        int i9;
        int i10;
        // The last field is stored in steps of 900000 with a bias of 64.
        CardBinder city = new CardBinder((int) (encoded >> 47 & 0xfffL), (int) (encoded >> 43 & 0xfL), (int) (encoded >> 38 & 0x1fL),
                (int) (encoded >> 33 & 0x1fL), (int) (encoded >> 27 & 0x3fL), (int) (encoded >> 21 & 0x3fL),
                (int) (encoded >> 11 & 0x3ffL),
                ((((i9 = (offsetBits | 0xffffffc0) & ~(i8 = offsetBits & ~0x3f)) | (i10 = i8 << 1)) << 1) - (i9 ^ i10)) * 900000);
        int counter = stateCounter;
        lastState = (((counter | 0x1d) << 1) - (counter ^ 0x1d)) % 128;
        return city;
    }

    public static Object pack(Object[] args) {
        CardBinder city = (CardBinder) args[0];
        int counter = stateCounter;
        int i = ((counter & 0x64) + (counter | 0x64) - 1) % 128;
        lastState = i;
        // Fields are not masked, so each must fit its width or it spills into the field above:
        // year 12 bits, millis 10, and offset 7 bits after the +64 bias. The bits OR'd into year
        // become the top-nibble tag that unpack checks.
        long encoded = ((((((((city.year | 0x1c000L) << 4 | city.month) << 5 | city.day) << 5 | city.hour) << 6 | city.minute) << 6 | city.second) << 10 | city.millis)
                << 7 | city.offsetMillis / 900000 + 64) << 4;
        int i1 = ((i | 0x6f) << 1) - (i ^ 0x6f);
        stateCounter = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 22 / 0;
            return encoded;
        }
        return encoded;
    }
}
