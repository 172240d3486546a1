/*
 * Chain2 reads and writes a sequence of elements through a Codec, using its `next` node to handle
 * each element. Every public override goes through the static `dispatch`, which picks a helper
 * from an id pair and a seed. `readFrom` reads a count from the codec and builds one node per
 * element. It appends each node's handled value to a list from `Roots.createList()`. `writeTo`
 * walks the list from `Roots.currentList()` and writes each non-null entry through `next`. The
 * static `counter` and `state` fields are shared by all instances and are rewritten modulo 128
 * throughout.
 */
package app.codec2;

import java.util.Objects;

public class Chain2<T extends Node<T, Dispatcher2>>
   extends Holder implements Node<Chain2<T>, NodeList>
{
   /**
    * Both fields are static, so every Chain2 instance and thread updates the same pair. Each
    * update has the form `(other + k) % 128`, which keeps them in 0..127 while they start
    * non-negative.
    */
   public static int counter;
   public static int state = 1;
   /**
    * The element node. Each element is resolved through it on every read and write, and
    * `cloneWith` shares it between copies.
    */
   public Node next;

   /**
    * Supplies a fresh NodeList to the holder, so chains built this way share no list.
    */
   public Chain2(Node node)
   {
      this(new NodeList(), node);
   }

   public Chain2(NodeList nodeList, Node node)
   {
      super(nodeList);

      this.next = node;
   }

   /**
    * Unlike the other constructors, this one rejects a null node with a NullPointerException. The
    * others accept null, which fails later when `next` is first used.
    */
   public Chain2(Dispatcher2 dispatcher2, int index, Node node)
   {
      super(dispatcher2, index);

      this.next = Objects.requireNonNull(node);
   }

   /**
    * Forwards `args[1]` to `dispatch` as a Node, seeded with the current time truncated to int.
    * `args[0]` is only cast, so a non-Chain2 argument throws ClassCastException.
    */
   private static Object buildResult(Object[] args)
   {
      Chain2 chain2;

      JsonToken2 token;

      int step;

      chain2 = (Chain2) args[0];

      state = (counter + 43) % 128;

      Object[] args2 = {(Node) args[1]};

      token = (JsonToken2) dispatch(args2, 1191576148, -1191576146, (int) System.currentTimeMillis());

      step = counter + 7;

      state = step % 128;

      if (step % 2 == 0) throw null;

      return token;
   }

   /**
    * Passes the chain and the token from `args[1]` on to `dispatch`, seeded with the chain's
    * identity hash.
    */
   private static Object buildPair(Object[] args)
   {
      Chain2 chain2;

      Node node;

      int step;

      chain2 = (Chain2) args[0];

      Object[] args2 = {chain2, (JsonToken2) args[1]};

      step = counter + 5;

      state = step % 128;

      node = (Node) dispatch(args2, -2112411455, 2112411455, System.identityHashCode(chain2));

      if (step % 2 == 0) throw null;

      return node;
   }

   /**
    * Central router. The switch value is computed from methodId, chainId and seed by a mixed
    * arithmetic and bitwise expression. Values 1 to 4 go to the private helpers, and any other
    * value runs the default branch.
    */
   public static Object dispatch(Object[] args, int methodId, int chainId, int seed)
   {
      Chain2 chain2;

      Dispatcher2 dispatcher2;

      JsonToken2 token;

      Node node;

      int inverted = ~chainId;

      int mixed = inverted | methodId;

      // the operation is selected from the two ids
      int result = methodId * 624 + chainId * -622 + ~(mixed | seed) * 623 + (~(chainId | ~methodId) | ~seed) * -623 + (~(methodId | seed) | (~mixed | ~(inverted | seed))) * 623;

      switch (result)
      {
         case 1:
         {
            return buildResult(args);
         }
         case 2:
         {
            return unwrapValue(args);
         }
         case 3:
         {
            return cloneWith(args);
         }
         case 4:
         {
            return buildPair(args);
         }
         default:
         {
            // Treats the arguments as (Chain2, JsonToken2) and asks `JsonToken2.dispatchToken` to
            // turn the token into a Dispatcher2.
            chain2 = (Chain2) args[0];

            token = (JsonToken2) args[1];

            Object[] args2 = {token};

            state = (counter + 67) % 128;

            dispatcher2 = (Dispatcher2) JsonToken2.dispatchToken(args2, 1821810299, -1821810299, System.identityHashCode(token));

            // Without a dispatcher the result is null, and `next` is never consulted.
            if (dispatcher2 == null)
            {
               counter = (state + 67) % 128;

               return null;
            }

            node = chain2.next.resolve(dispatcher2);

            state = (counter + 7) % 128;

            return node;
         }
      }
   }

   /**
    * Returns `handle()` of the node in `args[0]`.
    */
   private static Object unwrapValue(Object[] args)
   {
      Node node;

      int step;

      node = (Node) args[0];

      step = counter + 61;

      state = step % 128;

      if (step % 2 == 0)
      {
         node.handle();

         throw null;
      }

      return node.handle();
   }

   /**
    * Builds a new Chain2 that shares this chain's `next` but holds the NodeList from `args[1]`.
    * The original chain is left unchanged.
    */
   private static Object cloneWith(Object[] args)
   {
      Chain2 chain2;

      NodeList nodeList2;

      Chain2 chain3;

      int step;

      chain2 = (Chain2) args[0];

      nodeList2 = (NodeList) args[1];

      chain3 = new Chain2(nodeList2, chain2.next);

      step = counter + 55;

      state = step % 128;

      if (step % 2 == 0) throw null;

      return chain3;
   }

   /**
    * Casts the token to NodeList before dispatching, so a token of another type throws
    * ClassCastException here. The result is cast to Chain2.
    */
   @Override
   public Node resolve(JsonToken2 jsonToken)
   {
      Chain2 chain2;

      int step;

      counter = (state + 47) % 128;

      chain2 = (Chain2) dispatch(new Object[]{this, (NodeList) jsonToken}, -1492518156, 1492518159, System.identityHashCode(this));

      step = counter + 65;

      state = step % 128;

      if (step % 2 == 0)
      {
         int crash = 57 / 0;
      }

      return chain2;
   }

   @Override
   public final JsonToken2 lookup(Object object)
   {
      return (JsonToken2) dispatch(new Object[]{this, object}, -369934567, 369934568, System.identityHashCode(this));
   }

   @Override
   public final Object query(JsonToken2 jsonToken)
   {
      return dispatch(new Object[]{this, jsonToken}, 702779459, -702779455, System.identityHashCode(this));
   }

   /**
    * Reads elements until either a stated count is reached or the codec reports the end.
    */
   @Override
   public void readFrom(Codec codec)
   {
      NodeList nodeList2;

      int index;

      int count;

      int index2;

      int step;

      counter = (state + 105) % 128;

      // A fresh list is created for each read, and elements are appended in the order they are
      // read.
      nodeList2 = (NodeList) Roots.createList();

      // The element count comes from the codec. It may be negative, which switches to end-of-input
      // detection.
      count = ((Integer) Codec.dispatch(new Object[]{codec}, 943995623, -943995618, System.identityHashCode(codec))).intValue();

      counter = (state + 107) % 128;

      index = 0;

      // a negative count means the codec signals the end itself
      while (true)
      {
         // With a non-negative count, the loop stops once index reaches count. For example, count
         // 3 reads indices 0, 1 and 2, and count 0 reads nothing.
         if (count >= 0)
         {
            step = state + 19;

            counter = step % 128;

            if (step % 2 != 0) throw null;

            if (index >= count) break;

            state = (counter + 63) % 128;
         }
         else if (((Boolean) Codec.dispatch(new Object[]{codec}, -1014706746, 1014706759, System.identityHashCode(codec))).booleanValue()) break;

         // `(index & 2) + (index | 2)` equals `index + 2`, so after the `- 1` below the index
         // grows by one. For example, index 5 gives 0 + 7 = 7, then 6.
         index2 = (index & 2) + (index | 2);

         // Each element gets a new Dispatcher2 resolved through `next`, is filled from the codec,
         // and then has its handled value taken.
         Node node = this.next.resolve(new Dispatcher2());
         node.readFrom(codec);
         Object obj = node.handle();
         NodeList.dispatch2(new Object[]{nodeList2, obj}, -956620354, 956620356, System.identityHashCode(nodeList2));

         index = index2 - 1;

         counter = (state + 125) % 128;
      }

      counter = (state + 55) % 128;
   }

   /**
    * Writes the current list's elements, or a single zero-argument codec call when there is
    * nothing to write.
    */
   @Override
   public void writeTo(Codec codec)
   {
      NodeList nodeList3;

      int hc;

      int count;

      int index;

      int index3;

      int step;

      step = counter + 53;

      state = step % 128;

      // The list comes from `Roots.currentList()`, not from this instance.
      nodeList3 = (NodeList) Roots.currentList();

      if (step % 2 == 0)
      {
         int crash = 53 / 0;
      }

      if (nodeList3 != null)
      {
         hc = System.identityHashCode(this);

         // guard derived from the identity hash
         if (520 * ((hc & 0x01a49526) | (~hc & 0xc65a6ad9)) + 0xad12f624 - 1040 * ((hc & 0x39a59526) | (~hc & 0x78096a41)) + 520 * ((hc & 0x87f695be) | 0x38010000 | (~hc & 0x78096a41))
               > -518276676 - 668 * (~(hc | 0x31706b70) | 0x4e907323) + 1336 * (~(hc | 0x4e907323) | 0x31706b70) + 668 * (hc | 0x31706b70 | 0x4e907323))
         {
            ((Integer) NodeList.dispatch2(new Object[]{nodeList3}, -12238436, 12238441, System.identityHashCode(nodeList3))).intValue();

            throw null;
         }

         // The element count is read from the list itself.
         count = ((Integer) NodeList.dispatch2(new Object[]{nodeList3}, -12238436, 12238441, System.identityHashCode(nodeList3))).intValue();

         // A null list, or a count of zero or less, falls through to the codec call made with 0
         // below.
         if (count > 0)
         {
            counter = (state + 121) % 128;

            // One codec call is made before the elements and another after them (after the loop).
            Codec.dispatch(new Object[]{codec}, 17178695, -17178678, System.identityHashCode(codec));

            counter = (state + 31) % 128;

            index = 0;

            while (index < count)
            {
               counter = (state + 61) % 128;

               // Fetches the entry at `index`. A null entry is skipped but still takes its place
               // in the count.
               Dispatcher2 dispatcher3 = (Dispatcher2) NodeList.dispatch2(new Object[]{nodeList3, index}, -1712042434, 1712042441, index);

               if (dispatcher3 != null)
               {
                  step = counter + 57;

                  state = step % 128;

                  // Each entry is resolved through `next` into a node, which writes itself to the
                  // codec.
                  this.next.resolve(dispatcher3).writeTo(codec);

                  if (step % 2 == 0)
                  {
                     int crash = 37 / 0;
                  }

                  state = (counter + 83) % 128;
               }

               index3 = index + 1;

               index = index3;

               counter = (state + 39) % 128;
            }

            Codec.dispatch(new Object[]{codec}, -1564088360, 1564088362, System.identityHashCode(codec));

            step = counter + 119;

            state = step % 128;

            if (step % 2 == 0)
            {
               int crash = 19 / 0;
            }

            return;
         }
      }

      // Path for an absent or empty list: a single codec call with the argument 0.
      Codec.dispatch(new Object[]{codec, 0}, 984540814, -984540795, 0);

      step = state + 125;

      counter = step % 128;

      if (step % 2 != 0)
      {
         int crash = 73 / 0;
      }
   }
}
