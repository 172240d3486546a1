/*
 * Wraps a Dispatcher2 store and moves its entries to and from a Codec. The store has two slots.
 * Slot -1737061407 is used by toBytes, putBytes and the tag 2 branch of readFrom. Slot -335348587
 * is used by lookup, writeName and the tag 1 branch of readFrom. writeTo emits each entry as a
 * long tag followed by its payload, and readFrom reads that same layout back. equals, hashCode and
 * toString defer to the store. Every method also rewrites the static mixState and mixCount modulo
 * 128, so their values depend on the order of calls across all instances.
 */
package app.enums;

import app.codec2.Codec;
import app.codec2.Cursor2;
import app.codec2.Dispatcher2;
import app.codec2.Dispatcher3;
import app.codec2.JsonToken2;
import app.codec2.Node;
import app.codec2.Transport;

import java.util.Objects;

/**
 * Serves as both a Transport and a Node. As a Node, resolve and asToken hand out stores. As a
 * Transport, readFrom and writeTo stream entries through a Codec.
 */
public final class Vault implements Transport, Node {

    // Shared counters stirred by every call; their parity decides the throwing branches.
    public static int mixState;
    /**
     * Both counters are static and unsynchronized, so every Vault and every thread reads and
     * writes the same two values.
     */
    public static int mixCount = 1;

    /**
     * The only per-instance state. Each read or write below goes to this store through
     * Dispatcher2.dispatch with a numeric slot key.
     */
    public final Dispatcher2 store;

    /**
     * Starts with a fresh, empty Dispatcher2.
     */
    public Vault() {
        this.store = new Dispatcher2();
    }

    /**
     * Rejects a null store at construction, so every later method can use store without a null
     * check.
     */
    public Vault(Dispatcher2 store) {
        this.store = Objects.requireNonNull(store);
    }

    /**
     * Builds a new Vault around the given store and leaves this instance unchanged.
     */
    public final Vault withStore(Dispatcher2 other) {
        Vault copy = new Vault(other);
        int count = mixCount;
        // This equals count + 95. With the starting mixCount of 1: (1|96)=97, shifted to 194,
        // minus (1^96)=97, minus 1 gives 96. That is even, so the copy is returned.
        int next = ((count | 96) << 1) - (count ^ 96) - 1;
        mixState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return copy;
    }

    @Override
    public final boolean equals(Object o) {
        int count = mixCount;
        int flip = count ^ 95;
        int carry = -(-((count & 95) << 1));
        int state = ((flip & carry) + (flip | carry)) % 128;
        mixState = state;
        if (this == o) {
            int low = state & 67;
            int next = low - ~-(-(state ^ 67 | low)) - 1;
            mixCount = next % 128;
            if (next % 2 == 0) {
                int zero = 13 / 0;
            }
            return true;
        }
        if (o != null) {
            mixState = ((count ^ 99) + ((count & 99) << 1)) % 128;
            Class<?> otherClass = o.getClass();
            // Requires an exact class match rather than instanceof; Vault is final, so the two
            // tests agree. Two Vaults are equal exactly when their stores are equal.
            if (Vault.class == otherClass) {
                boolean result = store.equals(((Vault) o).store);
                int count2 = mixCount;
                int part = count2 & 113;
                int sum = part + (count2 ^ 113 | part);
                mixState = sum % 128;
                if (sum % 2 != 0) {
                    throw null;
                }
                return result;
            }
        }
        int count3 = mixCount;
        int total = (count3 & 106) + (count3 | 106);
        mixState = (~total + (total << 1)) % 128;
        return false;
    }

    /**
     * Reads the value in slot -1737061407, the same slot putBytes writes, and casts it to a byte
     * array.
     */
    public final byte[] toBytes() {
        mixState = (((mixCount | 53) << 1) - (mixCount ^ 53)) % 128;
        byte[] bytes = (byte[]) Dispatcher2.dispatch(new Object[] { store, -1737061407 }, 308722771, -308722762, -1737061407);
        mixState = (mixCount + 65) % 128;
        return bytes;
    }

    /**
     * Gives the same result as lookup(null), except that a missing or unknown mode raises a
     * NullPointerException instead of returning null.
     */
    public final Mode requireMode() {
        int state = mixState;
        mixCount = (((state | 5) << 1) - (state ^ 5)) % 128;
        Mode mode = lookup(null);
        Objects.requireNonNull(mode);
        int count = mixCount;
        int part = count & 51;
        int sum = part + (count ^ 51 | part);
        mixState = sum % 128;
        if (sum % 2 != 0) {
            int zero = 70 / 0;
        }
        return mode;
    }

