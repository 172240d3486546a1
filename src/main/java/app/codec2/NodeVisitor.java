/*
 * Serializes a token tree to JSON text by acting as the token visitor. Each visit method packs
 * itself and the node into an array and calls dispatch, which computes a selector from two
 * constants and a hash and routes to one writer. Writers append one character at a time through
 * ByteBuffer2.dispatch into the shared context buffer. They recurse into children by calling
 * JsonToken2.dispatch with this visitor, so nested values come back through the same visit
 * methods, and key and literal text is written by NodeType.dispatch into that same buffer. The
 * static opIndex and opCount fields are shared by all instances, and several branches depend on
 * their parity.
 */
package app.codec2;

import app.crypto2.ByteBuffer2;

// Emits token trees as JSON text into a ByteBuffer2.
public final class NodeVisitor implements JsonToken2.TokenVisitor {

    // State counters updated by the obfuscated control flow.
    public static int opIndex;
    /**
     * Shared by every instance: each operation reads one counter and stores a value derived from
     * it, reduced modulo 128, into the other. opCount starts at 1 while opIndex starts at 0.
     */
    public static int opCount = 1;

    /**
     * The single output buffer: every delimiter, key and nested value of the tree is appended
     * here, because child visits are handed this same visitor.
     */
    public ByteBuffer2 context;

    /**
     * The given buffer becomes the target for this visitor and for every nested visit it drives.
     */
    public NodeVisitor(ByteBuffer2 context) {
        this.context = context;
    }

    @Override
    public final void visitLiteral(JsonToken2 node) {
        // forwardToLiteral and both branches of the string case pass this same constant pair, so
        // they all end in the same literal writer.
        dispatch(new Object[] { this, node }, -1685214056, 1685214058, System.identityHashCode(this));
    }

    @Override
    public final void visitObject(Context2 object) {
        // The hash passed is the identity hash of the visitor, not of the node, and it takes part
        // in choosing the case.
        dispatch(new Object[] { this, object }, -1623185504, 1623185508, System.identityHashCode(this));
    }

    @Override
    public final void visitArray(NodeList list) {
        // Arrays take the default branch of dispatch when the selector matches none of cases 1 to
        // 4.
        dispatch(new Object[] { this, list }, 1747504931, -1747504931, System.identityHashCode(this));
    }

    @Override
    public final void visitString(JsonToken2 node) {
        // In the string writer, one parity of the counter wraps the literal text in quote
        // characters (34).
        dispatch(new Object[] { this, node }, -368808172, 368808175, System.identityHashCode(this));
    }

    @Override
    public final void visitNumber(JsonToken2 node) {
        // Numbers are handed to forwardToLiteral, which writes the bare literal text with no
        // quotes.
        dispatch(new Object[] { this, node }, 975385802, -975385801, System.identityHashCode(this));
    }

