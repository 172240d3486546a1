/*
 * Packs a payload into the instance's working buffer around a marker and a terminator, passes it
 * through Carrier, and on decode checks and extracts the same layout. encode and decode both call
 * invoke with the instance and the data, and the selector pair picks encodeBody or decodeBody.
 * encodeBody copies Carrier's marker bytes to a derived markerOffset, writes a 1 just before the
 * payload, runs two ChunkReader.fillBuffer calls, derives keyWords from the buffer and returns
 * Carrier's output. decodeBody runs Carrier on the input, runs the same two fillBuffer calls in
 * the opposite order, verifies the marker, skips zero bytes up to the terminator and returns the
 * rest of the buffer. The static flowState and flowCounter are shared by every instance and call,
 * and their parity chooses between alternative branches.
 */
package app.crypto2;

import java.util.Arrays;

public final class TopIconsPack implements BaseView {
    // Control-flow counters updated by the opaque predicates below.
    public static int flowState;
    /**
     * Starts at 1 and is rewritten modulo 128 on most paths through encodeBody and decodeBody;
     * being static, concurrent calls on different instances update the same value.
     */
    public static int flowCounter = 1;
    /**
     * Supplies the Carrier.Cursor2 that turns keyWords into the input of the final Carrier step in
     * both directions.
     */
    public Carrier carrier;
    /**
     * Upper bound on the payload length that encodeBody accepts; longer input raises
     * DecodeException before the buffer is touched.
     */
    public int maxPlainLength;
    /**
     * Receives the buffer, the value 1 and the marker length at the start of encodeBody.
     */
    public Config2 nonceSource;
    /**
     * Working array shared by both directions: it holds the marker at markerOffset, zero padding,
     * the 1 terminator and the payload. It is reused across calls, so one instance must not encode
     * and decode at the same time.
     */
    public byte[] buffer;
    /**
     * Lower bound on input length for decodeBody and one of the inputs to the payload offset
     * computed in encodeBody.
     */
    public int minCipherLength;
    public ChunkReader chunkReader;
    /**
     * Cleared with Arrays.fill before every Carrier call that fills it, so values from a previous
     * call never carry over.
     */
    public int[] keyWords;
    public ChunkHelper chunkHelper;

    /**
     * Stores every argument by reference without copying, so the caller's buffer and keyWords
     * arrays are the ones this object later writes into.
     */
    public TopIconsPack(Carrier carrier, int maxPlainLength, Config2 nonceSource, byte[] buffer, int minCipherLength, ChunkReader chunkReader, int[] keyWords, ChunkHelper chunkHelper) {
        this.carrier = carrier;
        this.maxPlainLength = maxPlainLength;
        this.nonceSource = nonceSource;
        this.buffer = buffer;
        this.minCipherLength = minCipherLength;
        this.chunkReader = chunkReader;
        this.keyWords = keyWords;
        this.chunkHelper = chunkHelper;
    }

    // The selector expression evaluates to selector + selectorPair; a sum of 1 picks the encode path.
    public static Object invoke(Object[] args, int selector, int selectorPair, int salt) {
        // encode passes a selector pair that sums to 1 and decode one that sums to 0; salt is the
        // identity hash of the instance in both cases.
        int notSalt = ~salt;
        int notPair = ~selectorPair;
        if (selector * 165 + selectorPair * -163 + (~(notSalt | selectorPair) | selector) * -328 + (selector | salt) * 164
                + (~(selector | notSalt | selectorPair) | (~(salt | notPair) | ~(~selector | notPair))) * 164 != 1) {
            return decodeBody(args);
        }
        return encodeBody(args);
    }

