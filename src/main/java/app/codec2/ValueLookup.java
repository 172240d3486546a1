/*
 * Reads the value behind a Cursor2 for a Registry. read packs this lookup and the cursor for
 * dispatch, which forwards them to lookupValue. When the cursor's node is present, it is handed to
 * the owning registry's resolveNode and that result is returned. The branch for a null node
 * returns null instead of calling the registry.
 */
package app.codec2;

public final class ValueLookup extends AnalyticsLogger {
public static int mixCounter = 1;
public static int lastMix;

  public Registry owner;

  public ValueLookup(Registry owner, Chain t) {
    super(t);
    this.owner = owner;
  }

  public static Object lookupValue(Object[] os) {
    ValueLookup self = (ValueLookup) os[0];
    Cursor2 seg = (Cursor2) os[1];
    int counter = mixCounter;
    int i = -2 - ~(((counter | 6) << 1) - (counter ^ 6));
    lastMix = i % 128;
    JsonToken2 node;
    found: {
      if (i % 2 != 0) {
        node = seg.node;
        int i1 = 52 / 0;
        if (node != null) {
          break found;
        }
      } else {
        node = seg.node;
        if (node != null) {
          break found;
        }
      }
      int i1 = (counter & 0x58) + (counter | 0x58);
      int i2 = ~i1 + (i1 << 1);
      lastMix = i2 % 128;
      if (i2 % 2 != 0) {
        throw null;
      }
      return null;
    }
    // Interpreting the node is left to the owning Registry.
    Object value = self.owner.resolveNode(node);
    int last = lastMix;
    int i1 = last & 0x39;
    mixCounter = (((last ^ 0x39 | i1) << 1) - ((last | 0x39) & ~i1)) % 128;
    return value;
  }

  /**
   * Ignores all three keys, so every call goes to lookupValue.
   */
  public static Object dispatch(Object[] os, int i, int i1, int i2) {
    return lookupValue(os);
  }

  @Override
  public final Object read(Cursor2 c) {
    return dispatch(new Object[]{this, c}, 33960468, -33960468, System.identityHashCode(this));
  }

}
