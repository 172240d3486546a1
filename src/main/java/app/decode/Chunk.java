/*
 * Builds, encodes, parses, searches and renders a tree of tag-length-value nodes, where each Chunk
 * holds a tag, optional raw data and an optional list of child chunks. Nearly every operation is a
 * private static handler reached through dispatch, which picks a case from two keys plus a mixing
 * int. Handlers call one another back through dispatch with fixed key pairs, so matching identical
 * pairs across methods is how to follow a call. Encoding writes tag, length header and content
 * into a ByteBuffer2, parsing reads them back from a LimitedBuffer, and rendering feeds nodes to a
 * Dispatcher2. A tag whose leading byte has bit 0x20 set is treated as holding children rather
 * than data. The static seed and guard ints are shared by every instance and thread, and most
 * handlers rewrite them.
 */
package app.decode;

import app.codec2.Dispatcher2;
import app.codec2.JsonToken2;
import app.codec2.NodeType;

import app.crypto2.Closeable2;
import app.crypto2.ArrayUtils;
import app.crypto2.ByteBuffer2;
import app.crypto2.Bytes;
import app.crypto2.Defaults;

import java.util.ArrayList;
import java.util.Iterator;

// Tag-length-value node that holds either raw data or nested entries.
public final class Chunk implements Closeable2 {
  /**
   * Holds the node's tag, not a byte count: both constructors store their tag argument here, and
   * the search and encode paths compare and write this value as the tag.
   */
  public int length;
  /**
   * Raw content of a primitive node. It is null when the node was built without data, or when open
   * parsed a primitive with length 0; it is never set to an empty array on that path.
   */
  public byte[] data;
  /**
   * Child nodes in insertion order. It stays null until addEntry adds the first child; open
   * assigns a list directly, which may be empty.
   */
  public ArrayList entries;
  // Running state that every handler updates.
  public static int seed = 1, guard;

  /**
   * Keeps the data array reference as given, so later changes to the caller's array show up in
   * this node.
   */
  public Chunk(int tag, byte[] data) {
    this.length = tag;
    this.data = data;
  }

  public Chunk(int tag) {
    this(tag, null);
  }

  /**
   * Looks up the node tagged 87 anywhere under args[0] using the same key pair getBytes uses to
   * search, then returns that node's data. It returns null when no node has that tag, and also
   * when the node exists but has null data.
   */
  private static Object readAll(Object[] args) {
    Object[] lookup = new Object[2];
    lookup[0] = (Chunk) args[0];
    int g1 = guard;
    int i = g1 & 0xb;
    seed = (i + (g1 ^ 0xb | i)) % 128;
    lookup[1] = 87;
    // The lookup array carries the chunk followed by the tag to search for, matching the (chunk,
    // index) argument order getBytes reads.
    Chunk branch = (Chunk) dispatch(lookup, -1164980862, 1164980874, 87);
    if (branch == null) {
      int s1 = seed;
      int i1 = (s1 & 0x19) + (s1 | 0x19);
      int i2 = i1 % 128;
      guard = i2;
      if (i1 % 2 != 0) {
        throw null;
      }
      i2 += 110;
      seed = (-2 - ~i2) % 128;
      return null;
    }
    byte[] result = branch.data;
    int s1 = seed;
    int i1 = s1 & 0x49;
    int i2 = i1 + (s1 ^ 0x49 | i1);
    guard = i2 % 128;
    if (i2 % 2 != 0) {
      int i3 = 50 / 0;
    }
    return result;
  }

  /**
   * Encodes args[0] into a fresh ClosingBuffer, appends args[1] if it is non-null, writes args[2]
   * with a size of 2, and returns the buffer's bytes. The buffer receives the call keyed 504606634
   * on both the success and the failure path.
   */
  private static Object writeBlock(Object[] args) {
    Chunk target = (Chunk) args[0];
    byte[] data = (byte[]) args[1];
    int tag = ((Number) args[2]).intValue();
    ByteBuffer2.ClosingBuffer buffer = new ByteBuffer2.ClosingBuffer();
    byte[] result;
    try {
      // Uses the same key pair findEntry applies to each child, so the whole subtree of target is
      // encoded first, before the extra data and tag.
      dispatch(new Object[] {target, buffer}, -1356480266, 1356480275, System.identityHashCode(target));
      if (data != null) {
        int s1 = seed;
        guard = ((s1 ^ 1) + ((s1 & 1) << 1)) % 128;
        ByteBuffer2.dispatch(new Object[] {buffer, data}, 24971104, -24971101, System.identityHashCode(buffer));
        int s2 = seed;
        guard = (((s2 | 0x77) << 1) - (s2 ^ 0x77)) % 128;
      }
      // Same ByteBuffer2 call findEntry uses to write a tag with an explicit byte width; here the
      // width is fixed at 2.
      ByteBuffer2.dispatch(new Object[] {buffer, tag, 2}, 1860807299, -1860807290, tag);
      result = (byte[]) ByteBuffer2.ClosingBuffer.dispatch11(new Object[] {buffer}, -725439402, 725439403, System.identityHashCode(buffer));
    } catch (Throwable t) {
      // On failure the buffer still receives the closing call; any error it raises is attached to
      // the original throwable as suppressed, and the original is rethrown.
      try {
        ByteBuffer2.ClosingBuffer.dispatch11(new Object[] {buffer}, 504606634, -504606632, System.identityHashCode(buffer));
      } catch (Throwable suppressed) {
        t.addSuppressed(suppressed);
      }
      throw t;
    }
    ByteBuffer2.ClosingBuffer.dispatch11(new Object[] {buffer}, 504606634, -504606632, System.identityHashCode(buffer));
    int s3 = seed;
    int i = s3 & 0x1b;
    int i1 = s3 ^ 0x1b | i;
    guard = ((i ^ i1) + ((i1 & i) << 1)) % 128;
    return result;
  }

  /**
   * Returns how many bytes a length header needs for v: 1 below 128, 2 below 256, 3 below 65536, 4
   * below 16777216, otherwise 5. Above the short form, that is one count byte plus the value
   * bytes; for example, v = 300 fails the first two tests, passes v < 65536 and gives 3. Negative
   * v passes the first test, so it yields 1.
   */
  private static Object byteLength(Object[] args) {
    Integer fallback = 5;
    int v = ((Number) args[0]).intValue();
    int s1 = seed;
    int i = (s1 ^ 0x77) + ((s1 & 0x77) << 1);
    int i1 = i % 128;
    guard = i1;
    if (i % 2 != 0 ? v < 24041 : v < 128) {
      i1 += 55;
      seed = i1 % 128;
      return Integer.valueOf(1);
    }
    if (v < 256) {
      int i2 = i1 & 0x31;
      int i3 = -(-(i1 ^ 0x31 | i2));
      int i4 = ((i2 ^ i3) + ((i2 & i3) << 1)) % 128;
      seed = i4;
      guard = (((i4 | 0x40) << 1) - (i4 ^ 0x40) - 1) % 128;
      return Integer.valueOf(2);
    }
    if (v < 65536) {
      int i2 = i1 | 0x77;
      int i3 = i2 << 1;
      int i4 = -(i2 & ~(i1 & 0x77));
      seed = (((i3 | i4) << 1) - (i4 ^ i3)) % 128;
      return Integer.valueOf(3);
    }
    if (v < 16777216) {
      int i2 = ((s1 & 5) + (5 | s1)) % 128;
      guard = i2;
      int i3 = (i2 ^ 0x1f) + ((i2 & 0x1f) << 1);
      seed = i3 % 128;
      if (i3 % 2 == 0) {
        throw null;
      }
      return Integer.valueOf(4);
    }
    s1 += 115;
    guard = s1 % 128;
    if (s1 % 2 != 0) {
      int i2 = 42 / 0;
    }
    return fallback;
  }

