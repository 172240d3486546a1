/*
 * Passes each block value to the owning handle's inner stream, in the same direction, and returns
 * that stream's result unchanged. close only rewrites the class-wide step value; it does not touch
 * the owner or its inner stream. All three public methods enter dispatch, whose selector is the
 * sum of its two keys.
 */
package app.crypto2;

/** Forwards block operations to the owner's inner stream. */
public final class DeriverReader extends CipherStream {
    public static int dispatchState;
    public static int nextState = 1;
    /**
     * Handle whose inner stream carries out each block operation.
     */
    public GetItemUseCase owner;

    public DeriverReader(GetItemUseCase owner) {
        super();
        this.owner = owner;
    }

    /** Routes to the implementation selected by the two keys. */
    public static Object dispatch(Object[] args, int first, int second, int seed) {
        // The weighted terms reduce to first + second, and the seed drops out. encryptBlock's keys
        // sum to 0 and reach encryptImpl, decryptBlock's sum to 1 and reach decryptImpl, and
        // close's 603903024 and -603903022 sum to 2.
        int notSeed = ~seed;
        int mixed = ~first | notSeed;
        int selector = first * 370 + second * 370 + (first | second | notSeed) * -369 + (~mixed | second) * -369
                + (~(first | seed) | ~(~second | first) | ~(second | mixed)) * 369;
        if (selector != 1) {
            if (selector != 2) {
                return encryptImpl(args);
            }
            // The close branch only advances nextState; the reader and its owner are left as they
            // were.
            DeriverReader reader = (DeriverReader) args[0];
            nextState = (dispatchState + 119) % 128;
            return null;
        }
        return decryptImpl(args);
    }

    private static Object decryptImpl(Object[] args) {
        DeriverReader reader = (DeriverReader) args[0];
        long value = ((Number) args[1]).longValue();
        dispatchState = (nextState + 97) % 128;
        // The value goes to inner.decryptBlock with no change before or after.
        long result = reader.owner.inner.decryptBlock(value);
        int state = dispatchState;
        int flipped = state ^ 0x39;
        int next = ((state & 0x39 | flipped) << 1) - ~-flipped - 1;
        nextState = next % 128;
        if (next % 2 == 0) {
            int trap = 15 / 0;
            return result;
        }
        return result;
    }

    private static Object encryptImpl(Object[] args) {
        DeriverReader reader = (DeriverReader) args[0];
        long value = ((Number) args[1]).longValue();
        System.identityHashCode(reader);
        System.identityHashCode(reader);
        // Encryption likewise hands the value to inner.encryptBlock and returns what it gives
        // back.
        long result = reader.owner.inner.encryptBlock(value);
        int state = dispatchState;
        int next = ((state | 0x62) << 1) - (state ^ 0x62) - 1;
        nextState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }

    @Override
    public final long decryptBlock(long value) {
        return ((Long) dispatch(new Object[]{this, value}, -742363826, 742363827, System.identityHashCode(this))).longValue();
    }

    @Override
    public final void close() {
        dispatch(new Object[]{this}, 603903024, -603903022, System.identityHashCode(this));
    }

    @Override
    public final long encryptBlock(long value) {
        return ((Long) dispatch(new Object[]{this, value}, -2007497324, 2007497324, System.identityHashCode(this))).longValue();
    }
}
