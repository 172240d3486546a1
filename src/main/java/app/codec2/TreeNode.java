/*
 * Tree node built on Dispatcher3 and a Context2, with a delegate Carrier that builds the carrier
 * for each child context. readFrom reads an entry count, then for each entry a byte key and a
 * child that reads itself recursively from the same ApiError, and hands the context, key and child
 * handle to Context2.dispatch. writeTo walks a writing context by index and, for each child
 * carrier it can derive, writes the key followed by the child's own output. wrap and unwrap reach
 * the private helpers only through the static dispatch router.
 */
package app.codec2;

import app.crypto2.ArrayUtils;

import java.util.Objects;

public class TreeNode<T extends Carrier<T, Context2>> extends Dispatcher3 implements Carrier<TreeNode<T>, Context2> {
    /**
     * Both counters are static, so every node and thread shares them. The methods below rewrite
     * them modulo 128, and their parity picks which branch runs.
     */
    public static int lastSlot;
    public static int slotIndex = 1;
    /**
     * Builds child carriers: findEntry and readFrom call resolve on it, and withContext hands the
     * same delegate to each new node.
     */
    public Carrier delegate;

    /**
     * Starts with a fresh Context2. A null carrier fails at once with NullPointerException from
     * requireNonNull.
     */
    public TreeNode(Carrier carrier) {
        super(new Context2());
        Objects.requireNonNull(carrier);
        this.delegate = (Carrier) carrier;
    }

    public TreeNode(Context2 context2, Carrier carrier) {
        super(context2);
        Objects.requireNonNull(carrier);
        this.delegate = (Carrier) carrier;
    }

    /**
     * Same as the two-argument form, but also passes the extra int to the Dispatcher3 constructor.
     */
    public TreeNode(Context2 context2, int i, Carrier carrier) {
        super(context2, i);
        Objects.requireNonNull(carrier);
        this.delegate = (Carrier) carrier;
    }

    /**
     * Returns the handle() of args[0]. dispatch reaches this helper when its mixed key value is 3.
     */
    public static Object resolveRoot(Object[] args) {
        Carrier carrier = (Carrier) args[0];
        int j = slotIndex;
        int i = ((j | 0x18) << 1) - (j ^ 0x18) - 1;
        lastSlot = i % 128;
        if (i % 2 != 0) {
            carrier.handle();
            throw null;
        }
        return carrier.handle();
    }

    /**
     * Forwards args[1] alone, in a one-element array, through dispatch with a fixed key, so the
     * result is whatever that key routes to, cast to GetMobileOperatorListUseCase.
     */
    private static Object fetchChild(Object[] args) {
        TreeNode node = (TreeNode) args[0];
        Object[] inner = new Object[1];
        Object context = args[1];
        int i = lastSlot;
        int i1 = i & 0x43;
        int i2 = (i ^ 0x43 | i1) << 1;
        int i3 = -((i | 0x43) & ~i1);
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        slotIndex = i4 % 128;
        int i5 = i4 % 2;
        inner[0] = (Carrier) context;
        if (i5 == 0) {
            GetMobileOperatorListUseCase value = (GetMobileOperatorListUseCase) dispatch(inner, -342922749, 342922752, (int) System.currentTimeMillis());
            throw null;
        }
        GetMobileOperatorListUseCase value = (GetMobileOperatorListUseCase) dispatch(inner, -342922749, 342922752, (int) System.currentTimeMillis());
        int i6 = lastSlot;
        slotIndex = (-2 - ~((i6 ^ 0x54) + ((i6 & 0x54) << 1))) % 128;
        return value;
    }

