/*
 * Session wraps a single Dispatcher2 store and gives it a text-sending API, cursor access to a
 * nested entry, and serialization through a Codec. Four send methods (post, submit, sendLine,
 * sendData) each pass the store, a fixed key and the text to one Dispatcher2 selector pair.
 * writeTo walks the store's entries and writes a numeric tag for each kind, followed by its value.
 * readFrom reads those tags back and stores each value under the matching key, recursing through
 * NodeCursor for the nested entry. equals, hashCode and toString depend only on the store, and
 * most methods also update the two static counters, which all instances share.
 */
package app.wrapper;

import app.codec2.Codec;
import app.codec2.Cursor2;
import app.codec2.Dispatcher2;
import app.codec2.Dispatcher3;
import app.codec2.JsonToken2;
import app.codec2.Node;
import app.codec2.Transport;
import app.session.NodeCursor;

import java.util.Objects;

public final class Session
implements Transport,
Node {
    // Shared state counters whose parity decides the guarded branches below.
    public static int flowCounter;
    public static int flowState = 1;
    /**
     * This is the only per-instance state. equals, hashCode and toString delegate to it, and the
     * send, bind, read and write paths all pass it as the first dispatch argument.
     */
    public final Dispatcher2 store;

    /**
     * Builds a new Dispatcher2 of its own, so two Sessions made this way do not start out sharing
     * a store.
     */
    public Session() {
        this.store = new Dispatcher2();
    }

    /**
     * A null store fails here with NullPointerException, so the later delegating calls never see a
     * null store.
     */
    public Session(Dispatcher2 store) {
        Objects.requireNonNull(store);
        this.store = store;
    }

    /**
     * Sends the text under the same key that writeTo tags as 1 and that readFrom uses again for
     * tag 1. The dispatch result is cast to JsonToken2 and then ignored.
     */
    public final void post(CharSequence charSequence) {
        Integer key = 1752981687;
        int n = flowCounter;
        int n2 = ((n | 0x75) << 1) - (n ^ 0x75);
        flowState = n2 % 128;
        if (n2 % 2 == 0) {
            JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[]{this.store, key, charSequence}, -1925167351, 1925167393, 1752981687);
            int n3 = 94 / 0;
            return;
        }
        // The four send methods differ only in their key. They all use this selector pair, which
        // is not the pair that readFrom and bindCursor use to store a value.
        JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[]{this.store, key, charSequence}, -1925167351, 1925167393, 1752981687);
    }

    /**
     * Returns a new Session around the given store instead of replacing this one's final store, so
     * the receiver is left as it was. resolve builds its result through this method.
     */
    public final Session withStore(Dispatcher2 dispatcher2) {
        Session session = new Session(dispatcher2);
        int n = flowState + 59;
        flowCounter = n % 128;
        if (n % 2 != 0) {
            throw null;
        }
        return session;
    }

    /**
     * Two Sessions are equal only when their stores are equal. The same reference is equal, while
     * null and objects of any other class are not equal.
     */
    @Override
    public final boolean equals(Object object) {
        int n = flowCounter;
        int n2 = n & 0x39;
        int n3 = n2 - ~(n ^ 0x39 | n2) - 1;
        int n4 = n3 % 128;
        flowState = n4;
        if (n3 % 2 == 0) {
            throw null;
        }
        if (this == object) {
            int n5 = (n & 0x6a) + (n | 0x6a) - 1;
            flowState = n5 % 128;
            if (n5 % 2 == 0) {
                throw null;
            }
            return true;
        }
        if (object != null) {
            int n5 = (n4 & 0x74) + (n4 | 0x74) - 1;
            flowCounter = n5 % 128;
            if (n5 % 2 != 0) {
                object.getClass();
                throw null;
            }
            // The exact class is checked before the cast on the next line, so that cast cannot
            // throw.
            Class<?> type = object.getClass();
            if (Session.class == type) {
                boolean bl = this.store.equals(((Session) object).store);
                int n6 = flowState;
                int n7 = n6 ^ 5;
                int n8 = (n6 & 5 | n7) << 1;
                int n9 = -n7;
                flowCounter = ((n8 ^ n9) + ((n8 & n9) << 1)) % 128;
                return bl;
            }
        }
        flowCounter = (flowState + 81) % 128;
        return false;
    }

    /**
     * Reads the entry under the nested key and wraps it in a NodeCursor. bindCursor writes this
     * same key, and writeTo tags it as 5.
     */
    public final NodeCursor openCursor() {
        Dispatcher2 nested = this.store.getNested(-1383363011);
        NodeCursor nodeCursor = new NodeCursor(nested);
        int n = flowCounter;
        int n2 = n & 0xf;
        int n3 = n2 + (n ^ 0xf | n2);
        flowState = n3 % 128;
        if (n3 % 2 == 0) {
            throw null;
        }
        return nodeCursor;
    }

    /**
     * Returns the live store reference rather than a copy, so changes made through the result are
     * seen by this Session.
     */
    public final Dispatcher2 getStore() {
        int n = flowCounter + 95;
        flowState = n % 128;
        if (n % 2 == 0) {
            throw null;
        }
        return this.store;
    }

    /**
     * Stays consistent with equals because both use only the store.
     */
    @Override
    public final int hashCode() {
        int n = flowState;
        int n2 = (n ^ 4) + ((n & 4) << 1) - 1;
        flowCounter = n2 % 128;
        int n3 = n2 % 2;
        Dispatcher2 dispatcher2 = this.store;
        if (n3 != 0) {
            dispatcher2.hashCode();
            throw null;
        }
        int hash = dispatcher2.hashCode();
        int n4 = flowState;
        flowCounter = (((n4 | 0x7d) << 1) - (n4 ^ 0x7d)) % 128;
        return hash;
    }

    /**
     * The token is cast to Dispatcher2, so any other JsonToken2 type makes this throw
     * ClassCastException. The result is always a new Session, and this one is never modified.
     */
    @Override
    public final Node resolve(JsonToken2 jsonToken2) {
        flowCounter = (flowState + 73) % 128;
        Session session = withStore((Dispatcher2) jsonToken2);
        int n = flowCounter;
        int n2 = (n | 0x61) << 1;
        int n3 = -(~n & 0x61 | n & ~0x61);
        int n4 = (n2 ^ n3) + ((n3 & n2) << 1);
        flowState = n4 % 128;
        if (n4 % 2 == 0) {
            int n5 = 42 / 0;
        }
        return session;
    }

    /**
     * Sends the text under the key that writeTo tags as 3 and that readFrom uses again for tag 3.
     */
    public final void sendLine(CharSequence charSequence) {
        int n = flowState;
        int n2 = n & 0x1f;
        flowCounter = (((n | 0x1f) & ~n2) - ~(n2 << 1) - 1) % 128;
        JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[]{this.store, -1842058026, charSequence}, -1925167351, 1925167393, -1842058026);
        int n3 = flowState;
        int n4 = n3 & 0x67;
        flowCounter = (n4 + (n3 ^ 0x67 | n4)) % 128;
    }

    /**
     * Stores the cursor's store under the nested key that openCursor reads. It uses the same
     * selector pair that readFrom uses to store decoded values.
     */
    public final void bindCursor(NodeCursor nodeCursor) {
        int n = flowCounter;
        int n2 = (n & 9) - ~-(-(n | 9)) - 1;
        flowState = n2 % 128;
        int n3 = n2 % 2;
        Dispatcher2 nested = null;
        if (n3 == 0) {
            throw null;
        }
        Dispatcher2 dispatcher2 = this.store;
        // A null cursor does not skip the call. The nested key still gets a dispatch, with null as
        // the value.
        if (nodeCursor == null) {
            n += 25;
            flowState = n % 128;
        } else {
            nested = nodeCursor.getStore();
            flowState = (flowCounter + 55) % 128;
        }
        JsonToken2 jsonToken2 = (JsonToken2) Dispatcher2.dispatch(new Object[]{dispatcher2, -1383363011, nested}, 2116549048, -2116549025, -1383363011);
        int n4 = flowState + 12;
        int n5 = ~n4 + (n4 << 1);
        flowCounter = n5 % 128;
        if (n5 % 2 != 0) {
            int n6 = 51 / 0;
        }
    }

    /**
     * Sends the text under the key that writeTo tags as 2 and that readFrom uses again for tag 2.
     */
    public final void submit(CharSequence charSequence) {
        Integer key = -1004478178;
        int n = flowCounter;
        int n2 = (n & 0x54) + (n | 0x54) - 1;
        flowState = n2 % 128;
        if (n2 % 2 == 0) {
            JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[]{this.store, key, charSequence}, -1925167351, 1925167393, -1004478178);
            throw null;
        }
        JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[]{this.store, key, charSequence}, -1925167351, 1925167393, -1004478178);
        int n3 = flowState;
        int n4 = n3 & ~5 | ~n3 & 5;
        int n5 = -(-((n3 & 5) << 1));
        flowCounter = (((n4 | n5) << 1) - (n5 ^ n4)) % 128;
    }

    /**
     * The text comes entirely from the store, so equal Sessions print the same way as long as
     * Dispatcher2 itself does.
     */
    @Override
    public final String toString() {
        int n = flowCounter + 27;
        flowState = n % 128;
        if (n % 2 == 0) {
            this.store.toString();
            throw null;
        }
        String string = this.store.toString();
        int n2 = flowCounter;
        flowState = ((n2 ^ 0x5d) - ~-(-((n2 & 0x5d) << 1)) - 1) % 128;
        return string;
    }

    /**
     * Returns the same object that getStore returns. This compiles because Dispatcher2 is
     * assignable to JsonToken2.
     */
    @Override
    public final JsonToken2 handle() {
        int n = flowState;
        int n2 = n & ~0x7b | ~n & 0x7b;
        int n3 = (n & 0x7b) << 1;
        int n4 = (n2 ^ n3) + ((n3 & n2) << 1);
        flowCounter = n4 % 128;
        if (n4 % 2 != 0) {
            getStore();
            throw null;
        }
        return getStore();
    }

    /**
     * Reads a count, then tag/value pairs from the codec, and stores each value in this Session's
     * store. A non-negative count fixes the number of pairs, and a negative count reads until the
     * codec reports the end.
     */
    @Override
    public final void readFrom(Codec codec) {
        int n = flowCounter;
        int n2 = n & ~0x31 | ~n & 0x31;
        int n3 = -(-((n & 0x31) << 1));
        flowState = ((n2 ^ n3) + ((n3 & n2) << 1)) % 128;
        // The count comes first in the stream. Every later read in this method consumes data after
        // it, so this call must happen before the loop.
        int count = ((Integer) Codec.dispatch(new Object[]{codec}, 815120687, -815120665, System.identityHashCode(codec)))
                .intValue();
        int n4 = flowState;
        flowCounter = (((n4 ^ 0x25 | n4 & 0x25) << 1) - (~n4 & 0x25 | n4 & ~0x25)) % 128;
        int index = 0;
        while (true) {
            // For example, a count of 2 runs the body for index 0 and index 1. The loop then
            // breaks when index reaches 2. A count of 0 breaks before any tag is read.
            if (count >= 0) {
                int n5 = flowCounter;
                int n6 = n5 & ~0x3b | ~n5 & 0x3b;
                int n7 = (n5 & 0x3b) << 1;
                int n8 = ((n6 | n7) << 1) - (n7 ^ n6);
                int n9 = n8 % 128;
                flowState = n9;
                if (n8 % 2 == 0) {
                    int n10 = 24 / 0;
                    if (index >= count) {
                        break;
                    }
                } else if (index >= count) {
                    break;
                }
                int n10 = n9 & 0x1f;
                int n11 = (n9 ^ 0x1f | n10) << 1;
                int n12 = -((n9 | 0x1f) & ~n10);
                flowCounter = ((n11 ^ n12) + ((n12 & n11) << 1)) % 128;
            } else if ((Boolean) Codec.dispatch(new Object[]{codec}, -1014706746, 1014706759, System.identityHashCode(codec))) {
                // A negative count leaves the end of input to the codec.
                break;
            }
            // The tag is read as a Long and narrowed to int before it is compared with 1 to 5.
            int tag = (int) ((Long) Codec.dispatch(new Object[]{codec}, 1223668793, -1223668793, System.identityHashCode(codec)))
                    .longValue();
            // Tags map to store keys as follows: 1 goes to post's key, 2 to submit's key, 3 to
            // sendLine's key, 4 to sendData's key, and 5 to the nested key. Any other tag stores
            // nothing.
            if (tag != 1) {
                int n6;
                int n7;
                int n8;
                if (tag != 2) {
                    if (tag == 3) {
                        Object[] args = new Object[3];
                        args[0] = this.store;
                        // Each simple tag reads its value through Dispatcher3 from the same codec.
                        // It then stores that value under the key as the third element of the
                        // argument array, with the store first.
                        JsonToken2 value = (JsonToken2) Dispatcher3.dispatch(new Object[]{codec}, -241019805, 241019823,
                                (int) System.currentTimeMillis());
                        args[1] = -1842058026;
                        args[2] = value;
                        JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025, -1842058026);
                        int n9 = flowState;
                        int n10 = n9 & 0x1d;
                        flowCounter = (((n9 ^ 0x1d | n10) << 1) - ~-((n9 | 0x1d) & ~n10) - 1) % 128;
                    } else if (tag == 4) {
                        Object[] args = new Object[3];
                        args[0] = this.store;
                        JsonToken2 value = (JsonToken2) Dispatcher3.dispatch(new Object[]{codec}, -241019805, 241019823,
                                (int) System.currentTimeMillis());
                        args[1] = 1790522850;
                        args[2] = value;
                        JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025, 1790522850);
                        int n9 = flowState;
                        int n10 = n9 & 0x45;
                        int n11 = -(-(n9 ^ 0x45 | n10));
                        n8 = ((n10 | n11) << 1) - (n11 ^ n10);
                        flowCounter = n8 % 128;
                    } else if (tag == 5) {
                        // Tag 5 reads no value here. The nested node's own content is read by a
                        // cursor over the nested entry, mirroring how writeTo hands that entry to
                        // NodeCursor.writeTo.
                        openCursor().readFrom(codec);
                        int n9 = flowState;
                        int n10 = n9 ^ 0x37;
                        int n11 = (n9 & 0x37 | n10) << 1;
                        int n12 = -n10;
                        n6 = n11 & n12;
                        n7 = n11 | n12;
                        n8 = n6 + n7;
                        flowCounter = n8 % 128;
                    }
                } else {
                    Object[] args = new Object[3];
                    args[0] = this.store;
                    JsonToken2 value = (JsonToken2) Dispatcher3.dispatch(new Object[]{codec}, -241019805, 241019823, (int) System.currentTimeMillis());
                    args[1] = -1004478178;
                    args[2] = value;
                    JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025, -1004478178);
                    int n9 = flowState;
                    int n10 = n9 & 0x21;
                    int n11 = n9 ^ 0x21 | n10;
                    n6 = n10 & n11;
                    n7 = n11 | n10;
                    n8 = n6 + n7;
                    flowCounter = n8 % 128;
                }
            } else {
                Object[] args = new Object[3];
                args[0] = this.store;
                JsonToken2 value = (JsonToken2) Dispatcher3.dispatch(new Object[]{codec}, -241019805, 241019823, (int) System.currentTimeMillis());
                args[1] = 1752981687;
                args[2] = value;
                JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025, 1752981687);
                flowCounter = (flowState + 117) % 128;
            }
            // Increments index by one. n8 is (index & 0x13) + (index | 0x13), which is index + 19.
            // The next line subtracts 18 whatever bit 0x10 of n8 is.
            int n6 = index & 0x13;
            int n7 = index | 0x13;
            int n8 = (n6 ^ n7) + ((n7 & n6) << 1);
            // Worked example: with index 0, n8 is 19. Clearing bit 0x10 gives 3, and 3 minus 2
            // gives 1.
            index = (n8 ^ 0xffffffef) + ((n8 & ~0x10) << 1) - 1;
            int n9 = flowState;
            int n10 = n9 & 0x6b;
            int n11 = n9 ^ 0x6b | n10;
            flowCounter = (((n10 | n11) << 1) - (n11 ^ n10)) % 128;
        }
        int n5 = flowCounter;
        int n6 = (n5 & 0x78) + (n5 | 0x78) - 1;
        flowState = n6 % 128;
        if (n6 % 2 == 0) {
            int n7 = 9 / 0;
        }
    }

    /**
     * Writes the store's entries in index order as a tag followed by a value, using the same tags
     * that readFrom decodes. The nested entry is written recursively through NodeCursor.
     */
    @Override
    public final void writeTo(Codec codec) {
        int n = flowState;
        int n2 = ((n | 0x6b) << 1) - (n ^ 0x6b);
        flowCounter = n2 % 128;
        if (n2 % 2 != 0) {
            Object[] args = new Object[1];
            ((Integer) Dispatcher2.dispatch(args, 206574900, -206574866, System.identityHashCode(args[0] = this.store))).intValue();
            throw null;
        }
        Object[] args = new Object[1];
        // The entry count comes from the store, and the loop below visits indices 0 to size minus
        // 1.
        int size = ((Integer) Dispatcher2.dispatch(args, 206574900, -206574866, System.identityHashCode(args[0] = this.store))).intValue();
        int index = 0;
        // An empty store produces a single codec call with the value 0 and returns at once. The
        // opening and closing calls used for a non-empty store are skipped.
        if (size == 0) {
            flowState = (flowCounter + 97) % 128;
            Codec.dispatch(new Object[]{codec, 0}, 2027605755, -2027605748, 0);
            int n3 = flowCounter;
            int n4 = n3 & ~0x1b | ~n3 & 0x1b;
            int n5 = -(-((n3 & 0x1b) << 1));
            flowState = ((n4 ^ n5) + ((n5 & n4) << 1)) % 128;
            return;
        }
        // This opening call comes before any entry is written and is paired with the closing call
        // after the loop.
        Codec.dispatch(new Object[]{codec}, 1208310311, -1208310305, System.identityHashCode(codec));
        int n3 = flowState;
        int n4 = n3 & ~0x79 | ~n3 & 0x79;
        int n5 = -(-((n3 & 0x79) << 1));
        flowCounter = (((n4 | n5) << 1) - (n5 ^ n4)) % 128;
        while (index < size) {
            int n6 = flowState;
            int n7 = ((n6 | 0x4b) << 1) - (n6 ^ 0x4b);
            flowCounter = n7 % 128;
            if (n7 % 2 != 0) {
                ((Cursor2) Dispatcher2.dispatch(new Object[]{this.store, index}, -476052109, 476052115, index)).kind();
                throw null;
            }
            // Fetches the entry at the current index. Its kind decides which tag is written.
            Cursor2 cursor2 = (Cursor2) Dispatcher2.dispatch(new Object[]{this.store, index}, -476052109, 476052115, index);
            int n8;
            int n9;
            // Each known kind writes its tag as a Long and then the entry's value through
            // Dispatcher3. A kind not listed writes nothing for that entry.
            switch (cursor2.kind()) {
                case -1842058026:
                    {
                        // Tag 3 belongs to sendLine's key. readFrom stores the value from a tag 3
                        // pair under that same key.
                        Codec.dispatch(new Object[]{codec, 3L}, -1172939656, 1172939670, System.identityHashCode(codec));
                        Dispatcher3.dispatch(new Object[]{(JsonToken2) Cursor2.read(new Object[]{cursor2}, 307689326, -307689326,
                                System.identityHashCode(cursor2)), codec}, 1204756384, -1204756363,
                                (int) System.currentTimeMillis());
                        int n10 = flowState;
                        flowCounter = (((n10 | 3) << 1) - (n10 ^ 3)) % 128;
                        break;
                    }
                case -1383363011:
                    {
                        Object[] readArgs = new Object[1];
                        // The nested entry's value is turned into a Dispatcher2 before any output,
                        // so that a null result can be detected.
                        Dispatcher2 nested = (Dispatcher2) JsonToken2.dispatch(readArgs, 1821810299, -1821810299,
                                System.identityHashCode(readArgs[0] = (JsonToken2) Cursor2.read(new Object[]{cursor2}, 307689326, -307689326,
                                System.identityHashCode(cursor2))));
                        // A null nested store writes neither tag 5 nor any content, so readFrom
                        // sees no entry for it.
                        if (nested != null) {
                            Codec.dispatch(new Object[]{codec, 5L}, -1172939656, 1172939670, System.identityHashCode(codec));
                            new NodeCursor(nested).writeTo(codec);
                            int n10 = flowState;
                            n8 = n10 & 0x2d;
                            n9 = n10 ^ 0x2d | n8;
                            flowCounter = ((n8 ^ n9) + ((n9 & n8) << 1)) % 128;
                        }
                        break;
                    }
                case -1004478178:
                    {
                        // Tag 2 belongs to submit's key.
                        Codec.dispatch(new Object[]{codec, 2L}, -1172939656, 1172939670, System.identityHashCode(codec));
                        Dispatcher3.dispatch(new Object[]{(JsonToken2) Cursor2.read(new Object[]{cursor2}, 307689326, -307689326,
                                System.identityHashCode(cursor2)), codec}, 1204756384, -1204756363,
                                (int) System.currentTimeMillis());
                        int n10 = flowState;
                        int n11 = n10 & ~0x2f | ~n10 & 0x2f;
                        int n12 = -(-((n10 & 0x2f) << 1));
                        flowCounter = (((n11 | n12) << 1) - (n12 ^ n11)) % 128;
                        break;
                    }
                case 1752981687:
                    {
                        // Tag 1 belongs to post's key.
                        Codec.dispatch(new Object[]{codec, 1L}, -1172939656, 1172939670, System.identityHashCode(codec));
                        Dispatcher3.dispatch(new Object[]{(JsonToken2) Cursor2.read(new Object[]{cursor2}, 307689326, -307689326,
                                System.identityHashCode(cursor2)), codec}, 1204756384, -1204756363,
                                (int) System.currentTimeMillis());
                        int n10 = flowState;
                        n8 = n10 & 0x23;
                        n9 = -(-(n10 ^ 0x23 | n8));
                        flowCounter = ((n8 ^ n9) + ((n9 & n8) << 1)) % 128;
                        break;
                    }
                case 1790522850:
                    {
                        // Tag 4 belongs to sendData's key.
                        Codec.dispatch(new Object[]{codec, 4L}, -1172939656, 1172939670, System.identityHashCode(codec));
                        Dispatcher3.dispatch(new Object[]{(JsonToken2) Cursor2.read(new Object[]{cursor2}, 307689326, -307689326,
                                System.identityHashCode(cursor2)), codec}, 1204756384, -1204756363,
                                (int) System.currentTimeMillis());
                        int n10 = flowCounter;
                        int n11 = n10 & 0x59;
                        int n12 = -(-(n10 ^ 0x59 | n11));
                        flowState = (((n11 | n12) << 1) - (n12 ^ n11)) % 128;
                        break;
                    }
                default:
                    break;
            }
            // Increments index by one. n10 is index & 1 and n11 is index | 1, and their sum is
            // index + 1. For example, index 2 gives 0 and 3, and (3 << 1) - 3 = 3.
            int n10 = index & 1;
            int n11 = -(-(index ^ 1 | n10));
            index = ((n10 | n11) << 1) - (n11 ^ n10);
            flowState = (flowCounter + 15) % 128;
        }
        // Closes the sequence opened before the loop. It runs only on the non-empty path.
        Codec.dispatch(new Object[]{codec}, -1564088360, 1564088362, System.identityHashCode(codec));
        int n6 = flowState;
        int n7 = n6 & 0x27;
        flowCounter = (((n6 | 0x27) & ~n7) + (n7 << 1)) % 128;
    }

    /**
     * Sends the text under the key that writeTo tags as 4 and that readFrom uses again for tag 4.
     */
    public final void sendData(CharSequence charSequence) {
        int n = flowState;
        flowCounter = (((n | 0xc) << 1) - (n ^ 0xc) - 1) % 128;
        JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[]{this.store, 1790522850, charSequence}, -1925167351, 1925167393, 1790522850);
        int n2 = flowState;
        int n3 = (n2 ^ 0x29) - ~((n2 & 0x29) << 1) - 1;
        flowCounter = n3 % 128;
        if (n3 % 2 != 0) {
            int n4 = 34 / 0;
        }
    }
}
