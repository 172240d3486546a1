/*
 * Implements Encryptor by sending each public method through one static dispatch, which adds its
 * first two int arguments to get a case number: encrypt gives 2, decrypt 1, close 3 and wrap 0.
 * Encrypt reaches readBytes, which passes the helper key, the input and the mode to
 * TripleDesKey.dispatch and turns the returned long into bytes through ByteUtils.dispatch. Close
 * reaches flush, which passes the helper to TripleDesKey.dispatch. Decrypt always throws
 * UnsupportedOperationException, and wrap returns this codec only for null input. The parity of
 * the static counter decides whether flush and check return or throw.
 */
package app.crypto2;

public final class CryptoCodec implements Encryptor {
    /**
     * Key object passed as the first argument of every TripleDesKey.dispatch call made here.
     */
    public TripleDesKey helper;
    /**
     * Mode passed as the third argument when readBytes derives its result.
     */
    public CipherMode key;

    public CryptoCodec(TripleDesKey helper, CipherMode key) {
        this.helper = helper;
        this.key = key;
    }

    @Override
    public final byte[] encrypt(byte[] bytes) {
        // The arguments sum to 2, so dispatch runs readBytes.
        return (byte[]) dispatch(new Object[]{this, bytes}, -1270791297, 1270791299, System.identityHashCode(this));
    }

    // Selects the implementation from an encoded selector; seed only adds noise to the arithmetic.
    public static Object dispatch(Object[] args, int first, int second, int seed) {
        // The selector reduces bitwise to first + second: over the eight bit combinations of
        // first, second and seed it gives 0, 0, 1, 1, 1, 1, 2, 2, which is the per-bit sum, and
        // the seed bits cancel out.
        int notSeed = ~seed;
        int mixed = ~first | notSeed;
        int selector = first * 370 + second * 370 + (first | second | notSeed) * -369 + (~mixed | second) * -369
                + (~(first | seed) | ~(~second | first) | ~(second | mixed)) * 369;
        // Any sum other than 1, 2 or 3 falls through to check.
        switch (selector) {
            case 1:
                CryptoCodec cryptoCodec = (CryptoCodec) args[0];
                byte[] bArr = (byte[]) args[1];
                // Reached by decrypt, whose arguments sum to 1.
                throw new UnsupportedOperationException();
            case 2:
                return readBytes(args);
            case 3:
                return flush(args);
            default:
                return check(args);
        }
    }

    /**
     * Set by flush and check to their computed value modulo 128.
     */
    public static int state = 1;

    private static Object flush(Object[] args) {
        CryptoCodec cryptoCodec = (CryptoCodec) args[0];
        int counter = CryptoCodec.counter;
        // (c & 0x5e) + (c | 0x5e) equals c + 0x5e, so next is counter + 93. A counter of 0 gives
        // 93, which is odd, so the method closes the helper and returns null.
        int next = (counter & 0x5e) + (counter | 0x5e) - 1;
        state = next % 128;
        // An even next, which means an odd counter, still closes the helper but then throws
        // NullPointerException.
        if (next % 2 == 0) {
            Object[] closeArgs = new Object[1];
            TripleDesKey.dispatch(closeArgs, 1920712610, -1920712610, System.identityHashCode(closeArgs[0] = cryptoCodec.helper));
            throw null;
        }
        Object[] closeArgs = new Object[1];
        TripleDesKey.dispatch(closeArgs, 1920712610, -1920712610, System.identityHashCode(closeArgs[0] = cryptoCodec.helper));
        return null;
    }

