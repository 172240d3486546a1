/*
 * Implements triple DES on 64-bit blocks held in longs by chaining three KeyStream stages built
 * from the 8-byte words of the key. The public block methods and close box their arguments and go
 * through dispatch, where selector + paramSeed picks the branch. A sum of 1 decrypts in fromBytes,
 * 2 closes the stages in newEmpty, and 0 encrypts in selectMode. The static counters stateF and
 * stateG are rewritten on each call and are shared by all instances.
 */
package app.crypto2;

/**
 * Тройной DES (3DES) над 64-битными блоками.
 *
 * <p>Ключ из 8, 16 или 24 байт задаёт ступени {@link KeyStream}; при коротком ключе
 * недостающие ступени используют первый ключ.</p>
 *
 * <p>Шифрование: {@code E3(D2(E1(P)))}, расшифрование: {@code D1(E2(D3(C)))}.</p>
 */
public final class TripleDesCipher extends CipherBase {

    /**
     * This stage is applied first when encrypting and last when decrypting.
     */
    public final KeyStream primaryCipher;
    public final KeyStream secondaryCipher;
    public final KeyStream tertiaryCipher;

    /**
     * With a 16-byte key the tertiary stage reuses the primary object (K1, K2, K1); with an 8-byte
     * key all three fields hold one object, so the E-D-E chain equals single DES under that key.
     */
    public TripleDesCipher(byte[] key) {
        // Any other length, including 0, throws InvalidStateException before any stage is built.
        if (key.length != DES_KEY_BYTES && key.length != 16 && key.length != 24) {
            throw new InvalidStateException();
        }
        this.primaryCipher = new KeyStream(Dispatcher2.readLong(key, 0));
        this.secondaryCipher = key.length >= 16 ? new KeyStream(Dispatcher2.readLong(key, 8)) : this.primaryCipher;
        this.tertiaryCipher = key.length == 24 ? new KeyStream(Dispatcher2.readLong(key, 16)) : this.primaryCipher;
    }

    private static Object fromBytes(Object[] args) {
        TripleDesCipher cipher = (TripleDesCipher) args[0];
        long block = ((Number) args[1]).longValue();
        int counter = stateF + 87;
        stateG = counter % 128;
        if (counter % 2 == 0) {
            cipher.primaryCipher.decryptBlock(cipher.secondaryCipher.encryptBlock(cipher.tertiaryCipher.decryptBlock(block)));
            throw null;
        }
        // Decryption undoes encryption in reverse order: the tertiary decrypt first, then the
        // secondary encrypt, then the primary decrypt.
        long resultBlock = cipher.primaryCipher.decryptBlock(cipher.secondaryCipher.encryptBlock(cipher.tertiaryCipher.decryptBlock(block)));
        int check = stateF + 7;
        stateG = check % 128;
        if (check % 2 == 0) {
            throw null;
        }
        return resultBlock;
    }

    @Override
    public final long decryptBlock(long block) {
        Object[] args = new Object[] {this, Long.valueOf(block)};

        // Selector and paramSeed sum to 1, which routes to fromBytes; the identity hash is only
        // the noise input.
        return ((Long) dispatch(args, -2002135069, 2002135070, System.identityHashCode(this))).longValue();
    }

    @Override
    public final void close() {
        Object[] args = new Object[] {this};

        // A sum of 2 routes to newEmpty, which returns null, so the result is discarded.
        dispatch(args, -2123096217, 2123096219, System.identityHashCode(this));
    }

    @Override
    public final long encryptBlock(long block) {
        Object[] args = new Object[] {this, Long.valueOf(block)};

        // A sum of 0 routes to selectMode, which runs the encryption chain.
        return ((Long) dispatch(args, -479443222, 479443222, System.identityHashCode(this))).longValue();
    }

    private static Object newEmpty(Object[] args) {
        TripleDesCipher cipher = (TripleDesCipher) args[0];
        int counter = stateG + 71;
        stateF = counter % 128;
        if (counter % 2 != 0) {
            Object[] primaryArgs = {cipher.primaryCipher};
            KeyStream.dispatch(primaryArgs, 622615853, -622615847, System.identityHashCode(cipher.primaryCipher));
            Object[] secondaryArgs = {cipher.secondaryCipher};
            KeyStream.dispatch(secondaryArgs, 622615853, -622615847, System.identityHashCode(cipher.secondaryCipher));
            Object[] tertiaryArgs = {cipher.tertiaryCipher};
            KeyStream.dispatch(tertiaryArgs, 622615853, -622615847, System.identityHashCode(cipher.tertiaryCipher));
            int unreachable = 14 / 0;
        } else {
            // Each stage is handed to KeyStream.dispatch in primary, secondary, tertiary order;
            // with an 8- or 16-byte key the same KeyStream object is passed more than once.
            Object[] primaryArgs = {cipher.primaryCipher};
            KeyStream.dispatch(primaryArgs, 622615853, -622615847, System.identityHashCode(cipher.primaryCipher));
            Object[] secondaryArgs = {cipher.secondaryCipher};
            KeyStream.dispatch(secondaryArgs, 622615853, -622615847, System.identityHashCode(cipher.secondaryCipher));
            Object[] tertiaryArgs = {cipher.tertiaryCipher};
            KeyStream.dispatch(tertiaryArgs, 622615853, -622615847, System.identityHashCode(cipher.tertiaryCipher));
        }

        int check = stateG + 31;
        stateF = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
        return null;
    }

    private static Object selectMode(Object[] args) {
        TripleDesCipher cipher = (TripleDesCipher) args[0];
        long block = ((Number) args[1]).longValue();
        stateF = (stateG + 17) % 128;

        // Encryption is E1, then D2, then E3; when the first two stages are one object, the first
        // two steps cancel.
        long encrypted = cipher.primaryCipher.encryptBlock(block);
        long decrypted = cipher.secondaryCipher.decryptBlock(encrypted);
        long encrypted2 = cipher.tertiaryCipher.encryptBlock(decrypted);
        int check = stateG + 107;
        stateF = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
        return encrypted2;
    }

    /**
     * Single DES key size in bytes; the constructor checks the 16- and 24-byte lengths as
     * literals.
     */
    private static final int DES_KEY_BYTES = 8;

    /**
     * These counters are updated on each call and reduced % 128.
     */
    public static int stateF;
    public static int stateG = 1;

    /**
     * Выбор ветки по смешанным аргументам: 1 — расшифрование блока,
     * 2 — закрытие ступеней, иначе — шифрование блока.
     */
    public static Object dispatch(Object[] args, int selector, int paramSeed, int noise) {
        int notSelector = ~selector;
        int notNoise = ~noise;
        int seedOnly = ~(~paramSeed | noise);
        // For any noise the expression reduces to selector + paramSeed; with noise 0 it is -574s -
        // 574p + 1150p - 575p + 575s = s + p.
        int mode = selector * -574 + paramSeed * -574 + (~(notSelector | notNoise) | seedOnly) * 1150
                + (~(paramSeed | notNoise) | seedOnly) * -575 + (~(selector | notNoise) | ~(notSelector | noise)) * 575;
        switch (mode) {
            case 2:
                return newEmpty(args);
            case 1:
                return fromBytes(args);
            default:
                return selectMode(args);
        }
    }
}
