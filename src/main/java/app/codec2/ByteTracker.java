/*
 * Keeps two identity-keyed sets of byte arrays and decides, per token, which set the token's
 * buffer array joins. track reads the token's buffer stream. It adds that array to active when the
 * token has type 123 or 91 and the matching check returns zero. In every other case it adds the
 * array to pending. dispatch either forwards to track or clears out active. It drops the shared
 * array and every pending array from active, then zero-fills whatever arrays are left. Both entry
 * points also rewrite the static opState and opSeed counters, which are shared by all instances.
 */
package app.codec2;

import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Set;

public final class ByteTracker {

    /**
     * Arrays added here are exempt from zeroing: dispatch removes them from active before filling.
     */
    public Set pending;
    /**
     * Arrays added here are zero-filled by dispatch unless they are the shared array or are also
     * in pending.
     */
    public Set active;

    // Counters driven by the control-flow arithmetic below.
    public static int opState = 0;
    public static int opSeed = 1;

    public ByteTracker() {
        // The IdentityHashMap backing makes membership depend on the array reference. Two
        // different arrays with the same bytes are therefore two separate entries.
        this.pending = Collections.newSetFromMap(new IdentityHashMap());
        this.active = Collections.newSetFromMap(new IdentityHashMap());
    }

    /**
     * args[0] must be the ByteTracker and args[1] the JsonToken2. The result is a boxed Boolean
     * that is true exactly when the buffer went into active.
     */
    public static Object track(Object[] args) {

        boolean blo = false;
        ByteTracker tracker = (ByteTracker) args[0];
        JsonToken2 token = (JsonToken2) args[1];
        Set scrap;
        byte[] chunk;
        int hash = System.identityHashCode(tracker);
        int i1 = 0xdd3f76df & hash;
        int i2 = ~hash;
        int i3 = ~((0xdd3f76df | hash) & ~i1 | i1) * 521;
        int i4 = 0x41f57830 & i3;
        int i5 = i4 + (i3 ^ 0x41f57830 | i4);
        int i6 = (i5 ^ 0x9e1c5ee1) + ((0x9e1c5ee1 & i5) << 1) - 1;
        int i7 = ~i2 & 0x513a7697 | 0xaec58968 & i2;
        int i8 = i2 & 0x513a7697;
        int i9 = i8 & i7 | i7 ^ i8;
        int i10 = 0x63eacfa7 & i9 | ~i9 & 0x9c153058;
        int i11 = i9 & 0x9c153058;
        int i12 = ~(i11 & i10 | i10 ^ i11);
        int i13 = (i12 & 0x10103010 | 0x10103010 ^ i12) * 521;
        int i14 = i6 & i13;
        int i15 = -(-(i13 ^ i6 | i14));
        int secondHash = System.identityHashCode(tracker);
        int i16 = ~secondHash & (~secondHash | secondHash);
        int i17 = i16 & 0xab82f90a | 0xab82f90a ^ i16;
        int i18 = 0x3257598d & i17 | ~i17 & 0xcda8a672;
        int i19 = i17 & 0xcda8a672;
        int i20 = -(-(~(i19 & i18 | i18 ^ i19) * 130));
        int i21 = 0x99feafed & i20;
        int i22 = i21 - ~-(-(i20 ^ 0x99feafed | i21)) - 1;
        int i23 = ~(secondHash & 0xefaaff7a | 0xefaaff7a ^ secondHash);
        if ((i14 & i15) + (i15 | i14) <= (i22 ^ 0x69ab78ec) + ((0x69ab78ec & i22) << 1)
                - ~((i23 & 0x8980a002 | (~i23 & 0x8980a002 | 0x767f5ffd & i23)) * 130) - 1) {
            chunk = token.buffer.stream;
            throw null;
        }
        // The array object itself is stored in a set, not a copy, so a later zero-fill changes the
        // token's own buffer.
        chunk = token.buffer.stream;
        int y = token.type;
        // Only types 123 and 91 run a check. Any other type leaves blo false, so its buffer lands
        // in pending.
        if (y != 123) {
            if (y != 91) {
                int state = opState;
                int i24 = (state | 0x49) << 1;
                int i25 = -(state ^ 0x49);
                opSeed = ((i24 & i25) + (i25 | i24)) % 128;
            } else {
                Object[] param = new Object[1];
                // The dispatch2 constants sum to 5, which selects readValue, the list's item
                // count. An empty list therefore sends the buffer to active.
                if (((Integer) NodeList.dispatch2(param, -12238436, 12238441,
                        System.identityHashCode(param[0] = (NodeList) token))).intValue() == 0) {
                    opState = ((opSeed = (opState + 31) % 128) + 111) % 128;

                    blo = true;
                } else {
                    opSeed = (opState + 21) % 128;
                }
                int seed = opSeed;
                int i24 = seed & 0xf;
                int i25 = seed ^ 0xf | i24;
                opState = ((i24 & i25) + (i25 | i24)) % 128;
            }
        } else {
            Object[] param = new Object[1];
            // A zero result from this Dispatcher2 call marks the buffer for active. Any other
            // value leaves blo false.
            if (((Integer) Dispatcher2.dispatchObject(param, 206574900, -206574866,
                    System.identityHashCode(param[0] = (Dispatcher2) token))).intValue() == 0) {
                int seed = opSeed;
                int i24 = seed & 7;
                opState = (((seed | 7) & ~i24) + (i24 << 1)) % 128;

                blo = true;
            } else {
                int seed = opSeed;
                int i24 = seed & 0xb;
                int i25 = (seed ^ 0xb | i24) << 1;
                int i26 = -((seed | 0xb) & ~i24);
                opState = (((i25 | i26) << 1) - (i26 ^ i25)) % 128;
            }
            int seed = opSeed;
            int i24 = seed & 0x25;
            opState = (((seed | 0x25) & ~i24) - ~-(-(i24 << 1)) - 1) % 128;

        }
        // blo picks the target set: active via h2Active when true, pending otherwise.
        if (blo) {
            int state = opState;
            int i24 = state & 7;
            int i25 = opSeed = (i24 + (state ^ 7 | i24)) % 128;
            scrap = h2Active(tracker);
            opState = (i25 + 29) % 128;
        } else {
            scrap = tracker.pending;
            int state = opState;
            int i24 = state & 0x65;
            int i25 = -(-(state ^ 0x65 | i24));
            opSeed = ((i24 & i25) + (i25 | i24)) % 128;
        }
        // Adding an array that is already in the chosen set leaves the set unchanged.
        scrap.add(chunk);
        int seed = opSeed;
        int i24 = seed & 0x2d;
        int i25 = seed ^ 0x2d | i24;
        int i26 = (i24 ^ i25) + ((i25 & i24) << 1);
        opState = i26 % 128;
        if (i26 % 2 != 0) {
            throw null;
        }
        return blo;
    }