  /**
   * Reads a length from args[0]. If the first byte has bit 0x80 clear, that byte is the length.
   * Otherwise its low seven bits give how many following bytes ByteBuffer2 reads as the value. For
   * example, a first byte 0x82 gives a count of 2, and the two bytes after it form the returned
   * length.
   */
  public static Object readValue(Object[] args) {
    ByteBuffer2.LimitedBuffer source = (ByteBuffer2.LimitedBuffer) args[0];
    int s1 = seed;
    int i = s1 & 0x75;
    int i1 = s1 ^ 0x75 | i;
    int i2 = ((i | i1) << 1) - (i1 ^ i);
    guard = i2 % 128;
    int b;
    longForm: {
      if (i2 % 2 != 0) {
        b = ((Integer) ByteBuffer2.dispatch(new Object[] {source}, 487004211, -487004204, System.identityHashCode(source))).intValue();
        if ((b & 0x1d85) != 0) {
          break longForm;
        }
      } else {
        b = ((Integer) ByteBuffer2.dispatch(new Object[] {source}, 487004211, -487004204, System.identityHashCode(source))).intValue();
        if ((b & 0x80) != 0) {
          break longForm;
        }
      }
      int g1 = guard;
      int i3 = ((g1 ^ 5 | g1 & 5) << 1) - ~-(~g1 & 5 | g1 & ~5) - 1;
      seed = i3 % 128;
      if (i3 % 2 == 0) {
        throw null;
      }
      return Integer.valueOf(b);
    }
    Object[] readArgs = new Object[2];
    readArgs[0] = source;
    // The count is only the low seven bits, so a first byte of 0x80 passes 0 to ByteBuffer2.
    int count = b & 0x7f;
    readArgs[1] = count;
    int value = ((Integer) ByteBuffer2.dispatch(readArgs, -1819901510, 1819901515, count)).intValue();
    int s2 = seed;
    int i4 = s2 ^ 0x63;
    int i5 = -(-((s2 & 0x63) << 1));
    guard = (((i4 | i5) << 1) - (i5 ^ i4)) % 128;
    return Integer.valueOf(value);
  }

  /**
   * Searches the encoded bytes in args[0] for tag args[1] and returns that element's content
   * bytes. It returns null for null input and when the search call reports a negative length.
   */
  private static Object readBytes(Object[] args) {
    byte[] data = (byte[]) args[0];
    int tag = ((Number) args[1]).intValue();
    int i = seed + 65;
    int i1 = i % 128;
    guard = i1;
    int i2;
    int i3;
    if (i % 2 != 0) {
      int i4 = 38 / 0;
      if (data == null) {
        i2 = (i1 | 0x6f) << 1;
        i3 = -(i1 ^ 0x6f);
        seed = (((i2 | i3) << 1) - (i2 ^ i3)) % 128;
        return null;
      }
    } else if (data == null) {
      i2 = (i1 | 0x6f) << 1;
      i3 = -(i1 ^ 0x6f);
      seed = (((i2 | i3) << 1) - (i2 ^ i3)) % 128;
      return null;
    }
    Object[] findArgs = new Object[2];
    // A new LimitedBuffer is made on each call, so the search always starts at the beginning of
    // data and leaves no position behind.
    ByteBuffer2.LimitedBuffer source = new ByteBuffer2.LimitedBuffer(data);
    findArgs[0] = source;
    findArgs[1] = tag;
    int length = ((Integer) dispatch(findArgs, -890890325, 890890328, tag)).intValue();
    if (length < 0) {
      int g1 = guard;
      int i4 = g1 & 0x4d;
      int i5 = (((g1 | 0x4d) & ~i4) + (i4 << 1)) % 128;
      seed = i5;
      guard = ((i5 & 0x19) - ~-(-(i5 | 0x19)) - 1) % 128;
      return null;
    }
    // The search call leaves source positioned at the found element's content, so reading length
    // bytes here returns exactly that content.
    byte[] result = (byte[]) ByteBuffer2.dispatch(new Object[] {source, length}, -1836152886, 1836152899, length);
    int s1 = seed;
    int i4 = s1 & 0x19;
    int i5 = (s1 ^ 0x19 | i4) << 1;
    int i6 = -((s1 | 0x19) & ~i4);
    int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
    guard = i7 % 128;
    if (i7 % 2 != 0) {
      throw null;
    }
    return result;
  }

  /**
   * Tells whether bit 0x20 is set in the leading byte of tag args[0]. The tag's byte count comes
   * from the call findEntry uses for tagSize, and the mask is 32 shifted left by (count minus 1)
   * times 8. For example, tag 0x30 has count 1 and mask 0x20, so the result is TRUE; tag 0xBF21
   * has count 2 and mask 0x2000, and since 0xBF has that bit set, the result is also TRUE.
   */
  public static Object testBits(Object[] args) {
    int value = ((Number) args[0]).intValue();
    int g1 = guard;
    int i = ((g1 ^ 0x21 | g1 & 0x21) << 1) - (~g1 & 0x21 | g1 & ~0x21);
    seed = i % 128;
    if (i % 2 == 0
        ? (value & 120 << -2 - ~(((Integer) dispatch(new Object[] {Integer.valueOf(value)}, 1178222134,
        -1178222120, value)).intValue() + 6)) != 0
        : (value & 32 << (((Integer) dispatch(new Object[] {Integer.valueOf(value)}, 1178222134, -1178222120,
        value)).intValue() - 1 << 3)) != 0) {
      int s1 = seed;
      int i1 = ((s1 | 0x1d) << 1) - (s1 ^ 0x1d);
      guard = i1 % 128;
      if (i1 % 2 != 0) {
        int i2 = 89 / 0;
        return Boolean.TRUE;
      }
      return Boolean.TRUE;
    }
    int s1 = seed;
    int i1 = (s1 & 0x5a) + (s1 | 0x5a);
    guard = (~i1 + (i1 << 1)) % 128;
    return Boolean.FALSE;
  }

  /**
   * Creates a child with tag args[1] and a one-byte data array holding args[2], attaches it to
   * args[0] with the same key pair dispatch case 1 uses, and returns the child.
   */
  private static Object newWithByte(Object[] args) {
    Chunk target = (Chunk)args[0];
    int length = ((Number)args[1]).intValue();
    byte value = ((Byte)args[2]).byteValue();
    Chunk result = new Chunk(length, new byte[] { value });
    dispatch(new Object[] { target, result }, -318130453, 318130471, System.identityHashCode(target));
    int i = guard + 23;
    seed = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return result;
  }

