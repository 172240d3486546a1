/*
 * Wraps a non-null Dispatcher2 source and routes lookups and serialization to it through the
 * numbered dispatch entry points of Dispatcher2, Dispatcher3 and Codec. first, peek, next and
 * getLabel each ask the source for one result, differing mainly in the kind constant they pass.
 * readFrom and writeTo move a sequence of tagged entries between a Codec and the source, using the
 * same six kind constants and the same tags 1 to 6 in both directions. equals, hashCode and
 * toString defer to the source. Every method also mixes and rewrites the two static counters,
 * which all instances share, but no return value is computed from them.
 */
package app.session;

import app.codec2.Codec;
import app.codec2.Cursor2;
import app.codec2.Dispatcher2;
import app.codec2.Dispatcher3;
import app.codec2.JsonToken2;
import app.codec2.Node;
import app.codec2.Transport;

import java.util.Objects;

public final class Stream implements Transport, Node {
  // Rolling state values that every call mixes and updates.
  public static int lastCode;
  /**
   * Starts at 1, so a first call to withSource in a fresh process stores 82 in lastCode (1 +
   * 0x51).
   */
  public static int currentCode = 1;
  /**
   * Never null because the constructor rejects null, so equals, hashCode and toString can call
   * methods on it without a check.
   */
  public final Dispatcher2 source;

  public Stream(Dispatcher2 source) {
    // Throws NullPointerException for a null source before the field is assigned, so no Stream
    // ever holds null.
    Objects.requireNonNull(source);
    this.source = source;
  }

  /**
   * Builds a new Stream around the given source and leaves this one unchanged; nothing about this
   * instance is carried over.
   */
  public final Stream withSource(Dispatcher2 source) {
    Stream stream = new Stream(source);
    int current = currentCode;
    // (c & 0x51) + (c | 0x51) equals c + 0x51, so with currentCode 1 this gives 82.
    lastCode = ((current & 0x51) + (current | 0x51)) % 128;
    return stream;
  }

  @Override
  public final boolean equals(Object object) {
    int current = currentCode;
    int both = current & 5;
    int either = -(-(current | 5));
    // Both sides reduce to current + 5 written bitwise; with currentCode 1 the state is 6.
    int state = (((both | either) << 1) - (either ^ both)) % 128;
    lastCode = state;
    // The same reference is equal without looking at the source.
    if (this == object) {
      int next = (currentCode = (-2 - ~((state ^ 0x50) + ((state & 0x50) << 1))) % 128) + 49;
      lastCode = next % 128;
      if (next % 2 != 0) {
        throw null;
      }
      return true;
    }
    if (object != null) {
      currentCode = ((state & 0x13) + (state | 0x13)) % 128;
      Class<?> type = object.getClass();
      // Compares exact classes; because Stream is final this accepts the same objects an
      // instanceof test would.
      if (Stream.class == type) {
        // Two streams are equal exactly when their sources are equal, which keeps equals
        // consistent with hashCode returning the source's hash.
        boolean equal = source.equals(((Stream) object).source);
        int now = currentCode;
        int sum = (now ^ 0x7b) + ((now & 0x7b) << 1);
        lastCode = sum % 128;
        if (sum % 2 != 0) {
          int unused = 33 / 0;
        }
        return equal;
      }
    }
    // Reached for null and for objects of any other class, which are never equal.
    int tail = currentCode;
    int masked = tail & 0x35;
    int rest = (tail | 0x35) & ~masked;
    int doubled = -(-(masked << 1));
    lastCode = ((rest & doubled) + (rest | doubled)) % 128;
    return false;
  }

  /**
   * Asks Dispatcher2 for a String using the kind constant that writeTo tags 6 and readFrom maps
   * from tag 6; the cast throws ClassCastException if the dispatch yields another type.
   */
  public final String getLabel() {
    int current = currentCode;
    lastCode = (((current | 0x4e) << 1) - (current ^ 0x4e) - 1) % 128;
    String label = (String) Dispatcher2.dispatch(new Object[]{source, 2001678614}, -294506830, 294506862, 2001678614);
    int next = currentCode;
    int masked = next & 0x39;
    int sum = masked + (next ^ 0x39 | masked);
    lastCode = sum % 128;
    if (sum % 2 != 0) {
      throw null;
    }
    return label;
  }

