/*
 * Wraps a non-null Dispatcher2 delegate so it can serve as a Transport and a Node. Equality, hash
 * and text all come from the delegate, and two byte-array accessors read fixed entries of it
 * through Dispatcher2.dispatch. readFrom and writeTo move the delegate's entries through a Codec,
 * each entry tagged 1 to 6 on the codec and stored under a matching int key inside the delegate;
 * writeTo emits, for each key, the tag that readFrom maps back to that same key. The two static
 * counters are shared by every instance and rewritten by every method but the constructor.
 */
package app.session;

import app.codec2.Codec;
import core.Cursor2;
import core.Dispatcher2;
import app.codec2.Dispatcher3;
import app.codec2.JsonToken2;
import app.codec2.Node;
import app.codec2.Transport;

import java.util.Objects;

public final class DataWrapper implements Transport, Node {
  // Scrambled counters rewritten on every call; they carry no data.
  public static int lastState;
  public static int stateSeed = 1;

  /**
   * Never null, because the constructor rejects null; this holds the entries that readFrom fills
   * and writeTo walks.
   */
  public final Dispatcher2 delegate;

  public DataWrapper(Dispatcher2 delegate) {
    // requireNonNull throws NullPointerException on null, which lets every other method call the
    // delegate without a null check.
    this.delegate = Objects.requireNonNull(delegate);
  }

  /**
   * Returns a fresh wrapper around the given delegate and leaves this instance's delegate
   * untouched; a null argument fails in the constructor.
   */
  public final DataWrapper withDelegate(Dispatcher2 delegate) {
    DataWrapper wrapped = new DataWrapper(delegate);
    stateSeed = (lastState + 27) % 128;
    return wrapped;
  }

  /**
   * Two wrappers are equal when o is the same instance, or when o's class is exactly DataWrapper
   * and the delegates are equal by the delegate's own equals; null and any other class give false.
   */
  @Override public final boolean equals(Object o) {
    int seed = stateSeed;
    // (a & b) + (a | b) equals a + b, so with the initial seed 1 this is 1 + 0x51 = 82.
    int sum = (seed & 0x51) + (seed | 0x51);
    lastState = sum % 128;
    if (sum % 2 != 0) {
      throw null;
    }
    if (this == o) {
      seed += 98;
      lastState = (~seed + (seed << 1)) % 128;
      return true;
    }
    if (o != null) {
      int xor = seed ^ 0x7b;
      int carry = -(-((seed & 0x7b) << 1));
      lastState = (((xor | carry) << 1) - (carry ^ xor)) % 128;
      Class<?> otherClass = o.getClass();
      if (DataWrapper.class == otherClass) {
        boolean equals = delegate.equals(((DataWrapper) o).delegate);
        int state = lastState;
        stateSeed = (((state ^ 0x7d | state & 0x7d) << 1) - (~state & 0x7d | state & ~0x7d)) % 128;
        return equals;
      }
    }
    int seedAfter = stateSeed;
    int either = seedAfter | 0x51;
    int sumAfter = (either << 1) - ~-(~(seedAfter & 0x51) & either) - 1;
    lastState = sumAfter % 128;
    if (sumAfter % 2 != 0) {
      throw null;
    }
    return false;
  }

  /**
   * Returns the delegate field itself, the same object the wrapper holds.
   */
  public final Dispatcher2 getDelegate() {
    int state = lastState;
    int xor = state & ~0x11 | ~state & 0x11;
    int carry = (state & 0x11) << 1;
    int sum = (xor ^ carry) + ((carry & xor) << 1);
    int seed = sum % 128;
    stateSeed = seed;
    if (sum % 2 == 0) {
      throw null;
    }
    Dispatcher2 delegate = this.delegate;
    int next = (seed & 0x5f) + (seed | 0x5f);
    lastState = next % 128;
    if (next % 2 != 0) {
      int trap = 49 / 0;
    }
    return delegate;
  }

  /**
   * Reads the delegate entry under the key that readFrom fills for tag 1 and casts the result to
   * byte[]; any other result type throws ClassCastException.
   */
  public final byte[] getBytes() {
    int state = lastState;
    int both = state & 0x57;
    stateSeed = (((state | 0x57) & ~both) + (both << 1)) % 128;
    byte[] bytes = (byte[]) Dispatcher2.dispatch(new Object[] {delegate, -1507981412}, 1045590603, -1045590575, -1507981412);
    int next = stateSeed + 125;
    lastState = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
    return bytes;
  }

