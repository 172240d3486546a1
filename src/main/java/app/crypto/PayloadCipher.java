/*
 * Wraps a byte payload behind a 16-byte hash header and encodes it, or reverses that; dispatch
 * picks the direction from a key expression over three integers. encrypt pads the payload, hashes
 * it and encodes it in place behind the header, while decrypt strips the header, decodes the rest
 * and throws ErrorWithCode(0) unless the header equals a fresh hash of the decoded bytes. Keying,
 * encoding and hashing go through the dispatch methods of CipherBase, PayloadCodec and HashDigest,
 * and both methods rewrite the shared statics lastState and counter from each other modulo 128.
 */
package app.crypto;

import app.crypto2.ErrorWithCode;
import app.crypto2.HashDigest;
import app.crypto2.InvalidLengthException;
import app.crypto2.PayloadCodec;
import app.crypto2.TeaCipher;
import app.crypto2.CipherBase;

public class PayloadCipher {

    public static int lastState;
    /**
     * Starts at 1; later steps reset it to lastState plus a fixed offset, modulo 128.
     */
    public static int counter = 1;

    // Strips the 16-byte hash header, decodes the rest and checks the header against a fresh hash.
    public static Object decrypt(Object[] args) {
        byte[] block = (byte[]) args[0];
        int state = counter;
        int mark462 = state & 0x75;
        // (s & k) + (s | k) equals s + k, so this is counter + 0x75; the initial counter 1 gives
        // 118.
        lastState = (mark462 + (state ^ 0x75 | mark462)) % 128;
        if (block == null) {
            state += 79;
            lastState = state % 128;
            if (state % 2 != 0) {
                int mark71 = 57 / 0;
            }
            return null;
        }

        int len = block.length;
        // Equals len - 16, because 2 * (a | b) - (a ^ b) is a + b with b = -16; a 40-byte block
        // leaves 24 payload bytes, and a block under 16 bytes goes negative and is rejected.
        int mark65 = ((len | 0xfffffff0) << 1) - (len ^ 0xfffffff0);

        if (mark65 < 0) {
            throw new InvalidLengthException();
        }

        Object[] hashArgs = new Object[5];
        Object[] codecArgs = new Object[4];
        byte[] encrypted = new byte[mark65];
        System.arraycopy(block, 16, encrypted, 0, mark65);

        Object[] keyArgs = new Object[1];
        // The TeaCipher is built from the whole block, header included, and its identity hash is
        // passed as the last number; the returned Engine drives the codec.
        codecArgs[0] = (CipherBase.Engine) CipherBase.dispatch(keyArgs, 938771847, -938771845, System.identityHashCode(keyArgs[0] = new TeaCipher(block)));
        codecArgs[1] = encrypted;
        codecArgs[2] = mark65;
        codecArgs[3] = encrypted;
        // The same array is both source and destination, so encrypted ends up holding the decoded
        // payload that the method returns.
        PayloadCodec.dispatch(codecArgs, -1918832015, 1918832021, mark65);

        hashArgs[0] = new HashDigest(128);
        hashArgs[1] = encrypted;
        hashArgs[2] = 0;
        hashArgs[3] = mark65;
        hashArgs[4] = null;
        // With no output array, the digest of the decoded bytes comes back as the return value.
        byte[] hash = (byte[]) HashDigest.dispatch(hashArgs, -1437182111, 1437182113, 0);

        int mark70 = counter;
        int mark72 = ((mark70 | 0x30) << 1) - (mark70 ^ 0x30);
        lastState = (~mark72 + (mark72 << 1)) % 128;

        // The first 16 bytes of the block must match the computed hash.
        int mark73 = 0;
        // Compares header byte i with hash byte i; both branches perform that comparison.
        while (mark73 < 16) {
            int current = lastState;
            int mark75 = ((current | 0x3f) << 1) - (current ^ 0x3f);
            int mark76 = mark75 % 128;
            counter = mark76;
            mismatch: {
                if (mark75 % 2 == 0) {
                    byte expected = hash[mark73];
                    byte actual = block[mark73];
                    int mark77 = 8 / 0;
                    if (expected != actual) {
                        break mismatch;
                    }
                } else if (hash[mark73] != block[mark73]) {
                    break mismatch;
                }
                // 2 * (i | 1) - (i ^ 1) equals i + 1.
                mark73 = ((mark73 ^ 1 | mark73 & 1) << 1) - (~mark73 & 1 | mark73 & ~1);
                lastState = (((mark76 ^ 0x19 | mark76 & 0x19) << 1) - (~mark76 & 0x19 | mark76 & ~0x19)) % 128;
                continue;
            }
            // Reached only through break mismatch, so any differing byte ends decryption with code
            // 0; matching bytes go back to the loop via continue.
            throw new ErrorWithCode(0);
        }

        int current = lastState;
        int mark91 = current & 0x51;
        int mark92 = -(-(current | 0x51));
        int mark93 = (mark91 ^ mark92) + ((mark92 & mark91) << 1);
        // counter becomes lastState + 0x51, modulo 128.
        counter = mark93 % 128;
        if (mark93 % 2 == 0) {
            throw null;
        }

        return encrypted;
    }

