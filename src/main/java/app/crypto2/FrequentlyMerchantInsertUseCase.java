/*
 * Computes a keyed hash, HMAC style, over any BlockTransform. The constructor builds inner and
 * outer pads of blockSize bytes from the key. Each transformBlock call hashes innerPad followed by
 * the message, then hashes outerPad followed by that inner result. Both passes go through
 * digestImpl, which copies a pad and a message into the instance's reusable buffer and runs the
 * wrapped transform over exactly pad-plus-message bytes. close hands both pads and the wrapped
 * transform to Disposer. Every public method goes through dispatch, which picks a branch from the
 * sum of its two keys.
 */
package app.crypto2;

import java.util.Arrays;

/** HMAC over a block transform, with inner (0x36) and outer (0x5c) pads combined with the key. */
public final class FrequentlyMerchantInsertUseCase implements BlockTransform {
    public static int dispatchState;
    public static int nextState = 1;
    /**
     * Work area that holds a pad followed by a message. It is created on first use, replaced when
     * too small, and kept on the instance between calls.
     */
    public byte[] buffer;
    /**
     * The wrapped transform; its block size fixes the pad length and the point where message bytes
     * begin in buffer.
     */
    public final BlockTransform digest;
    /**
     * Copy of digest.blockSize() taken once, and returned by blockSize() from then on.
     */
    public final int blockLength;
    public final byte[] outerPad;
    public final byte[] innerPad;

    /**
     * The key must not be null, because its length is read before anything else. With a 64-byte
     * block, a 100-byte key is first reduced through digest, while a 64-byte key is used as given.
     */
    public FrequentlyMerchantInsertUseCase(BlockTransform digest, byte[] key) {
        Integer zero = 0;
        int size = digest.blockSize();
        int length = key.length;
        byte[] hashedKey = null;
        // Keys longer than a block are replaced by their digest.
        if (length > size) {
            byte[] reduced = digest.transformBlock(key, 0, key.length, null);
            // hashedKey is set only when the digest returned a different array. Only that derived
            // copy can reach Disposer below; the caller's key array never does.
            if (reduced != key) {
                key = reduced;
                hashedKey = key;
            }
        }
        this.digest = digest;
        blockLength = size;
        Object[] outerArgs = new Object[4];
        outerPad = new byte[blockLength];
        outerArgs[0] = outerPad;
        Object[] innerArgs = new Object[4];
        innerPad = new byte[blockLength];
        innerArgs[0] = innerPad;
        innerArgs[1] = zero;
        // The fills come before the ByteOps calls below, which receive each pad with offset 0, the
        // key length and the key.
        Arrays.fill(innerPad, (byte) 54);
        Arrays.fill(outerPad, (byte) 92);
        innerArgs[2] = key.length;
        innerArgs[3] = key;
        outerArgs[1] = zero;
        ByteOps.dispatch(innerArgs, 271068254, -271068228, 0);
        outerArgs[2] = key.length;
        outerArgs[3] = key;
        ByteOps.dispatch(outerArgs, 271068254, -271068228, 0);
        // hashedKey is null here whenever the key was not longer than a block.
        Disposer.dispatch(new Object[]{hashedKey}, -1821864722, 1821864723, (int) System.currentTimeMillis());
    }

