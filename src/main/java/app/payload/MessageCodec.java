/*
 * Provides a byte-range comparison and a builder that turns a map of field ids to byte arrays into
 * a MessageBuilder. The static initializer and both methods update the shared static counters
 * index and counter modulo 128. Some steps throw a NullPointerException depending on whether a sum
 * is even or odd, so the outcome depends on the order of earlier calls.
 */
package app.payload;

import android.view.ViewConfiguration;

import app.message.MessageBuilder;
import app.message.MessageField;

import java.util.Iterator;
import java.util.Map;

public abstract class MessageCodec {

    public static long seed;
    public static int mask;
    public static char key;
    public static int index = 1;
    public static int counter;

    static {
        initConstants();
        ViewConfiguration.getPressedStateDuration();
        ViewConfiguration.getKeyRepeatDelay();
        // At class load counter is still 0, so index becomes 109, and because 109 is odd the throw
        // is skipped.
        index = (counter + 109) % 128;
        if ((counter + 109) % 2 == 0) {
            throw null;
        }
    }

    public static void initConstants() {
        seed = 4468453703541407431L;
        mask = 1879278186;
        key = '\u826a';
    }

    /**
     * Compares length bytes of pattern, starting at start, with source starting at the fixed
     * offset 5, and returns false at the first difference. For example, start 0 and length 2
     * checks source[5..6] against pattern[0..1]. Offsets past either array's end raise
     * ArrayIndexOutOfBoundsException.
     */
    public static boolean matchBytes(byte[] source, byte[] pattern, int start, int length) {
        int i = start;
        // source is compared from offset 5
        int j = 5;
        while (length-- > 0) {
            int current = index;
            counter = (current + 11) % 128;
            if (source[j++] != pattern[i++]) {
                counter = (current + 23) % 128;
                index = (counter + 71) % 128;
                return false;
            }
        }
        // After a full match with index at 109 the sum is 138, which is even, so true is returned;
        // an odd sum would throw instead.
        int next = index + 29;
        counter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return true;
    }

    public static MessageBuilder buildMessage(int capacity, Map<Integer, byte[]> fields) {
        int localIndex = index + 31;
        counter = localIndex % 128;
        if (localIndex % 2 != 0) {
            throw null;
        }
        // A null map yields null. Starting from index 109, counter is 140 % 128 = 12 at this
        // point, and 12 + 25 = 37 is odd, so no throw happens.
        if (fields == null) {
            int nextIndex = counter + 25;
            index = nextIndex % 128;
            if (nextIndex % 2 == 0) {
                throw null;
            }
            return null;
        }
        MessageBuilder builder = new MessageBuilder(capacity);
        Iterator<Integer> keyIt = fields.keySet().iterator();
        while (keyIt.hasNext()) {
            // Fields are added in the map's key iteration order. A null value is passed into the
            // field as-is, while a null key fails when it is unboxed.
            int fieldId = keyIt.next();
            byte[] fieldData = fields.get(fieldId);
            // indirect call on the builder with the new field as argument
            MessageBuilder.dispatch(new Object[]{builder, new MessageField(fieldId, fieldData)},
                    -1784825736, 1784825737, System.identityHashCode(builder));
        }
        return builder;
    }
}
