/*
 * Wraps one Dispatcher2 context and moves typed entries between it and a Codec. The write methods
 * hand a payload to the context under a fixed type id. readFrom decodes tagged entries from a
 * codec into the context, and writeTo encodes the context's entries back out. Tags 1 to 8 map to
 * the same eight type ids in both directions, so an entry written with tag n is stored under the
 * same id when read. Equality and hashing rest only on the context. Each method also rewrites the
 * static guardIndex and guardState, which all instances share; most updates are the other counter
 * plus a constant, modulo 128.
 */
package app.enums;

import app.codec2.Codec;
import app.codec2.Cursor2;
import app.codec2.Dispatcher2;
import app.codec2.Dispatcher3;
import app.codec2.JsonToken2;
import app.codec2.Node;
import app.codec2.NodeType;
import app.codec2.Transport;

import java.util.Objects;

public final class EventPipeline implements Node, Transport {
  // Rolling counters rewritten on every call; odd/even values pick the live branch.
  public static int guardIndex;
  /**
   * guardIndex starts at 0 and guardState at 1. Because both are static, a call on any instance
   * shifts the values every other instance reads next.
   */
  public static int guardState = 1;
  /**
   * The only per-instance state; every write, lookup, equals, hashCode and toString goes through
   * it.
   */
  public final Dispatcher2 context;

  /**
   * Starts with a fresh, empty-handed Dispatcher2 of its own.
   */
  public EventPipeline() {
    this.context = new Dispatcher2();
  }

  /**
   * A null context fails here with NullPointerException, so context is never null afterwards.
   */
  public EventPipeline(Dispatcher2 context) {
    this.context = Objects.requireNonNull(context);
  }

  /**
   * Stores the payload in the context under type id 269508131, the id readFrom uses for tag 7; the
   * returned token is discarded.
   */
  public final void writeLine(CharSequence payload) {
    int state = guardState;
    // (a | b) * 2 - (a ^ b) equals a + b, so this is (guardState + 0x5d) % 128; with guardState 1
    // it gives 94.
    guardIndex = (((state | 0x5d) << 1) - (state ^ 0x5d)) % 128;
    JsonToken2 span =
        (JsonToken2)
            Dispatcher2.dispatch(
                new Object[] {context, 269508131, payload},
                -1925167351,
                1925167393,
                269508131);
    // -2 - ~x is x - 1, so guardIndex becomes (guardState + 5) % 128.
    guardIndex = (-2 - ~(guardState + 6)) % 128;
  }

  /**
   * Stores the payload under type id 722829366, the id tag 4 maps to in readFrom.
   */
  public final void writeText(CharSequence payload) {
    Integer typeId = 722829366;
    int guard = guardIndex;
    int flipped = guard & ~0x7d | ~guard & 0x7d;
    int carry = (guard & 0x7d) << 1;
    // (f & c) + (f | c) is f + c, and f + c here is guardIndex + 0x7d; guardIndex 0 gives 125.
    int next = (flipped & carry) + (carry | flipped);
    guardState = next % 128;
    if (next % 2 == 0) {
      JsonToken2 span =
          (JsonToken2)
              Dispatcher2.dispatch(
                  new Object[] {context, typeId, payload},
                  -1925167351,
                  1925167393,
                  722829366);
      throw null;
    }
    JsonToken2 span =
        (JsonToken2)
            Dispatcher2.dispatch(
                new Object[] {context, typeId, payload},
                -1925167351,
                1925167393,
                722829366);
  }

  /**
   * Builds a new pipeline around the given context; this instance's own context plays no part, and
   * a null argument fails in the constructor.
   */
  public final EventPipeline withContext(Dispatcher2 context) {
    EventPipeline pipeline = new EventPipeline(context);
    int state = guardState;
    // (a & b) + (a | b) is a + b, so next is guardState + 25.
    int next = (state & 0x1a) + (state | 0x1a) - 1;
    guardIndex = next % 128;
    if (next % 2 != 0) {
      int trap = 13 / 0;
    }
    return pipeline;
  }

