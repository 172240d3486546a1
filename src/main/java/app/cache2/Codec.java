/*
 * Wraps a Dispatcher2 record and exposes its values through typed getters and setters, each
 * forwarding to Dispatcher2.invoke with a per-value tag integer; getPayload/setPayload,
 * getKey/setKey and the rest each pass one shared tag. read and write use the same tags to move
 * those values to and from a Cursor2 as numeric tags 1 to 8, each followed by its value. Most
 * methods also advance the static counters phase and tick modulo 128, and some throw
 * NullPointerException or ArithmeticException depending on the parity of an intermediate sum.
 * equals, hashCode, toString and toToken all defer to the wrapped source, while resolve and
 * copyWith build new wrappers around another dispatcher.
 */
package app.cache2;

import app.codec2.Cursor2;
import app.codec2.Dispatcher2;
import app.codec2.Dispatcher3;
import app.codec2.Item;
import app.codec2.JsonToken2;
import app.codec2.Node;
import app.codec2.Transport;

import app.crypto2.Encryptor;

import java.util.Objects;

public final class Codec implements Transport, Node {
  // Rolling counters mixed on every call; some parities throw on purpose.
  public static int phase;
  /**
   * phase starts at 0 and tick at 1; every update takes a non-negative sum modulo 128, so both
   * stay in 0..127 unless outside code assigns them. They are shared by all instances and threads
   * with no synchronization, so concurrent calls change which parity check fires.
   */
  public static int tick = 1;

  /**
   * Never null after construction; equals, hashCode, toString and toToken all dereference it
   * without checking.
   */
  public final Dispatcher2 source;

  public Codec(Dispatcher2 source){
    super();
    // A null dispatcher fails here with NullPointerException, not later inside a getter.
    this.source = Objects.requireNonNull(source);
  }

  public final Entry createEntry(Encryptor encryptor){
    tick = (phase + 75) % 128;
    // Reads the token stored under the same tag that attachEntry writes and that tag 7 carries in
    // read and write.
    JsonToken2 token = (JsonToken2) Dispatcher2.invoke(new Object[]{this.source, 2114948387}, -259198221, 259198234, 2114948387);
    // No stored entry yields null rather than an exception; resolveEntry is the variant that
    // rejects this case.
    if (token == null) {
      phase = (tick + 37) % 128;
      tick = (phase + 95) % 128;
      return null;
    }
    // A fresh Entry of type Dispatcher2.TYPE_ENTRY is filled from the stored token, with the
    // encryptor passed along.
    Entry entry = (Entry) Dispatcher3.dispatch(new Object[]{token, new Entry(Dispatcher2.TYPE_ENTRY), encryptor}, -440056166, 440056175, (int) System.currentTimeMillis());
    int next = phase + 59;
    tick = next % 128;
    // Example with phase 0: next is 59, which is odd, so the entry is returned and tick becomes
    // 59.
    if (next % 2 == 0) {
      throw null;
    }
    return entry;
  }

  public final byte[] getPayload(){
    int next = tick + 35;
    phase = next % 128;
    // Same tag as setPayload and as tag 8 in read and write.
    byte[] payload = (byte[]) Dispatcher2.invoke(new Object[]{this.source, 2143534083}, 1045590603, -1045590575, 2143534083);
    // Example with tick 1: next is 36, which is even, so no exception; phase ends at (1 + 77) %
    // 128 = 78.
    if (next % 2 != 0) {
      throw null;
    }
    phase = (tick + 77) % 128;
    return payload;
  }

  public final String getLabel(){
    tick = (phase + 5) % 128;
    String label = (String) Dispatcher2.invoke(new Object[]{this.source, -1284705985}, -113510719, 113510737, -1284705985);
    int next = phase + 107;
    tick = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
    return label;
  }

