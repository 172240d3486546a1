/*
 * Block cipher over a byte key whose public operations route through dispatch9, which turns two
 * key integers and the object's identity hash into a case number. The constructor passes the key
 * through AesCipher.dispatch and keeps what it returns. One path copies the input block into the
 * output block and hands the key and the output to AesCipher.dispatch. Another does a copy chosen
 * by parity, then calls AesCipher.dispatch with a different key pair, and a third passes the key
 * to ArrayUtils.dispatch. The static counter and state step modulo 128 around these calls, and
 * their parity can abort a call with an exception.
 */
package app.crypto2;

public final class BufferCipher extends CipherEngine {

    /**
     * Holds whatever AesCipher.dispatch returned for the constructor argument.
     */
    public final byte[] key;

    public BufferCipher(byte[] key) {
       long now = System.currentTimeMillis();
        // Reassigns the constructor parameter, so from here on key refers to the dispatch result,
        // and that result is what gets stored.
        key = (byte[]) AesCipher.dispatch(new Object[]{key},
              -1410754331,
              1410754333,
              (int) now);
        this.key = key;
    }



      public static int counter;
      public static int state = 1;

      private static Object createStream(Object[] args) {
        BufferCipher cipher = (BufferCipher) args[0];
        byte[] in = (byte[]) args[1];
        byte[] out = (byte[]) args[2];
        state = (counter + 55) % 128;
                // Copies exactly in.length bytes, so out must be at least as long as in; the next
                // call then works on out in place.
                System.arraycopy(in, 0, out, 0, in.length);

        Object[] args1 = new Object[2];
        args1[0] = cipher.key;
        args1[1] = out;
        long now = System.currentTimeMillis();
        AesCipher.dispatch(args1, -1688155833, 1688155836, (int) now);
        int current = counter;
        // (current & 79) + (current | 79) is current + 79; starting from counter 0 this gives 79,
        // which is odd, so there is no ArithmeticException.
        int sum = (current & 79) + (current | 79);
        state = sum % 128;
        if (sum % 2 == 0) {
            int fault = 42 / 0;
        }
        return null;
    }
    


    // the two keys select the operation
    public static Object dispatch9(Object[] args, int first, int second, int seed) {
        int notFirst = ~first;
        int code = first * -432 + second * 434 + ~(~seed | notFirst | second) * 433
                + (~(~second | seed) | notFirst) * -433
                + (~(first | second) | ~(seed | notFirst)) * 433;
        // Codes other than 1 and 2 go to createStream.
        switch(code) {
            case 1:
                return createDigest(args);
            case 2:
                return createDecryptor(args);
            default:
                return createStream(args);
        }
    }


        private static Object createDigest(Object[] args) {
        BufferCipher cipher = (BufferCipher) args[0];
        // The masks below combine only the identity hash values with constants. Whichever way the
        // comparison goes, the key is passed to ArrayUtils.dispatch, and only the true side then
        // throws a NullPointerException.
        int hash = System.identityHashCode(cipher);
        int t0 = ~hash;
        int t1 = ~t0 & 0xb058b4c7 | t0 & 0x4fa74b38;
        int t2 = t0 & 0xb058b4c7;
        int t3 = t2 & t1 | t1 ^ t2;
        int t4 = (t3 | ~t3) & ~t3;
        int t5 = 0xfa3c0af3 ^ hash;
        int t6 = 0xfa3c0af3 & hash;
        int t7 = t5 & t6 | t5 ^ t6;
        int t8 = (t7 | ~t7) & ~t7;
        int t9 = ~t8 & t4 | ~t4 & t8;
        int t10 = t4 & t8;
        int t11 = (t10 & t9 | t9 ^ t10) * 210;
        int t12 = 0xc91be10c & t11;
        int t13 = t12 - ~(t11 ^ 0xc91be10c | t12) - 1;
        int t14 = ~hash | 0xfa3c0af3;
        int t15 = t14 ^ 0x4fa74b38;
        int t16 = t14 & 0x4fa74b38;
        int t17 = 0xb5dbf5cf & hash;
        int t18 = (hash | 0xb5dbf5cf) & ~t17;
        int t19 = -(-((~(t18 & t17 | t18 ^ t17) | ~(t16 & t15 | t15 ^ t16)) * 210));
        int hash2 = System.identityHashCode(cipher);
        int t20 = ~hash2;
        int t21 = t20 & 0x90cc82b9 | 0x90cc82b9 ^ t20;
        int t22 = -1688859575 + ~(t21 & 0xda662da | t21 ^ 0xda662da) * -783;
        int t23 = ~hash2;
        int t24 = t23 ^ 0xda662da;
        int t25 = t23 & 0xda662da;
        int t26 = ~(t25 & t24 | t24 ^ t25);
        int t27 = 0x90cc82b9 & t26;
        int t28 = (t26 | 0x90cc82b9) & ~t27;
        int t29 = -(-((t28 & t27 | t28 ^ t27) * 783));
        // (a & b) + (a | b) and (a ^ b) + ((a & b) << 1) both equal a + b, so this compares t13 +
        // t19 with t22 + t29.
        if ((t13 & t19) + (t19 | t13) > (t22 ^ t29) + ((t29 & t22) << 1)) {
            ArrayUtils.dispatch(new Object[]{cipher.key}, -1821864722, 1821864723, (int) System.currentTimeMillis());
            throw null;
        }
        ArrayUtils.dispatch(new Object[]{cipher.key}, -1821864722, 1821864723, (int) System.currentTimeMillis());
        return null;
      }

      private static Object createDecryptor(Object[] args) {
          BufferCipher cipher = (BufferCipher) args[0];
          byte[] in = (byte[]) args[1];
          byte[] out = (byte[]) args[2];

          int current = state;
          // Equals current + 47; with state 1 this is 48, which is even, so the branch copying
          // from index 0 runs.
          int sum = (current & 47) + (current | 47);
          counter = sum % 128;
          if (sum % 2 != 0) {
              System.arraycopy(in, 1, out, 1, in.length);

              Object[] args2 = new Object[2];
              args2[0] = cipher.key;
              args2[1] = out;
              long now = System.currentTimeMillis();
              AesCipher.dispatch(args2, 720777285, -720777285, (int) now);
          } else {
              System.arraycopy(in, 0, out, 0, in.length);

              Object[] args2 = new Object[2];
              args2[0] = cipher.key;
              args2[1] = out;
              long now = System.currentTimeMillis();
              AesCipher.dispatch(args2, 720777285, -720777285, (int) now);
          }
          // ~next + (next << 1) is next - 1, so state becomes counter + 11; for example, 48 gives
          // 59, which is odd, so there is no fault.
          int next = counter + 12;
          int mixed = ~next + (next << 1);
          state = mixed % 128;
          if (mixed % 2 == 0) {
              int fault = 3 / 0;
          }
          return null;
      }




    @Override
    public final void encryptBlock(byte[] in, byte[] out) {
      long hash = (long) System.identityHashCode(this);
       // The identity hash is the seed, so a given object always supplies the same seed to
       // dispatch9.
       dispatch9(new Object[]{this, in, out},
              1876258233,
              -1876258233,
              (int) hash);
    }

    @Override
    public final void decryptBlock(byte[] in, byte[] out) {
       long hash = (long) System.identityHashCode(this);
        dispatch9(new Object[]{this, in, out},
              957399844,
              -957399842,
              (int) hash);

    }

    @Override
    public final void close() {
         long hash = (long) System.identityHashCode(this);
         dispatch9(new Object[]{this},
              -1957284842,
              1957284843,
              (int) hash);

    }
}