  /**
   * Appends args[1] to args[0]'s entry list and creates the list on first use. Nothing is
   * deduplicated, so adding the same chunk twice stores it twice, and insertion order is kept for
   * encoding and rendering.
   */
  private static Object addEntry(Object[] args) {
    Chunk target = (Chunk)args[0];
    Chunk entry = (Chunk)args[1];
    int g1 = guard;
    int i = ((g1 ^ 0x19 | g1 & 0x19) << 1) - (~g1 & 0x19 | g1 & ~0x19);
    seed = i % 128;
    if (i % 2 == 0) {
      ArrayList entries = target.entries;
      throw null;
    }
    ArrayList entries = target.entries;
    if (entries == null) {
      entries = new ArrayList<>();
      target.entries = entries;
      int s1 = seed;
      guard = ((s1 ^ 0x55) + ((s1 & 0x55) << 1)) % 128;
    }
    entries.add(entry);
    int g2 = guard;
    seed = (-2 - ~(((g2 | 0x76) << 1) - (g2 ^ 0x76))) % 128;
    return null;
  }

  /**
   * With no entries, it only passes the node's own data to ArrayUtils. Otherwise each child first
   * receives the call close() makes, so the pass runs depth first, and the node's data goes to
   * ArrayUtils last. The entries list itself is left in place with its children.
   */
  private static Object clearEntries(Object[] args) {
    Chunk target = (Chunk)args[0];
    int s1 = seed;
    int i = (s1 & 0x59) + (s1 | 0x59);
    guard = i % 128;
    ArrayList entries;
    if (i % 2 != 0) {
      entries = target.entries;
      int i1 = 76 / 0;
      if (entries == null) {
        // target.data may be null here for a node with no data; the call receives it as is.
        ArrayUtils.dispatch(new Object[] { target.data }, -1821864722, 1821864723, (int)System.currentTimeMillis());
        int g1 = guard;
        seed = (-2 - ~(((g1 | 0x70) << 1) - (g1 ^ 0x70))) % 128;
        return null;
      }
    } else {
      entries = target.entries;
      if (entries == null) {
        ArrayUtils.dispatch(new Object[] { target.data }, -1821864722, 1821864723, (int)System.currentTimeMillis());
        int g1 = guard;
        seed = (-2 - ~(((g1 | 0x70) << 1) - (g1 ^ 0x70))) % 128;
        return null;
      }
    }
    int i1 = s1 & 0x57;
    int i2 = i1 + (s1 ^ 0x57 | i1);
    guard = i2 % 128;
    Iterator iterator;
    if (i2 % 2 != 0) {
      iterator = entries.iterator();
      int i3 = 44 / 0;
    } else {
      iterator = entries.iterator();
    }
    while (iterator.hasNext()) {
      int g1 = guard;
      int i3 = g1 & 0x57;
      int i4 = -(-(g1 ^ 0x57 | i3));
      int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
      seed = i5 % 128;
      if (i5 % 2 == 0) {
        Object[] closeArgs = new Object[1];
        Chunk entry = (Chunk) iterator.next();
        closeArgs[0] = entry;
        dispatch(closeArgs, 1057389694, -1057389690, System.identityHashCode(entry));
        int i6 = 58 / 0;
      } else {
        Object[] closeArgs = new Object[1];
        Chunk entry = (Chunk) iterator.next();
        closeArgs[0] = entry;
        dispatch(closeArgs, 1057389694, -1057389690, System.identityHashCode(entry));
      }
      seed = (guard + 93) % 128;
    }
    ArrayUtils.dispatch(new Object[] { target.data }, -1821864722, 1821864723, (int)System.currentTimeMillis());
    int g1 = guard;
    seed = (-2 - ~(((g1 | 0x70) << 1) - (g1 ^ 0x70))) % 128;
    return null;
  }

  /**
   * Hands the chunk to dispatch together with a null second argument and the fixed value 36864,
   * and returns the byte array that comes back.
   */
  private static Object loadBytes(Object[] args) {
    Integer capacity = 36864;
    Chunk chunk = (Chunk)args[0];
    ((Number)args[1]).intValue();
    int g1 = guard;
    int i = g1 & 0x21;
    int i1 = ((g1 | 0x21) & ~i) - ~(i << 1) - 1;
    seed = i1 % 128;
    if (i1 % 2 == 0) {
      byte[] result = (byte[])dispatch(new Object[] { chunk, null, capacity }, -210488180, 210488193, 36864);
      throw null;
    }
    byte[] result = (byte[])dispatch(new Object[] { chunk, null, capacity }, -210488180, 210488193, 36864);
    int s1 = seed;
    int i2 = s1 & ~3 | ~s1 & 3;
    int i3 = -(-((s1 & 3) << 1));
    guard = ((i2 ^ i3) + ((i3 & i2) << 1)) % 128;
    return result;
  }

  /**
   * Depth-first, pre-order search for the first node whose tag equals args[1]. The node itself is
   * checked before its children, and earlier children before later ones. For example, a 0x30 root
   * with children 0x02 then 0x04, searched for 0x04, misses the root, gets null from the childless
   * 0x02 and returns the 0x04 child. It returns null when nothing matches.
   */
  public static Object getBytes(Object[] args) {
    Chunk target = (Chunk)args[0];
    int index = ((Number)args[1]).intValue();
    int s1 = seed;
    int i = s1 ^ 0x63;
    int i1 = (s1 & 0x63 | i) << 1;
    int i2 = -i;
    int i3 = ((i1 ^ i2) + ((i2 & i1) << 1)) % 128;
    guard = i3;
    if (index == target.length) {
      int i4 = i3 & ~0x15 | ~i3 & 0x15;
      int i5 = -(-((i3 & 0x15) << 1));
      int i6 = (i4 ^ i5) + ((i4 & i5) << 1);
      seed = i6 % 128;
      if (i6 % 2 == 0) {
        throw null;
      }
      return target;
    }
    ArrayList entries = target.entries;
    if (entries == null) {
      int i4 = s1 & 0x43;
      int i5 = s1 ^ 0x43 | i4;
      int i6 = ((i4 | i5) << 1) - (i4 ^ i5);
      guard = i6 % 128;
      if (i6 % 2 != 0) {
        throw null;
      }
      return null;
    }
    Iterator iterator = entries.iterator();
    int s2 = seed;
    guard = ((s2 & 0x3d) + (s2 | 0x3d)) % 128;
    while (iterator.hasNext()) {
      int s3 = seed;
      int i4 = (s3 ^ 0x11) + ((s3 & 0x11) << 1);
      guard = i4 % 128;
      if (i4 % 2 != 0) {
        // Each child is searched with this same key pair, which makes the search recursive; the
        // first non-null result ends the loop.
        Chunk result = (Chunk)dispatch(new Object[] { (Chunk)iterator.next(), Integer.valueOf(index) }, -1164980862, 1164980874, index);
        throw null;
      }
      Chunk result = (Chunk)dispatch(new Object[] { (Chunk)iterator.next(), Integer.valueOf(index) }, -1164980862, 1164980874, index);
      if (result != null) {
        int s4 = seed;
        int i5 = s4 ^ 0x4f;
        int i6 = -(-((s4 & 0x4f) << 1));
        int i7 = (i5 ^ i6) + ((i5 & i6) << 1);
        guard = i7 % 128;
        if (i7 % 2 != 0) {
          int i8 = 11 / 0;
        }
        s4 += 119;
        guard = s4 % 128;
        if (s4 % 2 != 0) {
          throw null;
        }
        return result;
      }
      int s4 = seed;
      int i5 = s4 | 0x3b;
      guard = ((i5 << 1) - ~-(~(s4 & 0x3b) & i5) - 1) % 128;
    }
    int g1 = guard;
    int i4 = ((g1 | 0x1b) << 1) - ~-(~g1 & 0x1b | g1 & ~0x1b) - 1;
    seed = i4 % 128;
    if (i4 % 2 == 0) {
      throw null;
    }
    return null;
  }

