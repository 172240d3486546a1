/*
 * Wraps a type code and a NodeType byte slice, and exposes conversions of that slice (UTF-8 text,
 * byte arrays, chars, long and int values, Boolean flags, object and array views) through one
 * static entry point, k, which picks a private reader from its keys and passes the shared args
 * array on. Every reader, and equals, hashCode and toString, first advances the two shared static
 * counters by adding a constant mod 128. The parity of the new value decides whether the call
 * returns its result or throws. Because the counters carry over between calls, the outcome of any
 * call depends on the order of all earlier calls in the process.
 */
package app.codec2;

import app.crypto2.Base64Codec;
import app.crypto2.ByteBuffer2;
import app.crypto2.Defaults;
import app.text.CharDecoder;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

/**
 * Only the type and buffer references are final; every method, including equals and hashCode,
 * writes the static lastCode and pendingCode.
 */
public class JsonToken2 {
   // Rolling counters mixed on every call; their parity picks the branch taken.
   public static int lastCode;
   /**
    * Starts at 1 while lastCode starts at 0; every update here stores a nonnegative counter plus a
    * positive constant mod 128, so both stay within 0..127 unless set from outside.
    */
   public static int pendingCode = 1;
   /**
    * Compared with fixed codes such as 123, 91, 94 and 25 by asObject, asArray and the visitor
    * case of k to choose how the token is treated.
    */
   public final int type;
   /**
    * Read through its data, offset and length fields; the constructor rejects null, so it is
    * non-null for every token built here.
    */
   public final NodeType buffer;

   public JsonToken2(int type, NodeType buffer) {
      // Called only for its side effect: a null buffer throws NullPointerException before any
      // field is set.
      buffer.getClass();
      this.type = type;
      this.buffer = buffer;
   }

   /**
    * Decodes data[offset, offset + length) as UTF-8; from the initial pendingCode of 1 the step
    * gives 60, which is even, so the text is returned, while an odd value throws
    * NullPointerException.
    */
   private static Object asString(Object[] args) {
      NodeType buffer = ((JsonToken2)args[0]).buffer;
      String text = new String(buffer.data, buffer.offset, buffer.length, StandardCharsets.UTF_8);
      int pending = pendingCode;
      int masked = pending & 59;
      // masked - ~x - 1 equals masked + x, and (p & 59) + (p ^ 59 | p & 59) is p + 59: the
      // add-a-constant pattern every method here uses.
      int next = masked - ~(pending ^ 59 | masked) - 1;
      lastCode = next % 128;
      if (next % 2 != 0) {
         throw null;
      }
      return text;
   }

   /**
    * Passes the buffer to CardBinderFactory.dispatch and returns the result cast to CardBinder;
    * the step is pendingCode + 119.
    */
   private static Object readNode(Object[] args) {
      Object[] callArgs = new Object[1];
      JsonToken2 token = (JsonToken2)args[0];
      int pending = pendingCode;
      int masked = pending & 119;
      int next = ((pending ^ 119 | masked) << 1) - ((pending | 119) & ~masked);
      lastCode = next % 128;
      int parity = next % 2;
      callArgs[0] = token.buffer;
      long now = System.currentTimeMillis();
      // On an odd value the dispatch still runs before the throw, so its effects happen on both
      // branches.
      if (parity != 0) {
         CardBinder binder = (CardBinder)CardBinderFactory.dispatch(callArgs, 1454496174, -1454496173, (int)now);
         throw null;
      }
      return (CardBinder)CardBinderFactory.dispatch(callArgs, 1454496174, -1454496173, (int)now);
   }

