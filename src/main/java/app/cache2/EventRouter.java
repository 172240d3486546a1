/*
 * Serializes a key-to-value state held in a Dispatcher2 to a Codec and reads it back, and offers
 * setters that store values under fixed integer keys. writeTo walks the state's entries and writes
 * each known entry as a numeric tag followed by its value. readFrom reads a count, then tag-value
 * pairs, and stores each value under the key that writeTo pairs with that tag. Tags 7, 9, 10, 11
 * and 12 pair with the keys used by logText, post, emit, queue and report. Nearly every method
 * also advances the two static counters, which all instances share.
 */
package app.cache2;

import app.codec2.Codec;
import codec.Cursor2;
import codec.Dispatcher2;
import codec.Dispatcher3;
import app.codec2.JsonToken2;
import app.codec2.Node;
import app.codec2.Transport;
import app.state.Descriptor;

import java.util.Objects;

public final class EventRouter implements Transport, Node {

    /**
     * Holds every entry. The constructors set it once, and writeTo, readFrom, the setters, equals,
     * hashCode and toString all work through it.
     */
    public final Dispatcher2 state;

    // Counters updated on every call; their parity decides whether a call is aborted.
    public static int nextCode = 1;
    /**
     * Both counters are static, so their values are shared by every EventRouter and carry over
     * from one call to the next instead of starting fresh per instance.
     */
    public static int lastCode;

    /**
     * Builds its own new Dispatcher2 as the state.
     */
    public EventRouter() {
        this.state = new Dispatcher2();
    }

    public EventRouter(Dispatcher2 state) {
        // A null state is refused with NullPointerException at construction, so later dispatches
        // through state never receive null.
        Objects.requireNonNull(state);
        this.state = state;
    }