  /**
   * Encodes args[0] into ByteBuffer2 args[1] starting at its current position: tag bytes first,
   * then a length header, then the content. A node whose leading tag byte has bit 0x20 set and
   * whose data is null encodes its children. A node with data writes that data. A node with
   * neither passes 0 to ByteBuffer2 after its tag.
   */
  private static Object findEntry(Object[] args) {
    Object[] writeArgs = new Object[3];
    Object[] sizeArgs = new Object[1];
    Chunk target = (Chunk)args[0];
    ByteBuffer2 buffer = (ByteBuffer2)args[1];
    int s1 = seed;
    guard = (((s1 | 0x38) << 1) - (s1 ^ 0x38) - 1) % 128;
    int tag = target.length;
    sizeArgs[0] = tag;
    writeArgs[0] = buffer;
    // tagSize is the number of bytes the tag occupies; it is also the width passed to the
    // tag-writing call.
    int tagSize = ((Integer)dispatch(sizeArgs, 1178222134, -1178222120, tag)).intValue();
    writeArgs[1] = tag;
    writeArgs[2] = tagSize;
    ByteBuffer2.dispatch(writeArgs, 1860807299, -1860807290, tag);
    int i;
    int i1;
    if (tagSize == 1) {
      int s2 = seed;
      i = s2 & 0x4f;
      i1 = s2 ^ 0x4f | i;
    } else {
      // Keeps only the tag's leading byte so the 0x20 test below looks at the right byte. For
      // example, tag 0xBF21 with tagSize 2 shifts by 8 to 0xBF.
      tag >>= tagSize - 1 << 3;
      int i2 = seed + 56;
      i = ~i2;
      i1 = i2 << 1;
    }
    guard = (i + i1) % 128;
    int constructed;
    if ((tag & 0x20) == 32) {
      int g1 = guard;
      int i3 = (g1 ^ 0x41 | g1 & 0x41) << 1;
      int i4 = -(~g1 & 0x41 | g1 & ~0x41);
      int i5 = ((i3 & i4) + (i4 | i3)) % 128;
      seed = i5;
      int i6 = i5 ^ 0x73;
      guard = (((i5 & 0x73 | i6) << 1) - i6) % 128;
      constructed = 1;
    } else {
      int g1 = guard;
      int i3 = g1 & 0x13;
      int i4 = (g1 ^ 0x13 | i3) << 1;
      int i5 = -((g1 | 0x13) & ~i3);
      seed = (((i4 | i5) << 1) - (i5 ^ i4)) % 128;
      constructed = 0;
    }
    byte[] data = target.data;
    primitive: {
      // A constructed tag that still carries data skips the child path and is written like a
      // primitive.
      if (constructed != 0) {
        int g1 = guard;
        int i3 = g1 & 7;
        int i4 = g1 ^ 7 | i3;
        int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
        int i6 = i5 % 128;
        seed = i6;
        if (i5 % 2 == 0) {
          int i7 = 14 / 0;
          if (data != null) {
            break primitive;
          }
        } else if (data != null) {
          break primitive;
        }
        // Children are encoded first, each through the same key pair recursively, and the length
        // header is inserted in front of them afterwards, because the content length is only known
        // once they are written.
        int start = buffer.position;
        ArrayList entries = target.entries;
        if (entries != null) {
          guard = (((i6 ^ 0x23 | i6 & 0x23) << 1) - ~-(~i6 & 0x23 | i6 & ~0x23) - 1) % 128;
          Iterator iterator = entries.iterator();
          int g2 = guard;
          int i7 = (g2 ^ 0x2f | g2 & 0x2f) << 1;
          int i8 = -(~g2 & 0x2f | g2 & ~0x2f);
          seed = (((i7 | i8) << 1) - (i8 ^ i7)) % 128;
          while (iterator.hasNext()) {
            System.identityHashCode(target);
            System.identityHashCode(target);
            Object[] entryArgs = new Object[2];
            Chunk entry = (Chunk) iterator.next();
            entryArgs[0] = entry;
            entryArgs[1] = buffer;
            dispatch(entryArgs, -1356480266, 1356480275, System.identityHashCode(entry));
            int s2 = seed;
            guard = ((s2 & 0x11) + (s2 | 0x11)) % 128;
          }
        }
        // The long arithmetic that follows reduces to end minus start, the number of bytes the
        // children took. For example, start 10 and end 310 give 300.
        Object[] moveArgs = new Object[4];
        Object[] lengthArgs = new Object[1];
        int end = buffer.position;
        int i7 = -start;
        int hash = System.identityHashCode(target);
        int i8 = i7 * -445;
        int i9 = end * -445;
        int i10 = i8 ^ i9;
        int i11 = -(-((i8 & i9) << 1));
        int i12 = (i10 & i11) + (i11 | i10);
        int i13 = ~i7;
        int i14 = ~end;
        int i15 = ~i14 & i13 | ~i13 & i14;
        int i16 = i13 & i14;
        int i17 = ~(i15 ^ i16 | i15 & i16);
        int i18 = ~hash;
        int i19 = i14 & i18;
        int i20 = ~i19 & (i14 | i18);
        int i21 = ~(i19 & i20 | i20 ^ i19);
        int i22 = ~i21 & i17 | ~i17 & i21;
        int i23 = i21 & i17;
        int i24 = -~-(-((i23 & i22 | i22 ^ i23) * 446));
        int i25 = (i12 & i24) + (i24 | i12) - 1;
        int i26 = ~i7;
        int i27 = ~(i26 ^ end | i26 & end);
        int i28 = ~end;
        int i29 = i28 ^ i7;
        int i30 = i28 & i7;
        int i31 = i29 & i30 | i29 ^ i30;
        int i32 = i31 & hash;
        int i33 = (hash | i31) & ~i32;
        int i34 = ~(i33 & i32 | i33 ^ i32);
        int i35 = -(-((i34 & i27 | i27 ^ i34) * 446));
        int i36 = i25 & i35;
        int i37 = i36 + (i35 ^ i25 | i36);
        int i38 = (i26 | i7) & i13 | i28;
        int i39 = ((i38 | ~i38) & ~i38) * 446;
        int contentLength = ((i37 | i39) << 1) - (i39 ^ i37);
        lengthArgs[0] = contentLength;
        int lengthSize = ((Integer)dispatch(lengthArgs, -909742604, 909742619, contentLength)).intValue();
        // Grows the buffer so the shift below has lengthSize spare bytes past the content.
        buffer.require(lengthSize);
        byte[] bytes = buffer.data;
        moveArgs[0] = bytes;
        // Shift the encoded entries to make room for the length header.
        System.arraycopy(bytes, start, bytes, start + lengthSize, contentLength);
        // These two lines advance position by exactly lengthSize, to sit after the shifted
        // content.
        int i41 = buffer.position - ~-~-(-lengthSize) - 1;
        buffer.position = ~i41 + (i41 << 1);
        moveArgs[1] = start;
        moveArgs[2] = contentLength;
        moveArgs[3] = lengthSize;
        // Passes the array, the gap's start, the content length and the header size to the same
        // call the primitive branch makes before writing its data.
        dispatch(moveArgs, -262999654, 262999656, start);
        int g3 = guard;
        int i42 = (g3 ^ 9) + ((g3 & 9) << 1);
        seed = i42 % 128;
        if (i42 % 2 == 0) {
          throw null;
        }
        return null;
      }
    }
    if (data != null) {
      int g1 = guard;
      int i3 = g1 ^ 0x71;
      int i4 = -(-((g1 & 0x71) << 1));
      seed = ((i3 ^ i4) + ((i4 & i3) << 1)) % 128;
      Object[] moveArgs = new Object[4];
      Object[] lengthArgs = new Object[1];
      // For a primitive, the header size comes straight from data.length, so no shifting is
      // needed.
      int length = data.length;
      lengthArgs[0] = length;
      int lengthSize = ((Integer)dispatch(lengthArgs, -909742604, 909742619, length)).intValue();
      buffer.require(lengthSize);
      moveArgs[0] = buffer.data;
      int start = buffer.position;
      moveArgs[1] = start;
      moveArgs[2] = length;
      moveArgs[3] = lengthSize;
      dispatch(moveArgs, -262999654, 262999656, start);
      // The arithmetic below reduces to end plus lengthSize, which moves position past the header
      // bytes just reserved, so the data lands after them.
      int end = buffer.position;
      int hash = System.identityHashCode(target);
      int i5 = lengthSize * 980;
      int i6 = -(-(end * -978));
      int i7 = i5 & i6;
      int i8 = i7 + (i5 ^ i6 | i7);
      int i9 = ~end;
      int i10 = ~hash | hash;
      int i11 = ~hash & i10;
      int i12 = ~i11 & i9 | ~i9 & i11;
      int i13 = i9 & i11;
      int i14 = -~-(-(~(i13 & i12 | i12 ^ i13) * 979));
      int i15 = ((i8 | i14) << 1) - (i14 ^ i8) - 1;
      int i16 = (lengthSize ^ hash | lengthSize & hash) * -979;
      int i17 = (i15 & i16) + (i16 | i15);
      int i18 = ~end;
      int i19 = i18 ^ hash;
      int i20 = i18 & hash;
      int i21 = ~(i20 & i19 | i19 ^ i20);
      int i22 = ~(~hash & i10 | lengthSize);
      int i23 = (i21 & i22 | i21 ^ i22) * 979;
      buffer.position = (i17 ^ i23) + ((i23 & i17) << 1);
      ByteBuffer2.dispatch(new Object[] { buffer, data }, 24971104, -24971101, System.identityHashCode(buffer));
      int s2 = seed;
      int i24 = s2 & 0x63;
      int i25 = (s2 ^ 0x63 | i24) << 1;
      int i26 = -((s2 | 0x63) & ~i24);
      guard = (((i25 | i26) << 1) - (i26 ^ i25)) % 128;
      return null;
    }
    ByteBuffer2.dispatch(new Object[] { buffer, 0 }, 1117947646, -1117947645, 0);
    int g1 = guard;
    int i3 = g1 ^ 0x1f;
    int i4 = (g1 & 0x1f) << 1;
    int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
    seed = i5 % 128;
    if (i5 % 2 == 0) {
      int i6 = 84 / 0;
    }
    return null;
  }

