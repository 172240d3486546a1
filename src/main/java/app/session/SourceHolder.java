/*
 * SourceHolder wraps one non-null Dispatcher2 and passes it through the Transport and Carrier
 * interfaces, with equality, hashing and text all taken from the wrapped source. writeTo pulls an
 * entry count and tagged entries out of a Codec and hands each entry to the source. readFrom goes
 * the other way: it walks the source's entries and sends them to a Codec as tag and value pairs,
 * with one call before the entries and one after. An empty source gets a single call with zero
 * instead. Each method except the constructor also advances the static step fields lastState and
 * counter, so what a call does depends on the order of earlier calls across all instances.
 */
package app.session;

import codec.Carrier;
import app.codec2.Codec;
import codec.Cursor2;
import codec.Dispatcher2;
import app.codec2.Dispatcher3;
import app.codec2.JsonToken2;
import app.codec2.Transport;

import java.util.Objects;

public final class SourceHolder implements Transport, Carrier {
    // Step values shared by all instances; several methods fail on purpose when a step comes out odd.
    public static int lastState;
    /**
     * counter starts at 1 and lastState at 0. Every update adds a constant to one of them and
     * takes the result modulo 128, so both stay within 0..127.
     */
    public static int counter = 1;
    public final Dispatcher2 source;

    public SourceHolder(Dispatcher2 dispatcher2) {
        // Rejecting null here throws NullPointerException, so equals, hashCode and toString can
        // use source without a null check.
        Objects.requireNonNull(dispatcher2);
        this.source = dispatcher2;
    }

    /**
     * Returns a new holder around the given dispatcher and leaves this one unchanged. The bit
     * expressions come down to counter + 53: with counter at its initial 1, lastState becomes 54,
     * which is even, so the method returns normally.
     */
    public final SourceHolder copyWith(Dispatcher2 dispatcher2) {
        SourceHolder sourceHolder = new SourceHolder(dispatcher2);
        int current = counter;
        int doubled = (current ^ 0x35 | current & 0x35) << 1;
        int negated = -(~current & 0x35 | current & ~0x35);
        int mixed = (doubled ^ negated) + ((negated & doubled) << 1);
        lastState = mixed % 128;
        if (mixed % 2 != 0) {
            int trap = 67 / 0;
        }
        return sourceHolder;
    }

    @Override
    public final boolean equals(Object value) {
        int state = lastState;
        int common = state & 5;
        // This is state + 5, taken modulo 128, so a state of 54 gives 59.
        int next = ((~common & (state | 5)) + (common << 1)) % 128;
        counter = next;
        if (this == value) {
            // Because ~x equals -x-1, this works out to state + 121. The next three lines then add
            // 19 for lastState.
            int updated = (-2 - ~((state ^ 0x7a) + ((state & 0x7a) << 1))) % 128;
            counter = updated;
            int shared = updated & 0x13;
            int either = updated ^ 0x13 | shared;
            int mixed = (shared ^ either) + ((either & shared) << 1);
            lastState = mixed % 128;
            if (mixed % 2 != 0) {
                int trap = 28 / 0;
            }
            return true;
        }
        // A null argument skips this block and reaches the false return.
        if (value != null) {
            int either = next | 0x2d;
            int doubled = either << 1;
            int negated = -(either & ~(next & 0x2d));
            lastState = ((doubled & negated) + (negated | doubled)) % 128;
            Class<?> valueClass = value.getClass();
            // Only an exact SourceHolder class matches, and the result is the equality of the two
            // wrapped sources.
            if (SourceHolder.class == valueClass) {
                boolean equals = this.source.equals(((SourceHolder) value).source);
                int after = lastState;
                counter = ((after ^ 0x2b) + ((after & 0x2b) << 1)) % 128;
                return equals;
            }
        }
        // On every false return, lastState becomes counter + 59.
        lastState = (counter + 59) % 128;
        return false;
    }

    public final Dispatcher2 getSource() {
        int current = counter;
        // sum is counter + 86 and next is sum - 1. A counter of 1 gives lastState 86, and then
        // counter becomes (86 + 51) % 128 = 9.
        int sum = (current & 0x56) + (current | 0x56);
        int next = (~sum + (sum << 1)) % 128;
        lastState = next;
        Dispatcher2 dispatcher2 = this.source;
        counter = ((next & 0x33) + (next | 0x33)) % 128;
        return dispatcher2;
    }

