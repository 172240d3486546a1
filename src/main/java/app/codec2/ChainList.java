/*
 * Exposes the Dispatcher2 that a Chain resolves to through the List methods get, remove, size and
 * clear. Each call first resolves the target via dispatch and buildItem, then forwards to
 * Dispatcher2.dispatch with fixed keys. get and remove pass the returned Cursor2 to the subclass's
 * read method to build the element. A null target short-circuits, so get and remove return null
 * and clear returns without forwarding. Each list method also adds constants to the shared state
 * and counter modulo 128.
 */
package app.codec2;

import java.util.AbstractList;

public abstract class ChainList extends AbstractList {
    // Counters that drive the opaque branch checks.
    public static int state;
    public static int counter = 1;
    /**
     * Resolved again on every list call, so replacing it changes the target that later calls see.
     */
    public Chain chain;

    /**
     * Counter becomes state plus 73 modulo 128; from a state of 0 that is 73, which is odd, so the
     * resolved Dispatcher2 is returned without reaching the division by zero.
     */
    private static Object buildItem(Object[] args) {
        ChainList list = (ChainList) args[0];
        int i = state;
        int i2 = ((i ^ 0x49 | i & 0x49) << 1) - (~i & 0x49 | i & ~0x49);
        counter = i2 % 128;
        int i3 = i2 % 2;
        Dispatcher2 item = (Dispatcher2) list.chain.resolve();
        if (i3 == 0) {
            int i4 = 59 / 0;
        }
        return item;
    }

    /**
     * Ignores its keys and delegates to buildItem.
     */
    public static Object dispatch(Object[] args, int i, int i2, int i3) {
        return buildItem(args);
    }

    /**
     * Turns a Cursor2 produced by the target into the element that get and remove return.
     */
    public abstract Object read(Cursor2 cursor);

    public ChainList(Chain chain) {
        this.chain = chain;
    }

    @Override
    public void clear() {
        // Counter becomes state plus 33. An even sum resolves the target and then divides by zero,
        // while an odd sum, such as 33 from a state of 0, resolves it normally.
        int i = state;
        int i2 = i & 0x21;
        int i3 = i2 + (i ^ 0x21 | i2);
        counter = i3 % 128;
        Dispatcher2 target;
        if (i3 % 2 == 0) {
            target = (Dispatcher2) dispatch(new Object[]{this}, 1897003876, -1897003876, System.identityHashCode(this));
            int i4 = 99 / 0;
            if (target == null) {
                state = (counter + 53) % 128;
                return;
            }
        } else {
            target = (Dispatcher2) dispatch(new Object[]{this}, 1897003876, -1897003876, System.identityHashCode(this));
            if (target == null) {
                state = (counter + 53) % 128;
                return;
            }
        }
        int i4 = counter;
        int i5 = i4 & 0x2d;
        int i6 = -(-(i4 | 0x2d));
        state = (((i5 | i6) << 1) - (i6 ^ i5)) % 128;
        // Forwards to the target using its identity hash as the third key; state is set beforehand
        // to counter plus 45, and counter afterwards to state plus 71.
        Dispatcher2.dispatch(new Object[]{target}, 1280391626, -1280391619, System.identityHashCode(target));
        int i7 = state;
        counter = ((i7 & 0x47) + (i7 | 0x47)) % 128;
        state = (counter + 53) % 128;
    }

    @Override
    public Object get(int i) {
        counter = (state + 117) % 128;
        Dispatcher2 target = (Dispatcher2) dispatch(new Object[]{this}, 1897003876, -1897003876, System.identityHashCode(this));
        if (target == null) {
            int i2 = counter;
            int i3 = (i2 | 0x45) << 1;
            int i4 = -(~i2 & 0x45 | i2 & ~0x45);
            int i5 = (((i3 | i4) << 1) - (i4 ^ i3)) % 128;
            state = i5;
            int i6 = i5 ^ 7;
            int i7 = (i5 & 7 | i6) << 1;
            int i8 = -i6;
            counter = ((i7 & i8) + (i8 | i7)) % 128;
            return null;
        }
        // Unlike the other calls, this passes the requested index both inside args and as the
        // third key.
        Object result = read((Cursor2) Dispatcher2.dispatch(new Object[]{target, i}, -476052109, 476052115, i));
        int i2 = counter + 62;
        state = (~i2 + (i2 << 1)) % 128;
        return result;
    }

    @Override
    public Object remove(int i) {
        int i2 = state;
        int i3 = ((i2 | 0x20) << 1) - (i2 ^ 0x20);
        int i4 = ~i3 + (i3 << 1);
        counter = i4 % 128;
        // Counter becomes state plus 31; from a state of 0 that is 31, which is odd, so the
        // throwing branch is skipped.
        if (i4 % 2 == 0) {
            Dispatcher2 target = (Dispatcher2) dispatch(new Object[]{this}, 1897003876, -1897003876, System.identityHashCode(this));
            throw null;
        }
        Dispatcher2 target = (Dispatcher2) dispatch(new Object[]{this}, 1897003876, -1897003876, System.identityHashCode(this));
        if (target == null) {
            int i5 = state;
            counter = (((i5 | 3) << 1) - (i5 ^ 3)) % 128;
            return null;
        }
        // Has the same shape as get but uses different keys, and again passes the index as the
        // third key.
        Object result = read((Cursor2) Dispatcher2.dispatch(new Object[]{target, i}, -1928660492, 1928660503, i));
        int i5 = state;
        counter = ((i5 & 0x45) + (i5 | 0x45)) % 128;
        return result;
    }

    @Override
    public int size() {
        int i = state;
        int i2 = i & ~0x13 | ~i & 0x13;
        int i3 = -(-((i & 0x13) << 1));
        counter = ((i2 ^ i3) + ((i3 & i2) << 1)) % 128;
        Dispatcher2 target = (Dispatcher2) dispatch(new Object[]{this}, 1897003876, -1897003876, System.identityHashCode(this));
        int result = 0;
        if (target == null) {
            int i4 = state;
            int i5 = i4 & 0x15;
            int i6 = ~i5 & (i4 | 0x15);
            int i7 = i5 << 1;
            int i8 = (i6 & i7) + (i7 | i6);
            counter = i8 % 128;
            if (i8 % 2 == 0) {
                result = 1;
            }
            int i9 = (i4 ^ 0x27) + ((i4 & 0x27) << 1);
            counter = i9 % 128;
            if (i9 % 2 == 0) {
                throw null;
            }
            return result;
        }
        // The target's element count comes back boxed as an Integer; counter is then set to state
        // plus 57, and an even sum divides by zero.
        int count = ((Integer) Dispatcher2.dispatch(new Object[]{target}, 206574900, -206574866, System.identityHashCode(target))).intValue();
        int i4 = state;
        int i5 = i4 & 0x39;
        int i6 = (i4 ^ 0x39 | i5) << 1;
        int i7 = -((i4 | 0x39) & ~i5);
        int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
        counter = i8 % 128;
        if (i8 % 2 == 0) {
            int i9 = 42 / 0;
        }
        return count;
    }
}
