/*
 * A Context2 subclass that TreeRewriter builds to hold a copied object's entries, keeping the
 * rewriter that produced it. getChild goes through invoke, which ignores its selector arguments
 * and always runs findChild. findChild looks the child up through Context2 and substitutes the
 * TYPE_ENTRY placeholder when the lookup yields null, so callers get that placeholder instead of
 * null.
 */
package app.codec2;

import java.util.ArrayList;

public final class RewrittenNode extends Context2 {

    // State counters updated by the obfuscated control flow.
    public static int opIndex;
    public static int opCount = 1;

    /**
     * Set from the constructor and not read in this class.
     */
    public TreeRewriter owner;

    public RewrittenNode(TreeRewriter owner, NodeType type, ArrayList<Cursor2> entries) {
        super(type, entries);
        this.owner = owner;
    }

    /**
     * op1, op2 and hash are ignored.
     */
    public static Object invoke(Object[] args, int op1, int op2, int hash) {
        return findChild(args);
    }

    // Returns the child at the given index, or TYPE_ENTRY when there is none.
    public static Object findChild(Object[] args) {
        Object[] lookupArgs = new Object[2];
        lookupArgs[0] = (RewrittenNode) args[0];
        int cursor = ((Number) args[1]).intValue();
        int count = opCount;
        opIndex = ((count & 0x2f) + (count | 0x2f)) % 128;
        lookupArgs[1] = cursor;
        // The lookup runs on this node with the same cursor value passed as the hash.
        Context2 child = (Context2) Context2.dispatch(lookupArgs, 1749838292, -1749838273, cursor);
        if (child != null) {
            int index = opIndex;
            int flipped = index ^ 0x23;
            int carry = -(-((index & 0x23) << 1));
            int sum = (flipped & carry) + (carry | flipped);
            int state = sum % 128;
            opCount = state;
            if (sum % 2 == 0) {
                throw null;
            }
            state += 55;
            opIndex = state % 128;
            if (state % 2 != 0) {
                throw null;
            }
            return child;
        }
        // A missing child is replaced by the shared placeholder rather than returned as null.
        Context2 fallback = Context2.TYPE_ENTRY;
        int last = opCount;
        opIndex = ((last & ~0x7d | ~last & 0x7d) - ~-(-((last & 0x7d) << 1)) - 1) % 128;
        return fallback;
    }

    @Override
    public final Context2 getChild(int cursor) {
        return (Context2) invoke(new Object[] { this, cursor }, -830908621, 830908621, cursor);
    }

}