  public final Dispatcher2 getSource() {
    int last = lastCode;
    // -2 - ~x equals x - 1, so this stores lastCode + 0x62 - 1 reduced mod 128 into currentCode
    // before the field is read.
    int state = (-2 - ~((last ^ 0x62) + ((last & 0x62) << 1))) % 128;
    currentCode = state;
    // Returns the field as stored; handle obtains its result through this method.
    Dispatcher2 source = this.source;
    int masked = state & 0xd;
    int merged = state ^ 0xd | masked;
    lastCode = ((masked & merged) + (merged | masked)) % 128;
    return source;
  }

  @Override
  public final int hashCode() {
    int current = currentCode;
    int sum = (current & 0x14) + (current | 0x14);
    lastCode = (~sum + (sum << 1)) % 128;
    // Delegates to the source, so streams over equal sources share a hash code.
    int hash = source.hashCode();
    int last = lastCode;
    int merged = last | 0x37;
    int shifted = merged << 1;
    int negated = -(~(last & 0x37) & merged);
    currentCode = ((shifted ^ negated) + ((negated & shifted) << 1)) % 128;
    return hash;
  }

  @Override
  public final Node resolve(JsonToken2 token) {
    int last = lastCode;
    // (a ^ b) + ((a & b) << 1) is plain addition, so currentCode becomes lastCode + 0x2f reduced
    // mod 128.
    currentCode = ((last ^ 0x2f) + ((last & 0x2f) << 1)) % 128;
    // The cast throws ClassCastException for a token that is not a Dispatcher2, before any new
    // Stream exists; otherwise the token becomes the new stream's source.
    Stream stream = withSource((Dispatcher2) token);
    // -2 - ~(c + 42) equals c + 41.
    int sum = -2 - ~(currentCode + 42);
    lastCode = sum % 128;
    if (sum % 2 != 0) {
      throw null;
    }
    return stream;
  }

