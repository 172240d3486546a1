/*
 * Encodes and decodes node trees, maps and lists to and from a Codec byte stream, with optional
 * encryption, by routing operations through the static dispatch method. Callers pass positional
 * arguments in an Object[] plus three int keys. dispatch picks the case from k1 + k2 and either
 * runs an inline case or calls one of the named methods, several of which call dispatch again, as
 * encryptWrapper does through resolveDefault to reach the Transport write case. Readers take a
 * count from the codec and then pull byte arrays for each key or item, while writers emit the
 * count and then each slice as data, offset and length. Temporary byte arrays are handed to
 * ArrayUtils in finally or catch blocks once used, and most methods read and rewrite the static
 * fields cursor and phase, which are shared by all callers.
 */
package app.codec2;

import app.crypto2.ArrayUtils;
import app.crypto2.Base64Codec;
import app.crypto2.ByteBuffer2;
import app.crypto2.Defaults;
import app.crypto2.Encryptor;

import java.util.Objects;

/**
 * All operations are static and take an Object[] of positional arguments, casting each slot as
 * they read it, so a wrong type or a too-short array fails with ClassCastException or
 * ArrayIndexOutOfBoundsException before any work on that slot.
 */
public final class Dispatcher3 {
    // Rolling counters, updated on every call.
    public static int cursor;
    /**
     * Starts at 1 while cursor starts at 0; both are plain static fields read and overwritten by
     * most methods, so their values depend on the order of every earlier call from any caller.
     */
    public static int phase = 1;

    /**
     * Case 15, also reached from wrapStream: args[0] is the ByteBuffer2 and args[1] the Node. The
     * node reads itself from a Codec over the buffer, then resolves against a JsonToken2 that
     * KeyMixer builds from the node's handle.
     */
    public static Object wrapAndWrite(Object[] args) {
        ByteBuffer2 buffer = (ByteBuffer2) args[0];
        Node entry = (Node) args[1];
        Codec codec = new Codec(buffer);
        Node result;
        try {
            entry.readFrom(codec);
            result = entry.resolve((JsonToken2) KeyMixer.dispatch(new Object[]{entry.handle()}, -1296773578, 1296773591, (int) System.currentTimeMillis()));
        } finally {
            // The second KeyMixer call on the same handle sits in finally, so it runs even when
            // readFrom or resolve throws, and before any exception reaches the caller.
            KeyMixer.dispatch(new Object[]{entry.handle()}, -48417458, 48417477, (int) System.currentTimeMillis());
        }
        int c = cursor;
        // x equals c + 6, because xor plus the doubled common bits is addition, and ~x + 2x is x -
        // 1, so phase becomes (cursor + 5) % 128; cursor 10 gives x 16 and phase 15.
        int x = (c ^ 6) + ((c & 6) << 1);
        phase = (~x + (x << 1)) % 128;
        return result;
    }

    /**
     * Case 11: writes a Dispatcher2 map to the codec as a count followed, for each index from 0 to
     * count - 1, by the key's byte slice and then the value through writeHeader, which is reached
     * by dispatch keys summing to 23. A null map is written as a bare count of 0, so the stream
     * has the same shape as for an empty map.
     */
    public static Object writeEntries(Object[] args) {
        int i = 0;
        Dispatcher2 map = (Dispatcher2) args[0];
        Codec codec = (Codec) args[1];
        int c = phase;
        // The expression is 2·(c | 31) - (c ^ 31), which equals c + 31; the starting phase 1 gives
        // 32.
        int x = ((c ^ 0x1f | c & 0x1f) << 1) - (c & ~0x1f | ~c & 0x1f);
        cursor = x % 128;
        if (x % 2 != 0) {
            throw null;
        }
        if (map != null) {
            cursor = (((c | 0x7d) << 1) - (~c & 0x7d | c & ~0x7d)) % 128;
            Object[] countArgs = new Object[2];
            countArgs[0] = codec;
            // The count comes from the map itself and is written before any entry, so a reader
            // knows how many pairs follow.
            int count = ((Integer) Dispatcher2.dispatch(new Object[]{map}, 206574900, -206574866, System.identityHashCode(map)))
                    .intValue();
            countArgs[1] = count;
            Codec.dispatch(countArgs, 2027605755, -2027605748, count);
            cursor = (phase + 57) % 128;
            while (i < count) {
                int current = cursor;
                phase = (-2 - ~(((current | 0x3a) << 1) - (current ^ 0x3a))) % 128;
                Object[] valueArgs = new Object[2];
                Object[] keyArgs = new Object[4];
                keyArgs[0] = codec;
                // Entries are fetched by position, so they are written in the map's index order;
                // the key's NodeType supplies the backing array plus offset and length, and the
                // codec writes just that slice.
                KeyValue pair = (KeyValue) Dispatcher2.dispatch(new Object[]{map, i}, -476052109, 476052115, i);
                NodeType key = pair.key;
                JsonToken2 value = pair.value;
                keyArgs[1] = key.data;
                int offset = key.offset;
                int length = key.length;
                keyArgs[2] = offset;
                keyArgs[3] = length;
                valueArgs[0] = value;
                valueArgs[1] = codec;
                Codec.dispatch(keyArgs, 1099750571, -1099750551, offset);
                // The keys sum to 23, so this is writeHeader, which hands the token's bytes to
                // ArrayUtils after writing them.
                dispatch(valueArgs, -578445087, 578445110, (int) System.currentTimeMillis());
                int bit = i & 1;
                // Increments i: with bit = i & 1 the expression is (i | 1) + (i & 1), so 2 becomes
                // 3 and 3 becomes 4.
                i = (i ^ 1 | bit) + bit;
                System.currentTimeMillis();
                System.currentTimeMillis();
            }
            int end = phase;
            int y = ((end | 0x65) << 1) - (end ^ 0x65);
            cursor = y % 128;
            if (y % 2 != 0) {
                throw null;
            }
            return null;
        }
        // Null map branch: an explicit count of 0 written through the same codec entry as the
        // non-null count write.
        Codec.dispatch(new Object[]{codec, 0}, 2027605755, -2027605748, 0);
        int end = phase;
        int low = end & 0x7b;
        int y = ((end ^ 0x7b | low) << 1) - ((end | 0x7b) & ~low);
        cursor = y % 128;
        if (y % 2 != 0) {
            int trap = 42 / 0;
        }
        return null;
    }

