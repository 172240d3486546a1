/*
 * Adapts a Dispatcher2 to the Transport and Node interfaces: writeTo streams the dispatcher's
 * entries to a Codec as tag/value pairs, readFrom rebuilds them from the same tags, and typed
 * getters and setters reach single entries by passing fixed keys to Dispatcher2.dispatch. Most
 * calls into the dispatcher, cursors, tokens and codec go through a static dispatch method that
 * takes an argument array plus numeric selectors, so the wrapper holds no entry data of its own.
 * Each method also updates the two static counters, which all instances share, so the order of
 * calls across instances changes their values. writeTo and readFrom must agree on the tag numbers:
 * 1, 2, 3 and 4 carry numbers, 12 a descriptor index and 13 a boolean.
 */
package app.session2;

import app.codec2.Codec;
import codec2.Cursor2;
import codec2.Dispatcher2;
import app.codec2.JsonToken2;
import app.codec2.Node;
import app.codec2.Transport;
import app.state.Descriptor;

import java.util.Objects;

/**
 * Final, so equals can require an exact class match without breaking symmetry for subclasses.
 */
public final class DispatchWrapper implements Transport, Node {

    // Rolling values mixed by the control-flow guards in every method.
    public static int nextState = 1;
    /**
     * Both counters are public and static, so every instance and thread reads and writes the same
     * pair. Assignments inside this class reduce a sum modulo 128, so from the initial 1 and 0 and
     * the small positive addends used here, the values stay within 0 to 127.
     */
    public static int prevState = 0;

    /**
     * The only per-instance state; both constructors make sure it is set, and it is never
     * reassigned.
     */
    public final Dispatcher2 dispatcher;

    /**
     * Starts from a new, separate Dispatcher2 rather than sharing one.
     */
    public DispatchWrapper() {
        this.dispatcher = new Dispatcher2();
    }

    /**
     * Rejects null at once, so later methods can call the dispatcher without null checks.
     */
    public DispatchWrapper(final Dispatcher2 dispatcher) {
        this.dispatcher = Objects.requireNonNull(dispatcher);
    }

    /**
     * Returns the wrapped dispatcher itself, not a copy, so changes made through it are visible to
     * this wrapper.
     */
    public final Dispatcher2 getDispatcher() {
        nextState = (prevState + 91) % 128;
        final Dispatcher2 result = dispatcher;
        final int state = nextState + 19;
        prevState = state % 128;
        if (state % 2 != 0) {
            final int trap = 61 / 0;
        }
        return result;
    }

    /**
     * Sends val under the same key that writeTo and readFrom use for tag 13, and unboxes the
     * Boolean the dispatcher returns; a non-Boolean result fails the cast.
     */
    public final boolean checkFlag(final boolean val) {
        prevState = (nextState + 13) % 128;
        final boolean result = (Boolean) Dispatcher2.dispatch(new Object[]{dispatcher, 257141012, val}, -266217537,
                266217573, 257141012);
        prevState = (nextState + 23) % 128;
        return result;
    }

    /**
     * Hands out the wrapped dispatcher as a JsonToken2, which compiles because Dispatcher2 is
     * assignable to that type.
     */
    @Override
    public final JsonToken2 handle() {
        final int state = prevState + 3;
        nextState = state % 128;
        if (state % 2 == 0) {
            getDispatcher();
            throw null;
        }
        final Dispatcher2 result = getDispatcher();
        prevState = (nextState + 109) % 128;
        return result;
    }

    /**
     * A receiver that is not a Dispatcher2 fails the cast with ClassCastException, and a null
     * receiver passes the cast but is rejected by the constructor. This wrapper is left unchanged;
     * the caller gets a new one.
     */
    @Override
    public final Node resolve(final JsonToken2 receiver) {
        prevState = (nextState + 107) % 128;
        final var newWrapper = this.withDispatcher((Dispatcher2) receiver);
        nextState = (prevState + 91) % 128;
        return newWrapper;
    }

