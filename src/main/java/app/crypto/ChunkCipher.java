/*
 * Turns byte arrays into other byte arrays through a KeySession, one at a time or in batches,
 * using the same variant number for every call. The session's getConfig result picks the mode.
 * When it is null, data goes straight to the session or to a fresh channel with no IV. Otherwise
 * each output carries a 16-byte IV and each input is read as a 16-byte IV followed by content.
 * Batch calls build one command per chunk and pass them all to runCommands in a single call, then
 * read each command's result field.
 */
package app.crypto;

import app.crypto2.ArrayUtils;
import app.crypto2.ByteCodec;
import app.crypto2.DecryptingInputStream;
import crypto.Dispatcher2;
import crypto.KeySession;
import app.crypto2.MultiBlockTransform;
import lombok.SneakyThrows;

import java.util.Arrays;

public class ChunkCipher implements MultiBlockTransform {

    /**
     * Every operation delegates to this session, and its getConfig value is read on each call to
     * choose between the IV and no-IV paths.
     */
    public KeySession keyHolder;
    /**
     * Passed unchanged as the first argument of every KeySession call and channel this class
     * makes.
     */
    public int variant;
    /**
     * Static, so these counters are shared by every instance and updated on every call.
     */
    public static int scrambleE = 0, scrambleF = 1;

    public ChunkCipher(KeySession keyHolder, int variant) {
        this.keyHolder = keyHolder;
        this.variant = variant;
    }

