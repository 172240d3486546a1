/*
 * Adapts a non-null Dispatcher2 so it can act as a Transport and a Node. Equality, hashing and
 * text delegate to the wrapped dispatcher, and the getters pass it with an integer selector to
 * Dispatcher2.dispatch. readFrom and writeTo move the same selector-keyed values between that
 * dispatcher and a Codec. readFrom maps tags 1 to 6 onto selectors, and writeTo maps each cursor's
 * selector back to the same tag number. The getters use the selectors for tags 3 to 6, and every
 * member also updates the two static counters, which all instances share.
 */
package app.wrapper;

import app.codec2.Codec;
import codec.Cursor2;
import codec.Dispatcher2;
import app.codec2.Dispatcher3;
import app.codec2.Entry;
import app.codec2.JsonToken2;
import app.codec2.Node;
import app.codec2.Transport;

import app.crypto2.Defaults;

import java.util.Objects;

public final class Wrapper3 implements Transport, Node {
   /**
    * Never null, because the constructor rejects null. equals, hashCode and toString delegate to
    * it, and the getters pass it as the first dispatch argument, so two wrappers compare equal
    * exactly when their dispatchers do.
    */
   public final Dispatcher2 inner;
   // Counters stirred by the obfuscated control flow of every member.
   public static int phase = 1;
   public static int opCount;

   public Wrapper3(Dispatcher2 inner) {
      // Fails with NullPointerException here, so no later member needs to guard against a null
      // dispatcher.
      Objects.requireNonNull(inner);
      this.inner = inner;
   }

   /**
    * Builds a separate wrapper around the given dispatcher and leaves this instance unchanged;
    * resolve uses it to turn a token into a Node.
    */
   public final Wrapper3 wrap(Dispatcher2 dispatcher) {
      Wrapper3 wrapper = new Wrapper3(dispatcher);
      int next = opCount + 1;
      // phase becomes opCount plus one modulo 128; from the initial opCount of 0 that gives 1.
      phase = next % 128;
      if (next % 2 == 0) {
         throw null;
      }

      return wrapper;
   }

   @Override
   public final boolean equals(Object other) {
      int state = phase;
      // step is phase plus 91 modulo 128, so the initial phase of 1 gives 92; the branches below
      // derive the next phase from it.
      int step = (state + 91) % 128;
      opCount = step;
      if (this == other) {
         // Equals state + 103, because doubling a | b and subtracting a ^ b gives a + b; a state
         // of 1 yields 104.
         int mixed = (((state | 104) << 1) - (state ^ 104) - 1) % 128;
         opCount = mixed;
         int low = mixed & 27;
         int shifted = (mixed ^ 27 | low) << 1;
         int negated = -((mixed | 27) & ~low);
         // The three lines above reduce to mixed + 27, since shifted is twice mixed | 27 and
         // negated is minus mixed ^ 27; 104 gives 131, which is stored as 3.
         phase = (((shifted | negated) << 1) - (negated ^ shifted)) % 128;
         return true;
      }
      notEqual: {
         // Null and objects of any other class fall through to the false path below; only another
         // Wrapper3 reaches the dispatcher comparison.
         if (other != null) {
            int low = step & 121;
            // (a & b) plus (a ^ b | a & b) is a & b plus a | b, which equals a + b, so sum is step
            // + 121; a step of 92 gives 213, and phase becomes 85.
            int sum = low + (step ^ 121 | low);
            phase = sum % 128;
            if (sum % 2 == 0) {
               Class otherClass = other.getClass();
               int unused = 79 / 0;
               if (Wrapper3.class != otherClass) {
                  break notEqual;
               }
            } else {
               Class otherClass = other.getClass();
               if (Wrapper3.class != otherClass) {
                  break notEqual;
               }
            }
            // Equality is decided entirely by the wrapped dispatchers, which matches hashCode
            // returning the dispatcher's hash.
            boolean equal = inner.equals(((Wrapper3) other).inner);
            int current = phase;
            int ored = current | 85;
            int shifted = ored << 1;
            int negated = -(~(current & 85) & ored);
            // Reduces to current + 85, since shifted is 2 times (current | 85) and negated is
            // minus (current ^ 85).
            int mixed = ((shifted | negated) << 1) - (negated ^ shifted);
            opCount = mixed % 128;
            if (mixed % 2 != 0) {
               throw null;
            }
            return equal;
         }
      }
      int current = phase;
      int sum = ((current | 40) << 1) - (current ^ 40);
      // ~sum plus twice sum equals sum - 1, so mixed is current + 39; a phase of 85 gives 124.
      int mixed = ~sum + (sum << 1);
      opCount = mixed % 128;
      if (mixed % 2 != 0) {
         int unused = 8 / 0;
      }

      return false;
   }

