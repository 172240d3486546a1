/*
 * Wraps a Dispatcher2 state object, stores text in it under fixed integer keys, and serializes it
 * to and from a Codec as tagged entries. The send methods hand a CharSequence and a key to
 * Dispatcher2.dispatch. writeTo walks the state by index, maps each entry's kind key to a tag from
 * 1 to 5, and writes the tag and its payload. readFrom maps each tag back to the same key and
 * stores the decoded value, while tag 5 entries hold a nested Dispatcher2 that is read and written
 * through a NodeCursor. Each method also rewrites the static counter and marker fields, shared by
 * all instances, reducing each new value modulo 128.
 */
package app.wrapper;

import app.codec2.Carrier;
import app.codec2.Codec;
import app.codec2.Cursor2;
import app.codec2.Dispatcher2;
import app.codec2.Dispatcher3;
import app.codec2.JsonToken;
import app.codec2.Transport;
import app.session.NodeCursor;

import java.util.Objects;

/**
 * Implements Transport and Carrier, and delegates equals, hashCode and toString to the wrapped
 * state.
 */
public final class Pipeline implements Transport, Carrier {

  /**
   * Shared by every Pipeline. Each method reads it and assigns a value reduced modulo 128,
   * alternating with marker.
   */
  public static int counter;

  /**
   * Starts at 1 while counter starts at 0. The methods keep passing a value between the two
   * fields, each time as an offset of the other.
   */
  public static int marker = 1;

  /**
   * The only instance state. Every send, bind, read and write goes through this object.
   */
  public final Dispatcher2 state;

  /**
   * Creates a fresh Dispatcher2 for this wrapper to own.
   */
  public Pipeline() {
    state = new Dispatcher2();
  }

  public Pipeline(Dispatcher2 state) {
    // Rejects null with NullPointerException, so state is never null, which equals, hashCode and
    // toString depend on.
    Objects.requireNonNull(state);
    this.state = state;
  }

  /**
   * Stores sequence in state under key 1752981687 and ignores the returned previous value. writeTo
   * emits entries with this key as tag 1, and readFrom stores tag 1 back under it.
   */
  public final void sendMessage(CharSequence sequence) {
    Integer key = 1752981687;
    int current = counter;
    int i = current & 0x65;
    // The bit expression equals counter plus 0x65. With counter 0 it gives 2*101 - 101 = 101, so
    // marker becomes 101.
    int i1 = ((current ^ 0x65 | i) << 1) - ((current | 0x65) & ~i);
    marker = i1 % 128;
    if (i1 % 2 == 0) {
      JsonToken previous = (JsonToken) Dispatcher2.dispatch(new Object[]{state, key, sequence}, -1925167351, 1925167393, 1752981687);
      throw null;
    }
    JsonToken previous = (JsonToken) Dispatcher2.dispatch(new Object[]{state, key, sequence}, -1925167351, 1925167393, 1752981687);
  }

  /**
   * Builds a new wrapper around dispatcher and leaves this one unchanged. The constructor rejects
   * a null dispatcher.
   */
  public final Pipeline withState(Dispatcher2 dispatcher) {
    Pipeline pipeline = new Pipeline(dispatcher);
    counter = (marker + 13) % 128;
    return pipeline;
  }

  /**
   * True for the same reference, or for another Pipeline whose state is equal.
   */
  @Override
  public final boolean equals(Object obj) {
    int current = counter;
    int i = current & 0x5b;
    int i1 = (current ^ 0x5b | i) << 1;
    int i3 = -(~i & (current | 0x5b));
    // Computes counter plus 0x5b through the add-by-bits identity. With counter 0, i1 is 182 and
    // i3 is -91, so i4 is 91 and marker becomes 91.
    int i4 = (i1 ^ i3) + ((i1 & i3) << 1);
    int i5 = i4 % 128;
    marker = i5;
    if (i4 % 2 == 0) {
      throw null;
    }
    if (this == obj) {
      int i6 = i5 & 0x3f;
      int i7 = i5 | 0x3f;
      int i8 = (i6 ^ i7) + ((i6 & i7) << 1);
      counter = i8 % 128;
      if (i8 % 2 != 0) {
        throw null;
      }
      return true;
    }
    if (obj != null) {
      int i6 = current & 0xb;
      int i7 = current ^ 0xb | i6;
      marker = (((i6 | i7) << 1) - (i7 ^ i6)) % 128;
      Class<?> otherClass = obj.getClass();
      // Compares exact classes, so only a Pipeline can match. The class is final, so no subclass
      // exists anyway.
      if (Pipeline.class == otherClass) {
        boolean equals = state.equals(((Pipeline) obj).state);
        int current2 = counter;
        int i8 = (current2 | 0x3b) << 1;
        int i9 = -(current2 ^ 0x3b);
        marker = (((i8 | i9) << 1) - (i9 ^ i8)) % 128;
        return equals;
      }
    }
    int currentMarker = marker;
    int i6 = (currentMarker & 0x51) + (currentMarker | 0x51);
    counter = i6 % 128;
    if (i6 % 2 != 0) {
      int i7 = 84 / 0;
    }
    return false;
  }