   /**
    * Has KeyMixer.dispatch fill a ClosingBuffer from the token, then turns the first position
    * bytes of the sink's data array into chars through CharDecoder.dispatch.
    */
   private static Object readChars(Object[] args) {
      JsonToken2 token = (JsonToken2)args[0];
      ByteBuffer2 sink = new ByteBuffer2.ClosingBuffer();
      char[] chars;
      try {
         KeyMixer.dispatch(new Object[]{token, sink}, 1377923636, -1377923633, (int)System.currentTimeMillis());
         byte[] data = sink.data;
         int position = sink.position;
         chars = (char[])CharDecoder.dispatch(new Object[]{data, 0, position}, -1399972611, 1399972614, 0);
      } catch (Throwable e) {
         // Same shape as try-with-resources: the original failure is rethrown, but first the
         // finally block runs the dispatch11 call used after success, and a failure there is
         // attached with addSuppressed instead of replacing it.
         try {
            throw e;
         } finally {
            close: {
               try {
                  ByteBuffer2.ClosingBuffer.dispatch11(new Object[]{sink}, 504606634, -504606632, System.identityHashCode(sink));
               } catch (Throwable suppressed) {
                  e.addSuppressed(suppressed);
                  // Leaving the block here skips the counter update, so pendingCode is unchanged
                  // when that cleanup call failed.
                  break close;
               }
               int last = lastCode;
               int masked = last & 55;
               int mixed = (last | 55) & ~masked;
               int carry = -(-(masked << 1));
               // mixed is last ^ 55 and carry twice last & 55, so this stores lastCode + 55 mod
               // 128.
               pendingCode = ((mixed ^ carry) + ((mixed & carry) << 1)) % 128;
            }
         }
      }
      // The success path makes the cleanup call once, outside the try, so a failure here is not
      // routed through the catch block.
      ByteBuffer2.ClosingBuffer.dispatch11(new Object[]{sink}, 504606634, -504606632, System.identityHashCode(sink));
      int pending = pendingCode;
      int masked = pending & 65;
      // Stores pendingCode + 65; no parity check follows, so this reader returns whenever decoding
      // succeeded.
      lastCode = (masked + (pending ^ 65 | masked)) % 128;
      return chars;
   }

   /**
    * Same sink handling as readChars, but the result is the byte[] from the sink's dispatch11 call
    * with the other key pair, taken before cleanup.
    */
   private static Object readBytes(Object[] args) {
      JsonToken2 token = (JsonToken2)args[0];
      ByteBuffer2.ClosingBuffer sink = new ByteBuffer2.ClosingBuffer();
      byte[] bytes;
      try {
         KeyMixer.dispatch(new Object[]{token, sink}, 1377923636, -1377923633, (int)System.currentTimeMillis());
         bytes = (byte[])ByteBuffer2.ClosingBuffer.dispatch11(new Object[]{sink}, -725439402, 725439403, System.identityHashCode(sink));
      } catch (Throwable e) {
         try {
            throw e;
         } finally {
            close: {
               try {
                  ByteBuffer2.ClosingBuffer.dispatch11(new Object[]{sink}, 504606634, -504606632, System.identityHashCode(sink));
               } catch (Throwable suppressed) {
                  e.addSuppressed(suppressed);
                  break close;
               }
               lastCode = (pendingCode + 3) % 128;
            }
         }
      }
      ByteBuffer2.ClosingBuffer.dispatch11(new Object[]{sink}, 504606634, -504606632, System.identityHashCode(sink));
      int pending = pendingCode;
      int mixed = pending ^ 87;
      int doubled = (pending & 87 | mixed) << 1;
      int negated = -mixed;
      // (doubled & negated) + (doubled | negated) is 2(p | 87) - (p ^ 87), which is p + 87; an odd
      // result throws after the sink was already cleaned up.
      int next = (doubled & negated) + (doubled | negated);
      lastCode = next % 128;
      if (next % 2 != 0) {
         throw null;
      }
      return bytes;
   }

   private static Object readBoolean(Object[] args) {
      Object[] callArgs = new Object[1];
      JsonToken2 token = (JsonToken2)args[0];
      callArgs[0] = token;
      int pending = pendingCode;
      int mixed = pending & ~51 | ~pending & 51;
      int carry = (pending & 51) << 1;
      lastCode = ((mixed ^ carry) + ((carry & mixed) << 1)) % 128;
      // The keys sum to 4, so k routes this to readFlag, which moves the counters again before
      // lastCode is read below.
      Boolean flag = (Boolean)k(callArgs, -2144370857, 2144370861, System.identityHashCode(token));
      flag.booleanValue();
      int next = lastCode + 9;
      pendingCode = next % 128;
      // Here an even lastCode + 9 throws and an odd one returns.
      if (next % 2 == 0) {
         throw null;
      }
      return flag;
   }

