/*
 * Represents a list token of type 91 whose ArrayList holds JsonToken2 items. All list operations
 * enter through dispatch2 with args[0] set to the list, followed by an index and/or an item.
 * equals and hashCode depend only on the items, so two lists with the same elements in the same
 * order compare equal, whatever their NodeType. Every method also rewrites the static opState and
 * opSeed counters, which are shared by all instances.
 */
package app.codec2;

import java.util.AbstractCollection;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Objects;

public class NodeList extends JsonToken2 {
    // Counters driven by the control-flow arithmetic below.
    public static int opState;
    public static int opSeed;

    static {
        opSeed = 1;
    }

    /**
     * Holds JsonToken2 elements. The two-argument constructor stores the caller's list directly,
     * so later changes through either reference are visible to both.
     */
    public final ArrayList items;

    public NodeList(NodeType type, ArrayList items) {
        super(91, type);
        this.items = items;
    }

    /**
     * Starts empty with the default NodeType.
     */
    public NodeList() {
        super(91, NodeType.DEFAULT);
        this.items = new ArrayList();
    }

    @Override
    public boolean equals(Object o) {
        int seed = opSeed;
        int i = seed & 0x47;
        int i1 = -(-(seed ^ 0x47 | i));
        opState = ((i & i1) + (i | i1)) % 128;
        // The same reference is equal without comparing items.
        if (this == o) {
            seed += 3;
            int i2 = seed % 128;
            opState = i2;
            opSeed = ((i2 & 0x25) + (i2 | 0x25)) % 128;
            return true;
        }
        compare: {
            if (o != null) {
                int i2 = (seed & 0x72) + (seed | 0x72) - 1;
                opState = i2 % 128;
                if (i2 % 2 != 0) {
                    Class ownClass = getClass();
                    Class otherClass = o.getClass();
                    int i3 = 94 / 0;
                    if (ownClass != otherClass) {
                        break compare;
                    }
                } else if (getClass() != o.getClass()) {
                    break compare;
                }

                NodeList nodeList = (NodeList) o;

                // ArrayList.equals compares element by element in order, so [a, b] and [b, a]
                // differ.
                boolean equals = items.equals(nodeList.items);
                int state = opState;
                opSeed = (((state | 0xb) << 1) - (state ^ 0xb)) % 128;
                return equals;
            }
        }
        int seed2 = opSeed;
        int i2 = seed2 & 0x3b;
        int i3 = (seed2 ^ 0x3b | i2) << 1;
        int i4 = -((seed2 | 0x3b) & ~i2);
        int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
        opState = i5 % 128;
        if (i5 % 2 != 0) {
            throw null;
        }
        return false;
    }

    /**
     * The selector reduces to p1 + p2 for any p3. 1 clears, 2 appends, 3 removes, 4 inserts, 5
     * returns size, 6 gets, 7 gets an item as Dispatcher2, and any other sum sets.
     */
    public static Object dispatch2(Object[] args, int p1, int p2, int p3) {
        int i3 = ~p1;
        int i4 = ~p3;
        int i5 = ~p2;
        int i6 = i3 | i5;
        switch (p1 * 868 + p2 * 868 + (~(i3 | i4) | ~(i5 | i4)) * -867 + (~i6 | ~(i3 | p3) | ~(i5 | p3)) * -1734
                + (~(p1 | i5 | p3) | (~(p2 | i3 | p3) | ~(i4 | i6))) * 867) {
            default: {
                return readAllBytes(args);
            }
            case 1: {
                return readFlag(args);
            }
            case 2: {
                NodeList items = (NodeList) args[0];
                JsonToken2 node = (JsonToken2) args[1];
                int seed = opSeed;
                int i7 = seed & 0x61;
                int i8 = -(-(seed ^ 0x61 | i7));
                opState = ((i7 ^ i8) + ((i8 & i7) << 1)) % 128;
                AbstractCollection list = items.items;
                // A null node is rejected with NullPointerException before the list is touched.
                Objects.requireNonNull(node);
                list.add(node);
                int state = opState;
                int i9 = (state | 0x1d) << 1;
                int i10 = -(state ^ 0x1d);
                opSeed = ((i9 & i10) + (i10 | i9)) % 128;

                return null;
            }
            case 3: {

                return getBuffer(args);
            }
            case 4: {
                return asObject(args);
            }
            case 5: {
                return readValue(args);
            }
            case 6: {
                return readChars(args);
            }
            case 7: {

                return readBytes(args);
            }
        }
    }

    /**
     * Returns the item count as a boxed Integer. ByteTracker treats 0 as empty.
     */
    private static Object readValue(Object[] args) {
        NodeList arr = (NodeList) args[0];

        int state = opState;
        int i = state & 0x39;
        int i1 = i + (state ^ 0x39 | i);
        opSeed = i1 % 128;
        int size;
        if (i1 % 2 == 0) {
            size = arr.items.size();
            int x = 83 / 0;
        } else {
            size = arr.items.size();
        }
        int seed = opSeed;
        int i2 = seed & 0x57;
        int i3 = ((seed ^ 0x57 | i2) << 1) - ~-((seed | 0x57) & ~i2) - 1;
        opState = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return size;
    }