    @Override
    public final int hashCode() {
        // counter becomes lastState + 111. The source's hash is returned only when that sum is
        // odd; for example, lastState 54 gives 165, which sets counter to 37.
        int next = lastState + 111;
        counter = next % 128;
        if (next % 2 == 0) {
            int hashCode = this.source.hashCode();
            int trap = 8 / 0;
            return hashCode;
        }
        return this.source.hashCode();
    }

    @Override
    public final Carrier resolve(JsonToken2 token) {
        int state = lastState;
        int common = state & 0x29;
        int either = -(-(state | 0x29));
        // This reduces to lastState + 41, and the update after the copy reduces to counter + 43.
        counter = ((common ^ either) + ((either & common) << 1)) % 128;
        // The cast throws ClassCastException unless the token is a Dispatcher2. The copy also
        // applies copyWith's own step update.
        SourceHolder sourceHolder = this.copyWith((Dispatcher2) token);
        int current = counter;
        int shared = current & 0x2b;
        int combined = -(-(current ^ 0x2b | shared));
        lastState = (((shared | combined) << 1) - (combined ^ shared)) % 128;
        return sourceHolder;
    }

    @Override
    public final String toString() {
        int current = counter;
        int common = current & 0x7d;
        int rest = (current | 0x7d) & ~common;
        int doubled = common << 1;
        // This is counter + 125. The later update sets lastState to counter + 9, and throw null
        // raises NullPointerException whenever that value is odd.
        lastState = ((rest ^ doubled) + ((rest & doubled) << 1)) % 128;
        String dispatcher2 = this.source.toString();
        int after = counter;
        int shared = after & 9;
        int either = after ^ 9 | shared;
        int mixed = (shared & either) + (either | shared);
        lastState = mixed % 128;
        if (mixed % 2 != 0) {
            throw null;
        }
        return dispatcher2;
    }

    @Override
    public final JsonToken2 handle() {
        int current = counter;
        lastState = ((current ^ 0x1f) + ((current & 0x1f) << 1)) % 128;
        Dispatcher2 dispatcher2 = getSource();
        int after = counter;
        lastState = (((after | 0x17) << 1) - (after ^ 0x17)) % 128;
        // Gives back the same object as getSource. Returning it as JsonToken2 without a cast
        // compiles only because Dispatcher2 is assignable to JsonToken2.
        return dispatcher2;
    }