    /**
     * Runs both passes. The inner pass hashes innerPad with data[offset, offset + length) and
     * writes into the caller's output. The outer pass hashes outerPad with the whole inner result
     * and passes that same inner array as its output.
     */
    private static Object macImpl(Object[] args) {
        Object[] outerArgs = new Object[6];
        Object[] innerArgs = new Object[6];
        FrequentlyMerchantInsertUseCase mac = (FrequentlyMerchantInsertUseCase) args[0];
        byte[] data = (byte[]) args[1];
        int offset = ((Number) args[2]).intValue();
        int length = ((Number) args[3]).intValue();
        byte[] output = (byte[]) args[4];
        int state = nextState;
        dispatchState = ((state & 0x32) + (state | 0x32) - 1) % 128;
        byte[] innerPad = mac.innerPad;
        innerArgs[0] = mac;
        innerArgs[1] = innerPad;
        innerArgs[2] = data;
        innerArgs[3] = offset;
        innerArgs[4] = length;
        innerArgs[5] = output;
        // The keys sum to 1, which selects digestImpl; the seed, here the offset, has no effect on
        // the choice.
        byte[] innerHash = (byte[]) dispatch(innerArgs, 1391224286, -1391224285, offset);
        byte[] outerPad = mac.outerPad;
        outerArgs[0] = mac;
        outerArgs[1] = outerPad;
        int hashLength = innerHash.length;
        Integer zero = 0;
        Integer boxedLength = hashLength;
        outerArgs[2] = innerHash;
        outerArgs[3] = zero;
        outerArgs[4] = boxedLength;
        outerArgs[5] = innerHash;
        // The outer message is the full inner result, taken from offset 0. With a 32-byte inner
        // hash and a 64-byte block, this pass hashes 96 bytes.
        byte[] result = (byte[]) dispatch(outerArgs, 1391224286, -1391224285, 0);
        int next = dispatchState + 33;
        nextState = next % 128;
        if (next % 2 == 0) {
            int trap = 57 / 0;
        }
        return result;
    }

    private static Object disposeImpl(Object[] args) {
        FrequentlyMerchantInsertUseCase mac = (FrequentlyMerchantInsertUseCase) args[0];
        int hash = System.identityHashCode(mac);
        int mix0 = ~hash;
        int mix1 = -(-((0xffffffff ^ mix0 | mix0) * 184));
        int mix2 = 0xe8be1104 & mix1;
        int mix3 = ((0xe8be1104 ^ mix1 | mix2) << 1) - ~-((mix1 | 0xe8be1104) & ~mix2) - 1;
        int mix4 = (hash | mix0) & ~hash;
        int mix5 = mix4 & 0x395d7d6e;
        int mix6 = (mix4 | 0x395d7d6e) & ~mix5;
        int mix7 = ~(mix6 & mix5 | mix6 ^ mix5);
        int mix8 = mix7 & 0x29551466 | 0x29551466 ^ mix7;
        int mix9 = mix8 ^ 0xc6a28291;
        int mix10 = mix8 & 0xc6a28291;
        int mix11 = (mix10 & mix9 | mix9 ^ mix10) * 184;
        int mix12 = mix3 & mix11;
        int mix13 = ((mix11 | mix3) & ~mix12) + (mix12 << 1);
        int secondHash = System.identityHashCode(mac);
        int mix14 = ~secondHash;
        int mix15 = -(-((mix14 & 0x5f198069 | 0x5f198069 ^ mix14) * 495));
        int mix16 = 0x94021aee ^ mix15;
        int mix17 = (mix15 & 0x94021aee) << 1;
        int mix18 = ((mix16 | mix17) << 1) - (mix17 ^ mix16);
        int mix19 = (secondHash | ~secondHash) & ~secondHash;
        int mix20 = mix19 & 0x5f198069;
        int mix21 = (mix19 | 0x5f198069) & ~mix20;
        int mix22 = mix21 & mix20 | mix21 ^ mix20;
        int mix23 = (mix22 | ~mix22) & ~mix22;
        int mix24 = 0xa108048 & mix23;
        int mix25 = (mix23 | 0xa108048) & ~mix24;
        int mix26 = (mix25 & mix24 | mix25 ^ mix24) * 495;
        int mix27 = (mix18 ^ mix26 | mix18 & mix26) << 1;
        int mix28 = -(mix26 & ~mix18 | ~mix26 & mix18);
        // Obfuscated predicate; both branches release the pads and the digest.
        if (mix13 <= (mix27 ^ mix28) + ((mix28 & mix27) << 1)) {
            Disposer.dispatch(new Object[]{mac.innerPad}, -1821864722, 1821864723, (int) System.currentTimeMillis());
            Disposer.dispatch(new Object[]{mac.outerPad}, -1821864722, 1821864723, (int) System.currentTimeMillis());
            Disposer.dispatch(new Object[]{mac.digest}, -2081069510, 2081069513, (int) System.currentTimeMillis());
            int trap = 44 / 0;
        } else {
            Disposer.dispatch(new Object[]{mac.innerPad}, -1821864722, 1821864723, (int) System.currentTimeMillis());
            Disposer.dispatch(new Object[]{mac.outerPad}, -1821864722, 1821864723, (int) System.currentTimeMillis());
            Disposer.dispatch(new Object[]{mac.digest}, -2081069510, 2081069513, (int) System.currentTimeMillis());
        }
        return null;
    }

