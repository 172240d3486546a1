/*
 * Gathers the buffer values of visited JSON tokens into a set supplied by the caller, acting as a
 * visitor over tokens, node lists and dispatchers. Every visit method routes through dispatch,
 * which picks a branch from key + offset. Branch 1 adds a token's value, branch 3 adds an open
 * token, and branches 2 and 4 record the container itself before passing each child, with this
 * collector, to JsonToken2.dispatch. Close tokens produce selector 0, which falls to forwardEntry
 * and then back into branch 1. The two static counters are shared by all instances and are moved
 * by wrapping arithmetic modulo 128 on each call.
 */
package app.codec2;

import java.util.Set;

public final class SetCollector
implements JsonToken2.TokenVisitor {
    // opaque-predicate counters, kept modulo 128
    public static int guardCounter;
    public static int checkCounter = 1;
    /**
     * Receives the collected values through raw add calls, so a repeated value is kept once, per
     * the Set contract.
     */
    public Set keys;

    /**
     * Stores the caller's set itself, so every addition is visible to the caller.
     */
    public SetCollector(Set set) {
        this.keys = set;
    }

    /**
     * Expects args[0] to be a SetCollector and args[1] a JsonToken2, and adds token.buffer.value
     * to keys. The sum on the next lines equals checkCounter + 43, since the xor plus twice the
     * and of the same operands is their sum; for example, 1 gives 44.
     */
    public static Object addEntry(Object[] args) {
        SetCollector collector = (SetCollector) args[0];
        JsonToken2 token = (JsonToken2) args[1];
        int check = checkCounter;
        int sum = (check & ~0x2b | ~check & 0x2b) + ((check & 0x2b) << 1);
        guardCounter = sum % 128;
        if (sum % 2 != 0) {
            collector.keys.add(token.buffer.value);
            throw null;
        }
        collector.keys.add(token.buffer.value);
        // mixed + doubled reduces to guard + 95, so a guard of 44 gives 139, which is stored as
        // 11.
        int guard = guardCounter;
        int mixed = guard & ~0x5f | ~guard & 0x5f;
        int doubled = -(-((guard & 0x5f) << 1));
        int next = ((mixed | doubled) << 1) - (doubled ^ mixed);
        checkCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Reached for close tokens and for any selector outside 1 to 4. It re-dispatches the same pair
     * with selector 1, so these are recorded exactly like plain tokens.
     */
    public static Object forwardEntry(Object[] args) {
        SetCollector collector = (SetCollector) args[0];
        JsonToken2 token = (JsonToken2) args[1];
        int sum = guardCounter + 57;
        checkCounter = sum % 128;
        if (sum % 2 == 0) {
            dispatch(new Object[]{collector, token}, 945559840, -945559839, System.identityHashCode(collector));
            throw null;
        }
        dispatch(new Object[]{collector, token}, 945559840, -945559839, System.identityHashCode(collector));
        return null;
    }

    /**
     * The selector expression reduces bit by bit to key + offset, so hash never changes the
     * branch; for example, 945559840 + -945559839 = 1 selects addEntry.
     */
    public static Object dispatch(Object[] args, int key, int offset, int hash) {
        int notKey = ~key;
        int keyAndHash = ~(~hash | notKey);
        // selector resolves to key + offset
        int selector = key * -337 + offset * 339 + (~(~offset | key) | keyAndHash | ~(key | hash)) * -338 + ~(notKey | offset) * 338
                + (~(key | offset | hash) | keyAndHash) * 338;
        // Loop index used by branches 2 and 4, starting at 0 on each call.
        int index = 0;
        switch (selector) {
            case 1: {
                return SetCollector.addEntry(args);
            }
            // Handles a Dispatcher2. It first records the dispatcher through branch 1 and asks
            // Dispatcher2.dispatch for a count. For each index it then fetches a Cursor2, adds its
            // roots value and passes its node to JsonToken2.dispatch. It ends with one more
            // Dispatcher2 call.
            case 2: {
                Object[] callArgs = new Object[2];
                SetCollector collector = (SetCollector) args[0];
                callArgs[0] = collector;
                Dispatcher2 dispatcher = (Dispatcher2) args[1];
                callArgs[1] = dispatcher;
                int guard = guardCounter;
                int sum = (guard & 0x72) + (guard | 0x72);
                // ~sum + 2*sum equals sum - 1, so checkCounter becomes guard + 113 modulo 128.
                checkCounter = (~sum + (sum << 1)) % 128;
                dispatch(callArgs, 945559840, -945559839, System.identityHashCode(collector));
                int count = ((Integer) Dispatcher2.dispatch(new Object[]{dispatcher}, 206574900, -206574866, System.identityHashCode(dispatcher)))
                        .intValue();
                guardCounter = (checkCounter + 93) % 128;
                while (index < count) {
                    int step = guardCounter + 66;
                    checkCounter = (~step + (step << 1)) % 128;
                    Object[] entryArgs = new Object[2];
                    Cursor2 cursor = (Cursor2) Dispatcher2.dispatch(new Object[]{dispatcher, index}, -476052109, 476052115, index);
                    collector.keys.add(cursor.roots.value);
                    JsonToken2 token = (JsonToken2) (entryArgs[0] = cursor.node);
                    entryArgs[1] = collector;
                    JsonToken2.dispatch(entryArgs, -207135049, 207135062, System.identityHashCode(token));
                    // These steps compute index + 1. (i & 13) + (i | 13) is i + 13, and the
                    // masking with 11 then subtracts 12; for example, i = 2 gives 15 and then 3.
                    int lowBits = index & 0xd;
                    int merged = -(-(index ^ 0xd | lowBits));
                    int raised = (lowBits & merged) + (lowBits | merged);
                    int cleared = raised & ~0xb;
                    int flipped = raised ^ 0xfffffff4 | cleared;
                    index = ((cleared | flipped) << 1) - (cleared ^ flipped);
                    // Sets guardCounter to checkCounter + 109, modulo 128.
                    int check = checkCounter;
                    int doubled = (check ^ 0x6d | check & 0x6d) << 1;
                    int negated = -(~check & 0x6d | check & ~0x6d);
                    guardCounter = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
                }
                Dispatcher2.dispatch(new Object[]{dispatcher}, 1280391626, -1280391619, System.identityHashCode(dispatcher));
                // flippedEnd + carry equals checkCounter + 43, modulo 128.
                int endCheck = checkCounter;
                int flippedEnd = endCheck ^ 0x2b;
                int carry = (endCheck & 0x2b) << 1;
                guardCounter = ((flippedEnd ^ carry) + ((carry & flippedEnd) << 1)) % 128;
                return null;
            }
            // Adds an open token through branch 1 like a plain token. Around that call
            // guardCounter becomes checkCounter + 83, and checkCounter then becomes that plus 65,
            // both modulo 128.
            case 3: {
                Object[] callArgs = new Object[2];
                SetCollector collector = (SetCollector) (callArgs[0] = (SetCollector) args[0]);
                callArgs[1] = (JsonToken2) args[1];
                int check = checkCounter;
                int sum = (check ^ 0x54) + ((check & 0x54) << 1);
                guardCounter = (~sum + (sum << 1)) % 128;
                dispatch(callArgs, 945559840, -945559839, System.identityHashCode(collector));
                int guard = guardCounter;
                int doubled = (guard | 0x41) << 1;
                int negated = -(~guard & 0x41 | guard & ~0x41);
                checkCounter = ((doubled & negated) + (negated | doubled)) % 128;
                return null;
            }
            // Handles a NodeList. It records the list through branch 1 and reads its count from
            // NodeList.dispatch2. It passes entries 0 to count - 1 to JsonToken2.dispatch and
            // finishes with one more dispatch2 call. A count of 0 skips the loop.
            case 4: {
                SetCollector collector = (SetCollector) args[0];
                NodeList nodeList = (NodeList) args[1];
                int check = checkCounter;
                int masked = check & 0x65;
                int merged = -(-(check ^ 0x65 | masked));
                int sum = (masked ^ merged) + ((merged & masked) << 1);
                guardCounter = sum % 128;
                int count;
                // The parity of checkCounter + 101 picks a branch, but both branches make the same
                // two calls.
                if (sum % 2 != 0) {
                    dispatch(new Object[]{collector, nodeList}, 945559840, -945559839, System.identityHashCode(collector));
                    count = ((Integer) NodeList.dispatch2(new Object[]{nodeList}, -12238436, 12238441, System.identityHashCode(nodeList)))
                            .intValue();
                    // Both branches start the walk at entry 0.
                    index = 0;
                } else {
                    dispatch(new Object[]{collector, nodeList}, 945559840, -945559839, System.identityHashCode(collector));
                    count = ((Integer) NodeList.dispatch2(new Object[]{nodeList}, -12238436, 12238441, System.identityHashCode(nodeList)))
                            .intValue();
                }
                int guard = guardCounter;
                int guardMask = guard & 0x69;
                int guardMerged = guard ^ 0x69 | guardMask;
                checkCounter = ((guardMask ^ guardMerged) + ((guardMerged & guardMask) << 1)) % 128;
                while (index < count) {
                    int loopGuard = guardCounter;
                    int loopMask = loopGuard & 0x2d;
                    // Twice (g | 45) minus (g ^ 45) equals g + 45.
                    checkCounter = (((loopGuard ^ 0x2d | loopMask) << 1) - ((loopGuard | 0x2d) & ~loopMask)) % 128;
                    Object[] entryArgs = new Object[2];
                    JsonToken2 token = (JsonToken2) (entryArgs[0] = (JsonToken2) NodeList.dispatch2(new Object[]{nodeList, index}, -690092357, 690092363, index));
                    entryArgs[1] = collector;
                    JsonToken2.dispatch(entryArgs, -207135049, 207135062, System.identityHashCode(token));
                    // (i & 1) + (i | 1) equals i + 1; for example, 4 gives 0 + 5 = 5.
                    int lowBit = index & 1;
                    int orBit = -(-(index ^ 1 | lowBit));
                    index = (lowBit & orBit) + (lowBit | orBit);
                    int tailGuard = guardCounter;
                    // Equals guardCounter + 77, modulo 128.
                    checkCounter = (((tailGuard | 0x4e) << 1) - (tailGuard ^ 0x4e) - 1) % 128;
                }
                NodeList.dispatch2(new Object[]{nodeList}, 1762512117, -1762512116, System.identityHashCode(nodeList));
                int endGuard = guardCounter;
                int endMask = endGuard & 0x17;
                int endMerged = -(-(endGuard ^ 0x17 | endMask));
                checkCounter = (((endMask | endMerged) << 1) - (endMerged ^ endMask)) % 128;
                return null;
            }
            default: {
                return SetCollector.forwardEntry(args);
            }
        }
    }

    /**
     * 1724371083 - 1724371079 = 4, the node-list walk.
     */
    @Override
    public final void visitNodeList(NodeList nodeList) {
        dispatch(new Object[]{this, nodeList}, 1724371083, -1724371079, System.identityHashCode(this));
    }

    /**
     * Selector 3, the open-token branch.
     */
    @Override
    public final void visitOpenToken(JsonToken2 jsonToken2) {
        dispatch(new Object[]{this, jsonToken2}, 408553262, -408553259, System.identityHashCode(this));
    }

    /**
     * Key and offset cancel to 0, which has no case, so close tokens go through forwardEntry.
     */
    @Override
    public final void visitCloseToken(JsonToken2 jsonToken2) {
        dispatch(new Object[]{this, jsonToken2}, 104354748, -104354748, System.identityHashCode(this));
    }

    /**
     * Selector 2, the dispatcher walk.
     */
    @Override
    public final void visitDispatcher(Dispatcher2 dispatcher2) {
        dispatch(new Object[]{this, dispatcher2}, -789421392, 789421394, System.identityHashCode(this));
    }

    /**
     * Selector 1, a direct add via addEntry.
     */
    @Override
    public final void visitToken(JsonToken2 jsonToken2) {
        dispatch(new Object[]{this, jsonToken2}, 945559840, -945559839, System.identityHashCode(this));
    }
}
