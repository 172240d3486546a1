/*
 * Turns StreamSession items queued on the inherited output chain into EncodedRecord objects, and
 * runs batch operations over that chain: decrypting headers in place, re-encrypting sessions, and
 * dropping sessions that lie before a position. The MultiBlockTransform used for decryption and
 * encryption is fetched from the Source on each call, so a null reader is handled at each entry
 * point. Every public operation except nextRecord and the constructor goes through dispatch8,
 * which picks a case from key + k2. nextRecord consumes sessions from index 0 and removes one only
 * after it has been fully decoded. The inherited output chain, pending flag and config are the
 * state shared by these paths.
 */
package app.crypto;

import app.cache2.TypedNode;
import app.codec2.Chain2;
import app.codec2.Dispatcher2;
import app.codec2.Entry;
import app.codec2.JsonToken2;
import app.codec3.EncodedRecord;
import app.codec3.TextScanner;
import app.config.BatchConfig;
import app.crypto2.ArrayUtils;
import app.crypto2.ByteCodec;
import app.crypto2.MultiBlockTransform;
import app.payment.ReadException;
import app.session2.StreamSession;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Objects;

import lombok.SneakyThrows;

public class BannerPack extends TextScanner {
    /**
     * Public static, so this and stateCounter are shared by every instance and rewritten with a
     * remainder of 128 by nearly every method here; their parity is used to choose between
     * branches.
     */
    public static int stateSeed;
    public static int stateCounter = 1;
    /**
     * Supplies the reader for every decrypt and encrypt call; the constructor rejects null, so
     * later code only has to handle get() returning null.
     */
    public Source source2;

    /**
     * The three TypedNode parts go to the TextScanner constructor; requireNonNull throws a
     * NullPointerException before source2 is assigned, so a half-built instance never holds a null
     * Source.
     */
    public BannerPack(CharSequence source, TypedNode state, Source source2) {
        super(source, state.getMember(), state.getClause(), state.getBlockChild());
        Objects.requireNonNull(source2);
        this.source2 = source2;
    }

    /**
     * key + k2 = -1074441989 + 1074441993 = 4, so this runs decryptHeaders and returns how many
     * headers it rewrote, or 0 when there is no reader or nothing to rewrite.
     */
    public final int count() {
        return ((Integer) dispatch8(new Object[]{this}, -1074441989, 1074441993, System.identityHashCode(this))).intValue();
    }

    /**
     * key + k2 = 3 selects reencryptSessions; the result is the smaller of the chain size and the
     * batch size, and a null reader surfaces as ReadException.
     */
    public final int size() {
        return ((Integer) dispatch8(new Object[]{this}, 631307712, -631307709, System.identityHashCode(this))).intValue();
    }

