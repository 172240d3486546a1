/*
 * Reads and writes values in a byte format where each item starts with a header byte: the top
 * three bits carry a type and the low five bits carry either a small value directly or a code for
 * how many following bytes hold it. Every operation is a static method that takes an Object[]
 * whose first element is the Codec, and all byte-level reads and writes go through
 * ByteBuffer2.dispatch on that Codec's stream. The static dispatch method routes a call to one of
 * these operations by combining three int keys, and the operations call one another back through
 * it. Two static ints, lastState and stateSeed, are rewritten on nearly every call, and their
 * parity picks between branches. Because they are static, all instances and threads share them,
 * and nothing here synchronizes them.
 */
package app.codec2;

import app.crypto2.ByteBuffer2;
import java.util.Objects;

/**
 * Wraps the ByteBuffer2 that the static operations reach through args[0]; an instance has no
 * behaviour of its own.
 */
@SuppressWarnings("all")
public class Codec {
  /**
   * Public and non-final, so callers may swap the stream between calls; the operations read
   * codec.stream afresh on each call.
   */
  public ByteBuffer2 stream;

  public Codec(ByteBuffer2 stream) {

    // Objects.requireNonNull rejects a null stream with a NullPointerException, so every
    // constructed Codec starts with a stream.
    this.stream = Objects.requireNonNull(stream);
  }

  public Codec() {
    // Without an argument the Codec gets a new ByteBuffer2 of its own.
    this.stream = new ByteBuffer2();
  }

  /**
   * Shared scratch value that the operations overwrite, each assignment in this class reducing its
   * result with % 128.
   */
  public static int lastState;
  /**
   * Starts at 1 and, like lastState, is reassigned modulo 128 throughout the operations.
   */
  public static int stateSeed = 1;

