package app.crypto2;

public abstract class CipherStream implements ByteSink {
    public static int seed;
    public static int index = 1;

    // Routes a call to the member picked by the selector arguments.
    public static Object invoke(Object[] args, int selector, int salt, int hash) {
        int notSelector = ~selector;
        int notHash = ~hash;
        int notSalt = ~salt;
        int mixed = selector | notHash;
        switch (selector * 905 + salt * -903 + (~(notSelector | hash) | ~(notHash | salt)) * -1808
                + (~(mixed | salt) | ~(notSelector | notSalt | hash)) * 904
                + (~mixed | (~(salt | notSelector) | ~(hash | notSalt))) * 904) {
            case 1:
                return selectMode(args);
            case 2:
                return newEmptyWrapper(args);
            case 3: {
                CipherStream stream = (CipherStream) args[0];
                long value = ((Number) args[1]).longValue();
                NonceHandle handle = new NonceHandle(stream, value, stream);
                int s = seed;
                int mixedBits = s ^ 0x15;
                int carry = -(-((s & 0x15) << 1));
                index = ((mixedBits ^ carry) + ((carry & mixedBits) << 1)) % 128;
                return handle;
            }
            case 4:
                return newEmpty(args);
            case 5:
                return fromBytes(args);
            case 6: {
                CipherStream stream = (CipherStream) args[0];
                long value = ((Number) args[1]).longValue();
                CipherWrapper3 wrapper = new CipherWrapper3(stream, value, stream);
                int s = index;
                int shifted = (s | 0x67) << 1;
                int negated = -(s ^ 0x67);
                seed = (((shifted | negated) << 1) - (negated ^ shifted)) % 128;
                return wrapper;
            }
            case 7:
                return fromKeyBytes(args);
            default:
                return newDeriver(args);
        }
    }

    private static Object fromKeyBytes(Object[] args) {
        CipherStream stream = (CipherStream) args[0];
        byte[] array = (byte[]) args[1];
        int s = seed;
        int low = s & 0x15;
        int high = s ^ 0x15 | low;
        int step = (low ^ high) + ((high & low) << 1);
        int current = step % 128;
        index = current;
        if (step % 2 == 0) {
            throw null;
        }
        if (array == null) {
            int next = (current ^ 0x65) + ((current & 0x65) << 1);
            seed = next % 128;
            if (next % 2 != 0) {
                return (StreamHandle) invoke(new Object[] { stream, 1L }, 1323370906, -1323370900, System.identityHashCode(stream));
            }
            return (StreamHandle) invoke(new Object[] { stream, 0L }, 1323370906, -1323370900, System.identityHashCode(stream));
        }
        if (array.length != 8) {
            throw new InvalidBlockException();
        }
        StreamHandle handle = (StreamHandle) invoke(new Object[] { stream, ((Long) Dispatcher2.dispatch(new Object[] { array, 0 }, -1247666019, 1247666025, 0)).longValue() },
                1323370906, -1323370900, System.identityHashCode(stream));
        int next = seed + 107;
        index = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return handle;
    }

    private static Object newDeriver(Object[] args) {
        CipherStream stream = (CipherStream) args[0];
        Deriver deriver = new Deriver(stream, stream);
        int s = index;
        int low = s & 0x7b;
        int step = ((s ^ 0x7b | low) << 1) - ((s | 0x7b) & ~low);
        seed = step % 128;
        if (step % 2 != 0) {
            int trap = 52 / 0;
        }
        return deriver;
    }

    private static Object fromBytes(Object[] args) {
        Long zero = 0L;
        CipherStream stream = (CipherStream) args[0];
        byte[] array = (byte[]) args[1];
        int s = index;
        int current = (((s | 0x29) << 1) - (s ^ 0x29)) % 128;
        seed = current;
        if (array == null) {
            int next = (current ^ 0x6d) - ~((current & 0x6d) << 1) - 1;
            index = next % 128;
            if (next % 2 == 0) {
                return (StreamHandle) invoke(new Object[] { stream, zero }, 1323370906, -1323370900, System.identityHashCode(stream));
            }
            return (StreamHandle) invoke(new Object[] { stream, zero }, 1323370906, -1323370900, System.identityHashCode(stream));
        }
        if (array.length != 8) {
            throw new InvalidBlockException();
        }
        StreamHandle handle = (StreamHandle) invoke(new Object[] { stream, ((Long) Dispatcher2.dispatch(new Object[] { array, 0 }, -1247666019, 1247666025, 0)).longValue() },
                -1446943554, 1446943557, System.identityHashCode(stream));
        int s1 = index;
        int low = s1 & 0x49;
        int step = low + (s1 ^ 0x49 | low);
        seed = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return handle;
    }

