/*
 * Wraps a Dispatcher2 that holds typed entries and exposes it as a Transport and a Node. post,
 * dispatch and publish add a token under one of three type ids. writeTo serializes every entry to
 * a Codec: a lone zero value when there are none, otherwise an opening call, a numeric tag and a
 * value per entry, and a closing call. readFrom rebuilds entries from a Codec using the same tag
 * layout. equals, hashCode and toString forward to the delegate, and resolve builds a new session
 * around a given token. Each method other than the constructors also advances two static counters,
 * kept modulo 128 and shared by all instances, whose parity selects the branch a method takes, so
 * the order of calls across the program affects them.
 */
package app.session;

import app.codec2.Cursor2;
import app.codec2.Dispatcher3;
import app.codec2.Node;

import java.util.Objects;

public final class Session2 implements app.codec2.Transport, Node {
    /**
     * Shared by every instance and thread with no synchronization and starts at 1; each method
     * rewrites it from scrambleIndex or from itself, reduced modulo 128, and its parity decides
     * which branch a method runs.
     */
    public static int scrambleState = 1;

    /**
     * Partner counter to scrambleState, also static and starting at 0; most updates compute one
     * counter from the other plus a constant, so the two advance together across calls.
     */
    public static int scrambleIndex;


    /**
     * Holds the entries this session adds, writes and reads; the forwarding methods and the
     * equality contract all work on this object.
     */
    public final app.codec2.Dispatcher2 delegate;

    /**
     * Starts a session with a newly constructed dispatcher that no other session holds.
     */
    public Session2() {
        this.delegate = new app.codec2.Dispatcher2();
    }

    /**
     * Keeps the given dispatcher by reference, so changes made through either reference are seen
     * by both; a null argument fails at once with NullPointerException.
     */
    public Session2(app.codec2.Dispatcher2 dispatcher) {
        this.delegate = Objects.requireNonNull(dispatcher);
    }

    /**
     * Returns a new session around the given dispatcher and leaves this one unchanged. The bit mix
     * adds 47 to scrambleState: from the initial state 1 the sum is 48, the index becomes 48, and
     * the even sum lets the copy be returned.
     */
    public final Session2 withHandle(app.codec2.Dispatcher2 dispatcher) {
        Session2 copy = new Session2(dispatcher);
        int state = scrambleState;
        int low = state & 0x2f;
        int step = low + (state ^ 0x2f | low);
        scrambleIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return copy;
    }

    @Override
    public final String toString() {
        // The result is the delegate's string. The first mix adds 77 to scrambleIndex and the
        // second adds 5; with scrambleIndex at 0 the sums are 77 and 5, both odd, which is the
        // path that reaches the return.
        int index = scrambleIndex;
        int step = (index & ~0x4d | ~index & 0x4d) + ((index & 0x4d) << 1);
        scrambleState = step % 128;
        if (step % 2 == 0) {
            this.delegate.toString();
            throw null;
        }
        String text = this.delegate.toString();
        int nextIndex = scrambleIndex;
        int next = (nextIndex ^ 6) + ((nextIndex & 6) << 1) - 1;
        scrambleState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return text;
    }

    @Override
    public final int hashCode() {
        // The delegate's hash is the result, consistent with equals, which compares delegates. The
        // mix adds 73 to scrambleState for scrambleIndex, then 111 to that for scrambleState;
        // state 1 gives index 74 and state 57 (185 mod 128).
        int state = scrambleState;
        int toggled = state ^ 0x49;
        int carry = -(-((state & 0x49) << 1));
        scrambleIndex = ((toggled ^ carry) + ((carry & toggled) << 1)) % 128;
        int hash = this.delegate.hashCode();
        int index = scrambleIndex;
        scrambleState = ((index & ~0x6f | ~index & 0x6f) + ((index & 0x6f) << 1)) % 128;
        return hash;
    }