    /**
     * Case 24: returns the Long that KeyCodec unpacks from an Entry. When state is 0 the entry is
     * unpacked directly; otherwise the passed entry is left untouched and a temporary Entry over
     * the same source is built with state 0, given the state, unpacked and then closed.
     */
    public static Object measureEntry(Object[] args) {
        Entry entry = (Entry) args[0];
        int c = phase;
        int x = c & 0x4f;
        // ((c | 0x4f) & ~x) is c ^ 0x4f, so y is c + 79; phase 1 gives 80.
        int y = ((c | 0x4f) & ~x) + (x << 1);
        cursor = y % 128;
        if (y % 2 != 0) {
            int state = entry.state;
            throw null;
        }
        int state = entry.state;
        if (state == 0) {
            long value = ((Long) KeyCodec.unpack(new Object[]{entry}, -1433808419, 1433808419, (int) System.currentTimeMillis()))
                    .longValue();
            int current = cursor;
            int low = current & 0xd;
            int rest = (current | 0xd) & ~low;
            int twice = -(-(low << 1));
            int z = ((rest | twice) << 1) - (rest ^ twice);
            phase = z % 128;
            if (z % 2 == 0) {
                throw null;
            }
            return value;
        }
        // The copy carries the work for a nonzero state, so the caller's entry keeps its own state
        // and is never closed here.
        Entry copy = new Entry(entry.getSource(), 0);
        long value;
        try {
            copy.state = state;
            value = ((Long) KeyCodec.unpack(new Object[]{copy}, -1433808419, 1433808419, (int) System.currentTimeMillis()))
                    .longValue();
        } catch (Throwable e) {
            // If unpacking fails the copy is still closed; a failure while closing is attached to
            // the original error as suppressed, so the caller sees the unpack error either way.
            try {
                copy.close();
            } catch (Throwable closeError) {
                e.addSuppressed(closeError);
                throw e;
            }
            int current = phase;
            cursor = ((current ^ 0x7a) + ((current & 0x7a) << 1) - 1) % 128;
            throw e;
        }
        // Closed only after a successful unpack; the failure path closes it in the catch above.
        copy.close();
        int current = phase;
        int low = current & 0x57;
        int all = -(-(current | 0x57));
        cursor = ((low & all) + (all | low)) % 128;
        return value;
    }

    /**
     * Case 10: reads a byte array from the codec, passes it through Base64Codec, and wraps the
     * result in a NodeType inside a JsonToken2 with the constant 34. The token is built from the
     * converted array, not from the one read.
     */
    public static Object serialize(Object[] args) {
        Object[] readArgs = new Object[1];
        // readArgs[0] is assigned inside the identityHashCode argument; Java evaluates all
        // arguments left to right before the call, so the slot holds the codec when Codec.dispatch
        // runs.
        byte[] bytes = (byte[]) Codec.dispatch(readArgs, 770038050, -770038039, System.identityHashCode(readArgs[0] = (Codec) args[0]));
        JsonToken2 token;
        try {
            token = new JsonToken2(34,
                    new NodeType((byte[]) Base64Codec.dispatch(new Object[]{bytes}, 1042190779, -1042190779,
                    (int) System.currentTimeMillis())));
        } finally {
            // The array read from the codec goes to ArrayUtils whether or not the Base64 step or
            // the token construction succeeds.
            ArrayUtils.dispatch(new Object[]{bytes}, -1821864722, 1821864723, (int) System.currentTimeMillis());
        }
        int c = cursor;
        int x = c & ~0xf | ~c & 0xf;
        int y = (c & 0xf) << 1;
        phase = ((x ^ y) + ((y & x) << 1)) % 128;
        return token;
    }

    /**
     * Case 9: takes the token's raw bytes, decrypts them with the given Encryptor, and feeds the
     * plaintext to wrapStream (case 22) together with the node resolved against a fresh
     * Dispatcher2. Both arrays start as null so the finally block can hand over whichever were
     * produced even when extraction or decryption throws, in which case one or both are still
     * null.
     */
    public static Object decryptAndStore(Object[] args) {
        JsonToken2 token = (JsonToken2) args[0];
        Node entry = (Node) args[1];
        Encryptor encryptor = (Encryptor) args[2];
        byte[] decrypted = null;
        byte[] raw = null;
        Node result;
        try {
            raw = (byte[]) JsonToken2.dispatch(new Object[]{token}, -778502650, 778502655, System.identityHashCode(token));
            decrypted = encryptor.decrypt(raw);
            // The keys sum to 22. entry.resolve runs after decryption and before dispatch; if
            // decrypted is null, wrapStream returns that resolved node without reading.
            result = (Node) dispatch(new Object[]{decrypted, entry.resolve(new Dispatcher2())}, -841510832, 841510854, (int) System.currentTimeMillis());
        } finally {
            ArrayUtils.dispatch(new Object[]{decrypted}, -1821864722, 1821864723, (int) System.currentTimeMillis());
            ArrayUtils.dispatch(new Object[]{raw}, -1821864722, 1821864723, (int) System.currentTimeMillis());
        }
        cursor = (phase + 49) % 128;
        return result;
    }