  /**
   * Equal only when the other object's class is exactly EventPipeline and the two contexts are
   * equal, which keeps it consistent with hashCode returning the context's hash.
   */
  @Override
  public final boolean equals(Object object) {
    int guard = guardIndex;
    int low = guard & 0x7d;
    int high = -(-(guard | 0x7d));
    // low + high is guardIndex + 0x7d.
    int next = (low & high) + (low | high);
    int state = next % 128;
    guardState = state;
    if (next % 2 == 0) {
      throw null;
    }
    if (this == object) {
      state += 116;
      // ~s + 2s is s - 1, so check is the earlier sum plus 115.
      int check = ~state + (state << 1);
      guardIndex = check % 128;
      if (check % 2 != 0) {
        int trap = 39 / 0;
      }
      return true;
    }
    if (object != null) {
      // Reduces to (guardIndex + 0x6d) % 128, since -(-x) is x and -~x - 1 is x.
      guardState = ((guard ^ 0x6d) - ~-(-((guard & 0x6d) << 1)) - 1) % 128;
      Class<?> type = object.getClass();
      // An exact class match rather than instanceof, so a different class never compares equal
      // even if it wraps the same context.
      if (EventPipeline.class == type) {
        boolean same = context.equals(((EventPipeline) object).context);
        guardState = (guardIndex + 39) % 128;
        return same;
      }
    }
    int check = guardState + 39;
    guardIndex = check % 128;
    if (check % 2 != 0) {
      int trap = 42 / 0;
    }
    return false;
  }

  /**
   * Asks the context for a String under type id -1431042238, the id that finish and writeChunk
   * also use and that tag 3 maps to.
   */
  public final String getLabel() {
    Integer typeId = -1431042238;
    int guard = guardIndex;
    // guardIndex + 0x57.
    int next = (guard & 0x57) + (guard | 0x57);
    guardState = next % 128;
    if (next % 2 == 0) {
      String label =
          (String)
              Dispatcher2.dispatch(
                  new Object[] {context, typeId}, -294506830, 294506862, -1431042238);
      throw null;
    }
    return (String)
        Dispatcher2.dispatch(new Object[] {context, typeId}, -294506830, 294506862, -1431042238);
  }

  /**
   * Returns the wrapped context itself, so changes made through it show up in this pipeline.
   */
  public final Dispatcher2 getContext() {
    int guard = guardIndex;
    int flipped = guard ^ 0x7d;
    int carry = -(-((guard & 0x7d) << 1));
    // guardIndex + 0x7d, built as xor plus twice the carry.
    int next = (flipped & carry) + (carry | flipped);
    int state = next % 128;
    guardState = state;
    if (next % 2 == 0) {
      throw null;
    }
    Dispatcher2 current = context;
    int low = state & 0x13;
    int high = -(-(state | 0x13));
    // (low ^ high) + 2(low & high) is low + high, which with low = s & 0x13 and high = s | 0x13
    // gives guardState + 0x13.
    guardIndex = ((low ^ high) + ((high & low) << 1)) % 128;
    return current;
  }

  /**
   * Returns the context's hash unchanged, so pipelines over equal contexts hash alike, as equals
   * requires.
   */
  @Override
  public final int hashCode() {
    int guard = guardIndex;
    int flipped = guard ^ 0x5f;
    int carry = (guard & 0x5f) << 1;
    // (f ^ c) + 2(f & c) is f + c, giving guardIndex + 0x5f.
    int next = (flipped ^ carry) + ((carry & flipped) << 1);
    guardState = next % 128;
    int parity = next % 2;
    Dispatcher2 current = context;
    if (parity == 0) {
      current.hashCode();
      throw null;
    }
    int hashCode = current.hashCode();
    int state = guardState;
    int mixed = ((state | 0x6c) << 1) - (state ^ 0x6c);
    // mixed is guardState + 0x6c and ~m + 2m is m - 1, so guardIndex becomes guardState + 0x6b,
    // modulo 128.
    guardIndex = (~mixed + (mixed << 1)) % 128;
    return hashCode;
  }

  /**
   * Casts the token to Dispatcher2, so any other token type fails with ClassCastException, then
   * returns a new pipeline over it through withContext.
   */
  @Override
  public final Transport resolve(JsonToken2 token) {
    int guard = guardIndex;
    // The xor term plus twice the low bit adds 1, so guardState becomes guardIndex + 1.
    guardState = ((guard & ~1 | ~guard & 1) + ((guard & 1) << 1)) % 128;
    EventPipeline pipeline = withContext((Dispatcher2) token);
    // Reads guardIndex after withContext has already rewritten it.
    guardState = (guardIndex + 35) % 128;
    return pipeline;
  }

