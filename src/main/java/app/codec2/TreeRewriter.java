/*
 * Builds a copy of a token tree. Each visit method routes through dispatch to a handler that
 * leaves the node's result in target, which callers read immediately after the visit. Objects and
 * arrays are rebuilt bottom-up: every child is rewritten through dispatch, and the results are
 * collected into an ElementList wrapped in a new RewrittenNode or NodeList. Because target is one
 * field, each child's result is taken before the next child's visit overwrites it.
 */
package app.codec2;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

// Copies a token tree by visiting each node; the result is left in target.
public final class TreeRewriter implements JsonToken2.TokenVisitor {

    // State counters updated by the obfuscated control flow.
    public static int opIndex;
    public static int opCount = 1;

    /**
     * Holds the result of the most recent visit, including nested ones, so it is only meaningful
     * right after a visit returns.
     */
    public JsonToken2 target;

    // Visits the node and returns the rewritten result.
    public static Object rewrite(Object[] args) {
        TreeRewriter t = (TreeRewriter) args[0];
        JsonToken2 node = (JsonToken2) args[1];
        int count = opCount;
        int flipped = count & ~0x5f | ~count & 0x5f;
        int carry = (count & 0x5f) << 1;
        int state = (flipped & carry) + (carry | flipped);
        opIndex = state % 128;
        if (state % 2 != 0) {
            JsonToken2.dispatch(new Object[] { node, t }, -207135049, 207135062, System.identityHashCode(node));
            JsonToken2 unusedTarget = t.target;
            throw null;
        }
        // The visit writes target, and the nested visits finish first, so returning target yields
        // this node's own result.
        JsonToken2.dispatch(new Object[] { node, t }, -207135049, 207135062, System.identityHashCode(node));
        return t.target;
    }

    private static Object setTarget(Object[] args) {
        TreeRewriter t = (TreeRewriter) args[0];
        JsonToken2 node = (JsonToken2) args[1];
        int index = opIndex;
        int doubled = (index ^ 5 | index & 5) << 1;
        int negated = -(index & ~5 | ~index & 5);
        int state = ((doubled | negated) << 1) - (doubled ^ negated);
        opCount = state % 128;
        if (state % 2 == 0) {
            t.target = node;
            throw null;
        }
        // The visited node itself becomes the result, with no copy.
        t.target = node;
        opCount = (((index ^ 0x43 | index & 0x43) << 1) - (index & ~0x43 | ~index & 0x43)) % 128;
        return null;
    }

    private static Object rewriteObject(Object[] args) {
        TreeRewriter t = (TreeRewriter) args[0];
        Context2 object = (Context2) args[1];
        ArrayList<Cursor2> cursors = object.entries;
        int size = cursors.size();
        // Sized to the entry count so the copy keeps the original's order and length.
        AbstractCollection<Cursor2> items = new ArrayList<>(size);
        Iterator<Cursor2> iterator = cursors.iterator();
        int index = opIndex;
        int sum = (index & 0x54) + (index | 0x54);
        opCount = (~sum + (sum << 1)) % 128;
        while (iterator.hasNext()) {
            int current = opIndex;
            int flipped = current & ~0x33 | ~current & 0x33;
            int carry = -(-((current & 0x33) << 1));
            opCount = (((flipped | carry) << 1) - (carry ^ flipped)) % 128;
            Object[] rewriteArgs = new Object[2];
            rewriteArgs[0] = t;
            Cursor2 cursor = (Cursor2) iterator.next();
            JsonToken2 node = (JsonToken2) (rewriteArgs[1] = cursor.node);
            // Each child value is rewritten recursively, and the returned node is the child's
            // result.
            JsonToken2 targetNode = (JsonToken2) dispatch(rewriteArgs, -221554623, 221554628, System.identityHashCode(t));
            // An unchanged child keeps its original Cursor2. A changed one gets a new Cursor2 with
            // the same key type, so keys are never altered.
            if (node == targetNode) {
                int next = opIndex;
                int state = ((next & 0x59) + (next | 0x59)) % 128;
                opCount = state;
                int doubled = (state ^ 0x29 | state & 0x29) << 1;
                int negated = -(~state & 0x29 | state & ~0x29);
                opIndex = ((doubled ^ negated) + ((doubled & negated) << 1)) % 128;
            } else {
                cursor = new Cursor2(cursor.nodeType, targetNode);
                int next = opIndex;
                opCount = ((next & 0x1b) + (next | 0x1b)) % 128;
            }
            items.add(cursor);
            int next = opIndex;
            opCount = ((next & 0x2f) + (next | 0x2f)) % 128;
        }
        // The copy keeps the original object's type and records this rewriter as owner.
        t.target = new RewrittenNode(t, object.type, new ElementList(items));
        int end = opCount + 77;
        opIndex = end % 128;
        if (end % 2 != 0) {
            throw null;
        }
        return null;
    }