  // Selects the operation from the combination of the three key values.
  public static Object dispatch(Object[] args, int key, int mask, int arg) {
    Integer eight = 8;
    Integer three = 3;
    Integer two = 2;
    Integer zero = 0;
    int notKey = ~key;
    int notMask = ~mask;
    int notBoth = notKey | notMask;
    int notArg = ~arg;
    // The selector mixes key, mask and arg through complements, ORs and weighted sums, so only the
    // exact key triples passed by the callers select a numbered case. Any triple that yields no
    // listed case falls to default, which decodes a signed integer.
    switch (key * -1529 + mask * -764 + (~(mask | notKey | arg) | ~(notBoth | notArg) | ~(notMask | key | arg)) * 765
        + (~notBoth | ~(notKey | notArg)) * 1530 + (~(key | (notMask | notArg)) | ~(notKey | arg)) * 765) {
      case 1:
        {
          // Expects args[0] to be a Codec and args[1] a byte array; a wrong type fails with
          // ClassCastException.
          Codec codec = (Codec) args[0];
          byte[] data = (byte[]) args[1];
          int seed = stateSeed;
          // t1 is seed XOR 29 and t2 is twice their common bits, so their sum equals seed + 29;
          // for example, seed 1 gives t = 1, t1 = 28, t2 = 2, and 28 + 2 = 30.
          int t = seed & 0x1d;
          int t1 = (seed | 0x1d) & ~t;
          int t2 = -(-(t << 1));
          int t3 = (t1 & t2) + (t1 | t2);
          lastState = t3 % 128;
          // Both parity branches build the same four-element call, so the output is the whole
          // array from offset zero with length data.length, whatever the state.
          if (t3 % 2 != 0) {
            Object[] callArgs = new Object[4];
            callArgs[0] = codec;
            int length = data.length;
            callArgs[1] = data;
            callArgs[2] = zero;
            callArgs[3] = length;
            dispatch(callArgs, 1099750571, -1099750551, 0);
          } else {
            Object[] callArgs = new Object[4];
            callArgs[0] = codec;
            int length = data.length;
            callArgs[1] = data;
            callArgs[2] = zero;
            callArgs[3] = length;
            dispatch(callArgs, 1099750571, -1099750551, 0);
          }
          return null;
        }
      case 2:
        return resetStatus(args);
      case 3:
        return readValue(args);
      // Writes a header call with {codec, 2, 8L} and then passes value to ByteBuffer2 for writing.
      case 4:
        {
          Codec codec = (Codec) args[0];
          long value = ((Number) args[1]).longValue();
          // The long chain below derives two numbers from the Codec's identity hash code and
          // compares them to choose a branch.
          int hash = System.identityHashCode(codec);
          int t7 = ~hash;
          int t8 = ~t7 & 0x938778c0 | t7 & 0x6c78873f;
          int t9 = t7 & 0x938778c0;
          int t10 = -(-((~(t8 ^ t9 | t9 & t8) | 0x922fdc90) * -90));
          int t11 = (0xc241ef32 & t10) - ~(0xc241ef32 | t10) - 1;
          int t12 = 0x938778c0 & hash;
          int t13 = ~(t12 | ~t12 & (0x938778c0 | hash));
          int t14 = t13 & 0x1802040;
          int t15 = (t13 | 0x1802040) & ~t14;
          int t16 = -(-((t15 & t14 | t15 ^ t14) * -45));
          int t17 = t11 & t16;
          int t18 = (t11 | t16) & ~t17;
          int t19 = -(-(t17 << 1));
          int t20 = (t18 ^ t19) + ((t18 & t19) << 1);
          int t21 = 0x6dd0236f & hash;
          int t22 = ~t21 & (0x6dd0236f | hash);
          int t23 = ~(t22 ^ t21 | t22 & t21);
          int t24 = 0x938778c0 & ~t23 | 0x6c78873f & t23;
          int t25 = 0x938778c0 & t23;
          int t26 = t25 & t24 | t24 ^ t25;
          int t27 = ~hash;
          int t28 = t27 & 0x922fdc90;
          int t29 = (t27 | 0x922fdc90) & ~t28;
          int t30 = ~(t29 & t28 | t29 ^ t28);
          int t31 = (t30 & t26 | (~t30 & t26 | ~t26 & t30)) * 45;
          int t32 = t20 & t31;
          int t33 = (t20 ^ t31 | t32) << 1;
          int t34 = -((t31 | t20) & ~t32);
          int t35 = (t33 & t34) + (t34 | t33);
          int hash2 = System.identityHashCode(codec);
          int t36 = ~(0xc58633ab ^ hash2 | 0xc58633ab & hash2);
          int t37 = 0x2a588c10 & ~t36 | t36 & 0xd5a773ef;
          int t38 = 0x2a588c10 & t36;
          int t39 = ~hash2;
          int t40 = t39 ^ 0x6b588d1b;
          int t41 = t39 & 0x6b588d1b;
          int t42 = t40 ^ t41 | t40 & t41;
          int t43 = t42 & 0xc58633ab | 0x3a79cc54 & ~t42;
          int t44 = t42 & 0x3a79cc54;
          int t45 = 1295639962 - ~((~(t43 ^ t44 | t44 & t43) | (t37 ^ t38 | t38 & t37)) * 886);
          int t46 = (hash2 | ~hash2) & t39;
          int t47 = ~t46;
          int t48 = ~(t46 & 0xc58633ab | 0x3a79cc54 & t47 | t46 & 0x3a79cc54);
          int t49 = 0x6b588d1b ^ t48;
          int t50 = 0x6b588d1b & t48;
          int t51 = -(-((t49 ^ t50 | t50 & t49) * -1772));
          int t52 = ~t45 & t51 | ~t51 & t45;
          int t53 = -(-((t51 & t45) << 1));
          int t54 = (t52 ^ t53) + ((t52 & t53) << 1);
          int t55 = 0x94a772e4 & t46 | 0x6b588d1b & t47;
          int t56 = t46 & 0x6b588d1b;
          int t57 = -~-(-(~(t56 & t55 | t55 ^ t56) * 886));
          // The two branches send the same header call and differ only in the third element and
          // last key passed to ByteBuffer2.dispatch, 61 against 8.
          if (t35 <= (t54 & t57) + (t57 | t54) - 1) {
            dispatch(new Object[] {codec, two, 8L}, -1171035931, 1171035943, 2);
            ByteBuffer2.dispatch(new Object[] {codec.stream, value, 61}, -160930881, 160930893, 61);
          } else {
            dispatch(new Object[] {codec, two, 8L}, -1171035931, 1171035943, 2);
            ByteBuffer2.dispatch(new Object[] {codec.stream, value, eight}, -160930881, 160930893, 8);
          }
          int seed = stateSeed;
          int t58 = seed & 0x1b;
          int t59 = (seed ^ 0x1b | t58) << 1;
          int t60 = -((seed | 0x1b) & ~t58);
          // t59 is twice (seed | 27) and t60 is minus (seed ^ 27); by the identity 2(a|b) − (a^b)
          // = a + b, the result is (seed + 27) % 128.
          lastState = (((t59 | t60) << 1) - (t60 ^ t59)) % 128;
          return null;
        }
      case 5:
        {
          Codec codec = (Codec) args[0];
          int t = stateSeed + 21;
          lastState = t % 128;
          // The parity of stateSeed + 21 picks which selector, 3 or 4, goes to the reading case.
          // The Long it returns is narrowed to int, so values outside the int range are truncated.
          int length = (int) ((Long) (t % 2 != 0 ? dispatch(new Object[] {codec, three}, -872803909, 872803912, 3)
              : dispatch(new Object[] {codec, Integer.valueOf(4)}, -872803909, 872803912, 4))).longValue();
          int state = lastState;
          // t1 is state XOR 63 and t2 is twice their common bits; their sum is state + 63, so
          // stateSeed becomes (lastState + 63) % 128.
          int t1 = state & ~0x3f | ~state & 0x3f;
          int t2 = (state & 0x3f) << 1;
          stateSeed = ((t1 & t2) + (t2 | t1)) % 128;
          return length;
        }
      case 6:
        {
          Object[] callArgs = new Object[2];
          Codec codec = (Codec) args[0];
          int seed = stateSeed;
          int t = seed & ~0xf | ~seed & 0xf;
          int t1 = -(-((seed & 0xf) << 1));
          lastState = ((t ^ t1) + ((t1 & t) << 1)) % 128;
          callArgs[0] = codec.stream;
          callArgs[1] = 191;
          // Sends the single constant 191 to the stream with no other data.
          ByteBuffer2.dispatch(callArgs, 1117947646, -1117947645, 191);
          int t2 = stateSeed + 18;
          // ~t2 + 2·t2 equals t2 − 1, so lastState becomes (stateSeed + 17) % 128.
          lastState = (~t2 + (t2 << 1)) % 128;
          return null;
        }
      case 7:
        return writeTagged(args);
      case 8:
        return readLongValue(args);
      case 9:
        return writeBoolean(args);
      case 10:
        {
          // Takes the Codec, a byte array and an explicit length, then writes a header carrying
          // that length followed by data[0, length) from offset zero.
          Object[] writeArgs = new Object[4];
          Object[] headerArgs = new Object[3];
          Codec codec = (Codec) args[0];
          headerArgs[0] = codec;
          headerArgs[1] = two;
          byte[] data = (byte[]) args[1];
          int length = ((Number) args[2]).intValue();
          // stateSeed is set before the header call so that the called case sees the updated
          // value.
          stateSeed = (lastState + 37) % 128;
          headerArgs[2] = (long) length;
          dispatch(headerArgs, -1171035931, 1171035943, 2);
          writeArgs[0] = codec.stream;
          writeArgs[1] = data;
          writeArgs[2] = zero;
          writeArgs[3] = length;
          ByteBuffer2.dispatch(writeArgs, 1771245545, -1771245531, 0);
          int seed = stateSeed;
          // t equals seed + 12, and ~t + 2t equals t − 1, so lastState ends as (seed + 11) % 128.
          int t = ((seed | 0xc) << 1) - (seed ^ 0xc);
          lastState = (~t + (t << 1)) % 128;
          return null;
        }
      case 11:
        return readBytes(args);
      case 12:
        return writeBits(args);
      case 13:
        {
          Codec codec = (Codec) args[0];
          int seed = stateSeed;
          int t = (seed & ~0x39 | ~seed & 0x39) - ~-(-((seed & 0x39) << 1)) - 1;
          lastState = t % 128;
          if (t % 2 != 0) {
            Object[] callArgs = new Object[1];
            // The assignment inside identityHashCode stores the stream into callArgs[0] before the
            // call runs, and the stream's identity hash becomes the last key.
            if (((Integer) ByteBuffer2.dispatch(callArgs, -478169065, 478169073, System.identityHashCode(callArgs[0] = codec.stream)))
                .intValue() == 255) {
              // When the returned value is 255, a second stream call with 1 follows and the case
              // answers TRUE; otherwise it leaves the stream to that first call and answers FALSE.
              ByteBuffer2.dispatch(new Object[] {codec.stream, 1}, -1006039500, 1006039511, 1);
              lastState = (stateSeed + 27) % 128;
              return Boolean.TRUE;
            }
          } else {
            Object[] callArgs = new Object[1];
            if (((Integer) ByteBuffer2.dispatch(callArgs, -478169065, 478169073, System.identityHashCode(callArgs[0] = codec.stream)))
                .intValue() == 255) {
              ByteBuffer2.dispatch(new Object[] {codec.stream, 1}, -1006039500, 1006039511, 1);
              lastState = (stateSeed + 27) % 128;
              return Boolean.TRUE;
            }
          }
          int seed2 = stateSeed;
          int t1 = (seed2 ^ 0x71 | seed2 & 0x71) << 1;
          int t2 = -(~seed2 & 0x71 | seed2 & ~0x71);
          int t3 = (((t1 | t2) << 1) - (t2 ^ t1)) % 128;
          lastState = t3;
          int t4 = t3 & 0x6f;
          int t5 = -(-(t3 ^ 0x6f | t4));
          stateSeed = ((t4 & t5) + (t4 | t5)) % 128;
          return Boolean.FALSE;
        }
      case 14:
        return writeSignedLong(args);
      case 15:
        {
          // Forwards the whole array with its length as {codec, data, length}, and also uses that
          // length as the last key.
          Object[] callArgs = new Object[3];
          callArgs[0] = (Codec) args[0];
          byte[] data = (byte[]) args[1];
          int state = lastState;
          stateSeed = ((state & 0x59) + (state | 0x59)) % 128;
          int length = data.length;
          callArgs[1] = data;
          callArgs[2] = length;
          dispatch(callArgs, -124435661, 124435671, length);
          int t = lastState + 42;
          stateSeed = (~t + (t << 1)) % 128;
          return null;
        }
      case 16:
        {
          Object[] callArgs = new Object[2];
          Codec codec = (Codec) args[0];
          callArgs[0] = codec;
          callArgs[1] = two;
          int state = lastState;
          int t = state ^ 0x7d;
          stateSeed = (((state & 0x7d | t) << 1) - t) % 128;
          // The value read with selector 2 must be exactly 8, or DecodeException is thrown before
          // any payload byte is consumed.
          if (8 != (int) ((Long) dispatch(callArgs, -872803909, 872803912, 2)).longValue()) {
            throw new DecodeException();
          }
          // Reads the payload as a long from exactly eight bytes of the stream.
          long result = ((Long) ByteBuffer2.dispatch(new Object[] {codec.stream, eight}, 7890433, -7890433, 8)).longValue();
          int state2 = lastState;
          int t1 = (state2 ^ 0x7b | state2 & 0x7b) << 1;
          int t2 = -(~state2 & 0x7b | state2 & ~0x7b);
          stateSeed = ((t1 & t2) + (t2 | t1)) % 128;
          return result;
        }
      case 17:
        return writeMarker(args);
      case 18:
        return readBoolean(args);
      case 19:
        return storeInt(args);
      case 20:
        {
          // Same as the whole-array write, except that the caller supplies the offset; the header
          // carries the length, and both parity branches issue the same two calls.
          Codec codec = (Codec) args[0];
          byte[] data = (byte[]) args[1];
          int offset = ((Number) args[2]).intValue();
          int length = ((Number) args[3]).intValue();
          int state = lastState;
          int t = state & 0x4b;
          int t1 = state | 0x4b;
          int t2 = (t & t1) + (t1 | t);
          stateSeed = t2 % 128;
          if (t2 % 2 == 0) {
            dispatch(new Object[] {codec, two, (long) length}, -1171035931, 1171035943, 2);
            ByteBuffer2.dispatch(new Object[] {codec.stream, data, offset, length}, 1771245545, -1771245531, offset);
          } else {
            dispatch(new Object[] {codec, two, (long) length}, -1171035931, 1171035943, 2);
            ByteBuffer2.dispatch(new Object[] {codec.stream, data, offset, length}, 1771245545, -1771245531, offset);
          }
          return null;
        }
      case 21:
        return readBlock(args);
      case 22:
        {
          Object[] callArgs = new Object[2];
          callArgs[0] = (Codec) args[0];
          int state = lastState;
          stateSeed = (((state | 0x3d) << 1) - (0x3d ^ state)) % 128;
          callArgs[1] = 5;
          // Reads with selector 5 and narrows the Long to int, truncating values outside the int
          // range.
          int length = (int) ((Long) dispatch(callArgs, -872803909, 872803912, 5)).longValue();
          int state2 = lastState;
          int t = state2 ^ 0x2f;
          int t1 = (state2 & 0x2f | t) << 1;
          int t2 = -t;
          stateSeed = ((t1 ^ t2) + ((t1 & t2) << 1)) % 128;
          return length;
        }
      default:
        return readLongOrNull(args);
    }
  }