    // Writes an object: '{', then "key":value pairs separated by ',', then '}'.
    private static Object writeObject(Object[] args) {
        // 34 is the '"' character, written before and after each key.
        Integer quote = 34;
        NodeVisitor v = (NodeVisitor) args[0];
        Context2 object = (Context2) args[1];
        int index = opIndex;
        int mask = index & 0x79;
        // The parity of state picks the opening byte. With opIndex = 0, mask is 0 and state is
        // 121, which is odd, so '{' is written.
        int state = ((index | 0x79) & ~mask) + (mask << 1);
        opCount = state % 128;
        Object countResult;
        if (state % 2 == 0) {
            ByteBuffer2.dispatch(new Object[] { v.context, 0 }, 1117947646, -1117947645, 0);
            // Context2.dispatch on the object alone returns its entry count as an Integer.
            countResult = Context2.dispatch(new Object[] { object }, 206574900, -206574866, System.identityHashCode(object));
        } else {
            // '{'
            ByteBuffer2.dispatch(new Object[] { v.context, 123 }, 1117947646, -1117947645, 123);
            countResult = Context2.dispatch(new Object[] { object }, 206574900, -206574866, System.identityHashCode(object));
        }
        // With zero entries the loop is skipped and only the opening byte and '}' are emitted.
        int children = ((Integer) countResult).intValue();
        opIndex = (opCount + 41) % 128;
        int i = 0;
        // The flag suppresses the separator before the first pair, so three pairs produce exactly
        // two commas.
        int first = 1;
        while (i < children) {
            int current = opIndex;
            opCount = ((current & ~0x79 | ~current & 0x79) - ~-(-((current & 0x79) << 1)) - 1) % 128;
            // Each entry comes back as a Cursor2 carrying the key's NodeType and the value node.
            Cursor2 cursor = (Cursor2) Context2.dispatch(new Object[] { object, i }, -476052109, 476052115, i);
            if (first != 0) {
                int next = opIndex;
                int flipped = next ^ 0x65;
                int carry = -(-((next & 0x65) << 1));
                opCount = (((flipped | carry) << 1) - (carry ^ flipped)) % 128;
                first = 0;
            } else {
                // ','
                ByteBuffer2.dispatch(new Object[] { v.context, 44 }, 1117947646, -1117947645, 44);
                int next = opIndex;
                opCount = (((next | 0x59) << 1) - (next ^ 0x59)) % 128;
            }
            ByteBuffer2.dispatch(new Object[] { v.context, quote }, 1117947646, -1117947645, 34);
            Object[] keyArgs = new Object[2];
            NodeType key = (NodeType) (keyArgs[0] = cursor.nodeType);
            keyArgs[1] = v.context;
            // The key text comes from the key's NodeType writing itself into context, between the
            // two quote bytes.
            NodeType.dispatch(keyArgs, -604057698, 604057713, System.identityHashCode(key));
            ByteBuffer2.dispatch(new Object[] { v.context, quote }, 1117947646, -1117947645, 34);
            // ':'
            ByteBuffer2.dispatch(new Object[] { v.context, 58 }, 1117947646, -1117947645, 58);
            Object[] valueArgs = new Object[2];
            JsonToken2 value = (JsonToken2) (valueArgs[0] = cursor.node);
            valueArgs[1] = v;
            // The value is dispatched with this visitor, so it calls back one of the visit methods
            // and nested objects or arrays recurse into these writers.
            JsonToken2.dispatch(valueArgs, -207135049, 207135062, System.identityHashCode(value));
            // Advances i by one.
            int flipped = i ^ 0xffffffd7;
            int doubled = (i & ~0x28 | flipped) << 1;
            int negated = -flipped;
            // Traced for i = 0: flipped is -41, doubled is -82, negated is 41, and sum comes out
            // as -41.
            int sum = (doubled ^ negated) + ((negated & doubled) << 1);
            int low = sum & ~0x2a | ~sum & 0x2a;
            int carry = (sum & 0x2a) << 1;
            // Continuing the trace, low is -3 and carry is 4, so i becomes 1.
            i = (low ^ carry) + ((low & carry) << 1);
            int count = opCount;
            opIndex = (((count | 0x52) << 1) - (count ^ 0x52) - 1) % 128;
        }
        // '}'
        ByteBuffer2.dispatch(new Object[] { v.context, 125 }, 1117947646, -1117947645, 125);
        int count = opCount;
        int end = (count ^ 0x75) + ((count & 0x75) << 1);
        opIndex = end % 128;
        if (end % 2 != 0) {
            throw null;
        }
        return null;
    }

    // Forwards a number token to the literal writer.
    private static Object forwardToLiteral(Object[] args) {
        // The node goes on unchanged with visitLiteral's constant pair, so a number is written
        // exactly as literal text.
        Object[] forwardArgs = new Object[2];
        NodeVisitor v = (NodeVisitor) (forwardArgs[0] = (NodeVisitor) args[0]);
        forwardArgs[1] = (JsonToken2) args[1];
        opCount = (opIndex + 97) % 128;
        dispatch(forwardArgs, -1685214056, 1685214058, System.identityHashCode(v));
        int state = -2 - ~(opIndex + 102);
        opCount = state % 128;
        if (state % 2 == 0) {
            int unused = 45 / 0;
        }
        return null;
    }

