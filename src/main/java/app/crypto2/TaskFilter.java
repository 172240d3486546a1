/*
 * Computes a 32-byte digest over a byte range. It pads the message, expands each 16-word block
 * into a 64-word schedule, and runs 64 compression rounds using the SHA-256 rotation pattern.
 * Every public entry point goes through dispatch, which picks a routine from key plus salt. The
 * workspace array is the only per-instance state and is reused as the schedule for every block.
 * The static constant table is built and handed to TeaCipher.dispatch at class load, before any
 * digest can read it, and output words are written through ByteCodec.dispatch.
 */
package app.crypto2;

public final class TaskFilter implements BlockTransform {
  /**
   * Holds 64 schedule words: 0..15 are loaded from the current block and 16..63 are expanded from
   * them. Every call on the same instance shares this array, so two digests running at once on one
   * instance would overwrite each other's schedule.
   */
  public final int[] workspace;
  // bookkeeping counters updated alongside every operation
  public static int index = 1;
  // entries 0..63 are the round constants, entries 64..71 the initial hash state
  public static final int[] roundConstants;
  public static int phase = 0;

  public TaskFilter() {
    this.workspace = new int[64];
  }

   // wipes the message schedule of the given instance
   private static Object finishOutput(Object[] scope) {
      TaskFilter s = (TaskFilter) scope[0];
      index = (phase + 19) % 128;

      Reporter.dispatch(new Object[]{s.workspace}
         , -779100846
         , 779100851, (int) System.currentTimeMillis());

      int next = index + 109;
      phase = next % 128;
      if (next % 2 != 0) {
         int div = 41 / 0;
      }

      return null;
   }

   // one-shot digest of a whole array; the instance is closed afterwards
   private static Object transformData(Object[] scope) {
      byte[] input = (byte[]) scope[0];

      // A fresh instance is used so the one-shot digest never touches a caller's workspace.
      TaskFilter t = new TaskFilter();
      byte[] output;
      try {
         // The offset is 0, the length is the whole array, and out is null, so computeDigest
         // allocates the 32-byte result. A null input fails here inside the try, so the instance
         // is still closed before the exception propagates.
         output = (byte[]) dispatch(new Object[]{t, input, 0, input.length, null}
            , 1205996074
            , -1205996074, 0);
      } catch (Throwable throwable) {
          try {
             // Closes on the failure path too. An error from close is attached as suppressed, so
             // the caller still sees the original digest error.
             dispatch(new Object[]{t}
                , -1211691406
                , 1211691407,
                System.identityHashCode(t));
             index = (phase + 31) % 128;
          } catch (Throwable suppressed) {
             throwable.addSuppressed(suppressed);
          }
          throw throwable;
      }

      dispatch(new Object[]{t}
         , -1211691406
         , 1211691407,
         System.identityHashCode(t));
      phase = (index + 73) % 128;
      return output;
   }