  public final void setKey(byte[] payload){
    tick = (phase + 103) % 128;
    // The byte-array setters all use the same dispatcher code pair and differ only in the tag
    // argument.
    JsonToken2 result = (JsonToken2) Dispatcher2.invoke(new Object[]{this.source, 661815319, payload}, -328193955, 328193969, 661815319);
    int next = phase + 89;
    tick = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
  }

  public final void setSalt(byte[] payload){
    phase = (tick + 67) % 128;
    // Unlike most setters, setSalt has no parity check, so it never throws from the counters.
    JsonToken2 result = (JsonToken2) Dispatcher2.invoke(new Object[]{this.source, 1022641609, payload}, -328193955, 328193969, 1022641609);
    tick = (phase + 73) % 128;
  }

  public final void setNonce(byte[] payload){
    tick = (phase + 57) % 128;
    JsonToken2 result = (JsonToken2) Dispatcher2.invoke(new Object[]{this.source, 733541424, payload}, -328193955, 328193969, 733541424);
    phase = (tick + 53) % 128;
  }

  public final void attachEntry(Entry other, Encryptor encryptor){
    int start = phase;
    tick = (start + 85) % 128;
    Dispatcher2 dispatcher2 = this.source;
    JsonToken2 token;
    // A null entry passes a null token on to the dispatcher, but when next is even the
    // NullPointerException comes first and nothing is stored.
    if (other == null) {
      int next = start + 99;
      tick = next % 128;
      token = null;
      if (next % 2 == 0) {
        throw null;
      }
    } else {
      // A non-null entry is turned into a token through Dispatcher3 with the encryptor before it
      // is stored.
      token = (JsonToken2) Dispatcher3.dispatch(new Object[]{other, encryptor}, -1349325429, 1349325442, (int) System.currentTimeMillis());
      tick = (phase + 31) % 128;
    }
    // Uses the token-setting code that read also uses, under the entry tag that createEntry reads
    // back.
    JsonToken2 result = (JsonToken2) Dispatcher2.invoke(new Object[]{dispatcher2, 2114948387, token}, 2116549048, -2116549025, 2114948387);
    phase = (tick + 65) % 128;
  }

  public final void setDigest(byte[] payload){
    int start = phase + 93;
    tick = start % 128;
    JsonToken2 result = (JsonToken2) Dispatcher2.invoke(new Object[]{this.source, 1854414630, payload}, -328193955, 328193969, 1854414630);
    // The value is already stored before either check, so an exception here does not undo the
    // write.
    if (start % 2 == 0) {
      throw null;
    }
    int next = tick + 65;
    phase = next % 128;
    // A second check on the updated counter can raise ArithmeticException even after the first
    // check passes.
    if (next % 2 != 0) {
      int failure = 99 / 0;
    }
  }

  public final void setIv(byte[] payload){
    int start = tick + 123;
    phase = start % 128;
    JsonToken2 result = (JsonToken2) Dispatcher2.invoke(new Object[]{this.source, 447518875, payload}, -328193955, 328193969, 447518875);
    // As in setDigest, the IV is stored before this check can throw.
    if (start % 2 != 0) {
      int failure = 77 / 0;
    }
    phase = (tick + 103) % 128;
  }

  public final void setPayload(byte[] payload){
    int start = tick + 103;
    phase = start % 128;
    JsonToken2 result = (JsonToken2) Dispatcher2.invoke(new Object[]{this.source, 2143534083, payload}, -328193955, 328193969, 2143534083);
    // The payload is stored before this check can throw NullPointerException.
    if (start % 2 != 0) {
      throw null;
    }
  }

  public final void setLabel(CharSequence label){
    phase = (tick + 3) % 128;
    // The label goes through its own dispatcher code rather than the one the byte-array setters
    // share, since it is a CharSequence.
    JsonToken2 result = (JsonToken2) Dispatcher2.invoke(new Object[]{this.source, -1284705985, label}, -1925167351, 1925167393, -1284705985);
    int next = tick + 123;
    phase = next % 128;
    if (next % 2 != 0) {
      int failure = 88 / 0;
    }
  }