  /**
   * Asks the context for a token under type id -1431042238 through its own dispatch key pair and
   * returns that token.
   */
  public final JsonToken2 finish() {
    guardIndex = (guardState + 55) % 128;
    JsonToken2 span =
        (JsonToken2)
            Dispatcher2.dispatch(
                new Object[] {context, -1431042238}, -259198221, 259198234, -1431042238);
    int guard = guardIndex;
    // -~y - 1 is y, so this is (guard & 0x45) + (guard | 0x45), that is guardIndex + 0x45.
    guardState = ((guard & 0x45) - ~(guard | 0x45) - 1) % 128;
    return span;
  }

  /**
   * Hands a NodeType to the context under type id 654282289, the id tag 8 maps to, through a
   * dispatch key pair unlike the CharSequence writers'.
   */
  public final void writeValue(NodeType type) {
    int state = guardState;
    // The inner sum is guardState + 0x38 and -2 - ~x subtracts 1, so guardIndex becomes guardState
    // + 55; from 1 that is 56.
    guardIndex = (-2 - ~(((state | 0x38) << 1) - (state ^ 0x38))) % 128;
    JsonToken2 span =
        (JsonToken2)
            Dispatcher2.dispatch(
                new Object[] {context, 654282289, type}, 457508261, -457508246, 654282289);
    // guardState + 105.
    int next = -2 - ~(guardState + 106);
    guardIndex = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
  }

  /**
   * Stores the payload under type id -917062287, the id tag 1 maps to.
   */
  public final void writeRaw(CharSequence payload) {
    int state = guardState;
    // guardState + 0x61, by the same (a | b) * 2 - (a ^ b) sum.
    guardIndex = (((state | 0x61) << 1) - (state ^ 0x61)) % 128;
    JsonToken2 span =
        (JsonToken2)
            Dispatcher2.dispatch(
                new Object[] {context, -917062287, payload},
                -1925167351,
                1925167393,
                -917062287);
    guardIndex = (guardState + 113) % 128;
  }

  /**
   * Text comes entirely from the context.
   */
  @Override
  public final String toString() {
    int state = guardState;
    // guardState + 37.
    int next = -2 - ~((state & 0x26) + (state | 0x26));
    guardIndex = next % 128;
    if (next % 2 != 0) {
      context.toString();
      throw null;
    }
    return context.toString();
  }

  /**
   * Returns the context through getContext, which advances both counters again; this compiles
   * because Dispatcher2 is a JsonToken2.
   */
  @Override
  public final JsonToken2 handle() {
    // guardState + 23.
    int next = -2 - ~(guardState + 24);
    guardIndex = next % 128;
    if (next % 2 != 0) {
      Dispatcher2 current = getContext();
      int trap = 30 / 0;
      return current;
    }
    return getContext();
  }

