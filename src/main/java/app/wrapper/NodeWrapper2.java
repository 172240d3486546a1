/*
 * Wraps a non-null Dispatcher2 so it serves as both a Transport and a Node, handing equality,
 * hashing, text and byte conversion to that node and streaming the node's entries through a Codec.
 * writeTo emits each entry as a long tag followed by its value, and readFrom reads that tag stream
 * back, storing each value under the key paired with its tag: 1 with 1752981687, 2 with
 * -1004478178, 3 with -520715992 through a NodeCursor, and 4 with 80999923. The two static ints
 * lastIndex and counter are rewritten by every method except the constructor, and all instances
 * share them.
 */
package app.wrapper;

import app.codec2.Codec;
import codec2.Cursor2;
import codec2.Dispatcher2;
import app.codec2.Dispatcher3;
import app.codec2.JsonToken2;
import app.codec2.Node;
import app.codec2.Transport;
import app.crypto2.Defaults;
import app.session.NodeCursor;

import java.util.Objects;

public final class NodeWrapper2 implements Transport, Node {
   // Scratch state that every method shuffles; its parity decides whether a call throws.
   public static int lastIndex;
   /**
    * Shared by all instances; each later update stores a sum taken modulo 128, and this is the
    * value the first such sum starts from.
    */
   public static int counter = 1;
   /**
    * Never null because the constructor rejects null, which is why equals, hashCode and toString
    * dereference it without a check.
    */
   public final Dispatcher2 node;

   public NodeWrapper2(Dispatcher2 node) {
      this.node = (Dispatcher2)Objects.requireNonNull(node);
   }

   /**
    * Builds a separate wrapper and leaves this one as it is; next equals counter + 115 by the
    * identity 2(a | b) - (a ^ b) = a + b, so with counter at 1, next is 116 and lastIndex becomes
    * 116.
    */
   public final NodeWrapper2 wrapNode(Dispatcher2 node) {
      NodeWrapper2 wrapper = new NodeWrapper2(node);
      int current = counter;
      int next = ((current | 115) << 1) - (current ^ 115);
      lastIndex = next % 128;
      if (next % 2 != 0) {
         throw null;
      }
      return wrapper;
   }

   /**
    * Equal only to itself or to another NodeWrapper2 whose node is equal; the exact-class
    * comparison is enough because the class is final, and null or any other type falls through to
    * false.
    */
   @Override
   public final boolean equals(Object other) {
      int current = counter;
      int sum = current + 115;
      int index = sum % 128;
      lastIndex = index;
      if (sum % 2 != 0) {
         throw null;
      }
      if (this == other) {
         // flipped plus carry works out to index + 49, so counter becomes (index + 49) % 128 and
         // lastIndex is then that value plus 81, again taken modulo 128.
         int flipped = index & ~49 | ~index & 49;
         int carry = -(-((index & 49) << 1));
         lastIndex = ((counter = ((flipped ^ carry) + ((flipped & carry) << 1)) % 128) + 81) % 128;
         return true;
      }
      if (other != null) {
         // Equals current + 97, because (a & b) + (a | b) = a + b.
         int mixed = (current & 97) + (current | 97);
         lastIndex = mixed % 128;
         if (mixed % 2 != 0) {
            other.getClass();
            throw null;
         }
         Class<?> otherClass = other.getClass();
         if (NodeWrapper2.class == otherClass) {
            // Compares the wrapped nodes, which keeps equals consistent with hashCode returning
            // the node's hash.
            boolean equal = this.node.equals(((NodeWrapper2)other).node);
            int last = lastIndex;
            int next = (last & 7) + (last | 7);
            counter = next % 128;
            if (next % 2 == 0) {
               int unused = 2 / 0;
            }
            return equal;
         }
      }
      int latest = counter;
      lastIndex = ((latest & 19) + (latest | 19)) % 128;
      return false;
   }

   /**
    * Wraps the node's child at key -520715992, the key that writeTo tags as 3 and that readFrom
    * fills through this cursor.
    */
   public final NodeCursor createCursor() {
      Dispatcher2 child = this.node.getChild(-520715992);
      NodeCursor cursor = new NodeCursor(child);
      int last = lastIndex;
      int low = last & 1;
      counter = (((last ^ 1 | low) << 1) - ~-((last | 1) & ~low) - 1) % 128;
      return cursor;
   }