  /**
   * Decodes a signed integer. Header type 0 yields the stored value, type 1 yields its bitwise
   * complement, and any other type throws DecodeException.
   */
  public static Object readLongOrNull(Object[] args) {
    Codec codec = (Codec) args[0];
    int seed = stateSeed;
    int t = seed & 0x59;
    int t1 = (seed ^ 0x59 | t) << 1;
    int t2 = -((seed | 0x59) & ~t);
    int t3 = (t1 ^ t2) + ((t2 & t1) << 1);
    lastState = t3 % 128;
    int header;
    // The labeled blocks route control: break unsignedValue jumps past the complement code to the
    // plain read, and break invalidType reaches the throw below.
    unsignedValue: {
      invalidType: {
        if (t3 % 2 != 0) {
          Object[] callArgs = new Object[1];
          header = ((Integer) ByteBuffer2.dispatch(callArgs, 487004211, -487004204, System.identityHashCode(callArgs[0] = codec.stream)))
              .intValue();
          // header >> 5 keeps the top three bits of the header byte; for example, 0x21 gives type
          // 1 with low bits 1.
          int major = header >> 5;
          if (major == 0) {
            break unsignedValue;
          }
          if (major != 1) {
            break invalidType;
          }
        } else {
          Object[] callArgs = new Object[1];
          header = ((Integer) ByteBuffer2.dispatch(callArgs, 487004211, -487004204, System.identityHashCode(callArgs[0] = codec.stream)))
              .intValue();
          int major = header >> 5;
          if (major == 0) {
            break unsignedValue;
          }
          if (major != 1) {
            break invalidType;
          }
        }
        // Negative values are stored as their bitwise complement.
        long result = ~((Long) dispatch(new Object[] {codec, header}, 1010070461, -1010070453, header)).longValue();
        int seed2 = stateSeed;
        int t4 = seed2 & 0x71;
        int t5 = seed2 ^ 0x71 | t4;
        int t6 = (t4 & t5) + (t5 | t4);
        lastState = t6 % 128;
        if (t6 % 2 != 0) {
          throw null;
        }
        return result;
      }
      // Reached only when the type is neither 0 nor 1.
      throw new DecodeException();
    }
    // For type 0 the value is returned as read; for example, if the read yields 5 this returns 5,
    // while type 1 with the same read would give ~5 = −6.
    long result = ((Long) dispatch(new Object[] {codec, header}, 1010070461, -1010070453, header)).longValue();
    int seed2 = stateSeed;
    int t4 = seed2 | 0x45;
    lastState = ((t4 << 1) - (~(seed2 & 0x45) & t4)) % 128;
    return result;
  }

