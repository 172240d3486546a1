/*
 * Session wraps one Dispatcher2 handle and forwards every text operation to it through static
 * dispatch calls, each carrying one of four integer type ids. The setters (writeText, sendMessage,
 * postText, queueText) pass the handle, a type id and the text; the getters (getTag, getLabel,
 * getText, readLabel) pass the handle and a type id and cast the result to String. readFrom and
 * writeTo move the same four kinds of entry between the handle and a Codec, pairing field numbers
 * 2 to 5 with the type ids. equals and hashCode both defer to the handle. Every method also
 * rewrites the static counters guardA and guardB, which all instances share.
 */
package app.cache2;

import app.codec2.Codec;
import app.codec2.Cursor2;
import app.codec2.Dispatcher2;
import app.codec2.Dispatcher3;
import app.codec2.JsonToken2;
import app.codec2.Node;
import app.codec2.Transport;

import java.util.Objects;

public final class Session implements Transport, Node {
    /**
     * Required non-null by the constructor; equals, hashCode and toString all derive from it, so
     * two sessions over equal handles behave as equal.
     */
    public final Dispatcher2 handle;
    // Call counters; their parity selects the trap branches below.
    public static int guardA = 0;
    /**
     * Both counters are static, so any call on any Session changes what the next call on another
     * Session sees.
     */
    public static int guardB = 1;

    /**
     * A null handle is rejected here with NullPointerException, so later methods call this.handle
     * without checking it.
     */
    public Session(Dispatcher2 handle) {
        Objects.requireNonNull(handle);
        this.handle = handle;
    }

    /**
     * Sends text under the same type id that getTag reads and that readFrom and writeTo pair with
     * field number 2.
     */
    public final void writeText(CharSequence text) {
        Integer type = 574462895;
        int current = guardA;
        int mixed = current ^ 0x29;
        int shifted = (current & 0x29 | mixed) << 1;
        int negated = -mixed;
        // The bit steps reduce to current + 0x29; with guardA at 0 this gives 41, so guardB
        // becomes 41 and the odd branch runs.
        int step = (shifted ^ negated) + ((shifted & negated) << 1);
        guardB = step % 128;
        if (step % 2 == 0) {
            JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(new Object[]{this.handle, type, text}, -1925167351, 1925167393, 574462895);
            int crash = 59 / 0;
            return;
        }
        // The returned token is cast only to check its type; it is not used afterwards.
        JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(new Object[]{this.handle, type, text}, -1925167351, 1925167393, 574462895);
    }

