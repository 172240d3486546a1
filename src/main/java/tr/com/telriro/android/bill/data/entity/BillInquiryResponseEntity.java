/*
 * Holds the result of a bill inquiry: bank code, company and subscriber details, customer name and
 * a list of invoices. It moves between components as a Parcelable. writeToParcel and
 * Creator.createFromParcel share a fixed order: bankCode, logoUrl, companyNo behind a 1/0 presence
 * int, five strings, then invoices behind a presence int and a count. equals and hashCode cover
 * all nine fields in that same order.
 */
package tr.com.telriro.android.bill.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class BillInquiryResponseEntity implements Parcelable {

   public static final Parcelable.Creator<BillInquiryResponseEntity> CREATOR = new Creator();
   /**
    * bankCode is a primitive, so it cannot be null and is written as a bare int with no presence
    * flag.
    */
   public int bankCode;
   public String logoUrl;
   /**
    * The company and subscriber fields are final, while bankCode, logoUrl, customerName and
    * invoices can be reassigned. Reassigning them changes equals and hashCode, so an entity
    * changed while held in a hash-based collection can no longer be found there.
    */
   public final Integer companyNo;
   public final String companyName;
   public final String categoryName;
   public final String subscriberNo1;
   public final String subscriberNo2;

   public String customerName;

   public ArrayList<InvoiceEntity> invoices;

   /**
    * Stores every argument as given, with no null checks or copying.
    */
   public BillInquiryResponseEntity(int bankCode, String logoUrl, Integer companyNo, String companyName, String categoryName, String subscriberNo1, String subscriberNo2, String customerName, ArrayList<InvoiceEntity> invoices) {
      this.bankCode = bankCode;
      this.logoUrl = logoUrl;
      this.companyNo = companyNo;
      this.companyName = companyName;
      this.categoryName = categoryName;
      this.subscriberNo1 = subscriberNo1;
      this.subscriberNo2 = subscriberNo2;
      this.customerName = customerName;
      this.invoices = invoices;
   }

   public final String getCustomerName() {

      return this.customerName;
   }

   /**
    * Returns the stored list itself, so changes made through it show in this entity.
    */
   public final ArrayList<InvoiceEntity> getInvoices() {

      return this.invoices;
   }

   @Override public int describeContents() {
      return 0;
   }

   @Override

   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof BillInquiryResponseEntity) {
            BillInquiryResponseEntity entity = (BillInquiryResponseEntity) o;

            // bankCode is compared with ==; every other field goes through Intrinsics.areEqual,
            // where two nulls count as equal.
            if (this.bankCode == entity.bankCode && Intrinsics.areEqual((Object) this.logoUrl, (Object) entity.logoUrl) && Intrinsics.areEqual(this.companyNo, entity.companyNo) && Intrinsics.areEqual((Object) this.companyName, (Object) entity.companyName) && Intrinsics.areEqual((Object) this.categoryName, (Object) entity.categoryName) && Intrinsics.areEqual((Object) this.subscriberNo1, (Object) entity.subscriberNo1) && Intrinsics.areEqual((Object) this.subscriberNo2, (Object) entity.subscriberNo2) && Intrinsics.areEqual((Object) this.customerName, (Object) entity.customerName) && Intrinsics.areEqual(this.invoices, entity.invoices)) {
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
      // Integer.hashCode returns the value itself. For example, with bankCode 5 and every other
      // field null, the result is 5*31^8, wrapped to int.
      int bankHash = Integer.hashCode(this.bankCode) * 31;
      String text = this.logoUrl;
      int invoicesHash = 0;
      int result;
      if (text != null) {
         result = text.hashCode();
      } else {
         result = 0;
      }

      result = (bankHash + result) * 31;
      Integer companyNoValue = this.companyNo;
      int part;
      if (companyNoValue != null) {
         part = companyNoValue.hashCode();
      } else {
         part = 0;
      }

      result = (result + part) * 31;
      text = this.companyName;
      if (text != null) {
         part = text.hashCode();
      } else {
         part = 0;
      }

      result = (result + part) * 31;
      text = this.categoryName;
      if (text != null) {
         part = text.hashCode();
      } else {
         part = 0;
      }

      result = (result + part) * 31;
      text = this.subscriberNo1;
      if (text != null) {
         part = text.hashCode();
      } else {
         part = 0;
      }

      result = (result + part) * 31;
      text = this.subscriberNo2;
      if (text != null) {
         part = text.hashCode();
      } else {
         part = 0;
      }

      result = (result + part) * 31;
      text = this.customerName;
      if (text != null) {
         part = text.hashCode();
      } else {
         part = 0;
      }

      result = (result + part) * 31;
      ArrayList invoiceList = this.invoices;
      if (invoiceList != null) {
         invoicesHash = invoiceList.hashCode();
      }

      // invoices is the last field, so its hash is added without a further multiply.
      return result + invoicesHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("BillInquiryResponseEntity(bankCode=");
      builder.append(this.bankCode);
      builder.append(", logoUrl=");
      builder.append(this.logoUrl);
      builder.append(", companyNo=");
      builder.append(this.companyNo);
      builder.append(", companyName=");
      builder.append(this.companyName);
      builder.append(", categoryName=");
      builder.append(this.categoryName);
      builder.append(", subscriberNo1=");
      builder.append(this.subscriberNo1);
      builder.append(", subscriberNo2=");
      builder.append(this.subscriberNo2);
      builder.append(", customerName=");
      builder.append(this.customerName);
      builder.append(", invoices=");
      builder.append(this.invoices);
      builder.append(")");
      return builder.toString();
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // bankCode is written first. Creator reads it first as well.
      parcel.writeInt(this.bankCode);
      parcel.writeString(this.logoUrl);
      Integer companyNoValue = this.companyNo;
      // 1 followed by the number marks a present companyNo; a lone 0 marks null.
      if (companyNoValue != null) {
         parcel.writeInt(1);
         parcel.writeInt(companyNoValue);
      }
      else {
         parcel.writeInt(0);
      }

      parcel.writeString(this.companyName);
      parcel.writeString(this.categoryName);
      parcel.writeString(this.subscriberNo1);
      parcel.writeString(this.subscriberNo2);
      // These strings need no presence flag because writeString records null itself.
      parcel.writeString(this.customerName);
      ArrayList invoiceList = this.invoices;
      if (invoiceList != null) {
         parcel.writeInt(1);
         // The count comes first, then each invoice written by InvoiceEntity.writeToParcel with
         // flags 0.
         parcel.writeInt(invoiceList.size());
         Iterator iterator = invoiceList.iterator();

         while (iterator.hasNext()) {
            ((InvoiceEntity) iterator.next()).writeToParcel(parcel, 0);
         }
      }
      else {
         parcel.writeInt(0);
      }
   }

   public static final class Creator implements Parcelable.Creator<BillInquiryResponseEntity> {
      @Override
      public final BillInquiryResponseEntity createFromParcel(Parcel in) {
         Intrinsics.checkNotNullParameter(in, "in");
         // Each read must match the write order in writeToParcel. One misaligned read shifts every
         // field after it.
         int bankCode = in.readInt();
         String logoUrl = in.readString();
         Integer companyNo;
         if (in.readInt() != 0) {
            companyNo = in.readInt();
         }
         else {
            companyNo = null;
         }

         String companyName = in.readString();
         String categoryName = in.readString();
         String subscriberNo1 = in.readString();
         String subscriberNo2 = in.readString();
         String customerName = in.readString();
         ArrayList invoices;
         readInvoices:
         {
            // Stays null unless the presence int is nonzero. A count of 0 yields an empty list.
            invoices = null;
            if (in.readInt() != 0) {
               int count = in.readInt();
               invoices = new ArrayList(count);

               while (true) {
                  if (count == 0) {
                     break readInvoices;
                  }

                  invoices.add(InvoiceEntity.CREATOR.createFromParcel(in));
                  --count;
               }
            }
         }

         return new BillInquiryResponseEntity(bankCode, logoUrl, companyNo, companyName, categoryName, subscriberNo1, subscriberNo2, customerName, invoices);
      }

      @Override
      public final BillInquiryResponseEntity[] newArray(int size) {
         return new BillInquiryResponseEntity[size];
      }
   }
}