    @Override
    public final int hashCode() {
        mixState = ((mixCount ^ 103) + ((mixCount & 103) << 1)) % 128;
        // Delegates to the store, which keeps hashCode consistent with equals since both compare
        // only the store.
        int h = this.store.hashCode();
        int count = mixCount;
        mixState = (((count ^ 115 | count & 115) << 1) - ~-(~count & 115 | count & ~115) - 1) % 128;
        return h;
    }

    @Override
    public final Node resolve(JsonToken2 key) {
        int state = mixState;
        int sum = ((state | 17) << 1) - (state ^ 17);
        mixCount = sum % 128;
        int parity = sum % 2;
        // The key must actually be a Dispatcher2, or this cast fails with ClassCastException. The
        // result is a new Vault over that store, not a lookup inside this one.
        Dispatcher2 target = (Dispatcher2) key;
        if (parity == 0) {
            withStore(target);
            throw null;
        }
        Vault ret = withStore(target);
        mixCount = (mixState + 49) % 128;
        return ret;
    }

    /**
     * Returns the live store itself, not a copy, so changes made through it show up in this Vault.
     */
    public final Dispatcher2 openCursor() {
        int state = mixState = (mixCount + 39) % 128;
        Dispatcher2 local6 = this.store;
        // Equal to state + 47. With mixCount 1, state is 40 and next is 87.
        int next = -2 - ~(state + 48);
        mixCount = next % 128;
        if (next % 2 == 0) {
            int zero = 44 / 0;
        }
        return local6;
    }

    /**
     * Returns def when the mode slot holds a code that Mode.fromCode does not map to a Mode.
     */
    public final Mode lookup(Mode def) {
        Integer key = -335348587;
        int next = mixCount + 63;
        mixState = next % 128;
        // Reads slot -335348587 as an Integer code; writeName and readFrom store mode.name()
        // there.
        Mode resolved = Mode.fromCode(((Integer) Dispatcher2.dispatch(new Object[] { store, key }, 1418429785, -1418429783, -335348587)).intValue());
        if (next % 2 != 0) {
            int zero = 59 / 0;
        }
        if (resolved == null) {
            int state = mixState;
            int sum = (state ^ 28) + ((state & 28) << 1);
            mixCount = (~sum + (sum << 1)) % 128;
            return def;
        }
        int state2 = mixState;
        int part = state2 & 13;
        int total = ((state2 | 13) & ~part) + (part << 1);
        mixCount = total % 128;
        if (total % 2 == 0) {
            int zero = 28 / 0;
        }
        return resolved;
    }

    /**
     * Writes the array into slot -1737061407, where toBytes reads it back. The token the store
     * returns is not used.
     */
    public final void putBytes(byte[] bytes) {
        Integer key = -1737061407;
        int state = mixState;
        int next = ((state | 11) << 1) - (~state & 11 | state & ~11);
        mixCount = next % 128;
        JsonToken2 row = (JsonToken2) Dispatcher2.dispatch(new Object[] { store, key, bytes }, 12276464, -12276440, -1737061407);
        if (next % 2 == 0) {
            throw null;
        }
    }

    @Override
    public final String toString() {
        int count = mixCount;
        int next = ((count | 85) << 1) - (count ^ 85);
        mixState = next % 128;
        int parity = next % 2;
        // The text comes entirely from the store.
        String text = this.store.toString();
        if (parity != 0) {
            int zero = 35 / 0;
        }
        int state = mixState;
        int low = state & 45;
        int high = state | 45;
        int sum = (low ^ high) + ((high & low) << 1);
        mixCount = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return text;
    }

    /**
     * Hands back the store through openCursor, so the Node's token form is the Dispatcher2 itself.
     */
    @Override
    public final JsonToken2 asToken() {
        int state = mixState;
        int doubled = (state | 93) << 1;
        int negated = -(~state & 93 | state & ~93);
        mixCount = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
        Dispatcher2 local = openCursor();
        int next = mixCount + 39;
        mixState = next % 128;
        if (next % 2 != 0) {
            int zero = 63 / 0;
        }
        return local;
    }