    @Override
    public final void writeTo(Codec codec) {
        lastCode = (nextCode + 0x13) % 128;
        // Asks the state for its entry count, unboxed from Integer. Zero takes the short path
        // below.
        int count = ((Integer) Dispatcher2.dispatch(new Object[]{this.state}, 206574900, -206574866,
                System.identityHashCode(this.state))).intValue();
        int dividend;
        // Empty state: a single codec call with the argument 0 is written in place of an entry
        // list, and no entries are visited.
        if (count == 0) {
            nextCode = (lastCode + 0x1d) % 128;
            Codec.dispatch(new Object[]{codec, 0}, 2027605755, -2027605748, 0);
            int step = nextCode + 0xf;
            lastCode = step % 128;
            if (step % 2 == 0) {
                return;
            }
            dividend = 88;
        } else {
            // Non-empty state: this codec-only call comes before the entries, and the different
            // codec-only call after the loop follows them, so the entries sit between the two.
            Codec.dispatch(new Object[]{codec}, 1208310311, -1208310305, System.identityHashCode(codec));
            nextCode = (lastCode + 0x23) % 128;

            int i = 0;
            while (i < count) {
                int step = lastCode + 0xf;
                nextCode = step % 128;
                // Fetches entry i as a Cursor2. Its typeCode picks which tag, if any, is written.
                Cursor2 cursor = (Cursor2) Dispatcher2.dispatch(new Object[]{state, i}, -476052109, 476052115, i);
                int typeCode = cursor.typeCode();
                if (step % 2 == 0) {
                    int trap = 80 / 0;
                }
                // Each known type code writes a long tag, then the cursor's token through
                // Dispatcher3. For example, type code 1259044443 writes tag 7, and readFrom maps
                // tag 7 back to key 1259044443. Unknown type codes write nothing, so that entry is
                // left out.
                switch (typeCode) {
                    case -270556199:
                        Codec.dispatch(new Object[]{codec, 9L}, -1172939656, 1172939670, System.identityHashCode(codec));
                        Dispatcher3.dispatch(new Object[]{(JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326,
                                -307689326, System.identityHashCode(cursor)), codec}, 1204756384, -1204756363,
                                (int) System.currentTimeMillis());
                        lastCode = (nextCode + 0x55) % 128;
                        break;
                    case -232641414:
                        Codec.dispatch(new Object[]{codec, 11L}, -1172939656, 1172939670, System.identityHashCode(codec));
                        Dispatcher3.dispatch(new Object[]{(JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326,
                                -307689326, System.identityHashCode(cursor)), codec}, 1204756384, -1204756363,
                                (int) System.currentTimeMillis());
                        nextCode = (lastCode + 0x65) % 128;
                        break;
                    case -221915691:
                        Codec.dispatch(new Object[]{codec, 10L}, -1172939656, 1172939670, System.identityHashCode(codec));
                        Dispatcher3.dispatch(new Object[]{(JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326,
                                -307689326, System.identityHashCode(cursor)), codec}, 1204756384, -1204756363,
                                (int) System.currentTimeMillis());
                        lastCode = (nextCode + 0x45) % 128;
                        break;
                    case 1259044443:
                        Codec.dispatch(new Object[]{codec, 7L}, -1172939656, 1172939670, System.identityHashCode(codec));
                        Dispatcher3.dispatch(new Object[]{(JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326,
                                -307689326, System.identityHashCode(cursor)), codec}, 1204756384, -1204756363,
                                (int) System.currentTimeMillis());
                        lastCode = (nextCode + 9) % 128;
                        break;
                    // Descriptor entry: the token's integer value is looked up with
                    // Descriptor.fromValue. Only a match writes tag 12 followed by the
                    // descriptor's index as a long; no match writes nothing for this entry.
                    case -2096993864: {
                        JsonToken2 value = (JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326,
                                System.identityHashCode(cursor));
                        Descriptor descriptor = Descriptor.fromValue(((Integer) JsonToken2.dispatch(new Object[]{value},
                                133283821, -133283820, System.identityHashCode(value))).intValue());
                        if (descriptor != null) {
                            nextCode = (lastCode + 0x79) % 128;
                            Codec.dispatch(new Object[]{codec, 12L}, -1172939656, 1172939670, System.identityHashCode(codec));
                            Codec.dispatch(new Object[]{codec, (long) descriptor.index()}, -1172939656, 1172939670,
                                    System.identityHashCode(codec));
                            lastCode = (nextCode + 47) % 128;
                        }
                        break;
                    }
                    default:
                        break;
                }

                i++;
                lastCode = (nextCode + 3) % 128;
            }

            // Written once, after every entry has been visited.
            Codec.dispatch(new Object[]{codec}, -1564088360, 1564088362, System.identityHashCode(codec));
            int step = lastCode + 0x15;
            nextCode = step % 128;
            if (step % 2 != 0) {
                return;
            }
            dividend = 12;
        }
        int trap = dividend / 0;
    }