   public final Entry getResult() {
      int state = phase;
      // Equals state + 111 modulo 128, by the identity that a ^ b plus twice a & b is a + b.
      opCount = ((state ^ 112) + ((state & 112) << 1) - 1) % 128;
      // Selector -455520439 is the one under which readFrom stores tag 5 values and which writeTo
      // writes as tag 5 through an Entry. The selector appears both in the argument array and as
      // the last argument.
      Entry result = (Entry) Dispatcher2.dispatch(new Object[]{inner, -455520439}, -1625242220, 1625242251, -455520439);
      opCount = (phase + 99) % 128;
      return result;
   }

   public final byte[] getBytes() {
      Integer selector = 80999923;
      int state = phase;
      // -2 - ~x equals x - 1, so mixed is state + 35.
      int mixed = -2 - ~((state ^ 36) + ((state & 36) << 1));
      opCount = mixed % 128;
      if (mixed % 2 != 0) {
         byte[] bytes = (byte[]) Dispatcher2.dispatch(new Object[]{inner, selector}, -2043086592, 2043086635, 80999923);
         throw null;
      }

      // Selector 80999923 corresponds to tag 6 in both readFrom and writeTo.
      return (byte[]) Dispatcher2.dispatch(new Object[]{inner, selector}, -2043086592, 2043086635, 80999923);
   }

   @Override
   public final int hashCode() {
      int step = opCount + 45;
      phase = step % 128;
      // Both branches below take the dispatcher's hash, which keeps hashCode consistent with
      // equals.
      int hash;
      if (step % 2 == 0) {
         hash = inner.hashCode();
         int unused = 14 / 0;
      } else {
         hash = inner.hashCode();
      }

      int state = opCount;
      // The sum of a ^ b and twice a & b is state + 13.
      int mixed = (state ^ 13) + ((state & 13) << 1);
      phase = mixed % 128;
      if (mixed % 2 == 0) {
         throw null;
      }

      return hash;
   }

   @Override
   public final Node resolve(JsonToken2 token) {
      int state = phase;
      int low = state & 65;
      int high = (state | 65) & ~low;
      int shifted = low << 1;
      // (state ^ 65) plus twice (state & 65) gives state + 65.
      opCount = ((high & shifted) + (high | shifted)) % 128;
      // The token is cast to Dispatcher2, so a JsonToken2 that is not a Dispatcher2 fails here
      // with ClassCastException before any wrapper is built.
      Wrapper3 wrapper = wrap((Dispatcher2) token);
      int current = phase;
      int xor = current ^ 77;
      int doubled = -(-((current & 77) << 1));
      // Reduces to xor + doubled, which is current + 77.
      int mixed = ((xor | doubled) << 1) - (doubled ^ xor);
      opCount = mixed % 128;
      if (mixed % 2 != 0) {
         throw null;
      }

      return wrapper;
   }

   public final String getLabel() {
      Integer selector = 1697186183;
      int state = phase;
      int low = state & 69;
      // state ^ 69 minus ~(2 times (state & 69)) minus 1 equals state + 69.
      int mixed = ((state | 69) & ~low) - ~-(-(low << 1)) - 1;
      opCount = mixed % 128;
      if (mixed % 2 != 0) {
         String label = (String) Dispatcher2.dispatch(new Object[]{inner, selector}, -294506830, 294506862, 1697186183);
         throw null;
      }

      // Selector 1697186183 corresponds to tag 3 on both the read and write paths.
      String label = (String) Dispatcher2.dispatch(new Object[]{inner, selector}, -294506830, 294506862, 1697186183);
      int current = opCount;
      int mixedAfter = (current ^ 58) + ((current & 58) << 1) - 1;
      phase = mixedAfter % 128;
      if (mixedAfter % 2 == 0) {
         throw null;
      }

      return label;
   }