    private static Object decodeBody(Object[] args) {
        try {
            // args holds the instance at index 0 and the ciphertext at index 1, as built by
            // decode.
            TopIconsPack self = (TopIconsPack) args[0];
            Integer one = 1;
            byte[] input = (byte[]) args[1];
            TopIconsPack.flowState = (TopIconsPack.flowCounter + 25) % 128;
            // Input shorter than minCipherLength is rejected before keyWords or buffer are
            // touched.
            if (input.length < self.minCipherLength) {
                throw new DecodeException();
            }
            Throwable failure;
            // Every failure below stores its Throwable in failure and leaves this labeled block,
            // so control reaches the shared closing calls and the rethrow after it; a successful
            // decode returns from inside the block instead.
            failed: {
                int markerOffset;
                int length;
                try {
                    // keyWords must be zeroed before Carrier fills it from the input.
                    Arrays.fill(self.keyWords, 0);
                    int[] words = (int[]) Carrier.process(new Object[]{input, self.keyWords}, 1607620121, -1607620110,
                            (int) System.currentTimeMillis());
                    // The cursor from self.carrier processes keyWords, and its result goes with
                    // self.buffer to the last Carrier step; unlike encodeBody, which passes null
                    // here, decode hands over the working buffer.
                    byte[] decrypted = (byte[]) Carrier.process(new Object[]{((Carrier.Cursor2) Carrier.process(new Object[]{self.carrier}, 848586045, -848586038,
                            (int) System.currentTimeMillis())).process(self.keyWords), self.buffer}, 542636105, -542636100,
                            (int) System.currentTimeMillis());
                    // After the Carrier steps the first buffer byte must be 0; any other value
                    // fails with code 513.
                    if (self.buffer[0] != 0) {
                        throw new ErrorWithCode(513);
                    }
                    Object[] restoreArgs = new Object[7];
                    Object[] moveArgs = new Object[7];
                    // Length of the marker array returned by Carrier for this selector pair;
                    // encodeBody uses the same call, so both directions agree on it.
                    length = ((byte[]) Carrier.process(new Object[0], 1054697728, -1054697722, (int) System.currentTimeMillis())).length;
                    int selfHash = System.identityHashCode(self);
                    int step1 = -~(length * -903);
                    int step2 = (0x389 & step1) + (0x389 | step1) - 1;
                    int step3 = 0xfffffffe ^ selfHash;
                    int step4 = ~selfHash;
                    int step5 = ~1 & selfHash;
                    int step6 = step3 ^ step5 | step3 & step5;
                    int step7 = ~step6 & (~step6 | step6);
                    int step8 = step4 & length;
                    int step9 = ~length;
                    int step10 = ~(step8 | ~step8 & (step4 | length));
                    int step11 = step7 ^ step10;
                    int step12 = step7 & step10;
                    int step13 = -(-((step12 & step11 | step11 ^ step12) * -1808));
                    int step14 = step2 | step13;
                    int step15 = (step14 << 1) - ~-(~(step2 & step13) & step14) - 1;
                    int step16 = ~length;
                    int step17 = ~1 & step16 | 0xfffffffe ^ step16;
                    int step18 = ~(step17 & selfHash | step17 ^ selfHash);
                    int step19 = step4 & 1;
                    int step20 = step19 | ~step19 & (step4 | 1);
                    int step21 = step20 & step9 | ~step20 & length;
                    int step22 = step20 & length;
                    int step23 = ~(step22 & step21 | step21 ^ step22);
                    int step24 = step18 & step23;
                    int step25 = (step18 | step23) & ~step24;
                    int step26 = (step25 & step24 | step25 ^ step24) * 904;
                    int step27 = ~step26 & step15 | ~step15 & step26;
                    int step28 = -(-((step26 & step15) << 1));
                    int step29 = (step27 & step28) + (step28 | step27);
                    int step30 = ~1 & step9 | length & 1;
                    int step31 = ~1 & length;
                    int step32 = ~(step30 & step31 | step30 ^ step31);
                    int step33 = step9 & selfHash;
                    int step34 = (selfHash | step9) & ~step33;
                    int step35 = step34 & step33 | step34 ^ step33;
                    int step36 = (step35 | ~step35) & ~step35;
                    int step37 = step36 & step32 | (~step36 & step32 | ~step32 & step36);
                    int step38 = step4 ^ 1;
                    int step39 = step4 & 1;
                    int step40 = ~(step39 & step38 | step38 ^ step39);
                    int step41 = step37 ^ step40;
                    int step42 = step40 & step37;
                    int step43 = -(-((step42 & step41 | step41 ^ step42) * 904));
                    // markerOffset is derived only from the marker length and the identity hash of
                    // self; decoding can only succeed if it lands where encodeBody copied the
                    // marker.
                    markerOffset = (~step43 & step29 | ~step29 & step43) + ((step43 & step29) << 1);
                    int bufferLength = self.buffer.length;
                    int term44 = -markerOffset;
                    int selfHash2 = System.identityHashCode(self);
                    int term45 = term44 * 868 - ~-(-(bufferLength * 868)) - 1;
                    int term46 = ~term44;
                    int term47 = ~selfHash2;
                    int term48 = ~selfHash2 | selfHash2;
                    int term49 = term47 & term48;
                    int term50 = ~term46 & term49 | ~term49 & term46 | term49 & term46;
                    int term51 = (term50 | ~term50) & ~term50;
                    int term52 = ~bufferLength;
                    int term53 = term52 ^ term47;
                    int term54 = term47 & term52;
                    int term55 = ~(term53 ^ term54 | term54 & term53);
                    int term56 = -~((term51 & term55 | (~term51 & term55 | ~term55 & term51)) * -867);
                    int term57 = ((term45 | term56) << 1) - (term56 ^ term45) - 1;
                    int term58 = ~term52 & term46 | term52 & ~term46;
                    int term59 = term46 & term52;
                    int term60 = ~(term58 & term59 | term58 ^ term59);
                    int term61 = ~term44;
                    int term62 = term61 ^ selfHash2;
                    int term63 = term61 & selfHash2;
                    int term64 = ~(term62 & term63 | term62 ^ term63);
                    int term65 = term60 ^ term64;
                    int term66 = term60 & term64;
                    int term67 = ~bufferLength;
                    int term68 = term67 & selfHash2;
                    int term69 = term68 | ~term68 & (term67 | selfHash2);
                    int term70 = term66 & term65 | term65 ^ term66;
                    int term71 = (~term69 | term69) & ~term69;
                    int term72 = -(-((term70 & term71 | term70 ^ term71) * -1734));
                    int term73 = ((term57 | term72) << 1) - ~-(term72 ^ term57) - 1;
                    int term74 = term46 | term52 | ~selfHash2 & term48;
                    int term75 = (term74 | ~term74) & ~term74;
                    int term76 = term61 ^ bufferLength;
                    int term77 = term61 & bufferLength;
                    int term78 = term76 & term77 | term76 ^ term77;
                    int term79 = term78 ^ selfHash2;
                    int term80 = term78 & selfHash2;
                    int term81 = ~(term80 & term79 | term79 ^ term80);
                    int term82 = ~term81 & term75 | ~term75 & term81;
                    int term83 = term75 & term81;
                    int term84 = term83 & term82 | term82 ^ term83;
                    int term85 = (term67 | bufferLength) & term52;
                    int term86 = term85 ^ term44;
                    int term87 = term85 & term44;
                    int term88 = term87 & term86 | term86 ^ term87;
                    int term89 = ~(term88 & selfHash2 | term88 ^ selfHash2);
                    int term90 = term84 & term89;
                    int term91 = (term84 | term89) & ~term90;
                    int term92 = (term91 & term90 | term91 ^ term90) * 867;
                    // markerTail is derived from markerOffset, the buffer length and the identity
                    // hash; encodeBody computes its counterpart directly as buffer.length minus
                    // markerOffset.
                    int markerTail = ((term73 | term92) << 1) - (term92 ^ term73);
                    moveArgs[0] = self.chunkReader;
                    byte[] moveBuffer = self.buffer;
                    Integer boxedOffset = markerOffset;
                    Integer boxedTail = markerTail;
                    Integer boxedLength = length;
                    moveArgs[1] = moveBuffer;
                    moveArgs[2] = boxedOffset;
                    moveArgs[3] = boxedTail;
                    moveArgs[4] = moveBuffer;
                    moveArgs[5] = one;
                    moveArgs[6] = boxedLength;
                    // These arguments and the final argument markerOffset match encodeBody's
                    // second fillBuffer call, so decode runs that step first.
                    ChunkReader.fillBuffer(moveArgs, -1033277823, 1033277823, markerOffset);
                    restoreArgs[0] = self.chunkReader;
                    byte[] restoreBuffer = self.buffer;
                    Integer restoreLength = length;
                    Integer restoreOffset = markerOffset;
                    Integer restoreTail = markerTail;
                    restoreArgs[1] = restoreBuffer;
                    restoreArgs[2] = one;
                    restoreArgs[3] = restoreLength;
                    restoreArgs[4] = restoreBuffer;
                    restoreArgs[5] = restoreOffset;
                    restoreArgs[6] = restoreTail;
                    // These arguments and the final argument 1 match encodeBody's first fillBuffer
                    // call, so the two calls run in the opposite order to encoding.
                    ChunkReader.fillBuffer(restoreArgs, -1033277823, 1033277823, 1);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                int counter = TopIconsPack.flowCounter;
                // Advances the shared flowState from flowCounter; the value only steers later
                // branch choices and is not used as data.
                TopIconsPack.flowState = (-2 - ~(((counter | 0x16) << 1) - (counter ^ 0x16))) % 128;
                int index;
                try {
                    index = 0;
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                // Verify the marker bytes that were moved behind the marker offset.
                while (true) {
                    int markerLength;
                    try {
                        // The marker array is fetched again on every pass, and the loop checks
                        // indices 0 to markerLength - 1.
                        markerLength = ((byte[]) Carrier.process(new Object[0], 1054697728, -1054697722,
                                (int) System.currentTimeMillis())).length;
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    if (index < markerLength) {
                        int state = TopIconsPack.flowState;
                        int doubled = (state ^ 0x1b | state & 0x1b) << 1;
                        int negated = -(~state & 0x1b | state & ~0x1b);
                        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
                        // flowCounter is updated from flowState, and the parity of the same sum
                        // decides which comparison form runs below.
                        TopIconsPack.flowCounter = sum % 128;
                        int parity = sum % 2;
                        matched: {
                            try {
                                if (parity == 0) {
                                    if (((byte[]) Carrier.process(new Object[0], 1054697728, -1054697722,
                                            (int) System.currentTimeMillis()))[index] == self.buffer[markerOffset % index]) {
                                        // Leaving the matched block skips the throw below, so a
                                        // matching byte lets the loop go on to the next index.
                                        break matched;
                                    }
                                } else {
                                    byte expected = ((byte[]) Carrier.process(new Object[0], 1054697728, -1054697722,
                                            (int) System.currentTimeMillis()))[index];
                                    byte[] current = self.buffer;
                                    int next = -~index;
                                    // Since (a & b) + (a | b) equals a + b, this index is
                                    // markerOffset + index; with markerOffset 17 and index 3 the
                                    // marker byte is compared with buffer[20].
                                    if (expected == current[(markerOffset & next) + (next | markerOffset) - 1]) {
                                        break matched;
                                    }
                                }
                                // A marker byte that differs from the buffer fails with code 513,
                                // and the catch below routes it to the closing calls.
                                throw new ErrorWithCode(513);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break;
                            }
                        }
                        index++;
                        int counterNow = TopIconsPack.flowCounter;
                        int overlap = counterNow & 0x2d;
                        TopIconsPack.flowState = (((counterNow | 0x2d) & ~overlap) - ~(overlap << 1) - 1) % 128;
                        continue;
                    }
                    int common = markerOffset & length;
                    // By the same identity position is markerOffset + length, the first byte after
                    // the marker; for markerOffset 17 and length 16 the scan starts at 33.
                    int position = common + (length ^ markerOffset | common);
                    int counterNow = TopIconsPack.flowCounter;
                    TopIconsPack.flowState = (((counterNow ^ 0x2b | counterNow & 0x2b) << 1) - (~counterNow & 0x2b | counterNow & ~0x2b)) % 128;
                    // Skip zero padding until the 1 terminator; the plain text follows it.
                    while (true) {
                        byte[] current;
                        zeroPadding: {
                            byte[] plain;
                            try {
                                current = self.buffer;
                                byte flag = current[position];
                                // A zero byte is padding and jumps to the step that advances
                                // position.
                                if (flag == 0) {
                                    break zeroPadding;
                                }
                                int doubled = (position | 1) << 1;
                                int negated = -(position ^ 1);
                                // start simplifies to position + 1, because 2 * (p | 1) - (p ^ 1)
                                // equals (p | 1) + (p & 1); a terminator at 40 gives start 41.
                                int start = (doubled ^ negated) + ((negated & doubled) << 1);
                                // Only 0 and 1 are allowed after the marker; any other byte fails
                                // with code 513.
                                if (flag != 1) {
                                    throw new ErrorWithCode(513);
                                }
                                // The payload runs from the byte after the terminator to the end
                                // of the buffer, so a terminator in the last slot yields an empty
                                // array.
                                plain = Arrays.copyOfRange(current, start, current.length);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break;
                            }
                            Object[] helperArgs = new Object[1];
                            // The same three closing calls run on this return path and on the
                            // failure path, so keyWords and buffer pass through them whether
                            // decoding succeeds or not.
                            ChunkHelper.dispatch(helperArgs, 560666207, -560666202, System.identityHashCode(helperArgs[0] = self.chunkHelper));
                            ArrayUtils.dispatch(new Object[]{self.keyWords}, -779100846, 779100851, (int) System.currentTimeMillis());
                            ArrayUtils.dispatch(new Object[]{self.buffer}, -1821864722, 1821864723, (int) System.currentTimeMillis());
                            int state = TopIconsPack.flowState;
                            TopIconsPack.flowCounter = (((state | 0x35) << 1) - (~state & 0x35 | state & ~0x35)) % 128;
                            return plain;
                        }
                        int state = TopIconsPack.flowState;
                        int merged = state | 0x4f;
                        int sum = (merged << 1) - (~(state & 0x4f) & merged);
                        // flowCounter is updated again, and the parity of the sum picks one of the
                        // two ways of moving position forward.
                        TopIconsPack.flowCounter = sum % 128;
                        int parity = sum % 2;
                        try {
                            if (parity == 0) {
                                int doubled = (position | 0xffffffe4) << 1;
                                int negated = -(~position & ~0x1b | position & 0x1b);
                                int partial = (doubled ^ negated) + ((negated & doubled) << 1);
                                position = -2 - ~(((partial | 0x51) << 1) - (partial ^ 0x51));
                                if (position < current.length) {
                                    continue;
                                }
                            } else {
                                int partial = (position & 0x20) + (position | 0x20) - 1;
                                // With (a & ~c) + (a | ~c) = a + ~c, this branch yields position +
                                // 31 - 30, one step forward; 40 becomes 41.
                                position = (partial & ~0x1d) + (partial | 0xffffffe2);
                                if (position < current.length) {
                                    continue;
                                }
                            }
                            // Running past the end of the buffer without finding a 1 fails with
                            // code 513.
                            throw new ErrorWithCode(513);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                    }
                    // Reached only after the inner loop broke with failure set; this leaves the
                    // marker loop so control falls through to the closing calls.
                    break;
                }
            }
            Object[] helperArgs = new Object[1];
            ChunkHelper.dispatch(helperArgs, 560666207, -560666202, System.identityHashCode(helperArgs[0] = self.chunkHelper));
            ArrayUtils.dispatch(new Object[]{self.keyWords}, -779100846, 779100851, (int) System.currentTimeMillis());
            ArrayUtils.dispatch(new Object[]{self.buffer}, -1821864722, 1821864723, (int) System.currentTimeMillis());
            // The saved failure is rethrown only after keyWords and buffer have gone through the
            // closing calls.
            throw failure;
        } catch (Throwable thrown) {
            // Every Throwable, including DecodeException and ErrorWithCode, leaves through
            // sneakyThrow unwrapped, so callers see the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    private static Object encodeBody(Object[] args) {
        TopIconsPack self = (TopIconsPack) args[0];
        Integer one = 1;
        byte[] input = (byte[]) args[1];
        int state = TopIconsPack.flowState;
        int low = state & 0x25;
        int mixed = state ^ 0x25 | low;
        int sum = ((low | mixed) << 1) - (mixed ^ low);
        // The sum taken from the shared flowState becomes flowCounter, and its parity chooses
        // between the branch below and the length check after it.
        flowCounter = sum % 128;
        if (sum % 2 == 0) {
            int length = input.length;
            int limit = self.maxPlainLength;
            throw null;
        }
        // A payload longer than maxPlainLength is rejected before the buffer is modified; an empty
        // payload passes.
        if (input.length > self.maxPlainLength) {
            throw new DecodeException();
        }
        int length = ((byte[]) Carrier.process(new Object[0], 1054697728, -1054697722, (int) System.currentTimeMillis())).length;
        byte[] sealed;
        try {
            // The try block pairs with the finally below, so the closing calls on keyWords and
            // buffer run even if assembly or Carrier throws.
            self.nonceSource.fill(self.buffer, 1, length);
            int selfHash = System.identityHashCode(self);
            int step4 = -2 - ~(-375 - ~-(-(length * -375)));
            int step5 = ~length;
            int step6 = 0xfffffffe ^ step5 | ~1 & step5;
            int step7 = (step6 | ~step6) & ~step6;
            int step8 = ~selfHash;
            int step9 = ~step7 & selfHash | step7 & step8;
            int step10 = step7 & selfHash;
            int step11 = step9 ^ step10 | step10 & step9;
            int step12 = length & 1;
            int step13 = ~step12 & (length | 1);
            int step14 = ~(step13 ^ step12 | step12 & step13);
            int step15 = step11 ^ step14;
            int step16 = step11 & step14;
            int step17 = (step15 ^ step16 | step16 & step15) * 376;
            int step18 = step4 & step17;
            int step19 = ~selfHash & (step8 | selfHash);
            int step20 = step18 + (step17 ^ step4 | step18) + (~(step19 & 1 | step19 ^ 1) | step14) * -376;
            int step21 = ~1 & step8 | selfHash & 1;
            int step22 = ~1 & selfHash;
            int step23 = step22 & step21 | step21 ^ step22;
            int step24 = -(-(((step23 | ~step23) & ~step23 | length) * 376));
            // markerOffset comes only from the marker length and the identity hash of self, the
            // same inputs decodeBody uses for its own offset.
            int markerOffset = (step20 ^ step24) + ((step24 & step20) << 1);
            // markerTail counts the bytes from markerOffset to the end of the buffer; a 64-byte
            // buffer with markerOffset 17 gives 47.
            int markerTail = self.buffer.length - markerOffset;
            int cipherMin = self.minCipherLength;
            int term27 = -input.length;
            int selfHash2 = System.identityHashCode(self);
            int term28 = term27 * 860;
            int term29 = -(-(cipherMin * -858));
            int term30 = ((term28 | term29) << 1) - (term28 ^ term29);
            int term31 = ~selfHash2;
            int term32 = ~term27;
            int term33 = term27 & term31 | selfHash2 & term32;
            int term34 = term27 & selfHash2;
            int term35 = -(-((term33 ^ term34 | term33 & term34) * -859));
            int term36 = (term30 ^ term35) + ((term30 & term35) << 1);
            int term37 = term31 & term32 | ~term31 & term27;
            int term38 = term31 & term27;
            int term39 = term37 ^ term38 | term37 & term38;
            int term40 = (term39 | ~term39) & ~term39;
            int term41 = ~term27 & (term32 | term27);
            int term42 = ~cipherMin;
            int term43 = ~term41 & term42 | ~term42 & term41;
            int term44 = term41 & term42;
            int term45 = term43 & term44 | term43 ^ term44;
            int term46 = term45 & selfHash2 | (term45 & term31 | ~term45 & selfHash2);
            int term47 = (term46 | ~term46) & ~term46;
            int term48 = (term47 & term40 | term40 ^ term47) * 859;
            int term49 = ~term48 & term36 | ~term36 & term48;
            int term50 = (term48 & term36) << 1;
            int term51 = (term49 ^ term50) + ((term50 & term49) << 1);
            int term52 = ~cipherMin;
            int term53 = term52 ^ term31;
            int term54 = term52 & term31;
            int term55 = term53 & term54 | term53 ^ term54;
            int term56 = (term55 | ~term55) & ~term55;
            int term57 = term52 & term27;
            int term58 = (term52 | term27) & ~term57;
            int term59 = term58 & term57 | term58 ^ term57;
            int term60 = (term59 | ~term59) & ~term59;
            int term61 = ~term60 & term56 | ~term56 & term60;
            int term62 = term60 & term56;
            int term63 = (term62 & term61 | term61 ^ term62) * 859;
            // dataOffset is derived from the payload length, minCipherLength and the identity
            // hash, and marks where the payload starts in the buffer.
            int dataOffset = ((term51 | term63) << 1) - ~-(term63 ^ term51) - 1;
            // The marker bytes from Carrier are written at markerOffset; decodeBody later compares
            // them byte by byte at the same position.
            System.arraycopy((byte[]) Carrier.process(new Object[0], 1054697728, -1054697722, (int) System.currentTimeMillis()),
                    0, self.buffer, markerOffset, length);
            byte[] current = self.buffer;
            // Terminator byte right before the plain text.
            current[~dataOffset + (dataOffset << 1)] = 1;
            // The buffer must hold dataOffset + input.length bytes, or this copy throws; the
            // finally block still runs in that case.
            System.arraycopy(input, 0, current, dataOffset, input.length);
            ChunkReader reader = self.chunkReader;
            byte[] moveBuffer = self.buffer;
            // Runs with the final argument 1 before the markerOffset call below; decodeBody calls
            // the same pair in the opposite order.
            ChunkReader.fillBuffer(new Object[]{reader, moveBuffer, one, length, moveBuffer, markerOffset, markerTail}, -1033277823, 1033277823, 1);
            ChunkReader reader2 = self.chunkReader;
            byte[] restoreBuffer = self.buffer;
            ChunkReader.fillBuffer(new Object[]{reader2, restoreBuffer, markerOffset, markerTail, restoreBuffer, one, length}, -1033277823, 1033277823, markerOffset);
            // keyWords is cleared and then filled from the assembled buffer rather than from the
            // input, the reverse of decodeBody, which fills it from the ciphertext.
            Arrays.fill(self.keyWords, 0);
            int[] words = (int[]) Carrier.process(new Object[]{self.buffer, self.keyWords}, 1607620121, -1607620110,
                    (int) System.currentTimeMillis());
            // The last Carrier step gets null in place of the buffer, and its returned array is
            // the encoded result.
            sealed = (byte[]) Carrier.process(new Object[]{((Carrier.Cursor2) Carrier.process(new Object[]{self.carrier}, 848586045, -848586038,
                    (int) System.currentTimeMillis())).process(self.keyWords), null}, 542636105, -542636100,
                    (int) System.currentTimeMillis());
        } finally {
            // These closing calls match those in decodeBody and run whether sealed was produced or
            // an exception is propagating.
            Object[] helperArgs = new Object[1];
            ChunkHelper.dispatch(helperArgs, 560666207, -560666202, System.identityHashCode(helperArgs[0] = self.chunkHelper));
            ArrayUtils.dispatch(new Object[]{self.keyWords}, -779100846, 779100851, (int) System.currentTimeMillis());
            ArrayUtils.dispatch(new Object[]{self.buffer}, -1821864722, 1821864723, (int) System.currentTimeMillis());
        }
        // Both hashes below are identityHashCode(self), so the comparison that decides between
        // returning sealed and throwing depends only on which instance is used.
        int guardHash = System.identityHashCode(self);
        int guard4 = ~guardHash;
        int guard5 = ~guardHash & (guard4 | guardHash);
        int guard6 = guard5 & 0x8dc0f1ca | guard5 ^ 0x8dc0f1ca;
        int guard7 = guard6 ^ 0xcc4de74;
        int guard8 = guard6 & 0xcc4de74;
        int guard9 = ~(guard8 & guard7 | guard7 ^ guard8);
        int guard10 = 0xcc0d040 ^ guard9;
        int guard11 = guard9 & 0xcc0d040;
        int guard12 = -(-((guard11 & guard10 | guard10 ^ guard11) * 220));
        int guard13 = 0x73266e26 & guard12;
        int guard14 = guard13 + (guard12 ^ 0x73266e26 | guard13);
        int guard15 = guard4 & 0xcc4de74;
        int guard16 = (guard4 | 0xcc4de74) & ~guard15;
        int guard17 = ~(guard15 & guard16 | guard16 ^ guard15);
        int guard18 = ~guard17 & 0x8dc0f1ca | 0x723f0e35 & guard17;
        int guard19 = guard17 & 0x8dc0f1ca;
        int guard20 = -~((guard19 & guard18 | guard18 ^ guard19) * -440);
        int guard21 = 0x8dc4fffe ^ guardHash;
        int guard22 = guardHash & 0x8dc4fffe;
        int guard23 = ((guard14 | guard20) << 1) - (guard20 ^ guard14) - 1 + (guard22 & guard21 | guard21 ^ guard22) * 220;
        int guardHash2 = System.identityHashCode(self);
        int guard24 = ~guardHash2;
        int guard25 = ~(0xbee635bf & guard24 | 0xbee635bf ^ guard24);
        int guard26 = 0xebffeaee & guard25 | ~guard25 & 0x14001511;
        int guard27 = guard25 & 0x14001511;
        int guard28 = guard27 & guard26 | guard26 ^ guard27;
        int guard29 = 0x695bcaee ^ guardHash2;
        int guard30 = 0x695bcaee & guardHash2;
        int guard31 = guard29 & guard30 | guard29 ^ guard30;
        int guard32 = (guard31 | ~guard31) & ~guard31;
        int guard33 = guard28 ^ guard32;
        int guard34 = guard28 & guard32;
        int guard35 = -(-((guard34 & guard33 | guard33 ^ guard34) * -68));
        int guard36 = ~guard35 & 0x2f2a06f6 | 0xd0d5f909 & guard35;
        int guard37 = -(-((guard35 & 0x2f2a06f6) << 1));
        int guard38 = (guard36 & guard37) + (guard37 | guard36);
        int guard39 = guard24 & (~guardHash2 | guardHash2);
        int guard40 = 0x3c4215bf ^ guard39;
        int guard41 = guard39 & 0x3c4215bf;
        int guard42 = guard41 & guard40 | guard40 ^ guard41;
        int guard43 = ~(guard42 & 0x695bcaee | (guard42 & 0x96a43511 | ~guard42 & 0x695bcaee)) * -68;
        int guard44 = (guard38 ^ guard43 | guard38 & guard43) << 1;
        int guard45 = -(guard43 & ~guard38 | ~guard43 & guard38);
        int guard46 = (guard44 ^ guard45) + ((guard45 & guard44) << 1);
        int guard47 = ~guardHash2;
        int guard48 = ~(guard47 & 0x96a43511 | 0x96a43511 ^ guard47);
        int guard49 = 0x3c4215bf ^ guard48;
        int guard50 = guard48 & 0x3c4215bf;
        int guard51 = (guard50 & guard49 | guard49 ^ guard50) * 68;
        int guard52 = guard46 & guard51;
        int guard53 = -(-(guard51 ^ guard46 | guard52));
        if (guard23 > ((guard52 | guard53) << 1) - (guard53 ^ guard52)) {
            throw null;
        }
        return sealed;
    }

    @Override
    public final byte[] encode(byte[] data) {
        // The payload is passed unchanged; the instance's own identity hash serves as the salt
        // argument.
        return (byte[]) invoke(new Object[]{this, data}, 1250333241, -1250333240, System.identityHashCode(this));
    }

    @Override
    public final byte[] decode(byte[] data) {
        // The selector pair sums to 0, which routes to decodeBody.
        return (byte[]) invoke(new Object[]{this, data}, -328978615, 328978615, System.identityHashCode(this));
    }

    /**
     * The cast to T is erased at runtime, so the original Throwable is thrown unchanged; the
     * RuntimeException return type only lets callers write throw sneakyThrow(x).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