  /**
   * Looks up the nested Dispatcher2 under key -933663982, the kind that writeTo tags as 5, and
   * wraps it in a NodeCursor. readFrom uses this to fill the nested state for tag 5 entries.
   */
  public final NodeCursor createEditor() {
    Dispatcher2 nested = state.getNested(-933663982);
    NodeCursor editor = new NodeCursor(nested);
    int current = marker;
    counter = ((current & 0x78) + (current | 0x78) - 1) % 128;
    return editor;
  }

  /**
   * Returns state unchanged. The arithmetic around it only moves counter and marker.
   */
  public final Dispatcher2 getState() {
    int current = counter;
    int i = current & ~9 | ~current & 9;
    // i is counter XOR 9 and i1 is twice the shared bits, so their sum i3 is counter plus 9. For
    // example, counter 4 gives 13.
    int i1 = -(-((current & 9) << 1));
    int i3 = ((i & i1) + (i1 | i)) % 128;
    marker = i3;
    Dispatcher2 dispatcher2 = this.state;
    counter = ((i3 & 0x2a) + (i3 | 0x2a) - 1) % 128;
    return dispatcher2;
  }

  /**
   * Uses state's hash, which keeps it consistent with equals since both look only at state.
   */
  @Override
  public final int hashCode() {
    int current = counter;
    marker = (-2 - ~((current & 0x1e) + (current | 0x1e))) % 128;
    int hashCode = state.hashCode();
    int current2 = counter;
    int i = current2 & 0x3b;
    int i1 = (current2 | 0x3b) & ~i;
    int i3 = i << 1;
    int i4 = (i1 & i3) + (i1 | i3);
    marker = i4 % 128;
    if (i4 % 2 == 0) {
      int i5 = 86 / 0;
    }
    return hashCode;
  }

  /**
   * Casts the token to Dispatcher2, so any other token type fails with ClassCastException. A null
   * token passes the cast but makes the constructor throw NullPointerException.
   */
  @Override
  public final Carrier resolve(JsonToken jsonToken) {
    int current = marker;
    int i = current & 0x4b;
    int i1 = -(-(current ^ 0x4b | i));
    counter = ((i ^ i1) + ((i1 & i) << 1)) % 128;
    Pipeline pipeline = withState((Dispatcher2) jsonToken);
    int i3 = counter + 12;
    marker = (~i3 + (i3 << 1)) % 128;
    return pipeline;
  }

  /**
   * Stores the cursor's dispatcher in state under the nested key -933663982, or stores null there
   * when nodeCursor is null. It uses the same store dispatch codes that readFrom uses for decoded
   * values.
   */
  public final void bind(NodeCursor nodeCursor) {
    int current = marker;
    int i = current & 0x5b;
    int i1 = ((current | 0x5b) & ~i) + (i << 1);
    int i3 = i1 % 128;
    counter = i3;
    int i4 = i1 % 2;
    Dispatcher2 nested = null;
    if (i4 != 0) {
      throw null;
    }
    Dispatcher2 target = this.state;
    if (nodeCursor == null) {
      marker = ((i3 & 0x7b) + (i3 | 0x7b)) % 128;
    } else {
      nested = nodeCursor.getDispatcher();
      int current2 = counter;
      int i5 = current2 & ~0x2b | ~current2 & 0x2b;
      int i6 = (current2 & 0x2b) << 1;
      marker = ((i5 & i6) + (i6 | i5)) % 128;
    }
    // Last argument repeats the key, which is also args[1], as in every keyed store in this class.
    JsonToken previous = (JsonToken) Dispatcher2.dispatch(new Object[]{target, -933663982, nested}, 2116549048, -2116549025, -933663982);
    counter = (marker + 9) % 128;
  }