  /**
   * Reads a count from the codec, then for each entry reads a long tag and a value and stores the
   * value in the context under the type id that the tag maps to.
   */
  @Override
  public final void readFrom(Codec codec) {
    int guard = guardIndex;
    int low = guard & 0x19;
    int high = (guard | 0x19) & ~low;
    int shift = low << 1;
    // next equals guardIndex + 0x19. Either parity starts the index at 0, so every entry is
    // read.
    int next = (high & shift) + (high | shift);
    guardState = next % 128;
    int count;
    int index;
    if (next % 2 == 0) {
      count =
          ((Integer)
                  Codec.dispatch(
                      new Object[] {codec}, 815120687, -815120665, System.identityHashCode(codec)))
              .intValue();
      index = 0;
    } else {
      count =
          ((Integer)
                  Codec.dispatch(
                      new Object[] {codec}, 815120687, -815120665, System.identityHashCode(codec)))
              .intValue();
      index = 0;
    }
    while (true) {
      // A count of zero or more is a fixed length and stops once index reaches it; a negative
      // count means an open length, ended when the codec's boolean check returns true.
      if (count >= 0) {
        int state = guardState;
        // guardIndex becomes guardState + 73, modulo 128.
        guardIndex = ((state ^ 0x4a) + ((state & 0x4a) << 1) - 1) % 128;
        if (index >= count) {
          break;
        }
        // Only the local copy grows, so guardIndex becomes the old guardState + 49 while
        // guardState itself is unchanged.
        state += 49;
        guardIndex = state % 128;
      } else if ((Boolean)
          Codec.dispatch(
              new Object[] {codec}, -1014706746, 1014706759, System.identityHashCode(codec))) {
        break;
      }
      // The long tag is cast to int before the switch; tags outside 1 to 8 fall to default and
      // store nothing.
      switch ((int)
          ((Long)
                  Codec.dispatch(
                      new Object[] {codec}, 1223668793, -1223668793, System.identityHashCode(codec)))
              .longValue()) {
        case 1:
          {
            // Same layout the write methods pass: context, type id, value.
            Object[] args = new Object[3];
            args[0] = context;
            JsonToken2 value =
                (JsonToken2)
                    Dispatcher3.dispatch(
                        new Object[] {codec},
                        -241019805,
                        241019823,
                        (int) System.currentTimeMillis());
            // Tag 1 maps to type id -917062287, the one writeRaw uses.
            args[1] = -917062287;
            args[2] = value;
            JsonToken2 span =
                (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025, -917062287);
            int current = guardIndex;
            int doubled = (current ^ 0x77 | current & 0x77) << 1;
            int upper = current & ~0x77;
            int lower = ~current & 0x77;
            int negated = -(lower | upper);
            // doubled is 2(current | 0x77) and negated is -(current ^ 0x77), so the sum is
            // guardIndex + 0x77.
            guardState = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
            break;
          }
        case 2:
          {
            Object[] args = new Object[3];
            args[0] = context;
            JsonToken2 value =
                (JsonToken2)
                    Dispatcher3.dispatch(
                        new Object[] {codec},
                        -241019805,
                        241019823,
                        (int) System.currentTimeMillis());
            // Tag 2 maps to type id -35972143.
            args[1] = -35972143;
            args[2] = value;
            JsonToken2 span =
                (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025, -35972143);
            int current = guardIndex;
            int doubled = (current ^ 0x51 | current & 0x51) << 1;
            int upper = current & ~0x51;
            int lower = ~current & 0x51;
            int negated = -(lower | upper);
            guardState = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
            break;
          }
        case 3:
          {
            Object[] args = new Object[3];
            args[0] = context;
            JsonToken2 value =
                (JsonToken2)
                    Dispatcher3.dispatch(
                        new Object[] {codec},
                        -241019805,
                        241019823,
                        (int) System.currentTimeMillis());
            // Tag 3 maps to type id -1431042238, shared with getLabel, finish and writeChunk.
            args[1] = -1431042238;
            args[2] = value;
            JsonToken2 span =
                (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025, -1431042238);
            int current = guardState;
            int bit = current & 0x3d;
            int rest = (current | 0x3d) & ~bit;
            int doubled = -(-(bit << 1));
            guardIndex = ((rest & doubled) + (rest | doubled)) % 128;
            break;
          }
        case 4:
          {
            Object[] args = new Object[3];
            args[0] = context;
            JsonToken2 value =
                (JsonToken2)
                    Dispatcher3.dispatch(
                        new Object[] {codec},
                        -241019805,
                        241019823,
                        (int) System.currentTimeMillis());
            // Tag 4 maps to type id 722829366, the one writeText uses.
            args[1] = 722829366;
            args[2] = value;
            JsonToken2 span =
                (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025, 722829366);
            int current = guardIndex;
            int mixed = (current ^ 0x2c) + ((current & 0x2c) << 1) - 1;
            guardState = mixed % 128;
            break;
          }
        case 5:
          {
            Object[] args = new Object[3];
            args[0] = context;
            JsonToken2 value =
                (JsonToken2)
                    Dispatcher3.dispatch(
                        new Object[] {codec},
                        -241019805,
                        241019823,
                        (int) System.currentTimeMillis());
            // Tag 5 maps to type id 76462887, which none of the write methods here use.
            args[1] = 76462887;
            args[2] = value;
            JsonToken2 span =
                (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025, 76462887);
            int current = guardIndex;
            int mixed = ((current | 0x59) << 1) - (current ^ 0x59);
            guardState = mixed % 128;
            break;
          }
        case 6:
          {
            Object[] args = new Object[3];
            args[0] = context;
            // Tag 6 reads its value through its own Dispatcher3 key pair, matching writeTo, which
            // also writes that type's values through a separate pair.
            JsonToken2 value =
                (JsonToken2)
                    Dispatcher3.dispatch(
                        new Object[] {codec},
                        1044636992,
                        -1044636982,
                        (int) System.currentTimeMillis());
            args[1] = -1442119401;
            args[2] = value;
            JsonToken2 span =
                (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025, -1442119401);
            int current = guardState;
            int mixed = (current & 0x4d) + (current | 0x4d);
            guardIndex = mixed % 128;
            break;
          }
        case 7:
          {
            Object[] args = new Object[3];
            args[0] = context;
            JsonToken2 value =
                (JsonToken2)
                    Dispatcher3.dispatch(
                        new Object[] {codec},
                        -241019805,
                        241019823,
                        (int) System.currentTimeMillis());
            // Tag 7 maps to type id 269508131, the one writeLine uses.
            args[1] = 269508131;
            args[2] = value;
            JsonToken2 span =
                (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025, 269508131);
            int current = guardState;
            int mixed =
                ((current ^ 0x43 | current & 0x43) << 1) - (~current & 0x43 | current & ~0x43);
            guardIndex = mixed % 128;
            break;
          }
        case 8:
          {
            Object[] args = new Object[3];
            args[0] = context;
            JsonToken2 value =
                (JsonToken2)
                    Dispatcher3.dispatch(
                        new Object[] {codec},
                        -241019805,
                        241019823,
                        (int) System.currentTimeMillis());
            // Tag 8 maps to type id 654282289, the one writeValue uses.
            args[1] = 654282289;
            args[2] = value;
            JsonToken2 span =
                (JsonToken2) Dispatcher2.dispatch(args, 2116549048, -2116549025, 654282289);
            int current = guardState;
            int flipped = current ^ 0x33;
            int doubled = -(-((current & 0x33) << 1));
            guardIndex = ((flipped ^ doubled) + ((doubled & flipped) << 1)) % 128;
            break;
          }
        default:
          break;
      }
      int masked = index & 0x80;
      int merged = masked + (index ^ 0x80 | masked);
      // Together these steps add exactly 1: merged is index + 128 and the last step subtracts 127,
      // so index 0 becomes 1.
      index = (merged & 0x7e | ~merged & ~0x7e) - ~((merged & ~0x7e) << 1) - 1;
      int settled = guardIndex;
      int bit = settled & 0x6f;
      int spread = settled ^ 0x6f | bit;
      // bit | spread is settled | 0x6f and spread ^ bit is settled ^ 0x6f, so this is guardIndex +
      // 0x6f.
      guardState = (((bit | spread) << 1) - (spread ^ bit)) % 128;
    }
    int state = guardState;
    // guardState + 0x53.
    guardIndex = ((state ^ 0x53) + ((state & 0x53) << 1)) % 128;
  }

