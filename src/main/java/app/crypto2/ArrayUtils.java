/*
 * Zeroes caller-supplied arrays of chars, longs, bytes, ints and rows of bytes, and closes a
 * Resource, each reached through dispatch, which turns two key integers and a seed into a small
 * case number. Every operation takes its argument as element 0 of an Object array and returns
 * null. Around each operation the methods advance two shared static counters, pendingState and
 * stateCounter, modulo 128. The parity of a step decides whether the call goes on or throws a
 * NullPointerException or ArithmeticException, so the outcome of one call depends on the counters
 * left by earlier calls, and nothing synchronizes them.
 */
package app.crypto2;

import java.util.Arrays;

public final class ArrayUtils {

      /**
       * Starts at 0 and holds a sum reduced modulo 128; later steps test its parity.
       */
      public static int pendingState;

      /**
       * Starts at 1, so the first clearChars call computes 1 + 63 = 64, which is even and passes
       * its opening check.
       */
      public static int stateCounter = 1;

      public static Object clearChars(Object[] args) {
        char[] data = (char[]) args[0];
          int current = stateCounter;
          // The bit expression equals current + 63 (the xor part plus twice the shared bits). With
          // stateCounter 1 this gives 64, which is even, so the method goes on; an odd sum throws
          // a NullPointerException before the array is touched.
          int mixed = (current & ~63 | ~current & 63) - ~-(-((current & 63) << 1)) - 1;
          pendingState = mixed % 128;
          if (mixed % 2 != 0) {
              throw null;
          }

          // A null array skips the fill but still runs the closing parity check. Both branches
          // write '\0' over every element, so the parity of current only affects pendingState.
          if (data != null) {
              current += 101;
              pendingState = current % 128;
              if (current % 2 != 0) {
                  Arrays.fill(data, '\0');
              } else {
                  Arrays.fill(data, '\0');
              }
              int pending = pendingState;
              int low = pending & 49;
              // (pending & 49) + (pending | 49) is pending + 49; for example, pending 102 gives
              // 151 % 128 = 23.
              stateCounter = (low + (pending ^ 49 | low)) % 128;
          }

          int last = pendingState;
          int lastLow = last & 49;
          int rest = (last | 49) & ~lastLow;
          int shifted = lastLow << 1;
          // Works out to pendingState + 49. Continuing the example, 102 + 49 = 151 is odd, so the
          // method returns; an even total throws.
          int total = (rest & shifted) + (rest | shifted);
          stateCounter = total % 128;
          if (total % 2 == 0) {
              throw null;
          }

          return null;
      }

      public static Object clearLongs(Object[] args) {
        long[] data = (long[]) args[0];

        int current = stateCounter;
        // Simplifies to current + 77, so the starting stateCounter 1 gives 78 and passes the even
        // check.
        int mixed = ((current | 78) << 1) - (current ^ 78) - 1;
        int pending = mixed % 128;
        pendingState = pending;
        if (mixed % 2 != 0) {
            throw null;
        }

          if (data != null) {
              pending += 56;
              // -2 - ~x is x - 1, so from pending 78 the value is 78 + 56 - 1 = 133 and
              // stateCounter becomes 5; the parity of that value picks which constant fills the
              // array.
              int next = -2 - ~pending;
              stateCounter = next % 128;
              if (next % 2 == 0) {
                  Arrays.fill(data, 1L);
              }else {
                  Arrays.fill(data, 0L);
              }

          }
          // Uses the pendingState set at entry, not a value written after the fill; with 78 the
          // tail is 193, which is odd, so there is no throw.
          int tail = pendingState + 115;
          stateCounter = tail % 128;
          if (tail % 2 == 0){
              throw null;
          }

          return null;
      }

      public static Object clearBytes(Object[] args) {
          byte[] data = (byte[]) args[0];

        // An even sum divides by zero, so the call fails with an ArithmeticException before any
        // zeroing.
        int sum = pendingState + 31;
        stateCounter = sum % 128;
          if (sum % 2 == 0) {
              int fault = 13 / 0;
          }

        if (data != null) {
            Arrays.fill(data, (byte)0);
            int current = stateCounter;
            int low = current & 11;
            // (current & 11) + (current ^ 11 | current & 11) is current + 11.
            pendingState = (low + (current ^ 11 | low)) % 128;
          }

          // Reads the stateCounter set at entry, not the value just stored in pendingState. An odd
          // tail throws an ArithmeticException after the array has already been zeroed.
          int tail = stateCounter + 1;
          pendingState = tail % 128;
          if (tail % 2 != 0) {
              int fault = 30 / 0;
          }

          return null;
      }