  /**
   * Stores sequence under key 1795378125, which writeTo emits as tag 4.
   */
  public final void sendPrompt(CharSequence sequence) {
    int current = marker;
    int i = current & 0x35;
    counter = (((current | 0x35) & ~i) - ~-(-(i << 1)) - 1) % 128;
    JsonToken previous = (JsonToken) Dispatcher2.dispatch(new Object[]{state, 1795378125, sequence}, -1925167351, 1925167393, 1795378125);
    int current2 = counter;
    int i1 = current2 & 0x5b;
    int i3 = -(-(current2 | 0x5b));
    marker = ((i1 & i3) + (i3 | i1)) % 128;
  }

  /**
   * Stores sequence under key 1191988092, which writeTo emits as tag 3.
   */
  public final void sendNotice(CharSequence sequence) {
    int current = counter;
    marker = (((current | 6) << 1) - (current ^ 6) - 1) % 128;
    JsonToken previous = (JsonToken) Dispatcher2.dispatch(new Object[]{state, 1191988092, sequence}, -1925167351, 1925167393, 1191988092);
    int current2 = counter;
    int i = (current2 & ~0x3f | ~current2 & 0x3f) + ((current2 & 0x3f) << 1);
    marker = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
  }

  /**
   * Returns the state's text form.
   */
  @Override
  public final String toString() {
    int current = counter;
    int i = (current ^ 0x77 | current & 0x77) << 1;
    int i1 = -(~current & 0x77 | current & ~0x77);
    int i3 = (i ^ i1) + ((i1 & i) << 1);
    marker = i3 % 128;
    int i4 = i3 % 2;
    Dispatcher2 dispatcher2 = this.state;
    if (i4 == 0) {
      dispatcher2.toString();
      throw null;
    }
    String text = dispatcher2.toString();
    int current2 = counter;
    int i5 = current2 & 0x4b;
    marker = (i5 - ~-(-(current2 ^ 0x4b | i5)) - 1) % 128;
    return text;
  }

  /**
   * Returns state as this Carrier's token, reading it through getState so that method's counter
   * and marker updates run as well.
   */
  @Override
  public final JsonToken handle() {
    int current = marker;
    counter = ((current & 0x77) + (current | 0x77)) % 128;
    Dispatcher2 dispatcher2 = getState();
    int i = marker + 121;
    counter = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return dispatcher2;
  }

