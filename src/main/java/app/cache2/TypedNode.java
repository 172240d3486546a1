/*
 * Wraps a Dispatcher2 node as a typed record with three child slots, each addressed by a fixed
 * integer key: one read as a Handle, one as a Clause and one as a DispatchWrapper. Getters build
 * the matching wrapper around the child stored under a key. Setters hand a wrapper's own node back
 * to the dispatcher under the same key. The find methods and getBlock return null when the
 * dispatcher yields nothing for their key. readFrom and writeTo move the record through a Codec as
 * entries tagged 1, 2 or 3, and those tags pick the same three child types in both directions.
 */
package app.cache2;

import app.codec2.Codec;
import app.codec2.Cursor2;
import app.codec2.Dispatcher2;
import app.codec2.JsonToken2;
import app.codec2.Node;
import app.codec2.Transport;
import app.session.Handle;
import app.session2.Clause;
import app.session2.DispatchWrapper;

import java.util.Objects;

/**
 * Acts both as a Transport, through readFrom, writeTo and handle, and as a Node, through resolve;
 * equality, hashing and text all come from the wrapped node.
 */
public final class TypedNode implements Transport, Node {
    // Scratch values stirred by every member; they carry no data.
    public static int state;
    public static int counter = 1;
    /**
     * The single backing node, set once by a constructor, so every getter and setter on one
     * instance reads and writes the same dispatcher.
     */
    public final Dispatcher2 node;

    /**
     * Starts with a newly built Dispatcher2 of its own rather than sharing one.
     */
    public TypedNode() {
        this.node = new Dispatcher2();
    }

    public TypedNode(Dispatcher2 dispatcher2) {
        // Rejects null up front with a NullPointerException, so node is never null afterwards and
        // hashCode, toString and equals can call into it without checks.
        Objects.requireNonNull(dispatcher2);
        this.node = dispatcher2;
    }

    /**
     * Looks up the slot under key -628479181, the same key setBlock writes and getBlockChild
     * reads, through Dispatcher2.invoke; unlike getBlockChild it yields null instead of a wrapper
     * when the lookup returns null.
     */
    public final DispatchWrapper getBlock() {
        counter = (state + 125) % 128;
        Dispatcher2 fainter = (Dispatcher2) Dispatcher2.invoke(new Object[]{node, -628479181}, 1749838292, -1749838273, -628479181);
        if (fainter == null) {
            int seed = state;
            int mixed = (seed & 0x2b) + (seed | 0x2b);
            int reduced = mixed % 128;
            counter = reduced;
            if (mixed % 2 == 0) {
                throw null;
            }
            int next = ((reduced | 0x3a) << 1) - (reduced ^ 0x3a) - 1;
            state = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return null;
        }

        DispatchWrapper wrapper = new DispatchWrapper(fainter);
        int seed = counter;
        int common = seed & 0x43;
        int rest = (seed | 0x43) & ~common;
        int carry = common << 1;
        state = ((rest ^ carry) + ((rest & carry) << 1)) % 128;
        return wrapper;
    }

    /**
     * Stores a Handle's node under key -908710103, the slot that getMember and findMember read.
     */
    public final void setMember(Handle hPadder) {
        int seed = counter;
        int flipped = seed & ~0x2f | ~seed & 0x2f;
        int carry = -(-((seed & 0x2f) << 1));
        state = ((flipped & carry) + (flipped | carry)) % 128;
        Dispatcher2 node = this.node;
        Dispatcher2 fainter;
        // A null handle is not rejected here; it reaches the dispatcher as a null node.
        if (hPadder == null) {
            int common = seed & 0x73;
            int rest = (seed | 0x73) & ~common;
            int shifted = -(-(common << 1));
            state = ((rest ^ shifted) + ((shifted & rest) << 1)) % 128;
            fainter = null;
        } else {
            // Only the raw node from toNode is passed on; the Handle wrapper itself is not kept.
            fainter = hPadder.toNode();
            int current = state;
            int common = current & 0x79;
            int merged = -(-(current ^ 0x79 | common));
            counter = (((common | merged) << 1) - (merged ^ common)) % 128;
        }

        // The argument array carries the target node, the slot key and the child node, in that
        // order, and the last argument repeats the slot key; setClause and setBlock use the same
        // leading integer pair with their own keys.
        JsonToken2 token = (JsonToken2) Dispatcher2.invoke(new Object[]{node, -908710103, fainter}, 2116549048, -2116549025, -908710103);
        int after = counter;
        int sum = (after & 0x18) + (after | 0x18);
        int next = ~sum + (sum << 1);
        state = next % 128;
        if (next % 2 != 0) {
            int trap = 65 / 0;
        }
    }

