/*
 * Reads the NodeType key of a Cursor2 for a Registry. read puts this lookup and the cursor in an
 * array and passes them to dispatch. dispatch either sends the array on to buildItem or unwraps
 * the cursor and calls itself once more with the cursor alone. The static counters mixCounter and
 * lastMix are rewritten along every path.
 */
package app.codec2;

public final class BytesLookup extends AnalyticsLogger {
/**
 * Static counters shared by every call in this class. Each step derives one from the other modulo
 * 128, and the parity of the intermediate value picks between branches.
 */
public static int mixCounter = 1;
public static int lastMix;

  public Registry owner;

  public BytesLookup(Registry owner, Chain t) {
    super(t);
    this.owner = owner;
  }

  /**
   * Expects a Cursor2 at os[0] and returns its key field as the result.
   */
  public static Object buildItem(Object[] os) {
    Cursor2 binding = (Cursor2) os[0];
    int last = lastMix;
    int i = (last & 0x20) + (last | 0x20);
    int i1 = ~i + (i << 1);
    mixCounter = i1 % 128;
    int i2 = i1 % 2;
    NodeType key = binding.key;
    if (i2 == 0) {
      throw null;
    }
    mixCounter = ((last & 0x25) - ~-(-(last | 0x25)) - 1) % 128;
    return key;
  }

  // Runs the operation that the three key arguments select.
  public static Object dispatch(Object[] os, int i, int i1, int i2) {
    int i3 = ~i;
    int i4 = ~i1;
    int i5 = ~i2;
    int i6 = i | i1;
    int i7 = ~(i1 | i5);
    // The keys are combined into one number by a fixed formula. Any result other than 1 hands the
    // array, unchanged, to buildItem.
    if (i * 85 + i1 * 85 + (~(i3 | i5) | ~(i3 | i4) | ~(i4 | i5) | ~(i6 | i2)) * -84 + (i | ~(i2 | i4) | i7) * -84
        + (~i6 | i7) * 84 != 1) {
      return buildItem(os);
    }
    // On this path os holds {BytesLookup, Cursor2}. Only the cursor is passed back into dispatch,
    // and the nested result is cast to NodeType, the type buildItem returns.
    BytesLookup lookup = (BytesLookup) os[0];
    Object[] args = {(Cursor2) os[1]};
    mixCounter = (lastMix + 33) % 128;
    NodeType bytes = (NodeType) dispatch(args, -1587835560, 1587835560, (int) System.currentTimeMillis());
    int counter = mixCounter;
    int i8 = counter ^ 0x65;
    int i9 = -(-((counter & 0x65) << 1));
    lastMix = (((i8 | i9) << 1) - (i9 ^ i8)) % 128;
    return bytes;
  }

  @Override
  public final Object read(Cursor2 c) {
    return dispatch(new Object[]{this, c}, 184736800, -184736799, System.identityHashCode(this));
  }

}