    private static Object rewriteArray(Object[] args) {
        TreeRewriter t = (TreeRewriter) args[0];
        NodeList list = (NodeList) args[1];
        ArrayList<JsonToken2> nodes = list.items;
        int size = nodes.size();
        // Preallocated to the item count, and items are added in iteration order.
        AbstractCollection<JsonToken2> items = new ArrayList<>(size);
        Iterator<JsonToken2> iterator = nodes.iterator();
        int index = opIndex;
        int low = index & 0x41;
        int high = index | 0x41;
        opCount = (((low | high) << 1) - (high ^ low)) % 128;
        while (iterator.hasNext()) {
            int count = opCount;
            int state = (count ^ 0x37) + ((count & 0x37) << 1);
            opIndex = state % 128;
            if (state % 2 != 0) {
                items.add((JsonToken2) dispatch(new Object[] { t, (JsonToken2) iterator.next() }, -221554623, 221554628,
                        System.identityHashCode(t)));
                int unused = 42 / 0;
                continue;
            }
            items.add((JsonToken2) dispatch(new Object[] { t, (JsonToken2) iterator.next() }, -221554623, 221554628,
                    System.identityHashCode(t)));
        }
        // The new list carries over the original's opState alongside the rewritten items.
        t.target = new NodeList(list.opState, new ElementList(items));
        int next = opIndex;
        int end = ((next | 0x4b) << 1) - (next ^ 0x4b);
        opCount = end % 128;
        if (end % 2 == 0) {
            throw null;
        }
        return null;
    }

    // Selects the operation encoded by op1 and op2.
    public static Object dispatch(Object[] args, int op1, int op2, int hash) {
        int notOp1 = ~op1;
        int notOp2 = ~op2;
        int notBoth = notOp1 | notOp2;
        int notHash = ~hash;
        int op1OrNotHash = op1 | notHash;
        // The selector combines both constants and the hash through bitwise terms and multipliers.
        // Values 1 to 5 pick a handler, and anything else goes to default.
        int selector = op1 * 569 + op2 * 569 + (~notBoth | ~(notOp1 | notHash) | ~(notOp2 | notHash)) * -1136
                + (~(notOp1 | hash) | ~(notOp2 | hash) | ~(op1OrNotHash | op2)) * -568
                + (~op1OrNotHash | ~(op2 | notHash) | ~(notBoth | hash)) * 568;
        switch (selector) {
            case 1:
                return setTarget(args);
            case 2:
                return rewriteArray(args);
            case 3: {
                Object[] forwardArgs = new Object[2];
                TreeRewriter t = (TreeRewriter) (forwardArgs[0] = (TreeRewriter) args[0]);
                forwardArgs[1] = (JsonToken2) args[1];
                opIndex = (opCount + 43) % 128;
                // Forwards with visitLiteral's constant pair, so this token is handled exactly
                // like a literal.
                dispatch(forwardArgs, 20911801, -20911800, System.identityHashCode(t));
                int count = opCount;
                opIndex = ((count & 0x6d) + (count | 0x6d)) % 128;
                return null;
            }
            case 4:
                return rewriteObject(args);
            case 5:
                return rewrite(args);
            default: {
                Object[] forwardArgs = new Object[2];
                TreeRewriter t = (TreeRewriter) (forwardArgs[0] = (TreeRewriter) args[0]);
                forwardArgs[1] = (JsonToken2) args[1];
                int index = opIndex;
                int mask = index & 0x43;
                opCount = (((index | 0x43) & ~mask) - ~(mask << 1) - 1) % 128;
                // Also forwards with visitLiteral's constant pair.
                dispatch(forwardArgs, 20911801, -20911800, System.identityHashCode(t));
                opCount = (opIndex + 107) % 128;
                return null;
            }
        }
    }

    @Override
    public final void visitArray(NodeList list) {
        // Each visit passes its own fixed constant pair and the rewriter's identity hash, and the
        // result is left in target.
        dispatch(new Object[] { this, list }, 359968796, -359968794, System.identityHashCode(this));
    }

    @Override
    public final void visitNumber(JsonToken2 node) {
        dispatch(new Object[] { this, node }, -1017300758, 1017300758, System.identityHashCode(this));
    }

    @Override
    public final void visitString(JsonToken2 node) {
        dispatch(new Object[] { this, node }, -2084099821, 2084099824, System.identityHashCode(this));
    }

    @Override
    public final void visitObject(Context2 object) {
        dispatch(new Object[] { this, object }, -236397051, 236397055, System.identityHashCode(this));
    }

    @Override
    public final void visitLiteral(JsonToken2 node) {
        dispatch(new Object[] { this, node }, 20911801, -20911800, System.identityHashCode(this));
    }

}
