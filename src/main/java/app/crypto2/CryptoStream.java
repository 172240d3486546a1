package app.crypto2;

public final class CryptoStream implements Encryptor {
    public static int stateA;
    public static int stateB = 1;
    // Decoder that is dispatched to on close.
    public StreamDecoder decoder;
    // Transformation that encodes and decodes the data.
    public Transform transform;

    public CryptoStream(final StreamDecoder streamDecoder, final Transform transform) {
        this.decoder = streamDecoder;
        this.transform = transform;
    }

    private static Object releaseKey(Object[] args) {
        Object[] callArgs = new Object[1];
        CryptoStream cryptoStream = (CryptoStream) args[0];
        int s = CryptoStream.stateA;
        int mixed = s & ~0x3d | ~s & 0x3d;
        int carry = -(-((s & 0x3d) << 1));
        CryptoStream.stateB = ((mixed & carry) + (carry | mixed)) % 128;
        callArgs[0] = cryptoStream.decoder;
        StreamDecoder.dispatch(callArgs, -600176840, 600176856, System.identityHashCode(cryptoStream.decoder));
        int s1 = CryptoStream.stateA;
        int low = s1 & 0x35;
        int step = ((s1 | 0x35) & ~low) - ~-(-(low << 1)) - 1;
        CryptoStream.stateB = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return null;
    }

    private static Object decodeData(final Object[] args) {
        final CryptoStream c1 = (CryptoStream) args[0];
        final byte[] d = (byte[]) args[1];
        int s = CryptoStream.stateB;
        int step = (s & 0x67) + (s | 0x67);
        CryptoStream.stateA = step % 128;
        int parity = step % 2;
        final Transform encoder = c1.transform;
        if (parity != 0) {
            encoder.decode(d);
            throw null;
        }
        return encoder.decode(d);
    }

    private static Object checkEmpty(final Object[] args) {
        final CryptoStream cryptoStream = (CryptoStream) args[0];
        final byte[] bytes = (byte[]) args[1];
        int s = CryptoStream.stateA;
        int step = s + 35;
        CryptoStream.stateB = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        if (bytes != null) {
            throw new UnsupportedOperationException();
        }
        CryptoStream.stateB = (-2 - ~((s ^ 0x78) + ((s & 0x78) << 1))) % 128;
        return cryptoStream;
    }

    // Routes a call to the member picked by the selector arguments.
    public static Object invoke(final Object[] args, final int selector, final int salt, final int hash) {
        int notSelector = ~selector;
        int notSalt = ~salt;
        int mixed = ~hash | notSelector;
        int result = selector * 483 + salt * 242 + (~mixed | ~(notSelector | notSalt)) * -241 + (selector | salt) * -482
                + (~(selector | notSalt) | ~(salt | mixed)) * 241;
        if (result != 1) {
            if (result != 2) {
                if (result != 3) {
                    return encodeData(args);
                }
                return decodeData(args);
            }
            return checkEmpty(args);
        }
        return releaseKey(args);
    }

    private static Object encodeData(Object[] args) {
        CryptoStream cryptoStream = (CryptoStream) args[0];
        final byte[] bytes = (byte[]) args[1];
        int s = CryptoStream.stateB;
        CryptoStream.stateA = (((s | 6) << 1) - (s ^ 6) - 1) % 128;
        final byte[] encode = cryptoStream.transform.encode(bytes);
        int s1 = CryptoStream.stateA;
        int shifted = ((s1 | 0x54) << 1) - (s1 ^ 0x54);
        int step = ~shifted + (shifted << 1);
        CryptoStream.stateB = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return encode;
    }

    @Override
    public final byte[] decrypt(byte[] data) {
        return (byte[]) invoke(new Object[] { this, data }, 2146134329, -2146134326, System.identityHashCode(this));
    }

    @Override
    public final void close() {
        invoke(new Object[] { this }, -148354765, 148354766, System.identityHashCode(this));
    }

    @Override
    public final Encryptor wrap(final byte[] array) {
        return (Encryptor) invoke(new Object[] { this, array }, -687510606, 687510608, System.identityHashCode(this));
    }

    @Override
    public final byte[] encrypt(final byte[] array) {
        return (byte[]) invoke(new Object[] { this, array }, 505966194, -505966194, System.identityHashCode(this));
    }
}