  // Reads entries written by writeTo: a count (or a terminated list when negative), then per entry a kind tag and its payload.
  @Override
  public final void readFrom(Codec codec) {
    // The marker value is counter plus 0x71, again through the add-by-bits identity.
    int current = counter;
    int i = current & 0x71;
    int i1 = (current ^ 0x71 | i) << 1;
    int i3 = -((current | 0x71) & ~i);
    marker = (((i1 | i3) << 1) - (i3 ^ i1)) % 128;
    // A negative count means no length is known, and the loop instead stops when the terminator
    // check below returns true.
    int count = ((Integer) Codec.dispatch(new Object[]{codec}, 815120687, -815120665, System.identityHashCode(codec)))
        .intValue();
    counter = (marker + 21) % 128;
    int index = 0;
    while (true) {
      // With a known count, the loop ends once index reaches it. A count of 0 reads no entries.
      if (count >= 0) {
        int current2 = counter;
        int i5 = current2 & 3;
        int i6 = current2 | 3;
        marker = (((i5 | i6) << 1) - (i5 ^ i6)) % 128;
        if (index >= count) {
          break;
        }
        current2 += 119;
        marker = current2 % 128;
      } else if ((Boolean) Codec.dispatch(new Object[]{codec}, -1014706746, 1014706759, System.identityHashCode(codec))) {
        break;
      }
      // The tag is read as a long and narrowed to int. Tags other than 1 to 5 match no branch, so
      // nothing more is read for them.
      int kind = (int) ((Long) Codec.dispatch(new Object[]{codec}, 1223668793, -1223668793, System.identityHashCode(codec)))
          .longValue();
      if (kind != 1) {
        if (kind != 2) {
          if (kind != 3) {
            int i6;
            int i7;
            int i8;
            int i9;
            if (kind != 4) {
              if (kind == 5) {
                // Tag 5 reads its entries into the nested state found by createEditor, rather than
                // storing a single decoded value.
                createEditor().readFrom(codec);
                int current3 = marker;
                i6 = (current3 ^ 0x61 | current3 & 0x61) << 1;
                i7 = current3 & ~0x61;
                i8 = ~current3 & 0x61;
                i9 = -(i8 | i7);
                counter = ((i6 & i9) + (i9 | i6)) % 128;
              }
            } else {
              Object[] args = new Object[3];
              args[0] = state;
              // Decodes the tag's payload from codec. The current time in milliseconds, cut to
              // int, is passed as the last argument.
              JsonToken value = (JsonToken) Dispatcher3.dispatch(new Object[]{codec}, -241019805, 241019823,
                  (int) System.currentTimeMillis());
              // Tag 4 maps back to key 1795378125, the key used by sendPrompt.
              args[1] = 1795378125;
              args[2] = value;
              JsonToken previous = (JsonToken) Dispatcher2.dispatch(args, 2116549048, -2116549025, 1795378125);
              int current3 = marker;
              i6 = (current3 ^ 0x25 | current3 & 0x25) << 1;
              i7 = current3 & ~0x25;
              i8 = ~current3 & 0x25;
              i9 = -(i8 | i7);
              counter = ((i6 & i9) + (i9 | i6)) % 128;
            }
          } else {
            Object[] args = new Object[3];
            args[0] = state;
            JsonToken value = (JsonToken) Dispatcher3.dispatch(new Object[]{codec}, -241019805, 241019823,
                (int) System.currentTimeMillis());
            // Tag 3 maps back to key 1191988092, the key used by sendNotice.
            args[1] = 1191988092;
            args[2] = value;
            JsonToken previous = (JsonToken) Dispatcher2.dispatch(args, 2116549048, -2116549025, 1191988092);
            int i6 = marker + 56;
            counter = (~i6 + (i6 << 1)) % 128;
          }
        } else {
          Object[] args = new Object[3];
          args[0] = state;
          JsonToken value = (JsonToken) Dispatcher3.dispatch(new Object[]{codec}, -241019805, 241019823, (int) System.currentTimeMillis());
          // Tag 2 maps back to key -1004478178, the key used by sendReply.
          args[1] = -1004478178;
          args[2] = value;
          JsonToken previous = (JsonToken) Dispatcher2.dispatch(args, 2116549048, -2116549025, -1004478178);
          int current3 = counter;
          int i6 = current3 & 0x5f;
          marker = (((current3 | 0x5f) & ~i6) + (i6 << 1)) % 128;
        }
      } else {
        Object[] args = new Object[3];
        args[0] = state;
        JsonToken value = (JsonToken) Dispatcher3.dispatch(new Object[]{codec}, -241019805, 241019823, (int) System.currentTimeMillis());
        // Tag 1 maps back to key 1752981687, the key used by sendMessage.
        args[1] = 1752981687;
        args[2] = value;
        JsonToken previous = (JsonToken) Dispatcher2.dispatch(args, 2116549048, -2116549025, 1752981687);
        int current3 = counter;
        marker = ((current3 & 9) + (current3 | 9)) % 128;
      }
      // Advances index by one. The low bit plus (index | 1) equals index + 1, so index 2 gives 0 +
      // 3 = 3.
      int i6 = index & 1;
      int i7 = -(-(index ^ 1 | i6));
      index = (i7 | i6) + (i6 & i7);
      int current4 = marker;
      int i8 = current4 & 0x3b;
      counter = (i8 - ~-(-(current4 ^ 0x3b | i8)) - 1) % 128;
    }
    int current5 = counter;
    int i5 = ((current5 | 0x6f) << 1) - (current5 ^ 0x6f);
    marker = i5 % 128;
    if (i5 % 2 == 0) {
      int i6 = 28 / 0;
    }
  }