   public final Dispatcher2 getInner() {
      int state = phase;
      Dispatcher2 inner = this.inner;
      // (a & b) + (a | b) is a + b, so this is state + 3.
      int mixed = (state & 4) + (state | 4) - 1;
      opCount = mixed % 128;
      if (mixed % 2 != 0) {
         throw null;
      }

      return inner;
   }

   public final String getKey() {
      int state = opCount;
      int low = state & 63;
      int high = state ^ 63 | low;
      // low is state & 63 and high reduces to state | 63, so their sum is state + 63.
      phase = ((low & high) + (high | low)) % 128;
      // Selector -90481395 corresponds to tag 4 on both the read and write paths.
      String key = (String) Dispatcher2.dispatch(new Object[]{inner, -90481395}, -113510719, 113510737, -90481395);
      int current = opCount;
      int lowAfter = current & 111;
      int highAfter = (current | 111) & ~lowAfter;
      int shifted = lowAfter << 1;
      // highAfter is current ^ 111 and shifted is twice current & 111, so the sum is current +
      // 111.
      phase = ((highAfter ^ shifted) + ((highAfter & shifted) << 1)) % 128;
      return key;
   }

   @Override
   public final String toString() {
      int state = opCount;
      // (a & b) + (a | b) - 1 gives state + 65.
      int mixed = (state & 66) + (state | 66) - 1;
      phase = mixed % 128;
      if (mixed % 2 == 0) {
         inner.toString();
         throw null;
      }

      // Returns the dispatcher's own text unchanged.
      String text = inner.toString();
      int current = opCount;
      int low = current & 45;
      int mixedAfter = ((current | 45) & ~low) + (low << 1);
      phase = mixedAfter % 128;
      if (mixedAfter % 2 == 0) {
         throw null;
      }

      return text;
   }

   @Override
   public final JsonToken2 handle() {
      int state = opCount;
      int shifted = (state ^ 39 | state & 39) << 1;
      int negated = -(~state & 39 | state & ~39);
      // shifted is twice state | 39 and negated is minus state ^ 39, so mixed is state + 39.
      int mixed = (shifted & negated) + (negated | shifted);
      phase = mixed % 128;
      int parity = mixed % 2;
      // Returns the wrapped dispatcher itself, which the JsonToken2 return type shows is a
      // JsonToken2; resolve performs the reverse cast.
      Dispatcher2 result = getInner();
      if (parity == 0) {
         int unused = 20 / 0;
      }

      return result;
   }