  /**
   * The hash depends only on the delegate, which keeps it consistent with equals comparing
   * delegates.
   */
  @Override public final int hashCode() {
    int next = lastState + 69;
    stateSeed = next % 128;
    if (next % 2 == 0) {
      delegate.hashCode();
      throw null;
    }
    int hashCode = delegate.hashCode();
    int state = lastState;
    int xor = state & ~0x1f | ~state & 0x1f;
    int carry = (state & 0x1f) << 1;
    int sum = ((xor | carry) << 1) - (carry ^ xor);
    stateSeed = sum % 128;
    if (sum % 2 == 0) {
      throw null;
    }
    return hashCode;
  }

  /**
   * The token must be a Dispatcher2 at run time, or the cast throws ClassCastException; the result
   * wraps the token itself.
   */
  @Override public final Node withValue(JsonToken2 token) {
    int next = lastState + 103;
    stateSeed = next % 128;
    int parity = next % 2;
    DataWrapper wrapped = withDelegate((Dispatcher2) token);
    if (parity == 0) {
      int trap = 86 / 0;
    }
    return wrapped;
  }

  /**
   * Works like getBytes, but reads the key that readFrom fills for tag 2.
   */
  public final byte[] getEncodedBytes() {
    int seed = stateSeed;
    lastState = ((seed & 0x2f) + (seed | 0x2f)) % 128;
    byte[] encodedBytes = (byte[]) Dispatcher2.dispatch(new Object[] {delegate, -620188187}, 1045590603, -1045590575, -620188187);
    int seedAfter = stateSeed;
    int xor = seedAfter & ~7 | ~seedAfter & 7;
    int carry = -(-((seedAfter & 7) << 1));
    int sum = ((xor | carry) << 1) - (carry ^ xor);
    lastState = sum % 128;
    if (sum % 2 != 0) {
      int trap = 35 / 0;
    }
    return encodedBytes;
  }

  /**
   * The text is the delegate's own toString.
   */
  @Override public final String toString() {
    int seed = stateSeed;
    int both = seed & 0x25;
    lastState = (both + (seed ^ 0x25 | both)) % 128;
    String toString = delegate.toString();
    int seedAfter = stateSeed;
    int xor = seedAfter ^ 0x5b;
    int carry = -(-((seedAfter & 0x5b) << 1));
    lastState = ((xor ^ carry) + ((carry & xor) << 1)) % 128;
    return toString;
  }

  /**
   * Returns the delegate typed as JsonToken2, which compiles without a cast because Dispatcher2 is
   * assignable to JsonToken2.
   */
  @Override public final JsonToken2 handle() {
    int state = lastState;
    int sum = ((state ^ 0x4d | state & 0x4d) << 1) - (~state & 0x4d | state & ~0x4d);
    stateSeed = sum % 128;
    if (sum % 2 == 0) {
      getDelegate();
      throw null;
    }
    return getDelegate();
  }

