/*
 * Holds a Dispatcher2 delegate that is never null and moves its fields to and from a Codec as a
 * tagged list. It also offers typed getters that read single fields back out of the delegate.
 * readFrom reads a field count, then for each field a numeric tag and its value, and stores the
 * value in the delegate under a fixed integer key chosen by the tag. writeTo walks the delegate's
 * fields by index and maps each field's key back to the same tag before writing the value. The
 * getters pass those same keys to Dispatcher2.dispatch, so a key, its tag, its reader and its
 * writer must change together, and every method also rewrites the two static counters that all
 * instances share.
 */
package app.session3;

import app.codec2.Chain2;
import codec2.ChainSource;
import app.codec2.Codec;
import codec2.Cursor2;
import codec2.Dispatcher2;
import app.codec2.JsonToken2;
import app.codec2.Node;
import codec2.TokenGroup;
import codec2.TokenSerializer;
import app.codec2.Transport;
import app.crypto2.Defaults;
import app.session2.StreamSession;
import app.state.Descriptor;

import java.util.Objects;

public final class SessionHandler implements Transport, Node {

    // Opaque-predicate state shared by every method of this class.
    public static int flowState;
    /**
     * Both counters are static and public, so every SessionHandler instance and any outside code
     * read and write the same pair. Each update sets one counter to the other plus a constant,
     * reduced modulo 128. From the initial values, withDelegate sets flowCounter to (0 + 83) % 128
     * = 83.
     */
    public static int flowCounter = 1;

    /**
     * This is the object that holds the field values. The constructor rejects null, so equals,
     * hashCode and toString call it without a check. Every getter and both codec methods put it
     * first in the argument array of a dispatch call.
     */
    public final Dispatcher2 delegate;

    public SessionHandler(Dispatcher2 delegate) {
        // Objects.requireNonNull throws NullPointerException for a null delegate, so no instance
        // ever wraps null. resolve relies on this to reject a null token.
        this.delegate = Objects.requireNonNull(delegate);
    }

    /**
     * Builds a fresh handler around the given delegate and leaves this one unchanged, so callers
     * must use the returned value. A null delegate fails in the constructor before any counter is
     * written.
     */
    public final SessionHandler withDelegate(Dispatcher2 delegate) {
        SessionHandler handler = new SessionHandler(delegate);
        flowCounter = (flowState + 83) % 128;
        return handler;
    }

    /**
     * Returns the delegate itself, fetched through getDelegate and typed as JsonToken2. The same
     * reference the handler holds is handed out, so changes made through the result are seen by
     * this handler too.
     */
    @Override
    public final JsonToken2 handle() {
        int step = flowCounter + 17;
        flowState = step % 128;
        int parity = step % 2;
        Dispatcher2 current = getDelegate();
        if (parity != 0) {
            int trap = 15 / 0;
        }
        return current;
    }

    /**
     * Returns the reference set at construction. Because the field is final, this is the same
     * object for the whole life of the handler.
     */
    public final Dispatcher2 getDelegate() {
        int step = flowState + 9;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return this.delegate;
    }

    /**
     * Looks up the level entry with no fallback by calling findEntry with null.
     * Objects.requireNonNull then turns a missing or unrecognised entry into a
     * NullPointerException instead of a null return.
     */
    public final Level2 requireEntry() {
        flowState = (flowCounter + 75) % 128;
        Level2 entry = findEntry(null);
        Objects.requireNonNull(entry);
        flowCounter = (flowState + 39) % 128;
        return entry;
    }

    /**
     * Reads the int stored in the delegate under key 2045916435, which is the key readFrom fills
     * for tag 1, and maps it with Level2.fromName. When fromName gives null, the caller's default
     * is returned, and that default may itself be null.
     */
    public final Level2 findEntry(Level2 defaultEntry) {
        int step = flowCounter + 69;
        flowState = step % 128;
        if (step % 2 != 0) {
            Level2.fromName(((Integer) Dispatcher2.dispatch(new Object[]{this.delegate, 2045916435}, 1418429785,
                    -1418429783, 2045916435)).intValue());
            throw null;
        }
        // The int fetched here is the one readFrom case 1 stores from entry.name(), so the stored
        // form is the enum's name code rather than its position. fromName turns that code back
        // into a Level2, or null when it matches none.
        Level2 entry = Level2.fromName(((Integer) Dispatcher2.dispatch(new Object[]{this.delegate, 2045916435},
                1418429785, -1418429783, 2045916435)).intValue());
        if (entry != null) {
            flowCounter = (flowState + 51) % 128;
            flowState = (flowCounter + 29) % 128;
            return entry;
        }
        int check = flowCounter + 97;
        flowState = check % 128;
        if (check % 2 != 0) {
            int trap = 40 / 0;
        }
        return defaultEntry;
    }

