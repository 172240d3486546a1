/*
 * Builds and reads an encrypted container around a holder's data bytes, with every operation
 * routed through one static dispatch keyed by numbers. On the write path, a source's cipher
 * selection and flags choose a mode. The holder's core is stamped and serialized, the data is
 * encoded and encrypted by an Encryptor built for that mode, and header fields plus ciphertext are
 * packed into one buffer. The read path takes the key-id flag and the optional tag from the data
 * in order, rebuilds the Encryptor from the stored mode, then decrypts and optionally decodes.
 * Both paths hand every intermediate buffer and the encryptor to ArrayUtils.dispatch, and send a
 * frame on the session when one exists, whether they succeed or throw.
 */
package app.bundle;

import app.crypto2.ArrayUtils;
import app.crypto2.BlockCipher;
import app.crypto2.ByteBuffer2;
import app.crypto2.ByteSink;
import app.crypto2.Encryptor;
import app.crypto2.ErrorWithCode;
import app.crypto2.Fingerprints;
import app.crypto2.KeyDerivation;
import app.crypto2.MultiBlockTransform;
import app.crypto2.PayloadCodec;
import app.crypto2.Session;

import java.util.Arrays;

public final class CryptoStream extends BaseWrapper implements ByteSink {
    /**
     * Shared zero-length array used as the default key id and plain text, so later length sums and
     * ArrayUtils calls never see null for these.
     */
    public static final byte[] EMPTY = new byte[0];
    /**
     * The four mode values are the only ones both switch statements accept; any other mode value
     * ends in IllegalStateException when an encryptor is built.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_AUTH = 1;
    private static final int MODE_SIMPLE = 2;
    private static final int MODE_FULL = 3;

    /**
     * Identity Encryptor used for MODE_NONE: encrypt and decrypt return the same array they
     * receive, so the payload is stored as the codec produced it.
     */
    public static Encryptor passthrough = new Encryptor() {
        @Override
        public byte[] encrypt(byte[] plaintext) {
            return plaintext;
        }

        @Override
        public byte[] decrypt(byte[] ciphertext) {
            return ciphertext;
        }

        @Override
        public Encryptor wrap(byte[] header) {
            // A null or empty header is accepted and returns this same instance; any non-empty
            // header is rejected. The write path passes an empty key id whenever the session is
            // null, so MODE_NONE with a session present depends on the key id fetched from the
            // session's config.
            if (header != null && header.length > 0) {
                throw new UnsupportedOperationException();
            }
            return this;
        }

        @Override
        public void close() {
        }
    };

    public int direction;
    /**
     * This initializer runs after the superclass constructor has returned, so core is read after
     * super(input); -1 is passed as the second argument and is outside all four modes until the
     * write or read setup replaces it.
     */
    public int mode = core.getInt(2, -1);
    public byte[] pendingBytes;

    public CryptoStream(BytesHolder input) {
        super(input);
        // Only 0 and 1 are allowed for key 1 of the core; anything else fails construction with
        // error code 772. The field is assigned before the check, but a rejected object never
        // reaches the caller.
        int dir = core.getInt(1, 0);
        this.direction = dir;
        if (dir != 0 && dir != 1) {
            throw new ErrorWithCode(772);
        }
    }

