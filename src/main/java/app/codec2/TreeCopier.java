/*
 * Deep-copies a JSON-like tree by acting as a token visitor. The keys passed by copyNode, also
 * used in the list loop, reach copyOf, which makes the token call back into one of the visit
 * methods and then returns the copy left in node. Leaf and scalar tokens become new JsonToken2
 * objects built from the same type and buffer values. Lists are rebuilt item by item through the
 * same dispatch. Maps are rebuilt as new Dispatcher2 objects whose Cursor2 entries keep their keys
 * and hold copied nodes. Every nested copy overwrites node, so each rebuild collects its children
 * first and sets node only at the end.
 */
package app.codec2;

import java.util.ArrayList;
import java.util.Iterator;

public final class TreeCopier implements JsonToken2.TokenVisitor {
public static int mixCounter = 1;
public static int lastMix;

  /**
   * Holds the copy produced by the latest visit. Nested copies overwrite it, so callers read it
   * straight after the call that filled it.
   */
  public JsonToken2 node;

  private static Object copyOf(Object[] os) {
    TreeCopier copier = (TreeCopier) os[0];
    JsonToken2 token = (JsonToken2) os[1];
    int counter = mixCounter;
    int i = ((counter ^ 0x73 | counter & 0x73) << 1) - (~counter & 0x73 | counter & ~0x73);
    lastMix = i % 128;
    if (i % 2 != 0) {
      // Lets the token visit this copier, which stores the copy in node.
      JsonToken2.dispatch(new Object[]{token, copier}, -207135049, 207135062, System.identityHashCode(token));
      JsonToken2 copy = copier.node;
      int i1 = 43 / 0;
      return copy;
    }
    JsonToken2.dispatch(new Object[]{token, copier}, -207135049, 207135062, System.identityHashCode(token));
    return copier.node;
  }

  /**
   * Stores a new JsonToken2 built from the token's type and buffer in node and returns null. The
   * identity-hash arithmetic after it does not touch node.
   */
  private static Object copyScalar(Object[] os) {
    TreeCopier copier = (TreeCopier) os[0];
    JsonToken2 token = (JsonToken2) os[1];
    copier.node = new JsonToken2(token.type, token.buffer);
    int i = ~System.identityHashCode(copier);
    int i1 = -1838521516 - ~-(-((0x7e79f0fe ^ i | 0x7e79f0fe & i) * 495));
    int i2 = 0x81860f01 & i | ~i & 0x7e79f0fe;
    int i3 = i & 0x7e79f0fe;
    int i4 = ~(i3 & i2 | i2 ^ i3);
    int i5 = ~i4 & 0x7069c094 | 0x8f963f6b & i4;
    int i6 = i4 & 0x7069c094;
    int i7 = -(-((i6 & i5 | i5 ^ i6) * 495));
    int i8 = ~i7 & i1 | ~i1 & i7;
    int i9 = (i7 & i1) << 1;
    int i10 = ((i8 | i9) << 1) - (i9 ^ i8);
    int hash = System.identityHashCode(copier);
    int i11 = ~hash;
    int i12 = 0xebfdcfde & hash | 0x14023021 & i11;
    int i13 = hash & 0x14023021;
    int i14 = -1674155785 - ~-~((i12 & i13 | i12 ^ i13) * 988);
    int i15 = ~hash & (i11 | hash);
    int i16 = 0x63dc8344 & i15 | ~i15 & 0x9c237cbb;
    int i17 = i15 & 0x9c237cbb;
    int i18 = ~(i17 & i16 | i16 ^ i17);
    int i19 = 0x41900244 ^ i18;
    int i20 = i18 & 0x41900244;
    int i21 = (i20 & i19 | i19 ^ i20) * -1976;
    int i22 = i14 & i21;
    int i23 = -(-(i21 ^ i14 | i22));
    int i24 = ((i22 | i23) << 1) - (i23 ^ i22);
    int i25 = 0x364eb121 & i11 | hash & 0xc9b14ede;
    int i26 = hash & 0x364eb121;
    int i27 = i26 & i25 | i25 ^ i26;
    int i28 = (i27 | ~i27) & ~i27;
    int i29 = i28 & 0x14023021 | 0x14023021 ^ i28;
    int i30 = ~(i11 ^ 0xc9b14ede | i11 & 0xc9b14ede);
    int i31 = i29 ^ i30;
    int i32 = i29 & i30;
    int i33 = (i32 & i31 | i31 ^ i32) * 988;
    if (i10 > (i24 & i33) + (i33 | i24)) {
      int i34 = 93 / 0;
    }
    return null;
  }

  /**
   * Makes the same copy into node as copyScalar. Only the counter update differs.
   */
  private static Object copyLeaf(Object[] os) {
    TreeCopier copier = (TreeCopier) os[0];
    JsonToken2 token = (JsonToken2) os[1];
    copier.node = new JsonToken2(token.type, token.buffer);
    int last = lastMix;
    int i = (last ^ 6) + ((last & 6) << 1) - 1;
    mixCounter = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return null;
  }

