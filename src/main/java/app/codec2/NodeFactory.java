/*
 * Converts between NodeType values and JsonToken2 tokens, and wraps NodeList tokens in new
 * factories. Every public operation builds an args array and calls dispatchOp, whose selector
 * equals p1 + p2. encode reaches fetch (sum 4), which calls case 2 to wrap the NodeType in a
 * type-34 token. decode reaches case 1, which calls case 3, and that hands the token to
 * JsonToken2.dispatchToken. resolve reaches wrap (sum 0). readFrom and writeTo pass a NodeList
 * template and the codec to ListCodec.dispatch. Each step also rewrites the static opState and
 * opSeed counters.
 */
package app.codec2;

public class NodeFactory extends Holder implements Node<NodeFactory, NodeList> {

    // Counters driven by the control-flow arithmetic below.
    public static int opState;
    public static int opSeed;

    static {
        opSeed = 1;
    }

    public NodeFactory(Dispatcher2 p1, int it) {
        super(p1, it);
    }


    public NodeFactory(NodeList p2) {
        super(p2);
    }

    /**
     * Starts from an empty NodeList that has the default type.
     */
    public NodeFactory() {
        super(new NodeList());
    }

    /**
     * p3[0] is the factory and p3[1] the value. Only the value is passed on, so the factory plays
     * no part in the result.
     */
    private static Object fetch(Object[] p3) {
        NodeFactory bp = (NodeFactory) p3[0];
        Object[] arg = new Object[1];
        Object value = p3[1];
        int seed = opSeed;
        int i = seed ^ 0x43;
        int i1 = ((seed & 0x43 | i) << 1) - i;
        opState = i1 % 128;
        int i2 = i1 % 2;
        // encode's argument must be a NodeType, or this cast throws ClassCastException.
        arg[0] = (NodeType) value;
        if (i2 != 0) {
            JsonToken2 bpp = (JsonToken2) dispatchOp(arg, 1736223937, -1736223935, (int) System.currentTimeMillis());
            throw null;
        }
        // These constants sum to 2, so the token is built by case 2 below.
        JsonToken2 bpp = (JsonToken2) dispatchOp(arg, 1736223937, -1736223935, (int) System.currentTimeMillis());
        int seed2 = opSeed;
        int i3 = seed2 & 0x61;
        int i4 = seed2 ^ 0x61 | i3;
        opState = ((i3 ^ i4) + ((i4 & i3) << 1)) % 128;

        return bpp;

    }

    /**
     * The mixed arithmetic reduces to p1 + p2 for every p3. Case 1 decodes, case 2 builds a token,
     * case 3 reads a type out of a token, case 4 runs fetch, and any other sum runs wrap.
     */
    public static Object dispatchOp(Object[] params, int p1, int p2, int p3) {
        int i3 = ~p2;
        int i4 = ~(p2 | (~p3 | p1));
        int op = p1 * 471 + p2 * 471 + (p1 | p2) * -470 + (~(~p1 | i3) | ~(i3 | p3) | i4) * -470
                + (~(p1 | i3 | p3) | i4) * 470;
        switch (op) {
            case 1: {
                NodeFactory factory = (NodeFactory) params[0];
                Object[] arg = {(JsonToken2) params[1]};
                int state = opState;
                int i6 = (state | 0x77) << 1;
                int i7 = -(~state & 0x77 | state & ~0x77);
                opSeed = (((i6 | i7) << 1) - (i7 ^ i6)) % 128;
                // These constants sum to 3, so decoding is delegated to case 3 with just the
                // token.
                NodeType type = (NodeType) dispatchOp(arg, -1799116040, 1799116043, (int) System.currentTimeMillis());
                int seed = opSeed;
                opState = ((seed & ~0x3b | ~seed & 0x3b) - ~((seed & 0x3b) << 1) - 1) % 128;
                return type;
            }

            case 2: {
                NodeType type = (NodeType) params[0];
                // The token carries type 34 and keeps the NodeType it was given.
                JsonToken2 token = new JsonToken2(34, type);
                int seed = opSeed;
                int i6 = (seed | 0x37) << 1;
                int i7 = -(~seed & 0x37 | seed & ~0x37);
                opState = ((i6 ^ i7) + ((i7 & i6) << 1)) % 128;
                return token;
            }

            case 3: {
                Object[] arg = new Object[1];
                JsonToken2 token = (JsonToken2) params[0];
                arg[0] = token;
                int seed = opSeed;
                int i6 = seed & 0x2b;
                int i7 = (seed | 0x2b) & ~i6;
                int i8 = i6 << 1;
                opState = (((i7 | i8) << 1) - (i7 ^ i8)) % 128;
                // The token's identity hash is passed as p3, so the routing within JsonToken2 is
                // decided by the first two constants.
                NodeType type = (NodeType) JsonToken2.dispatchToken(arg, -213662060, 213662063, System.identityHashCode(token));
                int state = opState;
                int i9 = state ^ 0x73;
                opSeed = (((state & 0x73 | i9) << 1) - i9) % 128;
                return type;
            }

            case 4:
                return fetch(params);

            default:
                // Sum 0, which resolve uses, lands here, as does any unlisted sum.
                return wrap(params);
        }
    }

