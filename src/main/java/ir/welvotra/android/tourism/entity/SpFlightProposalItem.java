/*
 * Holds one flight proposal as received in JSON, where Gson maps each short serialized key onto a
 * field, and carries it between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must walk the twelve fields in the same order. Each nullable number,
 * each flag and the group list is preceded by a 1/0 presence int, so null values survive the trip.
 * equals, hashCode and toString cover all twelve fields, so two items built from identical data
 * compare equal and share a hash.
 */
package ir.welvotra.android.tourism.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SpFlightProposalItem implements GsonSerialization, Parcelable {

   /**
    * The Parcelable framework looks up this static field by name to rebuild instances; it hands
    * the work to the nested Creator.
    */
   public static final Parcelable.Creator<SpFlightProposalItem> CREATOR = new Creator();
   @SerializedName(value = "fid")
   public String flightProposalId;
   @SerializedName(value = "otp")
   public Long originPrice;
   @SerializedName(value = "ptp")
   public Long payablePrice;
   @SerializedName(value = "fgs")
   public List<SpFlightGroup> tripGroups;
   @SerializedName(value = "sd1")
   public String primarySubDescription;
   @SerializedName(value = "sd2")
   public String secondarySubDescription;
   @SerializedName(value = "dec")
   public String description;
   @SerializedName(value = "sda")
   public String serverData;
   @SerializedName(value = "ich")
   public Boolean isCharter;
   @SerializedName(value = "ira")
   public Boolean isRefundable;
   @SerializedName(value = "cbk")
   public Long walletGift;
   @SerializedName(value = "rst")
   public Integer capacity;

   /**
    * Stores every argument as given, with no null checks; the list reference itself is kept, not a
    * copy.
    */
   public SpFlightProposalItem(String flightProposalId, Long originPrice, Long payablePrice, List<SpFlightGroup> tripGroups, String primarySubDescription, String secondarySubDescription, String description, String serverData, Boolean isCharter, Boolean isRefundable, Long walletGift, Integer capacity) {
      this.flightProposalId = flightProposalId;
      this.originPrice = originPrice;
      this.payablePrice = payablePrice;
      this.tripGroups = tripGroups;
      this.primarySubDescription = primarySubDescription;
      this.secondarySubDescription = secondarySubDescription;
      this.description = description;
      this.serverData = serverData;
      this.isCharter = isCharter;
      this.isRefundable = isRefundable;
      this.walletGift = walletGift;
      this.capacity = capacity;
   }

   @Override public int describeContents() {
      // Returns 0 because none of the written contents are file descriptors.
      return 0;
   }

   @Override public boolean equals(Object o) {
      // Identity is a shortcut to true. Otherwise every field must match under
      // Intrinsics.areEqual, where two nulls count as equal; tripGroups uses List.equals, so
      // element order matters.
      if (this != o) {
         if (o instanceof SpFlightProposalItem) {
            SpFlightProposalItem item = (SpFlightProposalItem) o;
            if (Intrinsics.areEqual((Object) this.flightProposalId, (Object) item.flightProposalId) && Intrinsics.areEqual(this.originPrice, item.originPrice) && Intrinsics.areEqual(this.payablePrice, item.payablePrice) && Intrinsics.areEqual(this.tripGroups, item.tripGroups) && Intrinsics.areEqual((Object) this.primarySubDescription, (Object) item.primarySubDescription) && Intrinsics.areEqual((Object) this.secondarySubDescription, (Object) item.secondarySubDescription) && Intrinsics.areEqual((Object) this.description, (Object) item.description) && Intrinsics.areEqual((Object) this.serverData, (Object) item.serverData) && Intrinsics.areEqual(this.isCharter, item.isCharter) && Intrinsics.areEqual(this.isRefundable, item.isRefundable) && Intrinsics.areEqual(this.walletGift, item.walletGift) && Intrinsics.areEqual(this.capacity, item.capacity)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override public int hashCode() {
      // Folds the fields in declaration order with a multiplier of 31, and a null field
      // contributes 0. For example, if only flightProposalId is set with hash h, the result is
      // h*31^11, wrapped to int.
      String text = this.flightProposalId;
      int lastPart = 0;
      int result;
      if (text != null) {
         result = text.hashCode();
      } else {
         result = 0;
      }

      result *= 31;
      Long longValue = this.originPrice;
      int part;
      if (longValue != null) {
         part = longValue.hashCode();
      } else {
         part = 0;
      }

      // The running value passes into part here and goes back into result on the next step; the
      // two variables simply swap roles.
      part = (result + part) * 31;
      longValue = this.payablePrice;
      if (longValue != null) {
         result = longValue.hashCode();
      } else {
         result = 0;
      }

      result = (part + result) * 31;
      List groups = this.tripGroups;
      if (groups != null) {
         part = groups.hashCode();
      } else {
         part = 0;
      }

      result = (result + part) * 31;
      text = this.primarySubDescription;
      if (text != null) {
         part = text.hashCode();
      } else {
         part = 0;
      }

      result = (result + part) * 31;
      text = this.secondarySubDescription;
      if (text != null) {
         part = text.hashCode();
      } else {
         part = 0;
      }

      result = (result + part) * 31;
      text = this.description;
      if (text != null) {
         part = text.hashCode();
      } else {
         part = 0;
      }

      result = (result + part) * 31;
      text = this.serverData;
      if (text != null) {
         part = text.hashCode();
      } else {
         part = 0;
      }

      result = (result + part) * 31;
      Boolean flag = this.isCharter;
      if (flag != null) {
         part = flag.hashCode();
      } else {
         part = 0;
      }

      result = (result + part) * 31;
      flag = this.isRefundable;
      if (flag != null) {
         part = flag.hashCode();
      } else {
         part = 0;
      }

      result = (result + part) * 31;
      longValue = this.walletGift;
      if (longValue != null) {
         part = longValue.hashCode();
      } else {
         part = 0;
      }

      result = (result + part) * 31;
      Integer capacityValue = this.capacity;
      if (capacityValue != null) {
         lastPart = capacityValue.hashCode();
      }

      // capacity is the last field, so it is added without a further multiply.
      return result + lastPart;
   }

   @Override public String toString() {
      // Prints the fields in declaration order, and null values appear as the text null.
      StringBuilder builder = new StringBuilder();
      builder.append("SpFlightProposalItem(flightProposalId=");
      builder.append(this.flightProposalId);
      builder.append(", originPrice=");
      builder.append(this.originPrice);
      builder.append(", payablePrice=");
      builder.append(this.payablePrice);
      builder.append(", tripGroups=");
      builder.append(this.tripGroups);
      builder.append(", primarySubDescription=");
      builder.append(this.primarySubDescription);
      builder.append(", secondarySubDescription=");
      builder.append(this.secondarySubDescription);
      builder.append(", description=");
      builder.append(this.description);
      builder.append(", serverData=");
      builder.append(this.serverData);
      builder.append(", isCharter=");
      builder.append(this.isCharter);
      builder.append(", isRefundable=");
      builder.append(this.isRefundable);
      builder.append(", walletGift=");
      builder.append(this.walletGift);
      builder.append(", capacity=");
      builder.append(this.capacity);
      builder.append(")");
      return builder.toString();
   }

   @Override public void writeToParcel(Parcel parcel, int flags) {
      // Strings go through writeString, which records null itself. Boxed numbers and booleans get
      // an explicit presence int before their value.
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      parcel.writeString(this.flightProposalId);
      Long longValue = this.originPrice;
      if (longValue != null) {
         // 1 means a long follows. 0 means null, and nothing else is written for this field.
         parcel.writeInt(1);
         parcel.writeLong(longValue);
      } else {
         parcel.writeInt(0);
      }

      longValue = this.payablePrice;
      if (longValue != null) {
         parcel.writeInt(1);
         parcel.writeLong(longValue);
      } else {
         parcel.writeInt(0);
      }

      List groups = this.tripGroups;
      if (groups != null) {
         parcel.writeInt(1);
         // The count comes before the elements so the reader can size the list and know when to
         // stop. Each group writes itself with flags 0.
         parcel.writeInt(groups.size());
         Iterator iterator = groups.iterator();

         while (iterator.hasNext()) {
            ((SpFlightGroup) iterator.next()).writeToParcel(parcel, 0);
         }
      } else {
         parcel.writeInt(0);
      }

      parcel.writeString(this.primarySubDescription);
      parcel.writeString(this.secondarySubDescription);
      parcel.writeString(this.description);
      parcel.writeString(this.serverData);
      Boolean flag = this.isCharter;
      if (flag != null) {
         parcel.writeInt(1);
         // A present Boolean is stored as a second int, 1 or 0, so a present false is written as 1
         // then 0.
         parcel.writeInt(flag.booleanValue() ? 1 : 0);
      } else {
         parcel.writeInt(0);
      }

      flag = this.isRefundable;
      if (flag != null) {
         parcel.writeInt(1);
         parcel.writeInt(flag.booleanValue() ? 1 : 0);
      } else {
         parcel.writeInt(0);
      }

      longValue = this.walletGift;
      if (longValue != null) {
         parcel.writeInt(1);
         parcel.writeLong(longValue);
      } else {
         parcel.writeInt(0);
      }

      Integer capacityValue = this.capacity;
      if (capacityValue != null) {
         parcel.writeInt(1);
         parcel.writeInt(capacityValue);
      } else {
         parcel.writeInt(0);
      }

   }

   public static final class Creator implements Parcelable.Creator<SpFlightProposalItem> {

      @Override
      public final SpFlightProposalItem createFromParcel(Parcel in) {
         // Reads follow exactly the order writeToParcel used. A change on either side must be
         // mirrored on the other, or every later field is misread.
         Intrinsics.checkNotNullParameter(in, "in");
         String flightProposalId = in.readString();
         Long originPrice;
         if (in.readInt() != 0) {
            originPrice = in.readLong();
         } else {
            originPrice = null;
         }

         Long payablePrice;
         if (in.readInt() != 0) {
            payablePrice = in.readLong();
         } else {
            payablePrice = null;
         }

         ArrayList tripGroups;
         readGroups: {
            // A nonzero presence int means a count follows, then that many SpFlightGroups. The
            // break skips the null assignment below, and a count of 0 gives an empty list rather
            // than null.
            if (in.readInt() != 0) {
               int count = in.readInt();
               tripGroups = new ArrayList(count);

               while (true) {
                  if (count == 0) {
                     break readGroups;
                  }

                  tripGroups.add(SpFlightGroup.CREATOR.createFromParcel(in));
                  --count;
               }
            }

            // Reached only when the presence int was 0.
            tripGroups = null;
         }

         String primarySubDescription = in.readString();
         String secondarySubDescription = in.readString();
         String description = in.readString();
         String serverData = in.readString();
         Boolean isCharter;
         if (in.readInt() != 0) {
            // After a nonzero presence int, the second int decides the value: any nonzero value
            // reads as true.
            isCharter = in.readInt() != 0;
         } else {
            isCharter = null;
         }

         Boolean isRefundable;
         if (in.readInt() != 0) {
            isRefundable = in.readInt() != 0;
         } else {
            isRefundable = null;
         }

         Long walletGift;
         if (in.readInt() != 0) {
            walletGift = in.readLong();
         } else {
            walletGift = null;
         }

         Integer capacity;
         if (in.readInt() != 0) {
            capacity = in.readInt();
         } else {
            capacity = null;
         }

         // Passes the values back to the constructor in declaration order.
         return new SpFlightProposalItem(flightProposalId, originPrice, payablePrice, tripGroups, primarySubDescription, secondarySubDescription, description, serverData, isCharter, isRefundable, walletGift, capacity);
      }

      @Override
      public final SpFlightProposalItem[] newArray(int size) {
         // Returns an array of the requested size with every slot null.
         return new SpFlightProposalItem[size];
      }
   }
}
