package app.crypto2;

// Block cipher that chains each block with the previous one over the wrapped cipher.
public final class CounterCipher extends CipherStream {
    public static int lastIndex;
    public static int nextIndex = 1;
    public CipherWrapper3 wrapper;
    // Chaining state
    public long state;

    public CounterCipher(final CipherWrapper3 wrapper) {
        this.wrapper = wrapper;
        this.state = wrapper.nonce;
    }

    // Routes a call to the member picked by the selector arguments.
    public static Object dispatch(final Object[] args, final int selector, final int salt, final int hash) {
        int notSelector = ~selector;
        int notSalt = ~salt;
        int notHash = ~hash;
        int result = selector * 69 + salt * -67 + (~(selector | salt) | ~(notSelector | notSalt | notHash) | ~(hash | salt)) * -68
                + ~(notSelector | notHash | salt) * -68 + (~(notSalt | notHash) | notSelector) * 68;
        if (result != 1) {
            if (result != 2) {
                final CounterCipher counterCipher = (CounterCipher) args[0];
                int next = CounterCipher.nextIndex;
                int low = next & 0x2b;
                int high = (next | 0x2b) & ~low;
                int carry = low << 1;
                int step = (high ^ carry) + ((high & carry) << 1);
                lastIndex = step % 128;
                int parity = step % 2;
                counterCipher.state = 0L;
                return null;
            }
            return fromBytes(args);
        }
        return newBlank(args);
    }

    private static Object fromBytes(final Object[] args) {
        final CounterCipher counterCipher = (CounterCipher) args[0];
        final long n = ((Number) args[1]).longValue();
        int last = CounterCipher.lastIndex;
        int low = last & 0x11;
        int high = -(-(last ^ 0x11 | low));
        CounterCipher.nextIndex = ((low & high) + (high | low)) % 128;
        long result = counterCipher.state = counterCipher.wrapper.inner.encodeBlock(n ^ counterCipher.state);
        int next = CounterCipher.nextIndex;
        int step = ((next ^ 0x49 | next & 0x49) << 1) - ~-(~next & 0x49 | next & ~0x49) - 1;
        CounterCipher.lastIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return result;
    }

    private static Object newBlank(final Object[] args) {
        final CounterCipher counterCipher = (CounterCipher) args[0];
        final long n = ((Number) args[1]).longValue();
        int last = CounterCipher.lastIndex;
        CounterCipher.nextIndex = ((last & 0x52) + (last | 0x52) - 1) % 128;
        final long result = counterCipher.wrapper.inner.decodeBlock(n) ^ counterCipher.state;
        counterCipher.state = n;
        int last2 = CounterCipher.lastIndex;
        int step = (last2 ^ 0x5f) + ((last2 & 0x5f) << 1);
        CounterCipher.nextIndex = step % 128;
        if (step % 2 == 0) {
            int trap = 95 / 0;
            return result;
        }
        return result;
    }

    @Override
    public final long decodeBlock(final long n) {
        return ((Long) dispatch(new Object[] { this, n }, 2063288285, -2063288284, System.identityHashCode(this))).longValue();
    }

    @Override
    public final void close() {
        dispatch(new Object[] { this }, -1856240332, 1856240332, System.identityHashCode(this));
    }

    @Override
    public final long encodeBlock(long value) {
        return ((Long) dispatch(new Object[] { this, value }, 442137106, -442137104, System.identityHashCode(this))).longValue();
    }
}
