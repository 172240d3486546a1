/*
 * Session that hands out ChannelWriter objects and derived sessions through one static dispatch,
 * keyed by two integers and the identity hash. newWriter builds a ChannelWriter bound to this
 * factory and a CipherMode. openDelegate asks CipherEngine.dispatch for a Session built from the
 * parent engine and a byte key. The static state and stateCounter step modulo 128 around each
 * call, and their parity can end a call with an exception instead of a result.
 */
package app.crypto2;

public final class ChannelFactory extends Session {

    /**
     * The same engine passed to the superclass constructor; openDelegate reads it when building
     * sessions.
     */
    public CipherEngine parent;

    /**
     * Read by ChannelWriter, which copies it into a 16-byte buffer; it may be null.
     */
    public final byte[] key;

    /**
     * The engine whose decryptBlock the ChannelWriter objects call.
     */
    public final CipherEngine delegate;


      public static int state;

      public static int stateCounter = 1;

      private static Object newWriter(Object[] args) {
        ChannelFactory factory = (ChannelFactory) args[0];
        CipherMode mode = (CipherMode) args[1];
        ChannelWriter writer = new ChannelWriter(factory, mode);

        // With state 0 this gives 27, which is odd, so the writer is returned; an even sum divides
        // by zero and the writer is dropped.
        int sum = state + 27;
        stateCounter = sum % 128;
        if (sum % 2 == 0) {
            int fault = 20 / 0;
        }

          return writer;
      }

      private static Object openDelegate(Object[] args) {
        ChannelFactory factory = (ChannelFactory) args[0];
        byte[] key = (byte[]) args[1];

        int current = state;
        int low = current & 81;
        // Simplifies to current + 81; with state 0 the sum is odd and the returning branch runs.
        int mixed = ((current | 81) & ~low) - ~(low << 1) - 1;
        stateCounter = mixed % 128;

          if (mixed % 2 != 0) {

              Object[] args2 = new Object[2];
              CipherEngine parent = factory.parent;
              args2[0] = parent;
              args2[1] = key;
              long hash = (long) System.identityHashCode(parent);
              Session session = (Session) CipherEngine.dispatch(args2,
                      940891445,
                      -940891443,
                      (int) hash);
              int after = state;
              int afterLow = after & 35;
              int combined = after ^ 35 | afterLow;
              // Works out to state + 35; an even total fails with an ArithmeticException after the
              // session has been created.
              int total = ((afterLow | combined) << 1) - (combined ^ afterLow);
              stateCounter = total % 128;
              if (total % 2 == 0) {
                  int fault = 47 / 0;
              }
              return session;
          } else {
              Object[] args2 = new Object[2];
              CipherEngine parent = factory.parent;
              args2[0] = parent;
              args2[1] = key;
              long hash = (long) System.identityHashCode(parent);
              Session session = (Session) CipherEngine.dispatch(args2,
                      940891445,
                      -940891443,
                      (int) hash);
              // On this branch the session is created and then discarded when the
              // NullPointerException is thrown.
              throw null;
          }
      }

    // the two keys select the operation
    public static Object dispatch(Object[] args, int first, int second, int seed) {
        int notSeed = ~seed;
        int code = first * -949 + second * -949 + (~(~second | notSeed) | ~(~first | seed)) * 1900
                + (~(notSeed | first) | ~(second | seed)) * -950
                + (~(first | seed) | ~(second | notSeed)) * 950;
        // Any code other than 1 builds a writer.
        switch(code) {
            case 1:
                return openDelegate(args);
            default:
                return newWriter(args);
        }
    }

    public ChannelFactory(CipherEngine parent, byte[] key, CipherEngine delegate) {
        super(parent);
        this.parent = parent;
        this.key = key;
        this.delegate = delegate;
    }

    @Override
    public final BlockBuffer openBlock(CipherMode mode) {
        long hash = (long) System.identityHashCode(this);
        return (BlockBuffer) dispatch(new Object[]{this, mode},
                -1766196753,
                1766196753,
                (int) hash);
    }

    @Override
    public final Session createSession(byte[] key) {
        long hash = (long) System.identityHashCode(this);
        return (Session) dispatch(new Object[]{this, key},
                -1302998976,
                1302998977,
                (int) hash);
    }
}