  /**
   * Probes for tag args[1] from the source's position, up to position plus source.length, by
   * repeatedly making the same per-element call findIndex uses in its loop. It returns the first
   * non-negative result. If the range runs out, it restores the starting position and returns -1.
   */
  private static Object scan(Object[] args) {
    ByteBuffer2.LimitedBuffer source = (ByteBuffer2.LimitedBuffer)args[0];
    int tag = ((Number)args[1]).intValue();
    int g1 = guard;
    int i = g1 & 0x41;
    int i1 = (g1 ^ 0x41 | i) << 1;
    int i2 = -((g1 | 0x41) & ~i);
    int i3 = ((i1 & i2) + (i2 | i1)) % 128;
    seed = i3;
    int position = source.position;
    int length = source.length;
    // This sum equals position + length, the exclusive end of the range to scan.
    int end = (position ^ length) + ((length & position) << 1);
    guard = ((i3 & 0x2f) + (i3 | 0x2f)) % 128;
    while (source.position < end) {
      int g2 = guard;
      int i5 = g2 & 0x71;
      int i6 = g2 | 0x71;
      seed = ((i5 & i6) + (i6 | i5)) % 128;
      int remaining = ((Integer)dispatch(new Object[] { source, tag }, 1322802745, -1322802738, tag)).intValue();
      if (remaining >= 0) {
        int i7 = guard + 83;
        int i8 = i7 % 128;
        seed = i8;
        if (i7 % 2 == 0) {
          throw null;
        }
        int i9 = (i8 ^ 0x6f) - ~-(-((i8 & 0x6f) << 1)) - 1;
        guard = i9 % 128;
        if (i9 % 2 != 0) {
          throw null;
        }
        return Integer.valueOf(remaining);
      }
    }
    source.position = position;
    int g2 = guard;
    int i5 = g2 ^ 0xb;
    int i6 = (g2 & 0xb) << 1;
    int i7 = (i5 & i6) + (i6 | i5);
    seed = i7 % 128;
    if (i7 % 2 == 0) {
      throw null;
    }
    return Integer.valueOf(-1);
  }