    /**
     * Same pattern as setMember for the Clause slot under key -1567476176, which getClause and
     * findClause read back.
     */
    public final void setClause(Clause clause) {
        int seed = state;
        int mixed = ((seed | 0x2d) << 1) - (seed ^ 0x2d);
        int reduced = mixed % 128;
        counter = reduced;
        int parity = mixed % 2;
        Dispatcher2 fainter = null;
        if (parity == 0) {
            throw null;
        }
        Dispatcher2 node = this.node;
        // A null clause leaves fainter null, so the dispatcher receives null for this slot.
        if (clause == null) {
            reduced += 113;
            state = reduced % 128;
        } else {
            fainter = clause.toNode();
            int current = state;
            int common = current & 0xd;
            counter = (common + (current ^ 0xd | common)) % 128;
        }

        JsonToken2 token = (JsonToken2) Dispatcher2.invoke(new Object[]{node, -1567476176, fainter}, 2116549048, -2116549025, -1567476176);
        int sum = counter + 86;
        state = (~sum + (sum << 1)) % 128;
    }

    /**
     * Writes the DispatchWrapper slot under key -628479181, the key getBlock and getBlockChild
     * read back; a null wrapper likewise sends a null node.
     */
    public final void setBlock(DispatchWrapper dispatchWrapper) {
        int seed = counter;
        int flipped = seed & ~0x1b | ~seed & 0x1b;
        int carry = (seed & 0x1b) << 1;
        state = (((flipped | carry) << 1) - (flipped ^ carry)) % 128;
        Dispatcher2 node = this.node;
        Dispatcher2 fainter;
        if (dispatchWrapper == null) {
            int common = seed & 0x2d;
            int reduced = (common - ~-(-(seed ^ 0x2d | common)) - 1) % 128;
            state = reduced;
            counter = ((reduced & 0x4b) + (reduced | 0x4b)) % 128;
            fainter = null;
        } else {
            fainter = dispatchWrapper.toNode();
            int current = state;
            int merged = current | 0x6d;
            counter = ((merged << 1) - (~(current & 0x6d) & merged)) % 128;
        }

        JsonToken2 token = (JsonToken2) Dispatcher2.invoke(new Object[]{node, -628479181, fainter}, 2116549048, -2116549025, -628479181);
        int after = counter;
        int common = after & 0xb;
        state = (common - ~(after ^ 0xb | common) - 1) % 128;
    }

    /**
     * Builds a separate TypedNode around the given dispatcher without using this instance's node;
     * a null argument fails in the constructor with NullPointerException.
     */
    public final TypedNode wrap(Dispatcher2 fainter) {
        TypedNode typedNode = new TypedNode(fainter);
        int seed = state;
        int sum = (seed & 0x21) + (seed | 0x21);
        counter = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return typedNode;
    }

    @Override
    public final boolean equals(Object obj) {
        int seed = counter;
        int mixed = ((seed ^ 0xc) + ((seed & 0xc) << 1) - 1) % 128;
        state = mixed;
        boolean fallback = false;
        if (this == obj) {
            int next = mixed + 101;
            counter = next % 128;
            boolean same = next % 2 != 0 ? true : fallback;
            counter = (-2 - ~((mixed ^ 0x24) + ((mixed & 0x24) << 1))) % 128;
            return same;
        }

        if (obj != null) {
            seed += 27;
            state = seed % 128;
            if (seed % 2 != 0) {
                obj.getClass();
                throw null;
            }
            Class<?> otherClass = obj.getClass();
            // The exact class check via getClass, rather than instanceof, keeps the comparison
            // symmetric with the node-based hashCode.
            if (TypedNode.class == otherClass) {
                boolean b = this.node.equals(((TypedNode) obj).node);
                int current = state;
                int flipped = current & ~0x25 | ~current & 0x25;
                int carry = (current & 0x25) << 1;
                counter = (((flipped | carry) << 1) - (carry ^ flipped)) % 128;
                return b;
            }
        }

        int next = counter + 17;
        state = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return false;
    }

    /**
     * Always builds a new Handle around whatever getChild yields for key -908710103, with no null
     * check; findMember is the variant that can return null.
     */
    public final Handle getMember() {
        Dispatcher2 fainter = this.node.getChild(-908710103);
        Handle pad = new Handle(fainter);
        int seed = counter;
        int common = seed & 0xd;
        int rest = (seed | 0xd) & ~common;
        int carry = common << 1;
        state = (((rest | carry) << 1) - (rest ^ carry)) % 128;
        return pad;
    }