    /**
     * Returns the byte array held under key 681994155, which readFrom fills from tag 5 and writeTo
     * emits as tag 5. The cast throws ClassCastException if dispatch returns anything other than a
     * byte array or null.
     */
    public final byte[] getSignature() {
        int step = flowCounter + 79;
        flowState = step % 128;
        if (step % 2 != 0) {
            byte[] signature = (byte[]) Dispatcher2.dispatch(new Object[]{this.delegate, 681994155}, -2043086592,
                    2043086635, 681994155);
            throw null;
        }
        byte[] signature = (byte[]) Dispatcher2.dispatch(new Object[]{this.delegate, 681994155}, -2043086592,
                2043086635, 681994155);
        int check = flowCounter + 33;
        flowState = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
        return signature;
    }

    /**
     * Fetches the bytes stored for tag 13 under key -332908308 with the same selector pair as
     * getSignature and getDataBytes. Among those three getters only the key differs, both in the
     * array and as the last argument.
     */
    public final byte[] getRawBytes() {
        flowState = (flowCounter + 87) % 128;
        byte[] data = (byte[]) Dispatcher2.dispatch(new Object[]{this.delegate, -332908308}, -2043086592, 2043086635,
                -332908308);
        flowState = (flowCounter + 9) % 128;
        return data;
    }