    /**
     * Case 20: writes a NodeList as a count and then each item's byte slice. The count is taken
     * from the list and written through a different codec entry than the map writers use, and a
     * null list is written as count 0.
     */
    public static Object writeItems(Object[] args) {
        int i = 0;
        NodeList list = (NodeList) args[0];
        Codec codec = (Codec) args[1];
        int c = cursor;
        int x = c + 11;
        phase = x % 128;
        if (x % 2 == 0) {
            throw null;
        }
        if (list != null) {
            int low = c & 0x4f;
            phase = (((c | 0x4f) & ~low) + (low << 1)) % 128;
            Object[] countArgs = new Object[2];
            countArgs[0] = codec;
            int count = ((Integer) NodeList.dispatch2(new Object[]{list}, -12238436, 12238441, System.identityHashCode(list)))
                    .intValue();
            countArgs[1] = count;
            Codec.dispatch(countArgs, 984540814, -984540795, count);
            int current = phase;
            int y = current & 0x29;
            cursor = (y - ~-(-(current ^ 0x29 | y)) - 1) % 128;
            while (i < count) {
                int before = cursor;
                int beforeLow = before & 0x11;
                phase = (beforeLow + (before ^ 0x11 | beforeLow)) % 128;
                Object[] writeArgs = new Object[4];
                writeArgs[0] = codec;
                Object[] viewArgs = new Object[1];
                // Item i is fetched from the list, stored in viewArgs[0] inside the
                // identityHashCode argument, then turned into its NodeType view; the codec writes
                // only node.data from offset for length bytes.
                NodeType node = (NodeType) JsonToken2.dispatch(viewArgs, -213662060, 213662063,
                        System.identityHashCode(viewArgs[0] = (JsonToken2) NodeList.dispatch2(new Object[]{list, i}, -690092357, 690092363, i)));
                writeArgs[1] = node.data;
                int offset = node.offset;
                int length = node.length;
                writeArgs[2] = offset;
                writeArgs[3] = length;
                Codec.dispatch(writeArgs, 1099750571, -1099750551, offset);
                // Equals i + 1: 2·(i | 2) - (i ^ 2) is i + 2, minus 1; for i 0 it gives 4 - 2 - 1
                // = 1.
                i = ((i | 2) << 1) - (i ^ 2) - 1;
                int after = cursor;
                int flipped = after & ~0x11 | ~after & 0x11;
                int carry = (after & 0x11) << 1;
                phase = ((flipped ^ carry) + ((carry & flipped) << 1)) % 128;
            }
            int end = cursor;
            int left = (end | 0xf) << 1;
            int right = -(~end & 0xf | end & ~0xf);
            phase = (((left | right) << 1) - (right ^ left)) % 128;
            return null;
        }
        Codec.dispatch(new Object[]{codec, 0}, 984540814, -984540795, 0);
        int current = phase;
        int flipped = current & ~0x2f | ~current & 0x2f;
        int carry = -(-((current & 0x2f) << 1));
        cursor = ((flipped & carry) + (carry | flipped)) % 128;
        return null;
    }

    /**
     * Case 17: takes the token's bytes, writes them to the codec, and hands them to ArrayUtils on
     * both the success and failure paths. The outer catch routes any Throwable through rethrow,
     * which throws it unchanged without a throws clause.
     */
    public static Object writeBytes(Object[] args) {
        try {
            JsonToken2 token = (JsonToken2) args[0];
            Codec codec = (Codec) args[1];
            int c = phase;
            // By the rule 2·(a | b) - (a ^ b) = a + b, x is c + 81; both branches perform the same
            // read, write and ArrayUtils handover.
            int x = ((c ^ 0x51 | c & 0x51) << 1) - (~c & 0x51 | c & ~0x51);
            cursor = x % 128;
            byte[] bytes;
            if (x % 2 == 0) {
                bytes = (byte[]) JsonToken2.dispatch(new Object[]{token}, 2046272216, -2046272214, System.identityHashCode(token));
                try {
                    Codec.dispatch(new Object[]{codec, bytes}, 1341493090, -1341493075, System.identityHashCode(codec));
                } catch (Throwable e) {
                    ArrayUtils.dispatch(new Object[]{bytes}, -1821864722, 1821864723, (int) System.currentTimeMillis());
                    throw e;
                }
                ArrayUtils.dispatch(new Object[]{bytes}, -1821864722, 1821864723, (int) System.currentTimeMillis());
                return null;
            }
            bytes = (byte[]) JsonToken2.dispatch(new Object[]{token}, 2046272216, -2046272214, System.identityHashCode(token));
            try {
                Codec.dispatch(new Object[]{codec, bytes}, 1341493090, -1341493075, System.identityHashCode(codec));
            } catch (Throwable e) {
                ArrayUtils.dispatch(new Object[]{bytes}, -1821864722, 1821864723, (int) System.currentTimeMillis());
                throw e;
            }
            ArrayUtils.dispatch(new Object[]{bytes}, -1821864722, 1821864723, (int) System.currentTimeMillis());
            throw null;
        } catch (Throwable undeclared) {
            // rethrow never returns normally; the leading throw only satisfies the compiler on
            // this path.
            throw rethrow(undeclared);
        }
    }

    /**
     * Case 8: reads a byte array from the codec and parses it from position 0 with a TokenParser
     * through KeyMixer, returning the parsed JsonToken2. If parsing throws an Exception, the array
     * goes to ArrayUtils before the exception propagates; Errors are not caught here.
     */
    public static Object loadFromBytes(Object[] args) {
        Object[] parseArgs = new Object[2];
        Object[] readArgs = new Object[1];
        byte[] bytes = (byte[]) Codec.dispatch(readArgs, 24549061, -24549040, System.identityHashCode(readArgs[0] = (Codec) args[0]));
        JsonToken2 token;
        try {
            parseArgs[0] = new TokenParser(new NodeType(bytes));
            parseArgs[1] = 0;
            token = (JsonToken2) KeyMixer.dispatch(parseArgs, -764779709, 764779729, 0);
        } catch (Exception e) {
            ArrayUtils.dispatch(new Object[]{bytes}, -1821864722, 1821864723, (int) System.currentTimeMillis());
            throw e;
        }
        int x = phase + 105;
        cursor = x % 128;
        if (x % 2 != 0) {
            int trap = 32 / 0;
        }
        return token;
    }