    /**
     * Maps a value to a child carrier. GetMobileOperatorListUseCase.dispatch first turns the value
     * into a Context2, and the node's delegate then resolves that context.
     */
    public static Object findEntry(Object[] args) {
        TreeNode node = (TreeNode) args[0];
        GetMobileOperatorListUseCase node2 = (GetMobileOperatorListUseCase) args[1];
        int i = lastSlot;
        int i1 = ((i | 0x73) << 1) - (i ^ 0x73);
        slotIndex = i1 % 128;
        if (i1 % 2 == 0) {
            Context2 context2 = (Context2) GetMobileOperatorListUseCase.dispatch(new Object[]{node2}, 1821810299, -1821810299, System.identityHashCode(node2));
            throw null;
        }
        Context2 context2 = (Context2) GetMobileOperatorListUseCase.dispatch(new Object[]{node2}, 1821810299, -1821810299, System.identityHashCode(node2));
        // A value with no context yields null instead of a carrier, and the delegate is not
        // consulted.
        if (context2 == null) {
            int j = slotIndex;
            int i2 = j & 0x3b;
            int i3 = j ^ 0x3b | i2;
            int i4 = (i2 & i3) + (i3 | i2);
            lastSlot = i4 % 128;
            if (i4 % 2 != 0) {
                throw null;
            }
            return null;
        }
        Carrier carrier = node.delegate.resolve(context2);
        int i2 = lastSlot;
        int i3 = i2 & 0x31;
        int i4 = i2 ^ 0x31 | i3;
        int i5 = (i3 & i4) + (i4 | i3);
        slotIndex = i5 % 128;
        if (i5 % 2 == 0) {
            int i6 = 72 / 0;
        }
        return carrier;
    }

    // Picks the handler from a value computed out of the three key arguments.
    public static Object dispatch(Object[] args, int seed, int mask, int shift) {
        int notSeed = ~seed;
        int i4 = ~(notSeed | shift);
        int notMask = ~mask;
        int notShift = ~shift;
        int state = seed * 141 + mask * -139 + (~(notSeed | mask) | i4) * -280 + (i4 | ~(notMask | shift)) * 140
                + (~(seed | (notShift | notMask)) | (~(mask | (notSeed | notShift)) | ~(notSeed | notMask | shift))) * 140;
        // Routing: 1 goes to findEntry, 2 to fetchChild, 3 to resolveRoot, and any other value to
        // resolveNode. Each helper receives args unchanged, so args must match the casts that
        // helper performs.
        if (state != 1) {
            if (state != 2) {
                if (state != 3) {
                    return resolveNode(args);
                }
                return resolveRoot(args);
            }
            return fetchChild(args);
        }
        return findEntry(args);
    }

    /**
     * Casts args[0] to TreeNode and args[1] to GetMobileOperatorListUseCase up front, so wrong
     * types fail here. It then forwards the pair through dispatch with the same fixed key that
     * writeTo uses for its children.
     */
    public static Object resolveNode(Object[] args) {
        Object[] inner = new Object[2];
        TreeNode node = (TreeNode) (inner[0] = (TreeNode) args[0]);
        inner[1] = (GetMobileOperatorListUseCase) args[1];
        int j = slotIndex;
        lastSlot = ((j ^ 0x5b) + ((j & 0x5b) << 1)) % 128;
        Carrier carrier = (Carrier) dispatch(inner, -31386741, 31386742, System.identityHashCode(node));
        int j1 = slotIndex;
        int i = j1 & 3;
        int i1 = -(-(j1 ^ 3 | i));
        int i2 = (i & i1) + (i1 | i);
        lastSlot = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return carrier;
    }

    /**
     * Returns a new node over the given context that shares this node's delegate, so its children
     * come from the same source; this node itself is not changed.
     */
    public TreeNode withContext(Context2 nodeContext) {
        TreeNode treeNode = new TreeNode<>(nodeContext, this.delegate);
        int i = lastSlot;
        int i1 = i ^ 0x23;
        int i2 = -(-((i & 0x23) << 1));
        slotIndex = ((i1 & i2) + (i2 | i1)) % 128;
        return treeNode;
    }