    /**
     * Fetches the bytes stored for tag 3 under key 882901243. The result is passed straight
     * through, so callers share whatever array dispatch hands back.
     */
    public final byte[] getDataBytes() {
        int step = flowState + 43;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            byte[] data = (byte[]) Dispatcher2.dispatch(new Object[]{this.delegate, 882901243}, -2043086592,
                    2043086635, 882901243);
            int trap = 58 / 0;
            return data;
        }
        return (byte[]) Dispatcher2.dispatch(new Object[]{this.delegate, 882901243}, -2043086592, 2043086635,
                882901243);
    }

    /**
     * Fetches the bytes stored for tag 6 under key -1344709797 with a selector pair of its own.
     * Tag 6 likewise has its own TokenSerializer reader in readFrom and its own writer in writeTo.
     */
    public final byte[] getPayload() {
        int step = flowCounter + 55;
        flowState = step % 128;
        if (step % 2 != 0) {
            byte[] payload = (byte[]) Dispatcher2.dispatch(new Object[]{this.delegate, -1344709797}, 308722771,
                    -308722762, -1344709797);
            throw null;
        }
        byte[] payload = (byte[]) Dispatcher2.dispatch(new Object[]{this.delegate, -1344709797}, 308722771,
                -308722762, -1344709797);
        flowCounter = (flowState + 107) % 128;
        return payload;
    }

    /**
     * Unboxes the Long held under key 1931071374, which readFrom stores for tag 4 straight from
     * the codec and writeTo writes back unchanged. A null or non-Long result throws when it is
     * cast or unboxed.
     */
    public final long getCount() {
        flowCounter = (flowState + 97) % 128;
        long count = ((Long) Dispatcher2.dispatch(new Object[]{this.delegate, 1931071374}, -58677266, 58677307,
                1931071374)).longValue();
        flowCounter = (flowState + 91) % 128;
        return count;
    }

    /**
     * Returns the String held under key 1259044443, which is filled by tag 7. A null result passes
     * through the cast and is returned as null.
     */
    public final String getName() {
        flowState = (flowCounter + 19) % 128;
        String name = (String) Dispatcher2.dispatch(new Object[]{this.delegate, 1259044443}, -294506830, 294506862,
                1259044443);
        flowCounter = (flowState + 45) % 128;
        return name;
    }

    /**
     * Works like findEntry for the descriptor field of tag 12. The int stored under key
     * -2096993864 goes through Descriptor.fromName, and a null mapping returns the caller's
     * default. No requiring variant exists here, so callers must handle a null default themselves.
     */
    public final Descriptor resolveDescriptor(Descriptor defaultDescriptor) {
        int step = flowState + 41;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            Descriptor.fromName(((Integer) Dispatcher2.dispatch(new Object[]{this.delegate, -2096993864}, 1418429785,
                    -1418429783, -2096993864)).intValue());
            throw null;
        }
        Descriptor descriptor = Descriptor.fromName(((Integer) Dispatcher2.dispatch(
                new Object[]{this.delegate, -2096993864}, 1418429785, -1418429783, -2096993864)).intValue());
        if (descriptor != null) {
            int check = flowState + 55;
            flowCounter = check % 128;
            if (check % 2 == 0) {
                int trap = 78 / 0;
            }
            return descriptor;
        }
        flowState = (flowCounter + 41) % 128;
        return defaultDescriptor;
    }

    /**
     * Returns the token held under key -232641414, which carries tag 11 on the wire. getAttributes
     * and getSummary use the same selector pair for tags 10 and 9 and differ only in the key.
     */
    public final JsonToken2 getMetadata() {
        int step = flowState + 9;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            JsonToken2 metadata = (JsonToken2) Dispatcher2.dispatch(new Object[]{this.delegate, -232641414},
                    -259198221, 259198234, -232641414);
            throw null;
        }
        JsonToken2 metadata = (JsonToken2) Dispatcher2.dispatch(new Object[]{this.delegate, -232641414}, -259198221,
                259198234, -232641414);
        flowCounter = (flowState + 77) % 128;
        return metadata;
    }

    /**
     * Returns the token stored for tag 10 under key -221915691.
     */
    public final JsonToken2 getAttributes() {
        int step = flowState + 103;
        flowCounter = step % 128;
        JsonToken2 attributes;
        if (step % 2 == 0) {
            attributes = (JsonToken2) Dispatcher2.dispatch(new Object[]{this.delegate, -221915691}, -259198221,
                    259198234, -221915691);
            int trap = 78 / 0;
        } else {
            attributes = (JsonToken2) Dispatcher2.dispatch(new Object[]{this.delegate, -221915691}, -259198221,
                    259198234, -221915691);
        }
        flowState = (flowCounter + 107) % 128;
        return attributes;
    }

    /**
     * Returns the token stored for tag 9 under key -270556199.
     */
    public final JsonToken2 getSummary() {
        flowState = (flowCounter + 111) % 128;
        JsonToken2 summary = (JsonToken2) Dispatcher2.dispatch(new Object[]{this.delegate, -270556199}, -259198221,
                259198234, -270556199);
        int step = flowCounter + 93;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return summary;
    }

    /**
     * Wraps the delegate and key 180436919, the tag 8 key, in a new Chain2 with a fresh
     * StreamSession built from Dispatcher2.TYPE_ENTRY. readFrom calls this for every tag 8 field,
     * so each nested list is read into a chain created just for it.
     */
    public final Chain2 createStream() {
        Chain2 stream = new Chain2<>(this.delegate, 180436919, new StreamSession(Dispatcher2.TYPE_ENTRY));
        int step = flowState + 97;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return stream;
    }

    /**
     * Fills the delegate from the codec. It reads a field count, then repeats tag-and-value reads
     * until the count is reached, storing each value through a dispatch call keyed by the tag.
     * Fields are stored in the order they are read. A repeated tag is dispatched again under the
     * same key, so the later value is the one the getters see if the delegate keeps one value per
     * key.
     */
    @Override
    public final void readFrom(Codec codec) {
        int step = flowCounter + 81;
        flowState = step % 128;
        int count;
        int index;
        if (step % 2 != 0) {
            // The count is read as an int. A count of zero ends the loop at once without reading
            // any tag, so an empty list costs a single read.
            count = ((Integer) Codec.dispatch(new Object[]{codec}, 815120687, -815120665,
                    System.identityHashCode(codec))).intValue();
            index = 0;
        } else {
            count = ((Integer) Codec.dispatch(new Object[]{codec}, 815120687, -815120665,
                    System.identityHashCode(codec))).intValue();
            index = 0;
        }
        flowCounter = (flowState + 93) % 128;
        // With a negative count, a flag read before each field ends the list.
        while (true) {
            // A non-negative count bounds the loop. For a count of 2, fields at index 0 and 1 are
            // read, and the check at index 2 breaks out. The end flag is never consulted in this
            // mode.
            if (count >= 0) {
                flowCounter = (flowState + 67) % 128;
                if (index >= count) {
                    break;
                }
            } else if ((Boolean) Codec.dispatch(new Object[]{codec}, -1014706746, 1014706759,
                    System.identityHashCode(codec))) {
                break;
            }
            // The tag is read as a long and narrowed to int before the switch, so values beyond
            // the int range wrap. A tag with no case falls to default, which reads no value for
            // it.
            switch ((int) ((Long) Codec.dispatch(new Object[]{codec}, 1223668793, -1223668793,
                    System.identityHashCode(codec))).longValue()) {
                // Tags 1, 2 and 12 carry an enum position. The value is read as a long, narrowed,
                // and looked up with fromIndex. An unknown position gives null, and then the value
                // has been consumed but nothing is stored.
                case 1: {
                    Level2 entry = Level2.fromIndex((int) ((Long) Codec.dispatch(new Object[]{codec}, 1223668793,
                            -1223668793, System.identityHashCode(codec))).longValue());
                    if (entry != null) {
                        int check = flowCounter + 1;
                        flowState = check % 128;
                        if (check % 2 != 0) {
                            JsonToken2 updated = (JsonToken2) Dispatcher2.dispatch(
                                    new Object[]{this.delegate, 2045916435, entry.name()}, -901054084, 901054088,
                                    2045916435);
                            throw null;
                        }
                        // Stores the entry's int name under key 2045916435 with the selector pair
                        // used for every enum store. findEntry reads this key, and writeTo maps it
                        // back to tag 1.
                        JsonToken2 updated = (JsonToken2) Dispatcher2.dispatch(
                                new Object[]{this.delegate, 2045916435, entry.name()}, -901054084, 901054088,
                                2045916435);
                    }
                    break;
                }
                case 2: {
                    // Follows the same pattern as tag 1 for Category2, keyed 1678348498. No getter
                    // here reads this key, but writeTo still emits it as tag 2.
                    Category2 category = Category2.fromIndex((int) ((Long) Codec.dispatch(new Object[]{codec},
                            1223668793, -1223668793, System.identityHashCode(codec))).longValue());
                    if (category != null) {
                        flowCounter = (flowState + 103) % 128;
                        // The argument array is built element by element, but it has the same
                        // layout that tags 1 and 12 pass inline: delegate, key, then the int name.
                        Object[] args = new Object[3];
                        args[0] = this.delegate;
                        int name = category.name();
                        args[1] = 1678348498;
                        args[2] = name;
                        JsonToken2 updated = (JsonToken2) Dispatcher2.dispatch(args, -901054084, 901054088,
                                1678348498);
                        flowCounter = (flowState + 31) % 128;
                    }
                    break;
                }
                case 3: {
                    // Tags 3, 5 and 13 share one token reader, which also receives
                    // Defaults.DEFAULT. writeTo writes those three tags with one shared writer, so
                    // this reader and that writer must stay matched for all three tags.
                    JsonToken2 token = (JsonToken2) TokenSerializer.dispatch(new Object[]{codec, Defaults.DEFAULT},
                            -1199257055, 1199257074, (int) System.currentTimeMillis());
                    // Stores the decoded token under key 882901243. The selector pair 2116549048
                    // and -2116549025 is the one every token-valued store in this switch uses.
                    JsonToken2 updated = (JsonToken2) Dispatcher2.dispatch(
                            new Object[]{this.delegate, 882901243, token}, 2116549048, -2116549025, 882901243);
                    flowState = (flowCounter + 45) % 128;
                    break;
                }
                case 4: {
                    // Tag 4 needs no token. The raw long from the codec is stored as is with its
                    // own store selector, so a value of 42 is read back as 42 by getCount and
                    // written as 42 by writeTo.
                    long value = ((Long) Codec.dispatch(new Object[]{codec}, 1223668793, -1223668793,
                            System.identityHashCode(codec))).longValue();
                    JsonToken2 updated = (JsonToken2) Dispatcher2.dispatch(
                            new Object[]{this.delegate, 1931071374, value}, 711052233, -711052208, 1931071374);
                    flowState = (flowCounter + 73) % 128;
                    break;
                }
                case 5: {
                    JsonToken2 token = (JsonToken2) TokenSerializer.dispatch(new Object[]{codec, Defaults.DEFAULT},
                            -1199257055, 1199257074, (int) System.currentTimeMillis());
                    JsonToken2 updated = (JsonToken2) Dispatcher2.dispatch(
                            new Object[]{this.delegate, 681994155, token}, 2116549048, -2116549025, 681994155);
                    flowCounter = (flowState + 45) % 128;
                    break;
                }
                case 6: {
                    // Tag 6 is the only field read through this TokenSerializer selector. writeTo
                    // also uses a writer of its own for it.
                    JsonToken2 token = (JsonToken2) TokenSerializer.dispatch(new Object[]{codec}, 1044636992,
                            -1044636982, (int) System.currentTimeMillis());
                    JsonToken2 updated = (JsonToken2) Dispatcher2.dispatch(
                            new Object[]{this.delegate, -1344709797, token}, 2116549048, -2116549025, -1344709797);
                    flowCounter = (flowState + 69) % 128;
                    break;
                }
                case 7: {
                    // Tags 7, 9, 10, 11, 14 and 15 share this reader, and in writeTo they share
                    // one writer. Adding a field of the same form means adding a case here and a
                    // matching case in writeTo.
                    JsonToken2 token = (JsonToken2) TokenSerializer.dispatch(new Object[]{codec}, -241019805,
                            241019823, (int) System.currentTimeMillis());
                    JsonToken2 updated = (JsonToken2) Dispatcher2.dispatch(
                            new Object[]{this.delegate, 1259044443, token}, 2116549048, -2116549025, 1259044443);
                    flowState = (flowCounter + 75) % 128;
                    break;
                }
                case 8: {
                    // The nested chain is read in place from the same codec, so its contents sit
                    // between this tag and the next one. The chain's readFrom must consume exactly
                    // its own data, or the following tags are read from the wrong position.
                    createStream().readFrom(codec);
                    flowState = (flowCounter + 63) % 128;
                    break;
                }
                case 9: {
                    JsonToken2 token = (JsonToken2) TokenSerializer.dispatch(new Object[]{codec}, -241019805,
                            241019823, (int) System.currentTimeMillis());
                    JsonToken2 updated = (JsonToken2) Dispatcher2.dispatch(
                            new Object[]{this.delegate, -270556199, token}, 2116549048, -2116549025, -270556199);
                    flowCounter = (flowState + 59) % 128;
                    break;
                }
                case 10: {
                    JsonToken2 token = (JsonToken2) TokenSerializer.dispatch(new Object[]{codec}, -241019805,
                            241019823, (int) System.currentTimeMillis());
                    JsonToken2 updated = (JsonToken2) Dispatcher2.dispatch(
                            new Object[]{this.delegate, -221915691, token}, 2116549048, -2116549025, -221915691);
                    flowCounter = (flowState + 101) % 128;
                    break;
                }
                case 11: {
                    JsonToken2 token = (JsonToken2) TokenSerializer.dispatch(new Object[]{codec}, -241019805,
                            241019823, (int) System.currentTimeMillis());
                    JsonToken2 updated = (JsonToken2) Dispatcher2.dispatch(
                            new Object[]{this.delegate, -232641414, token}, 2116549048, -2116549025, -232641414);
                    flowCounter = (flowState + 111) % 128;
                    break;
                }
                case 12: {
                    // Works like tag 1 for the descriptor. The position is read and resolved with
                    // fromIndex, and when that succeeds the descriptor's int name is stored under
                    // key -2096993864 for resolveDescriptor.
                    Descriptor descriptor = Descriptor.fromIndex((int) ((Long) Codec.dispatch(new Object[]{codec},
                            1223668793, -1223668793, System.identityHashCode(codec))).longValue());
                    if (descriptor != null) {
                        int check = flowState + 15;
                        flowCounter = check % 128;
                        if (check % 2 == 0) {
                            JsonToken2 updated = (JsonToken2) Dispatcher2.dispatch(
                                    new Object[]{this.delegate, -2096993864, descriptor.name()}, -901054084,
                                    901054088, -2096993864);
                            throw null;
                        }
                        JsonToken2 updated = (JsonToken2) Dispatcher2.dispatch(
                                new Object[]{this.delegate, -2096993864, descriptor.name()}, -901054084, 901054088,
                                -2096993864);
                        flowCounter = (flowState + 63) % 128;
                    }
                    break;
                }
                case 13: {
                    JsonToken2 token = (JsonToken2) TokenSerializer.dispatch(new Object[]{codec, Defaults.DEFAULT},
                            -1199257055, 1199257074, (int) System.currentTimeMillis());
                    JsonToken2 updated = (JsonToken2) Dispatcher2.dispatch(
                            new Object[]{this.delegate, -332908308, token}, 2116549048, -2116549025, -332908308);
                    flowState = (flowCounter + 115) % 128;
                    break;
                }
                case 14: {
                    JsonToken2 token = (JsonToken2) TokenSerializer.dispatch(new Object[]{codec}, -241019805,
                            241019823, (int) System.currentTimeMillis());
                    // Tags 14 and 15 store under keys -1348783053 and -1261995068, which no getter
                    // here reads. writeTo still emits both.
                    JsonToken2 updated = (JsonToken2) Dispatcher2.dispatch(
                            new Object[]{this.delegate, -1348783053, token}, 2116549048, -2116549025, -1348783053);
                    break;
                }
                case 15: {
                    JsonToken2 token = (JsonToken2) TokenSerializer.dispatch(new Object[]{codec}, -241019805,
                            241019823, (int) System.currentTimeMillis());
                    JsonToken2 updated = (JsonToken2) Dispatcher2.dispatch(
                            new Object[]{this.delegate, -1261995068, token}, 2116549048, -2116549025, -1261995068);
                    flowCounter = (flowState + 17) % 128;
                    break;
                }
                case 16: {
                    // Tags 16 and 17 use a reader that receives the constant 7, both in the array
                    // and as the last argument. writeTo writes both through the group writer, and
                    // only when the stored token yields a TokenGroup that is not null.
                    JsonToken2 token = (JsonToken2) TokenSerializer.dispatch(new Object[]{codec, 7}, -1789894780,
                            1789894787, 7);
                    JsonToken2 updated = (JsonToken2) Dispatcher2.dispatch(
                            new Object[]{this.delegate, -1040369234, token}, 2116549048, -2116549025, -1040369234);
                    flowState = (flowCounter + 125) % 128;
                    break;
                }
                case 17: {
                    JsonToken2 token = (JsonToken2) TokenSerializer.dispatch(new Object[]{codec, 7}, -1789894780,
                            1789894787, 7);
                    JsonToken2 updated = (JsonToken2) Dispatcher2.dispatch(
                            new Object[]{this.delegate, 387985731, token}, 2116549048, -2116549025, 387985731);
                    flowState = (flowCounter + 95) % 128;
                    break;
                }
                default:
                    break;
            }
            // The index counts every field handled, whether its tag is known or not. With a
            // non-negative count, exactly that many tags are read.
            index++;
            flowState = (flowCounter + 53) % 128;
        }
        flowCounter = (flowState + 7) % 128;
    }

    /**
     * Writes the delegate's fields in index order between the codec call made before the loop and
     * the one made after it. The tag numbers are the ones readFrom switches on, so each field
     * written here reaches the readFrom case that stores it under the same key. Fields whose enum,
     * group or chain source cannot be resolved are left out entirely.
     */
    @Override
    public final void writeTo(Codec codec) {
        flowState = (flowCounter + 107) % 128;
        Object[] sizeArgs = {this.delegate};
        // The field count comes from the delegate. An empty delegate takes the early path, which
        // writes a single 0 through a separate codec call and skips the calls before and after the
        // loop.
        int size = ((Integer) Dispatcher2.dispatch(sizeArgs, 206574900, -206574866,
                System.identityHashCode(this.delegate))).intValue();
        if (size == 0) {
            flowState = (flowCounter + 67) % 128;
            Codec.dispatch(new Object[]{codec, 0}, 2027605755, -2027605748, 0);
            flowState = (flowCounter + 87) % 128;
            return;
        }
        Codec.dispatch(new Object[]{codec}, 1208310311, -1208310305, System.identityHashCode(codec));
        flowState = (flowCounter + 11) % 128;
        int index = 0;
        // Each field is written as its tag followed by its value.
        while (index < size) {
            int step = flowCounter + 113;
            flowState = step % 128;
            if (step % 2 != 0) {
                ((Cursor2) Dispatcher2.dispatch(new Object[]{this.delegate, index}, -476052109, 476052115, index))
                        .typeId();
                throw null;
            }
            // Each index yields a Cursor2 whose typeId is the key readFrom stored under, so the
            // switch maps keys back to wire tags. A key with no case produces no output at all,
            // neither tag nor value.
            Cursor2 cursor = (Cursor2) Dispatcher2.dispatch(new Object[]{this.delegate, index}, -476052109,
                    476052115, index);
            switch (cursor.typeId()) {
                case -2096993864: {
                    // For the descriptor, the stored int name is read from the token and converted
                    // with fromName. The wire then carries tag 12 followed by the enum's index(),
                    // which is what readFrom resolves with fromIndex. If fromName gives null, the
                    // field is dropped.
                    JsonToken2 value = (JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326,
                            System.identityHashCode(cursor));
                    Descriptor descriptor = Descriptor.fromName(((Integer) JsonToken2.dispatch(new Object[]{value},
                            133283821, -133283820, System.identityHashCode(value))).intValue());
                    if (descriptor != null) {
                        int check = flowCounter + 5;
                        flowState = check % 128;
                        if (check % 2 != 0) {
                            Codec.dispatch(new Object[]{codec, 12L}, -1172939656, 1172939670,
                                    System.identityHashCode(codec));
                            Codec.dispatch(new Object[]{codec, (long) descriptor.index()}, -1172939656, 1172939670,
                                    System.identityHashCode(codec));
                            throw null;
                        }
                        Codec.dispatch(new Object[]{codec, 12L}, -1172939656, 1172939670,
                                System.identityHashCode(codec));
                        Codec.dispatch(new Object[]{codec, (long) descriptor.index()}, -1172939656, 1172939670,
                                System.identityHashCode(codec));
                        flowCounter = (flowState + 101) % 128;
                    }
                    break;
                }
                case -1348783053: {
                    // Plain token fields write the tag first and then hand the cursor's token and
                    // the codec to the writer shared by tags 7, 9, 10, 11, 14 and 15.
                    Codec.dispatch(new Object[]{codec, 14L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    JsonToken2 value = (JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326,
                            System.identityHashCode(cursor));
                    TokenSerializer.dispatch(new Object[]{value, codec}, 1204756384, -1204756363,
                            (int) System.currentTimeMillis());
                    flowCounter = (flowState + 65) % 128;
                    break;
                }
                case -1344709797: {
                    Codec.dispatch(new Object[]{codec, 6L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    JsonToken2 value = (JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326,
                            System.identityHashCode(cursor));
                    // Tag 6 uses its own writer, paired with its own reader in readFrom.
                    TokenSerializer.dispatch(new Object[]{value, codec}, 398408985, -398408968,
                            (int) System.currentTimeMillis());
                    flowCounter = (flowState + 83) % 128;
                    break;
                }
                case -1261995068: {
                    Codec.dispatch(new Object[]{codec, 15L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    JsonToken2 value = (JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326,
                            System.identityHashCode(cursor));
                    TokenSerializer.dispatch(new Object[]{value, codec}, 1204756384, -1204756363,
                            (int) System.currentTimeMillis());
                    flowState = (flowCounter + 25) % 128;
                    break;
                }
                case -1040369234: {
                    // Tags 16 and 17 first extract a TokenGroup from the token, and the tag and
                    // group are written only when it is not null. The group writer takes the codec
                    // first and the group second, the reverse of the plain token writers.
                    JsonToken2 value = (JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326,
                            System.identityHashCode(cursor));
                    TokenGroup group = (TokenGroup) JsonToken2.dispatch(new Object[]{value}, 962892319, -962892312,
                            System.identityHashCode(value));
                    if (group != null) {
                        flowState = (flowCounter + 29) % 128;
                        Codec.dispatch(new Object[]{codec, 16L}, -1172939656, 1172939670,
                                System.identityHashCode(codec));
                        TokenSerializer.dispatch(new Object[]{codec, group}, 2133055120, -2133055120,
                                (int) System.currentTimeMillis());
                        flowCounter = (flowState + 55) % 128;
                    }
                    break;
                }
                case -332908308: {
                    Codec.dispatch(new Object[]{codec, 13L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    JsonToken2 value = (JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326,
                            System.identityHashCode(cursor));
                    // Tags 13, 5 and 3 share this writer, paired with their shared reader in
                    // readFrom.
                    TokenSerializer.dispatch(new Object[]{value, codec}, 148616186, -148616183,
                            (int) System.currentTimeMillis());
                    flowCounter = (flowState + 85) % 128;
                    break;
                }
                case -270556199: {
                    Codec.dispatch(new Object[]{codec, 9L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    JsonToken2 value = (JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326,
                            System.identityHashCode(cursor));
                    TokenSerializer.dispatch(new Object[]{value, codec}, 1204756384, -1204756363,
                            (int) System.currentTimeMillis());
                    flowState = (flowCounter + 39) % 128;
                    break;
                }
                case -232641414: {
                    Codec.dispatch(new Object[]{codec, 11L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    JsonToken2 value = (JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326,
                            System.identityHashCode(cursor));
                    TokenSerializer.dispatch(new Object[]{value, codec}, 1204756384, -1204756363,
                            (int) System.currentTimeMillis());
                    flowCounter = (flowState + 15) % 128;
                    break;
                }
                case -221915691: {
                    Codec.dispatch(new Object[]{codec, 10L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    JsonToken2 value = (JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326,
                            System.identityHashCode(cursor));
                    TokenSerializer.dispatch(new Object[]{value, codec}, 1204756384, -1204756363,
                            (int) System.currentTimeMillis());
                    flowCounter = (flowState + 19) % 128;
                    break;
                }
                case 180436919: {
                    JsonToken2 value = (JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326,
                            System.identityHashCode(cursor));
                    // The chain field is written only when the token yields a ChainSource. Tag 8
                    // comes first, then a new Chain2 around that source writes the nested data
                    // itself, which is the counterpart of createStream on the read side.
                    ChainSource source = (ChainSource) JsonToken2.dispatch(new Object[]{value}, -1741918908,
                            1741918916, System.identityHashCode(value));
                    if (source != null) {
                        Codec.dispatch(new Object[]{codec, 8L}, -1172939656, 1172939670,
                                System.identityHashCode(codec));
                        new Chain2<>(source, new StreamSession(Dispatcher2.TYPE_ENTRY)).writeTo(codec);
                        flowState = (flowCounter + 55) % 128;
                    }
                    break;
                }
                case 387985731: {
                    JsonToken2 value = (JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326,
                            System.identityHashCode(cursor));
                    TokenGroup group = (TokenGroup) JsonToken2.dispatch(new Object[]{value}, 962892319, -962892312,
                            System.identityHashCode(value));
                    if (group != null) {
                        flowState = (flowCounter + 47) % 128;
                        Codec.dispatch(new Object[]{codec, 17L}, -1172939656, 1172939670,
                                System.identityHashCode(codec));
                        TokenSerializer.dispatch(new Object[]{codec, group}, 2133055120, -2133055120,
                                (int) System.currentTimeMillis());
                        flowCounter = (flowState + 123) % 128;
                    }
                    break;
                }
                case 681994155: {
                    Codec.dispatch(new Object[]{codec, 5L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    JsonToken2 value = (JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326,
                            System.identityHashCode(cursor));
                    TokenSerializer.dispatch(new Object[]{value, codec}, 148616186, -148616183,
                            (int) System.currentTimeMillis());
                    flowCounter = (flowState + 35) % 128;
                    break;
                }
                case 882901243: {
                    Codec.dispatch(new Object[]{codec, 3L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    JsonToken2 value = (JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326,
                            System.identityHashCode(cursor));
                    TokenSerializer.dispatch(new Object[]{value, codec}, 148616186, -148616183,
                            (int) System.currentTimeMillis());
                    flowCounter = (flowState + 119) % 128;
                    break;
                }
                case 1259044443: {
                    Codec.dispatch(new Object[]{codec, 7L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    JsonToken2 value = (JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326,
                            System.identityHashCode(cursor));
                    TokenSerializer.dispatch(new Object[]{value, codec}, 1204756384, -1204756363,
                            (int) System.currentTimeMillis());
                    flowState = (flowCounter + 53) % 128;
                    break;
                }
                case 1678348498: {
                    JsonToken2 value = (JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326,
                            System.identityHashCode(cursor));
                    // The category's stored int name is converted with fromName and written as tag
                    // 2, followed by index(). A null mapping skips the field.
                    Category2 category = Category2.fromName(((Integer) JsonToken2.dispatch(new Object[]{value},
                            133283821, -133283820, System.identityHashCode(value))).intValue());
                    if (category != null) {
                        System.identityHashCode(this);
                        System.identityHashCode(this);
                        Codec.dispatch(new Object[]{codec, 2L}, -1172939656, 1172939670,
                                System.identityHashCode(codec));
                        Codec.dispatch(new Object[]{codec, (long) category.index()}, -1172939656, 1172939670,
                                System.identityHashCode(codec));
                    }
                    break;
                }
                case 1931071374: {
                    JsonToken2 value = (JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326,
                            System.identityHashCode(cursor));
                    // Tag 4 is written as the tag and then the stored long, with no enum mapping,
                    // so a stored count of 42 is written as 4 followed by 42.
                    long count = ((Long) JsonToken2.dispatch(new Object[]{value}, -1260180363, 1260180373,
                            System.identityHashCode(value))).longValue();
                    Codec.dispatch(new Object[]{codec, 4L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    Codec.dispatch(new Object[]{codec, count}, -1172939656, 1172939670,
                            System.identityHashCode(codec));
                    flowState = (flowCounter + 29) % 128;
                    break;
                }
                case 2045916435: {
                    JsonToken2 value = (JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326,
                            System.identityHashCode(cursor));
                    // If the stored name maps to an entry whose index() is 3, the output is 1 then
                    // 3. readFrom turns that 3 back into the entry through Level2.fromIndex.
                    Level2 entry = Level2.fromName(((Integer) JsonToken2.dispatch(new Object[]{value}, 133283821,
                            -133283820, System.identityHashCode(value))).intValue());
                    if (entry != null) {
                        flowCounter = (flowState + 81) % 128;
                        Codec.dispatch(new Object[]{codec, 1L}, -1172939656, 1172939670,
                                System.identityHashCode(codec));
                        Codec.dispatch(new Object[]{codec, (long) entry.index()}, -1172939656, 1172939670,
                                System.identityHashCode(codec));
                    }
                    break;
                }
                default:
                    break;
            }
            index++;
            flowCounter = (flowState + 45) % 128;
        }
        // This call after the loop is made on every non-empty path, paired with the call made
        // before the loop.
        Codec.dispatch(new Object[]{codec}, -1564088360, 1564088362, System.identityHashCode(codec));
        int step = flowCounter + 103;
        flowState = step % 128;
        if (step % 2 != 0) {
            int trap = 24 / 0;
        }
    }

    /**
     * Treats the token as the new delegate and returns a fresh handler around it, leaving this
     * handler unchanged. A token that is not a Dispatcher2 raises ClassCastException, and a null
     * token fails in the constructor.
     */
    @Override
    public final Node resolve(JsonToken2 token) {
        int step = flowCounter + 115;
        flowState = step % 128;
        int parity = step % 2;
        SessionHandler handler = withDelegate((Dispatcher2) token);
        if (parity != 0) {
            int trap = 20 / 0;
        }
        int check = flowCounter + 107;
        flowState = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
        return handler;
    }

    /**
     * Two handlers are equal when they are the same object, or when the other is exactly a
     * SessionHandler and their delegates are equal. Null and objects of any other class give
     * false.
     */
    @Override
    public final boolean equals(Object o) {
        int counter = (flowState + 85) % 128;
        flowCounter = counter;
        if (this == o) {
            int step = flowState + 17;
            flowCounter = step % 128;
            return true;
        }
        if (o != null) {
            flowState = (counter + 73) % 128;
            if (SessionHandler.class == o.getClass()) {
                boolean equals = this.delegate.equals(((SessionHandler) o).delegate);
                flowCounter = (flowState + 5) % 128;
                return equals;
            }
        }
        flowCounter = (flowState + 47) % 128;
        return false;
    }

    /**
     * Uses only the delegate's hash. This keeps it consistent with equals, since equal handlers
     * always have equal delegates.
     */
    @Override
    public final int hashCode() {
        flowState = (flowCounter + 65) % 128;
        int hashCode = this.delegate.hashCode();
        flowState = (flowCounter + 33) % 128;
        return hashCode;
    }

    /**
     * Returns the delegate's text unchanged, so a handler prints as its delegate.
     */
    @Override
    public final String toString() {
        int step = flowCounter + 69;
        flowState = step % 128;
        int parity = step % 2;
        String text = this.delegate.toString();
        if (parity != 0) {
            int trap = 39 / 0;
        }
        return text;
    }
}
