/*
 * Handler2 is a final handler whose `resolve` and `resolveAlt` both route through `dispatch5`,
 * differing only in the id pair they pass. `dispatch5` chooses a branch from that pair and the
 * seed. The branches either pass the handler's `dispatcher` and `index` to
 * `Dispatcher2.dispatchSlot` to obtain a NodeList, or re-enter `dispatch5` with another id pair.
 * The static `counter` and `state` fields are shared by every instance and kept modulo 128.
 */
package app.codec2;

public final class Handler2 extends Handlers.HandlerBase
{
   public static int counter;
   public static int state = 1;

   public Handler2(Dispatcher2 dispatcher2, int index)
   {
      super(dispatcher2, index);
   }

   /**
    * Passes the handler's dispatcher and index to `dispatchSlot`, with the index also as the seed.
    * Only the id pair differs from branch 1 of `dispatch5`.
    */
   public static Object buildSlot(Object[] args)
   {
      Handlers.HandlerBase handlerBase2;

      NodeList nodeList;

      int step;

      handlerBase2 = (Handler2) args[0];

      step = counter + 83;

      state = step % 128;

      Object[] args2 = {handlerBase2.dispatcher, handlerBase2.index};

      nodeList = (NodeList) Dispatcher2.dispatchSlot(args2, 1883224106, -1883224084, handlerBase2.index);

      if (step % 2 == 0)
      {
         int crash = 67 / 0;
      }

      return nodeList;
   }

   /**
    * Re-enters `dispatch5` with a fixed id pair, seeded by the handler's identity hash.
    */
   public static Object resolveInner(Object[] args)
   {
      Handler2 handler2;

      NodeList nodeList;

      int step;

      handler2 = (Handler2) args[0];

      Object[] args2 = {handler2};

      counter = (state + 87) % 128;

      nodeList = (NodeList) dispatch5(args2, -1830472207, 1830472208, System.identityHashCode(handler2));

      step = state + 49;

      counter = step % 128;

      if (step % 2 != 0) throw null;

      return nodeList;
   }

   /**
    * The switch value is computed from methodId, classId and seed. Values 1 to 3 have their own
    * branches, and every other value goes to `buildSlot`.
    */
   public static Object dispatch5(Object[] args, int methodId, int classId, int seed)
   {
      Handlers.HandlerBase handlerBase2;

      Handler2 handler22;

      NodeList nodeList2;

      int inverted = ~methodId;

      int mixed = ~(seed | classId);

      // the operation is selected from the two ids
      int v0 = methodId * -109 + classId * 111 + (inverted | mixed) * -220 + (mixed | ~(methodId | classId)) * 220 + (~(methodId | ~classId) | ~(inverted | classId)) * 110;

      switch (v0)
      {
         case 1:
         {
            handlerBase2 = (Handler2) args[0];

            state = (counter + 13) % 128;

            Object[] args2 = {handlerBase2.dispatcher, handlerBase2.index};

            nodeList2 = (NodeList) Dispatcher2.dispatchSlot(args2, -1948170868, 1948170871, handlerBase2.index);

            state = (counter + 31) % 128;

            return nodeList2;
         }
         // Re-enters `dispatch5` with another id pair, so the branch actually taken depends on
         // that pair and the identity-hash seed.
         case 2:
         {
            handler22 = (Handler2) args[0];

            Object[] args2 = {handler22};

            counter = (state + 29) % 128;

            nodeList2 = (NodeList) dispatch5(args2, -1561891877, 1561891877, System.identityHashCode(handler22));

            state = (counter + 15) % 128;

            return nodeList2;
         }
         case 3:
         {
            return resolveInner(args);
         }
         default:
         {
            return buildSlot(args);
         }
      }
   }

   @Override
   public final JsonToken2 resolve()
   {
      // The NodeList produced by the branch is cast to JsonToken2 on return.
      return (JsonToken2) dispatch5(new Object[]{this}, 1200896155, -1200896152, System.identityHashCode(this));
   }

   @Override
   public final JsonToken2 resolveAlt()
   {
      return (JsonToken2) dispatch5(new Object[]{this}, 1652219669, -1652219667, System.identityHashCode(this));
   }
}