    /**
     * Counterpart of getMember for the Clause slot; readFrom uses it to get the Clause that kind 2
     * entries are read into.
     */
    public final Clause getClause() {
        Dispatcher2 fainter = this.node.getChild(-1567476176);
        Clause clause = new Clause(fainter);
        int seed = state;
        int common = seed & 0x3b;
        int merged = -(-(seed ^ 0x3b | common));
        int next = ((common | merged) << 1) - (merged ^ common);
        counter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return clause;
    }

    @Override
    public final int hashCode() {
        int next = state + 107;
        counter = next % 128;
        if (next % 2 == 0) {
            this.node.hashCode();
            throw null;
        }
        int hash = this.node.hashCode();
        int seed = state;
        int common = seed & 0x63;
        int after = ((seed | 0x63) & ~common) + (common << 1);
        counter = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return hash;
    }

    @Override
    public final Node resolve(JsonToken2 json) {
        int seed = state;
        counter = (((seed | 0x2b) << 1) - (seed ^ 0x2b)) % 128;
        TypedNode typedNode = this.wrap((Dispatcher2) json);
        int current = state;
        int next = ((current | 0x33) << 1) - (current ^ 0x33);
        counter = next % 128;
        if (next % 2 == 0) {
            int trap = 84 / 0;
        }
        return typedNode;
    }

    /**
     * Reads the DispatchWrapper slot straight through getChild and, like getMember, wraps the
     * result without checking it for null.
     */
    public final DispatchWrapper getBlockChild() {
        Dispatcher2 fainter = this.node.getChild(-628479181);
        DispatchWrapper wrapper = new DispatchWrapper(fainter);
        int seed = counter;
        int flipped = seed ^ 0x75;
        int carry = (seed & 0x75) << 1;
        int next = (flipped ^ carry) + ((carry & flipped) << 1);
        state = next % 128;
        if (next % 2 != 0) {
            int trap = 3 / 0;
        }
        return wrapper;
    }

    /**
     * Returns the backing node itself, so changes made through the returned reference show up in
     * this TypedNode.
     */
    public final Dispatcher2 getNode() {
        int seed = counter;
        int common = seed & 0x7d;
        int merged = -(-(seed ^ 0x7d | common));
        int next = (common & merged) + (common | merged);
        state = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        Dispatcher2 node = this.node;
        state = ((seed & ~0x25 | ~seed & 0x25) + ((seed & 0x25) << 1)) % 128;
        return node;
    }

    /**
     * Looks up the Handle slot through Dispatcher2.invoke and returns null when nothing comes
     * back, unlike getMember, which always builds a Handle.
     */
    public final Handle findMember() {
        Integer key = -908710103;
        int next = counter + 5;
        state = next % 128;
        if (next % 2 != 0) {
            Dispatcher2 fainter = (Dispatcher2) Dispatcher2.invoke(new Object[]{node, key}, 1749838292, -1749838273, -908710103);
            throw null;
        }
        Dispatcher2 fainter = (Dispatcher2) Dispatcher2.invoke(new Object[]{node, key}, 1749838292, -1749838273, -908710103);
        if (fainter == null) {
            int seed = counter;
            int common = seed & 0x55;
            state = (((seed ^ 0x55 | common) << 1) - ~-((seed | 0x55) & ~common) - 1) % 128;
            return null;
        }

        Handle pad = new Handle(fainter);
        int seed = counter;
        int sum = (seed & 0x28) + (seed | 0x28);
        int after = ~sum + (sum << 1);
        state = after % 128;
        if (after % 2 != 0) {
            int trap = 50 / 0;
        }
        return pad;
    }

    @Override
    public final String toString() {
        int next = -2 - ~(counter + 56);
        state = next % 128;
        if (next % 2 != 0) {
            this.node.toString();
            throw null;
        }
        String string = this.node.toString();
        int seed = state;
        int common = seed & 0xb;
        int rest = (seed | 0xb) & ~common;
        int carry = -(-(common << 1));
        int after = ((rest | carry) << 1) - (rest ^ carry);
        counter = after % 128;
        if (after % 2 == 0) {
            int trap = 7 / 0;
        }
        return string;
    }

    @Override
    public final JsonToken2 handle() {
        int seed = state;
        counter = ((seed ^ 0x27) + ((seed & 0x27) << 1)) % 128;
        Dispatcher2 node = this.getNode();
        int current = counter;
        state = ((current ^ 1) + ((current & 1) << 1)) % 128;
        return node;
    }

