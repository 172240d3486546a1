/*
 * Block buffer that pushes its inherited inputBlock through the owning factory's delegate engine
 * into outputBlock, decrypting on one path and encrypting on another. A third path only moves a
 * counter. seek, close and advance all enter one static dispatch with fixed key pairs and either
 * the length or the identity hash as the seed. The static counter and state are updated modulo
 * 128, and parity checks can throw after the block work is already done.
 */
package app.crypto2;

public final class SessionWriter extends BlockBuffer {

    public SessionFactory owner;

    public SessionWriter(SessionFactory owner, CipherMode mode) {
        super(mode);

        this.owner = owner;
    }

    
      public static int counter;

      public static int state = 1;

      private static Object clearBuffers(Object[] args) {
        SessionWriter writer = (SessionWriter) args[0];
          ((Number) args[1]).intValue();
          int next = counter + 38;
          // ~next + (next << 1) is next - 1, so state becomes counter + 37; this value is
          // overwritten below before any check reads it.
          state = (~next + (next << 1)) % 128;

          writer.owner.delegate.decryptBlock(writer.inputBlock, writer.outputBlock);

          int current = counter;
          // Equals current + 119; counter 0 gives 119, which is odd, so the method returns
          // normally.
          int sum = (current ^ 119) + ((current & 119) << 1);
          state = sum % 128;
          if (sum % 2 == 0) {
              throw null;
          }

          return null;
      }

    private static Object processFinal(Object[] args) {
        SessionWriter writer = (SessionWriter) args[0];
        ((Number) args[1]).intValue();

        int current = counter;
        // Equals current + 41; an even value still encrypts and then throws a
        // NullPointerException.
        int sum = (current ^ 42) + ((current & 42) << 1) - 1;
        state = sum % 128;
          if (sum % 2 == 0) {
              writer.owner.delegate.encryptBlock(writer.inputBlock, writer.outputBlock);
              throw null;
          }
          writer.owner.delegate.encryptBlock(writer.inputBlock, writer.outputBlock);

        int after = counter;
        int low = after & 15;
        int rest = (after | 15) & ~low;
        int shifted = low << 1;
        // Twice the OR minus the xor equals rest + shifted, which is current + 15; counter 0 gives
        // 15, which is odd, so there is no ArithmeticException.
        int total = ((rest | shifted) << 1) - (rest ^ shifted);
        state = total % 128;
          if (total % 2 == 0) {
              int fault = 11 / 0;
          }
          return null;

    }



    // the two keys select the operation
    public static Object dispatch(Object[] args, int first, int second, int seed) {
        int notSecond = ~second;
        int code = first * -300 + second * 302 + ~(first | second | seed) * -301
                + (~(notSecond | seed) | ~(~seed | first)) * -301
                + (~(~first | seed) | notSecond) * 301;
        switch(code) {
            case 1:
                return clearBuffers(args);
            case 2:
                return processFinal(args);
            default: {
                SessionWriter writer = (SessionWriter) args[0];
                int current = counter;
                // Only stores counter + 13 in state; no block work happens on this path.
                state = ((current & ~13 | ~current & 13) + ((current & 13) << 1)) % 128;
                return null;
            }
        }
    }



    @Override
    public final void seek(int length) {
        dispatch(new Object[]{this, length},
              -1691060022,
              1691060023,
              length);
    }

    @Override
    public final void close() {
         long hash = (long) System.identityHashCode(this);
         dispatch(new Object[]{this},
              -986927757,
              986927757,
              (int) hash);
    }

    @Override
    public final void advance(int offset) {
         dispatch(new Object[]{this, offset},
              1528325027,
              -1528325025,
              offset);
    }

}