    @Override
    public final void writeTo(Codec codec) {
        int current = counter;
        int flipped = current ^ 0x5f;
        lastState = (((current & 0x5f | flipped) << 1) - ~-flipped - 1) % 128;
        // The Integer this returns is the number of entries to consume.
        int count = ((Integer) Codec.dispatch(new Object[]{codec}, 815120687, -815120665, System.identityHashCode(codec))).intValue();
        int after = counter;
        int shared = after & 0x49;
        int doubled = (after ^ 0x49 | shared) << 1;
        int negated = -((after | 0x49) & ~shared);
        lastState = ((doubled & negated) + (negated | doubled)) % 128;
        // A negative count means entries are read until the codec reports the end.
        int index = 0;
        while (true) {
            if (count >= 0) {
                int state = lastState;
                int common = state & 7;
                int either = state ^ 7 | common;
                int next = (((common | either) << 1) - (either ^ common)) % 128;
                counter = next;
                if (index >= count) {
                    break;
                }
                lastState = ((next & 0x6b) + (next | 0x6b)) % 128;
            } else if ((Boolean) Codec.dispatch(new Object[]{codec}, -1014706746, 1014706759, System.identityHashCode(codec))) {
                break;
            }
            // Each entry begins with a tag, read as a Long and narrowed to int.
            int tag = (int) ((Long) Codec.dispatch(new Object[]{codec}, 1223668793, -1223668793, System.identityHashCode(codec))).longValue();
            // A tag other than 1 or 2 consumes only the tag, yet it still counts toward the entry
            // count.
            if (tag != 1) {
                if (tag == 2) {
                    Object[] args = new Object[3];
                    // For tag 2, the number is narrowed to int and then widened back to long. A
                    // value of 2^32 + 5 therefore reaches the source as 5.
                    int value = (int) ((Long) Codec.dispatch(new Object[]{codec}, 1223668793, -1223668793,
                            System.identityHashCode(codec))).longValue();
                    args[0] = this.source;
                    args[1] = -270556199;
                    args[2] = (long) value;
                    // The returned token is not used further; only the call on the source matters.
                    JsonToken2 token = (JsonToken2) Dispatcher2.invoke(args, 711052233, -711052208, -270556199);
                    int prior = lastState;
                    int toggled = prior & ~0x13 | ~prior & 0x13;
                    int carry = -(-((prior & 0x13) << 1));
                    counter = (((toggled | carry) << 1) - (carry ^ toggled)) % 128;
                }
            } else {
                Object[] args = new Object[3];
                args[0] = this.source;
                // For tag 1, a token is decoded from the codec and then handed to the source under
                // the other kind.
                JsonToken2 token = (JsonToken2) Dispatcher3.dispatch(new Object[]{codec}, -241019805, 241019823, (int) System.currentTimeMillis());
                args[1] = 938330044;
                args[2] = token;
                JsonToken2 result = (JsonToken2) Dispatcher2.invoke(args, 2116549048, -2116549025, 938330044);
                int prior = counter;
                lastState = ((prior & 6) + (prior | 6) - 1) % 128;
            }
            int low = index & 1;
            int rest = index ^ 1 | low;
            // (index | 1) + (index & 1) equals index + 1, so 2 gives 3 + 0 = 3 and 3 gives 3 + 1 =
            // 4.
            index = (rest | low) + (low & rest);
            int latest = counter;
            int toggled = latest ^ 0x1d;
            int carry = -(-((latest & 0x1d) << 1));
            lastState = (((toggled | carry) << 1) - (carry ^ toggled)) % 128;
        }
        int finalState = lastState;
        int common = finalState & 0x69;
        int either = -(-(finalState ^ 0x69 | common));
        // After the loop, counter becomes lastState + 105.
        counter = ((common & either) + (either | common)) % 128;
    }