  /**
   * Decodes the value that follows a header already read by the caller and passed in args[1]; it
   * does not read the header itself.
   */
  public static Object readLongValue(Object[] args) {
    Codec codec = (Codec) args[0];
    int header = ((Number) args[1]).intValue();
    int state = lastState;
    stateSeed = (-2 - ~((state ^ 0x7e) + ((state & 0x7e) << 1))) % 128;
    // The low five bits decide the layout: 0–23 is the value itself, 24–27 means 1, 2, 4 or 8
    // bytes follow, and 28–31 yields −1.
    int minor = header & 0x1f;
    if (minor < 24) {
      int t = state & 3;
      int t1 = state ^ 3 | t;
      int t2 = ((t | t1) << 1) - (t ^ t1);
      stateSeed = t2 % 128;
      long result;
      if (t2 % 2 == 0) {
        result = minor;
        int unused = 58 / 0;
      } else {
        result = minor;
      }
      return result;
    }
    long result;
    if (minor > 27) {
      int t = state & 0x2f;
      int t1 = ~t & (state | 0x2f);
      int t2 = t << 1;
      int t3 = (t1 & t2) + (t2 | t1);
      stateSeed = t3 % 128;
      if (t3 % 2 == 0) {
        throw null;
      }
      result = -1L;
    } else {
      Object[] callArgs = new Object[2];
      callArgs[0] = codec.stream;
      // (minor | −24)·2 − (minor ^ −24) equals minor − 24, and shift binds looser than minus, so
      // byteCount is 1 << (minor − 24); for example, 24 gives 1 byte and 27 gives 8.
      int byteCount = 1 << ((minor | 0xffffffe8) << 1) - (minor ^ 0xffffffe8);
      callArgs[1] = byteCount;
      // The payload is read as a long of byteCount bytes from the stream.
      result = ((Long) ByteBuffer2.dispatch(callArgs, 7890433, -7890433, byteCount)).longValue();
      int seed = stateSeed;
      int t = seed & 0x2b;
      int t1 = (seed ^ 0x2b | t) << 1;
      int t2 = -((seed | 0x2b) & ~t);
      lastState = ((t1 ^ t2) + ((t2 & t1) << 1)) % 128;
    }
    return result;
  }

