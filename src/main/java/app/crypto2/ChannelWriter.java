/*
 * Block buffer whose working buffer starts as a 16-byte copy of the owning factory's key. Its
 * default operation decrypts that buffer with the factory's delegate engine into the inherited
 * outputBlock and passes the buffer to BlockUtils.dispatch. It then gives outputBlock, a 0 or 1
 * flag, a byte count and inputBlock to BlockUtils.dispatch. seek, advance and close all go through
 * one static dispatch, and the path that clears the buffer hands it to ArrayUtils.dispatch. The
 * static state and stateCounter step modulo 128, and their parity can end a call with an
 * exception.
 */
package app.crypto2;

import java.util.Arrays;

public final class ChannelWriter extends BlockBuffer {

    /**
     * Source of both the key copied at construction and the delegate engine used for decryption.
     */
    public ChannelFactory owner;

    /**
     * Always 16 bytes long when the constructor sets it.
     */
    public byte[] buffer;

      public static int state;
      public static int stateCounter = 1;

      private static Object clearBuffer(Object[] args) {
        ChannelWriter writer = (ChannelWriter) args[0];

        int current = state;
        int low = current & 31;
        // (current & 31) + (current | 31), which is current + 31. With state 0 the sum 31 is odd,
        // so the buffer is passed on without an exception.
        int sum = low - ~(current ^ 31 | low) - 1;
        stateCounter = sum % 128;

          if (sum % 2 == 0) {
              ArrayUtils.dispatch(new Object[]{writer.buffer},
                      -1821864722,
                      1821864723,
                      (int) System.currentTimeMillis());
              // The division by zero happens after the buffer has already been handed to
              // ArrayUtils.dispatch.
              int fault = 33 / 0;
          }else {
              ArrayUtils.dispatch(new Object[]{writer.buffer},
                      -1821864722,
                      1821864723,
                      (int) System.currentTimeMillis());
          }

          return null;
      }

      private static Object processFinal(Object[] args) {
        ChannelWriter writer = (ChannelWriter) args[0];
        // args[1] must be a Number; the boxed int passed by seek and advance qualifies.
        int bytes = ((Number) args[1]).intValue();

        int current = stateCounter;
        // Equals current + 91; stateCounter 1 gives 92, which is even, so the call returns instead
        // of throwing.
        int mixed = (current ^ 91) - ~((current & 91) << 1) - 1;
        state = mixed % 128;

          if (mixed % 2 != 0) {
              // Re-enters dispatch with the key pair that seek uses, passing the byte count as the
              // seed.
              dispatch(new Object[]{writer, bytes}, -1218584648, 1218584648, bytes);
              throw null;
          } else {
              dispatch(new Object[]{writer, bytes}, -1218584648, 1218584648, bytes);
              int after = stateCounter;
              int low = after & 15;
              state = (((after | 15) & ~low) + (low << 1)) % 128;
              return null;
          }
      }


    // the two keys select the operation
    public static Object dispatch(Object[] args, int first, int second, int seed) {
        int notFirst = ~first;
        int notSeed = ~seed;
        int notSecond = ~second;
        int firstOrNotSeed = first | notSeed;
        int code = first * 905 + second * -903 + (~(notFirst | seed) | ~(notSeed | second)) * -1808
                + (~(firstOrNotSeed | second) | ~(notFirst | notSecond | seed)) * 904
                + (~firstOrNotSeed | (~(second | notFirst) | ~(seed | notSecond))) * 904;
        switch(code) {
            case 1:
                return clearBuffer(args);
            case 2:
                return processFinal(args);
            default: {
                ChannelWriter writer = (ChannelWriter) args[0];
                int bytes = ((Number) args[1]).intValue();
                int current = state;
                // 2(current | 109) - (current ^ 109) is current + 109. With state 0 the result 109
                // is odd, so the branch passing flag 0 runs.
                int mixed = ((current | 109) << 1) - (current ^ 109);
                stateCounter = mixed % 128;
                if (mixed % 2 == 0) {
                    // Decrypts buffer, not inputBlock. The two branches differ only in the flag
                    // passed as args[1] and as the seed.
                    writer.owner.delegate.decryptBlock(writer.buffer, writer.outputBlock);
                    BlockUtils.dispatch(new Object[]{writer.buffer}, 254026770, -254026769, (int) System.currentTimeMillis());
                    Object[] args2 = new Object[4];
                    args2[0] = writer.outputBlock;
                    byte[] input = writer.inputBlock;
                    args2[1] = 1;
                    args2[2] = bytes;
                    args2[3] = input;
                    BlockUtils.dispatch(args2, 271068254, -271068228, 1);
                } else {
                    writer.owner.delegate.decryptBlock(writer.buffer, writer.outputBlock);
                    BlockUtils.dispatch(new Object[]{writer.buffer}, 254026770, -254026769, (int) System.currentTimeMillis());
                    Object[] args2 = new Object[4];
                    args2[0] = writer.outputBlock;
                    byte[] input = writer.inputBlock;
                    args2[1] = 0;
                    args2[2] = bytes;
                    args2[3] = input;
                    BlockUtils.dispatch(args2, 271068254, -271068228, 0);
                }

                return null;
            }
        }
    }




    public ChannelWriter(ChannelFactory factory, CipherMode mode) {
        super(mode);

        this.owner = factory;
        // Arrays.copyOf cuts a longer key to 16 bytes and pads a shorter one with zeros; with no
        // key, a fresh 16-byte array is used.
        this.buffer = this.owner.key != null ?
                Arrays.copyOf(this.owner.key, 16) : new byte[16];
    }

    @Override
    public final void seek(int length) {
        // The length doubles as the seed.
        dispatch(new Object[]{this, length}, -1218584648, 1218584648, length);
    }

    @Override
    public final void close() {
        long hash = (long) System.identityHashCode(this);
       dispatch(new Object[]{this}, 32060940, -32060939, (int) hash);
    }

    @Override
    public final void advance(int length) {
        dispatch(new Object[]{this, length}, 2018491936, -2018491934, length);

    }

}