    @Override
    public MultiBlockTransform withKey(byte[] key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void close() {
        scrambleF = (scrambleE + 5) % 128;
    }

    @Override
    public byte[] encrypt(byte[] data) {
        scrambleE = (scrambleF + 87) % 128;
        DecryptingInputStream config = keyHolder.getConfig();
        // With no config there is no IV source, so the data is passed with a null IV and returned
        // without an IV prefix.
        if (config == null) {
            int next = scrambleE + 87;
            scrambleF = next % 128;
            if (next % 2 == 0) {
                byte[] encrypted = keyHolder.decryptWithIv(variant, null, null, data);
                int trap = 64 / 0;
                return encrypted;
            }
            return keyHolder.decryptWithIv(variant, null, null, data);
        }
        // Draws a fresh 16-byte IV from the session config for this call.
        byte[] iv = (byte[]) DecryptingInputStream.dispatch(new Object[]{config, 16}, 882920478, -882920478,
                (int) 16);
        byte[] encrypted = keyHolder.decryptWithIv(variant, null, iv, data);
        byte[] result;
        try {
            // the IV is prepended to the output
            result = (byte[]) Dispatcher2.dispatch(new Object[]{new byte[][]{iv, encrypted}}, 1931268409, -1931268394,
                    (int) System.currentTimeMillis());
        } finally {
            // Runs whether or not joining succeeded, so both intermediate buffers reach
            // ArrayUtils.dispatch on every exit after the IV was drawn.
            ArrayUtils.dispatch(new Object[]{encrypted}, -1821864722, 1821864723,
                    (int) System.currentTimeMillis());
            ArrayUtils.dispatch(new Object[]{iv}, -1821864722, 1821864723,
                    (int) System.currentTimeMillis());
        }
        int next = scrambleF + 103;
        scrambleE = next % 128;
        if (next % 2 != 0) {
            int trap = 25 / 0;
        }
        return result;
    }

    @SneakyThrows
    @Override
    public byte[] decrypt(byte[] data) {
        int counter = scrambleE + 69;
        scrambleF = counter % 128;
        if (counter % 2 == 0) {
            keyHolder.getConfig();
            throw null;
        }
        // Same mode choice as encrypt; without config the whole input is content and no IV is
        // stripped.
        if (keyHolder.getConfig() == null) {
            int next = scrambleE + 5;
            scrambleF = next % 128;
            byte[] result;
            if (next % 2 == 0) {
                result = keyHolder.encryptWithIv(variant, null, null, data);
                int trap = 40 / 0;
            } else {
                result = keyHolder.encryptWithIv(variant, null, null, data);
            }
            scrambleE = (scrambleF + 3) % 128;
            return result;
        }
        // the first 16 bytes of the input are the IV
        byte[] iv = null;
        byte[] content = null;
        byte[] result;
        try {
            // A 40-byte input gives a 16-byte IV and 24 bytes of content. Input shorter than 16
            // bytes makes copyOf zero-pad the IV, then copyOfRange throws because its start lies
            // past the end.
            iv = Arrays.copyOf(data, 16);
            content = Arrays.copyOfRange(data, 16, data.length);
            result = keyHolder.encryptWithIv(variant, null, iv, content);
        } finally {
            // If copying failed, content or iv is still null and null is what gets passed here.
            ArrayUtils.dispatch(new Object[]{content}, -1821864722, 1821864723, (int) System.currentTimeMillis());
            ArrayUtils.dispatch(new Object[]{iv}, -1821864722, 1821864723, (int) System.currentTimeMillis());
        }
        int next = scrambleE + 101;
        scrambleF = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }

    @SneakyThrows
    @Override
    public byte[][] encryptAll(byte[][] data) {
        int counter = scrambleF + 113;
        scrambleE = counter % 128;
        boolean withIv;
        if (counter % 2 != 0) {
            DecryptingInputStream config = keyHolder.getConfig();
            int trap = 75 / 0;
            withIv = config != null;
        } else {
            // withIv records whether config is present; it alone decides the path below.
            withIv = keyHolder.getConfig() != null;
        }
        if (!withIv) {
            scrambleF = (scrambleE + 21) % 128;
            // No IV handling: the whole batch goes to a new channel for this variant.
            byte[][] out = keyHolder.newChannelWithKey(variant, null).encryptAll(data);
            scrambleF = (scrambleE + 23) % 128;
            return out;
        }
        int tot = data.length;
        byte[][] out;
        try (ByteCodec c = new ByteCodec()) {
            KeySession.Encrypt[] encs = new KeySession.Encrypt[tot];
            scrambleF = (scrambleE + 21) % 128;
            for (int i = 0; i < tot; i++) {
                byte[] dataChunk = data[i];
                // Each chunk is split into its first 16 bytes as IV and the rest as content, each
                // passed through the codec c; chunks under 16 bytes fail as in decrypt.
                byte[] iv = (byte[]) ByteCodec.dispatch(new Object[]{c, Arrays.copyOf(dataChunk, 16)}, 1074955465, -1074955463,
                        System.identityHashCode(c));
                byte[] content = (byte[]) ByteCodec.dispatch(new Object[]{c, Arrays.copyOfRange(dataChunk, 16, dataChunk.length)}, 1074955465, -1074955463,
                        System.identityHashCode(c));
                encs[i] = new KeySession.Encrypt(variant, null, iv, content);
                scrambleE = (scrambleF + 51) % 128;
            }
            // One batch call fills each command's result; outputs keep input order and carry no IV
            // prefix.
            keyHolder.runCommands(encs);
            out = new byte[tot][];
            scrambleF = (scrambleE + 7) % 128;
            for (int i = 0; i < tot; i++) {
                int next = (scrambleF + 25) % 128;
                scrambleE = next;
                out[i] = encs[i].result;
                scrambleF = (next + 33) % 128;
            }
        }
        scrambleF = (scrambleE + 1) % 128;
        return out;
    }

    @SneakyThrows
    @Override
    public byte[][] decryptAll(byte[][] data) {
        int counter = scrambleF + 27;
        scrambleE = counter % 128;
        if (counter % 2 != 0) {
            keyHolder.getConfig();
            throw null;
        }
        DecryptingInputStream config = keyHolder.getConfig();
        if (config == null) {
            int next = scrambleE + 29;
            scrambleF = next % 128;
            if (next % 2 == 0) {
                // With no config, the whole batch goes to a new channel with no IV.
                byte[][] out = keyHolder.newChannelWithKey(variant, null).decryptAll(data);
                int trap = 8 / 0;
                return out;
            }
            return keyHolder.newChannelWithKey(variant, null).decryptAll(data);
        }
        int len = data.length;
        // set only while the output is being filled, so that a failure wipes it
        byte[][] pending = null;
        byte[][] out;
        try {
            try (ByteCodec c = new ByteCodec()) {
                // The per-chunk IV array is created through the codec so it is tied to c, which
                // try-with-resources closes.
                byte[][] iv = (byte[][]) ByteCodec.dispatch(new Object[]{c, new byte[len][]}, -265281945, 265281945,
                        System.identityHashCode(c));
                KeySession.Decrypt[] decs = new KeySession.Decrypt[len];
                scrambleE = (scrambleF + 65) % 128;
                for (int i = 0; i < len; i++) {
                    // A fresh IV is drawn per chunk, so equal input chunks still get different
                    // IVs.
                    iv[i] = (byte[]) DecryptingInputStream.dispatch(new Object[]{config, 16}, 882920478, -882920478, (int) 16);
                    decs[i] = new KeySession.Decrypt(variant, null, iv[i], data[i]);
                    scrambleE = (scrambleF + 99) % 128;
                }
                keyHolder.runCommands(decs);
                pending = new byte[len][];
                scrambleE = (scrambleF + 111) % 128;
                int index = 0;
                while (index < len) {
                    int step = scrambleE + 85;
                    scrambleF = step % 128;
                    byte[] chunk = (byte[]) ByteCodec.dispatch(new Object[]{c, decs[index].result}, 1074955465, -1074955463,
                            System.identityHashCode(c));
                    // Each output is that chunk's IV joined with its processed result, the same
                    // layout encrypt produces for a single array.
                    pending[index] = (byte[]) Dispatcher2.dispatch(new Object[]{new byte[][]{iv[index], chunk}}, 1931268409, -1931268394,
                            (int) System.currentTimeMillis());
                    if (step % 2 == 0) {
                        index += 19;
                    } else {
                        index++;
                    }
                }
                out = pending;
                pending = null;
            }
        } finally {
            // On success pending is null here; on failure it still holds the partly filled output.
            ArrayUtils.dispatch(new Object[]{pending}, 1487654343, -1487654339,
                    (int) System.currentTimeMillis());
        }
        int next = scrambleE + 55;
        scrambleF = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return out;
    }
}