    // The operation is chosen from the first two key arguments.
    public static Object dispatch(Object[] args, int first, int second, int salt) {
        // The salt argument also enters this expression, so it is part of the key, not only first
        // and second. Any result other than 1 to 8 reaches the default branch, which treats
        // args[0] as a byte array.
        switch (first * -963 - 964 + second * 965 + (~first | ~(~second | salt)) * -964 + (~(first | ~second) | ~(~salt | ~second)) * -964) {
            case 1 -> {
                CardBinder.Core core = ((CryptoStream) args[0]).core;
                return core;
            }
            case 2 -> {
                int flags = ((Number) args[0]).intValue();
                Session session = (Session) args[1];
                byte[] iv = (byte[]) args[2];
                byte[] key = (byte[]) args[3];

                // With a non-null iv, a command sequence is run on a fresh channel before the
                // keyed channel is created, and the fixed type given to newChannelWithKey then
                // replaces flags. Without an iv, flags alone pick the channel type.
                if (iv != null) {
                    MultiBlockTransform cipher = session.newChannel(0, 0);
                    byte[] payload;
                    session.runCommands(
                            new Session.Decrypt(flags, iv),
                            new Session.Flush(),
                            new Session.Decrypt(cipher, payload = Session.EMPTY_BYTES),
                            new Session.Packet(-1154869082, payload, cipher)
                    );
                    return session.newChannelWithKey(-1154869082, key);
                }
                return session.newChannelWithKey(flags, key);
            }
            case 3 -> {
                CryptoStream instance = (CryptoStream) args[0];
                int cipherSelect = ((Number) args[1]).intValue();
                int flags = ((Number) args[2]).intValue();
                Session session = (Session) args[3];

                byte[] keyId = EMPTY;
                byte[] plainText = EMPTY;
                Encryptor encryptor = null;
                byte[] selectorBytes = null;
                byte[] keyMaterial = null;
                byte[] encPayload = null;

                try {
                    // Key 1 is set to 1 before serializing, which marks the data as passed through
                    // PayloadCodec; the read path checks this same key to decide whether to decode
                    // after decrypting.
                    instance.core.setInt(1, 1);
                    instance.mode = cipherSelect;
                    instance.core.setInt(2, cipherSelect);
                    // When key 14 is positive, a timestamp goes into key 13 before toBytes, so it
                    // becomes part of the serialized core used as key material.
                    int transport = instance.core.getInt(14, 0);
                    if (transport > 0) {
                        instance.core.setLong(13, System.currentTimeMillis());
                    }
                    if (flags != 0) {
                        instance.core.setInt(15, flags);
                    }

                    selectorBytes = instance.core.toBytes();
                    // With transport on, the serialized core itself is the key material and must
                    // exist. Otherwise a null serialization is replaced by an 8-byte zero array,
                    // and the key material comes from RandomBytes.dispatch over the core instead.
                    if (transport > 0) {
                        if (selectorBytes == null) {
                            throw new AssertionError();
                        }
                        keyMaterial = selectorBytes;
                    } else {
                        if (selectorBytes == null) {
                            selectorBytes = new byte[8];
                        }
                        keyMaterial = (byte[]) RandomBytes.dispatch(new Object[]{instance.core}, -974097780, 974097782,
                                System.identityHashCode(instance.core));
                    }

                    byte[] authTag;
                    switch (cipherSelect) {
                        case MODE_NONE -> {
                            encryptor = passthrough;
                            authTag = null;
                        }
                        case MODE_AUTH -> {
                            MultiBlockTransform cipher = session.newChannel(0, 0);
                            byte[] payload = new byte[16];
                            // The record flag depends only on whether the session already holds a
                            // record for that id: 0 when absent, 1282 when present.
                            int recordFlags = session.getRecordBytes(-1408952976) == null ? 0 : 1282;
                            plainText = session.runCommandsForResult(
                                    new Session.Reset(payload),
                                    new Session.Flush(),
                                    new Session.Decrypt(cipher, payload),
                                    new Session.Packet(-2043517350, Session.EMPTY_BYTES, cipher),
                                    new Session.Decrypt(-1408952976, recordFlags, payload)
                            );
                            encryptor = session.newChannelWithKey(-2043517350, selectorBytes);
                            authTag = null;
                        }
                        case MODE_SIMPLE, MODE_FULL -> {
                            // Bit 0 of flags decides whether an auth tag is produced. The read
                            // path checks the same bit on the input core's key 15 to know whether
                            // AuthTag.SIZE bytes follow the key-id field.
                            if ((flags & 1) == 0) {
                                authTag = null;
                            } else {
                                authTag = (byte[]) AuthTag.dispatch(new Object[]{session.getConfig()}, 1244578216,
                                        -1244578216, (int) System.currentTimeMillis());
                            }
                            int channelType = (cipherSelect == MODE_SIMPLE) ? -1963706364 : -1229803959;
                            // The arguments follow the flags, session, iv and key layout of the
                            // channel-building case, with authTag in the iv slot. A present tag
                            // therefore triggers the extra command sequence before the keyed
                            // channel is made.
                            encryptor = (Encryptor) dispatch(new Object[]{channelType, session, authTag, selectorBytes},
                                    1976291022, -1976291020, channelType);
                        }
                        default -> throw new IllegalStateException();
                    }

                    // The holder's data is encoded first and only then encrypted, so the read path
                    // must decrypt before decoding.
                    encPayload = (byte[]) PayloadCodec.dispatch(new Object[]{(byte[]) instance.data}, 1855140241,
                            -1855140241, (int) System.currentTimeMillis());
                    if (session != null) {
                        keyId = (byte[]) Fingerprints.dispatch(new Object[]{session.getConfig(), 16}, 882920478,
                                -882920478, 16);
                    }
                    encPayload = encryptor.wrap(keyId).encrypt(encPayload);

                    // Capacity is the exact total of the parts written below, with one byte for
                    // the key-id flag and two bytes reserved beside the MODE_AUTH plain text. For
                    // example, 8 bytes of key material, a 16-byte key id, MODE_SIMPLE without a
                    // tag and a 40-byte payload give 8 + 1 + 16 + 40 = 65.
                    int capacity = keyMaterial.length + 1 + keyId.length
                            + (cipherSelect == MODE_AUTH ? plainText.length + 2 : 0)
                            + (authTag == null ? 0 : authTag.length)
                            + encPayload.length;
                    ByteBuffer2 buffer = new ByteBuffer2.Writer(capacity);
                    ByteBuffer2.dispatch(new Object[]{buffer, keyMaterial}, 24971104, -24971101,
                            System.identityHashCode(buffer));
                    // A single flag byte, 1 or 0, records whether a key id follows. The read path
                    // reads this value and then takes 16 bytes, so a non-empty key id is expected
                    // to be 16 bytes long, as requested from Fingerprints.
                    if (keyId.length > 0) {
                        ByteBuffer2.dispatch(new Object[]{buffer, 1}, 1117947646, -1117947645, 1);
                        ByteBuffer2.dispatch(new Object[]{buffer, keyId}, 24971104, -24971101,
                                System.identityHashCode(buffer));
                    } else {
                        ByteBuffer2.dispatch(new Object[]{buffer, 0}, 1117947646, -1117947645, 0);
                    }
                    // Only MODE_AUTH writes the length-prefixed plain text produced by the session
                    // command sequence, matching the extra two-plus-length bytes counted in the
                    // capacity.
                    if (cipherSelect == MODE_AUTH) {
                        int length = plainText.length;
                        ByteBuffer2.dispatch(new Object[]{buffer, length}, -57726786, 57726790, length);
                        ByteBuffer2.dispatch(new Object[]{buffer, plainText}, 24971104, -24971101,
                                System.identityHashCode(buffer));
                    }
                    if (authTag != null) {
                        ByteBuffer2.dispatch(new Object[]{buffer, authTag}, 24971104, -24971101,
                                System.identityHashCode(buffer));
                    }
                    ByteBuffer2.dispatch(new Object[]{buffer, encPayload}, 24971104, -24971101,
                            System.identityHashCode(buffer));
                    return buffer.bytes;
                } finally {
                    // Each buffer is handed to ArrayUtils.dispatch whether the build succeeded or
                    // threw. Since the result is buffer.bytes, a separate array, the returned
                    // container is not among them.
                    ArrayUtils.dispatch(new Object[]{encryptor}, -2081069510, 2081069513, (int) System.currentTimeMillis());
                    ArrayUtils.dispatch(new Object[]{keyId}, -1821864722, 1821864723, (int) System.currentTimeMillis());
                    ArrayUtils.dispatch(new Object[]{plainText}, -1821864722, 1821864723, (int) System.currentTimeMillis());
                    ArrayUtils.dispatch(new Object[]{keyMaterial}, -1821864722, 1821864723, (int) System.currentTimeMillis());
                    ArrayUtils.dispatch(new Object[]{selectorBytes}, -1821864722, 1821864723, (int) System.currentTimeMillis());
                    ArrayUtils.dispatch(new Object[]{encPayload}, -1821864722, 1821864723, (int) System.currentTimeMillis());
                    // The session frame is sent on both success and failure, after the buffers
                    // have been handed off.
                    if (session != null) {
                        session.sendFrame(-1154869082);
                    }
                }
            }
            case 4 -> {
                byte[] keyMaterial = (byte[]) args[0];
                // The derived block is processed with 16 as both size arguments, and the same
                // array is passed as input and output.
                byte[] block = (byte[]) KeyDerivation.dispatch(new Object[]{keyMaterial}, 2021128687, -2021128685,
                        (int) System.currentTimeMillis());
                Integer blockSize = 16;
                try {
                    BlockCipher.dispatch(new Object[]{block, blockSize, blockSize, block}, 271068254, -271068228, 16);
                    // Only the second 16 bytes of the processed block are kept.
                    return Arrays.copyOfRange(block, 16, 32);
                } finally {
                    ArrayUtils.dispatch(new Object[]{block}, -1821864722, 1821864723, (int) System.currentTimeMillis());
                }
            }
            case 5 -> {
                CryptoStream instance = (CryptoStream) args[0];
                // Hands the instance's pending bytes to ArrayUtils.dispatch. The instance's other
                // fields are left unchanged.
                ArrayUtils.dispatch(new Object[]{instance.pendingBytes}, -1821864722, 1821864723,
                        (int) System.currentTimeMillis());
                ArrayUtils.dispatch(new Object[]{null}, -2081069510, 2081069513, (int) System.currentTimeMillis());
                return null;
            }
            case 6 -> {
                CryptoStream enc = (CryptoStream) args[0];
                CardBinder.Source source = (CardBinder.Source) args[1];
                BaseWrapper input = (BytesHolder) args[2];

                // A WrappedReader source gets its limit from key 15 of the input's core, the same
                // key the read path later takes its flags from.
                if (source instanceof WrappedReader) {
                    ((WrappedReader) source).limit = input.core.getInt(15, 0);
                }
                Session session = null;
                if (source instanceof StreamSource) {
                    session = ((StreamSource) source).getSession();
                }
                // Only a StreamSource supplies a session; for any other source the read operation
                // receives a null session.
                return (byte[]) dispatch(new Object[]{enc, session, input}, -537214627, 537214635,
                        System.identityHashCode(enc));
            }
            case 7 -> {
                CryptoStream instance = (CryptoStream) args[0];
                CardBinder.Source source = (CardBinder.Source) args[1];

                // The cipher selection comes from the source and is stored in mode before
                // encoding, so a later read on the same instance uses the same mode.
                int cipherSelect = ((Integer) CardBinder.dispatch(new Object[]{source}, 19638212, -19638212,
                        (int) System.currentTimeMillis())).intValue();
                instance.mode = cipherSelect;
                int flags = source.getFlags();

                Session session = null;
                if (source instanceof StreamSource) {
                    session = ((StreamSource) source).getSession();
                }
                // Arguments follow the instance, selection, flags and session layout of the write
                // case, so the returned bytes are the assembled container.
                return (byte[]) dispatch(new Object[]{instance, cipherSelect, flags, session}, 1784132976, -1784132973,
                        cipherSelect);
            }
            case 8 -> {
                return decryptStream(args);
            }
            default -> {
                // Fallback for any unmatched key: wraps args[0], which must be a byte array, in a
                // BoundedReader.
                return new BoundedReader((byte[]) args[0]);
            }
        }
    }

