/*
 * Implements a token visitor that sends every visit callback through one static dispatch method,
 * which picks a handler from two integer keys. Array and object callbacks prune their children.
 * They walk the child list from the last index down to zero. Each token and this dispatcher go to
 * JsonToken2.accept, then TaskFilter.release is called with this instance's filter to decide
 * whether to remove it. Number, string and literal callbacks only advance two static counters.
 * Every handler reads and rewrites these counters modulo 128, and all instances and threads share
 * them without locking.
 */
package app.codec2;

import java.util.ArrayList;

public final class TaskDispatcher implements JsonToken2.TokenVisitor {
    /**
     * Static, so every TaskDispatcher reads and writes the same value; Java's % keeps each update
     * between -127 and 127.
     */
    public static int stashedState = 0;
    public static int opState = 1;
    /**
     * Read at each pruning step and passed as the first argument to TaskFilter.release.
     */
    public TaskFilter filter;

    public TaskDispatcher(TaskFilter f) {
        this.filter = f;
    }

    private static Object resetState(Object[] cfSlots) {
        TaskDispatcher self = (TaskDispatcher) cfSlots[0];
        JsonToken2 t = (JsonToken2) cfSlots[1];
        int stashed = stashedState;
        int next = ((stashed | 96) << 1) - (stashed ^ 96) - 1;
        opState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return null;
    }

    // Routes to the handler selected by the combination of the three key arguments.
    public static Object dispatch(Object[] cfSlots, int opcode, int runKey, int instanceId) {
        int notOpcode = ~opcode;
        int notInstance = ~instanceId;
        int keyOnly = ~(~runKey | instanceId);
        // The terms simplify to opcode + runKey, so instanceId cancels out: 1330098716 +
        // -1330098713 = 3 picks pruneJob, and the five visit callbacks produce 0 through 4.
        switch (opcode * -574 + runKey * -574 + (~(notOpcode | notInstance) | keyOnly) * 1150
                + (~(runKey | notInstance) | keyOnly) * -575
                + (~(opcode | notInstance) | ~(notOpcode | instanceId)) * 575) {
            case 2:
                return resetState(cfSlots);
            case 4:
                return advanceState(cfSlots);
            case 3:
                return pruneJob(cfSlots);
            case 1: {
                TaskDispatcher self = (TaskDispatcher) cfSlots[0];
                JsonToken2 t = (JsonToken2) cfSlots[1];
                // Reached from visitNumber; only moves the counters and ignores the token.
                stashedState = (opState + 99) % 128;
                return null;
            }
            default:
                return pruneFolder(cfSlots);
        }
    }

    private static Object advanceState(Object[] cfSlots) {
        TaskDispatcher self = (TaskDispatcher) cfSlots[0];
        JsonToken2 t = (JsonToken2) cfSlots[1];
        int op = opState;
        int common = op & 89;
        int next = ((op ^ 89 | common) << 1) - ~-((op | 89) & ~common) - 1;
        stashedState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return null;
    }

    // Walks the entries backwards, passing each token through the filter and removing those it accepts.
    public static Object pruneFolder(Object[] cfSlots) {
        TaskDispatcher self = (TaskDispatcher) cfSlots[0];
        Dispatcher2 n = (Dispatcher2) cfSlots[1];
        int stashed = stashedState;
        int doubled = (stashed ^ 71 | stashed & 71) << 1;
        int negated = -(~stashed & 71 | stashed & ~71);
        // Reduces to (stashedState + 71) % 128.
        opState = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
        ArrayList<Cursor2> es = n.entries;
        int size = es.size();
        int notSize = ~size;
        int twice = (size | notSize) << 1;
        int plusOne = -notSize;
        // This is size - 1: with size 3, twice is -2 and plusOne is 4, giving 2. An empty list
        // gives -1 and skips the loop.
        int i = (twice & plusOne) + (twice | plusOne);
        int op = opState;
        stashedState = (((op | 41) << 1) - (op ^ 41)) % 128;

        // Going backwards means removing index i never shifts the entries still to be visited at
        // lower indices.
        while (i >= 0) {
            int step = opState + 115;
            stashedState = step % 128;
            // Both branches repeat the same accept-then-release sequence; the parity of opState +
            // 115 chooses which one runs.
            if (step % 2 == 0) {
                Object[] filterArgs = new Object[2];
                Object[] tokenArgs = new Object[2];
                JsonToken2 token = es.get(i).token;
                tokenArgs[0] = token;
                tokenArgs[1] = self;
                // The token is visited with this dispatcher before the filter is asked, so nested
                // containers are pruned before their parent decides whether to drop them.
                JsonToken2.accept(tokenArgs, -207135049, 207135062, System.identityHashCode(token));
                TaskFilter taskFilter = (TaskFilter) (filterArgs[0] = self.filter);
                filterArgs[1] = token;
                if ((Boolean) TaskFilter.release(filterArgs, -1623897283, 1623897283, System.identityHashCode(taskFilter))) {
                    int stateCopy = stashedState;
                    // Reduces to stashedState + 115.
                    int mixed = (stateCopy & ~115 | ~stateCopy & 115) + ((stateCopy & 115) << 1);
                    opState = mixed % 128;
                    if (mixed % 2 == 0) {
                        es.remove(i);
                        throw null;
                    }
                    es.remove(i);
                    stateCopy = stashedState;
                    // Reduces to stashedState + 27.
                    opState = (((stateCopy ^ 27 | stateCopy & 27) << 1) - (~stateCopy & 27 | stateCopy & ~27)) % 128;
                }
                int allBits = ~i | i;
                // allBits is -1, so this is ~i + 2i, which is i - 1.
                i = (i ^ allBits) + ((allBits & i) << 1);
                int opCopy = opState;
                int common = opCopy & 119;
                // Reduces to opState + 119.
                stashedState = (common + (opCopy ^ 119 | common)) % 128;
                continue;
            }
            Object[] filterArgs = new Object[2];
            Object[] tokenArgs = new Object[2];
            JsonToken2 token = es.get(i).token;
            tokenArgs[0] = token;
            tokenArgs[1] = self;
            JsonToken2.accept(tokenArgs, -207135049, 207135062, System.identityHashCode(token));
            TaskFilter taskFilter = (TaskFilter) (filterArgs[0] = self.filter);
            filterArgs[1] = token;
            ((Boolean) TaskFilter.release(filterArgs, -1623897283, 1623897283, System.identityHashCode(taskFilter))).booleanValue();
            throw null;
        }
        int stashedCopy = stashedState;
        // Reduces to stashedState + 3.
        int tail = (stashedCopy ^ 3) - ~((stashedCopy & 3) << 1) - 1;
        opState = tail % 128;
        if (tail % 2 == 0) {
            throw null;
        }
        return null;
    }