    /**
     * The argument passed to checkFlag comes from the counter, not from this instance: with
     * prevState 0 the sum is 107, which is odd, so checkFlag(false) runs; with prevState 1 the sum
     * is 108, so checkFlag(true) runs.
     */
    public final boolean isReady() {
        final int state = prevState + 107;
        nextState = state % 128;
        final boolean check = state % 2 == 0 ? checkFlag(true) : checkFlag(false);
        prevState = (nextState + 101) % 128;
        return check;
    }

    /**
     * Equality is decided by the wrapped dispatchers, so two wrappers around equal dispatchers are
     * equal.
     */
    @Override
    public final boolean equals(final Object cmp) {
        final int state = nextState;
        final int entry = state + 87;
        prevState = entry % 128;
        if (entry % 2 != 0) {
            final int trap = 17 / 0;
        }
        if (this == cmp) {
            final int same = state + 119;
            prevState = same % 128;
            final boolean result = same % 2 == 0;
            final int exit = state + 91;
            prevState = exit % 128;
            if (exit % 2 != 0) {
                throw null;
            }
            return result;
        }
        if (cmp != null) {
            final int check = state + 65;
            prevState = check % 128;
            if (check % 2 != 0) {
                cmp.getClass();
                final int trap = 79 / 0;
            }
            // Exact class comparison; instanceof would give the same result here because the class
            // is final.
            if (DispatchWrapper.class == cmp.getClass()) {
                // Delegates to Dispatcher2.equals, which matches hashCode delegating to
                // Dispatcher2.hashCode.
                final boolean result = dispatcher.equals(((DispatchWrapper) cmp).dispatcher);
                final int exit = nextState + 69;
                prevState = exit % 128;
                if (exit % 2 != 0) {
                    throw null;
                }
                return result;
            }
        }
        final int exit = prevState + 27;
        nextState = exit % 128;
        if (exit % 2 == 0) {
            throw null;
        }
        return false;
    }

