package app.crypto2;

// Wrapper for a cipher, used to associate a nonce with the chaining cipher it creates.
public final class CipherWrapper3 extends CipherStream.StreamHandle {
    public static int seed;
    public static int index = 1;
    public CipherStream cipher;
    public final long nonce;
    public final CipherStream inner;

    public CipherWrapper3(final CipherStream cipher, final long nonce, final CipherStream inner) {
        cipher.super((byte) 0);
        this.cipher = cipher;
        this.nonce = nonce;
        this.inner = inner;
    }

    private static Object resolveCipher(final Object[] args) {
        CipherWrapper3 cipherWrapper3 = (CipherWrapper3) args[0];
        final byte[] array = (byte[]) args[1];
        int current = CipherWrapper3.index;
        int mixed = current ^ 0x1f;
        int carry = -(-((current & 0x1f) << 1));
        int step = (mixed & carry) + (carry | mixed);
        seed = step % 128;
        if (step % 2 != 0) {
            final CipherStream.StreamHandle invoke = (CipherStream.StreamHandle) CipherStream.invoke(new Object[] { cipherWrapper3.cipher, array }, -492067068, 492067075, System.identityHashCode(cipherWrapper3.cipher));
            int trap = 60 / 0;
            return invoke;
        }
        return (CipherStream.StreamHandle) CipherStream.invoke(new Object[] { cipherWrapper3.cipher, array }, -492067068, 492067075, System.identityHashCode(cipherWrapper3.cipher));
    }

    // Routes a call to the member picked by the selector arguments.
    public static Object dispatch(Object[] args, int selector, int salt, int hash) {
        int notSelector = ~selector;
        int mixed = ~(~hash | notSelector);
        if (selector * -337 + salt * 339 + (~(~salt | selector) | mixed | ~(selector | hash)) * -338 + ~(notSelector | salt) * 338
                + (~(selector | salt | hash) | mixed) * 338 != 1) {
            CipherWrapper3 cipherWrapper3 = (CipherWrapper3) args[0];
            final CounterCipher counterCipher = new CounterCipher(cipherWrapper3);
            int current = index;
            seed = ((current ^ 0xc) + ((current & 0xc) << 1) - 1) % 128;
            return counterCipher;
        }
        return resolveCipher(args);
    }

    @Override
    public final Encryptor wrap(final byte[] array) {
        return (Encryptor) dispatch(new Object[] { this, array }, -934627121, 934627122, System.identityHashCode(this));
    }

    @Override
    public final CipherStream getCipher() {
        return (CipherStream) dispatch(new Object[] { this }, 937912884, -937912884, System.identityHashCode(this));
    }
}