    @Override
    public final void readFrom(Codec c) {
        state = (counter + 81) % 128;
        // The first value read is the count; with n of 2 the loop reads two kinds and stops when i
        // reaches 2.
        int n = ((Integer) Codec.dispatch(new Object[]{c}, 815120687, -815120665, System.identityHashCode(c))).intValue();
        int seed = state;
        counter = ((seed ^ 0x7d) + ((seed & 0x7d) << 1)) % 128;
        int i = 0;

        while (true) {
            // A count of 0 ends the loop before any kind is read.
            if (n >= 0) {
                int reduced = (counter + 109) % 128;
                state = reduced;
                if (i >= n) {
                    break;
                }
                int common = reduced & 9;
                int rest = (reduced | 9) & ~common;
                int carry = common << 1;
                counter = (((rest | carry) << 1) - (rest ^ carry)) % 128;
            } else if ((Boolean) Codec.dispatch(new Object[]{c}, -1014706746, 1014706759, System.identityHashCode(c))) {
                // A negative count is read until the codec reports the end.
                break;
            }

            // The kind arrives as a Long and is narrowed to int before it is compared.
            int kind = (int) ((Long) Codec.dispatch(new Object[]{c}, 1223668793, -1223668793, System.identityHashCode(c))).longValue();
            if (kind != 1) {
                if (kind != 2) {
                    // A kind other than 1, 2 or 3 matches no branch, so no child reads anything
                    // for it, yet i still advances.
                    if (kind == 3) {
                        this.getBlockChild().readFrom(c);
                        int current = state;
                        int doubled = (current ^ 0x13 | current & 0x13) << 1;
                        int negated = -(~current & 0x13 | current & ~0x13);
                        counter = ((doubled & negated) + (negated | doubled)) % 128;
                    }
                } else {
                    this.getClause().readFrom(c);
                    int current = counter;
                    int common = current & 0x59;
                    int rest = (current | 0x59) & ~common;
                    int carry = -(-(common << 1));
                    state = ((rest & carry) + (rest | carry)) % 128;
                }
            } else {
                // A fresh Handle is built over the current member child for each kind 1 entry, and
                // it reads from c.
                this.getMember().readFrom(c);
                int current = counter;
                int doubled = (current | 0x25) << 1;
                int negated = -(~current & 0x25 | current & ~0x25);
                state = ((doubled & negated) + (negated | doubled)) % 128;
            }

            // These steps add one to i: from 0, low is 0, flipped and partial are -74, high is -3
            // and shifted is 4, giving 1.
            int low = i & ~0x49;
            int flipped = (i | 0xffffffb6) & ~low;
            int carry = low << 1;
            int partial = (flipped & carry) + (flipped | carry);
            int high = partial ^ 0x4b;
            int shifted = -(-((partial & 0x4b) << 1));
            i = (high | shifted) + (high & shifted);
            int current = counter;
            int common = current & 0x41;
            state = (common - ~-(-(current ^ 0x41 | common)) - 1) % 128;
        }

        int current = state;
        int common = current & 0x17;
        int merged = -(-(current ^ 0x17 | common));
        counter = ((common ^ merged) + ((merged & common) << 1)) % 128;
    }