    /**
     * Replaces or adds store entries from the codec. It first reads a size; a negative size means
     * the end is found by asking the codec instead of by counting.
     */
    @Override
    public final void readFrom(Codec c) {
        Integer key = -335348587;
        int state = mixState;
        int part = state & 53;
        int rest = state ^ 53 | part;
        int sum = (part & rest) + (rest | part);
        mixCount = sum % 128;
        int size;
        int pos;
        if (sum % 2 == 0) {
            // Both branches make the same call. The branch only changes which mixCount value was
            // set before it.
            size = ((Integer) Codec.dispatch(new Object[] { c }, 815120687, -815120665, System.identityHashCode(c))).intValue();
            pos = 0;
        } else {
            size = ((Integer) Codec.dispatch(new Object[] { c }, 815120687, -815120665, System.identityHashCode(c))).intValue();
            pos = 0;
        }
        int count = mixCount;
        mixState = ((count & 49) + (count | 49)) % 128;
        while (true) {
            // With a known size, stops after size entries. For size 0 it reads nothing.
            if (size >= 0) {
                int count1 = mixCount;
                int low = count1 & 45;
                int high = ~low & (count1 | 45);
                int twice = low << 1;
                mixState = ((high & twice) + (twice | high)) % 128;
                if (pos >= size) {
                    break;
                }
                mixState = ((count1 ^ 19) + ((count1 & 19) << 1)) % 128;
            } else if ((Boolean) Codec.dispatch(new Object[] { c }, -1014706746, 1014706759, System.identityHashCode(c))) {
                break;
            }
            // Each entry starts with a long tag, narrowed to int: 1 means a mode, 2 means a value
            // for the -1737061407 slot. Any other tag is skipped without reading a payload.
            int tag = (int) ((Long) Codec.dispatch(new Object[] { c }, 1223668793, -1223668793, System.identityHashCode(c))).longValue();
            if (tag != 1) {
                if (tag == 2) {
                    // Reads the value through Dispatcher3, then stores it in the same slot toBytes
                    // and putBytes use.
                    JsonToken2 value = (JsonToken2) Dispatcher3.dispatch(new Object[] { c }, 1044636992, -1044636982, (int) System.currentTimeMillis());
                    JsonToken2 stored = (JsonToken2) Dispatcher2.dispatch(new Object[] { store, -1737061407, value }, 2116549048, -2116549025, -1737061407);
                    int count2 = mixCount;
                    mixState = (((count2 | 82) << 1) - (count2 ^ 82) - 1) % 128;
                }
            } else {
                // A tag 1 entry carries a mode index. An index that Mode.fromIndex does not
                // recognize is ignored, and the mode slot keeps its old content.
                Mode mode0 = Mode.fromIndex((int) ((Long) Codec.dispatch(new Object[] { c }, 1223668793, -1223668793, System.identityHashCode(c))).longValue());
                if (mode0 != null) {
                    int next = -2 - ~(mixState + 74);
                    mixCount = next % 128;
                    JsonToken2 stored = (JsonToken2) Dispatcher2.dispatch(new Object[] { store, key, mode0.name() }, -901054084, 901054088, -335348587);
                    if (next % 2 == 0) {
                        int zero = 4 / 0;
                    }
                }
            }
            // obfuscated pos + 1
            int kept = pos & ~98;
            // These steps add one to pos. From pos 0, diff comes to -99, bits to 4, remainder to
            // -7 and carry to 8, and (8 | -7) + (-7 & 8) gives 1.
            int shifted = (pos ^ -99 | kept) << 1;
            int negated = -((pos | -99) & ~kept);
            int diff = ((shifted | negated) << 1) - (negated ^ shifted);
            int bits = diff & 100;
            int remainder = ~bits & (diff | 100);
            int carry = -(-(bits << 1));
            pos = (carry | remainder) + (remainder & carry);
            int state2 = mixState;
            int lowBits = state2 & 15;
            mixCount = (lowBits - ~-(-(state2 ^ 15 | lowBits)) - 1) % 128;
        }
        int state3 = mixState;
        int flip = state3 & ~5 | ~state3 & 5;
        int carry3 = -(-((state3 & 5) << 1));
        mixCount = ((flip & carry3) + (carry3 | flip)) % 128;
    }