    /**
     * args[1] is an index. The item comes from readChars (the constants sum to 6). It is returned
     * as a Dispatcher2 only when its type is 123, and otherwise the result is null.
     */
    private static Object readBytes(Object[] args) {
        Object[] arg2 = new Object[2];
        arg2[0] = (NodeList) args[0];
        int i = ((Number) args[1]).intValue();
        opSeed = (-2 - ~(opState + 120)) % 128;
        arg2[1] = i;

        // An index outside 0..size-1 throws IndexOutOfBoundsException from the underlying get.
        JsonToken2 item = (JsonToken2) dispatch2(arg2, -690092357, 690092363, i);
        if (item.type != 123) {
            int i1 = -2 - ~(opSeed + 120);
            int i2 = i1 % 128;
            opState = i2;
            if (i1 % 2 != 0) {
                throw null;
            }
            int i3 = ((i2 | 0x2e) << 1) - (i2 ^ 0x2e);
            int i4 = ~i3 + (i3 << 1);
            opSeed = i4 % 128;
            if (i4 % 2 == 0) {
                int i5 = 56 / 0;
            }
            return null;
        }
        Dispatcher2 dispatcher = (Dispatcher2) item;
        int seed = opSeed;
        opState = ((seed & 0x2d) + (seed | 0x2d)) % 128;
        return dispatcher;
    }

    /**
     * Plain positional read that leaves the list unchanged.
     */
    private static Object readChars(Object[] args) {
        NodeList list = (NodeList) args[0];
        int i = ((Number) args[1]).intValue();
        int seed = opSeed;
        int i1 = seed & 0x19;
        int i2 = i1 - ~(seed ^ 0x19 | i1) - 1;
        opState = i2 % 128;
        int i3 = i2 % 2;
        JsonToken2 item = (JsonToken2) list.items.get(i);
        if (i3 != 0) {
            throw null;
        }
        int state = opState;
        int i4 = (state & 0x55) + (state | 0x55);
        opSeed = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return item;
    }

    /**
     * args[1] is the index and args[2] the item. Insertion shifts later items right: inserting x
     * at index 1 of [a, b, c] gives [a, x, b, c]. Index size appends, and null items are rejected.
     */
    private static Object asObject(Object[] args) {
        NodeList arr = (NodeList) args[0];
        int index = ((Number) args[1]).intValue();
        JsonToken2 object = (JsonToken2) args[2];
        int seed = opSeed;
        int i = seed & 5;
        int i1 = (seed ^ 5 | i) << 1;
        int i2 = -((seed | 5) & ~i);
        opState = (((i1 | i2) << 1) - (i2 ^ i1)) % 128;
        AbstractList list = arr.items;
        Objects.requireNonNull(object);
        list.add(index, object);
        int state = opState;
        int i3 = (state & 0x3c) + (state | 0x3c) - 1;
        opSeed = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }

        return null;
    }

    /**
     * Removes and returns the item at index k, shifting later items left. Removing index 0 from
     * [a, b, c] returns a and leaves [b, c].
     */
    private static Object getBuffer(Object[] args) {
        NodeList list = (NodeList) args[0];
        int k = ((Number) args[1]).intValue();
        int i = opState + 25;
        opSeed = i % 128;
        int i1 = i % 2;
        JsonToken2 r = (JsonToken2) list.items.remove(k);
        if (i1 == 0) {
            throw null;
        }
        int i2 = opSeed + 74;
        int i3 = ~i2 + (i2 << 1);
        opState = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }

        return r;
    }

    /**
     * Empties the list in place. Every holder of the same ArrayList sees it empty.
     */
    private static Object readFlag(Object[] args) {

        NodeList list = (NodeList) args[0];
        int seed = opSeed;
        int i = (seed ^ 2) + ((seed & 2) << 1) - 1;
        opState = i % 128;
        if (i % 2 != 0) {
            list.items.clear();
            throw null;
        }
        list.items.clear();
        return null;
    }

    /**
     * Built from items alone, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        int state = opState;
        opSeed = (((state ^ 0x4d | state & 0x4d) << 1) - ~-(~state & 0x4d | state & ~0x4d) - 1) % 128;
        int y = items.hashCode();
        int seed = opSeed;
        opState = ((seed & ~0x53 | ~seed & 0x53) + ((seed & 0x53) << 1)) % 128;

        return y;
    }

    /**
     * args[1] is the index and args[2] the replacement. Replacing keeps the size, so on a two-item
     * list index 2 throws IndexOutOfBoundsException even though insert would accept it.
     */
    private static Object readAllBytes(Object[] args) {
        NodeList list = (NodeList) args[0];
        int i = ((Number) args[1]).intValue();
        JsonToken2 item = (JsonToken2) args[2];
        int state = opState;
        opSeed = (-2 - ~((state ^ 0x18) + ((state & 0x18) << 1))) % 128;
        // getClass on a null item throws NullPointerException, so null never gets stored.
        item.getClass();
        // The displaced item is returned to the caller.
        JsonToken2 previous = (JsonToken2) list.items.set(i, item);
        int seed = opSeed;
        int i1 = ((seed | 0x49) << 1) - (seed ^ 0x49);
        opState = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 6 / 0;
        }
        return previous;
    }

}