    @Override
    public final void writeTo(Codec c) {
        int seed = counter;
        int sum = (seed & 0x6b) + (seed | 0x6b);
        state = sum % 128;
        if (sum % 2 != 0) {
            Object[] args = new Object[1];
            ((Integer) Dispatcher2.invoke(args, 206574900, -206574866, System.identityHashCode(args[0] = node))).intValue();
            throw null;
        }
        Object[] args = new Object[1];
        int n = ((Integer) Dispatcher2.invoke(args, 206574900, -206574866, System.identityHashCode(args[0] = node))).intValue();
        if (n == 0) {
            // This path skips the opening and closing calls used for non-empty nodes.
            Codec.dispatch(new Object[]{c, 0}, 2027605755, -2027605748, 0);
            int next = state + 106;
            counter = (~next + (next << 1)) % 128;
            return;
        }

        Codec.dispatch(new Object[]{c}, 1208310311, -1208310305, System.identityHashCode(c));
        int current = counter;
        int flipped = current ^ 0x35;
        state = (((current & 0x35 | flipped) << 1) - flipped) % 128;
        int i = 0;
        while (i < n) {
            int before = state;
            int mixed = (before ^ 0x32) + ((before & 0x32) << 1) - 1;
            counter = mixed % 128;
            // Fetches the i-th cursor from the node; its key says which slot the entry belongs to,
            // and a key that matches none of the three slot keys writes nothing.
            Cursor2 cursor81 = (Cursor2) Dispatcher2.invoke(new Object[]{node, i}, -476052109, 476052115, i);
            int key = cursor81.getKey();
            if (mixed % 2 == 0) {
                int trap = 44 / 0;
            }

            // Each entry is written with its kind before its own payload.
            if (key == -1567476176) {
                Object[] holder = new Object[1];
                // The cursor's value is unwrapped in two steps, first to a JsonToken2 through
                // Cursor2.call and then to a Dispatcher2 through JsonToken2.call; a null result
                // skips the entry, so an empty slot writes no tag.
                Dispatcher2 fainter = (Dispatcher2) JsonToken2.call(holder, 1821810299, -1821810299,
                        System.identityHashCode(holder[0] = (JsonToken2) Cursor2.call(new Object[]{cursor81}, 307689326, -307689326,
                        System.identityHashCode(cursor81))));
                if (fainter != null) {
                    // Tag 2 routes this entry back to getClause when readFrom meets it.
                    Codec.dispatch(new Object[]{c, 2L}, -1172939656, 1172939670, System.identityHashCode(c));
                    new Clause(fainter).writeTo(c);
                    int after = state;
                    int common = after & 0x31;
                    int next = common - ~(after ^ 0x31 | common) - 1;
                    counter = next % 128;
                }
            } else if (key == -908710103) {
                Object[] holder = new Object[1];
                Dispatcher2 fainter = (Dispatcher2) JsonToken2.call(holder, 1821810299, -1821810299,
                        System.identityHashCode(holder[0] = (JsonToken2) Cursor2.call(new Object[]{cursor81}, 307689326, -307689326,
                        System.identityHashCode(cursor81))));
                if (fainter != null) {
                    // Tag 1 routes this entry back to getMember when readFrom meets it.
                    Codec.dispatch(new Object[]{c, 1L}, -1172939656, 1172939670, System.identityHashCode(c));
                    new Handle(fainter).writeTo(c);
                    int after = state;
                    int common = after & 0x33;
                    int next = common + (after ^ 0x33 | common);
                    counter = next % 128;
                }
            } else if (key == -628479181) {
                Object[] holder = new Object[1];
                Dispatcher2 fainter = (Dispatcher2) JsonToken2.call(holder, 1821810299, -1821810299,
                        System.identityHashCode(holder[0] = (JsonToken2) Cursor2.call(new Object[]{cursor81}, 307689326, -307689326,
                        System.identityHashCode(cursor81))));
                if (fainter != null) {
                    // Tag 3 routes this entry back to getBlockChild when readFrom meets it.
                    Codec.dispatch(new Object[]{c, 3L}, -1172939656, 1172939670, System.identityHashCode(c));
                    new DispatchWrapper(fainter).writeTo(c);
                    state = (counter + 69) % 128;
                }
            }

            // Adds one to i: for i of 0, raised is 126, masked is 2 and the or-term is -1, so i
            // becomes 2 - 1 = 1.
            int raised = (i & 0x7e) + (i | 0x7e);
            int masked = raised & ~0x7c;
            i = masked - ~-(-(raised ^ 0xffffff83 | masked)) - 1;
            int after = counter;
            state = ((after ^ 0x77) + ((after & 0x77) << 1)) % 128;
        }

        // Closes the sequence opened before the loop, even when no entry produced output.
        Codec.dispatch(new Object[]{c}, -1564088360, 1564088362, System.identityHashCode(c));
        int last = counter;
        int lastFlipped = last & ~0x3f | ~last & 0x3f;
        int carry = -(-((last & 0x3f) << 1));
        int next = (lastFlipped & carry) + (carry | lastFlipped);
        state = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Looks up the Clause slot through Dispatcher2.invoke and returns a new Clause, or null when
     * nothing is found, so callers must check for null, unlike with getClause.
     */
    public final Clause findClause() {
        counter = (state + 91) % 128;
        Dispatcher2 fainter = (Dispatcher2) Dispatcher2.invoke(new Object[]{node, -1567476176}, 1749838292, -1749838273, -1567476176);
        Clause cl;
        if (fainter == null) {
            cl = null;
            int seed = state;
            int common = seed & 0x21;
            counter = (common - ~(seed ^ 0x21 | common) - 1) % 128;
        } else {
            cl = new Clause(fainter);
            counter = (state + 11) % 128;
        }

        return cl;
    }
}
