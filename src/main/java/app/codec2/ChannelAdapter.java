/*
 * Adapts a NodeList to the Carrier interface. Its branches wrap NodeLists in new adapters, turn a
 * string into a UTF-8 string token, read the string back out of a token, and hand the delegate's
 * source or target list plus an ApiError callback to ListCodec. Each public method packs this
 * adapter and its argument into an array and calls dispatch, which turns three keys into a case
 * number. Some cases call dispatch again with new keys to run a sub-step. The shared counters
 * mixCounter and lastMix are rewritten on every path.
 */
package app.codec2;

import java.nio.charset.StandardCharsets;

public final class ChannelAdapter extends BannerPack implements Carrier<ChannelAdapter, NodeList> {
public static int mixCounter = 1;
public static int lastMix;

  public ChannelAdapter() {
    super(new NodeList());
  }

  public ChannelAdapter(NodeList delegate) {
    super(delegate);
  }

  public ChannelAdapter(Dispatcher2 root, int i) {
    super(root, i);
  }

  /**
   * Gets the token's string by calling JsonToken2.dispatch with only the token. The counter parity
   * only decides which of two identical calls runs.
   */
  private static Object readString(Object[] os) {
    JsonToken2 token = (JsonToken2) os[0];
    int i = mixCounter + 73;
    lastMix = i % 128;
    if (i % 2 != 0) {
      String s = (String) JsonToken2.dispatch(new Object[]{token}, -909611690, 909611701, System.identityHashCode(token));
      throw null;
    }
    String s = (String) JsonToken2.dispatch(new Object[]{token}, -909611690, 909611701, System.identityHashCode(token));
    int last = lastMix;
    int i1 = ((last | 0x45) << 1) - (last ^ 0x45);
    mixCounter = i1 % 128;
    if (i1 % 2 == 0) {
      throw null;
    }
    return s;
  }

  /**
   * os[1] must be a String, or the cast fails. It is forwarded alone to dispatch, and the
   * JsonToken2 the nested call builds is returned.
   */
  private static Object fetchValue(Object[] os) {
    ChannelAdapter adapter = (ChannelAdapter) os[0];
    Object[] args = new Object[1];
    Object value = os[1];
    int last = lastMix;
    int i = last & 0x69;
    int i1 = last ^ 0x69 | i;
    int i2 = (i & i1) + (i1 | i);
    mixCounter = i2 % 128;
    int i3 = i2 % 2;
    args[0] = (String) value;
    if (i3 == 0) {
      JsonToken2 token = (JsonToken2) dispatch(args, -501496823, 501496830, (int) System.currentTimeMillis());
      throw null;
    }
    return (JsonToken2) dispatch(args, -501496823, 501496830, (int) System.currentTimeMillis());
  }

  /**
   * Builds a token whose NodeType holds the UTF-8 bytes of os[0]. A null string fails with a
   * NullPointerException at getBytes.
   */
  private static Object wrapUtf8(Object[] os) {
    String s = (String) os[0];
    // Type 34 tags the token as a string.
    JsonToken2 token = new JsonToken2(34, new NodeType(s.getBytes(StandardCharsets.UTF_8)));
    int last = lastMix;
    int i = last & 0x3b;
    int i1 = (last | 0x3b) & ~i;
    int i2 = i << 1;
    int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
    mixCounter = i3 % 128;
    if (i3 % 2 == 0) {
      throw null;
    }
    return token;
  }

  /**
   * Passes the delegate's sourceList, cast to NodeList, together with the ApiError callback to
   * ListCodec.dispatch, then returns null. sendAction does the same with targetList and its own
   * keys.
   */
  private static Object sendPending(Object[] os) {
    BannerPack pack = (ChannelAdapter) os[0];
    ApiError callback = (ApiError) os[1];
    int counter = mixCounter;
    int i = (counter & 0x59) + (counter | 0x59);
    lastMix = i % 128;
    if (i % 2 != 0) {
      ListCodec.dispatch(new Object[]{(NodeList) pack.delegate.sourceList(), callback}, -641749352, 641749358, (int) System.currentTimeMillis());
      int i1 = 17 / 0;
    } else {
      ListCodec.dispatch(new Object[]{(NodeList) pack.delegate.sourceList(), callback}, -641749352, 641749358, (int) System.currentTimeMillis());
    }
    return null;
  }