  /**
   * Reads one element's tag and length. On a match it returns the length, leaving the buffer at
   * the content. A non-matching element without bit 0x20 has its length bytes skipped and gives
   * -1. A non-matching constructed element is searched child by child with the same call scan
   * uses, returning the first non-negative result or -1.
   */
  private static Object findIndex(Object[] args) {
    Integer notFound = -1;
    ByteBuffer2 buffer = (ByteBuffer2.LimitedBuffer)args[0];
    int tag = ((Number)args[1]).intValue();
    int g1 = guard;
    int i = (g1 | 0xb) << 1;
    int i1 = -(g1 ^ 0xb);
    int i2 = ((i | i1) << 1) - (i1 ^ i);
    seed = i2 % 128;
    if (i2 % 2 == 0) {
      ((Integer)dispatch(new Object[] { buffer }, 1302704189, -1302704173, (int)System.currentTimeMillis())).intValue();
      ((Integer)dispatch(new Object[] { buffer }, 1187637630, -1187637609, (int)System.currentTimeMillis())).intValue();
      throw null;
    }
    int currentTag = ((Integer)dispatch(new Object[] { buffer }, 1302704189, -1302704173, (int)System.currentTimeMillis())).intValue();
    int length = ((Integer)dispatch(new Object[] { buffer }, 1187637630, -1187637609, (int)System.currentTimeMillis())).intValue();
    if (tag == currentTag) {
      int s1 = seed;
      int i3 = (s1 ^ 0x39) + ((s1 & 0x39) << 1);
      guard = i3 % 128;
      if (i3 % 2 != 0) {
        int i4 = 50 / 0;
        return Integer.valueOf(length);
      }
      return Integer.valueOf(length);
    }
    // The same flag call open uses to decide whether to descend into children.
    if (!((Boolean)dispatch(new Object[] { currentTag }, 1736790929, -1736790909, currentTag)).booleanValue()) {
      int s1 = seed;
      int i3 = s1 & 0x73;
      int i4 = s1 ^ 0x73 | i3;
      int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
      guard = i5 % 128;
      if (i5 % 2 != 0) {
        ByteBuffer2.dispatch(new Object[] { buffer, length }, -1006039500, 1006039511, length);
        throw null;
      }
      ByteBuffer2.dispatch(new Object[] { buffer, length }, -1006039500, 1006039511, length);
      return notFound;
    }
    // Children are read only up to this end; each probe call advances the buffer through one
    // child.
    int end = buffer.position + length;
    int s1 = seed;
    int i4 = (s1 ^ 0x3d | s1 & 0x3d) << 1;
    int i5 = -(~s1 & 0x3d | s1 & ~0x3d);
    guard = (((i4 | i5) << 1) - (i5 ^ i4)) % 128;
    while (buffer.position < end) {
      int s2 = seed;
      int i6 = s2 & 1;
      int i7 = s2 ^ 1 | i6;
      int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
      guard = i8 % 128;
      if (i8 % 2 != 0) {
        ((Integer)dispatch(new Object[] { buffer, tag }, 1322802745, -1322802738, tag)).intValue();
        throw null;
      }
      int found = ((Integer)dispatch(new Object[] { buffer, tag }, 1322802745, -1322802738, tag)).intValue();
      if (found >= 0) {
        int g2 = guard;
        int i9 = ((g2 | 0x47) << 1) - (g2 ^ 0x47);
        seed = i9 % 128;
        if (i9 % 2 == 0) {
          int i10 = 91 / 0;
          return Integer.valueOf(found);
        }
        return Integer.valueOf(found);
      }
    }
    guard = (seed + 49) % 128;
    return notFound;
  }

  /**
   * Parses one element from the buffer into a Chunk. A tag without the child flag becomes a node
   * with its content bytes, or with null data when the length is 0 or less. A flagged tag becomes
   * a node whose children are read one after another until the buffer reaches position plus
   * length.
   */
  private static Object open(Object[] args) {
    ByteBuffer2 buffer = (ByteBuffer2.LimitedBuffer)args[0];
    int s1 = seed;
    int i = s1 & 0x67;
    int i1 = ((s1 | 0x67) & ~i) + (i << 1);
    guard = i1 % 128;
    if (i1 % 2 == 0) {
      Object[] flagArgs = new Object[1];
      int tag = ((Integer)dispatch(new Object[] { buffer }, 1302704189, -1302704173, (int)System.currentTimeMillis())).intValue();
      int length = ((Integer)dispatch(new Object[] { buffer }, 1187637630, -1187637609, (int)System.currentTimeMillis())).intValue();
      flagArgs[0] = tag;
      if (!((Boolean)dispatch(flagArgs, 1736790929, -1736790909, tag)).booleanValue()) {
        byte[] data;
        if (length > 0) {
          int i2 = guard + 51;
          seed = i2 % 128;
          if (i2 % 2 == 0) {
            data = (byte[])ByteBuffer2.dispatch(new Object[] { buffer, length }, -1836152886, 1836152899, length);
            int i3 = 68 / 0;
          } else {
            data = (byte[])ByteBuffer2.dispatch(new Object[] { buffer, length }, -1836152886, 1836152899, length);
          }
        } else {
          int g1 = guard;
          int i2 = g1 & 0x55;
          seed = (i2 - ~(g1 ^ 0x55 | i2) - 1) % 128;
          data = null;
        }
        Chunk chunk = new Chunk(tag, data);
        int g1 = guard;
        int i2 = (g1 & 0x6c) + (g1 | 0x6c);
        int i3 = ~i2 + (i2 << 1);
        seed = i3 % 128;
        if (i3 % 2 == 0) {
          throw null;
        }
        return chunk;
      }
      // A constructed element with length 0 still gets a non-null, empty list.
      ArrayList entries = new ArrayList<>();
      int position = buffer.position;
      int i2 = -(-length);
      int i3 = position & i2;
      int i4 = position | i2;
      // This expression equals position + length; the children must end exactly there, or the loop
      // reads past the parent's content.
      int end = ((i3 | i4) << 1) - (i4 ^ i3);
      int s2 = seed;
      int i6 = s2 & 0x35;
      int i7 = -(-(s2 ^ 0x35 | i6));
      guard = (((i6 | i7) << 1) - (i7 ^ i6)) % 128;
      while (buffer.position < end) {
        int s3 = seed;
        int i8 = (s3 ^ 0x33) + ((s3 & 0x33) << 1);
        guard = i8 % 128;
        if (i8 % 2 != 0) {
          // Each child comes from the dispatch call with key pair -769421861 and is appended in
          // the order it was read.
          entries.add((Chunk)dispatch(new Object[] { buffer }, -769421861, 769421861, (int)System.currentTimeMillis()));
          throw null;
        }
        entries.add((Chunk)dispatch(new Object[] { buffer }, -769421861, 769421861, (int)System.currentTimeMillis()));
        int g1 = guard;
        int i9 = g1 & ~0x1b | ~g1 & 0x1b;
        int i10 = -(-((g1 & 0x1b) << 1));
        seed = (((i9 | i10) << 1) - (i10 ^ i9)) % 128;
      }
      Chunk chunk = new Chunk(tag);
      chunk.entries = entries;
      int g1 = guard;
      int i8 = (g1 & 0x27) + (g1 | 0x27);
      seed = i8 % 128;
      if (i8 % 2 == 0) {
        throw null;
      }
      return chunk;
    }
    Object[] flagArgs = new Object[1];
    int tag = ((Integer)dispatch(new Object[] { buffer }, 1302704189, -1302704173, (int)System.currentTimeMillis())).intValue();
    ((Integer)dispatch(new Object[] { buffer }, 1187637630, -1187637609, (int)System.currentTimeMillis())).intValue();
    flagArgs[0] = tag;
    ((Boolean)dispatch(flagArgs, 1736790929, -1736790909, tag)).booleanValue();
    throw null;
  }