    /**
     * Case 1: fills a Dispatcher2 from the codec. A non-negative count fixes how many key/value
     * pairs follow, while a negative count means pairs are read until the codec's end check
     * returns true. Each pair is two byte arrays, the key wrapped as a NodeType and the value as a
     * JsonToken2 with constant 34, put into the map.
     */
    public static Object readAll(Object[] args) {
        int i = 0;
        Dispatcher2 map = (Dispatcher2) args[0];
        Object[] countArgs = new Object[1];
        Codec codec = (Codec) args[1];
        countArgs[0] = codec;
        int c = cursor;
        int x = c & 0x35;
        phase = (((c ^ 0x35 | x) << 1) - ~-((c | 0x35) & ~x) - 1) % 128;
        // The map is checked before anything is read, so a null map fails without consuming the
        // count from the stream.
        Objects.requireNonNull(map);
        int count = ((Integer) Codec.dispatch(countArgs, 815120687, -815120665, System.identityHashCode(codec))).intValue();
        int current = cursor;
        int low = current & 0x19;
        int rest = (current | 0x19) & ~low;
        int twice = low << 1;
        phase = (((rest | twice) << 1) - (rest ^ twice)) % 128;
        while (true) {
            byte[] keyBytes = null;
            // Example: count 3 runs the body for i 0, 1 and 2 and stops at i 3; count 0 stops at
            // once, leaving the map unchanged.
            if (count >= 0) {
                int before = phase;
                cursor = (-2 - ~((before & 0x28) + (before | 0x28))) % 128;
                if (i >= count) {
                    break;
                }
                int beforeLow = before & 0x75;
                int beforeRest = -(-(before ^ 0x75 | beforeLow));
                cursor = (((beforeLow | beforeRest) << 1) - (beforeRest ^ beforeLow)) % 128;
            } else if ((Boolean) Codec.dispatch(new Object[]{codec}, -1014706746, 1014706759, System.identityHashCode(codec))) {
                break;
            }
            Object[] putArgs;
            byte[] valueBytes;
            // keyBytes is reset to null at the top of each pass, so the catch hands over only this
            // pass's key: null if the key read failed, the key array if the value read failed.
            try {
                putArgs = new Object[3];
                putArgs[0] = map;
                keyBytes = (byte[]) Codec.dispatch(new Object[]{codec}, 24549061, -24549040, System.identityHashCode(codec));
                valueBytes = (byte[]) Codec.dispatch(new Object[]{codec}, 24549061, -24549040, System.identityHashCode(codec));
            } catch (Exception e) {
                ArrayUtils.dispatch(new Object[]{keyBytes}, -1821864722, 1821864723, (int) System.currentTimeMillis());
                throw e;
            }
            int shifted = cursor + 24;
            phase = (~shifted + (shifted << 1)) % 128;
            putArgs[1] = new NodeType(keyBytes);
            // Values are stored raw, wrapped like case 18; readRecords parses them instead.
            putArgs[2] = new JsonToken2(34, new NodeType(valueBytes));
            JsonToken2 previous = (JsonToken2) Dispatcher2.dispatch(putArgs, -1585937774, 1585937809, System.identityHashCode(map));
            i++;
            int after = cursor;
            phase = (((after ^ 0x49 | after & 0x49) << 1) - ~-(~after & 0x49 | after & ~0x49) - 1) % 128;
        }
        int end = phase;
        int flipped = end ^ 0x6b;
        int doubled = (end & 0x6b | flipped) << 1;
        int negated = -flipped;
        int y = (doubled ^ negated) + ((doubled & negated) << 1);
        cursor = y % 128;
        if (y % 2 != 0) {
            throw null;
        }
        return null;
    }