    public static Object clearByteRows(Object[] args) {
        int index = 0;
        byte[][] data = (byte[][]) args[0];

        int current = pendingState;
        int low = current & 63;
        int doubled = (current ^ 63 | low) << 1;
        int negated = -(~low & (current | 63));
        // The chain adds 63 to pendingState (twice the OR minus the xor); an even result divides
        // by zero before any row is read.
        int mixed = ((doubled | negated) << 1) - (doubled ^ negated);
        stateCounter = mixed % 128;
        if (mixed % 2 == 0) {
            int fault = 26 / 0;
        }

        // For a null outer array, -2 - ~x gives current + 89. An even value throws a
        // NullPointerException; otherwise the method returns null.
        if (data == null) {
            current += 90;
            int next = -2 - ~current;
            stateCounter = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return null;
        }

          int length = data.length;
        int rowLow = current & 65;
        int rowMixed = current ^ 65 | rowLow;
        // Equals current + 65 and is written to stateCounter once, before the loop starts.
        stateCounter = ((rowLow ^ rowMixed) + ((rowMixed & rowLow) << 1)) % 128;
          while (index < length) {
           int before = stateCounter;
           pendingState = ((before ^ 67) + ((before & 67) << 1)) % 128;

              // Each row is passed to dispatch as a one-element argument array, using the same key
              // pair that the other classes use on byte arrays. A null row reaches the callee as
              // it is.
              dispatch(new Object[]{data[index]},
                      -1821864722,
                      1821864723,
                      (int) System.currentTimeMillis());
            // index + 1, written with bit operations
            int lowBit = index & 1;
            int upper = (index | 1) & ~lowBit;
            int carry = -(-(lowBit << 1));
            index = ((upper & carry) << 1) + (upper ^ carry);
            int after = stateCounter;
            int afterLow = after & 103;
            pendingState = (((after ^ 103 | afterLow) << 1) - ((after | 103) & ~afterLow)) % 128;
          }

          int last = stateCounter;
          // Equals last + 103; an odd total throws after all rows have been processed.
          int total = (last & 104) + (last | 104) - 1;
          pendingState = total % 128;
          if (total % 2 != 0) {
              throw null;
          }
          return null;

    }



    // the two keys select the operation
    public static Object dispatch(Object[] args, int first, int second, int seed) {
        int notSecond = ~second;
        int code = first * -103 + second * -103 + (~(~first | notSecond) | ~(notSecond | seed)) * 104
                + ~(second | (~seed | first)) * -104 + (first | seed) * 104;
        // Any code other than 1 to 5 falls through to clearLongs.
        switch(code) {
            case 1:
                return clearBytes(args);
            case 2:
                return clearChars(args);
            case 3: {
                Resource resource = (Resource) args[0];
                int next = (pendingState + 123) % 128;
                stateCounter = next;
                // A null Resource returns without closing, though the state still moves by 123 and
                // then by 53.
                if (resource == null) {
                    int low = next & 53;
                    int high = -(-(next ^ 53 | low));
                    pendingState = ((low & high) + (low | high)) % 128;
                    return null;
                }
                resource.close();
                int current = stateCounter;
                // ((current | 7) << 1) - (current ^ 7) is current + 7.
                pendingState = (((current | 7) << 1) - (current ^ 7)) % 128;
                return null;
            }
            case 4:
                return clearByteRows(args);
            case 5:
                return clearInts(args);
            default:
                return clearLongs(args);
        }

    }



    public static Object clearInts(Object[] args) {
        int[] data = (int[]) args[0];
          // Odd sums throw a NullPointerException; stateCounter 1 gives 122, which is even, so the
          // method continues.
          int sum = stateCounter + 121;
          pendingState = sum % 128;
          if (sum % 2 != 0) {
              throw null;
          }

          if (data != null) {
              Arrays.fill(data, 0);
              int pending = pendingState;
              int flipped = pending & ~123 | ~pending & 123;
              int carry = -(-((pending & 123) << 1));
              // flipped plus carry equals pending + 123.
              stateCounter = ((flipped & carry) + (carry | flipped)) % 128;
          }
          int current = stateCounter;
          int low = current & 59;
          // Equals current + 59. Odd results throw, so the method returns null only when this sum
          // is even.
          int total = ((current | 59) & ~low) + (low << 1);
          pendingState = total % 128;
          if (total % 2 != 0) {
              throw null;
          } else {
              return null;
          }
      }

}