   // Reads tagged values from the codec and stores each one in the wrapped dispatcher.
   @Override
   public final void readFrom(Codec codec) {
      opCount = (phase + 95) % 128;
      // The first codec call yields how many tagged values follow.
      int count = ((Integer) Codec.call(new Object[]{codec}, 815120687, -815120665, System.identityHashCode(codec)))
            .intValue();
      int state = phase;
      int low = state & 7;
      // Reduces to state ^ 7 plus twice state & 7, which is state + 7.
      opCount = (((state | 7) & ~low) - ~(low << 1) - 1) % 128;
      int index = 0;
      while (true) {
         // A negative count means the codec is read until it reports its end.
         if (count >= 0) {
            int current = phase;
            opCount = ((current & 65) + (current | 65)) % 128;
            // With a count of 3, indexes 0, 1 and 2 are read and the loop stops when index reaches
            // 3; a count of 0 reads nothing.
            if (index >= count) {
               break;
            }
            // Only the local copy changes here; the field phase is not written.
            current += 107;
            opCount = current % 128;
         } else if ((Boolean) Codec.call(new Object[]{codec}, -1014706746, 1014706759, System.identityHashCode(codec))) {
            break;
         }
         int left;
         int right;
         // Each value starts with a long tag narrowed to int, which keeps the low 32 bits, so
         // 4294967297 would be handled as tag 1.
         switch ((int) ((Long) Codec.call(new Object[]{codec}, 1223668793, -1223668793, System.identityHashCode(codec)))
               .longValue()) {
            case 1:
               {
                  Object[] args = new Object[3];
                  args[0] = inner;
                  // Tags 1 to 4 read their value with the same codec invocation and differ only in
                  // the selector under which it is stored.
                  JsonToken2 token = (JsonToken2) Dispatcher3.invoke(new Object[]{codec}, -241019805, 241019823,
                        (int) System.currentTimeMillis());
                  args[1] = 1752981687;
                  args[2] = token;
                  // The argument array carries dispatcher, selector and token, and the selector is
                  // repeated as the last argument, as in every store below.
                  JsonToken2 stored = (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025, 1752981687);
                  int current = phase;
                  opCount = ((current ^ 36) + ((current & 36) << 1) - 1) % 128;
                  break;
               }
            case 2:
               {
                  Object[] args = new Object[3];
                  args[0] = inner;
                  JsonToken2 token = (JsonToken2) Dispatcher3.invoke(new Object[]{codec}, -241019805, 241019823,
                        (int) System.currentTimeMillis());
                  args[1] = -1004478178;
                  args[2] = token;
                  JsonToken2 stored = (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025, -1004478178);
                  int current = phase;
                  int lowBits = current & 9;
                  int highBits = (current | 9) & ~lowBits;
                  int doubled = -(-(lowBits << 1));
                  left = highBits ^ doubled;
                  right = (highBits & doubled) << 1;
                  opCount = (left + right) % 128;
                  break;
               }
            case 3:
               {
                  Object[] args = new Object[3];
                  args[0] = inner;
                  JsonToken2 token = (JsonToken2) Dispatcher3.invoke(new Object[]{codec}, -241019805, 241019823,
                        (int) System.currentTimeMillis());
                  args[1] = 1697186183;
                  args[2] = token;
                  JsonToken2 stored = (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025, 1697186183);
                  int current = opCount;
                  phase = ((current & ~47 | ~current & 47) + ((current & 47) << 1)) % 128;
                  break;
               }
            case 4:
               {
                  Object[] args = new Object[3];
                  args[0] = inner;
                  JsonToken2 token = (JsonToken2) Dispatcher3.invoke(new Object[]{codec}, -241019805, 241019823,
                        (int) System.currentTimeMillis());
                  args[1] = -90481395;
                  args[2] = token;
                  JsonToken2 stored = (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025, -90481395);
                  int current = phase;
                  int lowBits = current & 59;
                  int highBits = -(-(current ^ 59 | lowBits));
                  left = lowBits & highBits;
                  right = highBits | lowBits;
                  opCount = (left + right) % 128;
                  break;
               }
            case 5:
               {
                  Object[] args = new Object[3];
                  args[0] = inner;
                  // Tag 5 reads its value with an extra argument of 15, unlike the plain reads for
                  // tags 1 to 4.
                  JsonToken2 token = (JsonToken2) Dispatcher3.invoke(new Object[]{codec, 15}, -1789894780, 1789894787, 15);
                  args[1] = -455520439;
                  args[2] = token;
                  JsonToken2 stored = (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025, -455520439);
                  System.identityHashCode(this);
                  System.identityHashCode(this);
                  break;
               }
            case 6:
               {
                  Object[] args = new Object[3];
                  args[0] = inner;
                  // Tag 6 passes Defaults.DEFAULT alongside the codec and uses a separate
                  // invocation selector.
                  JsonToken2 token = (JsonToken2) Dispatcher3.invoke(new Object[]{codec, Defaults.DEFAULT}, -1199257055,
                        1199257074, (int) System.currentTimeMillis());
                  args[1] = 80999923;
                  args[2] = token;
                  JsonToken2 stored = (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025, 80999923);
                  phase = (opCount + 19) % 128;
                  break;
               }
            // An unrecognised tag reads no value and stores nothing, yet it still counts toward
            // count.
            default:
               break;
         }

         // index grows for every tag, known or not, so count bounds the number of tags read.
         index++;
         int after = phase;
         int xor = after ^ 23;
         int doubled = -(-((after & 23) << 1));
         // xor plus doubled is after + 23.
         opCount = ((xor & doubled) + (doubled | xor)) % 128;
      }

      int end = opCount + 51;
      phase = end % 128;
      if (end % 2 == 0) {
         throw null;
      }
   }