  /**
   * first, peek and next use the same two route numbers and pass the source plus one kind
   * constant; here it is the constant that writeTo tags 2.
   */
  public final JsonToken2 first() {
    Integer kind = -2142010166;
    int last = lastCode;
    int sum = ((last | 0x52) << 1) - (last ^ 0x52) - 1;
    currentCode = sum % 128;
    if (sum % 2 == 0) {
      JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[]{source, kind}, -259198221, 259198234, -2142010166);
      int unused = 87 / 0;
      return token;
    }
    return (JsonToken2) Dispatcher2.dispatch(new Object[]{source, kind}, -259198221, 259198234, -2142010166);
  }

  /**
   * Same route as first, with the kind constant that writeTo tags 4.
   */
  public final JsonToken2 peek() {
    Integer kind = -270556199;
    int last = lastCode;
    int sum = (last & 0x5b) + (last | 0x5b);
    currentCode = sum % 128;
    if (sum % 2 == 0) {
      JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[]{source, kind}, -259198221, 259198234, -270556199);
      int unused = 57 / 0;
      return token;
    }
    return (JsonToken2) Dispatcher2.dispatch(new Object[]{source, kind}, -259198221, 259198234, -270556199);
  }

  /**
   * Same route as first, with the kind constant that writeTo tags 3.
   */
  public final JsonToken2 next() {
    Integer kind = 501894977;
    int last = lastCode;
    int sum = (last & 0x5c) + (last | 0x5c);
    int state = ~sum + (sum << 1);
    currentCode = state % 128;
    if (state % 2 == 0) {
      JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[]{source, kind}, -259198221, 259198234, 501894977);
      throw null;
    }
    JsonToken2 token = (JsonToken2) Dispatcher2.dispatch(new Object[]{source, kind}, -259198221, 259198234, 501894977);
    int current = currentCode;
    int toggled = current & ~0x6b | ~current & 0x6b;
    int carry = -(-((current & 0x6b) << 1));
    int total = ((toggled | carry) << 1) - (carry ^ toggled);
    lastCode = total % 128;
    if (total % 2 != 0) {
      throw null;
    }
    return token;
  }

  @Override
  public final String toString() {
    int last = lastCode;
    int masked = last & 0x3b;
    int sum = masked + (last ^ 0x3b | masked);
    currentCode = sum % 128;
    int parity = sum % 2;
    Dispatcher2 source = this.source;
    if (parity == 0) {
      source.toString();
      throw null;
    }
    // The text is exactly the source's own toString, with nothing added.
    String text = source.toString();
    lastCode = (currentCode + 79) % 128;
    return text;
  }

  @Override
  public final JsonToken2 handle() {
    int current = currentCode;
    int masked = current & 0x65;
    int merged = current ^ 0x65 | masked;
    lastCode = ((masked & merged) + (merged | masked)) % 128;
    // getSource rewrites both counters itself, so the value of currentCode read next already
    // includes that step.
    Dispatcher2 source = getSource();
    int next = currentCode;
    int both = next & 0x21;
    int either = next | 0x21;
    int sum = (both ^ either) + ((either & both) << 1);
    lastCode = sum % 128;
    if (sum % 2 != 0) {
      int unused = 15 / 0;
    }
    // The source is returned as a JsonToken2, so callers get the wrapped object itself, not a copy
    // or a new wrapper.
    return source;
  }

  /**
   * Reads a count, then a run of tagged entries from the codec, and passes each value into the
   * source with the kind constant that matches its tag.
   */
  @Override
  public final void readFrom(Codec codec) {
    int start = lastCode + 17;
    currentCode = start % 128;
    int count;
    int index;
    if (start % 2 == 0) {
      // The count comes from a codec call whose last argument is the codec's identity hash.
      count = ((Integer) Codec.dispatch(new Object[]{codec}, 815120687, -815120665, System.identityHashCode(codec)))
          .intValue();
      index = 1;
    } else {
      count = ((Integer) Codec.dispatch(new Object[]{codec}, 815120687, -815120665, System.identityHashCode(codec)))
          .intValue();
      index = 0;
    }
    int seed = lastCode;
    int state = ((seed | 9) << 1) - (~seed & 9 | seed & ~9);
    // With a non-negative count the loop ends once index reaches count; with a negative count it
    // ends only when the codec's boolean call returns true, so the codec then decides the length.
    while (true) {
      currentCode = state % 128;
      if (count >= 0) {
        int probe = lastCode;
        int flipped = probe ^ 0x67;
        int carry = -(-((probe & 0x67) << 1));
        int total = (flipped ^ carry) + ((carry & flipped) << 1);
        int mixed = total % 128;
        currentCode = mixed;
        if (total % 2 == 0) {
          int unused = 85 / 0;
          if (index >= count) {
            break;
          }
        } else if (index >= count) {
          break;
        }
        int shifted = (mixed | 7) << 1;
        int negated = -(~mixed & 7 | mixed & ~7);
        lastCode = ((shifted ^ negated) + ((negated & shifted) << 1)) % 128;
      } else if ((Boolean) Codec.dispatch(new Object[]{codec}, -1014706746, 1014706759, System.identityHashCode(codec))) {
        break;
      }
      // Each pass reads one long tag from the codec, and its int cast picks the case.
      switch ((int) ((Long) Codec.dispatch(new Object[]{codec}, 1223668793, -1223668793, System.identityHashCode(codec)))
          .longValue()) {
        // Tags 1 to 6 each read one JsonToken2 through Dispatcher3 and hand source, kind constant
        // and value to the same Dispatcher2 route; writeTo emits the same tag for each constant,
        // so entries round-trip.
        case 1: {
          Object[] args = new Object[3];
          args[0] = source;
          JsonToken2 value = (JsonToken2) Dispatcher3.dispatch(new Object[]{codec}, -241019805, 241019823,
              (int) System.currentTimeMillis());
          args[1] = -362932159;
          args[2] = value;
          JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025, -362932159);
          int step = currentCode + 109;
          lastCode = step % 128;
          break;
        }
        case 2: {
          Object[] args = new Object[3];
          args[0] = source;
          JsonToken2 value = (JsonToken2) Dispatcher3.dispatch(new Object[]{codec}, -241019805, 241019823,
              (int) System.currentTimeMillis());
          args[1] = -2142010166;
          args[2] = value;
          JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025, -2142010166);
          int now = currentCode;
          lastCode = (-2 - ~((now & 2) + (now | 2))) % 128;
          break;
        }
        case 3: {
          Object[] args = new Object[3];
          args[0] = source;
          JsonToken2 value = (JsonToken2) Dispatcher3.dispatch(new Object[]{codec}, -241019805, 241019823,
              (int) System.currentTimeMillis());
          args[1] = 501894977;
          args[2] = value;
          JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025, 501894977);
          int now = lastCode;
          int step = (now & 0x27) + (now | 0x27);
          currentCode = step % 128;
          break;
        }
        case 4: {
          Object[] args = new Object[3];
          args[0] = source;
          JsonToken2 value = (JsonToken2) Dispatcher3.dispatch(new Object[]{codec}, -241019805, 241019823,
              (int) System.currentTimeMillis());
          args[1] = -270556199;
          args[2] = value;
          JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025, -270556199);
          int step = currentCode + 55;
          lastCode = step % 128;
          break;
        }
        case 5: {
          Object[] args = new Object[3];
          args[0] = source;
          JsonToken2 value = (JsonToken2) Dispatcher3.dispatch(new Object[]{codec}, -241019805, 241019823,
              (int) System.currentTimeMillis());
          args[1] = 938330044;
          args[2] = value;
          JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025, 938330044);
          int now = currentCode;
          int both = now & 0x27;
          int merged = -(-(now ^ 0x27 | both));
          lastCode = ((both ^ merged) + ((merged & both) << 1)) % 128;
          break;
        }
        case 6: {
          Object[] args = new Object[3];
          args[0] = source;
          JsonToken2 value = (JsonToken2) Dispatcher3.dispatch(new Object[]{codec}, -241019805, 241019823,
              (int) System.currentTimeMillis());
          args[1] = 2001678614;
          args[2] = value;
          JsonToken2 result = (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025, 2001678614);
          int now = lastCode;
          int step = ((now ^ 0x4d | now & 0x4d) << 1) - ~-(~now & 0x4d | now & ~0x4d) - 1;
          currentCode = step % 128;
          break;
        }
        // Any other tag reads no value for the entry but still advances index.
        default:
          break;
      }
      // These four lines add 1 to index: for index 3, low is 1, rest 2 and lift 2, giving 4; for
      // index 2, rest is 3 and lift 0, giving 3.
      int low = index & 1;
      int rest = (index | 1) & ~low;
      int lift = low << 1;
      index = ((rest | lift) << 1) - (rest ^ lift);
      int tail = lastCode;
      int masked = tail & 0x69;
      // state is lastCode + 0x69 and is reduced into currentCode at the top of the next pass.
      state = masked + (tail ^ 0x69 | masked);
    }
    int end = currentCode;
    int masked = end & 0x63;
    lastCode = (masked - ~(end ^ 0x63 | masked) - 1) % 128;
  }

  /**
   * Writes the source's entries to the codec as tag-and-value pairs, or a single call carrying 0
   * when the source has no entries.
   */
  @Override
  public final void writeTo(Codec codec) {
    int last = lastCode;
    int start = ((last | 7) << 1) - (last ^ 7);
    currentCode = start % 128;
    if (start % 2 == 0) {
      Object[] args = new Object[1];
      ((Integer) Dispatcher2.dispatch(args, 206574900, -206574866, System.identityHashCode(args[0] = source))).intValue();
      throw null;
    }
    Object[] args = new Object[1];
    // The entry count comes from Dispatcher2 with the source as its only argument.
    int count = ((Integer) Dispatcher2.dispatch(args, 206574900, -206574866, System.identityHashCode(args[0] = source))).intValue();
    // An empty source writes one codec call with 0 and returns, so neither the opening call nor
    // the one after the loop is made.
    if (count == 0) {
      Codec.dispatch(new Object[]{codec, 0}, 2027605755, -2027605748, 0);
      int now = lastCode;
      int masked = now & 0x21;
      int merged = -(-(now ^ 0x21 | masked));
      int total = (masked ^ merged) + ((merged & masked) << 1);
      currentCode = total % 128;
      if (total % 2 == 0) {
        throw null;
      }
      return;
    }
    // Opening codec call made once before any entry; the call after the loop is its counterpart
    // and is also made once.
    Codec.dispatch(new Object[]{codec}, 1208310311, -1208310305, System.identityHashCode(codec));
    int current = currentCode;
    lastCode = ((current & ~0x67 | ~current & 0x67) - ~-(-((current & 0x67) << 1)) - 1) % 128;
    int index = 0;
    while (index < count) {
      int before = currentCode;
      int flipped = before ^ 0x43;
      int carry = (before & 0x43) << 1;
      lastCode = ((flipped ^ carry) + ((carry & flipped) << 1)) % 128;
      // Fetches a cursor for each position from 0 to count - 1, in order.
      Cursor2 cursor = (Cursor2) Dispatcher2.dispatch(new Object[]{source, index}, -476052109, 476052115, index);
      // Each known kind writes its long tag first, then the cursor's token through Dispatcher3, so
      // readFrom sees a tag before each value; kinds outside the six write nothing, so fewer pairs
      // than count can appear.
      switch (cursor.kind()) {
        case -2142010166: {
          // Tag 2 here is the tag readFrom maps back to this same constant.
          Codec.dispatch(new Object[]{codec, 2L}, -1172939656, 1172939670, System.identityHashCode(codec));
          Dispatcher3.dispatch(new Object[]{(JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326,
              System.identityHashCode(cursor)), codec}, 1204756384, -1204756363,
              (int) System.currentTimeMillis());
          int now = lastCode;
          int toggled = now ^ 0x19;
          currentCode = (((now & 0x19 | toggled) << 1) - toggled) % 128;
          break;
        }
        case -362932159: {
          Codec.dispatch(new Object[]{codec, 1L}, -1172939656, 1172939670, System.identityHashCode(codec));
          Dispatcher3.dispatch(new Object[]{(JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326,
              System.identityHashCode(cursor)), codec}, 1204756384, -1204756363,
              (int) System.currentTimeMillis());
          int now = lastCode;
          currentCode = ((now & 0x69) + (now | 0x69)) % 128;
          break;
        }
        case -270556199: {
          Codec.dispatch(new Object[]{codec, 4L}, -1172939656, 1172939670, System.identityHashCode(codec));
          Dispatcher3.dispatch(new Object[]{(JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326,
              System.identityHashCode(cursor)), codec}, 1204756384, -1204756363,
              (int) System.currentTimeMillis());
          int now = lastCode;
          int toggled = now & ~0x59 | ~now & 0x59;
          int doubled = (now & 0x59) << 1;
          currentCode = ((toggled ^ doubled) + ((doubled & toggled) << 1)) % 128;
          break;
        }
        case 501894977: {
          Codec.dispatch(new Object[]{codec, 3L}, -1172939656, 1172939670, System.identityHashCode(codec));
          Dispatcher3.dispatch(new Object[]{(JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326,
              System.identityHashCode(cursor)), codec}, 1204756384, -1204756363,
              (int) System.currentTimeMillis());
          lastCode = (currentCode + 43) % 128;
          break;
        }
        case 938330044: {
          Codec.dispatch(new Object[]{codec, 5L}, -1172939656, 1172939670, System.identityHashCode(codec));
          Dispatcher3.dispatch(new Object[]{(JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326,
              System.identityHashCode(cursor)), codec}, 1204756384, -1204756363,
              (int) System.currentTimeMillis());
          int now = currentCode;
          int sum = (now ^ 0x76) + ((now & 0x76) << 1);
          lastCode = (~sum + (sum << 1)) % 128;
          break;
        }
        case 2001678614: {
          Codec.dispatch(new Object[]{codec, 6L}, -1172939656, 1172939670, System.identityHashCode(codec));
          Dispatcher3.dispatch(new Object[]{(JsonToken2) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326,
              System.identityHashCode(cursor)), codec}, 1204756384, -1204756363,
              (int) System.currentTimeMillis());
          int now = currentCode;
          int both = now & 3;
          int shifted = (now ^ 3 | both) << 1;
          int negated = -((now | 3) & ~both);
          lastCode = ((shifted & negated) + (negated | shifted)) % 128;
          break;
        }
        default:
          break;
      }
      // index ^ 1 plus the carry (index & 1) << 1 is index + 1; for index 1 that is 0 + 2 = 2.
      int flippedIndex = index ^ 1;
      int carryIndex = -(-((index & 1) << 1));
      index = ((carryIndex & flippedIndex) << 1) + (flippedIndex ^ carryIndex);
      int after = lastCode;
      int merged = after | 0x29;
      int shifted = merged << 1;
      int negated = -(~(after & 0x29) & merged);
      currentCode = ((shifted ^ negated) + ((negated & shifted) << 1)) % 128;
    }
    // Made after all entries, including when none of them had a known kind.
    Codec.dispatch(new Object[]{codec}, -1564088360, 1564088362, System.identityHashCode(codec));
    int end = currentCode;
    int masked = end & 0x47;
    // Again plain addition: currentCode + 0x47 reduced mod 128.
    int total = ((end | 0x47) & ~masked) - ~(masked << 1) - 1;
    lastCode = total % 128;
    if (total % 2 != 0) {
      int unused = 69 / 0;
    }
  }
}