   /**
    * Returns Defaults.toBytes of the buffer only if pendingCode + 95 is even and the next lastCode
    * + 33 odd; e.g. pendingCode 1 gives 96, then 129 mod 128 = 1, so the bytes are returned.
    */
   private static Object readRawBytes(Object[] args) {
      JsonToken2 token = (JsonToken2)args[0];
      int pending = pendingCode;
      int mixed = pending ^ 95;
      int carry = (pending & 95) << 1;
      int next = (mixed & carry) + (carry | mixed);
      lastCode = next % 128;
      int parity = next % 2;
      NodeType buffer = token.buffer;
      if (parity != 0) {
         Defaults.toBytes(buffer);
         throw null;
      }
      byte[] bytes = Defaults.toBytes(buffer);
      int last = lastCode;
      int lastMixed = last & ~33 | ~last & 33;
      int lastCarry = (last & 33) << 1;
      int after = (lastMixed ^ lastCarry) + ((lastCarry & lastMixed) << 1);
      pendingCode = after % 128;
      if (after % 2 == 0) {
         throw null;
      }
      return bytes;
   }

   /**
    * Returns the token as Context2 when its type matches, else null; lastCode + 31 chooses type 94
    * when even and 123 when odd. E.g. lastCode 0 gives 31, so 123 is tested, then 0 + 25 is odd
    * and the cast token is returned.
    */
   private static Object asObject(Object[] args) {
      JsonToken2 token = (JsonToken2)args[0];
      int last = lastCode;
      int next = (last & 31) + (last | 31);
      pendingCode = next % 128;
      if (next % 2 == 0 ? token.type == 94 : token.type == 123) {
         int step = ((last | 25) << 1) - (last ^ 25);
         pendingCode = step % 128;
         int parity = step % 2;
         // The cast throws ClassCastException if a token with the expected type is not a Context2.
         Context2 object = (Context2)token;
         if (parity == 0) {
            throw null;
         }
         last += 87;
         pendingCode = last % 128;
         return object;
      }
      last += 21;
      pendingCode = last % 128;
      return null;
   }

   /**
    * Asks KeyMixer.dispatch for a Boolean; ~sum + (sum << 1) is sum - 1, so next is lastCode + 37,
    * and an even value throws after the dispatch already ran.
    */
   private static Object readFlag(Object[] args) {
      JsonToken2 token = (JsonToken2)args[0];
      int last = lastCode;
      int sum = (last & 38) + (last | 38);
      int next = ~sum + (sum << 1);
      pendingCode = next % 128;
      if (next % 2 == 0) {
         Boolean flag = (Boolean)KeyMixer.dispatch(new Object[]{token}, 801443076, -801443059, (int)System.currentTimeMillis());
         throw null;
      }
      Boolean flag = (Boolean)KeyMixer.dispatch(new Object[]{token}, 801443076, -801443059, (int)System.currentTimeMillis());
      // A null result becomes Boolean.FALSE, so readBoolean can unbox it without a
      // NullPointerException.
      if (flag == null) {
         int current = lastCode;
         int masked = current & 37;
         int step = (masked + (current ^ 37 | masked)) % 128;
         pendingCode = step;
         lastCode = ((step ^ 75) + ((step & 75) << 1)) % 128;
         return Boolean.FALSE;
      }
      flag.booleanValue();
      int pending = pendingCode;
      lastCode = ((pending ^ 107) + ((pending & 107) << 1)) % 128;
      return flag;
   }

   /**
    * Counterpart of asObject for ApduParser: pendingCode + 59 picks type 25 when odd and 91 when
    * even. A match then needs pendingCode + 9 even; a miss needs lastCode + 109 odd before null is
    * returned. E.g. pendingCode 1 gives 60, tests 91, then 10 is even and the array is returned.
    */
   private static Object asArray(Object[] args) {
      JsonToken2 token = (JsonToken2)args[0];
      int pending = pendingCode;
      int mixed = pending ^ 59;
      int next = ((pending & 59 | mixed) << 1) - mixed;
      int reduced = next % 128;
      lastCode = reduced;
      if (next % 2 != 0 ? token.type == 25 : token.type == 91) {
         int pendingMixed = pending ^ 9;
         int carry = -(-((pending & 9) << 1));
         int step = (pendingMixed ^ carry) + ((carry & pendingMixed) << 1);
         lastCode = step % 128;
         int parity = step % 2;
         ApduParser array = (ApduParser)token;
         if (parity != 0) {
            throw null;
         }
         return array;
      }
      int masked = reduced & 109;
      int step = masked + (reduced ^ 109 | masked);
      pendingCode = step % 128;
      if (step % 2 == 0) {
         throw null;
      }
      return null;
   }

