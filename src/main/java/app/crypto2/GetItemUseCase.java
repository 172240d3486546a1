/*
 * Attaches an inner stream to a parent CipherStream as one of its inner handles. getSource returns
 * a new DeriverReader that sends block operations to inner. wrap returns this same handle. Both
 * methods go through dispatch, whose selector is the sum of its two keys.
 */
package app.crypto2;

/** Stream handle whose derived stream forwards to an inner stream; wrap only accepts null. */
public final class GetItemUseCase extends CipherStream.StreamHandle {
    public static int dispatchState;
    public static int nextState = 1;
    public CipherStream parent;
    public final CipherStream inner;

    public GetItemUseCase(CipherStream parent, CipherStream inner) {
        // StreamHandle is an inner class of CipherStream, so this qualified super call makes
        // parent the enclosing instance.
        parent.super((byte) 0);
        this.parent = parent;
        this.inner = inner;
    }

    /** Routes to the implementation selected by the two keys. */
    public static Object dispatch(Object[] args, int first, int second, int seed) {
        int notSecond = ~second;
        int notSeed = ~seed;
        // The weighted terms reduce to first + second, and the seed drops out. getSource's keys
        // sum to 1 and build a DeriverReader below; wrap's keys sum to 0 and go to wrapImpl.
        if (first * 980 + second * -978 + ~(notSecond | notSeed) * 979 + (first | seed) * -979
                + (~(first | notSeed) | ~(notSecond | seed)) * 979 != 1) {
            return wrapImpl(args);
        }
        GetItemUseCase handle = (GetItemUseCase) args[0];
        // A new reader is built on each call, yet every reader from one handle works through the
        // same inner stream.
        DeriverReader reader = new DeriverReader(handle);
        int state = nextState;
        int low = state & 0x7d;
        int combined = -(-(state ^ 0x7d | low));
        dispatchState = ((low ^ combined) + ((combined & low) << 1)) % 128;
        return reader;
    }

    private static Object wrapImpl(Object[] args) {
        GetItemUseCase handle = (GetItemUseCase) args[0];
        byte[] data = (byte[]) args[1];
        int state = nextState;
        int next = (state & 0x78) + (state | 0x78) - 1;
        int low = next % 128;
        dispatchState = low;
        if (next % 2 != 0) {
            throw null;
        }
        // Any non-null array is rejected, an empty one included; null returns this handle as the
        // Encryptor.
        if (data != null) {
            throw new UnsupportedOperationException();
        }
        int shifted = (low | 0x71) << 1;
        int negated = -(low & ~0x71 | ~low & 0x71);
        nextState = ((shifted & negated) + (shifted | negated)) % 128;
        return handle;
    }

    @Override
    public final Encryptor wrap(byte[] data) {
        return (Encryptor) dispatch(new Object[]{this, data}, 991139939, -991139939, System.identityHashCode(this));
    }

    @Override
    public final CipherStream getSource() {
        return (CipherStream) dispatch(new Object[]{this}, 555430013, -555430012, System.identityHashCode(this));
    }
}