    @Override
    public final boolean equals(Object obj) {
        int state = scrambleState;
        // Adds 77 to the state, so from state 1 the index is 78.
        int index = (state + 77) % 128;
        scrambleIndex = index;
        // Identity implies equality; this path still moves both counters, first to state plus 69
        // and then 29 beyond that.
        if (this == obj) {
            scrambleState = ((scrambleIndex = ((state & 0x46) + (state | 0x46) - 1) % 128) + 29) % 128;
            return true;
        }
        check:
        {
            // Null falls through to false. Otherwise only an object whose runtime class is exactly
            // Session2 is compared, and the parity of index plus 105 picks between the two class
            // checks.
            if (obj != null) {
                int step = (index ^ 0x69) + ((index & 0x69) << 1);
                scrambleState = step % 128;
                if (step % 2 == 0) {
                    Class<?> otherClass = obj.getClass();
                    int trap = 75 / 0;
                    if (Session2.class != otherClass) {
                        break check;
                    }
                } else {
                    Class<?> otherClass = obj.getClass();
                    if (Session2.class != otherClass) {
                        break check;
                    }
                }
                // Two sessions are equal when their delegates are equal, so equality follows the
                // delegate's own equals rather than the identity of the wrappers.
                boolean equal = this.delegate.equals(((Session2) obj).delegate);
                int next = scrambleState + 77;
                scrambleIndex = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return equal;
            }
        }
        // Reached for null or for any other class; the counter moves by adding 47 before false is
        // returned.
        int lastIndex = scrambleIndex;
        int step = (lastIndex ^ 0x2f) + ((lastIndex & 0x2f) << 1);
        scrambleState = step % 128;
        if (step % 2 == 0) {
            int trap = 63 / 0;
        }
        return false;
    }

    @Override
    public final app.codec2.JsonToken2 handle() {
        // Implements Transport by handing back the delegate itself as the token. It goes through
        // getDelegate, so that method's counter updates also apply; the first mix here adds 59 to
        // scrambleIndex.
        int index = scrambleIndex;
        int low = index & 0x3b;
        int high = (index | 0x3b) & ~low;
        int carry = low << 1;
        scrambleState = (((high | carry) << 1) - (high ^ carry)) % 128;
        app.codec2.Dispatcher2 result = getDelegate();
        int state = scrambleState;
        int doubled = (state ^ 0x73 | state & 0x73) << 1;
        int negated = -(~state & 0x73 | state & ~0x73);
        scrambleIndex = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
        return result;
    }

    @Override
    public final Node resolve(app.codec2.JsonToken2 token) {
        // Implements Node by casting the token to Dispatcher2, so a token of any other type raises
        // ClassCastException, and wrapping it with withHandle; the receiver is not changed. The
        // step adds 31 to scrambleIndex.
        int index = scrambleIndex;
        int low = index & 0x1f;
        int step = ((index | 0x1f) & ~low) - ~-(-(low << 1)) - 1;
        scrambleState = step % 128;
        int parity = step % 2;
        Session2 copy = this.withHandle((app.codec2.Dispatcher2) token);
        if (parity == 0) {
            int trap = 74 / 0;
        }
        System.identityHashCode(this);
        System.identityHashCode(this);
        return copy;
    }

    public final app.codec2.Dispatcher2 getDelegate() {
        // Returns the delegate field. The first mix adds 109 to scrambleState into scrambleIndex
        // and the second adds 33 to that; state 1 gives index 110 (even) and then state 15 (143
        // mod 128, odd), a path that reaches the return.
        int state = scrambleState;
        int toggled = state & ~0x6d | ~state & 0x6d;
        int carry = -(-((state & 0x6d) << 1));
        int sum = (toggled & carry) + (carry | toggled);
        int index = sum % 128;
        scrambleIndex = index;
        int parity = sum % 2;
        app.codec2.Dispatcher2 result = this.delegate;
        if (parity != 0) {
            int trap = 48 / 0;
        }
        int low = index & 0x21;
        int high = index ^ 0x21 | low;
        int next = (low & high) + (high | low);
        scrambleState = next % 128;
        if (next % 2 == 0) {
            int trap = 38 / 0;
        }
        return result;
    }

    public final void post(CharSequence token) {
        // Adds the token to the delegate under type id 1066669013, which writeTo emits as tag 3
        // and readFrom maps back from tag 3; both parity branches make the same dispatch call, and
        // the returned token is discarded.
        Integer typeId = 1066669013;
        int state = scrambleState;
        int low = state & 0x15;
        int high = -(-(state ^ 0x15 | low));
        int sum = (low ^ high) + ((high & low) << 1);
        scrambleIndex = sum % 128;
        if (sum % 2 != 0) {
            app.codec2.JsonToken2 added = (app.codec2.JsonToken2) app.codec2.Dispatcher2.dispatch(new Object[]{this.delegate, typeId, token}, -1925167351, 1925167393, 1066669013);
            int trap = 96 / 0;
            return;
        }
        app.codec2.JsonToken2 added = (app.codec2.JsonToken2) app.codec2.Dispatcher2.dispatch(new Object[]{this.delegate, typeId, token}, -1925167351, 1925167393, 1066669013);
    }