   // Writes every cursor of the wrapped dispatcher to the codec, each preceded by its tag.
   @Override
   public final void writeTo(Codec codec) {
      // Tag written before an Entry value; it is boxed as a Long like the literal tags 1L to 6L
      // below.
      Long entryTag = 5L;
      int index = 0;
      Integer zero = 0;
      int state = phase;
      int low = state & 95;
      opCount = (((state | 95) & ~low) + (low << 1)) % 128;
      Object[] countArgs = new Object[1];
      // All arguments are evaluated before dispatch runs, so the assignment inside
      // identityHashCode places inner in countArgs before the dispatcher sees the array.
      int count = ((Integer) Dispatcher2.dispatch(countArgs, 206574900, -206574866,
            System.identityHashCode(countArgs[0] = inner))).intValue();
      // An empty dispatcher writes a single zero through a separate codec call and returns without
      // the opening and closing calls used below.
      if (count == 0) {
         int current = phase;
         int lowBits = current & 39;
         int mixed = lowBits - ~(current ^ 39 | lowBits) - 1;
         opCount = mixed % 128;
         // Both branches make the same call.
         if (mixed % 2 != 0) {
            Codec.call(new Object[]{codec, zero}, 2027605755, -2027605748, 0);
         } else {
            Codec.call(new Object[]{codec, zero}, 2027605755, -2027605748, 0);
         }

         int after = phase;
         int mixedAfter = ((after | 121) << 1) - (after ^ 121);
         opCount = mixedAfter % 128;
         if (mixedAfter % 2 != 0) {
            throw null;
         }

         return;
      }

      // Opens the sequence; the matching closing call follows the loop, so every non-empty write
      // is bracketed by the two.
      Codec.call(new Object[]{codec}, 1208310311, -1208310305, System.identityHashCode(codec));
      int begin = phase;
      int xor = begin ^ 29;
      int shifted = (begin & 29 | xor) << 1;
      int negated = -xor;
      opCount = ((shifted & negated) + (shifted | negated)) % 128;
      // Cursors are fetched by position from 0 to count - 1, and each is written as its tag
      // followed by its value.
      while (index < count) {
         int current = phase;
         int flipped = current & ~33 | ~current & 33;
         int carry = (current & 33) << 1;
         int mixed = (flipped ^ carry) + ((carry & flipped) << 1);
         opCount = mixed % 128;
         if (mixed % 2 != 0) {
            ((Cursor2) Dispatcher2.dispatch(new Object[]{inner, index}, -476052109, 476052115, index)).getTag();
            throw null;
         }

         Cursor2 cursor = (Cursor2) Dispatcher2.dispatch(new Object[]{inner, index}, -476052109, 476052115, index);
         int result;
         // Maps each cursor selector back to the tag readFrom expects: -1004478178 to 2,
         // -455520439 to 5, -90481395 to 4, 80999923 to 6, 1697186183 to 3 and 1752981687 to 1.
         switch (cursor.getTag()) {
            case -1004478178:
               {
                  Codec.call(new Object[]{codec, 2L}, -1172939656, 1172939670, System.identityHashCode(codec));
                  // The cursor's token is looked up and written after the tag; tags 1 to 4 share
                  // this invocation, with the token placed before the codec.
                  Dispatcher3.invoke(new Object[]{(JsonToken2) Cursor2.lookup(new Object[]{cursor}, 307689326, -307689326,
                        System.identityHashCode(cursor)), codec}, 1204756384, -1204756363,
                        (int) System.currentTimeMillis());
                  int after = phase;
                  opCount = ((after ^ 70) + ((after & 70) << 1) - 1) % 128;
                  break;
               }
            case -455520439:
               {
                  Object[] tokenArgs = new Object[1];
                  // The cursor's token is first routed to an Entry; as with countArgs, the array
                  // is filled while the arguments are being evaluated.
                  Entry entry = (Entry) JsonToken2.route(tokenArgs, 962892319, -962892312,
                        System.identityHashCode(tokenArgs[0] = (JsonToken2) Cursor2.lookup(new Object[]{cursor}, 307689326,
                              -307689326, System.identityHashCode(cursor))));
                  // A null entry writes neither tag nor value, so that cursor leaves nothing in
                  // the output.
                  if (entry != null) {
                     int after = phase;
                     int lowBits = after & 87;
                     int highBits = after ^ 87 | lowBits;
                     int mixedEntry = (lowBits ^ highBits) + ((highBits & lowBits) << 1);
                     opCount = mixedEntry % 128;
                     if (mixedEntry % 2 != 0) {
                        Codec.call(new Object[]{codec, entryTag}, -1172939656, 1172939670, System.identityHashCode(codec));
                        Dispatcher3.invoke(new Object[]{codec, entry}, 2133055120, -2133055120, (int) System.currentTimeMillis());
                        throw null;
                     }

                     Codec.call(new Object[]{codec, entryTag}, -1172939656, 1172939670, System.identityHashCode(codec));
                     // The entry is written with the codec first, the reverse of the argument
                     // order used for token writes.
                     Dispatcher3.invoke(new Object[]{codec, entry}, 2133055120, -2133055120, (int) System.currentTimeMillis());
                     int last = phase;
                     result = (last & ~121 | ~last & 121) + ((last & 121) << 1);
                     opCount = result % 128;
                  }
                  break;
               }
            case -90481395:
               {
                  Codec.call(new Object[]{codec, 4L}, -1172939656, 1172939670, System.identityHashCode(codec));
                  Dispatcher3.invoke(new Object[]{(JsonToken2) Cursor2.lookup(new Object[]{cursor}, 307689326, -307689326,
                        System.identityHashCode(cursor)), codec}, 1204756384, -1204756363,
                        (int) System.currentTimeMillis());
                  int after = phase;
                  int lowBits = after & 109;
                  int highBits = after | 109;
                  opCount = ((lowBits & highBits) + (highBits | lowBits)) % 128;
                  break;
               }
            case 80999923:
               {
                  Codec.call(new Object[]{codec, 6L}, -1172939656, 1172939670, System.identityHashCode(codec));
                  // Tag 6 values use their own invocation selector, matching the separate read
                  // path in readFrom.
                  Dispatcher3.invoke(new Object[]{(JsonToken2) Cursor2.lookup(new Object[]{cursor}, 307689326, -307689326,
                        System.identityHashCode(cursor)), codec}, 148616186, -148616183,
                        (int) System.currentTimeMillis());
                  int after = opCount;
                  phase = (((after | 37) << 1) - (after ^ 37)) % 128;
                  break;
               }
            case 1697186183:
               {
                  Codec.call(new Object[]{codec, 3L}, -1172939656, 1172939670, System.identityHashCode(codec));
                  Dispatcher3.invoke(new Object[]{(JsonToken2) Cursor2.lookup(new Object[]{cursor}, 307689326, -307689326,
                        System.identityHashCode(cursor)), codec}, 1204756384, -1204756363,
                        (int) System.currentTimeMillis());
                  int after = phase;
                  opCount = (((after | 96) << 1) - (after ^ 96) - 1) % 128;
                  break;
               }
            case 1752981687:
               {
                  Codec.call(new Object[]{codec, 1L}, -1172939656, 1172939670, System.identityHashCode(codec));
                  Dispatcher3.invoke(new Object[]{(JsonToken2) Cursor2.lookup(new Object[]{cursor}, 307689326, -307689326,
                        System.identityHashCode(cursor)), codec}, 1204756384, -1204756363,
                        (int) System.currentTimeMillis());
                  int after = phase;
                  int lowBits = after & 49;
                  result = lowBits - ~-(-(after ^ 49 | lowBits)) - 1;
                  opCount = result % 128;
                  break;
               }
            // A cursor with any other tag writes nothing, but the loop still counts it.
            default:
               break;
         }

         // Increments the index.
         int lowBit = index & 1;
         int rest = (index | 1) & ~lowBit;
         int carried = lowBit << 1;
         // The steps reduce to index + 1: rest is index ^ 1 and carried is twice index & 1, so
         // index 3 gives rest 2 and carried 2, and ((2 | 2) << 1) - 0 is 4.
         index = ((rest | carried) << 1) - (rest ^ carried);
         int after = phase;
         opCount = (((after | 65) << 1) - (after ^ 65)) % 128;
      }

      // Closes the sequence opened before the loop.
      Codec.call(new Object[]{codec}, -1564088360, 1564088362, System.identityHashCode(codec));
      // Adds 89 to opCount modulo 128, keeping phase in 0 to 127.
      phase = (opCount + 89) % 128;
   }
}