    // Pads the payload behind a 16-byte header, hashes it into the header and encodes the payload.
    public static Object encrypt(Object[] args) {
        Integer headerSize = 16;
        byte[] block = (byte[]) args[0];
        int state = lastState;
        int mark441 = (state | 0x71) << 1;
        int mark440 = -(state & ~0x71 | ~state & 0x71);
        int mark442 = (mark441 ^ mark440) + ((mark441 & mark440) << 1);
        // 2 * (s | k) - (s ^ k) is s + k, so counter becomes lastState + 113, modulo 128.
        counter = mark442 % 128;
        if (mark442 % 2 == 0) {
            throw null;
        }
        // A null payload returns null after counter is set to lastState + 65 and then lastState +
        // 47.
        if (block == null) {
            int mark550 = ((state ^ 0x41 | state & 0x41) << 1) - ~-(state & ~0x41 | ~state & 0x41) - 1;
            counter = mark550 % 128;
            if (mark550 % 2 == 0) {
                throw null;
            }
            int mark3 = (state & ~0x2f | ~state & 0x2f) + ((state & 0x2f) << 1);
            counter = mark3 % 128;
            if (mark3 % 2 == 0) {
                throw null;
            }
            return null;
        }

        Object[] codecArgs = new Object[6];
        Object[] keyArgs = new Object[1];
        Object[] hashArgs = new Object[5];
        int len = block.length;
        int mark32 = ((len | 0x10) << 1) - (len & ~0x10 | ~len & 0x10);
        int mark33 = ((mark32 ^ 7 | mark32 & 7) << 1) - ~-(~mark32 & 7 | mark32 & ~7) - 1;
        // mark32 is len + 16 and mark33 is len + 23, so clearing the low three bits rounds header
        // plus payload up to a multiple of 8: a 10-byte payload gives 32, an 8-byte one 24.
        int paddedLength = mark33 & ~7;

        byte[] working = new byte[paddedLength];
        // Header and trailing padding stay zero, since Java zero-fills new arrays.
        System.arraycopy(block, 0, working, 16, len);
        int now = (int) System.currentTimeMillis();

        // Opaque computation of the payload length behind the header.
        int mark34 = -(-(paddedLength * -448));
        int mark35 = (~mark34 & ~0x1c1f | mark34 & 0x1c1f) - ~-(-((mark34 & ~0x1c1f) << 1)) - 1;
        int mark36 = 0xf ^ paddedLength;
        int mark37 = ~paddedLength;
        int mark38 = mark33 & 8;
        int mark39 = ~(mark36 & mark38 | mark36 ^ mark38);
        int mark40 = mark37 ^ 0xfffffff0;
        int mark41 = mark37 & ~0xf;
        int mark42 = mark40 & mark41 | mark40 ^ mark41;
        int mark43 = mark42 & now;
        int mark44 = (mark42 | now) & ~mark43;
        int mark45 = mark44 & mark43 | mark44 ^ mark43;
        int mark46 = (mark45 | ~mark45) & ~mark45;
        int mark47 = mark39 ^ mark46;
        int mark448 = mark39 & mark46;
        int mark449 = -2 - ~(mark35 - ~((mark448 & mark47 | mark47 ^ mark448) * 449));
        int mark450 = 0xf ^ paddedLength;
        int mark451 = mark33 & 8;
        int mark452 = -(-(~(mark450 & mark451 | mark450 ^ mark451) * -1347));
        int mark453 = ~mark452 & mark449 | ~mark449 & mark452;
        int mark454 = (mark449 & mark452) << 1;
        int mark455 = mark33 & 8;
        int mark456 = (0xf | paddedLength) & ~mark455;
        int mark457 = ~(mark456 & mark455 | mark456 ^ mark455);
        int mark458 = ~paddedLength & (paddedLength | mark37);
        int mark459 = ~now;
        int mark24 = ~mark459 & mark458 | ~mark458 & mark459;
        int mark23 = mark459 & mark458;
        int mark29 = ~(mark23 & mark24 | mark24 ^ mark23 | 0xfffffff0);
        int mark30 = mark457 & mark29;
        int mark460 = (mark453 & mark454) + (mark454 | mark453) - ~-(-(((mark29 | mark457) & ~mark30 | mark30) * 449)) - 1;

        hashArgs[0] = new HashDigest(128);
        hashArgs[1] = working;
        hashArgs[2] = headerSize;
        hashArgs[3] = mark460;
        hashArgs[4] = working;
        // Hashes the padded payload from offset 16 before encoding, with working as output;
        // decrypt instead hashes after decoding.
        byte[] hash = (byte[]) HashDigest.dispatch(hashArgs, -1437182111, 1437182113, 16);

        // Built from working after the hash call, matching decrypt, which keys from the full
        // received block.
        codecArgs[0] = (CipherBase.Engine) CipherBase.dispatch(keyArgs, 938771847, -938771845, System.identityHashCode(keyArgs[0] = new TeaCipher(working)));
        Integer payloadLength = mark460;
        codecArgs[1] = working;
        codecArgs[2] = headerSize;
        codecArgs[3] = payloadLength;
        codecArgs[4] = working;
        codecArgs[5] = headerSize;
        // Encodes in place: source and destination are both working at offset 16, covering
        // payloadLength bytes.
        PayloadCodec.dispatch(codecArgs, 454184625, -454184622, 16);

        int current = lastState;
        int mark461 = (current ^ 0x15) + ((current & 0x15) << 1);
        counter = mark461 % 128;
        if (mark461 % 2 == 0) {
            int mark48 = 99 / 0;
        }

        // One array of paddedLength bytes: the header followed by the encoded payload.
        return working;
    }

    // Selects decrypt or encrypt from the opaque key expression over the three numbers.
    public static Object dispatch(Object[] args, int num, int variant, int neutralX) {
        int inverseX = ~neutralX;
        int inverseVariant = ~variant;
        // Only an exact result of 1 selects encrypt. Every other value, wrapped int overflow
        // included, goes to decrypt, and args is forwarded as is.
        int expr = num * 758 + variant * -756 + (num | inverseX) * -757 + ~(inverseVariant | num | neutralX) * 1514
                + (~(num | variant | neutralX) | (~(inverseX | inverseVariant) | ~(~num | inverseVariant))) * 757;
        if (expr != 1) {
            return decrypt(args);
        }
        return encrypt(args);
    }
}