    @Override
    public final void readFrom(Codec codec) {
        // The key for descriptor entries, the same one report stores under.
        Integer key = -2096993864;
        nextCode = (lastCode + 53) % 128;
        // Reads the entry count from the codec. A negative count means the number of pairs is not
        // given up front.
        int count = ((Integer) Codec.dispatch(new Object[]{codec}, 815120687, -815120665,
                System.identityHashCode(codec))).intValue();
        nextCode = (lastCode + 101) % 128;
        int i = 0;
        while (true) {
            // With a known count, the loop stops after count pairs; for example, a count of 3
            // reads three tags. With a negative count, it instead asks the codec before each pair
            // and stops when that call returns true.
            if (count >= 0) {
                int step = lastCode + 1;
                nextCode = step % 128;
                if (step % 2 == 0) {
                    throw null;
                }
                if (i >= count) {
                    break;
                }
                nextCode = (lastCode + 0x59) % 128;
            } else if ((Boolean) Codec.dispatch(new Object[]{codec}, -1014706746, 1014706759,
                    System.identityHashCode(codec))) {
                break;
            }
            // Reads the next tag as a long and narrows it to int for the switch.
            switch ((int) ((Long) Codec.dispatch(new Object[]{codec}, 1223668793, -1223668793,
                    System.identityHashCode(codec))).longValue()) {
                // Each value tag reads a token through Dispatcher3 and stores it in state under
                // the key writeTo maps to that tag. Tags 7, 9, 10 and 11 go to keys 1259044443,
                // -270556199, -221915691 and -232641414.
                case 7: {
                    JsonToken2 value = (JsonToken2) Dispatcher3.dispatch(new Object[]{codec}, -241019805, 241019823,
                            (int) System.currentTimeMillis());
                    JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(new Object[]{state, 1259044443, value},
                            2116549048, -2116549025, 1259044443);
                    lastCode = (nextCode + 0x63) % 128;
                    break;
                }
                case 9: {
                    JsonToken2 value = (JsonToken2) Dispatcher3.dispatch(new Object[]{codec}, -241019805, 241019823,
                            (int) System.currentTimeMillis());
                    JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(new Object[]{state, -270556199, value},
                            2116549048, -2116549025, -270556199);
                    System.identityHashCode(this);
                    System.identityHashCode(this);
                    break;
                }
                case 10: {
                    JsonToken2 value = (JsonToken2) Dispatcher3.dispatch(new Object[]{codec}, -241019805, 241019823,
                            (int) System.currentTimeMillis());
                    JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(new Object[]{state, -221915691, value},
                            2116549048, -2116549025, -221915691);
                    lastCode = (nextCode + 0x5d) % 128;
                    break;
                }
                case 11: {
                    JsonToken2 value = (JsonToken2) Dispatcher3.dispatch(new Object[]{codec}, -241019805, 241019823,
                            (int) System.currentTimeMillis());
                    JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(new Object[]{state, -232641414, value},
                            2116549048, -2116549025, -232641414);
                    lastCode = (nextCode + 69) % 128;
                    break;
                }
                // Tag 12 carries a second long, which is looked up with Descriptor.fromCode. A
                // code with no descriptor stores nothing; otherwise the descriptor's name value
                // goes under the descriptor key.
                case 12: {
                    Descriptor descriptor = Descriptor.fromCode((int) ((Long) Codec.dispatch(new Object[]{codec},
                            1223668793, -1223668793, System.identityHashCode(codec))).longValue());
                    if (descriptor != null) {
                        int step = lastCode + 0xb;
                        nextCode = step % 128;
                        if (step % 2 == 0) {
                            JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(
                                    new Object[]{state, key, descriptor.name()}, -901054084, 901054088, -2096993864);
                            throw null;
                        }
                        JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(
                                new Object[]{state, key, descriptor.name()}, -901054084, 901054088, -2096993864);
                        lastCode = (nextCode + 0x75) % 128;
                    }
                    break;
                }
                // Any other tag lands here, and nothing more is read for it before the next pair.
                default:
                    break;
            }
            i++;
            lastCode = (nextCode + 0x3d) % 128;
        }
        lastCode = (nextCode + 0x2d) % 128;
    }

    @Override
    public final JsonToken2 handle() {
        int step = lastCode + 0x5b;
        nextCode = step % 128;
        if (step % 2 == 0) {
            getState();
            throw null;
        }
        return getState();
    }

    /**
     * Hands back the same Dispatcher2 this router holds, so anything done through the returned
     * reference acts on this router's state.
     */
    public final Dispatcher2 getState() {
        Dispatcher2 state = this.state;
        int step = lastCode + 1;
        nextCode = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return state;
    }

    @Override
    public final Node resolve(JsonToken2 node) {
        lastCode = (nextCode + 0x57) % 128;
        EventRouter router = withState((Dispatcher2) node);
        int step = lastCode + 0x41;
        nextCode = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return router;
    }

    /**
     * Stores message under key 1259044443, the key tag 7 reads into. It uses a different dispatch
     * from the one the token setters use.
     */
    public final void logText(CharSequence message) {
        Integer key = 1259044443;
        int step = nextCode + 0xd;
        lastCode = step % 128;
        if (step % 2 != 0) {
            JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(new Object[]{state, key, message}, -1925167351,
                    1925167393, 1259044443);
            int trap = 55 / 0;
        } else {
            JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(new Object[]{state, key, message}, -1925167351,
                    1925167393, 1259044443);
        }
        step = nextCode + 0x57;
        lastCode = step % 128;
        if (step % 2 != 0) {
            int trap = 28 / 0;
        }
    }