    @Override
    public final void readFrom(Codec codec) {
        // This boxed zero is the argument of the single codec call made for an empty source.
        Integer zero = 0;
        int state = lastState;
        int common = state & 0x1f;
        int rest = (state | 0x1f) & ~common;
        int doubled = -(-(common << 1));
        int mixed = (rest ^ doubled) + ((rest & doubled) << 1);
        counter = mixed % 128;
        // mixed is lastState + 31. An even value raises NullPointerException, so the writing path
        // runs only when lastState is even, for example 54 giving 85.
        if (mixed % 2 == 0) {
            Object[] args = new Object[1];
            ((Integer) Dispatcher2.invoke(args, 206574900, -206574866, System.identityHashCode(args[0] = this.source))).intValue();
            throw null;
        }
        Object[] args = new Object[1];
        // The source supplies the number of entries to emit.
        int count = ((Integer) Dispatcher2.invoke(args, 206574900, -206574866, System.identityHashCode(args[0] = this.source))).intValue();
        // An empty source produces one codec call with zero and no opening or closing call. Both
        // parity branches make the same call.
        if (count == 0) {
            int current = counter;
            int shared = current & 0x73;
            int either = -(-(current ^ 0x73 | shared));
            int parity = (shared ^ either) + ((either & shared) << 1);
            lastState = parity % 128;
            if (parity % 2 != 0) {
                Codec.dispatch(new Object[]{codec, zero}, 2027605755, -2027605748, 0);
                return;
            }
            Codec.dispatch(new Object[]{codec, zero}, 2027605755, -2027605748, 0);
            return;
        }
        // The opening call has to come before any tag is written, and the closing call after the
        // loop has to come last.
        Codec.dispatch(new Object[]{codec}, 1208310311, -1208310305, System.identityHashCode(codec));
        lastState = (counter + 57) % 128;
        int index = 0;
        while (index < count) {
            int loopState = lastState;
            int low = loopState & 0x3f;
            int lifted = -(-(loopState ^ 0x3f | low));
            int step = ((low | lifted) << 1) - (lifted ^ low);
            counter = step % 128;
            // Kind 938330044 is written as tag 1 with a token, kind -270556199 as tag 2 with a number.
            entry: {
                Cursor2 cursor;
                valueEntry: {
                    // step is lastState + 63. In the even branch the division throws before the
                    // kind is used, so entries are written only on odd steps.
                    if (step % 2 == 0) {
                        cursor = (Cursor2) Dispatcher2.invoke(new Object[]{this.source, index}, -476052109, 476052115, index);
                        int kind = cursor.kind();
                        int trap = 28 / 0;
                        if (kind == -270556199) {
                            break valueEntry;
                        }
                        // A kind other than the two known ones writes nothing, but index still
                        // advances past that entry.
                        if (kind != 938330044) {
                            break entry;
                        }
                    } else {
                        cursor = (Cursor2) Dispatcher2.invoke(new Object[]{this.source, index}, -476052109, 476052115, index);
                        int kind = cursor.kind();
                        if (kind == -270556199) {
                            break valueEntry;
                        }
                        if (kind != 938330044) {
                            break entry;
                        }
                    }
                    // The tag 1 goes out first, and then the cursor's token is written to the same
                    // codec.
                    Codec.dispatch(new Object[]{codec, 1L}, -1172939656, 1172939670, System.identityHashCode(codec));
                    Dispatcher3.dispatch(new Object[]{(JsonToken2) Cursor2.invoke(new Object[]{cursor}, 307689326, -307689326,
                            System.identityHashCode(cursor)), codec}, 1204756384, -1204756363,
                            (int) System.currentTimeMillis());
                    int latest = counter;
                    int bit = latest & 0x35;
                    int combined = -(-(latest ^ 0x35 | bit));
                    lastState = (((bit | combined) << 1) - (combined ^ bit)) % 128;
                    break entry;
                }
                Object[] writeArgs = new Object[2];
                Object[] valueArgs = new Object[1];
                // The number is read from the cursor's token as an int and written after tag 2 as
                // a long. writeTo's tag 2 branch narrows it back to int.
                int value = ((Integer) JsonToken2.dispatch(valueArgs, 1668574130, -1668574118,
                        System.identityHashCode(valueArgs[0] = (JsonToken2) Cursor2.invoke(new Object[]{cursor}, 307689326, -307689326,
                        System.identityHashCode(cursor))))).intValue();
                Object[] tagArgs = {codec, 2L};
                writeArgs[0] = codec;
                Codec.dispatch(tagArgs, -1172939656, 1172939670, System.identityHashCode(codec));
                writeArgs[1] = (long) value;
                Codec.dispatch(writeArgs, -1172939656, 1172939670, System.identityHashCode(codec));
                int latest = counter;
                int bit = latest & 0x6b;
                int combined = latest ^ 0x6b | bit;
                lastState = (((bit | combined) << 1) - (combined ^ bit)) % 128;
            }
            int raised = (index ^ 0x11 | index & 0x11) << 1;
            int raisedNegated = -(~index & 0x11 | index & ~0x11);
            // added is index + 17. The lines below subtract 16 through the 0xfffffff0 mask, so the
            // net step is +1: index 0 gives 17 and then 1.
            int added = (raised & raisedNegated) + (raisedNegated | raised);
            int masked = added & ~0xf;
            int lowered = (added ^ 0xfffffff0 | masked) << 1;
            int loweredNegated = -(~masked & (added | 0xfffffff0));
            index = ((lowered | loweredNegated) << 1) - (lowered ^ loweredNegated);
            int tailState = lastState;
            counter = ((tailState & 0x4d) + (tailState | 0x4d)) % 128;
        }
        // This closing call runs once, after all count indexes have been visited.
        Codec.dispatch(new Object[]{codec}, -1564088360, 1564088362, System.identityHashCode(codec));
        int closing = counter;
        int overlap = closing & 0x4d;
        // This reduces to counter + 77, the same amount added to counter at the end of each loop
        // pass.
        lastState = (((closing | 0x4d) & ~overlap) + (overlap << 1)) % 128;
    }
}