    /** Routes to the implementation selected by the two keys. */
    public static Object dispatch(Object[] args, int first, int second, int seed) {
        // The selector reduces to first + second, and the seed drops out. transformBlock's keys
        // sum to 0 (macImpl), the internal hashing keys to 1 (digestImpl), close's to 2
        // (disposeImpl) and blockSize's to 3 (this branch).
        int notFirst = ~first;
        int notSecond = ~second;
        int selector = first * 284 + second * -282 + (~(notFirst | second) | ~(notFirst | seed)) * -283
                + ~(first | notSecond) * 283 + ~(notFirst | notSecond | seed) * 283;
        if (selector != 1) {
            if (selector != 2) {
                if (selector != 3) {
                    return macImpl(args);
                }
                FrequentlyMerchantInsertUseCase mac = (FrequentlyMerchantInsertUseCase) args[0];
                int state = dispatchState;
                nextState = (state + 25) % 128;
                // The size comes from the stored field, not from digest, so it stays the value
                // fixed at construction.
                int size = mac.blockLength;
                nextState = ((state ^ 0x7e) + ((state & 0x7e) << 1) - 1) % 128;
                return size;
            }
            return disposeImpl(args);
        }
        return digestImpl(args);
    }

    private static Object digestImpl(Object[] args) {
        FrequentlyMerchantInsertUseCase mac = (FrequentlyMerchantInsertUseCase) args[0];
        byte[] pad = (byte[]) args[1];
        byte[] data = (byte[]) args[2];
        int offset = ((Number) args[3]).intValue();
        int length = ((Number) args[4]).intValue();
        byte[] output = (byte[]) args[5];
        int state = dispatchState;
        int next = ((state & 2) + (state | 2) - 1) % 128;
        nextState = next;
        byte[] buffer = mac.buffer;
        // Reuse the work buffer when it can hold the pad and the message.
        reuse: {
            if (buffer != null) {
                int bufferLength = buffer.length;
                int size = -(-mac.blockLength);
                // common is length & size and either works out to size | length, so the bound
                // below is (length & size) + (length | size), which equals length + size. With a
                // 64-byte block and a 20-byte message, the buffer is reused only if it holds at
                // least 84 bytes.
                int common = length & size;
                int either = -(-(size ^ length | common));
                if (bufferLength >= (common & either) + (either | common)) {
                    // Zeroing clears bytes left by an earlier, longer message; the copies below
                    // then overwrite the first blockLength + length bytes.
                    Arrays.fill(buffer, (byte) 0);
                    int current = dispatchState;
                    nextState = (-2 - ~((current & 0x1c) + (current | 0x1c))) % 128;
                    break reuse;
                }
            }
            // size is blockLength + 1, so the new array gets length + blockLength bytes, for
            // example 84 for a 64-byte block and a 20-byte message. A later, longer message
            // replaces this array again.
            int size = -~mac.blockLength;
            mac.buffer = new byte[(length & size) + (size | length) - 1];
            int shifted = (next ^ 0x41 | next & 0x41) << 1;
            int negated = -(~next & 0x41 | next & ~0x41);
            dispatchState = ((shifted & negated) + (shifted | negated)) % 128;
        }
        // The pad goes first and the message follows at index blockLength. Either arraycopy throws
        // if offset and length run past the end of data.
        System.arraycopy(pad, 0, mac.buffer, 0, mac.blockLength);
        System.arraycopy(data, offset, mac.buffer, mac.blockLength, length);
        BlockTransform digest = mac.digest;
        byte[] filled = mac.buffer;
        int padSize = mac.blockLength;
        // The steps below compute padSize + length.
        int mix1 = padSize * -661;
        int mix2 = -(-(length * -661));
        int mix3 = mix1 & mix2;
        int mix4 = (mix1 | mix2) & ~mix3;
        int mix5 = -(-(mix3 << 1));
        int mix6 = (mix4 & mix5) + (mix4 | mix5);
        int mix7 = ~offset;
        int mix8 = ~padSize;
        int mix9 = ~length;
        int mix10 = ~length & (mix9 | length);
        int mix11 = mix8 & mix10;
        int mix12 = ~mix11 & (mix8 | mix10);
        int mix13 = ~(mix12 ^ mix11 | mix11 & mix12);
        int mix14 = mix7 & mix13;
        int mix15 = ~mix14 & (mix13 | mix7);
        int mix16 = -(-((mix15 & mix14 | mix15 ^ mix14) * 1324));
        int mix17 = (~mix16 & mix6 | ~mix6 & mix16) + ((mix16 & mix6) << 1);
        int mix18 = padSize & offset;
        int mix19 = ~(mix18 | ~mix18 & (padSize | offset));
        int mix20 = mix7 & length | offset & mix9;
        int mix21 = offset & length;
        int mix22 = ~(mix21 & mix20 | mix20 ^ mix21);
        int mix23 = ~mix22 & mix19 | ~mix19 & mix22;
        int mix24 = mix19 & mix22;
        int mix25 = -(-((mix24 & mix23 | mix23 ^ mix24) * -1324));
        int mix26 = mix17 ^ mix25;
        int mix27 = -(-((mix25 & mix17) << 1));
        int mix28 = (mix26 & mix27) + (mix27 | mix26);
        int mix29 = mix8 & mix9 | ~mix8 & length;
        int mix30 = mix8 & length;
        int mix31 = ~(mix29 & mix30 | mix29 ^ mix30);
        int mix32 = ~(padSize & mix10 | mix10 ^ padSize);
        int mix33 = -(-((mix32 & mix31 | (~mix32 & mix31 | ~mix31 & mix32)) * 662));
        int mix34 = mix28 & mix33;
        int mix35 = mix33 ^ mix28 | mix34;
        // Only the first blockLength + length bytes are hashed, so trailing zeros in a larger
        // reused buffer never enter the digest.
        byte[] result = digest.transformBlock(filled, 0, (mix34 & mix35) + (mix35 | mix34), output);
        int current = nextState;
        int low = current & 0x13;
        int doubled = (current ^ 0x13 | low) << 1;
        int negated = -((current | 0x13) & ~low);
        int after = ((doubled | negated) << 1) - (negated ^ doubled);
        dispatchState = after % 128;
        if (after % 2 != 0) {
            int trap = 0 / 0;
        }
        return result;
    }

    @Override
    public final byte[] transformBlock(byte[] data, int offset, int length, byte[] output) {
        return (byte[]) dispatch(new Object[]{this, data, offset, length, output}, 707011347, -707011347, offset);
    }

    @Override
    public final void close() {
        dispatch(new Object[]{this}, 1218762001, -1218761999, System.identityHashCode(this));
    }

    @Override
    public final int blockSize() {
        return ((Integer) dispatch(new Object[]{this}, -1581260665, 1581260668, System.identityHashCode(this))).intValue();
    }
}
