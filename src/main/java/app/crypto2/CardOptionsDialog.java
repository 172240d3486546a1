/*
 * Attaches a counter start and a keystream to a parent CipherStream as one of its inner handles.
 * getSource builds a new ChainedReader from this handle, so each stream it returns starts counting
 * at counterStart. wrap passes the parent and the data on to CipherStream.dispatch. Both public
 * methods go through dispatch, which picks an implementation from the sum of its two keys.
 */
package app.crypto2;

/** Stream handle whose derived stream XORs values with a keystream starting at a fixed counter. */
public final class CardOptionsDialog extends CipherStream.StreamHandle {
    /**
     * Class-wide step value that calls read and rewrite; every instance of this class shares it.
     */
    public static int dispatchState;
    public static int nextState = 1;
    public CipherStream parent;
    public final long counterStart;
    public final CipherStream keystream;

    public CardOptionsDialog(CipherStream parent, long counterStart, CipherStream keystream) {
        // StreamHandle is an inner class of CipherStream, so this qualified super call makes
        // parent the handle's enclosing instance.
        parent.super((byte) 0);
        this.parent = parent;
        this.counterStart = counterStart;
        this.keystream = keystream;
    }

    private static Object wrapImpl(Object[] args) {
        Object[] callArgs = new Object[2];
        CardOptionsDialog handle = (CardOptionsDialog) args[0];
        byte[] data = (byte[]) args[1];
        int state = dispatchState;
        int low = state & 0x11;
        int next = ((state | 0x11) & ~low) - ~-(-(low << 1)) - 1;
        nextState = next % 128;
        int parity = next % 2;
        // The parent becomes the first forwarded argument; its identity hash is passed only as the
        // seed.
        CipherStream parent = (CipherStream) (callArgs[0] = handle.parent);
        callArgs[1] = data;
        int identityHashCode = System.identityHashCode(parent);
        if (parity == 0) {
            CipherStream.dispatch(callArgs, -1684523311, 1684523316, identityHashCode);
            throw null;
        }
        return (CipherStream.StreamHandle) CipherStream.dispatch(callArgs, -1684523311, 1684523316, identityHashCode);
    }

    private static Object deriveImpl(Object[] args) {
        CardOptionsDialog handle = (CardOptionsDialog) args[0];
        ChainedReader reader = new ChainedReader(handle);
        int state = nextState;
        int next = (state ^ 0x50) + ((state & 0x50) << 1) - 1;
        dispatchState = next % 128;
        if (next % 2 != 0) {
            int trap = 78 / 0;
        }
        return reader;
    }

    /** Routes to the implementation selected by the two keys. */
    public static Object dispatch(Object[] args, int first, int second, int seed) {
        // The weighted terms cancel, so the selector equals first + second and the seed has no
        // effect. getSource's keys sum to 1 and pick deriveImpl; wrap's keys sum to 0 and pick
        // wrapImpl.
        int mixed = ~seed | first;
        if (first * -494 + second * -494 + ~(first | second) * -495 + mixed * 495 + (~(~first | ~second) | ~mixed) * 495 != 1) {
            return wrapImpl(args);
        }
        return deriveImpl(args);
    }

    @Override
    public final Encryptor wrap(byte[] data) {
        return (Encryptor) dispatch(new Object[]{this, data}, -1340989517, 1340989517, System.identityHashCode(this));
    }

    @Override
    public final CipherStream getSource() {
        return (CipherStream) dispatch(new Object[]{this}, -2135559519, 2135559520, System.identityHashCode(this));
    }
}