    /**
     * Reverses the write layout for one input holder. args must hold the instance, a session that
     * may be null, and the input holder, in that order.
     */
    private static Object decryptStream(Object[] args) {
        try {
            CryptoStream instance = (CryptoStream) args[0];
            Session session = (Session) args[1];
            BaseWrapper input = (BytesHolder) args[2];

            byte[] data = (byte[]) input.data;
            // Null or empty data is returned as is, with no session frame sent and nothing handed
            // to ArrayUtils.
            if (data == null || data.length == 0) {
                return data;
            }
            ByteBuffer2 reader = (ByteBuffer2) dispatch(new Object[]{data}, -1099528249, 1099528249,
                    (int) System.currentTimeMillis());

            byte[] clientKey = null;
            byte[] sharedKey = null;
            byte[] keyId = null;
            byte[] plainText = null;
            byte[] keyMaterial = null;
            byte[] authTag = null;
            byte[] rawPlainText = null;
            Encryptor encryptor = null;
            try {
                // When key 14 of the instance's core is non-zero, the input's own core supplies
                // the key material, matching the write side where a transport value makes the
                // serialized core the key material.
                CardBinder.Core headerSource = instance.core.getInt(14, 0) != 0 ? input.core : instance.core;
                keyMaterial = headerSource.toBytes();
                int flags = input.core.getInt(15, 0);

                // MODE_AUTH first reads 16 and then 32 bytes from the stream. The shared value
                // derived from them is turned into a key that a session command sequence applies
                // before the encryptor is built.
                if (instance.mode == MODE_AUTH) {
                    clientKey = (byte[]) ByteBuffer2.dispatch(new Object[]{reader, 16}, -1836152886, 1836152899, 16);
                    sharedKey = (byte[]) ByteBuffer2.dispatch(new Object[]{reader, 32}, -1836152886, 1836152899, 32);
                    sharedKey = session.deriveShared(-2043517350, 16, clientKey, sharedKey);
                    byte[] derived = (byte[]) dispatch(new Object[]{sharedKey}, -337440987, 337440991,
                            (int) System.currentTimeMillis());
                    MultiBlockTransform cipher = session.newChannel(0, 0);
                    session.runCommands(
                            new Session.Decrypt(cipher, derived),
                            new Session.Packet(-1963706364, Session.EMPTY_BYTES, cipher)
                    );
                }

                // A flag byte of 0 means no key id, and EMPTY is then used as the wrap header.
                int keyIdLength = ((Integer) ByteBuffer2.dispatch(new Object[]{reader}, 487004211, -487004204,
                        System.identityHashCode(reader))).intValue();
                if (keyIdLength != 0) {
                    keyId = (byte[]) ByteBuffer2.dispatch(new Object[]{reader, 16}, -1836152886, 1836152899,
                            16);
                } else {
                    keyId = EMPTY;
                }

                // A tag is read only when bit 0 of the input's flags is set. In that case it is
                // exactly AuthTag.SIZE bytes and is passed to the encryptor builder.
                if ((flags & 1) != 0) {
                    int tagLength = AuthTag.SIZE;
                    authTag = (byte[]) ByteBuffer2.dispatch(new Object[]{reader, tagLength}, -1836152886, 1836152899,
                            tagLength);
                }

                switch (instance.mode) {
                    case MODE_NONE -> encryptor = passthrough;
                    // MODE_AUTH and MODE_SIMPLE build the same channel type here, and only
                    // MODE_FULL uses the other one.
                    case MODE_AUTH, MODE_SIMPLE -> encryptor = (Encryptor) dispatch(
                            new Object[]{-1963706364, session, authTag, keyMaterial}, 1976291022, -1976291020,
                            -1963706364);
                    case MODE_FULL -> encryptor = (Encryptor) dispatch(
                            new Object[]{-1229803959, session, authTag, keyMaterial}, 1976291022, -1976291020,
                            -1229803959);
                    default -> throw new IllegalStateException();
                }

                // Whatever is left in the reader after the header fields is treated as ciphertext,
                // so reading the fields in the wrong order would shift the ciphertext boundary.
                byte[] cipherText = (byte[]) ByteBuffer2.dispatch(new Object[]{reader}, 893135086, -893135071,
                        System.identityHashCode(reader));
                plainText = encryptor.wrap(keyId).decrypt(cipherText);
                // Decoding happens only when the input core's key 1 is 1. The raw decrypted array
                // is kept so it can be handed off after success, while the decoded array is what
                // gets returned.
                if (input.core.getInt(1, 0) == 1) {
                    byte[] decoded = (byte[]) PayloadCodec.dispatch(new Object[]{plainText}, 336623810, -336623807,
                            (int) System.currentTimeMillis());
                    rawPlainText = plainText;
                    plainText = decoded;
                }
            } catch (Throwable failure) {
                ArrayUtils.dispatch(new Object[]{clientKey}, -1821864722, 1821864723, (int) System.currentTimeMillis());
                ArrayUtils.dispatch(new Object[]{sharedKey}, -1821864722, 1821864723, (int) System.currentTimeMillis());
                ArrayUtils.dispatch(new Object[]{keyId}, -1821864722, 1821864723, (int) System.currentTimeMillis());
                ArrayUtils.dispatch(new Object[]{plainText}, -1821864722, 1821864723, (int) System.currentTimeMillis());
                ArrayUtils.dispatch(new Object[]{keyMaterial}, -1821864722, 1821864723, (int) System.currentTimeMillis());
                ArrayUtils.dispatch(new Object[]{encryptor}, -2081069510, 2081069513, (int) System.currentTimeMillis());
                ArrayUtils.dispatch(new Object[]{authTag}, -1821864722, 1821864723, (int) System.currentTimeMillis());
                if (session != null) {
                    session.sendFrame(-1154869082);
                }
                throw failure;
            }
            // The success path releases the same buffers, except that rawPlainText takes the place
            // of plainText so the returned array stays intact.
            ArrayUtils.dispatch(new Object[]{clientKey}, -1821864722, 1821864723, (int) System.currentTimeMillis());
            ArrayUtils.dispatch(new Object[]{sharedKey}, -1821864722, 1821864723, (int) System.currentTimeMillis());
            ArrayUtils.dispatch(new Object[]{keyId}, -1821864722, 1821864723, (int) System.currentTimeMillis());
            ArrayUtils.dispatch(new Object[]{rawPlainText}, -1821864722, 1821864723, (int) System.currentTimeMillis());
            ArrayUtils.dispatch(new Object[]{keyMaterial}, -1821864722, 1821864723, (int) System.currentTimeMillis());
            ArrayUtils.dispatch(new Object[]{encryptor}, -2081069510, 2081069513, (int) System.currentTimeMillis());
            ArrayUtils.dispatch(new Object[]{authTag}, -1821864722, 1821864723, (int) System.currentTimeMillis());
            if (session != null) {
                session.sendFrame(-1154869082);
            }
            return plainText;
        } catch (Throwable thrown) {
            // Checked exceptions from the inner block pass through unchanged instead of being
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void close() {
        // close adds no logic of its own and forwards this instance to dispatch.
        dispatch(new Object[]{this}, 822783013, -822783008, System.identityHashCode(this));
    }

    @Override
    public final CardBinder.Core getCore() {
        // The dispatch result is cast to the core type, so that call must return the instance's
        // core.
        return (CardBinder.Core) dispatch(new Object[]{this}, -1905337688, 1905337689, System.identityHashCode(this));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