  /**
   * Reads a count, then a sequence of entries, each a long tag followed by one token, into the
   * delegate.
   */
  @Override public final void readFrom(Codec codec) {
    int state = lastState;
    int both = state & 0x3f;
    int either = state ^ 0x3f | both;
    stateSeed = ((both ^ either) + ((either & both) << 1)) % 128;
    // The count is read first; a non-negative count means exactly that many entries follow.
    int size = ((Integer) Codec.dispatch(new Object[] {codec}, 815120687, -815120665, System.identityHashCode(codec))).intValue();
    lastState = (stateSeed + 11) % 128;
    int i = 0;
    while (true) {
      // The i >= size test comes before each entry is read, so a count of 0 reads no entries at
      // all.
      if (size >= 0) {
        int seed = stateSeed;
        int low = seed & 0xb;
        int high = seed ^ 0xb | low;
        int sum = (low & high) + (low | high);
        lastState = sum % 128;
        if (sum % 2 != 0) {
          int trap = 78 / 0;
          if (i >= size) {
            break;
          }
        } else if (i >= size) {
          break;
        }
        int common = seed & 0x37;
        int merged = -(-(seed ^ 0x37 | common));
        lastState = ((common ^ merged) + ((merged & common) << 1)) % 128;
      } else if ((Boolean) Codec.dispatch(new Object[] {codec}, -1014706746, 1014706759, System.identityHashCode(codec))) {
        // A negative size reads entries until the codec reports the end.
        break;
      }
      // The tag is read as a long and narrowed to int; a tag outside 1 to 6 reaches default, which
      // reads nothing more for that entry but still counts it toward i.
      switch ((int) ((Long) Codec.dispatch(new Object[] {codec}, 1223668793, -1223668793, System.identityHashCode(codec))).longValue()) {
        case 1: {
          // Each case reads one token from the codec through Dispatcher3 and stores it in the
          // delegate under the key paired with its tag; tag 1 uses the same key that getBytes
          // reads.
          JsonToken2 token = (JsonToken2) Dispatcher3.dispatch(new Object[] {codec}, -1807999328, 1807999342, (int) System.currentTimeMillis());
          JsonToken2 stored = (JsonToken2) Dispatcher2.dispatch(new Object[] {delegate, -1507981412, token}, 2116549048, -2116549025, -1507981412);
          int now = lastState;
          int total = (now & 0x53) + (now | 0x53);
          stateSeed = total % 128;
          break;
        }
        case 2: {
          JsonToken2 token = (JsonToken2) Dispatcher3.dispatch(new Object[] {codec}, -1807999328, 1807999342, (int) System.currentTimeMillis());
          JsonToken2 stored = (JsonToken2) Dispatcher2.dispatch(new Object[] {delegate, -620188187, token}, 2116549048, -2116549025, -620188187);
          int now = stateSeed;
          int low = now & 0x57;
          int high = now | 0x57;
          lastState = (low + high) % 128;
          break;
        }
        case 3: {
          JsonToken2 token = (JsonToken2) Dispatcher3.dispatch(new Object[] {codec}, -1807999328, 1807999342, (int) System.currentTimeMillis());
          JsonToken2 stored = (JsonToken2) Dispatcher2.dispatch(new Object[] {delegate, -2002770656, token}, 2116549048, -2116549025, -2002770656);
          int now = lastState;
          int common = now & 0x75;
          int total = common - ~(now ^ 0x75 | common);
          total--;
          stateSeed = total % 128;
          break;
        }
        case 4: {
          JsonToken2 token = (JsonToken2) Dispatcher3.dispatch(new Object[] {codec}, -1807999328, 1807999342, (int) System.currentTimeMillis());
          JsonToken2 stored = (JsonToken2) Dispatcher2.dispatch(new Object[] {delegate, -77165717, token}, 2116549048, -2116549025, -77165717);
          int now = lastState;
          int total = (now & 0x54) + (now | 0x54);
          total--;
          stateSeed = total % 128;
          break;
        }
        case 5: {
          JsonToken2 token = (JsonToken2) Dispatcher3.dispatch(new Object[] {codec}, -1807999328, 1807999342, (int) System.currentTimeMillis());
          JsonToken2 stored = (JsonToken2) Dispatcher2.dispatch(new Object[] {delegate, -1126564168, token}, 2116549048, -2116549025, -1126564168);
          int now = lastState;
          int xor = now & ~0x3d | ~now & 0x3d;
          int carry = -(-((now & 0x3d) << 1));
          stateSeed = (((xor | carry) << 1) - (carry ^ xor)) % 128;
          break;
        }
        case 6: {
          JsonToken2 token = (JsonToken2) Dispatcher3.dispatch(new Object[] {codec}, -1807999328, 1807999342, (int) System.currentTimeMillis());
          JsonToken2 stored = (JsonToken2) Dispatcher2.dispatch(new Object[] {delegate, 1195240648, token}, 2116549048, -2116549025, 1195240648);
          int now = stateSeed;
          int low = now & 9;
          int high = now ^ 9 | low;
          lastState = (low + high) % 128;
          break;
        }
        default:
          break;
      }
      // Adds one, since 2·(i | 1) − (i ^ 1) = i + 1; for i = 2 it gives 6 − 2 − 1 = 3.
      i = ((i | 1) << 1) - ~-(i ^ 1) - 1;
      int seedAfter = stateSeed;
      int common = seedAfter & 0x6d;
      lastState = (((seedAfter | 0x6d) & ~common) - ~-(-(common << 1)) - 1) % 128;
    }
    int next = lastState + 61;
    stateSeed = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
  }