  public final Codec resolve(Dispatcher2 dispatcher2) {
    // Uses only the argument and the shared counters; nothing from this instance is carried into
    // the new wrapper.
    Codec codec = new Codec(dispatcher2);
    int next = tick + 23;
    phase = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
    return codec;
  }

  public final Entry resolveEntry(Encryptor encryptor){
    int start = tick + 105;
    phase = start % 128;
    Entry entry = createEntry(encryptor);
    // Unlike createEntry, fails with NullPointerException when no entry is stored.
    Objects.requireNonNull(entry);
    if (start % 2 != 0) {
      int failure = 60 / 0;
    }
    int next = phase + 117;
    tick = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
    return entry;
  }

  @Override
  public final boolean equals(Object obj) {
    int start = phase;
    int mixed = start + 69;
    tick = mixed % 128;
    if (mixed % 2 == 0) {
      throw null;
    }
    // Identity is checked only after the first parity check, so even identical objects can throw.
    if (this == obj) {
      int next = mixed % 128 + 101;
      phase = next % 128;
      if (next % 2 != 0) {
        throw null;
      }
      return true;
    }
    if (obj != null) {
      tick = (start + 101) % 128;
      // The exact class is compared, and two wrappers are equal only when their sources are equal.
      if (Codec.class == obj.getClass()) {
        boolean equal = source.equals(((Codec) obj).source);
        int next = tick + 39;
        phase = next % 128;
        if (next % 2 != 0) {
          throw null;
        }
        return equal;
      }
    }
    int next = tick + 89;
    phase = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
    return false;
  }

  public final byte[] getDigest(){
    int start = tick + 13;
    phase = start % 128;
    // Digest and IV reads share one dispatcher code, while payload, key, salt and nonce reads
    // share another.
    byte[] digest = (byte[]) Dispatcher2.invoke(new Object[]{this.source, 1854414630}, -2043086592, 2043086635, 1854414630);
    if (start % 2 != 0) {
      int failure = 85 / 0;
    }
    phase = (tick + 1) % 128;
    return digest;
  }

  public final byte[] getIv(){
    int start = phase + 93;
    tick = start % 128;
    byte[] iv = (byte[]) Dispatcher2.invoke(new Object[]{this.source, 447518875}, -2043086592, 2043086635, 447518875);
    if (start % 2 == 0) {
      throw null;
    }
    return iv;
  }

  @Override
  public final int hashCode() {
    tick = (phase + 33) % 128;
    // Based only on source, which matches equals.
    int hash = source.hashCode();
    int next = phase + 55;
    tick = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
    return hash;
  }

  @Override
  public final Node copyWith(JsonToken2 token) {
    phase = (tick + 51) % 128;
    // A token that is not a Dispatcher2 fails the cast with ClassCastException, and a null token
    // makes resolve throw NullPointerException.
    Codec codec = resolve((Dispatcher2) token);
    phase = (tick + 75) % 128;
    return codec;
  }

  public final Dispatcher2 getSource() {
    int next = tick + 81;
    Dispatcher2 dispatcher2 = this.source;
    phase = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
    return dispatcher2;
  }

  public final byte[] getKey(){
    int start = tick + 31;
    phase = start % 128;
    byte[] key = (byte[]) Dispatcher2.invoke(new Object[]{this.source, 661815319}, 1045590603, -1045590575, 661815319);
    if (start % 2 != 0) {
      int failure = 21 / 0;
    }
    phase = (tick + 81) % 128;
    return key;
  }

  public final byte[] getSalt(){
    phase = (tick + 33) % 128;
    byte[] salt = (byte[]) Dispatcher2.invoke(new Object[]{this.source, 1022641609}, 1045590603, -1045590575, 1022641609);
    int next = phase + 35;
    tick = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
    return salt;
  }