   /**
    * Serializes by passing the node and key 80999923, the same key tag 4 uses, to
    * Dispatcher2.call; the result is cast to byte[] and returned as it is.
    */
   public final byte[] toBytes() {
      int current = counter;
      // Equals counter + 81, since a ^ b plus twice a & b is a + b.
      lastIndex = ((current ^ 81) + ((current & 81) << 1)) % 128;
      byte[] bytes = (byte[])Dispatcher2.call(new Object[]{this.node, 80999923}, -2043086592, 2043086635, 80999923);
      int last = lastIndex;
      int doubled = (last | 109) << 1;
      int negated = -(~last & 109 | last & ~109);
      int next = (doubled & negated) + (negated | doubled);
      counter = next % 128;
      if (next % 2 == 0) {
         throw null;
      }
      return bytes;
   }

   /**
    * Returns the wrapped node's hash; the state step before it equals counter + 99, and its parity
    * is taken before the node is asked for its hash.
    */
   @Override
   public final int hashCode() {
      int current = counter;
      int next = ((current | 100) << 1) - (current ^ 100) - 1;
      lastIndex = next % 128;
      int parity = next % 2;
      int hash = this.node.hashCode();
      if (parity != 0) {
         int unused = 25 / 0;
      }
      int last = lastIndex;
      int common = last & 111;
      int doubled = (last ^ 111 | common) << 1;
      int negated = -((last | 111) & ~common);
      int result = ((doubled | negated) << 1) - (negated ^ doubled);
      counter = result % 128;
      if (result % 2 == 0) {
         int unused = 33 / 0;
      }
      return hash;
   }

   /**
    * The token is cast to Dispatcher2 before either branch runs, so a token of another type fails
    * with ClassCastException before any wrapper is built; the result is a fresh wrapper from
    * wrapNode.
    */
   @Override
   public final Node resolve(JsonToken2 token) {
      int next = lastIndex + 57;
      counter = next % 128;
      int parity = next % 2;
      Dispatcher2 target = (Dispatcher2)token;
      if (parity == 0) {
         this.wrapNode(target);
         throw null;
      }
      return this.wrapNode(target);
   }

   /**
    * Returns the wrapped node itself; high is last ^ 3 and shifted is twice last & 3, so next
    * works out to last + 3.
    */
   public final Dispatcher2 getNode() {
      int last = lastIndex;
      Dispatcher2 current = this.node;
      int low = last & 3;
      int high = (last | 3) & ~low;
      int shifted = low << 1;
      int next = ((high | shifted) << 1) - (high ^ shifted);
      counter = next % 128;
      if (next % 2 == 0) {
         throw null;
      }
      return current;
   }

   /**
    * Uses the node's text; common plus (current ^ 93 | common) is (c & 93) + (c | 93), which is
    * counter + 93.
    */
   @Override
   public final String toString() {
      int current = counter;
      int common = current & 93;
      int next = common + (current ^ 93 | common);
      lastIndex = next % 128;
      int parity = next % 2;
      Dispatcher2 target = this.node;
      if (parity != 0) {
         target.toString();
         throw null;
      }
      return target.toString();
   }

   /**
    * Hands back the wrapped node as a JsonToken2 through getNode, which rewrites counter after
    * this method has set lastIndex.
    */
   @Override
   public final JsonToken2 handle() {
      int current = counter;
      int common = current & 3;
      int next = common + (current ^ 3 | common);
      lastIndex = next % 128;
      int parity = next % 2;
      Dispatcher2 result = this.getNode();
      if (parity != 0) {
         int unused = 34 / 0;
      }
      return result;
   }