  /**
   * Renders args[0] through the Dispatcher2 writer in args[1]. The tag is converted to tagSize
   * bytes by Defaults. A tag with bit 0x20 in its leading byte opens a nested Dispatcher2 under
   * that tag and renders each child into it with the same key pair, recursively. Any other tag is
   * written with its data as content.
   */
  public static Object flushEntries(Object[] args) {
    Chunk receiver = (Chunk)args[0];
    Dispatcher2 writer = (Dispatcher2)args[1];
    int g1 = guard;
    int i = ((g1 | 0x1a) << 1) - (g1 ^ 0x1a) - 1;
    seed = i % 128;
    int tag;
    byte[] encodedTag;
    tagRead: {
      int tagSize;
      if (i % 2 == 0) {
        Object[] encodeArgs = new Object[2];
        Object[] sizeArgs = new Object[1];
        tag = receiver.length;
        sizeArgs[0] = tag;
        tagSize = ((Integer)dispatch(sizeArgs, 1178222134, -1178222120, tag)).intValue();
        encodeArgs[0] = (long) tag;
        encodeArgs[1] = tagSize;
        encodedTag = (byte[])Defaults.dispatch(encodeArgs, 1080346086, -1080346085, tagSize);
        if (tagSize == 1) {
          System.identityHashCode(receiver);
          System.identityHashCode(receiver);
          guard = (seed + 91) % 128;
          break tagRead;
        }
      } else {
        Object[] encodeArgs = new Object[2];
        Object[] sizeArgs = new Object[1];
        tag = receiver.length;
        sizeArgs[0] = tag;
        tagSize = ((Integer)dispatch(sizeArgs, 1178222134, -1178222120, tag)).intValue();
        encodeArgs[0] = (long) tag;
        encodeArgs[1] = tagSize;
        encodedTag = (byte[])Defaults.dispatch(encodeArgs, 1080346086, -1080346085, tagSize);
        if (tagSize == 1) {
          System.identityHashCode(receiver);
          System.identityHashCode(receiver);
          guard = (seed + 91) % 128;
          break tagRead;
        }
      }
      // ~tagSize + 2 * tagSize is tagSize - 1, so the shift is (tagSize - 1) * 8 and keeps the
      // leading byte, as in findEntry.
      tag >>= ~tagSize + (tagSize << 1) << 3;
      int s1 = seed;
      int i1 = (s1 | 0x5d) << 1;
      int i2 = -(s1 ^ 0x5d);
      guard = ((i1 & i2) + (i2 | i1)) % 128;
    }
    if ((tag & 0x20) == 32) {
      int g2 = guard;
      int i1 = g2 & ~0x3f | ~g2 & 0x3f;
      int i2 = (g2 & 0x3f) << 1;
      seed = ((i1 ^ i2) + ((i2 & i1) << 1)) % 128;
      Object[] nestArgs = new Object[3];
      nestArgs[0] = writer;
      // Children are rendered into nested, not into writer, so they appear inside the node opened
      // for this tag.
      Dispatcher2 nested = new Dispatcher2();
      nestArgs[1] = new NodeType(encodedTag);
      nestArgs[2] = nested;
      JsonToken2 token = (JsonToken2)Dispatcher2.dispatch(nestArgs, -1585937774, 1585937809, System.identityHashCode(writer));
      ArrayList entries = receiver.entries;
      if (entries != null) {
        int g3 = guard;
        int i3 = (g3 & ~0x27 | ~g3 & 0x27) + ((g3 & 0x27) << 1);
        seed = i3 % 128;
        if (i3 % 2 == 0) {
          entries.iterator();
          throw null;
        }
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
          int s2 = seed;
          int i4 = s2 ^ 3;
          int i5 = (s2 & 3) << 1;
          int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
          guard = i6 % 128;
          if (i6 % 2 == 0) {
            Object[] entryArgs = new Object[2];
            Chunk entry = (Chunk) iterator.next();
            entryArgs[0] = entry;
            entryArgs[1] = nested;
            dispatch(entryArgs, -249396236, 249396258, System.identityHashCode(entry));
            int s3 = seed;
            int i7 = s3 & 0x71;
            guard = (i7 - ~(s3 ^ 0x71 | i7) - 1) % 128;
            continue;
          }
          Object[] entryArgs = new Object[2];
          Chunk entry = (Chunk) iterator.next();
          entryArgs[0] = entry;
          entryArgs[1] = nested;
          dispatch(entryArgs, -249396236, 249396258, System.identityHashCode(entry));
          throw null;
        }
      }
      int s2 = seed;
      int i3 = s2 & 0x67;
      int i4 = -(-(s2 ^ 0x67 | i3));
      guard = ((i3 & i4) + (i4 | i3)) % 128;
      return null;
    }
    guard = (seed + 3) % 128;
    NodeType reader = new NodeType(encodedTag);
    // A node without data is rendered with a freshly allocated empty array instead of null.
    byte[] content = receiver.data;
    if (content == null) {
      int g2 = guard;
      int i1 = g2 ^ 7;
      int i2 = (g2 & 7 | i1) << 1;
      int i3 = -i1;
      int i4 = (i2 & i3) + (i2 | i3);
      seed = i4 % 128;
      if (i4 % 2 == 0) {
        content = new byte[1];
      } else {
        content = new byte[0];
      }
    } else {
      int g2 = guard;
      seed = (((g2 | 0x70) << 1) - (g2 ^ 0x70) - 1) % 128;
    }
    JsonToken2 token = (JsonToken2)Dispatcher2.dispatch(new Object[] { writer, reader, content }, 90358177, -90358151, System.identityHashCode(writer));
    int s1 = seed;
    int i1 = s1 & 0x59;
    int i2 = -(-(s1 ^ 0x59 | i1));
    int i3 = (i1 & i2) + (i2 | i1);
    guard = i3 % 128;
    if (i3 % 2 != 0) {
      int i4 = 2 / 0;
    }
    return null;
  }

  /**
   * Wraps args[0] as the data of a new chunk tagged 112, asks it for the byte array keyed with
   * 36864, and returns that array. The chunk receives the close() call whether the request
   * succeeds or throws, with a second error kept as suppressed.
   */
  private static Object loadAll(Object[] args) {
    byte[] data = (byte[])args[0];
    Chunk chunk = new Chunk(112, data);
    byte[] headerData;
    try {
      headerData = (byte[])dispatch(new Object[] { chunk, 36864 }, 1721516881, -1721516870, 36864);
    } catch (Throwable t) {
      try {
        dispatch(new Object[] { chunk }, 1057389694, -1057389690, System.identityHashCode(chunk));
      } catch (Throwable suppressed) {
        t.addSuppressed(suppressed);
      }
      throw t;
    }
    dispatch(new Object[] { chunk }, 1057389694, -1057389690, System.identityHashCode(chunk));
    int g1 = guard;
    seed = (-2 - ~((g1 & 8) + (g1 | 8))) % 128;
    return headerData;
  }

  // Routes a call to its handler; the case is computed from the three keys.
  public static Object dispatch(Object[] args, int first, int second, int mix) {
    int notSecond = ~second;
    switch (first * -501 + second * 503 + (~(second | first) | ~(notSecond | mix)) * -502 + ~(~mix | notSecond | first) * -502 + (~(~first | mix) | notSecond) * 502) {
      case 1:
        {
          // Builds a child from args[1] (tag) and args[2] (data), attaches it to the parent in
          // args[0] with the same call newWithByte uses, and returns the child.
          Object[] addArgs = new Object[2];
          Chunk parent = (Chunk) args[0];
          addArgs[0] = parent;
          int tag = ((Number) args[1]).intValue();
          byte[] data = (byte[]) args[2];
          Chunk child = new Chunk(tag, data);
          addArgs[1] = child;
          dispatch(addArgs, -318130453, 318130471, System.identityHashCode(parent));
          int g1 = guard;
          seed = ((g1 ^ 0x11) + ((g1 & 0x11) << 1)) % 128;
          return child;
        }
      case 2:
        return writeLength(args);
      case 3:
        return scan(args);
      case 4:
        return clearEntries(args);
      case 5:
        return newWithByte(args);
      case 6:
        return readAll(args);
      case 7:
        return findIndex(args);
      case 8:
        return readBytes(args);
      case 9:
        return findEntry(args);
      case 10:
        return loadAll(args);
      case 11:
        return loadBytes(args);
      case 12:
        return getBytes(args);
      case 13:
        return writeBlock(args);
      case 14:
        {
          // Number of bytes needed to hold the value.
          int value = ((Number) args[0]).intValue();
          int s1 = seed;
          guard = (((s1 ^ 0x15 | s1 & 0x15) << 1) - (~s1 & 0x15 | s1 & ~0x15)) % 128;
          int count = 1;
          while (true) {
            value >>>= 8;
            if (value == 0) {
              break;
            }
            int i5 = seed + 121;
            guard = i5 % 128;
            if (i5 % 2 != 0) {
              int i6 = ((count | 0x53) << 1) - (count ^ 0x53);
              count = ((i6 | 3) << 1) - (i6 ^ 3);
              continue;
            }
            // On this path the arithmetic works out to count + 1.
            int i6 = count & 0x6e;
            int i7 = i6 + (count ^ 0x6e | i6);
            int i8 = i7 & ~0x6c;
            int i9 = -(-(i7 ^ 0xffffff93 | i8));
            count = (i8 ^ i9) + ((i8 & i9) << 1);
          }
          int g1 = guard;
          seed = ((g1 ^ 0x67) + ((g1 & 0x67) << 1)) % 128;
          return count;
        }
      case 15:
        return byteLength(args);
      case 16:
        {
          // Reads a tag, following continuation bytes for long forms.
          ByteBuffer2.LimitedBuffer source = (ByteBuffer2.LimitedBuffer) args[0];
          int i4 = guard + 45;
          seed = i4 % 128;
          int tag;
          if (i4 % 2 == 0) {
            tag = ((Integer) ByteBuffer2.dispatch(new Object[] {source}, 487004211, -487004204,
                System.identityHashCode(source))).intValue();
            if ((tag & 0x4c) != 28) {
              int s1 = seed;
              guard = (-2 - ~((s1 ^ 0xa) + ((s1 & 0xa) << 1))) % 128;
              return tag;
            }
          } else {
            tag = ((Integer) ByteBuffer2.dispatch(new Object[] {source}, 487004211, -487004204,
                System.identityHashCode(source))).intValue();
            if ((tag & 0x1f) != 31) {
              int s1 = seed;
              guard = (-2 - ~((s1 ^ 0xa) + ((s1 & 0xa) << 1))) % 128;
              return tag;
            }
          }
          int next;
          do {
            int i5 = tag << 8;
            next = ((Integer) ByteBuffer2.dispatch(new Object[] {source}, 487004211, -487004204,
                System.identityHashCode(source))).intValue();
            int i6 = i5 & next;
            int i7 = (i5 | next) & ~i6;
            // These lines combine to i5 | next, keeping every raw byte, continuation bit included.
            tag = i7 & i6 | i7 ^ i6;
          } while ((next & 0x80) != 0);
          int s1 = seed;
          guard = (-2 - ~((s1 ^ 0xa) + ((s1 & 0xa) << 1))) % 128;
          return tag;
        }
      case 17:
        {
          // Renders the chunk into a fresh Dispatcher2 with the same key pair flushEntries uses
          // for children, then turns the writer's char array into a String.
          Object[] writeArgs = new Object[2];
          Chunk chunk = (Chunk) args[0];
          writeArgs[0] = chunk;
          Dispatcher2 writer = new Dispatcher2();
          writeArgs[1] = writer;
          dispatch(writeArgs, -249396236, 249396258, System.identityHashCode(chunk));
          String text = new String((char[]) JsonToken2.dispatch(new Object[] {writer}, 1007442131, -1007442122,
              System.identityHashCode(writer)));
          int g1 = guard;
          int i4 = g1 & 0x69;
          int i5 = -(-(g1 ^ 0x69 | i4));
          seed = ((i4 ^ i5) + ((i5 & i4) << 1)) % 128;
          return text;
        }
      case 18:
        return addEntry(args);
      case 19:
        {
          // Like case 1, but the child's data is built by Bytes from a long value and a size,
          // taken from args[2] and args[3].
          Object[] addArgs = new Object[2];
          Chunk parent = (Chunk) args[0];
          addArgs[0] = parent;
          int tag = ((Number) args[1]).intValue();
          long value = ((Number) args[2]).longValue();
          int size = ((Number) args[3]).intValue();
          Chunk child = new Chunk(tag,
              (byte[]) Bytes.dispatch(new Object[] {Long.valueOf(value), Integer.valueOf(size)},
              656115881, -656115846, size));
          addArgs[1] = child;
          dispatch(addArgs, -318130453, 318130471, System.identityHashCode(parent));
          int s1 = seed;
          guard = ((s1 ^ 0x4b) + ((s1 & 0x4b) << 1)) % 128;
          return child;
        }
      case 20:
        return testBits(args);
      case 21:
        return readValue(args);
      case 22:
        return flushEntries(args);
      default:
        return open(args);
    }
  }

  /**
   * Writes a length header into args[0] at args[1]. With size 1, the length is stored as one byte,
   * so only its low 8 bits survive. Otherwise the first byte is 0x80 combined with size - 1, and
   * Bytes writes the length into the bytes starting at offset + 1. For example, length 300 and
   * size 3 write 0x82 and then two length bytes, matching what byteLength returns for 300.
   */
  private static Object writeLength(Object[] args) {
    byte[] target = (byte[]) args[0];
    int offset = ((Number) args[1]).intValue();
    int length = ((Number) args[2]).intValue();
    int size = ((Number) args[3]).intValue();
    int g1 = guard;
    int i = g1 & 0x71;
    int i1 = ~i & (g1 | 0x71);
    int i2 = -(-(i << 1));
    seed = ((i1 ^ i2) + ((i2 & i1) << 1)) % 128;
    if (size == 1) {
      int i3 = g1 & 0x3f;
      int i4 = g1 ^ 0x3f | i3;
      seed = ((i3 & i4) + (i3 | i4)) % 128;
      target[offset] = (byte) length;
      int i5 = g1 ^ 0x5f;
      int i6 = (g1 & 0x5f) << 1;
      int i7 = (i5 & i6) + (i5 | i6);
      seed = i7 % 128;
      if (i7 % 2 == 0) {
        throw null;
      }
      return null;
    }
    // Long form: a count byte with the high bit set, followed by the length bytes.
    Object[] writeArgs = new Object[4];
    // ~size + (size << 1) equals size - 1, the number of length bytes after the count byte.
    int i3 = ~size + (size << 1);
    int i4 = offset & 1;
    int i5 = offset ^ 1 | i4;
    int i6 = (i4 ^ i5) + ((i4 & i5) << 1);
    target[offset] = (byte) (i3 ^ 0x80 | i3 & 0x80);
    writeArgs[0] = target;
    writeArgs[1] = i6;
    writeArgs[2] = length;
    writeArgs[3] = i3;
    Bytes.dispatch(writeArgs, -998087647, 998087657, i6);
    guard = (seed + 25) % 128;
    return null;
  }

  @Override
  public final void close() {
    // Makes the same call clearEntries applies to each child and loadAll applies to its temporary
    // chunk.
    dispatch(new Object[] { this }, 1057389694, -1057389690, System.identityHashCode(this));
  }

  @Override
  public final String toString() {
    // Produces the text through dispatch and returns it as a String.
    return (String) dispatch(new Object[] { this }, 1986770465, -1986770448, System.identityHashCode(this));
  }
}