  // Writes the entry count, then each entry as a kind tag (1..5) followed by its payload.
  @Override
  public final void writeTo(Codec codec) {
    int current = marker;
    int i = current & 0x7d;
    int i1 = (current | 0x7d) & ~i;
    int i3 = i << 1;
    int i4 = ((i1 | i3) << 1) - (i1 ^ i3);
    counter = i4 % 128;
    int size;
    // Breaking out of this block skips the empty-state path. Reaching its end means state reported
    // zero entries.
    nonEmpty: {
      if (i4 % 2 != 0) {
        Object[] args = new Object[1];
        size = ((Integer) Dispatcher2.dispatch(args, 206574900, -206574866, System.identityHashCode(args[0] = state))).intValue();
        int i5 = 42 / 0;
        if (size != 0) {
          break nonEmpty;
        }
      } else {
        Object[] args = new Object[1];
        // Asks state for its entry count, which bounds the loop below.
        size = ((Integer) Dispatcher2.dispatch(args, 206574900, -206574866, System.identityHashCode(args[0] = state))).intValue();
        if (size != 0) {
          break nonEmpty;
        }
      }
      int current1 = marker;
      int i5 = current1 ^ 0x5f;
      int i6 = -(-((current1 & 0x5f) << 1));
      counter = ((i5 & i6) + (i6 | i5)) % 128;
      // With no entries, only the count 0 is written and the method returns, so no list is opened
      // or closed.
      Codec.dispatch(new Object[]{codec, 0}, 2027605755, -2027605748, 0);
      int current2 = marker;
      int i7 = current2 & 0x43;
      int i8 = (current2 | 0x43) & ~i7;
      int i9 = i7 << 1;
      int i10 = ((i8 | i9) << 1) - (i8 ^ i9);
      counter = i10 % 128;
      if (i10 % 2 != 0) {
        int i11 = 26 / 0;
      }
      return;
    }
    // For a non-empty state this call takes codec alone and writes no count. The entries that
    // follow are closed by the call after the loop.
    Codec.dispatch(new Object[]{codec}, 1208310311, -1208310305, System.identityHashCode(codec));
    int current3 = counter;
    int i5 = current3 & 0x71;
    marker = (((current3 | 0x71) & ~i5) + (i5 << 1)) % 128;
    int index = 0;
    while (index < size) {
      int current4 = marker;
      int i7 = current4 ^ 0x49;
      int i8 = (current4 & 0x49) << 1;
      int i9 = (i7 & i8) + (i8 | i7);
      counter = i9 % 128;
      // Each labelled block ends just before the writer for one tag. The switch breaks to the
      // writer for the entry's kind, and default skips the entry.
      entry: {
        Cursor2 cursor;
        kindTwo: {
          kindFive: {
            kindThree: {
              kindOne: {
                if (i9 % 2 != 0) {
                  // Fetches the cursor for entry index from state. Its kind key decides the tag.
                  cursor = (Cursor2) Dispatcher2.dispatch(new Object[]{state, index}, -476052109, 476052115, index);
                  int kind = cursor.getKind();
                  int i10 = 53 / 0;
                  switch (kind) {
                    case -1004478178:
                      break kindTwo;
                    case -933663982:
                      break kindFive;
                    case 1191988092:
                      break kindThree;
                    case 1752981687:
                      break kindOne;
                    case 1795378125:
                      // Key 1795378125 leaves only the switch, so control reaches the tag 4 writer
                      // just below.
                      break;
                    default:
                      break entry;
                  }
                } else {
                  cursor = (Cursor2) Dispatcher2.dispatch(new Object[]{state, index}, -476052109, 476052115, index);
                  switch (cursor.getKind()) {
                    case -1004478178:
                      break kindTwo;
                    case -933663982:
                      break kindFive;
                    case 1191988092:
                      break kindThree;
                    case 1752981687:
                      break kindOne;
                    case 1795378125:
                      break;
                    default:
                      break entry;
                  }
                }
                // Writes tag 4, then encodes the cursor's token value.
                Codec.dispatch(new Object[]{codec, 4L}, -1172939656, 1172939670, System.identityHashCode(codec));
                Dispatcher3.dispatch(new Object[]{(JsonToken) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326,
                    System.identityHashCode(cursor)), codec}, 1204756384, -1204756363,
                    (int) System.currentTimeMillis());
                int current5 = counter;
                int i10 = current5 & 7;
                int i11 = current5 | 7;
                marker = (((i10 | i11) << 1) - (i11 ^ i10)) % 128;
                break entry;
              }
              // Reached from key 1752981687. Writes tag 1 and its payload.
              Codec.dispatch(new Object[]{codec, 1L}, -1172939656, 1172939670, System.identityHashCode(codec));
              Dispatcher3.dispatch(new Object[]{(JsonToken) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326,
                  System.identityHashCode(cursor)), codec}, 1204756384, -1204756363,
                  (int) System.currentTimeMillis());
              int current5 = counter;
              marker = ((current5 ^ 0x2c) + ((current5 & 0x2c) << 1) - 1) % 128;
              break entry;
            }
            // Reached from key 1191988092. Writes tag 3 and its payload.
            Codec.dispatch(new Object[]{codec, 3L}, -1172939656, 1172939670, System.identityHashCode(codec));
            Dispatcher3.dispatch(new Object[]{(JsonToken) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326,
                System.identityHashCode(cursor)), codec}, 1204756384, -1204756363,
                (int) System.currentTimeMillis());
            int current5 = counter;
            int i10 = current5 & 0x37;
            marker = (((current5 ^ 0x37 | i10) << 1) - ~-((current5 | 0x37) & ~i10) - 1) % 128;
            break entry;
          }
          Object[] args = new Object[1];
          // Extracts a nested Dispatcher2 from the cursor's token.
          Dispatcher2 nested = (Dispatcher2) JsonToken.dispatch(args, 1821810299, -1821810299,
              System.identityHashCode(args[0] = (JsonToken) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326,
              System.identityHashCode(cursor))));
          // When the token holds no nested Dispatcher2, neither a tag nor a payload is written, so
          // readFrom never sees that entry.
          if (nested != null) {
            Codec.dispatch(new Object[]{codec, 5L}, -1172939656, 1172939670, System.identityHashCode(codec));
            // Writes the nested entries through a NodeCursor, mirroring readFrom's
            // createEditor().readFrom path.
            new NodeCursor(nested).writeTo(codec);
            int current5 = marker;
            counter = ((current5 & 0x33) + (current5 | 0x33)) % 128;
          }
          break entry;
        }
        // Reached from key -1004478178. Writes tag 2 and its payload.
        Codec.dispatch(new Object[]{codec, 2L}, -1172939656, 1172939670, System.identityHashCode(codec));
        Dispatcher3.dispatch(new Object[]{(JsonToken) Cursor2.dispatch(new Object[]{cursor}, 307689326, -307689326, System.identityHashCode(cursor)),
            codec}, 1204756384, -1204756363, (int) System.currentTimeMillis());
        marker = (-2 - ~(counter + 120)) % 128;
      }
      // Adds one: (index & 2) + (index | 2) is index + 2, minus 1. For index 0 this gives 0 + 2 -
      // 1 = 1.
      index = (index & 2) + (index | 2) - 1;
      int current6 = counter;
      int i10 = current6 & 0x69;
      marker = (((current6 ^ 0x69 | i10) << 1) - ~-((current6 | 0x69) & ~i10) - 1) % 128;
    }
    // Closes the entry list opened before the loop.
    Codec.dispatch(new Object[]{codec}, -1564088360, 1564088362, System.identityHashCode(codec));
    int current7 = marker;
    int i7 = current7 & ~0x73 | ~current7 & 0x73;
    int i8 = -(-((current7 & 0x73) << 1));
    int i9 = (i7 & i8) + (i8 | i7);
    counter = i9 % 128;
    if (i9 % 2 != 0) {
      throw null;
    }
  }

  /**
   * Stores sequence under key -1004478178, which writeTo emits as tag 2.
   */
  public final void sendReply(CharSequence sequence) {
    Integer key = -1004478178;
    int current = marker;
    // Sums marker and 0x4b through XOR plus doubled AND. With marker 1 this gives 74 + 2 = 76.
    int i = (current ^ 0x4b) + ((current & 0x4b) << 1);
    counter = i % 128;
    if (i % 2 != 0) {
      JsonToken previous = (JsonToken) Dispatcher2.dispatch(new Object[]{state, key, sequence}, -1925167351, 1925167393, -1004478178);
      throw null;
    }
    JsonToken previous = (JsonToken) Dispatcher2.dispatch(new Object[]{state, key, sequence}, -1925167351, 1925167393, -1004478178);
    int current2 = counter;
    int i1 = (current2 ^ 0x1d) + ((current2 & 0x1d) << 1);
    marker = i1 % 128;
    if (i1 % 2 == 0) {
      throw null;
    }
  }
}