  public static Object writeSignedLong(Object[] args) {
    Codec codec = (Codec) args[0];
    long value = ((Number) args[1]).longValue();
    int state = lastState;
    int t = (state & ~0x6d | ~state & 0x6d) - ~((state & 0x6d) << 1) - 1;
    stateSeed = t % 128;
    // Both arms of the ternary test value < 0, so the state parity does not change which encoding
    // is chosen.
    if (t % 2 == 0 ? value < 0L : value < 0L) {
      stateSeed = ((state ^ 0x14) + ((state & 0x14) << 1) - 1) % 128;
      // A negative value is written as type 1 with its complement; for example, −1 becomes type 1
      // with 0, and −300 becomes type 1 with 299. This mirrors the complement applied when
      // decoding.
      dispatch(new Object[] {codec, 1, ~value}, -1171035931, 1171035943, 1);
      int seed = stateSeed;
      int t1 = ((seed | 0x3d) << 1) - (seed ^ 0x3d);
      lastState = t1 % 128;
      if (t1 % 2 != 0) {
        throw null;
      }
      return null;
    }
    // Zero and positive values go out unchanged under type 0.
    dispatch(new Object[] {codec, 0, value}, -1171035931, 1171035943, 0);
    int seed = stateSeed;
    int t1 = seed & 0x23;
    int t2 = (seed ^ 0x23 | t1) << 1;
    int t3 = -((seed | 0x23) & ~t1);
    int t4 = (t2 & t3) + (t3 | t2);
    lastState = t4 % 128;
    if (t4 % 2 != 0) {
      throw null;
    }
    return null;
  }