    public final void dispatch(CharSequence token) {
        // Works as post does but with type id -231968504, written as tag 1 and read back from tag
        // 1; the counter step adds 33 to scrambleIndex.
        Integer typeId = -231968504;
        int step = scrambleIndex + 33;
        scrambleState = step % 128;
        if (step % 2 == 0) {
            app.codec2.JsonToken2 added = (app.codec2.JsonToken2) app.codec2.Dispatcher2.dispatch(new Object[]{this.delegate, typeId, token}, -1925167351, 1925167393, -231968504);
            int trap = 39 / 0;
            return;
        }
        app.codec2.JsonToken2 added = (app.codec2.JsonToken2) app.codec2.Dispatcher2.dispatch(new Object[]{this.delegate, typeId, token}, -1925167351, 1925167393, -231968504);
    }

    public final void publish(CharSequence token) {
        // Works as post does but with type id -860793985, paired with tag 2 in writeTo and
        // readFrom. There is no parity branch; the counters add 41 to scrambleIndex before the
        // call and 31 after it.
        int index = scrambleIndex;
        scrambleState = ((index & 0x29) + (index | 0x29)) % 128;
        app.codec2.JsonToken2 added = (app.codec2.JsonToken2) app.codec2.Dispatcher2.dispatch(new Object[]{this.delegate, -860793985, token}, -1925167351, 1925167393, -860793985);
        int nextIndex = scrambleIndex;
        int low = nextIndex & 0x1f;
        int high = (nextIndex | 0x1f) & ~low;
        int carry = low << 1;
        scrambleState = ((high ^ carry) + ((high & carry) << 1)) % 128;
    }