   @Override
   public final void readFrom(Codec codec) {
      int current = counter;
      int shared = current & 47;
      lastIndex = (shared - ~-(-(current ^ 47 | shared)) - 1) % 128;
      // The first codec call yields a count. Zero or more bounds the loop, while a negative value
      // makes the loop run until a boolean codec call reports true.
      int count = ((Integer)Codec.dispatch(new Object[]{codec}, 815120687, -815120665, System.identityHashCode(codec))).intValue();
      int last = lastIndex;
      int diff = last ^ 105;
      int twice = (last & 105 | diff) << 1;
      int minus = -diff;
      counter = (((twice | minus) << 1) - (twice ^ minus)) % 128;
      int index = 0;

      // With count 3, index takes the values 0, 1 and 2, and the loop breaks when it reaches 3;
      // with count 0 it breaks before reading any tag.
      while (true) {
         if (count >= 0) {
            int latest = counter;
            int overlap = latest & 31;
            int doubled = (latest ^ 31 | overlap) << 1;
            int negated = -((latest | 31) & ~overlap);
            int state = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
            lastIndex = state;
            if (index >= count) {
               break;
            }
            int low = state & 13;
            int high = -(-(state ^ 13 | low));
            counter = ((low & high) + (low | high)) % 128;
         } else if ((Boolean)Codec.dispatch(new Object[]{codec}, -1014706746, 1014706759, System.identityHashCode(codec))) {
            break;
         }

         // Each entry starts with a long tag narrowed to int; a tag other than 1 to 4 consumes
         // only the tag and leaves the node unchanged.
         int tag = (int)((Long)Codec.dispatch(new Object[]{codec}, 1223668793, -1223668793, System.identityHashCode(codec))).longValue();
         if (tag != 1) {
            if (tag == 2) {
               // Tag 2 reads a token from the codec and passes it to Dispatcher2.call together
               // with the node and key -1004478178, the key that writeTo tags as 2.
               JsonToken2 stored = (JsonToken2)Dispatcher2.call(
                  new Object[]{this.node, -1004478178, (JsonToken2)Dispatcher3.execute(new Object[]{codec}, -241019805, 241019823, (int)System.currentTimeMillis())},
                  2116549048,
                  -2116549025,
                  -1004478178
               );
               int raised = counter + 118;
               int inverted = ~raised;
               int next = inverted + (raised << 1);
               lastIndex = next % 128;
            } else if (tag == 3) {
               // Tag 3 hands the rest of this entry to a cursor over the child at key -520715992.
               this.createCursor().readFrom(codec);
               lastIndex = (counter + 71) % 128;
            } else if (tag == 4) {
               // Tag 4 reads its token through a different Dispatcher3 operation, with
               // Defaults.DEFAULT as an extra argument, and stores it under 80999923.
               JsonToken2 stored = (JsonToken2)Dispatcher2.call(
                  new Object[]{this.node, 80999923, (JsonToken2)Dispatcher3.execute(new Object[]{codec, Defaults.DEFAULT}, -1199257055, 1199257074, (int)System.currentTimeMillis())},
                  2116549048,
                  -2116549025,
                  80999923
               );
               int latest = counter;
               int flipped = latest ^ 81;
               int common = latest & 81;
               int next = flipped + (common << 1);
               lastIndex = next % 128;
            }
         } else {
            // Tag 1 is read the same way as tag 2 but stored under 1752981687.
            JsonToken2 stored = (JsonToken2)Dispatcher2.call(
               new Object[]{this.node, 1752981687, (JsonToken2)Dispatcher3.execute(new Object[]{codec}, -241019805, 241019823, (int)System.currentTimeMillis())},
               2116549048,
               -2116549025,
               1752981687
            );
            int latest = counter;
            int next = (latest & 99) - ~-(-(latest | 99)) - 1;
            lastIndex = next % 128;
         }

         int bumped = index | 1;
         int twiceBumped = bumped << 1;
         int cleared = -(~(index & 1) & bumped);
         // The bit steps reduce to index + 1: twice (index | 1) minus (index ^ 1).
         index = ((twiceBumped | cleared) << 1) - (cleared ^ twiceBumped);
         int recent = lastIndex;
         int both = recent & 41;
         int left = (recent ^ 41 | both) << 1;
         int right = -((recent | 41) & ~both);
         counter = ((left & right) + (right | left)) % 128;
      }

      int finalState = counter;
      lastIndex = ((finalState ^ 119) + ((finalState & 119) << 1)) % 128;
   }