    // Selects the operation encoded by op1 and op2.
    public static Object dispatch(Object[] args, int op1, int op2, int hash) {
        // Used only by the string case to wrap literal text.
        Integer quote = 34;
        int notOp2 = ~op2;
        int notHash = ~hash;
        // The selector mixes op1, op2 and hash through bitwise terms and fixed multipliers. Each
        // public entry point passes a fixed pair plus its identity hash, and any result other than
        // 1 to 4 falls to the array writer.
        int selector = op1 * 960 + op2 * -1917 + (~(notOp2 | notHash) | ~(op1 | hash)) * 959 + notOp2 * -959
                + (~(op1 | notHash) | ~(notOp2 | hash)) * 959;
        switch (selector) {
            case 1:
                return forwardToLiteral(args);
            case 2: {
                Object[] writeArgs = new Object[2];
                NodeVisitor v = (NodeVisitor) args[0];
                JsonToken2 node = (JsonToken2) args[1];
                opCount = (opIndex + 21) % 128;
                // The literal's text is written by its NodeType into context, the same call used
                // for object keys.
                NodeType type = (NodeType) (writeArgs[0] = node.type);
                writeArgs[1] = v.context;
                NodeType.dispatch(writeArgs, -604057698, 604057713, System.identityHashCode(type));
                int count = opCount;
                int mask = count & 0x4b;
                opIndex = (((count | 0x4b) & ~mask) + (mask << 1)) % 128;
                return null;
            }
            case 3: {
                NodeVisitor v = (NodeVisitor) args[0];
                JsonToken2 node = (JsonToken2) args[1];
                int count = opCount;
                int flipped = count & ~0x79 | ~count & 0x79;
                int carry = (count & 0x79) << 1;
                int state = (flipped & carry) + (carry | flipped);
                // With opCount = 1, flipped is 120, carry is 2 and state is 122. That is even, so
                // the literal is written between quote characters.
                opIndex = state % 128;
                if (state % 2 != 0) {
                    ByteBuffer2.dispatch(new Object[] { v.context, 94 }, 1117947646, -1117947645, 94);
                    dispatch(new Object[] { v, node }, -1685214056, 1685214058, System.identityHashCode(v));
                    ByteBuffer2.dispatch(new Object[] { v.context, 21 }, 1117947646, -1117947645, 21);
                } else {
                    // Literal wrapped in '"'.
                    ByteBuffer2.dispatch(new Object[] { v.context, quote }, 1117947646, -1117947645, 34);
                    dispatch(new Object[] { v, node }, -1685214056, 1685214058, System.identityHashCode(v));
                    ByteBuffer2.dispatch(new Object[] { v.context, quote }, 1117947646, -1117947645, 34);
                }
                return null;
            }
            case 4:
                return writeObject(args);
            default: {
                // Writes an array: '[', then items separated by ',', then ']'.
                NodeVisitor v = (NodeVisitor) args[0];
                NodeList list = (NodeList) args[1];
                int index = opIndex;
                // The parity chooses the opening. With opIndex = 0 the inner sum is 90 and state
                // is 89, which is odd, so '[' is written and the loop starts at index 0 with the
                // first flag set.
                int state = -2 - ~((index ^ 0x5a) + ((index & 0x5a) << 1));
                opCount = state % 128;
                int count;
                int i;
                int first;
                if (state % 2 == 0) {
                    ByteBuffer2.dispatch(new Object[] { v.context, 92 }, 1117947646, -1117947645, 92);
                    // NodeList.dispatch on the list alone returns its item count as an Integer.
                    count = ((Integer) NodeList.dispatch(new Object[] { list }, -12238436, 12238441,
                            System.identityHashCode(list))).intValue();
                    i = 1;
                    first = 0;
                } else {
                    // '['
                    ByteBuffer2.dispatch(new Object[] { v.context, 91 }, 1117947646, -1117947645, 91);
                    count = ((Integer) NodeList.dispatch(new Object[] { list }, -12238436, 12238441,
                            System.identityHashCode(list))).intValue();
                    first = 1;
                    i = 0;
                }
                while (i < count) {
                    int current = opIndex;
                    opCount = (((current | 0x33) << 1) - (current ^ 0x33)) % 128;
                    // NodeList.dispatch with an index returns that item as a token.
                    JsonToken2 childNode = (JsonToken2) NodeList.dispatch(new Object[] { list, i }, -690092357, 690092363, i);
                    if (first != 0) {
                        int next = opIndex;
                        int mask = next & 0x17;
                        opCount = (((next ^ 0x17 | mask) << 1) - ((next | 0x17) & ~mask)) % 128;
                        first = 0;
                    } else {
                        // ','
                        ByteBuffer2.dispatch(new Object[] { v.context, 44 }, 1117947646, -1117947645, 44);
                        int next = opIndex;
                        opCount = ((next & 0x3b) + (next | 0x3b)) % 128;
                    }
                    // Each item is serialized by handing it this visitor, so nested containers
                    // recurse.
                    JsonToken2.dispatch(new Object[] { childNode, v }, -207135049, 207135062, System.identityHashCode(childNode));
                    // Advances i by one.
                    i += 2;
                    // (i << 1) + ~i equals i - 1, so the net step is +1. For i = 0: 2, then 4 +
                    // (-3) = 1.
                    i = (i << 1) + ~i;
                    int next = opIndex;
                    int mask = next & 0x17;
                    int low = (next | 0x17) & ~mask;
                    int carry = mask << 1;
                    opCount = ((low ^ carry) + ((low & carry) << 1)) % 128;
                }
                // ']'
                ByteBuffer2.dispatch(new Object[] { v.context, 93 }, 1117947646, -1117947645, 93);
                int last = opIndex;
                opCount = ((last & 0x23) + (last | 0x23)) % 128;
                return null;
            }
        }
    }

}