  /**
   * Writes a header whose top three bits are major, followed when needed by the value in 1, 2, 4
   * or 8 bytes.
   */
  public static Object writeBits(Object[] args) {
    Codec codec = (Codec) args[0];
    int major = ((Number) args[1]).intValue();
    long value = ((Number) args[2]).longValue();
    int state = lastState;
    int t = ((state | 0x31) << 1) - (state ^ 0x31);
    stateSeed = t % 128;
    int header;
    // Values from 23 upward break out to the sized encoding; the rest, including any negative
    // value, fit into the header byte.
    smallValue: {
      if (t % 2 == 0) {
        int t1 = major & 3 | ~major & ~3;
        int t2 = (major & ~3) << 1;
        header = major << 5;
        if (value >= 23L) {
          break smallValue;
        }
      } else {
        header = major << 5;
        if (value >= 23L) {
          break smallValue;
        }
      }
      // Values below 23 fit into the header byte itself.
      Object[] callArgs = new Object[2];
      callArgs[0] = codec.stream;
      int low = (int) value;
      // (low & header) | (header ^ low) is simply low | header; for example, major 0 with value 10
      // writes the single byte 10.
      int combined = low & header | header ^ low;
      callArgs[1] = combined;
      ByteBuffer2.dispatch(callArgs, 1117947646, -1117947645, combined);
      int t1 = lastState + 123;
      stateSeed = t1 % 128;
      if (t1 % 2 == 0) {
        throw null;
      }
      return null;
    }
    // Taken only for value >= 23.
    state += 63;
    stateSeed = state % 128;
    // Find how many extra bytes the value needs.
    int sizeLog = 3;
    // sizeLog starts at 3, so at most eight bytes are written, and it counts down until the value
    // has a set bit in the upper half of a 2^(sizeLog+3)-bit field. If no such bit is found,
    // sizeLog reaches 0 and one byte is used.
    while (sizeLog > 0) {
      int seed = stateSeed;
      int t1 = ((seed & 0x44) + (seed | 0x44) - 1) % 128;
      lastState = t1;
      // t2 + t3 is (sizeLog & 2) + (sizeLog | 2), which is sizeLog + 2, so the mask covers bits at
      // and above 2^(sizeLog+2). For example, value 300 passes the checks at 32 and 16 bits, then
      // fails at 8 bits, leaving sizeLog 1 and two bytes.
      int t2 = sizeLog & 2;
      int t3 = sizeLog ^ 2 | t2;
      if ((-(1L << (1 << t2 + t3)) & value) != 0L) {
        break;
      }
      int t4 = ((t1 | 5) << 1) - ~-(t1 & ~5 | ~t1 & 5) - 1;
      int t5 = t4 % 128;
      stateSeed = t5;
      // Both branches lower sizeLog by exactly one: the odd branch computes sizeLog + 55 and then
      // subtracts 56.
      if (t4 % 2 == 0) {
        int t6 = -(-t3);
        sizeLog = sizeLog - 1;
      } else {
        int t6 = sizeLog & 0x37;
        int t7 = sizeLog ^ 0x37 | t6;
        sizeLog = (t6 ^ t7) + ((t6 & t7) << 1) - 56;
      }
      lastState = (((t5 | 0x3f) << 1) - (t5 ^ 0x3f)) % 128;
    }
    Object[] callArgs = new Object[2];
    callArgs[0] = codec.stream;
    // The chain from here to t38 combines sizeLog and major into the bits that are merged into the
    // header to form the first byte.
    int t3 = -~(sizeLog * -69);
    int t4 = (0x6a8 & t3) + (t3 | 0x6a8) - 1;
    int t5 = ~0x18 & sizeLog;
    int t6 = ~t5 & (0xffffffe7 | sizeLog);
    int t7 = ~sizeLog;
    int t8 = t5 & t6 | t6 ^ t5;
    int t9 = (t8 | ~t8) & ~t8;
    int t10 = sizeLog & major;
    int t11 = ~t10 & (sizeLog | major);
    int t12 = ~(t11 ^ t10 | t10 & t11);
    int t13 = -(-((t9 & t12 | t9 ^ t12) * -140));
    int t14 = ~t13 & t4 | ~t4 & t13;
    int t15 = -(-((t13 & t4) << 1));
    int t16 = (t14 & t15) + (t15 | t14);
    int t17 = sizeLog & 0x18;
    int t18 = ~t17 & (sizeLog | 0x18);
    int t19 = t17 & t18 | t18 ^ t17;
    int t20 = t19 & major;
    int t21 = (t19 | major) & ~t20;
    int t22 = ~(t21 & t20 | t21 ^ t20) * 70;
    int t23 = t16 & t22;
    int t24 = -(-(t22 ^ t16 | t23));
    int t25 = (t23 ^ t24) + ((t24 & t23) << 1);
    int t26 = ~sizeLog & (t7 | sizeLog);
    int t27 = t26 & 0x18 | t26 ^ 0x18;
    int t28 = ~(~0x18 & sizeLog | 0xffffffe7 ^ sizeLog) | (t27 | ~t27) & ~t27;
    int t29 = major ^ 0x18;
    int t30 = major & 0x18;
    int t31 = t29 & t30 | t29 ^ t30;
    int t32 = (t31 | ~t31) & ~t31;
    int t33 = ~t32 & t28 | ~t28 & t32;
    int t34 = t28 & t32;
    int t35 = (t34 & t33 | t33 ^ t34) * 70;
    int t36 = t25 & t35;
    int t37 = t35 ^ t25 | t36;
    int t38 = ((t36 | t37) << 1) - (t37 ^ t36);
    // header ^ t38 | header & t38 reduces to header | t38, so the type bits are kept.
    int headerByte = header ^ t38 | header & t38;
    callArgs[1] = headerByte;
    ByteBuffer2.dispatch(callArgs, 1117947646, -1117947645, headerByte);
    Object[] writeArgs = new Object[3];
    writeArgs[0] = codec.stream;
    // The value is written in 1 << sizeLog bytes, matching the size chosen by the loop; for
    // example, sizeLog 1 gives two bytes.
    int byteCount = 1 << sizeLog;
    writeArgs[1] = value;
    writeArgs[2] = byteCount;
    ByteBuffer2.dispatch(writeArgs, -160930881, 160930893, byteCount);
    int state2 = lastState;
    int t41 = state2 ^ 0x49;
    int t42 = (state2 & 0x49) << 1;
    int t43 = (t41 ^ t42) + ((t42 & t41) << 1);
    stateSeed = t43 % 128;
    if (t43 % 2 == 0) {
      throw null;
    }
    return null;
  }

  public static Object writeBoolean(Object[] args) {
    Codec codec = (Codec) args[0];
    boolean flag = (Boolean) args[1];
    int state = lastState;
    int t = state & ~0x33 | ~state & 0x33;
    int t1 = (state & 0x33) << 1;
    int t2 = ((t & t1) + (t | t1)) % 128;
    stateSeed = t2;
    long tag;
    // True maps to code 21 and false to 20, the same two codes that readBoolean accepts.
    if (flag) {
      t2 += 71;
      lastState = t2 % 128;
      tag = 21L;
    } else {
      int t3 = state & 0x5f;
      int t4 = (state | 0x5f) & ~t3;
      int t5 = t3 << 1;
      stateSeed = ((t4 & t5) + (t5 | t4)) % 128;
      tag = 20L;
    }
    // Sends {codec, 7, tag} to the writing case, so a boolean is stored under type 7.
    dispatch(new Object[] {codec, 7, tag}, -1171035931, 1171035943, 7);
    int state2 = lastState;
    int t3 = (state2 & 0x23) - ~-(-(state2 | 0x23)) - 1;
    stateSeed = t3 % 128;
    if (t3 % 2 == 0) {
      throw null;
    }
    return null;
  }