   @Override
   public final void writeTo(Codec codec) {
      int next = counter + 59;
      lastIndex = next % 128;
      if (next % 2 != 0) {
         Object[] args = new Object[1];
         ((Integer)Dispatcher2.call(args, 206574900, -206574866, System.identityHashCode(args[0] = this.node))).intValue();
         throw null;
      }
      Object[] args = new Object[1];
      // The node's entry count, obtained with only the node as argument; the loop below visits
      // indices 0 to count - 1.
      int count = ((Integer)Dispatcher2.call(args, 206574900, -206574866, System.identityHashCode(args[0] = this.node))).intValue();
      int index = 0;
      // An empty node writes a single value, 1 or 0 depending on the parity of lastIndex + 109,
      // and returns without the opening and closing calls that a non-empty node gets.
      if (count == 0) {
         int state = lastIndex + 109;
         counter = state % 128;
         if (state % 2 == 0) {
            Codec.dispatch(new Object[]{codec, 1}, 2027605755, -2027605748, 1);
            return;
         }
         Codec.dispatch(new Object[]{codec, 0}, 2027605755, -2027605748, 0);
         return;
      }

      // Output for a non-empty node is bracketed by this call and the one after the loop.
      Codec.dispatch(new Object[]{codec}, 1208310311, -1208310305, System.identityHashCode(codec));
      int current = counter;
      int common = current & 73;
      lastIndex = (common - ~-(-(current ^ 73 | common)) - 1) % 128;

      while (index < count) {
         int latest = counter;
         lastIndex = ((latest & ~13 | ~latest & 13) + ((13 & latest) << 1)) % 128;
         // Fetches the entry at index; its key chooses the long tag written before the value,
         // mirroring the tags readFrom handles.
         Cursor2 entry = (Cursor2)Dispatcher2.call(new Object[]{this.node, index}, -476052109, 476052115, index);
         switch (entry.getKey()) {
            case -1004478178: {
               Codec.dispatch(new Object[]{codec, 2L}, -1172939656, 1172939670, System.identityHashCode(codec));
               Dispatcher3.execute(
                  new Object[]{(JsonToken2)Cursor2.fetch(new Object[]{entry}, 307689326, -307689326, System.identityHashCode(entry)), codec},
                  1204756384,
                  -1204756363,
                  (int)System.currentTimeMillis()
               );
               int state = counter;
               int low = state & 39;
               int high = (state | 39) & ~low;
               int carry = -(-(low << 1));
               lastIndex = ((high & carry) + (high | carry)) % 128;
               break;
            }
            // This key is written only when lookup yields a child, in which case tag 3 is followed
            // by the child written through a NodeCursor; a null child writes neither the tag nor a
            // value.
            case -520715992: {
               Object[] lookupArgs = new Object[1];
               Dispatcher2 child = (Dispatcher2)JsonToken2.lookup(
                  lookupArgs,
                  1821810299,
                  -1821810299,
                  System.identityHashCode(lookupArgs[0] = (JsonToken2)Cursor2.fetch(new Object[]{entry}, 307689326, -307689326, System.identityHashCode(entry)))
               );
               if (child != null) {
                  Codec.dispatch(new Object[]{codec, 3L}, -1172939656, 1172939670, System.identityHashCode(codec));
                  new NodeCursor(child).writeTo(codec);
                  int state = counter;
                  lastIndex = ((state & 117) + (state | 117)) % 128;
               }
               break;
            }
            case 80999923: {
               // Tag 4 values are written with a different Dispatcher3 operation from the one tags
               // 1 and 2 share.
               Codec.dispatch(new Object[]{codec, 4L}, -1172939656, 1172939670, System.identityHashCode(codec));
               Dispatcher3.execute(
                  new Object[]{(JsonToken2)Cursor2.fetch(new Object[]{entry}, 307689326, -307689326, System.identityHashCode(entry)), codec},
                  148616186,
                  -148616183,
                  (int)System.currentTimeMillis()
               );
               lastIndex = (counter + 33) % 128;
               break;
            }
            case 1752981687: {
               Codec.dispatch(new Object[]{codec, 1L}, -1172939656, 1172939670, System.identityHashCode(codec));
               Dispatcher3.execute(
                  new Object[]{(JsonToken2)Cursor2.fetch(new Object[]{entry}, 307689326, -307689326, System.identityHashCode(entry)), codec},
                  1204756384,
                  -1204756363,
                  (int)System.currentTimeMillis()
               );
               int state = counter;
               int merged = state | 101;
               int doubled = merged << 1;
               int negated = -(~(state & 101) & merged);
               lastIndex = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
               break;
            }
            // An entry with any other key writes nothing, so the reader never sees a tag for it.
            default:
               break;
         }

         int flipped = index & ~1 | ~index & 1;
         int carry = -(-((index & 1) << 1));
         // Again index + 1: index ^ 1 plus twice the low bit of index.
         index = ((carry & flipped) << 1) + (flipped ^ carry);
         int recent = counter;
         lastIndex = ((recent & ~43 | ~recent & 43) - ~-(-((recent & 43) << 1)) - 1) % 128;
      }

      // Closes the sequence opened before the loop; it runs even when no entry produced output.
      Codec.dispatch(new Object[]{codec}, -1564088360, 1564088362, System.identityHashCode(codec));
      int finalState = counter;
      lastIndex = ((finalState & 13) - ~-(-(finalState | 13)) - 1) % 128;
   }
}