    /**
     * Stores text under the type id that getText reads and that readFrom and writeTo pair with
     * field number 4.
     */
    public final void sendMessage(CharSequence text) {
        int current = guardA;
        // Reduces to current + 0x59, so a guardA of 0 stores 89 in guardB.
        guardB = ((current ^ 0x59) - ~-(-((current & 0x59) << 1)) - 1) % 128;
        JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(new Object[]{this.handle, 802663841, text}, -1925167351, 1925167393, 802663841);
        int sum = guardA + 88;
        // ~sum + 2 * sum equals sum - 1, so next is guardA + 87.
        int next = ~sum + (sum << 1);
        guardB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Stores text under the type id that readLabel reads and that readFrom and writeTo pair with
     * field number 5.
     */
    public final void postText(CharSequence text) {
        Integer type = -1509919542;
        int current = guardA;
        int mixed = current ^ 0x1f;
        int carry = (current & 0x1f) << 1;
        // The mixed and carry parts add back to current + 0x1f, for example 31 when guardA is 0.
        int step = (mixed ^ carry) + ((carry & mixed) << 1);
        guardB = step % 128;
        if (step % 2 == 0) {
            JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(new Object[]{this.handle, type, text}, -1925167351, 1925167393, -1509919542);
            int crash = 34 / 0;
        } else {
            JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(new Object[]{this.handle, type, text}, -1925167351, 1925167393, -1509919542);
        }
        int latest = guardB;
        // Reduces to latest + 0x21, computed from the guardB value written just above.
        int next = (latest ^ 0x21) - ~-(-((latest & 0x21) << 1)) - 1;
        guardA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Builds a session around the argument rather than around this.handle; resolve relies on this
     * to return a session for the incoming handle.
     */
    public final Session wrap(Dispatcher2 handle) {
        Session session = new Session(handle);
        guardA = (guardB + 63) % 128;
        return session;
    }

    /**
     * Two sessions are equal only when both are exactly Session and their handles are equal, which
     * matches hashCode returning the handle's hash.
     */
    @Override
    public final boolean equals(Object other) {
        int current = guardB;
        // -2 - ~x equals x - 1, so step is guardB + 99.
        int step = -2 - ~(current + 100);
        guardA = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        if (this == other) {
            int doubled = (current | 0x63) << 1;
            int negated = -(current ^ 0x63);
            // Both the doubled and negated terms combine to current + 0x63, written to guardA
            // before returning true for the same reference.
            guardA = (((doubled | negated) << 1) - (doubled ^ negated)) % 128;
            return true;
        }
        if (other != null) {
            // Reduces to current + 0x74 - 1, that is guardB + 115.
            int check = ((current | 0x74) << 1) - (current ^ 0x74) - 1;
            guardA = check % 128;
            Class<?> otherClass = other.getClass();
            if (check % 2 != 0) {
                int crash = 24 / 0;
            }
            // An exact class comparison, so an object of any other class never compares equal even
            // if it holds the same handle.
            if (Session.class == otherClass) {
                boolean equal = this.handle.equals(((Session) other).handle);
                int latest = guardA;
                int next = (latest & 0x27) + (latest | 0x27);
                guardB = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
                return equal;
            }
        }
        int latest = guardA;
        // Reduces to guardA + 0x31 on the path that returns false.
        int next = ((latest | 0x31) << 1) - (latest ^ 0x31);
        guardB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return false;
    }

    /**
     * Returns the wrapped handle unchanged; handle() goes through this method and so also runs its
     * counter updates.
     */
    public final Dispatcher2 getHandle() {
        int current = guardB;
        // 2 * (c | 1) - (c ^ 1) equals c + 1.
        int step = ((current | 1) << 1) - (current ^ 1);
        guardA = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        Dispatcher2 result = this.handle;
        int common = current & 0x49;
        int mixed = current ^ 0x49 | common;
        // common | mixed is current | 0x49 and mixed ^ common is current ^ 0x49, so next is
        // current + 0x49.
        int next = ((common | mixed) << 1) - (mixed ^ common);
        guardA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Reads back the value stored by queueText, using the getter selector pair shared with getTag,
     * getText and readLabel.
     */
    public final String getLabel() {
        Integer type = 1438802751;
        int current = guardB;
        int common = current & 0x1d;
        // The masked terms add to current + 0x1d, so a guardB of 0 gives 29.
        int step = ((current | 0x1d) & ~common) - ~-(-(common << 1)) - 1;
        guardA = step % 128;
        String result;
        if (step % 2 != 0) {
            result = (String) Dispatcher2.dispatch(new Object[]{this.handle, type}, -113510719, 113510737, 1438802751);
            int crash = 27 / 0;
        } else {
            result = (String) Dispatcher2.dispatch(new Object[]{this.handle, type}, -113510719, 113510737, 1438802751);
        }
        int latest = guardB;
        // Reduces to latest + 0x28 - 1.
        int next = ((latest | 0x28) << 1) - (latest ^ 0x28) - 1;
        guardA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Uses only the handle's hash, keeping it consistent with equals, which compares only handles.
     */
    @Override
    public final int hashCode() {
        int value = guardB;
        // Reduces to value + 0x26 - 1, that is guardB + 37.
        int step = (value ^ 0x26) + ((value & 0x26) << 1) - 1;
        guardA = step % 128;
        int parity = step % 2;
        Dispatcher2 current = this.handle;
        if (parity != 0) {
            current.hashCode();
            throw null;
        }
        int result = current.hashCode();
        int sum = guardB + 104;
        // ~sum + 2 * sum is sum - 1, so guardA becomes guardB + 103, reduced modulo 128.
        guardA = (~sum + (sum << 1)) % 128;
        return result;
    }

    /**
     * Casts the incoming token to Dispatcher2, which throws ClassCastException for any other kind
     * of JsonToken2, and returns a new Session around it instead of this one.
     */
    @Override
    public final Node resolve(JsonToken2 event) {
        int current = guardA;
        int common = current & 7;
        int all = -(-(current | 7));
        // common and all combine to current + 7.
        int step = (common ^ all) + ((all & common) << 1);
        guardB = step % 128;
        int parity = step % 2;
        Dispatcher2 newHandle = (Dispatcher2) event;
        if (parity == 0) {
            wrap(newHandle);
            throw null;
        }
        Session result = wrap(newHandle);
        int latest = guardA;
        int mixed = latest & ~0x27 | ~latest & 0x27;
        int carry = -(-((latest & 0x27) << 1));
        // mixed plus carry equals latest + 0x27.
        guardB = ((mixed & carry) + (carry | mixed)) % 128;
        return result;
    }

    /**
     * Reads the value written by writeText, with the same type id.
     */
    public final String getTag() {
        int current = guardA;
        // The nested masks reduce to current + 1.
        guardB = (((current ^ 1 | current & 1) << 1) - ~-(~current & 1 | current & ~1) - 1) % 128;
        String result = (String) Dispatcher2.dispatch(new Object[]{this.handle, 574462895}, -113510719, 113510737, 574462895);
        int latest = guardA;
        // Reduces to latest + 0x3c - 1, that is guardA + 59.
        int next = (latest ^ 0x3c) + ((latest & 0x3c) << 1) - 1;
        guardB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Reads the value written by sendMessage, with the same type id.
     */
    public final String getText() {
        int current = guardB;
        // (a & b) + (a | b) equals a + b, so guardA becomes guardB + 115.
        guardA = ((current & 0x73) + (current | 0x73)) % 128;
        String result = (String) Dispatcher2.dispatch(new Object[]{this.handle, 802663841}, -113510719, 113510737, 802663841);
        guardB = (guardA + 113) % 128;
        return result;
    }

    /**
     * Reads the value written by postText, with the same type id.
     */
    public final String readLabel() {
        Integer type = -1509919542;
        // With guardA at 0 the step is 27, which is odd, so the dispatch on the final line
        // supplies the result.
        int step = guardA + 27;
        guardB = step % 128;
        if (step % 2 == 0) {
            String result = (String) Dispatcher2.dispatch(new Object[]{this.handle, type}, -113510719, 113510737, -1509919542);
            throw null;
        }
        return (String) Dispatcher2.dispatch(new Object[]{this.handle, type}, -113510719, 113510737, -1509919542);
    }

    /**
     * Returns the handle's own string form, with no extra text added.
     */
    @Override
    public final String toString() {
        int current = guardA;
        int mixed = current ^ 0x67;
        // Reduces to current + 0x67.
        int step = ((current & 0x67 | mixed) << 1) - ~-mixed - 1;
        guardB = step % 128;
        String text;
        if (step % 2 == 0) {
            text = this.handle.toString();
            int crash = 89 / 0;
        } else {
            text = this.handle.toString();
        }
        guardB = (guardA + 93) % 128;
        return text;
    }

    /**
     * Returns the handle as the transport's token, which compiles because Dispatcher2 is usable as
     * a JsonToken2.
     */
    @Override
    public final JsonToken2 handle() {
        int current = guardA;
        int common = current & 9;
        // Reduces to current + 9.
        guardB = (((current | 9) & ~common) + (common << 1)) % 128;
        Dispatcher2 result = getHandle();
        int latest = guardB;
        int shared = latest & 0x67;
        // Reduces to latest + 0x67, computed after getHandle has already changed both counters.
        guardA = (((latest | 0x67) & ~shared) + (shared << 1)) % 128;
        return result;
    }

    // Reads entries keyed by field numbers 2 to 5 until the count (or, without a count, the end) is reached.
    @Override
    public final void readFrom(Codec codec) {
        // Reduces to current + 0x36 - 1, that is guardB + 53.
        int current = guardB;
        int step = (current & 0x36) + (current | 0x36) - 1;
        guardA = step % 128;
        // Both arms make the same call, so the entry count does not depend on the branch; a
        // negative count switches the loop to end-of-input mode.
        int limit = ((Integer) (step % 2 != 0
                ? Codec.dispatch(new Object[]{codec}, 815120687, -815120665, System.identityHashCode(codec))
                : Codec.dispatch(new Object[]{codec}, 815120687, -815120665, System.identityHashCode(codec)))).intValue();
        guardB = (guardA + 13) % 128;
        int index = 0;
        while (true) {
            if (limit >= 0) {
                int latest = guardB;
                int check = ((latest | 0x67) << 1) - (latest ^ 0x67);
                guardA = check % 128;
                if (check % 2 != 0) {
                    int crash = 86 / 0;
                }
                if (index >= limit) {
                    break;
                }
                guardA = ((latest & 0x29) + (latest | 0x29)) % 128;
            } else if ((Boolean) Codec.dispatch(new Object[]{codec}, -1014706746, 1014706759, System.identityHashCode(codec))) {
                break;
            }
            // The key arrives as a Long and is narrowed to int before the comparisons below.
            int key = (int) ((Long) Codec.dispatch(new Object[]{codec}, 1223668793, -1223668793, System.identityHashCode(codec))).longValue();
            // Keys 2, 3, 4 and 5 map to the same type ids that writeText, queueText, sendMessage
            // and postText use; any other key reads nothing more and only advances the index.
            if (key == 2) {
                Object[] args = new Object[3];
                args[0] = this.handle;
                // The value token is read from the codec right after its key, so the key and its
                // value must sit next to each other in the input.
                JsonToken2 token = (JsonToken2) Dispatcher3.dispatch(new Object[]{codec}, -241019805, 241019823, (int) (System.currentTimeMillis() & 0xFFFFFFFF));
                args[1] = 574462895;
                args[2] = token;
                // Stores the token under the chosen type id with the store selector pair; the
                // result is not used.
                JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025, 574462895);
                int latest = guardB;
                guardA = ((latest & 0x25) + (latest | 0x25)) % 128;
            } else if (key == 3) {
                Object[] args = new Object[3];
                args[0] = this.handle;
                JsonToken2 token = (JsonToken2) Dispatcher3.dispatch(new Object[]{codec}, -241019805, 241019823, (int) (System.currentTimeMillis() & 0xFFFFFFFF));
                args[1] = 1438802751;
                args[2] = token;
                JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025, 1438802751);
                int latest = guardB;
                int common = latest & 0x6b;
                int mixed = latest ^ 0x6b | common;
                guardA = (((common | mixed) << 1) - (mixed ^ common)) % 128;
            } else if (key == 4) {
                Object[] args = new Object[3];
                args[0] = this.handle;
                JsonToken2 token = (JsonToken2) Dispatcher3.dispatch(new Object[]{codec}, -241019805, 241019823, (int) (System.currentTimeMillis() & 0xFFFFFFFF));
                args[1] = 802663841;
                args[2] = token;
                JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025, 802663841);
                int latest = guardA;
                guardB = (((latest | 0x13) << 1) - (latest ^ 0x13)) % 128;
            } else if (key == 5) {
                Object[] args = new Object[3];
                args[0] = this.handle;
                JsonToken2 token = (JsonToken2) Dispatcher3.dispatch(new Object[]{codec}, -241019805, 241019823, (int) (System.currentTimeMillis() & 0xFFFFFFFF));
                args[1] = -1509919542;
                args[2] = token;
                JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025, -1509919542);
                int latest = guardA;
                int common = latest & 0x61;
                guardB = (common - ~-(-(latest ^ 0x61 | common)) - 1) % 128;
            }
            // (index & 0x37) + (index | 0x37) is index + 55, and -55 - ~x is x - 54, so index goes
            // up by one, for example 0 to 1.
            index = -55 - ~((index & 0x37) + (index | 0x37));
            int wrapped = guardB;
            // The inner expression is wrapped + 0x60 and -2 - ~x subtracts one, so guardA becomes
            // guardB + 95.
            guardA = (-2 - ~(((wrapped | 0x60) << 1) - (wrapped ^ 0x60))) % 128;
        }
        int last = guardB;
        // Reduces to last + 2 - 1, that is guardB + 1.
        guardA = ((last & 2) + (last | 2) - 1) % 128;
    }

    /**
     * Writes the handle's entries as key and value pairs that readFrom can read back, with field
     * numbers chosen from each entry's type id.
     */
    @Override
    public final void writeTo(Codec codec) {
        // With guardA at 0 the step is 25, which is odd, so the length is read by the call after
        // the branch.
        int step = guardA + 25;
        guardB = step % 128;
        if (step % 2 == 0) {
            ((Integer) Dispatcher2.dispatch(new Object[]{this.handle}, 206574900, -206574866, System.identityHashCode(this.handle))).intValue();
            throw null;
        }
        int length = ((Integer) Dispatcher2.dispatch(new Object[]{this.handle}, 206574900, -206574866, System.identityHashCode(this.handle))).intValue();
        // An empty handle writes a single 0 and returns early, so neither the opening call nor the
        // closing call around the loop is made.
        if (length == 0) {
            Codec.dispatch(new Object[]{codec, 0}, 2027605755, -2027605748, 0);
            int current = guardA;
            guardB = (((current | 0x52) << 1) - (current ^ 0x52) - 1) % 128;
            return;
        }
        // Opens the sequence of entries; the call after the loop is its counterpart and runs only
        // when the length is above zero.
        Codec.dispatch(new Object[]{codec}, 1208310311, -1208310305, System.identityHashCode(codec));
        guardB = (guardA + 85) % 128;
        int index = 0;
        while (index < length) {
            int current = guardA;
            int common = current & 0x69;
            // Reduces to current + 0x69.
            guardB = (((current ^ 0x69 | common) << 1) - ~-((current | 0x69) & ~common) - 1) % 128;
            // Fetches the entry at this position; the index is passed both inside the argument
            // array and as the final selector.
            Cursor2 cursor = (Cursor2) Dispatcher2.dispatch(new Object[]{this.handle, index}, -476052109, 476052115, index);
            Cursor2 key = cursor;

            // Maps each type id back to the field number readFrom expects: 2, 3, 4 or 5; the key
            // is written before its value token.
            switch (key.typeId()) {
                case -1509919542: {
                    Codec.dispatch(new Object[]{codec, 5L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    Dispatcher3.dispatch(new Object[]{(JsonToken2) Cursor2.dispatch(new Object[]{key}, 307689326, -307689326, System.identityHashCode(key)), codec}, 1204756384, -1204756363, (int) (System.currentTimeMillis() & 0xFFFFFFFF));
                    guardB = (guardA + 121) % 128;
                    break;
                }
                case 574462895: {
                    Codec.dispatch(new Object[]{codec, 2L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    Dispatcher3.dispatch(new Object[]{(JsonToken2) Cursor2.dispatch(new Object[]{key}, 307689326, -307689326, System.identityHashCode(key)), codec}, 1204756384, -1204756363, (int) (System.currentTimeMillis() & 0xFFFFFFFF));
                    guardA = (guardB + 87) % 128;
                    break;
                }
                case 802663841: {
                    Codec.dispatch(new Object[]{codec, 4L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    Dispatcher3.dispatch(new Object[]{(JsonToken2) Cursor2.dispatch(new Object[]{key}, 307689326, -307689326, System.identityHashCode(key)), codec}, 1204756384, -1204756363, (int) (System.currentTimeMillis() & 0xFFFFFFFF));
                    int latest = guardA;
                    int shared = latest & 0xf;
                    guardB = (shared + (latest ^ 0xf | shared)) % 128;
                    break;
                }
                case 1438802751: {
                    Codec.dispatch(new Object[]{codec, 3L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    Dispatcher3.dispatch(new Object[]{(JsonToken2) Cursor2.dispatch(new Object[]{key}, 307689326, -307689326, System.identityHashCode(key)), codec}, 1204756384, -1204756363, (int) (System.currentTimeMillis() & 0xFFFFFFFF));
                    int latest = guardA;
                    int mixed = latest ^ 0x5d;
                    guardB = (((latest & 0x5d | mixed) << 1) - mixed) % 128;
                    break;
                }
                // An entry with any other type id writes nothing, although the loop still counts
                // it.
                default:
                    break;
            }
            // Advances the index by one.
            int outer = index & ~0x3c;
            // Starting from index 0, outer is 0 and flipped is 0xffffffc3, that is -61; the later
            // steps add 0x3e, so the result is -61 + 62 = 1.
            int flipped = (index | 0xffffffc3) & ~outer;
            int doubled = -(-(outer << 1));
            int sum = (flipped & doubled) + (flipped | doubled);
            int mixed = sum ^ 0x3e;
            int shifted = (sum & 0x3e | mixed) << 1;
            int negated = -mixed;
            index = ((shifted | negated) << 1) - (negated ^ shifted);
            int latest = guardA;
            int toggled = latest & ~0x75 | ~latest & 0x75;
            int carry = (latest & 0x75) << 1;
            // toggled plus carry equals latest + 0x75.
            guardB = ((toggled ^ carry) + ((carry & toggled) << 1)) % 128;
        }
        Codec.dispatch(new Object[]{codec}, -1564088360, 1564088362, System.identityHashCode(codec));
        int last = guardA;
        // Reduces to last + 0x5d, that is guardA + 93.
        int next = (last ^ 0x5d) + ((last & 0x5d) << 1);
        guardB = next % 128;
        if (next % 2 == 0) {
            int crash = 85 / 0;
        }
    }

    /**
     * Stores text under the type id that getLabel reads and that readFrom and writeTo pair with
     * field number 3.
     */
    public final void queueText(CharSequence text) {
        int current = guardB;
        // Reduces to current + 0x31.
        guardA = ((current ^ 0x31) + ((current & 0x31) << 1)) % 128;
        JsonToken2 event = (JsonToken2) Dispatcher2.dispatch(new Object[]{this.handle, 1438802751, text}, -1925167351, 1925167393, 1438802751);
        int latest = guardA;
        int sum = (latest ^ 2) + ((latest & 2) << 1);
        // sum is latest + 2, and ~sum + 2 * sum is sum - 1, so value is guardA + 1.
        int value = ~sum + (sum << 1);
        guardB = value % 128;
        if (value % 2 == 0) {
            throw null;
        }
    }

}