    /**
     * Writes the store in the tag layout that readFrom reads: 2 and a value, or 1 and a mode
     * index.
     */
    @Override
    public final void writeTo(Codec c) {
        int count = mixCount;
        int total = (count & 120) + (count | 120);
        int next = ~total + (total << 1);
        mixState = next % 128;
        // Asks the store for its entry count.
        int mapSize5 = ((Integer) Dispatcher2.dispatch(new Object[] { store }, 206574900, -206574866, System.identityHashCode(store))).intValue();
        if (next % 2 != 0) {
            int zero = 39 / 0;
        }
        // An empty store writes a single 0 and returns. The begin and end markers used for a
        // non-empty store are not written.
        if (mapSize5 == 0) {
            Codec.dispatch(new Object[] { c, 0 }, 2027605755, -2027605748, 0);
            int count1 = mixCount;
            int step = (count1 & ~125 | ~count1 & 125) - ~-(-((count1 & 125) << 1)) - 1;
            mixState = step % 128;
            if (step % 2 != 0) {
                int zero = 86 / 0;
            }
            return;
        }
        // Opens the non-empty form; the matching call after the loop closes it.
        Codec.dispatch(new Object[] { c }, 1208310311, -1208310305, System.identityHashCode(c));
        int state = mixState;
        int part = state & 97;
        int rest = -(-(state ^ 97 | part));
        mixCount = ((part ^ rest) + ((rest & part) << 1)) % 128;
        int val3 = 0;
        while (val3 < mapSize5) {
            int step = mixState + 49;
            mixCount = step % 128;
            // Fetches the entry at this index. Its tag holds the slot key it belongs to.
            Cursor2 entry = (Cursor2) Dispatcher2.dispatch(new Object[] { store, val3 }, -476052109, 476052115, val3);
            int type = entry.tag();
            if (step % 2 == 0) {
                int zero = 73 / 0;
            }
            // Slot -1737061407 is written as tag 2, then the value is serialized by Dispatcher3.
            if (type == -1737061407) {
                Codec.dispatch(new Object[] { c, 2L }, -1172939656, 1172939670, System.identityHashCode(c));
                JsonToken2 value = (JsonToken2) Cursor2.dispatch(new Object[] { entry }, 307689326, -307689326, System.identityHashCode(entry));
                Dispatcher3.dispatch(new Object[] { value, c }, 398408985, -398408968, (int) System.currentTimeMillis());
                int count2 = mixCount;
                int sum = (count2 ^ 92) + ((count2 & 92) << 1);
                mixState = (~sum + (sum << 1)) % 128;
            } else if (type == -335348587) {
                JsonToken2 value = (JsonToken2) Cursor2.dispatch(new Object[] { entry }, 307689326, -307689326, System.identityHashCode(entry));
                // The mode slot is decoded to a Mode through its code. If the code is unknown,
                // nothing is written for this entry, so readFrom never sees it.
                Mode mode3 = Mode.fromCode(((Integer) JsonToken2.call(new Object[] { value }, 133283821, -133283820, System.identityHashCode(value))).intValue());
                if (mode3 != null) {
                    int state1 = mixState;
                    mixCount = (((state1 | 13) << 1) - (state1 ^ 13)) % 128;
                    Codec.dispatch(new Object[] { c, 1L }, -1172939656, 1172939670, System.identityHashCode(c));
                    // Writes the mode's index, not its code, because readFrom rebuilds it with
                    // Mode.fromIndex.
                    Codec.dispatch(new Object[] { c, (long) mode3.index() }, -1172939656, 1172939670, System.identityHashCode(c));
                    int state2 = mixState;
                    int flip = state2 ^ 9;
                    int carry = (state2 & 9) << 1;
                    mixCount = (((flip | carry) << 1) - (carry ^ flip)) % 128;
                }
            }
            // Equals val3 + 1. For val3 = 2: (2&1)<<1 is 0 and 2^1 is 3.
            val3 = ((val3 & 1) << 1) + (val3 ^ 1);
            int count3 = mixCount;
            mixState = (-2 - ~((count3 ^ 46) + ((count3 & 46) << 1))) % 128;
        }
        // Closes the sequence opened before the loop.
        Codec.dispatch(new Object[] { c }, -1564088360, 1564088362, System.identityHashCode(c));
        int end = mixState + 104;
        int last = ~end + (end << 1);
        mixCount = last % 128;
        if (last % 2 == 0) {
            throw null;
        }
    }

    /**
     * Stores mode.name() in the mode slot, where lookup reads it as a code.
     */
    public final void writeName(Mode mode) {
        int state = mixState;
        int part = state & 49;
        int rest = -(-(state ^ 49 | part));
        mixCount = ((part ^ rest) + ((part & rest) << 1)) % 128;
        Dispatcher2 local6 = this.store;
        int name;
        // A null mode stores 0 rather than removing the entry. Whether lookup then returns a Mode
        // for it depends on Mode.fromCode(0).
        if (mode == null) {
            state += 83;
            mixState = ((mixCount = state % 128) + 49) % 128;
            name = 0;
        } else {
            name = mode.name();
            int count = mixCount;
            mixState = ((count & 99) + (count | 99)) % 128;
        }
        JsonToken2 stored = (JsonToken2) Dispatcher2.dispatch(new Object[] { local6, -335348587, name }, -901054084, 901054088, -335348587);
        int state2 = mixState;
        int low = state2 & 97;
        mixCount = (low - ~(state2 ^ 97 | low) - 1) % 128;
    }
}