    private static Set h2Active(ByteTracker tracker) {
        return tracker.active;
    }

    /**
     * The selector expression works out to p1 + p2 whatever p3 is. Only a sum of 1 runs the
     * zeroing below, and any other sum hands args to track.
     */
    public static Object dispatch(Object[] args, int p1, int p2, int p3) {
        int i4 = ~p3;
        if (p1 * -159 + p2 * -159 + (~p1 | p2) * 160 + (~(i4 | p1) | ~(p1 | p2)) * -160 + (p1 | ~(~p2 | i4)) * 160 != 1) {
            return track(args);
        }
        ByteTracker tracker = (ByteTracker) args[0];
        int seed = opSeed;
        int i5 = seed & 0x4f;
        int i6 = -(-(seed ^ 0x4f | i5));
        opState = ((i5 & i6) + (i6 | i5)) % 128;
        // Zero out every active buffer that is not also pending.
        tracker.active.remove(ByteArrays.SHARED);
        // removeAll changes active permanently. An array that is in both sets is dropped from
        // active, not merely skipped. For example, with active {a, b} and pending {b}, only a is
        // zeroed and active ends as {a}.
        tracker.active.removeAll(tracker.pending);
        Iterator iterator = tracker.active.iterator();
        int seed2 = opSeed;
        int i7 = seed2 ^ 0x73;
        int i8 = (seed2 & 0x73 | i7) << 1;
        int i9 = -i7;
        opState = ((i8 & i9) + (i8 | i9)) % 128;
        // Arrays are filled in place and stay in active, so a second call zeroes them again.
        while (iterator.hasNext()) {
            int state = opState;
            int i10 = (state & 0x6d) + (state | 0x6d);
            opSeed = i10 % 128;
            if (i10 % 2 == 0) {
                Arrays.fill((byte[]) iterator.next(), (byte) 0);
            } else {
                Arrays.fill((byte[]) iterator.next(), (byte) 0);
            }
            int seed3 = opSeed;
            int i11 = seed3 ^ 0x31;
            opState = (((seed3 & 0x31 | i11) << 1) - ~-i11 - 1) % 128;
        }
        opState = (opSeed + 119) % 128;
        return null;
    }

}