  /**
   * Writes the entries in the layout that readFrom expects: the tag as a long, then the token.
   */
  @Override public final void writeTo(Codec codec) {
    int state = lastState;
    stateSeed = ((state & ~0x65 | ~state & 0x65) - ~-(-((state & 0x65) << 1)) - 1) % 128;
    Object[] sizeArgs = new Object[1];
    // sizeArgs[0] is assigned inside the argument list, so the array holds the delegate before
    // dispatch runs and the count comes from the delegate.
    int size = ((Integer) Dispatcher2.dispatch(sizeArgs, 206574900, -206574866, System.identityHashCode(sizeArgs[0] = delegate))).intValue();
    int i = 0;
    // An empty delegate writes one value to the codec and returns, skipping both the codec call
    // before the entry loop and the one after it.
    if (size == 0) {
      int seed = stateSeed;
      int doubled = (seed ^ 0x71 | seed & 0x71) << 1;
      int negated = -(~seed & 0x71 | seed & ~0x71);
      int sum = (doubled ^ negated) + ((negated & doubled) << 1);
      lastState = sum % 128;
      if (sum % 2 != 0) {
        Codec.dispatch(new Object[] {codec, 1}, 2027605755, -2027605748, 1);
        return;
      }
      Codec.dispatch(new Object[] {codec, 0}, 2027605755, -2027605748, 0);
      return;
    }
    // This codec call is made once, before the first entry; the call after the loop comes after
    // the last entry.
    Codec.dispatch(new Object[] {codec}, 1208310311, -1208310305, System.identityHashCode(codec));
    int current = lastState;
    int both = current & 0x39;
    int either = current | 0x39;
    stateSeed = ((both ^ either) + ((either & both) << 1)) % 128;
    while (i < size) {
      int seed = stateSeed;
      lastState = ((seed ^ 0x74) + ((seed & 0x74) << 1) - 1) % 128;
      // Fetches the cursor for index i; its type key picks the tag written below.
      Cursor2 cursor = (Cursor2) Dispatcher2.dispatch(new Object[] {delegate, i}, -476052109, 476052115, i);
      switch (cursor.getType()) {
        case -2002770656: {
          // Each case writes its tag and then the cursor's token through Dispatcher3; here key
          // -2002770656 becomes 3L, which readFrom's case 3 stores under that key again.
          Codec.dispatch(new Object[] {codec, 3L}, -1172939656, 1172939670, System.identityHashCode(codec));
          Dispatcher3.dispatch(new Object[] {(JsonToken2) Cursor2.dispatch(new Object[] {cursor}, 307689326, -307689326,
              System.identityHashCode(cursor)), codec}, 148616186, -148616183, (int) System.currentTimeMillis());
          int now = lastState;
          int common = now & 0x3f;
          stateSeed = (((now | 0x3f) & ~common) + (common << 1)) % 128;
          break;
        }
        case -1507981412: {
          Codec.dispatch(new Object[] {codec, 1L}, -1172939656, 1172939670, System.identityHashCode(codec));
          Dispatcher3.dispatch(new Object[] {(JsonToken2) Cursor2.dispatch(new Object[] {cursor}, 307689326, -307689326,
              System.identityHashCode(cursor)), codec}, 148616186, -148616183, (int) System.currentTimeMillis());
          int next = lastState + 51;
          stateSeed = next % 128;
          break;
        }
        case -1126564168: {
          Codec.dispatch(new Object[] {codec, 5L}, -1172939656, 1172939670, System.identityHashCode(codec));
          Dispatcher3.dispatch(new Object[] {(JsonToken2) Cursor2.dispatch(new Object[] {cursor}, 307689326, -307689326,
              System.identityHashCode(cursor)), codec}, 148616186, -148616183, (int) System.currentTimeMillis());
          int now = stateSeed;
          int common = now & 0x5b;
          int doubled = (now ^ 0x5b | common) << 1;
          int negated = -((now | 0x5b) & ~common);
          lastState = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
          break;
        }
        case -620188187: {
          Codec.dispatch(new Object[] {codec, 2L}, -1172939656, 1172939670, System.identityHashCode(codec));
          Dispatcher3.dispatch(new Object[] {(JsonToken2) Cursor2.dispatch(new Object[] {cursor}, 307689326, -307689326,
              System.identityHashCode(cursor)), codec}, 148616186, -148616183, (int) System.currentTimeMillis());
          int next = lastState + 57;
          stateSeed = next % 128;
          break;
        }
        case -77165717: {
          Codec.dispatch(new Object[] {codec, 4L}, -1172939656, 1172939670, System.identityHashCode(codec));
          Dispatcher3.dispatch(new Object[] {(JsonToken2) Cursor2.dispatch(new Object[] {cursor}, 307689326, -307689326,
              System.identityHashCode(cursor)), codec}, 148616186, -148616183, (int) System.currentTimeMillis());
          int now = stateSeed;
          int common = now & 0x25;
          lastState = (common - ~(now ^ 0x25 | common) - 1) % 128;
          break;
        }
        case 1195240648: {
          Codec.dispatch(new Object[] {codec, 6L}, -1172939656, 1172939670, System.identityHashCode(codec));
          Dispatcher3.dispatch(new Object[] {(JsonToken2) Cursor2.dispatch(new Object[] {cursor}, 307689326, -307689326,
              System.identityHashCode(cursor)), codec}, 148616186, -148616183, (int) System.currentTimeMillis());
          int now = lastState;
          stateSeed = ((now & 0x77) + (now | 0x77)) % 128;
          break;
        }
        // A cursor whose type matches no case writes nothing, so it is left out of the output
        // while i still advances.
        default:
          break;
      }
      // Adds one, since (i | 11) + (i & 11) − 10 = i + 1; for i = 0 it gives 22 − 11 − 10 = 1.
      i = ((i | 0xb) << 1) - (i ^ 0xb) - 10;
      stateSeed = (lastState + 75) % 128;
    }
    // Runs once, after the last entry, to close the sequence started before the loop.
    Codec.dispatch(new Object[] {codec}, -1564088360, 1564088362, System.identityHashCode(codec));
    stateSeed = (lastState + 77) % 128;
  }
}