    private static Object readBytes(Object[] args) {
        CryptoCodec cryptoCodec = (CryptoCodec) args[0];
        byte[] bArr = (byte[]) args[1];
        // Branch chosen from the identity hash; the second path throws after computing its result.
        int hash = System.identityHashCode(cryptoCodec);
        int andMask = 0xf5aff9e8 & hash;
        int xorMask = ~andMask & (0xf5aff9e8 | hash);
        int inverted = ~hash;
        int orMask = andMask & xorMask | xorMask ^ andMask;
        int notOr = (orMask | ~orMask) & ~orMask;
        int scaled = (notOr & 0x400405 | 0x400405 ^ notOr) * 576;
        int leftSum = (0x2a30aa24 ^ scaled) + ((scaled & 0x2a30aa24) << 1);
        int invertedOr = inverted & 0xf5aff9e8 | 0xf5aff9e8 ^ inverted;
        int invertedAnd = invertedOr & 0x10c5b50d;
        int invertedCombined = (invertedOr | 0x10c5b50d) & ~invertedAnd | invertedAnd;
        int invertedNot = (invertedCombined | ~invertedCombined) & ~invertedCombined;
        int flipped = ~invertedNot & 0x1085b108 | 0xef7a4ef7 & invertedNot;
        int kept = invertedNot & 0x1085b108;
        int rightScaled = -(-((kept & flipped | flipped ^ kept) * 576));
        int common = leftSum & rightScaled;
        int hashAgain = System.identityHashCode(cryptoCodec);
        int negated = ~hashAgain & (~hashAgain | hashAgain);
        int negatedOr = negated & 0xf0f17e50 | 0xf0f17e50 ^ negated;
        int negatedAnd = negatedOr & 0x294709dc;
        int negatedCombined = (negatedOr | 0x294709dc) & ~negatedAnd | negatedAnd;
        int bound = -(-(((negatedCombined | ~negatedCombined) & ~negatedCombined) * 130));
        int boundSum = ((0xe7a064b1 | bound) << 1) - (bound ^ 0xe7a064b1);
        int boundDiff = ((boundSum | 0xdf5ddc75) << 1) - (0xdf5ddc75 ^ boundSum) - 1;
        int hashMasked = 0xf9f77fdc & hashAgain;
        int hashCombined = ~((hashAgain | 0xf9f77fdc) & ~hashMasked | hashMasked);
        int offset = -~((hashCombined & 0x20410850 | (~hashCombined & 0x20410850 | 0xdfbef7af & hashCombined)) * 130);
        if (common + (rightScaled ^ leftSum | common) - 1878455488 <= ((boundDiff | offset) << 1) - (offset ^ boundDiff) - 1) {
            Object[] objArr2 = new Object[1];
            Object[] keyArgs = new Object[3];
            TripleDesKey tripleDesKey = (TripleDesKey) (keyArgs[0] = cryptoCodec.helper);
            keyArgs[1] = bArr;
            keyArgs[2] = cryptoCodec.key;
            // The Long that TripleDesKey.dispatch returns is unboxed to long and boxed again as
            // the only argument that ByteUtils.dispatch turns into the returned bytes.
            objArr2[0] = ((Long) TripleDesKey.dispatch(keyArgs, 1093165021, -1093165020, System.identityHashCode(tripleDesKey))).longValue();
            return (byte[]) ByteUtils.dispatch(objArr2, -508297649, 508297663, (int) System.currentTimeMillis());
        }
        Object[] objArr2 = new Object[1];
        Object[] keyArgs = new Object[3];
        TripleDesKey tripleDesKey = (TripleDesKey) (keyArgs[0] = cryptoCodec.helper);
        keyArgs[1] = bArr;
        keyArgs[2] = cryptoCodec.key;
        objArr2[0] = ((Long) TripleDesKey.dispatch(keyArgs, 1093165021, -1093165020, System.identityHashCode(tripleDesKey))).longValue();
        byte[] result = (byte[]) ByteUtils.dispatch(objArr2, -508297649, 508297663, (int) System.currentTimeMillis());
        throw null;
    }

    /**
     * Read by flush and check, where its parity picks the path that returns or the path that
     * throws.
     */
    public static int counter;

    private static Object check(Object[] args) {
        CryptoCodec cryptoCodec = (CryptoCodec) args[0];
        byte[] bArr = (byte[]) args[1];
        int counter = CryptoCodec.counter;
        // next is counter + 121, so an even counter such as 0 gives 121, which is odd, and the
        // method goes on; an odd counter throws NullPointerException.
        int next = counter + 121;
        state = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        // Non-null input is rejected, so wrap succeeds only when its bytes are null.
        if (bArr != null) {
            throw new UnsupportedOperationException();
        }
        // By the same and/or sum identity this is counter + 21. A counter of 0 gives 21, which is
        // odd, so the codec itself is returned.
        int after = (counter & 0x15) + (counter | 0x15);
        state = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return cryptoCodec;
    }

    @Override
    public final byte[] decrypt(byte[] bytes) {
        // A sum of 1 selects the case that always throws UnsupportedOperationException.
        return (byte[]) dispatch(new Object[]{this, bytes}, 263487742, -263487741, System.identityHashCode(this));
    }

    @Override
    public final void close() {
        // A sum of 3 selects flush.
        dispatch(new Object[]{this}, 945998789, -945998786, System.identityHashCode(this));
    }

    @Override
    public final Encryptor wrap(byte[] bytes) {
        // A sum of 0 matches no case and reaches check.
        return (Encryptor) dispatch(new Object[]{this, bytes}, -792816032, 792816032, System.identityHashCode(this));
    }
}