   // pads the input and runs the 64-round compression over every 64-byte block
   private static Object computeDigest(Object[] evt) {
      TaskFilter e = (TaskFilter) evt[0];
      byte[] in = (byte[]) evt[1];
      int offset = ((Number) evt[2]).intValue();
      int length = ((Number) evt[3]).intValue();
      byte[] out = (byte[]) evt[4];

      // padded message size in 32-bit words
      int totalWords = (length + 72) / 64 << 4;
      // This is the index of the word that receives the marker byte.
      int lastDataWord = length >> 2;
      // the 0x80 marker byte placed right after the last input byte
      int padBit = 128 << (24 - ((length & 3) << 3));

      int h0 = roundConstants[64];
      int h1 = roundConstants[65];
      int h2 = roundConstants[66];
      int h3 = roundConstants[67];
      int h4 = roundConstants[68];
      int h5 = roundConstants[69];
      int h6 = roundConstants[70];
      int h7 = roundConstants[71];

      // These form the 64-bit message bit count, length * 8, split into two ints. The high part
      // keeps the 3 bits that the left shift drops, so length 0x20000000 gives high 1 and low 0.
      int bitLengthHigh = length >>> 29;
      int bitLengthLow = length << 3;

      index = (phase + 3) % 128;
      for (int block = 0; block < totalWords; block += 16) {
         index = (phase + 49) % 128;

         for (int wIdx = 0; wIdx < 16; wIdx++) {
            int counter = index;
            phase = (counter + 75) % 128;
            int word = block + wIdx;
            // The last two words of the padded message carry the bit count, high word first.
            if (word == totalWords - 2) {
               e.workspace[wIdx] = bitLengthHigh;
            } else if (word == totalWords - 1) {
               int next = counter + 31;
               phase = next % 128;
               if (next % 2 != 0) {
                  e.workspace[wIdx] = bitLengthLow;
                  throw null;
               }
               e.workspace[wIdx] = bitLengthLow;
               index = (phase + 11) % 128;
            } else {
               // Converts the word index to a byte position within the caller's range.
               int position = offset + (word << 2);
               e.workspace[wIdx] = ((Integer) ByteCodec.dispatch(new Object[]{in, position}
                  , 306096028, -306096016, position)).intValue();
               if (word == lastDataWord) {
                  e.workspace[wIdx] |= padBit;
                  index = (phase + 79) % 128;
               }
            }
            phase = (index + 37) % 128;
         }

         // Expands the schedule. Each word mixes the words 2, 7, 15 and 16 places back.
         for (int k = 16; k < 64; k++) {
            phase = (index + 49) % 128;
            int[] w = e.workspace;
            int y = w[k - 2];
            int z = w[k - 15];
            int sigma1 = Integer.rotateRight(y, 17) ^ Integer.rotateRight(y, 19) ^ (y >>> 10);
            int sigma0 = Integer.rotateRight(z, 7) ^ Integer.rotateRight(z, 18) ^ (z >>> 3);
            w[k] = sigma1 + w[k - 7] + sigma0 + w[k - 16];
            index = (phase + 13) % 128;
         }

         index = (phase + 121) % 128;
         // The working variables start from the chaining value. The h values stay untouched until
         // the feed-forward below.
         int va = h0;
         int vb = h1;
         int vc = h2;
         int vd = h3;
         int ve = h4;
         int vf = h5;
         int vg = h6;
         int vh = h7;
         for (int t = 0; t < 64; t++) {
            phase = (index + 19) % 128;
            int bigSigma1 = Integer.rotateRight(ve, 6) ^ Integer.rotateRight(ve, 11) ^ Integer.rotateRight(ve, 25);
            int choose = (ve & vf) ^ (~ve & vg);
            // Int overflow gives the required addition modulo 2^32.
            int t1 = vh + bigSigma1 + choose + roundConstants[t] + e.workspace[t];
            int bigSigma0 = Integer.rotateRight(va, 2) ^ Integer.rotateRight(va, 13) ^ Integer.rotateRight(va, 22);
            int majority = (va & vb) ^ (va & vc) ^ (vb & vc);
            int t2 = bigSigma0 + majority;
            phase = (index + 95) % 128;
            vh = vg;
            vg = vf;
            vf = ve;
            ve = vd + t1;
            vd = vc;
            vc = vb;
            vb = va;
            va = t1 + t2;
         }

         // The feed-forward adds this block's result to the chaining value, wrapping mod 2^32. The
         // sum becomes the input to the next block.
         h0 += va;
         h1 += vb;
         h2 += vc;
         h3 += vd;
         h4 += ve;
         h5 += vf;
         h6 += vg;
         h7 += vh;
         index = (phase + 111) % 128;
      }

      if (out != null) {
         int check = phase + 51;
         index = check % 128;
         if (check % 2 == 0) {
            int div = 36 / 0;
         }
      } else {
         // Without a caller array, a new 32-byte result is allocated. A caller-supplied array must
         // hold 32 bytes starting at index 0.
         out = new byte[32];
         phase = (index + 109) % 128;
      }

      // Writes h0..h7 as consecutive 4-byte words at offsets 0, 4, …, 28.
      ByteCodec.dispatch(new Object[]{out, 0, h0}, 1231025819, -1231025790, 0);
      ByteCodec.dispatch(new Object[]{out, 4, h1}, 1231025819, -1231025790, 4);
      ByteCodec.dispatch(new Object[]{out, 8, h2}, 1231025819, -1231025790, 8);
      ByteCodec.dispatch(new Object[]{out, 12, h3}, 1231025819, -1231025790, 12);
      ByteCodec.dispatch(new Object[]{out, 16, h4}, 1231025819, -1231025790, 16);
      ByteCodec.dispatch(new Object[]{out, 20, h5}, 1231025819, -1231025790, 20);
      ByteCodec.dispatch(new Object[]{out, 24, h6}, 1231025819, -1231025790, 24);
      ByteCodec.dispatch(new Object[]{out, 28, h7}, 1231025819, -1231025790, 28);

      index = (phase + 33) % 128;
      return out;
   }