  @Override
  public final String toString() {
    int start = phase + 27;
    tick = start % 128;
    String text = source.toString();
    if (start % 2 == 0) {
      int failure = 44 / 0;
    }
    return text;
  }

  @Override
  public final JsonToken2 toToken() {
    int start = phase + 21;
    tick = start % 128;
    // Goes through getSource, so that method's parity check applies here too, and the returned
    // token is the wrapped source itself.
    Dispatcher2 dispatcher2 = getSource();
    if (start % 2 == 0) {
      int failure = 50 / 0;
    }
    tick = (phase + 123) % 128;
    return dispatcher2;
  }

  // Reads tagged values from the cursor; a negative count means read until the cursor reports the end.
  @Override
  public final void read(Cursor2 cursor) {
    int start = tick + 61;
    phase = start % 128;
    // The cursor's count decides the loop mode: a non-negative value bounds the number of tags
    // read.
    int count = ((Integer) Cursor2.invoke(new Object[]{cursor}, 815120687, -815120665, System.identityHashCode(cursor))).intValue();
    int index = start % 2 != 0 ? 1 : 0;
    tick = (phase + 43) % 128;
    while (true) {
      if (count >= 0) {
        int before = phase;
        int mixed = before + 25;
        tick = mixed % 128;
        if (mixed % 2 == 0) {
          int failure = 24 / 0;
        }
        // With a count of 0, the loop ends before reading any tag.
        if (index >= count) {
          break;
        }
        tick = (before + 25) % 128;
      } else if ((Boolean) Cursor2.invoke(new Object[]{cursor}, -1014706746, 1014706759, System.identityHashCode(cursor))) {
        break;
      }
      // The tag is read as a long and narrowed to int; tags outside 1 to 8 take the default
      // branch, which reads no value yet still counts toward count.
      switch ((int) ((Long) Cursor2.invoke(new Object[]{cursor}, 1223668793, -1223668793, System.identityHashCode(cursor))).longValue()) {
        case 1: {
          // Tag 1 reads its value with a different Dispatcher3 code than tags 2 to 8, matching the
          // label being written with a different code in write.
          JsonToken2 token = (JsonToken2) Dispatcher3.dispatch(new Object[]{cursor}, -241019805, 241019823, (int) System.currentTimeMillis());
          JsonToken2 result = (JsonToken2) Dispatcher2.invoke(new Object[]{source, -1284705985, token}, 2116549048, -2116549025, -1284705985);
          tick = (phase + 29) % 128;
          break;
        }
        case 2: {
          JsonToken2 token = (JsonToken2) Dispatcher3.dispatch(new Object[]{cursor}, -1807999328, 1807999342, (int) System.currentTimeMillis());
          JsonToken2 result = (JsonToken2) Dispatcher2.invoke(new Object[]{source, 733541424, token}, 2116549048, -2116549025, 733541424);
          tick = (phase + 7) % 128;
          break;
        }
        case 3: {
          JsonToken2 token = (JsonToken2) Dispatcher3.dispatch(new Object[]{cursor}, -1807999328, 1807999342, (int) System.currentTimeMillis());
          JsonToken2 result = (JsonToken2) Dispatcher2.invoke(new Object[]{source, 1022641609, token}, 2116549048, -2116549025, 1022641609);
          tick = (phase + 121) % 128;
          break;
        }
        case 4: {
          JsonToken2 token = (JsonToken2) Dispatcher3.dispatch(new Object[]{cursor}, -1807999328, 1807999342, (int) System.currentTimeMillis());
          JsonToken2 result = (JsonToken2) Dispatcher2.invoke(new Object[]{source, 661815319, token}, 2116549048, -2116549025, 661815319);
          tick = (phase + 65) % 128;
          break;
        }
        case 5: {
          JsonToken2 token = (JsonToken2) Dispatcher3.dispatch(new Object[]{cursor}, -1807999328, 1807999342, (int) System.currentTimeMillis());
          JsonToken2 result = (JsonToken2) Dispatcher2.invoke(new Object[]{source, 447518875, token}, 2116549048, -2116549025, 447518875);
          phase = (tick + 17) % 128;
          break;
        }
        case 6: {
          JsonToken2 token = (JsonToken2) Dispatcher3.dispatch(new Object[]{cursor}, -1807999328, 1807999342, (int) System.currentTimeMillis());
          JsonToken2 result = (JsonToken2) Dispatcher2.invoke(new Object[]{source, 1854414630, token}, 2116549048, -2116549025, 1854414630);
          phase = (tick + 91) % 128;
          break;
        }
        case 7: {
          JsonToken2 token = (JsonToken2) Dispatcher3.dispatch(new Object[]{cursor}, -1807999328, 1807999342, (int) System.currentTimeMillis());
          // Tag 7 restores the entry token that createEntry later reads.
          JsonToken2 result = (JsonToken2) Dispatcher2.invoke(new Object[]{source, 2114948387, token}, 2116549048, -2116549025, 2114948387);
          phase = (tick + 19) % 128;
          break;
        }
        case 8: {
          JsonToken2 token = (JsonToken2) Dispatcher3.dispatch(new Object[]{cursor}, -1807999328, 1807999342, (int) System.currentTimeMillis());
          JsonToken2 result = (JsonToken2) Dispatcher2.invoke(new Object[]{source, 2143534083, token}, 2116549048, -2116549025, 2143534083);
          phase = (tick + 101) % 128;
          break;
        }
        default:
          break;
      }
      // Each tag advances index once, whether or not it was recognised.
      index++;
      tick = (phase + 17) % 128;
    }
    int next = phase + 27;
    tick = next % 128;
    if (next % 2 == 0) {
      int failure = 17 / 0;
    }
  }

