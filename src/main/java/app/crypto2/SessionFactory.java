/*
 * Session that creates SessionWriter objects bound to itself and a CipherMode, and answers
 * createSession only for a null source, by returning itself. Both paths go through one static
 * dispatch keyed by two integers and the identity hash, while the static counter and state step
 * modulo 128 around them.
 */
package app.crypto2;

public final class SessionFactory extends Session {

    public CipherEngine parent;

    /**
     * The engine whose encryptBlock and decryptBlock the writers call.
     */
    public final CipherEngine delegate;

    public SessionFactory(CipherEngine parent, CipherEngine delegate) {
        super(parent);
        this.parent = parent;
        this.delegate = delegate;
    }

    

      public static int counter;

      public static int state = 1;

      private static Object wrapSource(Object[] args) {
        SessionFactory factory = (SessionFactory) args[0];
        byte[] source = (byte[]) args[1];
        int current = counter;
        int diff = current ^ 35;
        int doubled = (current & 35 | diff) << 1;
        int negated = -diff;
        // doubled plus negated is 2(current | 35) - (current ^ 35), which is current + 35.
        state = ((doubled & negated) + (negated | doubled)) % 128;
        if (source != null) {
            // Any non-null source is rejected; only a null source yields a session, and that
            // session is this factory.
            throw new UnsupportedOperationException();
        }
        // Equals current + 101, using the counter read at entry; counter 0 gives 101, which is
        // odd, so there is no fault.
        int sum = (current ^ 101) + ((current & 101) << 1);
        state = sum % 128;
        if (sum % 2 == 0) {
            int fault = 97 / 0;
        }
        return factory;
    }

    
      private static Object newWriter(Object[] args) {
        SessionFactory factory = (SessionFactory) args[0];
        CipherMode mode = (CipherMode) args[1];
          
          SessionWriter writer = new SessionWriter(factory, mode);
          // state 1 gives 26, which is even, so the writer is returned; an odd sum throws a
          // NullPointerException.
          int sum = state + 25;
          counter = sum % 128;
          if (sum % 2 != 0) {
              throw null;
          }

          return writer;
      }

     // the two keys select the operation
     public static Object dispatch(Object[] args, int first, int second, int seed) {
        int notSeed = ~seed;
        int code = first * -559 + second * 561 + ~(notSeed | first) * -560
                + ~(seed | (~second | first)) * -560
                + (~(~first | second) | ~(second | notSeed)) * 560;
        // Any code other than 1 builds a writer.
        switch(code) {
            case 1:
                return wrapSource(args);
            default:
                return newWriter(args);
        }
    }



    @Override
    public final BlockBuffer openBlock(CipherMode mode) {
        long hash = (long) System.identityHashCode(this);
        BlockBuffer writer = (BlockBuffer) dispatch(new Object[]{this, mode},
                -1236162197,
                1236162197,
                (int) hash);
        return writer;
    }

    @Override
    public final Session createSession(byte[] source) {
        long hash = (long) System.identityHashCode(this);
        Session session = (Session) dispatch(new Object[]{this, source},
                1099036237,
                -1099036236,
                (int) hash);
        return session;
    }
}