  /**
   * The reverse of readFrom: takes the entry count from the context, makes one codec call before
   * the entries, writes a long tag and a value for each, then makes one call after them.
   */
  @Override
  public final void writeTo(Codec codec) {
    int index = 0;
    Integer zero = 0;
    // guardIndex + 119.
    int next = guardIndex + 119;
    guardState = next % 128;
    if (next % 2 == 0) {
      Object[] args = new Object[1];
      ((Integer)
              Dispatcher2.dispatch(
                  args, 206574900, -206574866, System.identityHashCode(args[0] = context)))
          .intValue();
      throw null;
    }
    // The assignment inside identityHashCode puts the context in args[0] before dispatch runs,
    // because all arguments are evaluated before the call.
    Object[] args = new Object[1];
    int count =
        ((Integer)
                Dispatcher2.dispatch(
                    args, 206574900, -206574866, System.identityHashCode(args[0] = context)))
            .intValue();
    // An empty context passes the codec a boxed zero through a different key and returns, skipping
    // the calls around the entries.
    if (count == 0) {
      int guard = guardState;
      int low = guard & 0x2f;
      // -~-(-x) - 1 is x, so this is (g & 0x2f) + (g | 0x2f), that is guardIndex + 0x2f.
      int mixed = low - ~-(-(guard ^ 0x2f | low)) - 1;
      guardIndex = mixed % 128;
      if (mixed % 2 != 0) {
        Codec.dispatch(new Object[] {codec, zero}, 2027605755, -2027605748, 0);
        return;
      }
      Codec.dispatch(new Object[] {codec, zero}, 2027605755, -2027605748, 0);
      return;
    }
    // Made once before the first entry, only when the count is non-zero.
    Codec.dispatch(new Object[] {codec}, 1208310311, -1208310305, System.identityHashCode(codec));
    int guard = guardIndex;
    int low = guard & 0x67;
    int high = (guard | 0x67) & ~low;
    int shift = -(-(low << 1));
    // guardIndex + 0x67.
    guardState = ((high ^ shift) + ((high & shift) << 1)) % 128;
    // Entries are fetched by position, from 0 up to count - 1.
    while (index < count) {
      int current = guardIndex;
      guardState =
          (((current | 0x45) << 1) - ~-(~current & 0x45 | current & ~0x45) - 1) % 128;
      Cursor2 cursor =
          (Cursor2) Dispatcher2.dispatch(new Object[] {context, index}, -476052109, 476052115, index);
      // The cursor's kind is a type id; each case writes the matching readFrom tag as a long, then
      // the cursor's value, and an unknown kind writes nothing for that entry.
      switch (cursor.kind()) {
        case -1442119401:
          {
            // Type id -1442119401 goes out as tag 6, and its value uses a Dispatcher3 key pair
            // unlike the other seven cases.
            Codec.dispatch(
                new Object[] {codec, 6L}, -1172939656, 1172939670, System.identityHashCode(codec));
            Dispatcher3.dispatch(
                new Object[] {
                  (JsonToken2)
                      Cursor2.dispatch(
                          new Object[] {cursor}, 307689326, -307689326, System.identityHashCode(cursor)),
                  codec
                },
                398408985,
                -398408968,
                (int) System.currentTimeMillis());
            int after = guardIndex;
            int bit = after & 0x2b;
            int rest = (after | 0x2b) & ~bit;
            int doubled = bit << 1;
            guardState = ((rest ^ doubled) + ((rest & doubled) << 1)) % 128;
            break;
          }
        case -1431042238:
          {
            // Tag 3 for type id -1431042238; cases 1, 2, 4, 5, 7 and 8 below follow the same
            // pattern with their own tags.
            Codec.dispatch(
                new Object[] {codec, 3L}, -1172939656, 1172939670, System.identityHashCode(codec));
            Dispatcher3.dispatch(
                new Object[] {
                  (JsonToken2)
                      Cursor2.dispatch(
                          new Object[] {cursor}, 307689326, -307689326, System.identityHashCode(cursor)),
                  codec
                },
                1204756384,
                -1204756363,
                (int) System.currentTimeMillis());
            int after = guardState;
            int mixed = (after ^ 0x33) - ~-(-((after & 0x33) << 1)) - 1;
            guardIndex = mixed % 128;
            break;
          }
        case -917062287:
          {
            Codec.dispatch(
                new Object[] {codec, 1L}, -1172939656, 1172939670, System.identityHashCode(codec));
            Dispatcher3.dispatch(
                new Object[] {
                  (JsonToken2)
                      Cursor2.dispatch(
                          new Object[] {cursor}, 307689326, -307689326, System.identityHashCode(cursor)),
                  codec
                },
                1204756384,
                -1204756363,
                (int) System.currentTimeMillis());
            int after = guardState;
            int mixed = ((after | 0x4d) << 1) - (after ^ 0x4d);
            guardIndex = mixed % 128;
            break;
          }
        case -35972143:
          {
            Codec.dispatch(
                new Object[] {codec, 2L}, -1172939656, 1172939670, System.identityHashCode(codec));
            Dispatcher3.dispatch(
                new Object[] {
                  (JsonToken2)
                      Cursor2.dispatch(
                          new Object[] {cursor}, 307689326, -307689326, System.identityHashCode(cursor)),
                  codec
                },
                1204756384,
                -1204756363,
                (int) System.currentTimeMillis());
            int after = guardIndex;
            int bit = after & 0x77;
            int rest = -(-(after ^ 0x77 | bit));
            guardState = ((bit & rest) + (rest | bit)) % 128;
            break;
          }
        case 76462887:
          {
            Codec.dispatch(
                new Object[] {codec, 5L}, -1172939656, 1172939670, System.identityHashCode(codec));
            Dispatcher3.dispatch(
                new Object[] {
                  (JsonToken2)
                      Cursor2.dispatch(
                          new Object[] {cursor}, 307689326, -307689326, System.identityHashCode(cursor)),
                  codec
                },
                1204756384,
                -1204756363,
                (int) System.currentTimeMillis());
            int after = guardIndex;
            int bit = after & 0x4b;
            int rest = -(-(after | 0x4b));
            guardState = ((bit ^ rest) + ((rest & bit) << 1)) % 128;
            break;
          }
        case 269508131:
          {
            Codec.dispatch(
                new Object[] {codec, 7L}, -1172939656, 1172939670, System.identityHashCode(codec));
            Dispatcher3.dispatch(
                new Object[] {
                  (JsonToken2)
                      Cursor2.dispatch(
                          new Object[] {cursor}, 307689326, -307689326, System.identityHashCode(cursor)),
                  codec
                },
                1204756384,
                -1204756363,
                (int) System.currentTimeMillis());
            int after = guardState;
            int bit = after & 0x59;
            int rest = (after | 0x59) & ~bit;
            int doubled = -(-(bit << 1));
            guardIndex = ((rest ^ doubled) + ((rest & doubled) << 1)) % 128;
            break;
          }
        case 654282289:
          {
            Codec.dispatch(
                new Object[] {codec, 8L}, -1172939656, 1172939670, System.identityHashCode(codec));
            Dispatcher3.dispatch(
                new Object[] {
                  (JsonToken2)
                      Cursor2.dispatch(
                          new Object[] {cursor}, 307689326, -307689326, System.identityHashCode(cursor)),
                  codec
                },
                1204756384,
                -1204756363,
                (int) System.currentTimeMillis());
            int after = guardState;
            guardIndex = ((after & 0x1b) + (after | 0x1b)) % 128;
            break;
          }
        case 722829366:
          {
            Codec.dispatch(
                new Object[] {codec, 4L}, -1172939656, 1172939670, System.identityHashCode(codec));
            Dispatcher3.dispatch(
                new Object[] {
                  (JsonToken2)
                      Cursor2.dispatch(
                          new Object[] {cursor}, 307689326, -307689326, System.identityHashCode(cursor)),
                  codec
                },
                1204756384,
                -1204756363,
                (int) System.currentTimeMillis());
            int after = guardState;
            int bit = after & 0xf;
            int rest = -(-(after ^ 0xf | bit));
            guardIndex = ((bit & rest) + (rest | bit)) % 128;
            break;
          }
        default:
          break;
      }
      index += 72;
      int stepped = ~index + (index << 1);
      // Net step is +1: index grows by 72, ~x + 2x subtracts 1, and this line subtracts 70; index
      // 0 becomes 72, then 71, then 1.
      index = (stepped & 0x45 | ~stepped & ~0x45) - ~-(-((stepped & ~0x45) << 1)) - 1;
      int settled = guardIndex;
      // guardIndex + 59.
      guardState = ((settled & 0x3c) + (settled | 0x3c) - 1) % 128;
    }
    // Made once after the last entry, only when the count is non-zero.
    Codec.dispatch(
        new Object[] {codec}, -1564088360, 1564088362, System.identityHashCode(codec));
    guardState = (guardIndex + 23) % 128;
  }

  /**
   * Stores the payload under type id -1431042238, the id tag 3 maps to.
   */
  public final void writeChunk(CharSequence payload) {
    int guard = guardIndex;
    int wide = guard | 0xb;
    int doubled = wide << 1;
    int negated = -(~(guard & 0xb) & wide);
    // doubled is 2(g | 0xb) and negated is -(g ^ 0xb), so the sum is guardIndex + 0xb.
    guardState = ((doubled & negated) + (negated | doubled)) % 128;
    JsonToken2 span =
        (JsonToken2)
            Dispatcher2.dispatch(
                new Object[] {context, -1431042238, payload},
                -1925167351,
                1925167393,
                -1431042238);
    int state = guardState;
    int shifted = (state | 0xd) << 1;
    int flipped = -(~state & 0xd | state & ~0xd);
    // Same pattern with 0xd: guardState + 0xd.
    int next = (shifted & flipped) + (flipped | shifted);
    guardIndex = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
  }
}