    /**
     * Looks the key up through Dispatcher3.find and casts the hit to Carrier, so a stored value of
     * another type raises ClassCastException.
     */
    public Carrier lookup(Object key) {
        int j = slotIndex;
        int i = j & ~0x15 | ~j & 0x15;
        int i1 = -(-((j & 0x15) << 1));
        lastSlot = ((i & i1) + (i1 | i)) % 128;
        Carrier node = (Carrier) super.find(key);
        int i2 = lastSlot;
        int i3 = i2 & 0xb;
        int i4 = (i2 | 0xb) & ~i3;
        int i5 = i3 << 1;
        int i6 = ((i4 | i5) << 1) - (i4 ^ i5);
        slotIndex = i6 % 128;
        if (i6 % 2 == 0) {
            throw null;
        }
        return node;
    }

    /**
     * unwrap and wrap only pair this node with the argument and route the pair by their fixed
     * keys; the dispatched helper does all the work.
     */
    @Override
    public final GetMobileOperatorListUseCase unwrap(Object carrier) {
        return (GetMobileOperatorListUseCase) dispatch(new Object[]{this, carrier}, 2072479098, -2072479096, System.identityHashCode(this));
    }

    @Override
    public final Object wrap(GetMobileOperatorListUseCase value) {
        return dispatch(new Object[]{this, value}, 824044212, -824044212, System.identityHashCode(this));
    }

    /**
     * Builds a child node for the value, which must actually be a Context2, or the cast throws
     * ClassCastException.
     */
    @Override
    public Carrier resolve(GetMobileOperatorListUseCase value) {
        int i = slotIndex + 17;
        lastSlot = i % 128;
        int i1 = i % 2;
        TreeNode treeNode = withContext((Context2) value);
        if (i1 != 0) {
            int i2 = 98 / 0;
        }
        return treeNode;
    }