    /**
     * Serializes the delegate's entries to the sink in position order from 0 up to the count
     * reported by the dispatcher.
     */
    @Override
    public final void writeTo(app.codec2.Codec sink) {
        // written is the position of the next entry to emit; empty is the boxed zero sent when
        // there is nothing to write.
        int written = 0;
        Integer empty = 0;
        int index = scrambleIndex;
        int step = (index & 8) + (index | 8) - 1;
        scrambleState = step % 128;
        if (step % 2 == 0) {
            Object[] sizeArgs = new Object[1];
            ((Integer) app.codec2.Dispatcher2.dispatch(sizeArgs, 206574900, -206574866, System.identityHashCode(sizeArgs[0] = this.delegate))).intValue();
            throw null;
        }
        // Asks the dispatcher for its entry count by passing the delegate alone; that count bounds
        // the loop below.
        Object[] sizeArgs = new Object[1];
        int count = ((Integer) app.codec2.Dispatcher2.dispatch(sizeArgs, 206574900, -206574866, System.identityHashCode(sizeArgs[0] = this.delegate))).intValue();
        // With no entries the sink receives only the zero value and neither the opening nor the
        // closing call, so the output holds that value alone; both parity branches make the same
        // call.
        if (count == 0) {
            int emptyIndex = scrambleIndex;
            int doubled = (emptyIndex ^ 0x39 | emptyIndex & 0x39) << 1;
            int negated = -(~emptyIndex & 0x39 | emptyIndex & ~0x39);
            int next = (doubled & negated) + (negated | doubled);
            scrambleState = next % 128;
            if (next % 2 == 0) {
                app.codec2.Codec.dispatch(new Object[]{sink, empty}, 2027605755, -2027605748, 0);
                return;
            }
            app.codec2.Codec.dispatch(new Object[]{sink, empty}, 2027605755, -2027605748, 0);
            return;
        }
        // Opens the sequence before any entry is written; the closing call after the loop matches
        // it, and both happen only when there is at least one entry.
        app.codec2.Codec.dispatch(new Object[]{sink}, 1208310311, -1208310305, System.identityHashCode(sink));
        int state = scrambleState;
        int toggled = state & ~0x5f | ~state & 0x5f;
        int carry = (state & 0x5f) << 1;
        scrambleIndex = ((toggled & carry) + (carry | toggled)) % 128;
        while (written < count) {
            // opaque check on the identity hash; when it holds the write aborts
            int hash = System.identityHashCode(this);
            int keyBits = 0x3c31f278 & hash;
            int flipped = ~keyBits & (0x3c31f278 | hash);
            int combined = keyBits & flipped | flipped ^ keyBits;
            int combinedXor = combined ^ 0x3ad74cf1;
            int combinedAnd = combined & 0x3ad74cf1;
            int leftBase = 706610759 - ~((combinedAnd & combinedXor | combinedXor ^ combinedAnd) * -381);
            int invertedHash = ~hash;
            int matchBits = 0xc3ce0d87 & invertedHash | ~invertedHash & 0x3c31f278;
            int keyOnly = invertedHash & 0x3c31f278;
            int hashOnly = ~(keyOnly & matchBits | matchBits ^ keyOnly);
            int hashWithMask = hashOnly & 0x420b208 | (~hashOnly & 0x420b208 | 0xfbdf4df7 & hashOnly);
            int overlap = hashWithMask & 0x2c60c81;
            int difference = (hashWithMask | 0x2c60c81) & ~overlap;
            int leftOffset = -(-((difference & overlap | difference ^ overlap) * 381));
            int leftSum = ((leftBase | leftOffset) << 1) - (leftOffset & ~leftBase | ~leftOffset & leftBase);
            int leftOverlap = leftSum & 0x48e985ee;
            int leftDoubled = (leftSum ^ 0x48e985ee | leftOverlap) << 1;
            int leftNegated = -((0x48e985ee | leftSum) & ~leftOverlap);
            int leftSide = ((leftDoubled | leftNegated) << 1) - (leftNegated ^ leftDoubled);
            int otherHash = System.identityHashCode(this);
            int otherInverted = ~otherHash;
            int otherMasked = 0xfa146b8c ^ otherInverted | 0xfa146b8c & otherInverted;
            int otherHashOnly = (otherMasked | ~otherMasked) & ~otherMasked;
            int otherToggled = 0xfbf5fbdc & otherHashOnly | ~otherHashOnly & 0x40a0423;
            int otherOverlap = otherHashOnly & 0x40a0423;
            int rightScaled = (otherOverlap & otherToggled | otherToggled ^ otherOverlap) * 98;
            int rightXor = 0xc3d7bb0d ^ rightScaled;
            int rightCarry = -(-((rightScaled & 0xc3d7bb0d) << 1));
            int rightBase = (rightXor & rightCarry) + (rightCarry | rightXor);
            int otherMatch = ~(otherInverted & 0x5c1e2e2f | (~otherInverted & 0x5c1e2e2f | otherInverted & 0xa3e1d1d0));
            int otherUnion = otherMatch & 0xfa146b8c | 0xfa146b8c ^ otherMatch;
            int otherInvertedAgain = ~otherHash;
            int otherMissing = ~(0x5c1e2e2f & otherHash | 0xa3e1d1d0 & otherInvertedAgain | 0xa3e1d1d0 & otherHash);
            int unionDiff = ~otherMissing & otherUnion | ~otherUnion & otherMissing;
            int unionOverlap = otherUnion & otherMissing;
            int rightOffset = -(-((unionOverlap & unionDiff | unionDiff ^ unionOverlap) * -49));
            int rightSum = (rightBase ^ rightOffset) + ((rightOffset & rightBase) << 1);
            int otherFlipped = 0xfa146b8c & otherInvertedAgain | 0x5eb9473 & otherHash;
            int otherKeyBits = otherHash & 0xfa146b8c;
            int otherOutside = ~(otherKeyBits & otherFlipped | otherFlipped ^ otherKeyBits);
            int rightTail = (otherOutside & 0x58142a0c | otherOutside ^ 0x58142a0c) * 49;
            if (leftSide <= ((rightSum | rightTail) << 1) - ~-(rightTail ^ rightSum) - 1) {
                ((Cursor2) app.codec2.Dispatcher2.dispatch(new Object[]{this.delegate, written}, -476052109, 476052115, written)).getType();
                throw null;
            }
            // Fetches the entry at position written as a Cursor2 and branches on its type id; an
            // entry whose type matches none of the three cases is passed over and nothing is
            // written for it.
            Cursor2 entry = (Cursor2) app.codec2.Dispatcher2.dispatch(new Object[]{this.delegate, written}, -476052109, 476052115, written);
            switch (entry.getType()) {
                case -860793985: {
                    // Writes tag 2 as a long, then the entry's token through Dispatcher3, forming
                    // the tag-then-value pair that readFrom reads back.
                    app.codec2.Codec.dispatch(new Object[]{sink, 2L}, -1172939656, 1172939670, System.identityHashCode(sink));
                    Dispatcher3.dispatch(new Object[]{(app.codec2.JsonToken2) Cursor2.dispatch(new Object[]{entry}, 307689326, -307689326,
                            System.identityHashCode(entry)), sink}, 1204756384, -1204756363,
                            (int) System.currentTimeMillis());
                    int current = scrambleState;
                    scrambleIndex = ((current ^ 0x77) + ((current & 0x77) << 1)) % 128;
                    break;
                }
                case -231968504: {
                    // Tag 1 marks the type id used by dispatch.
                    app.codec2.Codec.dispatch(new Object[]{sink, 1L}, -1172939656, 1172939670, System.identityHashCode(sink));
                    Dispatcher3.dispatch(new Object[]{(app.codec2.JsonToken2) Cursor2.dispatch(new Object[]{entry}, 307689326, -307689326,
                            System.identityHashCode(entry)), sink}, 1204756384, -1204756363,
                            (int) System.currentTimeMillis());
                    int current = scrambleIndex;
                    int low = current & 0x5f;
                    int doubled = (current ^ 0x5f | low) << 1;
                    int negated = -((current | 0x5f) & ~low);
                    scrambleState = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
                    break;
                }
                case 1066669013: {
                    // Tag 3 marks the type id used by post.
                    app.codec2.Codec.dispatch(new Object[]{sink, 3L}, -1172939656, 1172939670, System.identityHashCode(sink));
                    Dispatcher3.dispatch(new Object[]{(app.codec2.JsonToken2) Cursor2.dispatch(new Object[]{entry}, 307689326, -307689326,
                            System.identityHashCode(entry)), sink}, 1204756384, -1204756363,
                            (int) System.currentTimeMillis());
                    int current = scrambleState;
                    scrambleIndex = (((current | 0x5f) << 1) - (current ^ 0x5f)) % 128;
                    break;
                }
            }
            // Adding 31 and then the masked sum below advances written by exactly one, because the
            // masked sum equals written minus 30: 0 becomes 31, and lowBits 2 with highBits -1
            // give 1; then 1 becomes 32, and 32 with -30 gives 2.
            written += 31;
            int lowBits = written & ~0x1d;
            int highBits = -(-(written ^ 0xffffffe2 | lowBits));
            written = (highBits | lowBits) + (lowBits & highBits);
            int loopIndex = scrambleIndex;
            int loopLow = loopIndex & 0x1d;
            int loopHigh = -(-(loopIndex ^ 0x1d | loopLow));
            scrambleState = ((loopLow ^ loopHigh) + ((loopHigh & loopLow) << 1)) % 128;
        }
        // Closes the sequence once every position below count has been visited.
        app.codec2.Codec.dispatch(new Object[]{sink}, -1564088360, 1564088362, System.identityHashCode(sink));
        int finalState = scrambleState;
        scrambleIndex = ((finalState & 0x49) + (finalState | 0x49)) % 128;
    }