    // Walks the items backwards, passing each token through the filter and removing those it accepts.
    public static Object pruneJob(Object[] cfSlots) {
        TaskDispatcher self = (TaskDispatcher) cfSlots[0];
        NodeList list = (NodeList) cfSlots[1];
        int op = opState;
        int common = op & 91;
        int doubled = (op ^ 91 | common) << 1;
        int negated = -((op | 91) & ~common);
        stashedState = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
        ArrayList<JsonToken2> es = list.items;
        // Starts at the last item; an empty list gives -1 and the loop does not run.
        int i = es.size() - 1;
        int stashed = stashedState;
        int stashedCommon = stashed & 53;
        int stashedDoubled = (stashed ^ 53 | stashedCommon) << 1;
        int stashedNegated = -((stashed | 53) & ~stashedCommon);
        opState = ((stashedDoubled ^ stashedNegated) + ((stashedNegated & stashedDoubled) << 1)) % 128;

        while (i >= 0) {
            int opCopy = opState;
            // Reduces to opState + 11.
            stashedState = (((opCopy | 11) << 1) - (opCopy ^ 11)) % 128;
            Object[] filterArgs = new Object[2];
            Object[] tokenArgs = new Object[2];
            JsonToken2 token = es.get(i);
            tokenArgs[0] = token;
            tokenArgs[1] = self;
            // Visiting the token first lets nested arrays and objects be pruned before this item
            // is tested.
            JsonToken2.accept(tokenArgs, -207135049, 207135062, System.identityHashCode(token));
            TaskFilter taskFilter = (TaskFilter) (filterArgs[0] = self.filter);
            filterArgs[1] = token;
            if ((Boolean) TaskFilter.release(filterArgs, -1623897283, 1623897283, System.identityHashCode(taskFilter))) {
                int stateCopy = stashedState;
                int stateCommon = stateCopy & 61;
                // Reduces to stashedState + 61.
                int mixed = ((stateCopy ^ 61 | stateCommon) << 1) - ~-((stateCopy | 61) & ~stateCommon) - 1;
                opState = mixed % 128;
                if (mixed % 2 == 0) {
                    es.remove(i);
                    throw null;
                }
                es.remove(i);
                // Reduces to stashedState + 79.
                opState = (-2 - ~(stashedState + 80)) % 128;
            }
            int shifted = -2 - ~((i & 108) + (i | 108));
            int inverted = shifted & 107 | ~shifted & ~107;
            int carry = (shifted & ~107) << 1;
            // shifted is i + 107, and the rest subtracts 108, so i drops by one: with i = 5,
            // shifted is 112, inverted is -28 and carry is 32, giving 4.
            i = ((inverted | carry) << 1) - (carry ^ inverted);
            stashedState = (opState + 105) % 128;
        }
        int opFinal = opState;
        int tailDoubled = (opFinal ^ 93 | opFinal & 93) << 1;
        int tailNegated = -(~opFinal & 93 | opFinal & ~93);
        // Reduces to opState + 93.
        stashedState = ((tailDoubled & tailNegated) + (tailNegated | tailDoubled)) % 128;
        return null;
    }

    @Override
    public final void visitArray(NodeList n) {
        // Keys sum to 3, so pruneJob filters the NodeList items.
        dispatch(new Object[] { this, n }, 1330098716, -1330098713, System.identityHashCode(this));
    }

    @Override
    public final void visitNumber(JsonToken2 t) {
        // Keys sum to 1, the inline case that only updates stashedState.
        dispatch(new Object[] { this, t }, 1113345206, -1113345205, System.identityHashCode(this));
    }

    @Override
    public final void visitString(JsonToken2 t) {
        // Keys sum to 4, which selects advanceState.
        dispatch(new Object[] { this, t }, 1720839777, -1720839773, System.identityHashCode(this));
    }

    @Override
    public final void visitObject(Dispatcher2 n) {
        // Keys sum to 0, which falls to the default and prunes the object's entries.
        dispatch(new Object[] { this, n }, 1563306089, -1563306089, System.identityHashCode(this));
    }

    @Override
    public final void visitLiteral(JsonToken2 t) {
        // Keys sum to 2, which selects resetState.
        dispatch(new Object[] { this, t }, -223659850, 223659852, System.identityHashCode(this));
    }
}
