/*
 * ImmutableList is an ArrayList whose overridden mutators all throw UnsupportedOperationException.
 * Its contents are therefore fixed by the constructor used: either empty, or a copy of a given
 * collection. Some overrides throw directly. The rest pass their arguments to `dispatch`, which
 * reads them and then throws.
 */
package app.codec2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

public final class ImmutableList extends ArrayList
{
   public ImmutableList()
   {
      // Starts with zero capacity, since this list can never receive elements afterwards.
      super(0);
   }

   @Override
   public final void add(int index, Object obj)
   {
      Object[] args = {this, index, obj};

      dispatch(args, 1125428285, -1125428281, index);
   }

   @Override
   public final boolean remove(Object obj)
   {
      Object[] args = {this, obj};

      // The Boolean cast is never reached because `dispatch` always throws.
      return (Boolean) dispatch(args, -908091886, 908091891, System.identityHashCode(this));
   }

   public ImmutableList(Collection collection)
   {
      // The copy constructor is the only way to give this list elements.
      super(collection);
   }

   @Override
   public final boolean add(Object obj)
   {
      Object[] args = {this, obj};

      return (Boolean) dispatch(args, -1787395992, 1787395992, System.identityHashCode(this));
   }

   @Override
   public final Object remove(int index)
   {
      Object[] args = {this, index};

      return dispatch(args, -316949359, 316949362, index);
   }

   /**
    * The switch value only decides which arguments are read. Every path ends in
    * UnsupportedOperationException, though a non-Number `args[1]` in the index-reading branches,
    * or a non-ImmutableList `args[0]`, throws ClassCastException first.
    */
   public static Object dispatch(Object[] args, int methodId, int classId, int seed)
   {
      ImmutableList immutableList;

      int index2;

      Object element;

      int inverted = ~classId;

      int invertedSeed = ~seed;

      int mixed = invertedSeed | methodId;

      int result = methodId * 1773 + classId * -885 + (~(~methodId | inverted) | ~(inverted | seed) | ~(mixed | classId)) * 886 + (methodId | ~(classId | invertedSeed)) * -1772 + ~mixed * 886;

      immutableList = (ImmutableList) args[0];

      // the arguments are read as passed, then every mutation is rejected
      switch (result)
      {
         case 1:
         case 4:
            index2 = ((Number) args[1]).intValue();

            element = args[2];

            break;
         case 2:
            break;
         case 3:
            index2 = ((Number) args[1]).intValue();

            break;
         default:
            element = args[1];

            break;
      }

      throw new UnsupportedOperationException();
   }

   /**
    * Throws even when the list is already empty.
    */
   @Override
   public final void clear()
   {
      Object[] args = {this};

      dispatch(args, -354845363, 354845365, System.identityHashCode(this));
   }

   @Override
   public final Object set(int index, Object obj)
   {
      Object[] args = {this, index, obj};

      return dispatch(args, -1320087724, 1320087725, index);
   }

   /**
    * Throws even for an empty collection, where the inherited method would change nothing.
    */
   @Override
   public final boolean addAll(Collection collection)
   {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean addAll(int index, Collection collection)
   {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean removeAll(Collection collection)
   {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean retainAll(Collection collection)
   {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean removeIf(Predicate filter)
   {
      throw new UnsupportedOperationException();
   }

   @Override
   protected final void removeRange(int fromIndex, int toIndex)
   {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void replaceAll(UnaryOperator operator)
   {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void sort(Comparator comparator)
   {
      throw new UnsupportedOperationException();
   }
}