    /**
     * Consumes the session at the head of the chain; returns null when the chain is empty, or when
     * the header needs decrypting and the Source has no reader.
     */
    @Override
    @SneakyThrows
    public EncodedRecord nextRecord() {
        int seed = stateSeed;
        int andMask = seed & 0x1b;
        int orMask = seed ^ 0x1b | andMask;
        stateCounter = (((andMask | orMask) << 1) - (orMask ^ andMask)) % 128;
        // Fetched before the emptiness check, so the Source is asked on every call, even when no
        // record is produced.
        MultiBlockTransform reader = this.source2.get();
        Chain2 chain = this.output.getChain();

        if (chain.isEmpty()) {
            int seed2 = stateSeed;
            int andMask2 = seed2 & ~0x43 | ~seed2 & 0x43;
            int orMask2 = -(-((seed2 & 0x43) << 1));
            int sum = (andMask2 & orMask2) + (orMask2 | andMask2);
            int next = sum % 128;
            stateCounter = next;
            if (sum % 2 == 0) {
                throw null;
            }
            int low = next & 0x59;
            int doubled = (next ^ 0x59 | low) << 1;
            int negated = -((next | 0x59) & ~low);
            stateSeed = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
            return null;
        }

        // Only index 0 is read; later sessions wait until this one is removed below.
        StreamSession session = (StreamSession) chain.get(0);
        int nextSeq = ((Integer) EncodedRecord.dispatch(new Object[]{session}, 1451136723, -1451136723,
                (int) System.currentTimeMillis())).intValue();
        // key + k2 = 2 runs hasPlainHeader; true means the header bytes are used as stored, false
        // means both header and payload go through the reader.
        boolean found = (Boolean) dispatch8(new Object[]{session}, 1438127060, -1438127058,
                (int) System.currentTimeMillis());
        // When found is false, the code below calls reader.decryptAll unconditionally, so this
        // early return is what keeps that branch from running with a null reader.
        if (!found && reader == null) {
            int seed2 = stateSeed;
            int low = seed2 & 0x4d;
            int high = -(-(seed2 ^ 0x4d | low));
            int sum = ((low | high) << 1) - (high ^ low);
            stateCounter = sum % 128;
            if (sum % 2 == 0) {
                ArrayUtils.dispatch(new Object[]{null}, -1821864722, 1821864723, (int) System.currentTimeMillis());
                ArrayUtils.dispatch(new Object[]{null}, -1821864722, 1821864723, (int) System.currentTimeMillis());
                throw null;
            }
            ArrayUtils.dispatch(new Object[]{null}, -1821864722, 1821864723, (int) System.currentTimeMillis());
            ArrayUtils.dispatch(new Object[]{null}, -1821864722, 1821864723, (int) System.currentTimeMillis());
            return null;
        }

        // Declared outside the try so both catch blocks and the code after it can pass them to
        // ArrayUtils.
        byte[] metadata = null;
        byte[] rawPayload = null;
        byte[] header = null;
        byte[] decoded = null;
        EncodedRecord result;
        try {
            if (found) {
                // header is stored in clear, only the payload is decrypted
                int step = stateCounter + 11;
                stateSeed = step % 128;
                header = session.getBytes();
                if (step % 2 != 0) {
                    throw null;
                }
                // With found true and no reader, decoded stays null and the record is built with
                // the plain header and a null payload; for example a session with a plain header
                // while source2 returns null still yields a record.
                if (reader != null) {
                    int counter = stateCounter;
                    int low = counter & 0x41;
                    int sum = low + (counter ^ 0x41 | low);
                    stateSeed = sum % 128;
                    rawPayload = session.getData();
                    // Only the payload is decrypted here, one block at a time, unlike the else
                    // branch, which sends header and payload together.
                    decoded = reader.decrypt(rawPayload);
                    if (sum % 2 != 0) {
                        int trap = 77 / 0;
                    }
                    int counter2 = stateCounter;
                    int low2 = counter2 & 0x2d;
                    int high2 = counter2 ^ 0x2d | low2;
                    stateSeed = ((low2 & high2) + (high2 | low2)) % 128;
                }
            } else {
                metadata = session.getBytes();
                rawPayload = session.getData();
                // blocks[0] and blocks[1] are taken as the decrypted metadata and payload, in the
                // order the array was built.
                byte[][] blocks = reader.decryptAll(new byte[][]{metadata, rawPayload});
                header = blocks[0];
                decoded = blocks[1];
                int counter = stateCounter;
                int low = counter & 3;
                stateSeed = (((counter | 3) & ~low) - ~(low << 1) - 1) % 128;
            }
            // Reached only after decryption succeeded, so a failing session stays at index 0 and
            // is read again on the next call.
            chain.remove(0);
            // Marks that the chain changed since the last consumer check; the record keeps the
            // sequence number read before decryption.
            this.pending = true;
            result = new EncodedRecord(nextSeq, header, decoded);
        } catch (Exception failure) {
            ArrayUtils.dispatch(new Object[]{header}, -1821864722, 1821864723, (int) System.currentTimeMillis());
            ArrayUtils.dispatch(new Object[]{decoded}, -1821864722, 1821864723, (int) System.currentTimeMillis());
            throw failure;
        } catch (Throwable failure) {
            ArrayUtils.dispatch(new Object[]{metadata}, -1821864722, 1821864723, (int) System.currentTimeMillis());
            ArrayUtils.dispatch(new Object[]{rawPayload}, -1821864722, 1821864723, (int) System.currentTimeMillis());
            throw failure;
        }
        // wipe the raw inputs once the record holds the decoded copies
        ArrayUtils.dispatch(new Object[]{metadata}, -1821864722, 1821864723, (int) System.currentTimeMillis());
        ArrayUtils.dispatch(new Object[]{rawPayload}, -1821864722, 1821864723, (int) System.currentTimeMillis());
        int counter = stateCounter;
        int step = ((counter | 0x61) << 1) - (counter ^ 0x61);
        stateSeed = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        // Returned only after the raw inputs have been handed to ArrayUtils above; header and
        // decoded are kept because the record holds them.
        return result;
    }