  // Writes every stored item to the cursor, each value preceded by its tag.
  @Override
  public final void write(Cursor2 cursor) {
    int start = tick + 25;
    phase = start % 128;
    // The number of stored items comes from the source and sets how many times the loop runs.
    int count = ((Integer) Dispatcher2.invoke(new Object[]{source}, 206574900, -206574866, System.identityHashCode(source))).intValue();
    if (start % 2 != 0) {
      throw null;
    }
    // An empty record makes a single cursor call with 0 and returns, skipping the calls made
    // before and after the loop.
    if (count == 0) {
      Cursor2.invoke(new Object[]{cursor, 0}, 2027605755, -2027605748, 0);
      int next = tick + 109;
      phase = next % 128;
      if (next % 2 != 0) {
        throw null;
      }
      return;
    }
    // This call runs once before any item is written and pairs with the closing call after the
    // loop.
    Cursor2.invoke(new Object[]{cursor}, 1208310311, -1208310305, System.identityHashCode(cursor));
    tick = (phase + 111) % 128;
    int index = 0;
    while (index < count) {
      int mixed = tick + 3;
      phase = mixed % 128;
      // Items are fetched by position, and each item's type is the tag its value was stored under.
      Item item = (Item) Dispatcher2.invoke(new Object[]{source, index}, -476052109, 476052115, index);
      int type = item.type();
      if (mixed % 2 != 0) {
        int failure = 73 / 0;
      }
      switch (type) {
        // The label maps to tag 1 and is written with its own Dispatcher3 code, while the other
        // seven cases share one code.
        case -1284705985:
          // Example: an item of the nonce type takes the next branch and goes out as tag 2L
          // followed by its token.
          Cursor2.invoke(new Object[]{cursor, 1L}, -1172939656, 1172939670, System.identityHashCode(cursor));
          Dispatcher3.dispatch(new Object[]{(JsonToken2) Item.invoke(new Object[]{item}, 307689326, -307689326, System.identityHashCode(item)), cursor}, 1204756384, -1204756363, (int) System.currentTimeMillis());
          tick = (phase + 39) % 128;
          break;
        case 733541424:
          Cursor2.invoke(new Object[]{cursor, 2L}, -1172939656, 1172939670, System.identityHashCode(cursor));
          Dispatcher3.dispatch(new Object[]{(JsonToken2) Item.invoke(new Object[]{item}, 307689326, -307689326, System.identityHashCode(item)), cursor}, 148616186, -148616183, (int) System.currentTimeMillis());
          phase = (tick + 81) % 128;
          break;
        case 1022641609:
          Cursor2.invoke(new Object[]{cursor, 3L}, -1172939656, 1172939670, System.identityHashCode(cursor));
          Dispatcher3.dispatch(new Object[]{(JsonToken2) Item.invoke(new Object[]{item}, 307689326, -307689326, System.identityHashCode(item)), cursor}, 148616186, -148616183, (int) System.currentTimeMillis());
          phase = (tick + 115) % 128;
          break;
        case 661815319:
          Cursor2.invoke(new Object[]{cursor, 4L}, -1172939656, 1172939670, System.identityHashCode(cursor));
          Dispatcher3.dispatch(new Object[]{(JsonToken2) Item.invoke(new Object[]{item}, 307689326, -307689326, System.identityHashCode(item)), cursor}, 148616186, -148616183, (int) System.currentTimeMillis());
          phase = (tick + 27) % 128;
          break;
        case 447518875:
          Cursor2.invoke(new Object[]{cursor, 5L}, -1172939656, 1172939670, System.identityHashCode(cursor));
          Dispatcher3.dispatch(new Object[]{(JsonToken2) Item.invoke(new Object[]{item}, 307689326, -307689326, System.identityHashCode(item)), cursor}, 148616186, -148616183, (int) System.currentTimeMillis());
          phase = (tick + 119) % 128;
          break;
        case 1854414630:
          Cursor2.invoke(new Object[]{cursor, 6L}, -1172939656, 1172939670, System.identityHashCode(cursor));
          Dispatcher3.dispatch(new Object[]{(JsonToken2) Item.invoke(new Object[]{item}, 307689326, -307689326, System.identityHashCode(item)), cursor}, 148616186, -148616183, (int) System.currentTimeMillis());
          phase = (tick + 125) % 128;
          break;
        case 2114948387:
          Cursor2.invoke(new Object[]{cursor, 7L}, -1172939656, 1172939670, System.identityHashCode(cursor));
          Dispatcher3.dispatch(new Object[]{(JsonToken2) Item.invoke(new Object[]{item}, 307689326, -307689326, System.identityHashCode(item)), cursor}, 148616186, -148616183, (int) System.currentTimeMillis());
          phase = (tick + 115) % 128;
          break;
        case 2143534083:
          Cursor2.invoke(new Object[]{cursor, 8L}, -1172939656, 1172939670, System.identityHashCode(cursor));
          Dispatcher3.dispatch(new Object[]{(JsonToken2) Item.invoke(new Object[]{item}, 307689326, -307689326, System.identityHashCode(item)), cursor}, 148616186, -148616183, (int) System.currentTimeMillis());
          phase = (tick + 3) % 128;
          break;
        // An item whose type matches no known tag writes nothing, so read never sees it.
        default:
          break;
      }
      index++;
      tick = (phase + 47) % 128;
    }
    // Closing cursor call, made only when at least one item existed.
    Cursor2.invoke(new Object[]{cursor}, -1564088360, 1564088362, System.identityHashCode(cursor));
    phase = (tick + 9) % 128;
  }

  public final byte[] getNonce(){
    int start = tick + 33;
    phase = start % 128;
    // Same tag as setNonce and as tag 2 in read and write.
    byte[] nonce = (byte[]) Dispatcher2.invoke(new Object[]{this.source, 733541424}, 1045590603, -1045590575, 733541424);
    if (start % 2 != 0) {
      int failure = 86 / 0;
    }
    return nonce;
  }
}
