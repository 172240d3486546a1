/*
 * Walks a Dispatcher2 map on behalf of a Registry. itemAt passes this source, the map and an index
 * to entryAt. On its direct branch, entryAt takes the indexed Cursor2 through Dispatcher2.pick and
 * wraps it in a Slot of the owning registry. Otherwise it repacks the same three values and calls
 * itself with new keys, returning what the nested call gives.
 */
package app.codec2;

import java.util.Map;

public final class EntrySource extends Registry.Walker {
public static int mixCounter = 1;
public static int lastMix;

  public Registry owner;

  public EntrySource(Registry owner) {
    // Walker is an inner class of Registry, so its constructor has to be bound to a Registry
    // instance through the owner.super form.
    owner.super((byte) 0);
    this.owner = owner;
  }

  // Runs the operation that the three key arguments select.
  public static Object entryAt(Object[] os, int i, int i1, int i2) {
    int i3 = ~i1;
    int i4 = ~i2;
    if (i * 934 + i1 * -932 + (~(~i | i4) | i3) * -933 + (~(i4 | i3) | ~(i3 | i)) * 933 + ~(i | i1) * 933 != 1) {
      Object[] args = new Object[3];
      args[0] = (EntrySource) os[0];
      args[1] = (Dispatcher2) os[1];
      // The index arrives boxed and is unboxed with Number.intValue. It is also used as the third
      // key of the nested call.
      int index = ((Number) os[2]).intValue();
      int counter = mixCounter;
      lastMix = (((counter ^ 0x2b | counter & 0x2b) << 1) - (~counter & 0x2b | counter & ~0x2b)) % 128;
      args[2] = index;
      Map.Entry entry = (Map.Entry) entryAt(args, -1636682982, 1636682983, index);
      int last = lastMix;
      mixCounter = (((last | 0xb) << 1) - ~-(~last & 0xb | last & ~0xb) - 1) % 128;
      return entry;
    }
    EntrySource source = (EntrySource) os[0];
    Dispatcher2 root = (Dispatcher2) os[1];
    int index = ((Number) os[2]).intValue();
    Object[] args = new Object[2];
    args[0] = root;
    Registry registry = source.owner;
    args[1] = index;
    Cursor2 entry = (Cursor2) Dispatcher2.pick(args, -476052109, 476052115, index);
    // Slot is an inner class as well, so it is created with registry.new and belongs to this
    // source's owner.
    Registry.Slot slot = registry.new Slot(entry);
    int counter = mixCounter;
    int i5 = (counter ^ 0xf | counter & 0xf) << 1;
    int i6 = -(~counter & 0xf | counter & ~0xf);
    lastMix = ((i5 ^ i6) + ((i6 & i5) << 1)) % 128;
    return slot;
  }

  @Override
  public final Object itemAt(Dispatcher2 root, int i) {
    return entryAt(new Object[]{this, root, i}, 1330081232, -1330081232, i);
  }

}