    private static Object newEmpty(Object[] args) {
        Object[] callArgs = new Object[2];
        CipherStream stream = (CipherStream) args[0];
        callArgs[0] = stream;
        int s = index;
        int low = s & 0x77;
        int high = s | 0x77;
        seed = (((low | high) << 1) - (high ^ low)) % 128;
        callArgs[1] = 0L;
        StreamHandle handle = (StreamHandle) invoke(callArgs, -1446943554, 1446943557, System.identityHashCode(stream));
        int s1 = seed;
        int mixedBits = s1 ^ 0x55;
        int carry = (s1 & 0x55) << 1;
        int step = (mixedBits ^ carry) + ((carry & mixedBits) << 1);
        index = step % 128;
        if (step % 2 == 0) {
            int trap = 5 / 0;
        }
        return handle;
    }

    private static Object newEmptyWrapper(Object[] args) {
        Object[] callArgs = new Object[2];
        CipherStream stream = (CipherStream) args[0];
        callArgs[0] = stream;
        int s = seed;
        index = ((s ^ 0x3b) + ((s & 0x3b) << 1)) % 128;
        callArgs[1] = 0L;
        StreamHandle handle = (StreamHandle) invoke(callArgs, 1323370906, -1323370900, System.identityHashCode(stream));
        int s1 = seed;
        int shifted = ((s1 | 0x2c) << 1) - (s1 ^ 0x2c);
        int step = ~shifted + (shifted << 1);
        index = step % 128;
        if (step % 2 == 0) {
            int trap = 35 / 0;
        }
        return handle;
    }

    // Picks a handle by the mode bits: 0, 16 or 32; any other value is rejected.
    private static Object selectMode(Object[] args) {
        CipherStream stream = (CipherStream) args[0];
        int mode = ((Number) args[1]).intValue();
        int step = index + 37;
        seed = step % 128;
        int masked = step % 2 != 0 ? mode & 0x548f : mode & 0xf0;
        switch (masked) {
            case 0: {
                StreamHandle handle = (StreamHandle) invoke(new Object[] { stream }, 320146582, -320146582, System.identityHashCode(stream));
                int s = seed;
                int next = (s ^ 0xb) + ((s & 0xb) << 1);
                index = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
                return handle;
            }
            case 16: {
                StreamHandle handle = (StreamHandle) invoke(new Object[] { stream }, 938771847, -938771845, System.identityHashCode(stream));
                int s = seed;
                int next = ((s ^ 0x3f | s & 0x3f) << 1) - (~s & 0x3f | s & ~0x3f);
                index = next % 128;
                if (next % 2 == 0) {
                    int trap = 3 / 0;
                }
                return handle;
            }
            case 32: {
                StreamHandle handle = (StreamHandle) invoke(new Object[] { stream }, -281120191, 281120195, System.identityHashCode(stream));
                int next = index + 63;
                seed = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return handle;
            }
            default:
                throw new IllegalArgumentException();
        }
    }

    public CipherStream() {
    }

    public abstract long decodeBlock(long value);

    public abstract long encodeBlock(long value);

    // State who handles the encoding of a stream.
    public abstract class StreamHandle implements Encryptor {
        public static int handleSeed;
        public static int handleIndex = 1;
        public CipherStream owner = CipherStream.this;

        public StreamHandle(byte marker) {
            this();
        }

        public StreamHandle() {
        }

        // Decodes the data and returns the decoded data.
        @Override
        public byte[] decrypt(byte[] data) {
            int s = handleSeed;
            handleIndex = ((s ^ 0x6d) + ((s & 0x6d) << 1)) % 128;
            byte[] result = (byte[]) CipherDispatcher.dispatch(new Object[] { this, data }, -635783758, 635783758, (int) System.currentTimeMillis());
            handleIndex = (-2 - ~(handleSeed + 66)) % 128;
            return result;
        }

        @Override
        public void close() {
            int s = handleSeed;
            int low = s & 0x3d;
            int high = s ^ 0x3d | low;
            int step = (low ^ high) + ((high & low) << 1);
            handleIndex = step % 128;
            if (step % 2 == 0) {
                owner.close();
                int trap = 99 / 0;
            } else {
                owner.close();
            }
            int s1 = handleSeed;
            int mixedBits = s1 ^ 0x3b;
            int carry = (s1 & 0x3b) << 1;
            int next = ((mixedBits | carry) << 1) - (carry ^ mixedBits);
            handleIndex = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
        }

        // Encodes the data and returns the encoded data.
        @Override
        public byte[] encrypt(byte[] data) {
            int s = handleSeed;
            int low = s & 0xf;
            int high = -(-(s ^ 0xf | low));
            int step = (low ^ high) + ((high & low) << 1);
            handleIndex = step % 128;
            int parity = step % 2;
            Object[] callArgs = { this, data };
            byte[] result;
            if (parity == 0) {
                result = (byte[]) CipherDispatcher.dispatch(callArgs, -740791086, 740791091, (int) System.currentTimeMillis());
                int trap = 35 / 0;
            } else {
                result = (byte[]) CipherDispatcher.dispatch(callArgs, -740791086, 740791091, (int) System.currentTimeMillis());
            }
            int s1 = handleSeed;
            handleIndex = (((s1 | 0x55) << 1) - (s1 ^ 0x55)) % 128;
            return result;
        }

        public abstract CipherStream getCipher();
    }
}
