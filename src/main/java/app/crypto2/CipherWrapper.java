package app.crypto2;

public final class CipherWrapper implements Encryptor {

    public CipherEngine.CipherStream factory;
    public CipherMode config;
    public CipherEngine.CipherStream wrapper;

    public CipherWrapper(CipherEngine.CipherStream factory, CipherMode mode, CipherEngine.CipherStream wrapper) {
        this.factory = factory;
        this.config = mode;
        this.wrapper = wrapper;
    }

    /**
     * Derives a new encryptor from the wrapped stream and the given key material.
     *
     * @param key the key material
     * @return    the derived encryptor
     */
    @Override
    public final Encryptor wrap(byte[] key) {
        return (Encryptor) dispatch(new Object[]{this, key}, -412629173, 412629175, System.identityHashCode(this));
    }

    /**
     * Decrypts the input buffer through a sink opened for the configured mode.
     *
     * <p>
     * The sink is closed again before this method returns.
     *
     * @param input The bytes to decrypt.
     * @return the result data as a new byte array
     */
    @Override
    public final byte[] decrypt(byte[] input) {
        return (byte[]) dispatch(new Object[]{this, input}, -872122499, 872122502, System.identityHashCode(this));
    }

    @Override
    public final byte[] encrypt(byte[] input) {
        return (byte[]) dispatch(new Object[]{this, input}, 717694123, -717694123, System.identityHashCode(this));
    }

    private static java.lang.Object encryptInput(java.lang.Object[] args) {
        CipherWrapper cipher = (CipherWrapper) args[0];
        byte[] input = (byte[]) args[1];
        try (app.crypto2.ByteSink sink = cipher.factory.openBlock(cipher.config)) {
            int length = input.length;
            return (byte[]) CipherEngine.SinkOps.dispatch(new Object[]{sink, input, length}, 1200923849, -1200923847, length);
        }
    }

    private static java.lang.Object decryptInput(java.lang.Object[] args) {
        CipherWrapper cipher = (CipherWrapper) args[0];
        byte[] input = (byte[]) args[1];
        try (app.crypto2.ByteSink sink = cipher.factory.openBlock(cipher.config)) {
            int length = input.length;
            return (byte[]) CipherEngine.SinkOps.dispatch(new Object[]{sink, input, length}, -627445251, 627445251, length);
        }
    }

    private static java.lang.Object wrapWith(java.lang.Object[] args) {
        CipherWrapper cipher = (CipherWrapper) args[0];
        byte[] key = (byte[]) args[1];
        CipherEngine.CipherStream session = cipher.wrapper.createSession(key);
        Object[] var14 = new Object[]{session, cipher.config};
        Object var15 = CipherEngine.CipherStream.wrapSink(
                var14,
                1066474799,
                -1066474798,
                System.identityHashCode(session)
        );
        Encryptor decr = (Encryptor) var15;
        return decr;
    }

    private static java.lang.Object closeWrapper(java.lang.Object[] args) {
        CipherWrapper cipher = (CipherWrapper) args[0];
        cipher.wrapper.close();
        return null;
    }

    // The selector is the sum of the first two ints.
    public static java.lang.Object dispatch(java.lang.Object[] args, int id1, int id2, int hint) {
        int selector = id1 + id2;
        if (selector != 1) {
            if (selector != 2) {
                if (selector != 3) {
                    return encryptInput(args);
                }
                return decryptInput(args);
            }
            return wrapWith(args);
        }
        return closeWrapper(args);
    }

    @Override
    public final void close() {
        dispatch(new Object[]{this}, 1243632974, -1243632973, System.identityHashCode(this));
    }
}