    // Routes to the operation selected by the three key arguments.
    public static Object dispatch(Object[] args, int k1, int k2, int k3) {
        // Per bit, the three OR-groups add up to the bit of k1 plus the bit of k2 in all eight
        // combinations of k1, k2 and k3, so the case is k1 + k2 with int overflow, whatever k3 is;
        // resolveDefault's keys -1744196202 and 1744196204 give 2. Callers fill k3 with timestamps
        // or identity hashes without changing the case.
        int notK1 = ~k1;
        int notK2 = ~k2;
        int either = notK1 | notK2;
        int notK3 = ~k3;
        switch (k1 * -919 + k2 * -919 + (~(either | k3) | ~(notK2 | notK3 | k1)) * 920 + (~either | ~(notK1 | notK3)) * 920
                + (~(k1 | notK2 | k3) | (~(k2 | notK1 | k3) | ~(either | notK3))) * 920) {
            case 1:
                return readAll(args);
            case 2:
                {
                    // Case 2: the Transport writes itself into a fresh Codec over the given
                    // buffer; resolveDefault uses this to capture a transport's bytes.
                    Transport transport = (Transport) args[0];
                    ByteBuffer2 buffer = (ByteBuffer2) args[1];
                    transport.writeTo(new Codec(buffer));
                    int c = phase;
                    cursor = (((c ^ 0x73 | c & 0x73) << 1) - (~c & 0x73 | c & ~0x73)) % 128;
                    return null;
                }
            case 3:
                return flushBlock(args);
            case 4:
                return writeAllPairs(args);
            case 5:
                return resolveDefault(args);
            case 6:
                return readItems(args);
            case 7:
                return loadGroup(args);
            case 8:
                return loadFromBytes(args);
            case 9:
                return decryptAndStore(args);
            case 10:
                return serialize(args);
            case 11:
                return writeEntries(args);
            case 12:
                return readRecords(args);
            case 13:
                return encryptWrapper(args);
            case 14:
                return decodeWith(args);
            case 15:
                return wrapAndWrite(args);
            case 16:
                {
                    Object[] lookupArgs = new Object[1];
                    // Case 16: looks up an Entry by numeric id through KeyCodec. An entry with
                    // nonzero state has its state cleared and is reopened on its own source with
                    // the old state; a zero-state entry is returned as found.
                    long id = ((Number) args[0]).longValue();
                    int c = phase;
                    int x = c ^ 7;
                    int y = (c & 7 | x) << 1;
                    int z = -x;
                    cursor = (((y | z) << 1) - (y ^ z)) % 128;
                    lookupArgs[0] = id;
                    Entry entry = (Entry) KeyCodec.unpack(lookupArgs, 1068922185, -1068922184, (int) System.currentTimeMillis());
                    int state = entry.state;
                    if (state != 0) {
                        int before = phase;
                        int beforeLow = before & 0x6b;
                        int sum = beforeLow + (before ^ 0x6b | beforeLow);
                        cursor = sum % 128;
                        int parity = sum % 2;
                        // state is zeroed before reopen receives the saved value, so reopen sees
                        // the entry in state 0.
                        entry.state = 0;
                        entry.reopen(entry.getSource(), state);
                        int after = phase;
                        cursor = (((after | 0x50) << 1) - (after ^ 0x50) - 1) % 128;
                    }
                    int end = phase;
                    int low = end & 0x61;
                    int rest = end ^ 0x61 | low;
                    cursor = (((low | rest) << 1) - (rest ^ low)) % 128;
                    return entry;
                }
            case 17:
                return writeBytes(args);
            case 18:
                {
                    Object[] readArgs = new Object[1];
                    // Case 18: reads one byte array from the codec and wraps it in a JsonToken2
                    // with constant 34, the same shape that readAll and readItems build.
                    byte[] bytes = (byte[]) Codec.dispatch(readArgs, 24549061, -24549040, System.identityHashCode(readArgs[0] = (Codec) args[0]));
                    JsonToken2 token = new JsonToken2(34, new NodeType(bytes));
                    int c = phase;
                    cursor = (((c | 0x2f) << 1) - (c ^ 0x2f)) % 128;
                    return token;
                }
            case 19:
                return decodeBlock(args);
            case 20:
                return writeItems(args);
            case 21:
                {
                    Object[] writeArgs = new Object[4];
                    Object[] viewArgs = new Object[1];
                    // Case 21: writes a token's NodeType slice of data, offset and length to the
                    // codec, the same step writeItems performs for each item.
                    JsonToken2 token = (JsonToken2) (viewArgs[0] = (JsonToken2) args[0]);
                    Codec codec = (Codec) args[1];
                    phase = (cursor + 33) % 128;
                    writeArgs[0] = codec;
                    NodeType node = (NodeType) JsonToken2.dispatch(viewArgs, -213662060, 213662063, System.identityHashCode(token));
                    writeArgs[1] = node.data;
                    int offset = node.offset;
                    int length = node.length;
                    writeArgs[2] = offset;
                    writeArgs[3] = length;
                    Codec.dispatch(writeArgs, 1099750571, -1099750551, offset);
                    int c = phase;
                    cursor = ((c ^ 0x5d) + ((c & 0x5d) << 1)) % 128;
                    return null;
                }
            case 22:
                return wrapStream(args);
            case 23:
                return writeHeader(args);
            case 24:
                return measureEntry(args);
            default:
                {
                    Object[] writeArgs = new Object[2];
                    // Any other sum: writes the Long that measureEntry (keys summing to 24)
                    // returns for args[1], through its own codec entry.
                    Codec codec = (Codec) (writeArgs[0] = (Codec) args[0]);
                    Object[] measureArgs = {(Entry) args[1]};
                    phase = (cursor + 99) % 128;
                    writeArgs[1] = ((Long) dispatch(measureArgs, 927946316, -927946292, (int) System.currentTimeMillis())).longValue();
                    Codec.dispatch(writeArgs, -385608099, 385608103, System.identityHashCode(codec));
                    System.currentTimeMillis();
                    System.currentTimeMillis();
                    return null;
                }
        }
    }

    /**
     * Case 5: serialises a Transport to a byte array, and a null transport yields null. Otherwise
     * the transport writes into a ClosingBuffer via case 2, the bytes are taken from the buffer,
     * and the buffer is closed on both paths; a close failure during an error is added as
     * suppressed to the original error.
     */
    public static Object resolveDefault(Object[] args) {
        Transport transport = (Transport) args[0];
        int c = cursor;
        int low = c & 0x63;
        int rest = (c | 0x63) & ~low;
        int twice = low << 1;
        // (rest & twice) + (rest | twice) is rest + twice, and rest + 2·low is c + 0x63, so phase
        // becomes (cursor + 99) % 128; cursor 5 gives 104.
        int next = ((rest & twice) + (rest | twice)) % 128;
        phase = next;
        if (transport == null) {
            int x = next & 0x17;
            int y = -(-(next | 0x17));
            int z = (((x | y) << 1) - (x ^ y)) % 128;
            cursor = z;
            int masked = z & 0x2d;
            int others = ~masked & (z | 0x2d);
            int doubled = masked << 1;
            int sum = (others ^ doubled) + ((doubled & others) << 1);
            phase = sum % 128;
            if (sum % 2 == 0) {
                throw null;
            }
            return null;
        }
        ByteBuffer2.ClosingBuffer buffer = new ByteBuffer2.ClosingBuffer();
        byte[] bytes;
        try {
            dispatch(new Object[]{transport, buffer}, -1744196202, 1744196204, (int) System.currentTimeMillis());
            // The bytes are taken before closing; the buffer is closed right after, on success
            // below or in the catch.
            bytes = (byte[]) ByteBuffer2.ClosingBuffer.dispatch11(new Object[]{buffer}, -725439402, 725439403, System.identityHashCode(buffer));
        } catch (Throwable e) {
            try {
                ByteBuffer2.ClosingBuffer.dispatch11(new Object[]{buffer}, 504606634, -504606632, System.identityHashCode(buffer));
            } catch (Throwable closeError) {
                e.addSuppressed(closeError);
                throw e;
            }
            int current = cursor;
            int x = current ^ 0x25;
            int y = (current & 0x25) << 1;
            phase = ((x & y) + (y | x)) % 128;
            throw e;
        }
        ByteBuffer2.ClosingBuffer.dispatch11(new Object[]{buffer}, 504606634, -504606632, System.identityHashCode(buffer));
        cursor = (phase + 13) % 128;
        return bytes;
    }