  public static Object readBoolean(Object[] args) {
    Codec codec = (Codec) args[0];
    int t = lastState + 19;
    stateSeed = t % 128;
    // The labeled block lets either parity branch jump to the final DecodeException when the
    // header type is not 7.
    validType: {
      int header;
      if (t % 2 == 0) {
        Object[] callArgs = new Object[1];
        header = ((Integer) ByteBuffer2.dispatch(callArgs, 487004211, -487004204, System.identityHashCode(callArgs[0] = codec.stream)))
            .intValue();
        if (header >> 5 != 7) {
          break validType;
        }
      } else {
        Object[] callArgs = new Object[1];
        header = ((Integer) ByteBuffer2.dispatch(callArgs, 487004211, -487004204, System.identityHashCode(callArgs[0] = codec.stream)))
            .intValue();
        if (header >> 5 != 7) {
          break validType;
        }
      }
      // Only the low codes 20 (false) and 21 (true) are accepted; any other code under type 7
      // throws DecodeException.
      int minor = header & 0x1f;
      if (minor != 20) {
        if (minor != 21) {
          throw new DecodeException();
        }
        int state = lastState;
        int t1 = state & 0x29;
        int t2 = -(-(state ^ 0x29 | t1));
        stateSeed = ((t1 ^ t2) + ((t2 & t1) << 1)) % 128;
        return Boolean.TRUE;
      }
      int state = lastState;
      int t1 = ((state | 0x65) << 1) - (state ^ 0x65);
      stateSeed = t1 % 128;
      if (t1 % 2 == 0) {
        int unused = 4 / 0;
        return Boolean.FALSE;
      }
      return Boolean.FALSE;
    }
    throw new DecodeException();
  }

  public static Object storeInt(Object[] args) {
    Object[] callArgs = new Object[3];
    callArgs[0] = (Codec) args[0];
    int value = ((Number) args[1]).intValue();
    int state = lastState;
    int t = state & 0x6f;
    int t1 = (state | 0x6f) & ~t;
    int t2 = t << 1;
    stateSeed = ((t1 ^ t2) + ((t1 & t2) << 1)) % 128;
    callArgs[1] = 4;
    // The int is widened to long with its sign kept before it is written under type 4.
    callArgs[2] = (long) value;
    dispatch(callArgs, -1171035931, 1171035943, 4);
    int state2 = lastState;
    int t3 = (state2 ^ 0x3b) + ((state2 & 0x3b) << 1);
    stateSeed = t3 % 128;
    if (t3 % 2 == 0) {
      int unused = 90 / 0;
    }
    return null;
  }

  public static Object readBytes(Object[] args) {
    Object[] readArgs = new Object[2];
    Object[] lengthArgs = new Object[2];
    Codec codec = (Codec) args[0];
    lengthArgs[0] = codec;
    int seed = stateSeed;
    lastState = (((seed | 0x5a) << 1) - (seed ^ 0x5a) - 1) % 128;
    lengthArgs[1] = 2;
    // Reads the length with selector 2 as a long and rejects it if it is negative or above
    // Integer.MAX_VALUE before narrowing, so the cast to int cannot wrap.
    long rawLength = ((Long) dispatch(lengthArgs, -872803909, 872803912, 2)).longValue();
    if (rawLength < 0L || rawLength > Integer.MAX_VALUE) {
      throw new DecodeException();
    }
    int length = (int) rawLength;
    readArgs[0] = codec.stream;
    readArgs[1] = length;
    // Reads exactly length bytes from the stream and returns them as the result.
    byte[] data = (byte[]) ByteBuffer2.dispatch(readArgs, -1836152886, 1836152899, length);
    int state = lastState;
    int t = (state & 0x15) + (state | 0x15);
    stateSeed = t % 128;
    if (t % 2 == 0) {
      throw null;
    }
    return data;
  }

  public static Object writeTagged(Object[] args) {
    Object[] callArgs = new Object[3];
    callArgs[0] = (Codec) args[0];
    int value = ((Number) args[1]).intValue();
    int state = lastState;
    int t = state ^ 0x6d;
    int t1 = -(-((state & 0x6d) << 1));
    stateSeed = (((t | t1) << 1) - (t1 ^ t)) % 128;
    callArgs[1] = 5;
    callArgs[2] = (long) value;
    // Writes value under type 5, and the int is sign-extended to long.
    dispatch(callArgs, -1171035931, 1171035943, 5);
    int seed = stateSeed;
    int t2 = seed & 0x17;
    int t3 = -(-(seed ^ 0x17 | t2));
    int t4 = (t2 & t3) + (t3 | t2);
    lastState = t4 % 128;
    if (t4 % 2 != 0) {
      throw null;
    }
    return null;
  }

