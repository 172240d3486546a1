/*
 * Wraps the list of bill categories and carries it as a Parcelable. The parcel holds a 1/0
 * presence int, then, for a present list, its size followed by each CategoryEntity written by that
 * class. Creator reads them back in the same order, so a null list comes back as null and an empty
 * one as an empty list.
 */
package tr.com.telriro.android.bill.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BillCategoryResponseEntity implements Parcelable {

   public static final Parcelable.Creator<BillCategoryResponseEntity> CREATOR = new Creator();
   /**
    * May be null; the no-argument constructor leaves it null.
    */
   public ArrayList<CategoryEntity> categories;

   public BillCategoryResponseEntity(ArrayList<CategoryEntity> categories) {
      this.categories = categories;
   }

   /**
    * Returns the stored list itself, so changes made through it show in this entity.
    */
   public final ArrayList<CategoryEntity> getCategories() {
      return this.categories;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof BillCategoryResponseEntity) {
            BillCategoryResponseEntity entity = (BillCategoryResponseEntity) o;
            if (Intrinsics.areEqual(this.categories, entity.categories)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      ArrayList<CategoryEntity> categories = this.categories;
      // A null list hashes to 0. Otherwise the ArrayList hash depends on the elements and their
      // order.
      return categories != null ? categories.hashCode() : 0;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("BillCategoryResponseEntity(categories=");
      builder.append(this.categories);
      builder.append(")");
      return builder.toString();
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      ArrayList categories = this.categories;
      if (categories != null) {
         parcel.writeInt(1);
         // The size is written before the elements so the reader knows how many CategoryEntity
         // records follow.
         parcel.writeInt(categories.size());
         Iterator iterator = categories.iterator();

         while (iterator.hasNext()) {
            ((CategoryEntity) iterator.next()).writeToParcel(parcel, 0);
         }
      } else {
         parcel.writeInt(0);
      }
   }

   // Kotlin default-argument constructor: bit 1 of the mask selects a null list.
   public BillCategoryResponseEntity(ArrayList list, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : list);
   }

   public BillCategoryResponseEntity() {
      // Passes mask 1, so the list argument is ignored and null is stored.
      this(null, 1, null);
   }

   public static final class Creator implements Parcelable.Creator<BillCategoryResponseEntity> {

      @Override
      public final BillCategoryResponseEntity createFromParcel(Parcel in) {
         Intrinsics.checkNotNullParameter(in, "in");
         ArrayList categories;
         readCategories:
         {
            // Stays null when the presence int is 0. The break inside the loop leaves the filled
            // list in place.
            categories = null;
            if (in.readInt() != 0) {
               int count = in.readInt();
               categories = new ArrayList(count);

               while (true) {
                  if (count == 0) {
                     break readCategories;
                  }

                  // Each element is read by CategoryEntity.CREATOR, which consumes exactly what
                  // CategoryEntity.writeToParcel wrote.
                  categories.add(CategoryEntity.CREATOR.createFromParcel(in));
                  --count;
               }
            }
         }

         return new BillCategoryResponseEntity(categories);
      }

      @Override
      public final BillCategoryResponseEntity[] newArray(int size) {
         return new BillCategoryResponseEntity[size];
      }
   }
}