    /**
     * Case 13: serialises the node with resolveDefault (keys summing to 5), encrypts the bytes,
     * and lets KeyMixer build the returned JsonToken2 from the ciphertext. resolveDefault casts
     * args[0] to Transport, so the Node passed must also be a Transport. Both arrays go to
     * ArrayUtils in finally, as null for any not yet produced.
     */
    public static Object encryptWrapper(Object[] args) {
        Node entry = (Node) args[0];
        Encryptor encryptor = (Encryptor) args[1];
        int c = cursor;
        int low = c & 0x5f;
        phase = (((c | 0x5f) & ~low) + (low << 1)) % 128;
        byte[] encrypted = null;
        byte[] raw = null;
        JsonToken2 token;
        try {
            raw = (byte[]) dispatch(new Object[]{entry}, 30084472, -30084467, (int) System.currentTimeMillis());
            encrypted = encryptor.encrypt(raw);
            token = (JsonToken2) KeyMixer.dispatch(new Object[]{encrypted}, -1503507066, 1503507091, (int) System.currentTimeMillis());
        } finally {
            ArrayUtils.dispatch(new Object[]{encrypted}, -1821864722, 1821864723, (int) System.currentTimeMillis());
            ArrayUtils.dispatch(new Object[]{raw}, -1821864722, 1821864723, (int) System.currentTimeMillis());
        }
        int x = cursor + 103;
        phase = x % 128;
        if (x % 2 == 0) {
            int trap = 97 / 0;
        }
        return token;
    }

    /**
     * Case 22: if data is non-null, the node reads from a LimitedBuffer over the array through
     * wrapAndWrite (keys summing to 15), and the resolved node is returned. A null array returns
     * the given node as is, without reading.
     */
    public static Object wrapStream(Object[] args) {
        byte[] data = (byte[]) args[0];
        Node entry = (Node) args[1];
        int c = phase;
        int low = c & 0x63;
        // 2·(c | 0x63) - (c ^ 0x63) is c + 99; phase 1 gives 100.
        cursor = (((c ^ 0x63 | low) << 1) - (~low & (c | 0x63))) % 128;
        if (data != null) {
            Node result = (Node) dispatch(new Object[]{new ByteBuffer2.LimitedBuffer(data), entry}, -1873929538, 1873929553,
                    (int) System.currentTimeMillis());
            int current = cursor;
            int x = ((current ^ 0x63 | current & 0x63) << 1) - ~-(~current & 0x63 | current & ~0x63) - 1;
            phase = x % 128;
            if (x % 2 == 0) {
                int trap = 47 / 0;
            }
            return result;
        }
        // (c & 0x7b) + (c | 0x7b) is c + 123, and the modulo wraps it: c 10 gives 133 % 128 = 5.
        cursor = ((c & 0x7b) + (c | 0x7b)) % 128;
        return entry;
    }

    /**
     * Case 7: reads a long id from the codec, looks up the Entry through case 16, which reopens it
     * if its state is nonzero, and asks KeyMixer for the JsonToken2 for that entry and the given
     * position.
     */
    public static Object loadGroup(Object[] args) {
        Codec codec = (Codec) args[0];
        int position = ((Number) args[1]).intValue();
        int c = phase;
        int x = c ^ 0x29;
        int y = ((c & 0x29 | x) << 1) - x;
        cursor = y % 128;
        if (y % 2 != 0) {
            JsonToken2 token = (JsonToken2) KeyMixer.dispatch(new Object[]{(Entry) dispatch(new Object[]{((Long) Codec.dispatch(new Object[]{codec}, 1030133440, -1030133424,
                    System.identityHashCode(codec))).longValue()}, -1431455637, 1431455653,
                    (int) System.currentTimeMillis()), position}, -1650911185, 1650911207, position);
            int trap = 37 / 0;
            return token;
        }
        return (JsonToken2) KeyMixer.dispatch(new Object[]{(Entry) dispatch(new Object[]{((Long) Codec.dispatch(new Object[]{codec}, 1030133440, -1030133424,
                System.identityHashCode(codec))).longValue()}, -1431455637, 1431455653, (int) System.currentTimeMillis()),
                position}, -1650911185, 1650911207, position);
    }

