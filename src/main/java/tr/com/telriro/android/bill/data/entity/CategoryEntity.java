/*
 * Describes one bill category, with its title, logo URL, optional id and companies, as a
 * Parcelable. The constructor rejects a null title. The parcel stores title and logo as strings,
 * id behind a 1/0 presence int, and companies behind a presence int and a count, with each
 * CompanyEntity writing itself. Creator reads the same sequence back and rebuilds through the
 * constructor, so the title check also applies to parcel data.
 */
package tr.com.telriro.android.bill.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryEntity implements Parcelable {
   public static final Parcelable.Creator<CategoryEntity> CREATOR = new Creator();
   /**
    * Required to be non-null at construction, but the field is public and mutable; hashCode still
    * handles a null title.
    */
   public String title;
   public String logoUrl;
   public Integer id;
   public List<CompanyEntity> companies;

   public CategoryEntity(String title, String logoUrl, Integer id, List<CompanyEntity> companies) {
      // Throws if title is null, before any field is assigned.
      Intrinsics.checkNotNullParameter(title, "title");
      this.title = title;
      this.logoUrl = logoUrl;
      this.id = id;
      this.companies = companies;
   }

   /**
    * Returns the stored list itself, not a copy.
    */
   public final List<CompanyEntity> getCompanies() {
      return this.companies;
   }

   public final Integer getId() {
      return this.id;
   }

   public final String getLogoUrl() {
      return this.logoUrl;
   }

   public final String getTitle() {
      return this.title;
   }

   @Override public int describeContents() {
      return 0;
   }

   @Override public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof CategoryEntity) {
            CategoryEntity entity = (CategoryEntity) o;
            // All four fields must match. companies is compared with List.equals, so order
            // matters.
            if (Intrinsics.areEqual((Object) this.title, (Object) entity.title) && Intrinsics.areEqual((Object) this.logoUrl, (Object) entity.logoUrl) && Intrinsics.areEqual(this.id, entity.id) && Intrinsics.areEqual(this.companies, entity.companies)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override public int hashCode() {
      // For example, with only the title set and its hash t, the result is t*31^3, wrapped to int.
      String text = this.title;
      int part = 0;
      int titleHash;
      if (text != null) {
         titleHash = text.hashCode();
      } else {
         titleHash = 0;
      }

      titleHash *= 31;
      text = this.logoUrl;
      if (text != null) {
         part = text.hashCode();
      }
      // part is still 0 here when logoUrl is null, because it was initialised to 0 and only set
      // inside the branch.
      int result = (titleHash + part) * 31;

      Integer idValue = this.id;
      part = idValue != null ? idValue.hashCode() : 0;
      result = (result + part) * 31;

      List companyList = this.companies;
      part = companyList != null ? companyList.hashCode() : 0;
      return result + part;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("CategoryEntity(title=");
      builder.append(this.title);
      builder.append(", logoUrl=");
      builder.append(this.logoUrl);
      builder.append(", id=");
      builder.append(this.id);
      builder.append(", companies=");
      builder.append(this.companies);
      builder.append(")");

      return builder.toString();
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // Title and logo come first, and Creator reads them first too.
      parcel.writeString(this.title);
      parcel.writeString(this.logoUrl);
      Integer idValue = this.id;
      // 1 followed by the id marks presence; a lone 0 means null.
      if (idValue != null) {
         parcel.writeInt(1);
         parcel.writeInt(idValue);
      } else {
         parcel.writeInt(0);
      }

      List companyList = this.companies;
      if (companyList != null) {
         parcel.writeInt(1);
         // The count is written before the companies so the reader knows how many CompanyEntity
         // records to consume.
         parcel.writeInt(companyList.size());
         Iterator iterator = companyList.iterator();

         while (iterator.hasNext()) {
            ((CompanyEntity) iterator.next()).writeToParcel(parcel, 0);
         }
      } else {
         parcel.writeInt(0);
      }

   }

   public static final class Creator implements Parcelable.Creator<CategoryEntity> {

      @Override
      public final CategoryEntity createFromParcel(Parcel in) {
         Intrinsics.checkNotNullParameter(in, "in");
         // readString returns null if null was written, and the constructor call at the end then
         // throws on the title check.
         String title = in.readString();
         String logoUrl = in.readString();
         Integer id;
         if (in.readInt() != 0) {
            id = in.readInt();
         } else {
            id = null;
         }

         ArrayList companies;
         readCompanies: {
            // Stays null unless the presence int is nonzero. The break keeps the filled list, and
            // a count of 0 gives an empty list.
            companies = null;
            if (in.readInt() != 0) {
               int count = in.readInt();
               companies = new ArrayList(count);

               while (true) {
                  if (count == 0) {
                     break readCompanies;
                  }

                  companies.add(CompanyEntity.CREATOR.createFromParcel(in));
                  --count;
               }
            }
         }

         // Rebuilds through the public constructor, so the non-null title rule holds for parcelled
         // data as well.
         return new CategoryEntity(title, logoUrl, id, companies);
      }

      @Override
      public final CategoryEntity[] newArray(int size) {
         return new CategoryEntity[size];
      }
   }
}