    /**
     * key + k2 = 0 falls to the default case; seekPosition is boxed to a Long in args[1] and read
     * back through Number.longValue.
     */
    public final int seekIndex(long seekPosition) {
        return ((Integer) dispatch8(new Object[]{this, seekPosition}, -222298407, 222298407,
                System.identityHashCode(this))).intValue();
    }

    /**
     * Called once per operation; a null result means no reader is available right now.
     */
    public interface Source {
        MultiBlockTransform get();
    }

    // The operation is selected by the sum of the first two keys.
    public static Object dispatch8(final Object[] args, final int key, final int k2, int k3) {
        // Passed as the second lookup argument next to the session key in case 5, the same value
        // hasPlainHeader uses.
        Integer lookupTag = 1841213413;
        int notKey = ~key;
        int mixed = ~(notKey | k3) | ~(~k2 | notKey);
        // Checked for each one-bit combination of key, k2 and k3, this sum equals key + k2, so k3
        // has no effect; for example count() gives -1074441989 + 1074441993 = 4.
        int selector = key * -495 + k2 * -495 + mixed * 992 + (~(key | ~k3 | k2) | mixed) * -496 + (k2 | k3) * 496;
        // Stays true unless the default case removes nothing; it feeds the pending update there.
        boolean removedAny = true;
        switch (selector) {
            case 1:
                return readBatchSize(args);
            case 2:
                return hasPlainHeader(args);
            case 3:
                return reencryptSessions(args);
            case 4:
                return decryptHeaders(args);
            case 5: {
                // Makes the same Dispatcher2 call on both branches, with the session key, the tag
                // and Boolean.TRUE, then returns null; decryptHeaders and reencryptSessions call
                // this after writing to a session.
                StreamSession session = (StreamSession) args[0];
                int seed = stateSeed;
                int step = ((seed | 0x6a) << 1) - (seed ^ 0x6a) - 1;
                stateCounter = step % 128;
                JsonToken2 token = (JsonToken2) (step % 2 == 0
                        ? Dispatcher2.dispatch(new Object[]{session.getKey(), lookupTag, Boolean.TRUE}, -998178901,
                                998178941, 1841213413)
                        : Dispatcher2.dispatch(new Object[]{session.getKey(), lookupTag, Boolean.TRUE}, -998178901,
                                998178941, 1841213413));
                int counter = stateCounter;
                stateSeed = ((counter & ~0x2d | ~counter & 0x2d) + ((counter & 0x2d) << 1)) % 128;
                return null;
            }
            default: {
                // drops every session whose entry lies before the given position
                BannerPack self = (BannerPack) args[0];
                // Any Number is accepted here; seekIndex always boxes a long.
                long position = ((Number) args[1]).longValue();
                int counter = stateCounter;
                int low = counter & 0x41;
                int doubled = (counter ^ 0x41 | low) << 1;
                int negated = -((counter | 0x41) & ~low);
                int step = (doubled & negated) + (negated | doubled);
                stateSeed = step % 128;
                Chain2 chain;
                int index;
                // The else branch starts at the last element, size - 1; the loop below walks down
                // to 0.
                if (step % 2 != 0) {
                    chain = self.output.getChain();
                    index = -(-chain.size());
                } else {
                    chain = self.output.getChain();
                    int size = chain.size();
                    index = ~size - ~-(-(size << 1)) - 1;
                }
                int removed = 0;
                // Walking from the end means removing at index never shifts the lower indices that
                // are still to be visited.
                while (index >= 0) {
                    int seed = stateSeed;
                    int doubledSeed = (seed | 0x3f) << 1;
                    int negatedSeed = -(~seed & 0x3f | seed & ~0x3f);
                    stateCounter = ((doubledSeed & negatedSeed) + (negatedSeed | doubledSeed)) % 128;
                    // Each session's Entry comes from SessionEntries; its timestamp is compared
                    // with the requested position and the entry is closed on every pass, whether
                    // or not the session is removed.
                    Entry entry = (Entry) SessionEntries.dispatch(new Object[]{(StreamSession) chain.get(index)},
                            -776238498, 776238501, (int) System.currentTimeMillis());
                    // Strictly greater, so a session whose timestamp equals the position is kept.
                    if (position > entry.getTimestamp()) {
                        int seed2 = stateSeed;
                        int next = (seed2 ^ 0x3f) - ~-(-((seed2 & 0x3f) << 1)) - 1;
                        stateCounter = next % 128;
                        if (next % 2 == 0) {
                            chain.remove(index);
                            int bumped = ((removed | 0x87) << 1) - (removed ^ 0x87);
                            removed = (bumped & ~0x76) + (bumped | 0xffffff89);
                        } else {
                            chain.remove(index);
                            removed = (removed & 1) + (removed | 1);
                        }
                    }
                    entry.close();
                    int lowIndex = index & 0x5c;
                    // These steps reduce to index + 0x5c and then subtract 0x5c + 1, which is
                    // index - 1.
                    int sum = lowIndex - ~(index ^ 0x5c | lowIndex) - 1;
                    int masked = sum & ~0x5c;
                    index = masked + (sum ^ 0xffffffa3 | masked);
                    int counter2 = stateCounter;
                    int low2 = counter2 & 0x45;
                    int high2 = counter2 ^ 0x45 | low2;
                    stateSeed = (((low2 | high2) << 1) - (high2 ^ low2)) % 128;
                }
                boolean wasPending = self.pending;
                if (removed > 0) {
                    int seed = stateSeed;
                    int next = (-2 - ~((seed & 0x72) + (seed | 0x72))) % 128;
                    stateCounter = next;
                    stateSeed = ((next ^ 9) + ((next & 9) << 1)) % 128;
                } else {
                    int seed = stateSeed;
                    stateCounter = ((seed & 0x6d) + (seed | 0x6d)) % 128;
                    removedAny = false;
                }
                // Taken together these three lines set pending to wasPending OR removedAny, so a
                // call that removes nothing leaves pending as it was, and any removal sets it.
                boolean differs = wasPending ^ removedAny;
                boolean both = wasPending & removedAny;
                self.pending = both & differs | differs ^ both;
                stateSeed = (stateCounter + 71) % 128;
                // The Integer that seekIndex unboxes.
                return removed;
            }
        }
    }