    @Override
    public void readFrom(ApiError apiError) {
        int j = slotIndex;
        lastSlot = ((j ^ 0x35) + ((j & 0x35) << 1)) % 128;
        // Each entry read below is passed to Context2.dispatch together with this reading context,
        // its key bytes and its child handle.
        Context2 context2 = (Context2) Roots.forReading();
        // The count comes first in the stream; a count of 0 ends the loop before any key is read.
        int count = ((Integer) ApiError.dispatch(new Object[]{apiError}, 815120687, -815120665, System.identityHashCode(apiError)))
                .intValue();
        lastSlot = (slotIndex + 73) % 128;
        int index = 0;
        // A negative count means entries are read until the end marker.
        while (true) {
            // Reset on every pass, so a failure before the key is read passes null to
            // ArrayUtils.dispatch, not the previous entry's bytes.
            byte[] bytes = null;
            if (count >= 0) {
                int j1 = slotIndex;
                int i1 = j1 & 5;
                int i2 = (i1 - ~-(-(j1 ^ 5 | i1)) - 1) % 128;
                lastSlot = i2;
                if (index >= count) {
                    break;
                }
                int i3 = (i2 & 0x7c) + (i2 | 0x7c);
                slotIndex = (~i3 + (i3 << 1)) % 128;
            } else if ((Boolean) ApiError.dispatch(new Object[]{apiError}, -1014706746, 1014706759, System.identityHashCode(apiError))) {
                break;
            }
            Object[] entryArgs;
            Carrier child;
            try {
                entryArgs = new Object[3];
                entryArgs[0] = context2;
                bytes = (byte[]) ApiError.dispatch(new Object[]{apiError}, 24549061, -24549040, System.identityHashCode(apiError));
                // Each child gets its own fresh Context2 from the delegate and then reads its
                // content from the same stream. A nested node therefore consumes all its bytes
                // before the next key at this level is read.
                child = this.delegate.resolve(new Context2());
                child.readFrom(apiError);
            } catch (Exception e) {
                ArrayUtils.dispatch(new Object[]{bytes}, -1821864722, 1821864723, (int) System.currentTimeMillis());
                throw e;
            }
            int i1 = lastSlot;
            slotIndex = ((i1 ^ 0x28) + ((i1 & 0x28) << 1) - 1) % 128;
            entryArgs[1] = new FrequentlyMobileSaveUseCase(bytes);
            entryArgs[2] = child.handle();
            GetMobileOperatorListUseCase entry = (GetMobileOperatorListUseCase) Context2.dispatch(entryArgs, -1585937774, 1585937809, System.identityHashCode(context2));
            // These two lines add 55 and then take away 54, so index rises by exactly one. For
            // index 0: 0 + 0x37 = 55, then (55 & ~0x35) + (55 | ~0x35) = 2 + (-1) = 1.
            int i2 = ((index | 0x37) << 1) - (index ^ 0x37);
            index = (i2 & ~0x35) + (i2 | 0xffffffca);
            int j1 = slotIndex;
            int i3 = j1 ^ 0x4b;
            int i4 = -(-((j1 & 0x4b) << 1));
            lastSlot = ((i3 & i4) + (i4 | i3)) % 128;
        }
        int identityHashCode = System.identityHashCode(this);
        int i1 = ~identityHashCode;
        int i2 = ~identityHashCode & (i1 | identityHashCode);
        int i3 = 0x21bb17b3 & i2;
        int i4 = (i2 | 0x21bb17b3) & ~i3;
        int i5 = ~(i4 & i3 | i4 ^ i3);
        int i6 = i5 & 0x444e848 | i5 ^ 0x444e848;
        int i7 = ~(i1 & 0xfa1306b7 | i1 ^ 0xfa1306b7);
        int i8 = (i6 & i7 | (~i7 & i6 | ~i6 & i7)) * -397;
        int i9 = ((0xb9b2c314 | i8) << 1) - (i8 ^ 0xb9b2c314);
        int i10 = i9 & 0x6123c858;
        int i11 = (i9 ^ 0x6123c858 | i10) << 1;
        int i12 = -((0x6123c858 | i9) & ~i10);
        int i13 = identityHashCode & 0x444e848;
        int i14 = (identityHashCode | 0x444e848) & ~i13;
        int i15 = i14 & i13 | i14 ^ i13;
        int i16 = 0xdfecf94c & i15 | ~i15 & 0x201306b3;
        int i17 = i15 & 0x201306b3;
        int i18 = (i11 & i12) + (i12 | i11) - ~((i17 & i16 | i16 ^ i17) * 397) - 1;
        int i19 = ~System.identityHashCode(this);
        int i20 = ~i19 & 0x4246780 | 0xfbdb987f & i19;
        int i21 = 0x4246780 & i19;
        int i22 = ~(i20 & i21 | i20 ^ i21);
        int i23 = 0x59ff0bc1 & i22;
        int i24 = (i22 | 0x59ff0bc1) & ~i23;
        int i25 = -(-((i24 & i23 | i24 ^ i23) * -933));
        int i26 = 0x87b52da2 & i25;
        int i27 = i25 | 0x87b52da2;
        int i28 = ((i26 | i27) << 1) - (i27 ^ i26);
        int i29 = ~(i19 & 0x59ff0bc1 | 0x59ff0bc1 ^ i19);
        int i30 = -(-((i29 & 0x4006400 | i29 ^ 0x4006400) * 933));
        int i31 = i28 & i30;
        int i32 = i30 ^ i28 | i31;
        int i33 = ((i31 | i32) << 1) - (i32 ^ i31);
        int i34 = i33 ^ 0x8340c180;
        int i35 = (0x8340c180 & i33) << 1;
        if (i18 <= ((i34 | i35) << 1) - (i35 ^ i34)) {
            throw null;
        }
    }