    /**
     * Case 23: gets a byte array from the token, writes it through a codec entry distinct from the
     * ones flushBlock and writeBytes use, and hands the array to ArrayUtils in finally.
     */
    public static Object writeHeader(Object[] args) {
        Object[] viewArgs = new Object[1];
        JsonToken2 key = (JsonToken2) (viewArgs[0] = (JsonToken2) args[0]);
        Codec codec = (Codec) args[1];
        System.currentTimeMillis();
        System.currentTimeMillis();
        byte[] bytes = (byte[]) JsonToken2.dispatch(viewArgs, 1067361433, -1067361427, System.identityHashCode(key));
        try {
            Codec.dispatch(new Object[]{codec, bytes}, 1623732375, -1623732374, System.identityHashCode(codec));
        } finally {
            ArrayUtils.dispatch(new Object[]{bytes}, -1821864722, 1821864723, (int) System.currentTimeMillis());
        }
        int c = phase;
        int x = ((c ^ 0x19 | c & 0x19) << 1) - (~c & 0x19 | c & ~0x19);
        cursor = x % 128;
        if (x % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Case 3: gets the token's bytes by the same JsonToken2 entry that decryptAndStore uses for
     * its raw bytes, writes them through the same codec entry as writeBytes, and hands the array
     * to ArrayUtils in finally.
     */
    public static Object flushBlock(Object[] args) {
        Object[] viewArgs = new Object[1];
        JsonToken2 token = (JsonToken2) (viewArgs[0] = (JsonToken2) args[0]);
        Codec codec = (Codec) args[1];
        phase = (cursor + 5) % 128;
        byte[] bytes = (byte[]) JsonToken2.dispatch(viewArgs, -778502650, 778502655, System.identityHashCode(token));
        try {
            Codec.dispatch(new Object[]{codec, bytes}, 1341493090, -1341493075, System.identityHashCode(codec));
        } finally {
            ArrayUtils.dispatch(new Object[]{bytes}, -1821864722, 1821864723, (int) System.currentTimeMillis());
        }
        int c = phase;
        int low = c & 0x29;
        int x = (c ^ 0x29 | low) << 1;
        int y = -((c | 0x29) & ~low);
        int z = (x & y) + (y | x);
        cursor = z % 128;
        if (z % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Case 12: works like readAll, but each value is parsed from its bytes by loadFromBytes (keys
     * summing to 8) into a JsonToken2 rather than wrapped raw. The count rule is the same: a
     * non-negative count means exactly that many pairs, and a negative count means reading until
     * the codec's end check is true.
     */
    public static Object readRecords(Object[] args) {
        int i = 0;
        Dispatcher2 list = (Dispatcher2) args[0];
        Object[] countArgs = new Object[1];
        Codec codec = (Codec) args[1];
        countArgs[0] = codec;
        int c = phase;
        int low = c & 0x3f;
        int rest = c ^ 0x3f | low;
        cursor = ((low & rest) + (rest | low)) % 128;
        Objects.requireNonNull(list);
        int count = ((Integer) Codec.dispatch(countArgs, 815120687, -815120665, System.identityHashCode(codec))).intValue();
        System.currentTimeMillis();
        System.currentTimeMillis();
        while (true) {
            byte[] keyBytes = null;
            if (count >= 0) {
                int before = cursor;
                int x = (before ^ 0x79) + ((before & 0x79) << 1);
                int next = x % 128;
                phase = next;
                if (x % 2 == 0) {
                    throw null;
                }
                if (i >= count) {
                    break;
                }
                next += 47;
                cursor = next % 128;
            } else if ((Boolean) Codec.dispatch(new Object[]{codec}, -1014706746, 1014706759, System.identityHashCode(codec))) {
                break;
            }
            Object[] putArgs;
            JsonToken2 valueToken;
            try {
                putArgs = new Object[3];
                putArgs[0] = list;
                keyBytes = (byte[]) Codec.dispatch(new Object[]{codec}, 24549061, -24549040, System.identityHashCode(codec));
                // If parsing the value fails, the key array already read goes to ArrayUtils;
                // loadFromBytes hands over its own array on failure.
                valueToken = (JsonToken2) dispatch(new Object[]{codec}, -1216320721, 1216320729, (int) System.currentTimeMillis());
            } catch (Exception e) {
                ArrayUtils.dispatch(new Object[]{keyBytes}, -1821864722, 1821864723, (int) System.currentTimeMillis());
                throw e;
            }
            int current = cursor;
            phase = ((current & ~0xb | ~current & 0xb) + ((current & 0xb) << 1)) % 128;
            putArgs[1] = new NodeType(keyBytes);
            putArgs[2] = valueToken;
            JsonToken2 item = (JsonToken2) Dispatcher2.dispatch(putArgs, -1585937774, 1585937809, System.identityHashCode(list));
            int bit = i & 1;
            // Adds one to i, as in writeEntries: (i | 1) + (i & 1).
            i = (i ^ 1 | bit) + bit;
            int after = cursor;
            phase = (-2 - ~((after ^ 0xa) + ((after & 0xa) << 1))) % 128;
        }
        int end = phase;
        cursor = (((end | 0x41) << 1) - ~-(end ^ 0x41) - 1) % 128;
        return null;
    }

    /**
     * Case 6: fills a NodeList from the codec, each item a byte array wrapped in a JsonToken2 with
     * constant 34 and added through NodeList. The count comes from a different codec entry than
     * readAll's, and a negative count again means reading until the codec's end check is true.
     */
    public static Object readItems(Object[] args) {
        int i = 0;
        NodeList list = (NodeList) args[0];
        Object[] countArgs = new Object[1];
        Codec codec = (Codec) args[1];
        countArgs[0] = codec;
        int c = phase;
        cursor = (((c | 0x2d) << 1) - (c ^ 0x2d)) % 128;
        // Checked before the count is read, so a null list consumes nothing from the stream.
        Objects.requireNonNull(list);
        int count = ((Integer) Codec.dispatch(countArgs, 943995623, -943995618, System.identityHashCode(codec))).intValue();
        int current = cursor;
        int low = current & 0x21;
        int rest = (current | 0x21) & ~low;
        int twice = -(-(low << 1));
        int left = (rest | twice) << 1;
        int right = rest ^ twice;
        while (true) {
            phase = (left - right) % 128;
            if (count >= 0) {
                int next = (cursor + 25) % 128;
                phase = next;
                if (i >= count) {
                    break;
                }
                next += 115;
                cursor = next % 128;
            } else if ((Boolean) Codec.dispatch(new Object[]{codec}, -1014706746, 1014706759, System.identityHashCode(codec))) {
                break;
            }
            Object[] addArgs = new Object[2];
            addArgs[0] = list;
            byte[] bytes = (byte[]) Codec.dispatch(new Object[]{codec}, 24549061, -24549040, System.identityHashCode(codec));
            addArgs[1] = new JsonToken2(34, new NodeType(bytes));
            NodeList.dispatch2(addArgs, -956620354, 956620356, System.identityHashCode(list));
            // These five steps add one to i: sum is i + 81, and the masked terms take 80 back off;
            // i 0 gives sum 81 and ends at 1, while i 1 gives sum 82 and ends at 2.
            int sum = (i & ~0x51 | ~i & 0x51) + ((i & 0x51) << 1);
            int masked = sum | 0xffffffb0;
            int doubled = masked << 1;
            int negated = -(masked & ~(sum & ~0x4f));
            i = ((doubled | negated) << 1) - (negated ^ doubled);
            int after = cursor;
            int afterLow = after & 0x45;
            int afterRest = -(-(after ^ 0x45 | afterLow));
            left = (afterLow | afterRest) << 1;
            right = afterRest ^ afterLow;
        }
        int end = cursor;
        int x = ((end | 7) << 1) - (end ^ 7);
        phase = x % 128;
        if (x % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Case 4: like writeEntries, but each value is written as its NodeType slice straight to the
     * codec rather than through writeHeader, so every pair becomes two slices. A null map writes
     * count 0.
     */
    public static Object writeAllPairs(Object[] args) {
        int i = 0;
        Dispatcher2 map = (Dispatcher2) args[0];
        Codec codec = (Codec) args[1];
        int x = cursor + 49;
        int next = x % 128;
        phase = next;
        if (x % 2 == 0) {
            throw null;
        }
        if (map != null) {
            int low = next & 0x1f;
            int rest = next ^ 0x1f | low;
            cursor = (((low | rest) << 1) - (rest ^ low)) % 128;
            Object[] countArgs = new Object[2];
            countArgs[0] = codec;
            int count = ((Integer) Dispatcher2.dispatch(new Object[]{map}, 206574900, -206574866, System.identityHashCode(map)))
                    .intValue();
            countArgs[1] = count;
            Codec.dispatch(countArgs, 2027605755, -2027605748, count);
            int current = phase;
            int left = current & 0xb;
            int right = current | 0xb;
            while (true) {
                // left + right is (c & 0xb) + (c | 0xb), which is c + 11 on the first pass; later
                // passes use the values recomputed at the end of the body.
                cursor = (left + right) % 128;
                if (i >= count) {
                    break;
                }
                int before = cursor;
                int beforeLow = before & 0x77;
                phase = (((before | 0x77) & ~beforeLow) + (beforeLow << 1)) % 128;
                Object[] valueArgs = new Object[4];
                Object[] keyArgs = new Object[4];
                keyArgs[0] = codec;
                Object[] viewArgs = new Object[1];
                KeyValue pair = (KeyValue) Dispatcher2.dispatch(new Object[]{map, i}, -476052109, 476052115, i);
                NodeType key = pair.key;
                // viewArgs[0] is set to the pair's value inside the identityHashCode argument, so
                // JsonToken2 sees it when it builds the NodeType view.
                NodeType value = (NodeType) JsonToken2.dispatch(viewArgs, -213662060, 213662063, System.identityHashCode(viewArgs[0] = pair.value));
                keyArgs[1] = key.data;
                int keyOffset = key.offset;
                int keyLength = key.length;
                keyArgs[2] = keyOffset;
                keyArgs[3] = keyLength;
                valueArgs[0] = codec;
                Codec.dispatch(keyArgs, 1099750571, -1099750551, keyOffset);
                valueArgs[1] = value.data;
                int valueOffset = value.offset;
                int valueLength = value.length;
                valueArgs[2] = valueOffset;
                valueArgs[3] = valueLength;
                // The key slice is written before the value slice, and readers take the key bytes
                // first as well.
                Codec.dispatch(valueArgs, 1099750571, -1099750551, valueOffset);
                // Adds one to i: 2·(i | 1) - (i ^ 1) is i + 1.
                int doubled = (i ^ 1 | i & 1) << 1;
                int negated = -(~i & 1 | i & ~1);
                i = ((doubled | negated) << 1) - (negated ^ doubled);
                int after = phase;
                left = after & ~0x29 | ~after & 0x29;
                right = (after & 0x29) << 1;
            }
            int end = phase;
            int endLow = end & 0x37;
            int y = ((end | 0x37) & ~endLow) + (endLow << 1);
            cursor = y % 128;
            if (y % 2 != 0) {
                throw null;
            }
            return null;
        }
        Codec.dispatch(new Object[]{codec, 0}, 2027605755, -2027605748, 0);
        int end = cursor;
        phase = ((end & 1) - ~(end | 1) - 1) % 128;
        return null;
    }

    /**
     * Case 14: decodeBlock (keys summing to 19) with Defaults.DEFAULT_BYTES as the second
     * argument.
     */
    public static Object decodeWith(Object[] args) {
        Codec codec = (Codec) args[0];
        int c = phase;
        int low = c & 0x57;
        int x = ((c ^ 0x57 | low) << 1) - ~-((c | 0x57) & ~low) - 1;
        cursor = x % 128;
        if (x % 2 != 0) {
            JsonToken2 token = (JsonToken2) dispatch(new Object[]{codec, Defaults.DEFAULT_BYTES}, -1199257055, 1199257074, (int) System.currentTimeMillis());
            throw null;
        }
        return (JsonToken2) dispatch(new Object[]{codec, Defaults.DEFAULT_BYTES}, -1199257055, 1199257074, (int) System.currentTimeMillis());
    }

    /**
     * Case 19: reads a byte array from the codec by the same entry serialize uses, passes it
     * together with args[1] to KeyMixer to build the JsonToken2, and hands the read array, not
     * args[1], to ArrayUtils in finally.
     */
    public static Object decodeBlock(Object[] args) {
        Object[] readArgs = new Object[1];
        Codec codec = (Codec) (readArgs[0] = (Codec) args[0]);
        byte[] encrypted = (byte[]) args[1];
        int c = cursor;
        int low = c & 0x23;
        phase = (((c | 0x23) & ~low) - ~(low << 1) - 1) % 128;
        byte[] encryptionKey = (byte[]) Codec.dispatch(readArgs, 770038050, -770038039, System.identityHashCode(codec));
        JsonToken2 token;
        try {
            token = (JsonToken2) KeyMixer.dispatch(new Object[]{encryptionKey, encrypted}, 775528302, -775528298, (int) System.currentTimeMillis());
        } finally {
            ArrayUtils.dispatch(new Object[]{encryptionKey}, -1821864722, 1821864723, (int) System.currentTimeMillis());
        }
        int end = cursor;
        phase = ((end & 0x1b) + (end | 0x1b)) % 128;
        return token;
    }

    /**
     * Lets any Throwable, checked or not, leave a method that declares none: the cast to the type
     * variable T is unchecked and erased, so the compiler accepts it and nothing is checked at run
     * time. It is declared to return RuntimeException only so that callers can write throw
     * rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