  // Runs the operation that the three key arguments select.
  public static Object dispatch(Object[] os, int i, int i1, int i2) {
    int i3 = ~i;
    // The weighted sum of the keys and their bitwise mixes is the case number. Values 1 to 7 pick
    // a branch, and anything else falls to default, which sends the source list.
    switch (i * 236 + i1 * 471 + (~(~i2 | i3) | i1) * -235 + (~(i3 | i2) | i1) * -470
        + (~(i | ~i1) | ~(i1 | i3 | i2)) * 235) {
      case 1:
        {
          // The token is cast to NodeList, and dispatch is re-entered to wrap it in a new adapter.
          // A token that is not a NodeList fails the cast.
          ChannelAdapter adapter = (ChannelAdapter) os[0];
          Object[] args = new Object[1];
          JsonToken2 token = (JsonToken2) os[1];
          int i4 = mixCounter + 10;
          lastMix = (~i4 + (i4 << 1)) % 128;
          args[0] = (NodeList) token;
          ChannelAdapter result = (ChannelAdapter) dispatch(args, -204562536, 204562539, (int) System.currentTimeMillis());
          int last = lastMix;
          mixCounter = (-2 - ~((last ^ 0x6c) + ((last & 0x6c) << 1))) % 128;
          return result;
        }
      case 2:
        return fetchValue(os);
      case 3:
        {
          // Builds a fresh adapter around the list given in os[0].
          NodeList list = (NodeList) os[0];
          ChannelAdapter adapter = new ChannelAdapter(list);
          int counter = mixCounter;
          lastMix = ((counter ^ 0xd) + ((counter & 0xd) << 1)) % 128;
          return adapter;
        }
      case 4:
        return readString(os);
      case 5:
        return sendAction(os);
      case 6:
        {
          // Takes the token out of the {adapter, token} pair and recurses with the token alone to
          // read its string.
          ChannelAdapter adapter = (ChannelAdapter) os[0];
          Object[] args = {(JsonToken2) os[1]};
          lastMix = (mixCounter + 19) % 128;
          String s = (String) dispatch(args, 1252755620, -1252755616, (int) System.currentTimeMillis());
          int counter = mixCounter;
          int i4 = (counter | 0x4d) << 1;
          int i5 = -(~counter & 0x4d | counter & ~0x4d);
          lastMix = ((i4 ^ i5) + ((i5 & i4) << 1)) % 128;
          return s;
        }
      case 7:
        return wrapUtf8(os);
      default:
        return sendPending(os);
    }
  }

  /**
   * Mirrors sendPending but sends the delegate's targetList to ListCodec with different keys.
   */
  private static Object sendAction(Object[] os) {
    BannerPack pack = (ChannelAdapter) os[0];
    ApiError callback = (ApiError) os[1];
    int counter = mixCounter;
    int i = counter & ~0x69 | ~counter & 0x69;
    int i1 = (counter & 0x69) << 1;
    int i2 = (i & i1) + (i1 | i);
    lastMix = i2 % 128;
    if (i2 % 2 != 0) {
      ListCodec.dispatch(new Object[]{(NodeList) pack.delegate.targetList(), callback}, 79371702, -79371682, (int) System.currentTimeMillis());
      throw null;
    }
    ListCodec.dispatch(new Object[]{(NodeList) pack.delegate.targetList(), callback}, 79371702, -79371682, (int) System.currentTimeMillis());
    return null;
  }

  @Override
  public final Carrier resolve(JsonToken2 p) {
    return (Carrier) dispatch(new Object[]{this, p}, 2083687299, -2083687298, System.identityHashCode(this));
  }

  @Override
  public final JsonToken2 encode(Object payload) {
    return (JsonToken2) dispatch(new Object[]{this, payload}, 126807697, -126807695, System.identityHashCode(this));
  }

  @Override
  public final Object query(JsonToken2 t) {
    return dispatch(new Object[]{this, t}, -1141985866, 1141985872, System.identityHashCode(this));
  }

  @Override
  public final void readFrom(ApiError a) {
    dispatch(new Object[]{this, a}, 1374958610, -1374958610, System.identityHashCode(this));
  }

  @Override
  public final void writeTo(ApiError a) {
    dispatch(new Object[]{this, a}, 332576966, -332576961, System.identityHashCode(this));
  }

}