    private static Object wrap(Object[] args) {

        // args[0] must be a NodeList. The new factory is built around that same list object.
        NodeList object = (NodeList) args[0];
        NodeFactory factory = new NodeFactory(object);
        int i = -2 - ~(opState + 30);
        opSeed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }

        return factory;
    }

    @Override
    public final JsonToken2 encode(Object o) {
        // The constants sum to 4, so encoding goes through fetch with this factory and o.
        return (JsonToken2) dispatchOp(new Object[]{this, o}, -539559041, 539559045, System.identityHashCode(this));
    }

    @Override
    public final Object decode(JsonToken2 token) {
        // The constants sum to 1, so decoding goes through case 1.
        return dispatchOp(new Object[]{this, token}, -2122836406, 2122836407, System.identityHashCode(this));
    }

    @Override
    public void readFrom(Codec codec) {
        int state = opState;
        int i = state & 0x77;
        int i1 = -(-(state ^ 0x77 | i));
        opSeed = ((i & i1) + (i1 | i)) % 128;
        Object[] arg = new Object[2];
        // Reads with the forRead template, while writeTo uses the forWrite template.
        arg[0] = (NodeList) ListTemplates.forRead();
        arg[1] = codec;
        ListCodec.dispatch(arg, -641749352, 641749358, (int) System.currentTimeMillis());
        int state2 = opState;
        opSeed = ((state2 & 0x71) + (state2 | 0x71)) % 128;

    }

    @Override
    public void writeTo(Codec codec) {
        int state = opState;
        int i = state & 0x7d;
        opSeed = (((state | 0x7d) & ~i) - ~(i << 1) - 1) % 128;
        ListCodec.dispatch(new Object[]{(NodeList) ListTemplates.forWrite(), codec}, 79371702, -79371682, (int) System.currentTimeMillis());
        int state2 = opState;
        opSeed = (((state2 ^ 0x71 | state2 & 0x71) << 1) - (~state2 & 0x71 | state2 & ~0x71)) % 128;
    }

    @Override
    public Node resolve(JsonToken2 h1) {
        opSeed = (opState + 79) % 128;
        // The constants sum to 0, which selects wrap. h1 must be a NodeList, or the cast throws
        // ClassCastException.
        Object val = (NodeFactory) dispatchOp(new Object[]{(NodeList) h1}, 1888570787,
                -1888570787, (int) System.currentTimeMillis());
        int state = opState;
        opSeed = ((state & 0x3d) + (state | 0x3d)) % 128;
        return ((NodeFactory) val);
    }

}