  /**
   * Rebuilds a map. Each Cursor2 entry becomes a new Cursor2 with the same key and a node copied
   * through copyNode, in the original iteration order.
   */
  private static Object copyMap(Object[] os) {
    TreeCopier copier = (TreeCopier) os[0];
    Dispatcher2 map = (Dispatcher2) os[1];
    ArrayList entries = map.entries;
    int size = entries.size();
    // Presized to the entry count. An empty map still yields a new Dispatcher2 with an empty list.
    ArrayList list = new ArrayList<>(size);
    Iterator iterator = entries.iterator();
    int counter = mixCounter;
    int i = counter ^ 0x2f;
    int i1 = -(-((counter & 0x2f) << 1));
    lastMix = ((i & i1) + (i1 | i)) % 128;
    while (iterator.hasNext()) {
      Cursor2 entry = (Cursor2) iterator.next();
      list.add(new Cursor2(entry.key, copier.copyNode(entry.node)));
      int last = lastMix;
      mixCounter = ((last & 0x59) + (last | 0x59)) % 128;
    }
    // The new map keeps the original buffer value alongside the copied entries.
    copier.node = new Dispatcher2(map.buffer, list);
    int last = lastMix;
    int i2 = (last ^ 0x29 | last & 0x29) << 1;
    int i3 = -(~last & 0x29 | last & ~0x29);
    int i4 = (i2 & i3) + (i3 | i2);
    mixCounter = i4 % 128;
    if (i4 % 2 == 0) {
      throw null;
    }
    return null;
  }

  // Runs the operation that the three key arguments select.
  public static Object dispatch(Object[] os, int i, int i1, int i2) {
    int i3 = ~i;
    // The keys reduce to a case number. Cases 1 to 5 pick the map, leaf, copyOf, list and scalar
    // paths, and any other value copies the token like a leaf.
    int i4 = i * -381 + i1 * 192 + i3 * -191 + (i | ~(i1 | i2)) * 191 + (~(i3 | i1) | ~(i1 | ~i2)) * 191;
    if (i4 != 1) {
      if (i4 != 2) {
        if (i4 != 3) {
          if (i4 != 4) {
            if (i4 != 5) {
              // Default path makes the same copy of type and buffer as copyLeaf.
              TreeCopier copier = (TreeCopier) os[0];
              JsonToken2 token = (JsonToken2) os[1];
              copier.node = new JsonToken2(token.type, token.buffer);
              int counter = mixCounter;
              lastMix = (((counter | 0x1b) << 1) - (counter ^ 0x1b)) % 128;
              return null;
            }
            return copyScalar(os);
          }
          // Each list item is copied through dispatch with copyNode's keys, so nested lists and
          // maps recurse. The result is a new NodeList over the source buffer.
          TreeCopier copier = (TreeCopier) os[0];
          NodeList source = (NodeList) os[1];
          ArrayList items = source.items;
          int size = items.size();
          ArrayList list = new ArrayList<>(size);
          Iterator iterator = items.iterator();
          int counter = mixCounter;
          int i5 = counter & 0x6b;
          int i6 = (counter | 0x6b) & ~i5;
          int i7 = -(-(i5 << 1));
          lastMix = ((i6 & i7) + (i6 | i7)) % 128;
          while (iterator.hasNext()) {
            int last = lastMix;
            int i8 = last & 0x2d;
            mixCounter = (((last | 0x2d) & ~i8) - ~(i8 << 1) - 1) % 128;
            list.add((JsonToken2) dispatch(new Object[]{copier, (JsonToken2) iterator.next()}, -1498419475, 1498419478,
                System.identityHashCode(copier)));
            int last2 = lastMix;
            mixCounter = ((last2 ^ 0x49) + ((last2 & 0x49) << 1)) % 128;
          }
          copier.node = new NodeList(source.buffer, list);
          int last = lastMix;
          int i8 = last & 0x5f;
          mixCounter = (((last | 0x5f) & ~i8) - ~(i8 << 1) - 1) % 128;
          return null;
        }
        return copyOf(os);
      }
      return copyLeaf(os);
    }
    return copyMap(os);
  }

  @Override
  public final void visitList(NodeList list) {
    dispatch(new Object[]{this, list}, 50777213, -50777209, System.identityHashCode(this));
  }

  @Override
  public final void visitToken(JsonToken2 token) {
    dispatch(new Object[]{this, token}, 235368595, -235368595, System.identityHashCode(this));
  }

  @Override
  public final void visitScalar(JsonToken2 token) {
    dispatch(new Object[]{this, token}, 1588572486, -1588572481, System.identityHashCode(this));
  }

  @Override
  public final void visitMap(Dispatcher2 map) {
    dispatch(new Object[]{this, map}, -1238445645, 1238445646, System.identityHashCode(this));
  }

  @Override
  public final void visitLeaf(JsonToken2 token) {
    dispatch(new Object[]{this, token}, -1168283847, 1168283849, System.identityHashCode(this));
  }

  /**
   * Entry point for copying a subtree. It returns the copy directly instead of leaving it only in
   * node.
   */
  public final JsonToken2 copyNode(JsonToken2 token) {
    return (JsonToken2) dispatch(new Object[]{this, token}, -1498419475, 1498419478, System.identityHashCode(this));
  }

}