    /**
     * Stores node under key -232641414, which writeTo emits as tag 11 and readFrom refills from
     * tag 11.
     */
    public final void queue(JsonToken2 node) {
        Integer key = -232641414;
        int step = nextCode + 0x31;
        lastCode = step % 128;
        if (step % 2 != 0) {
            JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(new Object[]{state, key, node}, 2116549048,
                    -2116549025, -232641414);
            throw null;
        }
        JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(new Object[]{state, key, node}, 2116549048,
                -2116549025, -232641414);
        step = lastCode + 5;
        nextCode = step % 128;
        if (step % 2 == 0) {
            int trap = 67 / 0;
        }
    }

    /**
     * Builds a separate router around newState. A null newState fails in the constructor with
     * NullPointerException.
     */
    public final EventRouter withState(Dispatcher2 newState) {
        EventRouter router = new EventRouter(newState);
        int step = nextCode + 0x5b;
        lastCode = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return router;
    }

    /**
     * Stores the descriptor's name value under the descriptor key, or 0 when descriptor is null,
     * so a null argument still writes an entry.
     */
    public final void report(Descriptor descriptor) {
        int step = lastCode + 0x6f;
        nextCode = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        Dispatcher2 state = this.state;
        int value;
        if (descriptor == null) {
            System.identityHashCode(this);
            System.identityHashCode(this);
            value = 0;
        } else {
            value = descriptor.name();
            nextCode = (lastCode + 0x7b) % 128;
        }
        JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(new Object[]{state, -2096993864, value}, -901054084,
                901054088, -2096993864);
        lastCode = (nextCode + 0x63) % 128;
    }

    @Override
    public final String toString() {
        lastCode = (nextCode + 0x73) % 128;
        // Delegates to the state, so routers over states with the same text print alike.
        String text = this.state.toString();
        int step = lastCode + 0x73;
        nextCode = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return text;
    }

    /**
     * Stores node under key -221915691, which writeTo emits as tag 10.
     */
    public final void emit(JsonToken2 node) {
        Integer key = -221915691;
        int step = lastCode + 7;
        nextCode = step % 128;
        if (step % 2 == 0) {
            JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(new Object[]{state, key, node}, 2116549048,
                    -2116549025, -221915691);
            throw null;
        }
        JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(new Object[]{state, key, node}, 2116549048,
                -2116549025, -221915691);
        step = lastCode + 0x15;
        nextCode = step % 128;
        if (step % 2 == 0) {
            int trap = 28 / 0;
        }
    }

    /**
     * Stores node under key -270556199, which writeTo emits as tag 9.
     */
    public final void post(JsonToken2 node) {
        Integer key = -270556199;
        int step = lastCode + 25;
        nextCode = step % 128;
        if (step % 2 == 0) {
            JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(new Object[]{state, key, node}, 2116549048,
                    -2116549025, -270556199);
            throw null;
        }
        JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(new Object[]{state, key, node}, 2116549048,
                -2116549025, -270556199);
    }

    @Override
    public final int hashCode() {
        lastCode = (nextCode + 0x3d) % 128;
        int hash = this.state.hashCode();
        lastCode = (nextCode + 0x15) % 128;
        return hash;
    }

    @Override
    public final boolean equals(Object other) {
        int code = (lastCode + 0x39) % 128;
        nextCode = code;
        if (this == other) {
            int step = code + 1;
            lastCode = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return true;
        }
        if (other != null) {
            code += 103;
            lastCode = code % 128;
            if (EventRouter.class == other.getClass()) {
                boolean result = this.state.equals(((EventRouter) other).state);
                int step = nextCode + 0x7b;
                lastCode = step % 128;
                if (step % 2 != 0) {
                    throw null;
                }
                return result;
            }
        }
        int step = nextCode + 0x13;
        lastCode = step % 128;
        if (step % 2 != 0) {
            int trap = 89 / 0;
        }
        return false;
    }
}