   static {
      // There are 72 entries. Only TeaCipher.dispatch sees them before first use.
      roundConstants = new int[]{-1725223230, 339243346, -23460168,
              1698009784, 199205200, -706208467, -1047876730, -2018282333, 1727178090,
              1356235675, 1121734465, -845298840, 486067674, 1135530912, -2124122702,
              -1323173098, 1813470003, -1143471962, -1266539190, -2099462821,
              1062028707, -632469805, 1314553129, 1191676993, -1453566744,
              -805301465, 309971369, 394909738, -1348071893, 365705206,
              -580261775, -957402965, -851464586, 784776983, -2074869098,
              -1000347994, -720127642, 863152801, -2141399997, 466097530,
              636634372, -949592518, 454678792, -1954958909, 1444695826,
              -637339315, -1342990055, 1533134253, -1668405896, 447642844,
              831827505, 1093296067, -1659560874, 2109998443, -1620070279,
              1060098092, 811004292, 1102852441, -1576670523, -1959112850,
              499138564, -1724200969, -1976240951, 943429226, -2110821646,
              -1418754970, 1505803822, 696830437, -651416583, -1888345626,
              1818314377, 51533089, 1553781001, 1354377924, -2094592116, 703042972};

      TeaCipher.dispatch(new Object[]{roundConstants}
         , -487308214,
         487308214
         , (int) System.currentTimeMillis());

      index = (phase + 83) % 128;
   }

   // routes a call by the sum of the two keys
   public static Object dispatch(Object[] args, int key, int salt, int tag) {
      // For example, 1205996074 + -1205996074 gives 0 (the digest), -1211691406 + 1211691407 gives
      // 1 (close), and -1463520329 + 1463520332 gives 3 (blockSize).
      int selector = key + salt;
      if (selector != 1) {
         if (selector != 2) {
            if (selector != 3) {
               return computeDigest(args);
            }
            TaskFilter self = (TaskFilter) args[0];
            int value = phase + 21;
            index = value % 128;
            return value % 2 != 0 ? 64 : 0;
         }
         return transformData(args);
      }
      return finishOutput(args);
   }

   @Override
   public final byte[] transformBlock(byte[] data, int offset, int length, byte[] out) {
      // Digests length bytes starting at offset, writing into out, or into a new array when out is
      // null.
      return (byte[]) dispatch(new Object[]{this, data, offset, length, out}, 1205996074, -1205996074, offset);
   }

   @Override
   public final int blockSize() {
      return (int) dispatch(new Object[]{this}, -1463520329, 1463520332
         , System.identityHashCode(this));
   }

   @Override
   public final void close() {
      dispatch(new Object[]{this}, -1211691406
         , 1211691407, System.identityHashCode(this));
   }
}