  public static Object writeMarker(Object[] args) {
    Object[] callArgs = new Object[2];
    Codec codec = (Codec) args[0];
    int seed = stateSeed;
    lastState = ((seed & 1) - ~-(-(seed | 1)) - 1) % 128;
    callArgs[0] = codec.stream;
    // Sends the single constant 159 to the stream.
    callArgs[1] = 159;
    ByteBuffer2.dispatch(callArgs, 1117947646, -1117947645, 159);
    int t = stateSeed + 45;
    lastState = t % 128;
    if (t % 2 != 0) {
      int unused = 97 / 0;
    }
    return null;
  }

  public static Object resetStatus(Object[] args) {
    Object[] callArgs = new Object[2];
    Codec codec = (Codec) args[0];
    stateSeed = (lastState + 95) % 128;
    callArgs[0] = codec.stream;
    // Sends the single constant 255 to the stream.
    callArgs[1] = 255;
    ByteBuffer2.dispatch(callArgs, 1117947646, -1117947645, 255);
    int t = stateSeed + 115;
    lastState = t % 128;
    if (t % 2 != 0) {
      throw null;
    }
    return null;
  }

  /**
   * Reads a header and requires its top three bits to equal args[1]; it then decodes the value by
   * the same minor-code rules as readLongValue.
   */
  public static Object readValue(Object[] args) {
    Object[] callArgs = new Object[1];
    Codec codec = (Codec) args[0];
    int expectedMajor = ((Number) args[1]).intValue();
    stateSeed = (lastState + 125) % 128;
    int header = ((Integer) ByteBuffer2.dispatch(callArgs, 487004211, -487004204, System.identityHashCode(callArgs[0] = codec.stream)))
        .intValue();
    // A type mismatch throws DecodeException after the header byte has already been taken from the
    // stream.
    if (header >> 5 != expectedMajor) {
      throw new DecodeException();
    }
    int minor = header & 0x1f;
    long result;
    int filler;
    // Minor codes 0–23 are returned as the value itself; for example, header 0x45 with expected
    // type 2 yields 5.
    if (minor < 24) {
      int seed = stateSeed;
      result = minor;
      int t = seed & 0x1f;
      int t1 = seed | 0x1f;
      int t2 = (t ^ t1) + ((t & t1) << 1);
      lastState = t2 % 128;
      if (t2 % 2 == 0) {
        return result;
      }
      filler = 71;
      int unused = filler / 0;
    } else if (minor > 27) {
      int state = lastState;
      int t = (((state | 0x66) << 1) - (state ^ 0x66) - 1) % 128;
      stateSeed = t;
      int t1 = t & 0x63;
      int t2 = -(-(t | 0x63));
      int t3 = ((t1 | t2) << 1) - (t1 ^ t2);
      lastState = t3 % 128;
      int parity = t3 % 2;
      result = -1L;
      if (parity == 0) {
        return -1L;
      }
      int unused = 31 / 0;
    } else {
      Object[] readArgs = new Object[2];
      readArgs[0] = codec.stream;
      // header & 8 equals minor & 8, so t is 2·(minor | −24). t1 is minus (minor ^ −24) because
      // ~minor & ~0x17 | minor & 0x17 is minor XOR ~0x17.
      int t = (minor ^ 0xffffffe8 | header & 8) << 1;
      int t1 = -(~minor & ~0x17 | header & 0x17);
      // t + t1 equals minor − 24, so byteCount is 1, 2, 4 or 8 for minor codes 24 to 27; for
      // example, minor 26 reads four bytes.
      int byteCount = 1 << (t & t1) + (t1 | t);
      readArgs[1] = byteCount;
      result = ((Long) ByteBuffer2.dispatch(readArgs, 7890433, -7890433, byteCount)).longValue();
      int seed = stateSeed;
      int t2 = seed & 0x45;
      int t3 = (seed | 0x45) & ~t2;
      int t4 = -(-(t2 << 1));
      int t5 = (t3 & t4) + (t3 | t4);
      lastState = t5 % 128;
      if (t5 % 2 == 0) {
        return result;
      }
      filler = 56;
      int unused = filler / 0;
    }
    return result;
  }

  /**
   * Same flow as readBytes, except that the length is read with selector 3 instead of 2.
   */
  public static Object readBlock(Object[] args) {
    Object[] readArgs = new Object[2];
    Object[] lengthArgs = new Object[2];
    Codec codec = (Codec) args[0];
    lengthArgs[0] = codec;
    int seed = stateSeed;
    lastState = ((seed & 0x55) - ~-(-(seed | 0x55)) - 1) % 128;
    lengthArgs[1] = 3;
    long rawLength = ((Long) dispatch(lengthArgs, -872803909, 872803912, 3)).longValue();
    // Lengths outside 0..Integer.MAX_VALUE throw DecodeException before any payload is read.
    if (rawLength < 0L || rawLength > Integer.MAX_VALUE) {
      throw new DecodeException();
    }
    int length = (int) rawLength;
    readArgs[0] = codec.stream;
    readArgs[1] = length;
    // The returned array holds length bytes taken from the stream.
    byte[] data = (byte[]) ByteBuffer2.dispatch(readArgs, -1836152886, 1836152899, length);
    int state = lastState;
    int t = state & ~0x3d | ~state & 0x3d;
    int t1 = -(-((state & 0x3d) << 1));
    int t2 = (t & t1) + (t1 | t);
    stateSeed = t2 % 128;
    if (t2 % 2 == 0) {
      int unused = 45 / 0;
    }
    return data;
  }
}