    /**
     * Output is just the dispatcher's text, so a wrapper and its dispatcher print the same way.
     */
    @Override
    public final String toString() {
        prevState = (nextState + 91) % 128;
        final var result = dispatcher.toString();
        final int state = prevState + 67;
        nextState = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Builds a new wrapper and leaves this one untouched; a null receiver is rejected by the
     * constructor before any counter update.
     */
    public final DispatchWrapper withDispatcher(final Dispatcher2 receiver) {
        final DispatchWrapper wrapper = new DispatchWrapper(receiver);
        final int state = prevState + 107;
        nextState = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return wrapper;
    }

    /**
     * Uses the dispatcher's hash, so the equals/hashCode contract holds as long as Dispatcher2's
     * own pair is consistent.
     */
    @Override
    public final int hashCode() {
        final int state = prevState + 57;
        nextState = state % 128;
        if (state % 2 == 0) {
            dispatcher.hashCode();
            throw null;
        }
        final int result = dispatcher.hashCode();
        final int exit = prevState + 37;
        nextState = exit % 128;
        if (exit % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Output has two forms. If the dispatcher reports no entries, a single int is written and the
     * method returns. Otherwise it writes a start call, then a tag followed by a value for each
     * recognised entry, then a closing call.
     */
    @Override
    public final void writeTo(final Codec codec) {
        prevState = (nextState + 3) % 128;
        // The first dispatch returns the entry count that bounds the index loop below.
        final int result = ((Integer) Dispatcher2.dispatch(new Object[]{dispatcher}, 206574900, -206574866,
                System.identityHashCode(dispatcher))).intValue();
        // The empty form writes neither the start call nor the closing call, so a reader has to
        // accept this shorter layout.
        if (result == 0) {
            final int state = prevState + 1;
            nextState = state % 128;
            if (state % 2 == 0) {
                Codec.dispatch(new Object[]{codec, 1}, 2027605755, -2027605748, 1);
            } else {
                Codec.dispatch(new Object[]{codec, 0}, 2027605755, -2027605748, 0);
            }
            // Guard computed from the identity hash.
            final int hash = System.identityHashCode(this);
            final int left = 0xf9a6ca3c - 280 * (~(0xd829341b | hash) | 0x2046c1e4)
                    + 140 * (~(0xd829341b | hash) | ~(0x7067c5f7 | hash))
                    + 140 * (~(0xf86ff5ff | hash) | ~(0xd829341b | ~hash | 0x8f983a08)
                    | ~(0x7067c5f7 | ~hash | 0x27d6cbe4));
            final int right = 0xec2d9f00 + 262 * (~(0x1e6ee4f3 | hash) | 0x7d9cbc70) + 0x73965000
                    + 262 * ((hash & ~0x1e6ee4f3) | 0x1c0ca470 | 0x61901800);
            if (left > right) {
                throw null;
            }
            return;
        }
        // Start marker; it pairs with the closing call after the loop.
        Codec.dispatch(new Object[]{codec}, 1208310311, -1208310305, System.identityHashCode(codec));
        nextState = (prevState + 125) % 128;
        // Visits indexes 0 to result-1. Each index yields a Cursor2 whose key() picks the branch.
        // A key that matches no case writes nothing, so fewer pairs than result can be written.
        for (int i = 0; i < result; ++i) {
            // Guard computed from the identity hash.
            final int hash = System.identityHashCode(this);
            final int left = 0xdf66ac58 - 831 * ((hash & ~0x68c8ad8c) | ~(0x97f776ff | hash))
                    - 1662 * ~(0x6afcefcc | hash)
                    + 831 * (~(0xfd0b9933 | ~hash) | ~(0x2f466cc | hash) | ~(0x97375273 | hash));
            final int right = 0x555858f - 668 * (~(0x63ae6b4e | hash) | 0x227b8c82)
                    + 1336 * (~(0x227b8c82 | hash) | 0x63ae6b4e)
                    + 668 * (0x63ae6b4e | 0x227b8c82 | hash);
            final Cursor2 previous;
            final int key;
            if (left > right) {
                previous = (Cursor2) Dispatcher2.dispatch(new Object[]{dispatcher, i}, -476052109, 476052115, i);
                key = previous.key();
                final int trap = 33 / 0;
            } else {
                previous = (Cursor2) Dispatcher2.dispatch(new Object[]{dispatcher, i}, -476052109, 476052115, i);
                key = previous.key();
            }
            // Every branch first gets the entry's token from the cursor, then writes a tag as a
            // long and then the value. The tag numbers here are the same ones readFrom switches
            // on.
            switch (key) {
                // Tag 1 with an int value widened to long; an entry holding 42 writes 1L and then
                // 42L.
                case 2123565203 -> {
                    final JsonToken2 token = (JsonToken2) Cursor2.dispatch(new Object[]{previous}, 307689326,
                            -307689326, System.identityHashCode(previous));
                    final int intToken = ((Integer) JsonToken2.dispatch(new Object[]{token}, 1668574130,
                            -1668574118, System.identityHashCode(token))).intValue();
                    Codec.dispatch(new Object[]{codec, 1L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    Codec.dispatch(new Object[]{codec, (long) intToken}, -1172939656, 1172939670,
                            System.identityHashCode(codec));
                    nextState = (prevState + 121) % 128;
                }
                // Tag 13. The Boolean goes to the codec through its own selector rather than as a
                // long. Unboxing a null flag throws NullPointerException before anything is
                // written for this entry.
                case 257141012 -> {
                    final JsonToken2 token = (JsonToken2) Cursor2.dispatch(new Object[]{previous}, 307689326,
                            -307689326, System.identityHashCode(previous));
                    final Boolean flag = (Boolean) JsonToken2.dispatch(new Object[]{token}, -142015533, 142015547,
                            System.identityHashCode(token));
                    flag.booleanValue();
                    Codec.dispatch(new Object[]{codec, 13L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    Codec.dispatch(new Object[]{codec, flag}, -279122820, 279122829, System.identityHashCode(codec));
                    nextState = (prevState + 89) % 128;
                }
                // Tag 3; same layout as tag 1, but under the key that getSize and storeSize use.
                case -536087864 -> {
                    final JsonToken2 token = (JsonToken2) Cursor2.dispatch(new Object[]{previous}, 307689326,
                            -307689326, System.identityHashCode(previous));
                    final int intToken = ((Integer) JsonToken2.dispatch(new Object[]{token}, 1668574130,
                            -1668574118, System.identityHashCode(token))).intValue();
                    Codec.dispatch(new Object[]{codec, 3L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    Codec.dispatch(new Object[]{codec, (long) intToken}, -1172939656, 1172939670,
                            System.identityHashCode(codec));
                    prevState = (nextState + 87) % 128;
                }
                // Tag 4 writes the token's full long, under the key used by getOffset and
                // storeLong.
                case -653455188 -> {
                    final JsonToken2 token = (JsonToken2) Cursor2.dispatch(new Object[]{previous}, 307689326,
                            -307689326, System.identityHashCode(previous));
                    final long longToken = ((Long) JsonToken2.dispatch(new Object[]{token}, -1260180363, 1260180373,
                            System.identityHashCode(token))).longValue();
                    Codec.dispatch(new Object[]{codec, 4L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    Codec.dispatch(new Object[]{codec, longToken}, -1172939656, 1172939670,
                            System.identityHashCode(codec));
                    nextState = (prevState + 7) % 128;
                }
                // Tag 2, also a full long, under the key used by getTimestamp and storeTime.
                case -1434880225 -> {
                    final JsonToken2 token = (JsonToken2) Cursor2.dispatch(new Object[]{previous}, 307689326,
                            -307689326, System.identityHashCode(previous));
                    final long longToken = ((Long) JsonToken2.dispatch(new Object[]{token}, -1260180363, 1260180373,
                            System.identityHashCode(token))).longValue();
                    Codec.dispatch(new Object[]{codec, 2L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    Codec.dispatch(new Object[]{codec, longToken}, -1172939656, 1172939670,
                            System.identityHashCode(codec));
                    nextState = (prevState + 21) % 128;
                }
                case -2096993864 -> {
                    final JsonToken2 token = (JsonToken2) Cursor2.dispatch(new Object[]{previous}, 307689326,
                            -307689326, System.identityHashCode(previous));
                    // The token's int is mapped through Descriptor.fromValue, and the descriptor's
                    // index() is what gets written. readFrom maps that index back with fromIndex
                    // and stores name(), so a round trip goes value, then index, then name.
                    final Descriptor descriptor = Descriptor.fromValue(((Integer) JsonToken2.dispatch(
                            new Object[]{token}, 133283821, -133283820, System.identityHashCode(token))).intValue());
                    // An unmapped value writes neither the tag nor the value, so the entry is
                    // silently left out of the output.
                    if (descriptor != null) {
                        nextState = (prevState + 49) % 128;
                        Codec.dispatch(new Object[]{codec, 12L}, -1172939656, 1172939670,
                                System.identityHashCode(codec));
                        Codec.dispatch(new Object[]{codec, (long) descriptor.index()}, -1172939656, 1172939670,
                                System.identityHashCode(codec));
                        prevState = (nextState + 49) % 128;
                    }
                }
            }
            nextState = (prevState + 95) % 128;
        }
        // Closing marker; it is reached only on the non-empty path.
        Codec.dispatch(new Object[]{codec}, -1564088360, 1564088362, System.identityHashCode(codec));
        nextState = (prevState + 49) % 128;
    }

    /**
     * Reads a signed count first. If the count is zero or more, exactly that many pairs are
     * consumed. If it is negative, pairs are read until the codec's boolean query, checked before
     * each pair, reports true.
     */
    @Override
    public final void readFrom(final Codec codec) {
        final int state = prevState + 67;
        nextState = state % 128;
        // The count controls the loop condition below; it is not checked against the tags that
        // follow.
        final int counter = ((Integer) Codec.dispatch(new Object[]{codec}, 815120687, -815120665,
                System.identityHashCode(codec))).intValue();
        int counted = state % 2 == 0 ? 1 : 0;
        prevState = (nextState + 21) % 128;
        while (true) {
            if (counter >= 0) {
                final int current = nextState;
                prevState = (current + 69) % 128;
                // With a non-negative count, the loop stops as soon as counted reaches it, so a
                // count of zero reads no pairs.
                if (counted >= counter) {
                    break;
                }
                prevState = (current + 125) % 128;
            } else if ((Boolean) Codec.dispatch(new Object[]{codec}, -1014706746, 1014706759,
                    System.identityHashCode(codec))) {
                break;
            }
            // The tag is read as a long and narrowed to int. A tag that matches no case consumes
            // only the tag and reads no value, yet it still counts as a pair.
            switch ((int) ((Long) Codec.dispatch(new Object[]{codec}, 1223668793, -1223668793,
                    System.identityHashCode(codec))).longValue()) {
                // The value is narrowed to int and then widened back to long before it is stored,
                // so 4294967297L arrives as 1L. Tag 3 narrows the same way.
                case 1 -> {
                    final int value = (int) ((Long) Codec.dispatch(new Object[]{codec}, 1223668793, -1223668793,
                            System.identityHashCode(codec))).longValue();
                    final JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(
                            new Object[]{dispatcher, 2123565203, (long) value}, 711052233, -711052208, 2123565203);
                    prevState = (nextState + 57) % 128;
                }
                // Tags 2 and 4 keep the full long with no narrowing.
                case 2 -> {
                    final long value = ((Long) Codec.dispatch(new Object[]{codec}, 1223668793, -1223668793,
                            System.identityHashCode(codec))).longValue();
                    final JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(
                            new Object[]{dispatcher, -1434880225, value}, 711052233, -711052208, -1434880225);
                    prevState = (nextState + 61) % 128;
                }
                case 3 -> {
                    final int value = (int) ((Long) Codec.dispatch(new Object[]{codec}, 1223668793, -1223668793,
                            System.identityHashCode(codec))).longValue();
                    final JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(
                            new Object[]{dispatcher, -536087864, (long) value}, 711052233, -711052208, -536087864);
                    prevState = (nextState + 17) % 128;
                }
                case 4 -> {
                    final long value = ((Long) Codec.dispatch(new Object[]{codec}, 1223668793, -1223668793,
                            System.identityHashCode(codec))).longValue();
                    final JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(
                            new Object[]{dispatcher, -653455188, value}, 711052233, -711052208, -653455188);
                    prevState = (nextState + 73) % 128;
                }
                // The stored index is resolved with Descriptor.fromIndex, and the descriptor's
                // name(), not the index, is passed to the dispatcher through a different selector
                // pair than the numeric stores use.
                case 12 -> {
                    final Descriptor key = Descriptor.fromIndex((int) ((Long) Codec.dispatch(new Object[]{codec},
                            1223668793, -1223668793, System.identityHashCode(codec))).longValue());
                    // An unknown index is consumed from the codec but stores nothing.
                    if (key != null) {
                        final int branch = prevState + 35;
                        nextState = branch % 128;
                        if (branch % 2 == 0) {
                            final JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(
                                    new Object[]{dispatcher, -2096993864, key.name()}, -901054084, 901054088,
                                    -2096993864);
                            throw null;
                        }
                        final JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(
                                new Object[]{dispatcher, -2096993864, key.name()}, -901054084, 901054088,
                                -2096993864);
                        nextState = (prevState + 105) % 128;
                    }
                }
                // The Boolean is read through its own codec selector; a null result throws
                // NullPointerException when unboxed, before anything is stored.
                case 13 -> {
                    final Boolean flag = (Boolean) Codec.dispatch(new Object[]{codec}, -1733313076, 1733313094,
                            System.identityHashCode(codec));
                    flag.booleanValue();
                    final JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(
                            new Object[]{dispatcher, 257141012, flag}, -998178901, 998178941, 257141012);
                    nextState = (prevState + 19) % 128;
                }
            }
            // Counted once per tag, including unknown tags and unresolved descriptors, so the
            // count is measured in pairs read, not entries stored.
            counted++;
            prevState = (nextState + 103) % 128;
        }
        final int exit = nextState + 49;
        prevState = exit % 128;
        if (exit % 2 != 0) {
            throw null;
        }
    }

    /**
     * Reads the value under the key that writeTo emits as tag 4 and storeLong writes; the
     * dispatcher must return a Long or the cast fails.
     */
    public final long getOffset() {
        final int state = nextState + 37;
        prevState = state % 128;
        if (state % 2 != 0) {
            ((Long) Dispatcher2.dispatch(new Object[]{dispatcher, -653455188}, -58677266, 58677307, -653455188))
                    .longValue();
            throw null;
        }
        final long result = ((Long) Dispatcher2.dispatch(new Object[]{dispatcher, -653455188}, -58677266, 58677307,
                -653455188)).longValue();
        final int exit = prevState + 17;
        nextState = exit % 128;
        if (exit % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Reads under the tag 2 key that storeTime writes; the result must be a Long.
     */
    public final long getTimestamp() {
        nextState = (prevState + 5) % 128;
        final long result = ((Long) Dispatcher2.dispatch(new Object[]{dispatcher, -1434880225}, -58677266, 58677307,
                -1434880225)).longValue();
        prevState = (nextState + 105) % 128;
        return result;
    }

    /**
     * Reads under the tag 3 key through an int-returning selector, so the dispatcher's result must
     * be an Integer even though storeSize passes the value as a long.
     */
    public final int getSize() {
        prevState = (nextState + 95) % 128;
        final int result = ((Integer) Dispatcher2.dispatch(new Object[]{dispatcher, -536087864}, -1953940871,
                1953940876, -536087864)).intValue();
        // Guard computed from the identity hash.
        final int hash = System.identityHashCode(this);
        final int left = 216 * ~(0x2b9166b6 | hash) + 0x8636efb - 216 * (0xefddeff6 | ~hash)
                + 216 * ((hash & ~0x2b9166b6) | 0x30b270ad);
        final int right = 0x8a0f4bf8 + 433 * ~(0xa7cf121d | ~hash | 0x59df568c)
                - 433 * (~(0xa620a973 | hash) | 0xa7cf121d)
                + 433 * (~(0xa7cf121d | hash) | 0xa6000011);
        if (left <= right) {
            throw null;
        }
        return result;
    }

    /**
     * Same call readFrom makes for tag 1: the int is widened to long, and the returned token is
     * ignored.
     */
    public final void storeInt(final int code) {
        nextState = (prevState + 61) % 128;
        final JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[]{dispatcher, 2123565203, (long) code},
                711052233, -711052208, 2123565203);
        prevState = (nextState + 65) % 128;
    }

    /**
     * Stores under the tag 3 key with the size widened to long, matching readFrom's tag 3 branch.
     */
    public final void storeSize(final int size) {
        nextState = (prevState + 69) % 128;
        final JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[]{dispatcher, -536087864, (long) size},
                711052233, -711052208, -536087864);
        final int state = nextState + 43;
        prevState = state % 128;
        if (state % 2 != 0) {
            final int trap = 29 / 0;
        }
    }

    /**
     * Passes code as an int argument with the tag 1 key through a separate lookup selector, and
     * expects an Integer back.
     */
    public final int readInt(final int code) {
        nextState = (prevState + 11) % 128;
        final int result = ((Integer) Dispatcher2.dispatch(new Object[]{dispatcher, 2123565203, code}, 1124669014,
                -1124668994, 2123565203)).intValue();
        final int state = nextState + 71;
        prevState = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Stores the long under the tag 4 key, the one getOffset reads; both branches make the
     * identical dispatch call.
     */
    public final void storeLong(final long code) {
        final int state = prevState + 15;
        nextState = state % 128;
        if (state % 2 == 0) {
            final JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[]{dispatcher, -653455188, code},
                    711052233, -711052208, -653455188);
            final int trap = 26 / 0;
        } else {
            final JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[]{dispatcher, -653455188, code},
                    711052233, -711052208, -653455188);
        }
        final int exit = nextState + 109;
        prevState = exit % 128;
        if (exit % 2 != 0) {
            throw null;
        }
    }

    /**
     * Stores under the tag 2 key that getTimestamp reads; the dispatch call is the same in both
     * branches.
     */
    public final void storeTime(final long value) {
        final int state = prevState + 117;
        nextState = state % 128;
        if (state % 2 == 0) {
            final JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[]{dispatcher, -1434880225, value},
                    711052233, -711052208, -1434880225);
            throw null;
        }
        final JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[]{dispatcher, -1434880225, value},
                711052233, -711052208, -1434880225);
        final int exit = nextState + 89;
        prevState = exit % 128;
        if (exit % 2 != 0) {
            throw null;
        }
    }
}
