/*
 * Iterates over a Dispatcher2 by index and lets a Registry.Walker produce each item. hasNext, next
 * and remove each pass the cursor to dispatch, whose key formula picks a branch. One branch
 * compares index with an Integer bound fetched through Dispatcher2.pick. Another hands the current
 * index to walker.itemAt and then moves index on. The third, removeLast, steps index back and
 * marks the cursor exhausted. The exhausted flag ties next and remove together: next clears it,
 * and a second remove with no next in between throws UnsupportedOperationException.
 */
package app.codec2;

import java.util.Iterator;

public final class NodeCursor implements Iterator {
public static int mixCounter = 1;
public static int lastMix;

  /**
   * Position of the next item to hand out. It starts at 0, and remove steps it back by one.
   */
  public int index;
  /**
   * Set by remove and cleared by each next. While it is set, removeLast throws.
   */
  public boolean exhausted;
  public Registry.Walker walker;
  public Dispatcher2 source;

  public NodeCursor(Registry.Walker walker, Dispatcher2 source) {
    this.walker = walker;
    this.source = source;
  }

  public static Object removeLast(Object[] os) {
    NodeCursor cursor = (NodeCursor) os[0];
    int counter = mixCounter;
    int i = ((counter | 0x79) << 1) - (counter ^ 0x79);
    lastMix = i % 128;
    unsupported: {
      if (i % 2 != 0) {
        boolean removed = cursor.exhausted;
        int i1 = 5 / 0;
        if (removed) {
          break unsupported;
        }
      } else if (cursor.exhausted) {
        break unsupported;
      }
      Object[] args = new Object[2];
      args[0] = cursor.source;
      // -2 - ~index equals index - 1. For example, index 3 gives -2 - (-4) = 2.
      int i1 = -2 - ~cursor.index;
      cursor.index = i1;
      args[1] = i1;
      Cursor2 entry = (Cursor2) Dispatcher2.pick(args, -1928660492, 1928660503, i1);
      cursor.exhausted = true;
      int last = lastMix;
      int i2 = (last & 0x1c) + (last | 0x1c);
      mixCounter = (~i2 + (i2 << 1)) % 128;
      return null;
    }
    throw new UnsupportedOperationException();
  }

  // Runs the operation that the three key arguments select.
  public static Object dispatch(Object[] os, int i, int i1, int i2) {
    int i3 = ~i;
    int i4 = ~i1;
    int i5 = i * 491 + i1 * -489 + (i3 | i4 | ~i2) * -490 + (~(i | i4) | ~(i4 | i2)) * 490 + i3 * 490;
    if (i5 != 1) {
      if (i5 != 2) {
        return removeLast(os);
      }
      NodeCursor cursor = (NodeCursor) os[0];
      int last = lastMix;
      int i6 = last & 0x63;
      int i7 = (last | 0x63) & ~i6;
      int i8 = -(-(i6 << 1));
      int i9 = (((i7 | i8) << 1) - (i7 ^ i8)) % 128;
      mixCounter = i9;
      Dispatcher2 src = cursor.source;
      // A null source reports Boolean.FALSE without calling pick.
      if (src != null) {
        int i10 = i9 & 0x31;
        int i11 = -(-(i9 ^ 0x31 | i10));
        lastMix = (((i10 | i11) << 1) - (i10 ^ i11)) % 128;
        // TRUE only while index is below the Integer that Dispatcher2.pick returns for the source
        // alone.
        if (cursor.index < ((Integer) Dispatcher2.pick(new Object[]{src}, 206574900, -206574866, System.identityHashCode(src)))
            .intValue()) {
          int counter = mixCounter;
          mixCounter = ((lastMix = ((counter & ~0x7d | ~counter & 0x7d) + ((counter & 0x7d) << 1)) % 128) + 17) % 128;
          return Boolean.TRUE;
        }
      }
      int counter = mixCounter;
      int i10 = counter & ~0x4d | ~counter & 0x4d;
      int i11 = -(-((counter & 0x4d) << 1));
      lastMix = (((i10 | i11) << 1) - (i11 ^ i10)) % 128;
      return Boolean.FALSE;
    }
    NodeCursor cursor = (NodeCursor) os[0];
    int counter = mixCounter;
    int i6 = counter & 0x21;
    int i7 = counter | 0x21;
    int i8 = (i6 & i7) + (i7 | i6);
    lastMix = i8 % 128;
    Registry.Walker walker;
    Dispatcher2 src;
    int current;
    int i9;
    if (i8 % 2 != 0) {
      walker = cursor.walker;
      src = cursor.source;
      current = cursor.index;
      i9 = current % 1;
    } else {
      walker = cursor.walker;
      src = cursor.source;
      current = cursor.index;
      // (current & 2) + (current | 2) equals current + 2, so this sets index to current + 1. For
      // example, 4 gives 6, and -2 - ~6 = 5.
      i9 = -2 - ~((current & 2) + (current | 2));
    }
    cursor.index = i9;
    // The walker receives the index from before the advance, so items come out in order starting
    // from 0.
    Object item = walker.itemAt(src, current);
    cursor.exhausted = false;
    int counter2 = mixCounter;
    lastMix = ((counter2 & 0x49) + (counter2 | 0x49)) % 128;
    return item;
  }

  @Override
  public final boolean hasNext() {
    return (Boolean) dispatch(new Object[]{this}, -1076437222, 1076437224, System.identityHashCode(this));
  }

  @Override
  public final Object next() {
    return dispatch(new Object[]{this}, -1398289855, 1398289856, System.identityHashCode(this));
  }

  @Override
  public final void remove() {
    dispatch(new Object[]{this}, 1170547, -1170547, System.identityHashCode(this));
  }

}