    @Override
    public void writeTo(ApiError apiError) {
        int i = lastSlot;
        int i1 = (i & 0x66) + (i | 0x66) - 1;
        slotIndex = i1 % 128;
        if (i1 % 2 == 0) {
            // Entries are taken from the writing context. A null context writes no entries, but
            // the call on apiError after the loop still runs.
            Context2 context2 = (Context2) Roots.forWriting();
            ApiError.dispatch(new Object[]{apiError}, 1208310311, -1208310305, System.identityHashCode(apiError));
            throw null;
        }
        Context2 context22 = (Context2) Roots.forWriting();
        // This call runs before any entry is written. The matching call after the loop runs after
        // them, whether or not the context was null.
        ApiError.dispatch(new Object[]{apiError}, 1208310311, -1208310305, System.identityHashCode(apiError));
        if (context22 != null) {
            int i2 = lastSlot;
            int i3 = (i2 ^ 0x33) + ((i2 & 0x33) << 1);
            slotIndex = i3 % 128;
            int count;
            int index;
            if (i3 % 2 == 0) {
                count = ((Integer) Context2.dispatch(new Object[]{context22}, 206574900, -206574866, System.identityHashCode(context22)))
                        .intValue();
                index = 1;
            } else {
                count = ((Integer) Context2.dispatch(new Object[]{context22}, 206574900, -206574866, System.identityHashCode(context22)))
                        .intValue();
                index = 0;
            }
            int i5 = slotIndex + 60;
            lastSlot = (~i5 + (i5 << 1)) % 128;
            // Visits each position below the count the context reports, fetching it as a Cursor2
            // that carries a key and a value.
            while (index < count) {
                int j = slotIndex;
                int i6 = j ^ 0x21;
                int i7 = (j & 0x21) << 1;
                lastSlot = ((i6 & i7) + (i7 | i6)) % 128;
                Object[] childArgs = new Object[2];
                childArgs[0] = this;
                Cursor2 cursor2 = (Cursor2) Context2.dispatch(new Object[]{context22, index}, -476052109, 476052115, index);
                childArgs[1] = cursor2.value;
                // The child carrier comes from the cursor value via dispatch. A null carrier skips
                // the entry entirely, so neither its key nor its content is written.
                Transport carrier = (Carrier) dispatch(childArgs, -31386741, 31386742, System.identityHashCode(this));
                if (carrier != null) {
                    int j1 = slotIndex;
                    int i8 = j1 & 1;
                    int i9 = (j1 | 1) & ~i8;
                    int i10 = i8 << 1;
                    lastSlot = ((i9 & i10) + (i9 | i10)) % 128;
                    Object[] keyArgs = new Object[4];
                    keyArgs[0] = apiError;
                    FrequentlyMobileSaveUseCase key = cursor2.key;
                    keyArgs[1] = key.bytes;
                    int offset = key.offset;
                    int length = key.length;
                    keyArgs[2] = offset;
                    keyArgs[3] = length;
                    // The key bytes go out with their offset and length before the child's
                    // content: key first, then child, the same order readFrom consumes them.
                    ApiError.dispatch(keyArgs, 1099750571, -1099750551, offset);
                    carrier.writeTo(apiError);
                    int j2 = slotIndex;
                    int i11 = j2 & 0x3b;
                    lastSlot = (((j2 | 0x3b) & ~i11) + (i11 << 1)) % 128;
                }
                // As in readFrom, these steps net to index + 1: first index + 52, then minus 51.
                int i8 = index & 0x34;
                int i9 = -(-(index | 0x34));
                int i10 = ((i8 | i9) << 1) - (i9 ^ i8);
                int i11 = i10 & ~0x32;
                int i12 = -(-(i10 ^ 0xffffffcd | i11));
                index = (i11 | i12) + (i11 & i12);
                int j1 = slotIndex;
                int i13 = j1 & 0x57;
                int i14 = -(-(j1 ^ 0x57 | i13));
                lastSlot = ((i13 ^ i14) + ((i14 & i13) << 1)) % 128;
            }
        }
        ApiError.dispatch(new Object[]{apiError}, -1564088360, 1564088362, System.identityHashCode(apiError));
        int j = slotIndex;
        int i2 = j ^ 0x13;
        int i3 = ((j & 0x13 | i2) << 1) - i2;
        lastSlot = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 69 / 0;
        }
    }
}