   /**
    * Returns the token's own buffer reference; lastCode + 73 must be odd, since an even value
    * reaches an integer division by zero that throws ArithmeticException.
    */
   private static Object getBuffer(Object[] args) {
      JsonToken2 token = (JsonToken2)args[0];
      int next = lastCode + 73;
      pendingCode = next % 128;
      int parity = next % 2;
      NodeType buffer = token.buffer;
      if (parity == 0) {
         int trap = 43 / 0;
      }
      return buffer;
   }

   // Dispatches to the member selected by the key arithmetic.
   public static Object k(Object[] args, int key1, int key2, int key3) {
      int mask = ~key3 | key1;
      // The expression reduces to key1 + key2 with wrapping int addition, and key3 cancels out;
      // e.g. toString's keys 1067361433 and -1067361427 give 6 and reach readBytes.
      switch (key1 * -494 + key2 * -494 + ~(key1 | key2) * -495 + mask * 495 + (~(~key1 | ~key2) | ~mask) * 495) {
         case 1:
            return readValue(args);
         case 2:
            return readAllBytes(args);
         case 3:
            return getBuffer(args);
         case 4:
            return readFlag(args);
         case 5:
            return readRawBytes(args);
         case 6:
            return readBytes(args);
         case 7:
            return readNode(args);
         case 8:
            return asArray(args);
         case 9:
            return readChars(args);
         // Returns a long for the buffer from KeyMixer.dispatch, boxed; the two identityHashCode
         // results are discarded.
         case 10: {
            Object[] callArgs = new Object[1];
            JsonToken2 token = (JsonToken2)args[0];
            int last = lastCode;
            pendingCode = ((last & 39) + (last | 39)) % 128;
            callArgs[0] = token.buffer;
            long value = ((Long)KeyMixer.dispatch(callArgs, 346789720, -346789718, (int)System.currentTimeMillis())).longValue();
            System.identityHashCode(token);
            System.identityHashCode(token);
            return value;
         }
         case 11:
            return asString(args);
         case 12: {
            Object[] callArgs = new Object[1];
            JsonToken2 token = (JsonToken2)args[0];
            System.identityHashCode(token);
            System.identityHashCode(token);
            callArgs[0] = token.buffer;
            // Same read as case 10, narrowed by the cast to its low 32 bits; e.g. 4294967297
            // becomes 1.
            int value = (int)((Long)KeyMixer.dispatch(callArgs, 346789720, -346789718, (int)System.currentTimeMillis())).longValue();
            int last = lastCode;
            int ored = last | 57;
            int doubled = ored << 1;
            int negated = -(~(last & 57) & ored);
            // doubled plus negated is 2(last | 57) - (last ^ 57), which stores lastCode + 57.
            pendingCode = ((doubled & negated) + (negated | doubled)) % 128;
            return value;
         }
         case 13: {
            JsonToken2 token = (JsonToken2)args[0];
            TokenVisitor visitor = (TokenVisitor)args[1];
            int pending = pendingCode;
            int masked = pending & 103;
            int mixed = pending ^ 103 | masked;
            lastCode = (((masked | mixed) << 1) - (mixed ^ masked)) % 128;
            // Types 34, 48, 91 and 123 go to visitString, visitNumber, visitArray and visitObject;
            // any other type, including 94 and 25, which asObject and asArray may accept, goes to
            // visitLiteral.
            int tokenType = token.type;
            if (tokenType != 34) {
               if (tokenType != 48) {
                  if (tokenType != 91) {
                     if (tokenType != 123) {
                        visitor.visitLiteral(token);
                        int last = lastCode;
                        int bits = last & 107;
                        pendingCode = (bits - ~-(-(last ^ 107 | bits)) - 1) % 128;
                        return null;
                     }
                     visitor.visitObject((Context2)token);
                     int last = lastCode;
                     int bits = last & 95;
                     pendingCode = (((last | 95) & ~bits) - ~-(-(bits << 1)) - 1) % 128;
                     return null;
                  }
                  // Like the Context2 cast above, this throws ClassCastException if the token is
                  // not the expected subtype.
                  visitor.visitArray((ApduParser)token);
                  int last = lastCode;
                  pendingCode = ((last & ~99 | ~last & 99) - ~-(-((last & 99) << 1)) - 1) % 128;
                  return null;
               }
               visitor.visitNumber(token);
               int current = pendingCode;
               int bits = current & 15;
               // The number and string branches update lastCode from pendingCode; the other three
               // update pendingCode from lastCode.
               lastCode = (bits - ~(current ^ 15 | bits) - 1) % 128;
               return null;
            }
            visitor.visitString(token);
            int current = pendingCode;
            int mixedBits = current & ~77 | ~current & 77;
            int carry = -(-((current & 77) << 1));
            lastCode = (((mixedBits | carry) << 1) - (carry ^ mixedBits)) % 128;
            return null;
         }
         case 14:
            return readBoolean(args);
         default:
            return asObject(args);
      }
   }