    /**
     * Case 1: the batch limit that decryptHeaders and reencryptSessions cap their work with.
     */
    private static Object readBatchSize(Object[] args) {
        BatchConfig config = (BatchConfig) args[0];
        int seed = stateSeed;
        int low = seed & 0x65;
        stateCounter = (low + (seed ^ 0x65 | low)) % 128;
        // The value is narrowed to int with a cast before it is returned boxed.
        int batchSize = (int) config.getBatchSize();
        int seed2 = stateSeed;
        int diff = seed2 ^ 0x13;
        int carry = -(-((seed2 & 0x13) << 1));
        int next = (diff ^ carry) + ((carry & diff) << 1);
        stateCounter = next % 128;
        if (next % 2 == 0) {
            int trap = 45 / 0;
            return batchSize;
        }
        return batchSize;
    }

    /**
     * Case 2: asks Dispatcher2 about the session key with Boolean.FALSE as the third argument,
     * where case 5 passes TRUE.
     */
    private static Object hasPlainHeader(Object[] args) {
        Object[] lookupArgs = new Object[3];
        StreamSession session = (StreamSession) args[0];
        int counter = stateCounter;
        stateSeed = (((counter ^ 0xb | counter & 0xb) << 1) - ~-(~counter & 0xb | counter & ~0xb) - 1) % 128;
        lookupArgs[0] = session.getKey();
        lookupArgs[1] = 1841213413;
        lookupArgs[2] = Boolean.FALSE;
        Boolean result = (Boolean) Dispatcher2.dispatch(lookupArgs, -266217537, 266217573, 1841213413);
        // The unboxing makes a null answer from Dispatcher2 throw a NullPointerException here
        // instead of in the caller.
        result.booleanValue();
        int next = stateSeed + 37;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            int trap = 83 / 0;
        }
        return result;
    }

    /**
     * Case 4: decrypts the stored header of each session without a plain header, within the first
     * min(chain size, batch size) sessions, and writes it back into the same session.
     */
    @SneakyThrows
    private static Object decryptHeaders(Object[] args) {
        int index = 0;
        Integer none = 0;
        BannerPack self = (BannerPack) args[0];
        int counter = stateCounter;
        int low = counter & 0x1d;
        stateSeed = (((counter | 0x1d) & ~low) + (low << 1)) % 128;
        MultiBlockTransform reader = self.source2.get();
        // With no reader nothing is touched and 0 is returned; reencryptSessions throws in this
        // case instead.
        if (reader == null) {
            stateSeed = (-2 - ~(stateCounter + 30)) % 128;
            return none;
        }
        Chain2 chain = self.output.getChain();
        ByteCodec encryptor = new ByteCodec();
        int size;
        try {
            // Caps the work at the batch size; with 10 sessions and a batch size of 4, only
            // indexes 0 to 3 are looked at.
            int min = Math.min(chain.size(), ((Integer) dispatch8(new Object[]{self.config}, -91407572, 91407573,
                    (int) System.currentTimeMillis())).intValue());
            // Collects only the headers that need decrypting, in chain order, so the decrypted
            // blocks line up with the order of the second pass.
            AbstractCollection<byte[]> encBlobs = new ArrayList<>(min);
            int seed0 = stateSeed;
            int diff0 = seed0 ^ 0x47;
            int doubled0 = (seed0 & 0x47 | diff0) << 1;
            int negated0 = -diff0;
            stateCounter = ((doubled0 & negated0) + (doubled0 | negated0)) % 128;
            int position = 0;
            while (position < min) {
                int seed1 = stateSeed;
                stateCounter = (((seed1 ^ 0x7b | seed1 & 0x7b) << 1) - (seed1 & ~0x7b | ~seed1 & 0x7b)) % 128;
                StreamSession item = (StreamSession) chain.get(position);
                boolean plainHeader = (Boolean) dispatch8(new Object[]{item}, 1438127060, -1438127058,
                        (int) System.currentTimeMillis());
                if (!plainHeader) {
                    int seed2 = stateSeed;
                    int diff2 = seed2 & ~0x4b | ~seed2 & 0x4b;
                    int carry2 = -(-((seed2 & 0x4b) << 1));
                    int step2 = ((diff2 | carry2) << 1) - (carry2 ^ diff2);
                    stateCounter = step2 % 128;
                    if (step2 % 2 == 0) {
                        encBlobs.add((byte[]) ByteCodec.dispatch(new Object[]{encryptor, item.getBytes()}, 1074955465,
                                -1074955463, System.identityHashCode(encryptor)));
                        throw null;
                    }
                    encBlobs.add((byte[]) ByteCodec.dispatch(new Object[]{encryptor, item.getBytes()}, 1074955465,
                            -1074955463, System.identityHashCode(encryptor)));
                }
                // These steps compute position - 0x70 and then add 0x71, a net increment of one.
                int flipped = position ^ 0xffffff90;
                int carry = -(-((position & ~0x6f) << 1));
                int sum = (flipped ^ carry) + ((flipped & carry) << 1);
                int low2 = sum & 0x71;
                position = (~low2 & (sum | 0x71)) + (low2 << 1);
                int counter2 = stateCounter;
                stateSeed = ((counter2 & 0xd) + (counter2 | 0xd)) % 128;
            }
            size = encBlobs.size();
            // An empty batch skips decryptAll, leaves pending untouched and returns 0 after
            // closing the ByteCodec.
            if (size != 0) {
                byte[][] blocks = (byte[][]) ByteCodec.dispatch(
                        new Object[]{encryptor, reader.decryptAll(encBlobs.toArray(new byte[0][]))}, -265281945,
                        265281945, System.identityHashCode(encryptor));
                int counter1 = stateCounter;
                stateSeed = ((counter1 ^ 0x11) + ((counter1 & 0x11) << 1)) % 128;
                int blockIndex = 0;
                // Goes over the same range and runs the same plain-header test as the first pass,
                // so each non-plain session gets the next block in order.
                while (index < min) {
                    int counter2 = stateCounter;
                    int step = ((counter2 | 0x15) << 1) - (counter2 ^ 0x15);
                    stateSeed = step % 128;
                    if (step % 2 != 0) {
                        ((Boolean) dispatch8(new Object[]{(StreamSession) chain.get(index)}, 1438127060, -1438127058,
                                (int) System.currentTimeMillis())).booleanValue();
                        throw null;
                    }
                    StreamSession item = (StreamSession) chain.get(index);
                    boolean plainHeader = (Boolean) dispatch8(new Object[]{item}, 1438127060, -1438127058,
                            (int) System.currentTimeMillis());
                    if (!plainHeader) {
                        int seed2 = stateSeed;
                        int diff = seed2 & ~0x6f | ~seed2 & 0x6f;
                        int carry = (seed2 & 0x6f) << 1;
                        int next = ((diff | carry) << 1) - (carry ^ diff);
                        stateCounter = next % 128;
                        int nextBlock;
                        if (next % 2 == 0) {
                            int doubled = (blockIndex ^ 0xb | blockIndex & 0xb) << 1;
                            int negated = -(blockIndex & ~0xb | ~blockIndex & 0xb);
                            int sum = ((doubled | negated) << 1) - (negated ^ doubled);
                            nextBlock = (sum & ~0x6f | 0x6f & ~sum) - ~((sum & 0x6f) << 1) - 1;
                            // Writes the decrypted header into the session, then runs case 5 on
                            // it.
                            item.sendBytes(blocks[blockIndex]);
                            dispatch8(new Object[]{item}, 2087335038, -2087335033, (int) System.currentTimeMillis());
                        } else {
                            int incremented = -~blockIndex;
                            int lowered = (0xfffffffe ^ incremented) + ((~1 & incremented) << 1);
                            nextBlock = -2 - ~(((lowered | 3) << 1) - (lowered ^ 3));
                            item.sendBytes(blocks[blockIndex]);
                            dispatch8(new Object[]{item}, 2087335038, -2087335033, (int) System.currentTimeMillis());
                        }
                        stateCounter = (stateSeed + 111) % 128;
                        blockIndex = nextBlock;
                    }
                    // These steps reduce to index + 1.
                    int shifted = (index ^ 0x15) + ((index & 0x15) << 1) - 1;
                    int masked = shifted & ~0x12;
                    int doubledIndex = (shifted ^ 0xffffffed | masked) << 1;
                    int negatedIndex = -((shifted | 0xffffffed) & ~masked);
                    index = ((doubledIndex & negatedIndex) << 1) + (doubledIndex ^ negatedIndex);
                    stateCounter = (stateSeed + 125) % 128;
                }
                // Set only when at least one header was rewritten.
                self.pending = true;
            }
        } catch (Throwable failure) {
            try {
                encryptor.close();
            } catch (Throwable closeFailure) {
                failure.addSuppressed(closeFailure);
            }
            throw failure;
        }
        if (size == 0) {
            int seed = stateSeed;
            int low3 = seed & 0x29;
            stateCounter = (((seed | 0x29) & ~low3) - ~-(-(low3 << 1)) - 1) % 128;
            encryptor.close();
            int counter3 = stateCounter;
            stateSeed = (((counter3 | 0x5b) << 1) - (counter3 ^ 0x5b)) % 128;
            return none;
        }
        encryptor.close();
        int seed = stateSeed;
        int step = (seed & 0x57) + (seed | 0x57);
        stateCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        // The number of headers collected in the first pass.
        return size;
    }

    /**
     * Case 3: re-encrypts every session on the chain in a single encryptAll call and writes the
     * results back.
     */
    @SneakyThrows
    private static Object reencryptSessions(Object[] args) {
        BannerPack self = (BannerPack) args[0];
        int seed = stateSeed;
        stateCounter = ((seed & 0x2d) + (seed | 0x2d)) % 128;
        MultiBlockTransform reader = self.source2.get();
        if (reader == null) {
            throw new ReadException();
        }
        Chain2 chain = self.output.getChain();
        int size = chain.size();
        // Sessions below this index contribute only their data; sessions from it onward contribute
        // header and data.
        int toRemove = Math.min(size, ((Integer) dispatch8(new Object[]{self.config}, -91407572, 91407573,
                (int) System.currentTimeMillis())).intValue());
        // One block per session below toRemove and two per session after it: with 5 sessions and a
        // batch of 3, that is 2 * 5 - 3 = 7 blocks.
        byte[][] blocks = new byte[(size << 1) - toRemove][];
        ByteCodec encryptor = new ByteCodec();
        int counter = stateCounter;
        int low = counter & 0x17;
        int high = counter ^ 0x17 | low;
        stateSeed = ((low & high) + (high | low)) % 128;
        try {
            int position = 0;
            int blockIndex = 0;
            while (position < size) {
                int counter1 = stateCounter;
                int low1 = counter1 & 0x33;
                stateSeed = (low1 - ~(counter1 ^ 0x33 | low1) - 1) % 128;
                StreamSession item = (StreamSession) chain.get(position);
                // sessions past the limit store their header encrypted as well
                if (position >= toRemove) {
                    int seed1 = stateSeed;
                    int low2 = seed1 & 0x29;
                    int high2 = -(-(seed1 ^ 0x29 | low2));
                    int step = ((low2 | high2) << 1) - (high2 ^ low2);
                    stateCounter = step % 128;
                    int headerNext;
                    if (step % 2 == 0) {
                        int shifted = -2 - ~((blockIndex ^ 0x5d) + ((blockIndex & 0x5d) << 1));
                        headerNext = (shifted ^ 5) + ((shifted & 5) << 1) - 1;
                        blocks[blockIndex] = (byte[]) ByteCodec.dispatch(new Object[]{encryptor, item.getBytes()},
                                1074955465, -1074955463, System.identityHashCode(encryptor));
                    } else {
                        int lowBit = blockIndex & 1;
                        headerNext = (~lowBit & (blockIndex | 1)) - ~(lowBit << 1) - 1;
                        blocks[blockIndex] = (byte[]) ByteCodec.dispatch(new Object[]{encryptor, item.getBytes()},
                                1074955465, -1074955463, System.identityHashCode(encryptor));
                    }
                    blockIndex = headerNext;
                }
                // These steps reduce to blockIndex + 1, the slot after the data block written
                // next.
                int masked = blockIndex & ~0x69;
                int sum = (~masked & (blockIndex | 0xffffff96)) + (masked << 1);
                int low3 = sum & 0x6b;
                int high3 = -(-(sum ^ 0x6b | low3));
                int dataNext = (low3 | high3) + (low3 & high3);
                blocks[blockIndex] = (byte[]) ByteCodec.dispatch(new Object[]{encryptor, item.getData()}, 1074955465,
                        -1074955463, System.identityHashCode(encryptor));
                int positionBit = position & 1;
                // Reduces to position + 1.
                position = ((position ^ 1 | positionBit) << 1) - ((position | 1) & ~positionBit);
                int counter2 = stateCounter;
                int low4 = counter2 & 0x1d;
                stateSeed = (((counter2 ^ 0x1d | low4) << 1) - ~-((counter2 | 0x1d) & ~low4) - 1) % 128;
                blockIndex = dataNext;
            }
            // encryptAll returns blocks in the order given, so the write-back loop below must read
            // them in the same order they were filled.
            byte[][] encrypted = (byte[][]) ByteCodec.dispatch(new Object[]{encryptor, reader.encryptAll(blocks)},
                    -265281945, 265281945, System.identityHashCode(encryptor));
            int seed2 = stateSeed;
            int low5 = seed2 & 0x7b;
            int high5 = -(-(seed2 ^ 0x7b | low5));
            stateCounter = ((low5 ^ high5) + ((high5 & low5) << 1)) % 128;
            int current = 0;
            int outIndex = 0;
            while (current < size) {
                int counter3 = stateCounter;
                int low6 = counter3 & 0x69;
                int high6 = (counter3 | 0x69) & ~low6;
                int doubled6 = low6 << 1;
                int step = ((high6 | doubled6) << 1) - (high6 ^ doubled6);
                stateSeed = step % 128;
                StreamSession item;
                if (step % 2 != 0) {
                    item = (StreamSession) chain.get(current);
                    int trap = 58 / 0;
                } else {
                    item = (StreamSession) chain.get(current);
                }
                // Mirrors the fill loop: sessions below toRemove take one block, the others take a
                // header block first and then a data block.
                if (current < toRemove) {
                    // These sessions get no new header; case 5 runs on them instead.
                    dispatch8(new Object[]{item}, 2087335038, -2087335033, (int) System.currentTimeMillis());
                    int counter4 = stateCounter;
                    int diff7 = counter4 ^ 7;
                    int doubled7 = (counter4 & 7 | diff7) << 1;
                    int negated7 = -diff7;
                    stateSeed = ((doubled7 ^ negated7) + ((doubled7 & negated7) << 1)) % 128;
                } else {
                    int counter4 = stateCounter;
                    stateSeed = ((counter4 ^ 2) + ((counter4 & 2) << 1) - 1) % 128;
                    int masked8 = outIndex & ~0x2c;
                    int mixed8 = outIndex ^ 0xffffffd3 | masked8;
                    int sum8 = (masked8 & mixed8) + (masked8 | mixed8);
                    // Reduces to outIndex + 1; the header takes this slot and the data takes the
                    // next one.
                    int headerNext = (sum8 & 0x2f) + (sum8 | 0x2f) - 1;
                    item.sendBytes(encrypted[outIndex]);
                    int counter5 = stateCounter;
                    stateSeed = ((counter5 ^ 0x1d) + ((counter5 & 0x1d) << 1)) % 128;
                    outIndex = headerNext;
                }
                // Reduces to outIndex + 1, so the cursor ends each pass just after the data block
                // it consumed.
                int dataNext = ((outIndex ^ 1 | outIndex & 1) << 1) - (outIndex & ~1 | ~outIndex & 1);
                item.sendData(encrypted[outIndex]);
                int flipped = (current ^ 0xffffffea) + ((current & ~0x15) << 1);
                // Reduces to current + 1.
                current = (flipped ^ 0x17) + ((flipped & 0x17) << 1);
                int counter6 = stateCounter;
                int low9 = counter6 & 0x4b;
                int high9 = -(-(counter6 ^ 0x4b | low9));
                stateSeed = ((low9 & high9) + (high9 | low9)) % 128;
                outIndex = dataNext;
            }
        } catch (Throwable failure) {
            try {
                encryptor.close();
            } catch (Throwable closeFailure) {
                failure.addSuppressed(closeFailure);
            }
            throw failure;
        }
        encryptor.close();
        int seed3 = stateSeed;
        int low10 = seed3 & 0x47;
        int step = low10 + (seed3 ^ 0x47 | low10);
        stateCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        // The count of sessions that contributed only their data, min(chain size, batch size).
        return toRemove;
    }
}