    /**
     * Rebuilds entries from the source and adds each to this session's delegate alongside any
     * entries it already holds, using the tag-and-value layout that writeTo produces.
     */
    @Override
    public final void readFrom(app.codec2.Codec source) {
        // The first mix adds 55 to scrambleState; its parity decides whether the read counter
        // starts at 0 or 1 once the count is taken from the source.
        int state = scrambleState;
        int step = (state ^ 0x37) + ((state & 0x37) << 1);
        scrambleIndex = step % 128;
        int count;
        int read;
        if (step % 2 != 0) {
            // Reads from the source the number of entries to expect.
            count = ((Integer) app.codec2.Codec.dispatch(new Object[]{source}, 815120687, -815120665, System.identityHashCode(source)))
                    .intValue();
            read = 1;
        } else {
            count = ((Integer) app.codec2.Codec.dispatch(new Object[]{source}, 815120687, -815120665, System.identityHashCode(source)))
                    .intValue();
            read = 0;
        }
        int startState = scrambleState;
        int startLow = startState & 0x6d;
        int startHigh = -(-(startState ^ 0x6d | startLow));
        scrambleIndex = ((startLow & startHigh) + (startHigh | startLow)) % 128;
        // a negative count means the source is read until it reports its end
        while (true) {
            // With a known count the loop stops once read reaches it, so a count of 0 reads
            // nothing; with a negative count the source is queried before each entry.
            if (count >= 0) {
                int current = scrambleState;
                int next = ((current | 0x6b) << 1) - ~-(current ^ 0x6b) - 1;
                scrambleIndex = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                if (read >= count) {
                    break;
                }
                int low = current & 0x59;
                int high = current ^ 0x59 | low;
                scrambleIndex = ((low ^ high) + ((low & high) << 1)) % 128;
            } else if ((Boolean) app.codec2.Codec.dispatch(new Object[]{source}, -1014706746, 1014706759, System.identityHashCode(source))) {
                break;
            }
            // Each entry starts with a long tag narrowed to int, matching the tag writeTo emits
            // before each value.
            int tag = (int) ((Long) app.codec2.Codec.dispatch(new Object[]{source}, 1223668793, -1223668793, System.identityHashCode(source)))
                    .longValue();
            // Tags other than 1, 2 and 3 add nothing and read no value, yet they still count
            // toward read.
            switch (tag) {
                case 1: {
                    Object[] args = new Object[3];
                    args[0] = this.delegate;
                    // Reads the value through Dispatcher3 and adds it to the delegate under the
                    // type id that writeTo pairs with tag 1; this add uses a different routing
                    // pair than post, dispatch and publish.
                    app.codec2.JsonToken2 value = (app.codec2.JsonToken2) Dispatcher3.dispatch(new Object[]{source}, -241019805, 241019823, (int) System.currentTimeMillis());
                    args[1] = -231968504;
                    args[2] = value;
                    app.codec2.JsonToken2 added = (app.codec2.JsonToken2) app.codec2.Dispatcher2.dispatch(args, 2116549048, -2116549025, -231968504);
                    scrambleIndex = (scrambleState + 7) % 128;
                    break;
                }
                case 2: {
                    Object[] args = new Object[3];
                    args[0] = this.delegate;
                    app.codec2.JsonToken2 value = (app.codec2.JsonToken2) Dispatcher3.dispatch(new Object[]{source}, -241019805, 241019823, (int) System.currentTimeMillis());
                    args[1] = -860793985;
                    args[2] = value;
                    app.codec2.JsonToken2 added = (app.codec2.JsonToken2) app.codec2.Dispatcher2.dispatch(args, 2116549048, -2116549025, -860793985);
                    // Since -2 - ~x equals x - 1, this sets scrambleState to scrambleIndex plus
                    // 117, modulo 128.
                    scrambleState = (-2 - ~(scrambleIndex + 118)) % 128;
                    break;
                }
                case 3: {
                    Object[] args = new Object[3];
                    args[0] = this.delegate;
                    app.codec2.JsonToken2 value = (app.codec2.JsonToken2) Dispatcher3.dispatch(new Object[]{source}, -241019805, 241019823,
                            (int) System.currentTimeMillis());
                    args[1] = 1066669013;
                    args[2] = value;
                    app.codec2.JsonToken2 added = (app.codec2.JsonToken2) app.codec2.Dispatcher2.dispatch(args, 2116549048, -2116549025, 1066669013);
                    int current = scrambleState;
                    int low = current & 0xd;
                    scrambleIndex = (((current ^ 0xd | low) << 1) - ((current | 0xd) & ~low)) % 128;
                    break;
                }
            }
            // Advances read by one, because (read & 2) + (read | 2) equals read + 2; for example,
            // 3 gives 2 + 3 - 1 = 4.
            read = (read & 2) + (read | 2) - 1;
            int loopState = scrambleState;
            int toggled = loopState ^ 0x4b;
            int carry = -(-((loopState & 0x4b) << 1));
            scrambleIndex = (((toggled | carry) << 1) - (carry ^ toggled)) % 128;
        }
        // The final mix adds 81 to scrambleState and stores the result into scrambleIndex.
        int endState = scrambleState;
        int endLow = endState & 0x51;
        int endHigh = endState ^ 0x51 | endLow;
        int end = (endLow & endHigh) + (endHigh | endLow);
        scrambleIndex = end % 128;
        if (end % 2 != 0) {
            throw null;
        }
    }

}