   /**
    * Passes the buffer's data, offset and length to Base64Codec.dispatch, with offset also as the
    * fourth argument. pendingCode + 115 must be even and the next lastCode + 65 odd, otherwise a
    * division by zero follows the dispatch. E.g. pendingCode 1 gives 116, then 181 mod 128 = 53,
    * so the bytes are returned.
    */
   private static Object readAllBytes(Object[] args) {
      JsonToken2 token = (JsonToken2)args[0];
      int pending = pendingCode;
      int doubled = (pending ^ 115 | pending & 115) << 1;
      int negated = -(~pending & 115 | pending & ~115);
      int next = (doubled & negated) + (negated | doubled);
      lastCode = next % 128;
      byte[] bytes;
      if (next % 2 != 0) {
         Object[] callArgs = new Object[3];
         NodeType buffer = token.buffer;
         callArgs[0] = buffer.data;
         int offset = buffer.offset;
         int length = buffer.length;
         callArgs[1] = offset;
         callArgs[2] = length;
         bytes = (byte[])Base64Codec.dispatch(callArgs, -224054651, 224054654, offset);
         int trap = 22 / 0;
      } else {
         Object[] callArgs = new Object[3];
         NodeType buffer = token.buffer;
         callArgs[0] = buffer.data;
         int offset = buffer.offset;
         int length = buffer.length;
         callArgs[1] = offset;
         callArgs[2] = length;
         bytes = (byte[])Base64Codec.dispatch(callArgs, -224054651, 224054654, offset);
      }
      int last = lastCode;
      int masked = last & 65;
      int step = masked - ~(last ^ 65 | masked) - 1;
      pendingCode = step % 128;
      if (step % 2 == 0) {
         int trap = 93 / 0;
      }
      return bytes;
   }

   /**
    * Returns GetOperatorByIdUseCase.parse of the buffer when lastCode + 11 is odd; when even,
    * parse still runs and NullPointerException follows.
    */
   private static Object readValue(Object[] args) {
      JsonToken2 token = (JsonToken2)args[0];
      int last = lastCode;
      int masked = last & 11;
      int next = masked + (last ^ 11 | masked);
      pendingCode = next % 128;
      int parity = next % 2;
      NodeType buffer = token.buffer;
      if (parity == 0) {
         GetOperatorByIdUseCase.parse(buffer);
         throw null;
      }
      return GetOperatorByIdUseCase.parse(buffer);
   }

   @Override
   public boolean equals(Object other) {
      // 2(last | 118) - (last ^ 118) - 1 is lastCode + 117, which must be odd; lastCode 0 gives
      // 117 and continues.
      int last = lastCode;
      int next = ((last | 118) << 1) - (last ^ 118) - 1;
      int reduced = next % 128;
      pendingCode = reduced;
      if (next % 2 == 0) {
         throw null;
      }
      // Identity returns true without comparing fields.
      if (this == other) {
         int masked = reduced & 85;
         int mixed = reduced ^ 85 | masked;
         pendingCode = ((lastCode = ((masked ^ mixed) + ((masked & mixed) << 1)) % 128) + 55) % 128;
         return true;
      }
      if (other != null) {
         // The stored value plus 5 must be even here; otherwise other.getClass() runs and
         // NullPointerException is thrown.
         int step = (reduced & 5) + (reduced | 5);
         lastCode = step % 128;
         if (step % 2 != 0) {
            other.getClass();
            throw null;
         }
         // Exact class comparison, so instances of different subclasses never compare equal even
         // with the same type and buffer.
         if (getClass() == other.getClass()) {
            JsonToken2 token = (JsonToken2)other;
            if (type != token.type) {
               int current = lastCode;
               int mixedBits = current & ~89 | ~current & 89;
               int carry = -(-((current & 89) << 1));
               int after = (mixedBits & carry) + (carry | mixedBits);
               pendingCode = after % 128;
               return after % 2 == 0;
            }
            // Objects.equals delegates to NodeType.equals and treats two null buffers as equal.
            boolean equal = Objects.equals(buffer, token.buffer);
            int current = lastCode;
            int masked = current & 45;
            int doubled = (current ^ 45 | masked) << 1;
            int negated = -((current | 45) & ~masked);
            int after = (doubled & negated) + (negated | doubled);
            pendingCode = after % 128;
            if (after % 2 == 0) {
               int trap = 44 / 0;
            }
            return equal;
         }
      }
      // Reached for null or a different class; pendingCode + 61 must be even to return false.
      int pending = pendingCode;
      int masked = pending & 61;
      int mixedBits = (pending | 61) & ~masked;
      int carry = -(-(masked << 1));
      int after = ((mixedBits | carry) << 1) - (mixedBits ^ carry);
      lastCode = after % 128;
      if (after % 2 != 0) {
         throw null;
      }
      return false;
   }

   @Override
   public int hashCode() {
      int last = lastCode;
      // lastCode + 125 picks the formula: odd gives type * 31, even gives type >>> 40, which Java
      // runs as type >>> 8 because int shifts use only the low five bits of the distance.
      int next = ((last | 125) << 1) - (last ^ 125);
      pendingCode = next % 128;
      int base;
      int bufferHash;
      compute: {
         if (next % 2 == 0) {
            base = type >>> 40;
            if (buffer == null) {
               last += 33;
               pendingCode = last % 128;
               // A missing buffer contributes 0 to the hash.
               bufferHash = 0;
               break compute;
            }
         } else {
            base = type * 31;
            if (buffer == null) {
               last += 33;
               pendingCode = last % 128;
               bufferHash = 0;
               break compute;
            }
         }
         int masked = last & 107;
         int step = masked - ~(last ^ 107 | masked) - 1;
         pendingCode = step % 128;
         if (step % 2 == 0) {
            buffer.hashCode();
            throw null;
         }
         bufferHash = buffer.hashCode();
         lastCode = (pendingCode + 49) % 128;
      }
      int negatedTwice = -(-bufferHash);
      // ((base | h) << 1) - (h ^ base) is base + h, so on the odd branch the hash is type * 31 +
      // buffer.hashCode(); e.g. type 123 with buffer hash 7 gives 3820.
      int hash = ((base | negatedTwice) << 1) - (negatedTwice ^ base);
      int pending = pendingCode;
      int masked = pending & 51;
      // This is pendingCode + 51, which must be even for the hash to be returned.
      int step = ((pending ^ 51 | masked) << 1) - ~-((pending | 51) & ~masked) - 1;
      lastCode = step % 128;
      if (step % 2 != 0) {
         throw null;
      }
      return hash;
   }

   @Override
   public String toString() {
      // lastCode + 67 must be odd; the bytes come from readBytes through k.
      int last = lastCode;
      int masked = last & 67;
      int mixed = (last | 67) & ~masked;
      int carry = masked << 1;
      int next = (mixed & carry) + (mixed | carry);
      pendingCode = next % 128;
      if (next % 2 == 0) {
         byte[] bytes = (byte[])k(new Object[]{this}, 1067361433, -1067361427, System.identityHashCode(this));
         throw null;
      }
      byte[] bytes = (byte[])k(new Object[]{this}, 1067361433, -1067361427, System.identityHashCode(this));
      if (bytes == null) {
         int pending = pendingCode;
         lastCode = ((pending & ~37 | ~pending & 37) - ~((pending & 37) << 1) - 1) % 128;
         return "null";
      }
      // US-ASCII decoding turns each byte above 127 into the replacement character U+FFFD.
      String text = new String(bytes, StandardCharsets.US_ASCII);
      int pending = pendingCode;
      lastCode = (-2 - ~((pending & 18) + (pending | 18))) % 128;
      return text;
   }

   /**
    * Implemented by callers of case 13 of k, which calls exactly one of these per token according
    * to its type.
    */
   public interface TokenVisitor {
      void visitArray(ApduParser token);

      void visitLiteral(JsonToken2 token);

      void visitNumber(JsonToken2 token);

      void visitObject(Context2 token);

      void visitString(JsonToken2 token);
   }
}
