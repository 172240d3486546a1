package com.cyvirel.app.mvp.raja;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.legacy.network.IResponseExtraData;

import java.util.List;

public class RajaLockReserveInfo implements IResponseExtraData, Parcelable {

   @SerializedName("fds") public List<RajaLockFoodModel> foods;
   @SerializedName("rtf") String tariff;
   /** The fares by the passenger's age (adult 1, child 2 ...), each with its price. */
   @SerializedName("trfs") public List<RajaLockTarrifModel> tariffs;
   @SerializedName("onm") String operatorName;
   @SerializedName("oid") int operatorId;
   /** The kind of the services on board (the services page's card: 0 general, 1 meals, 2 hotel) and its name. */
   @SerializedName("osti") public int optionalServiceTypeID;
   @SerializedName("ostn") public String optionalServiceTypeName;

   @Override public int describeContents() {
      return 0;
   }

   /**
    * Only foods, tariff and the tariffs are written, in that order. The Parcel constructor must read the same
    * sequence.
    */
   @Override public void writeToParcel(Parcel parcel, int i) {
      parcel.writeTypedList(foods);
      parcel.writeString(tariff);
      parcel.writeTypedList(tariffs);
   }

   /**
    * Mirrors writeToParcel. Fields that are not read keep their defaults, null and 0.
    */
   public RajaLockReserveInfo(Parcel in) {
      foods = in.createTypedArrayList(RajaLockFoodModel.CREATOR);
      tariff = in.readString();
      tariffs = in.createTypedArrayList(RajaLockTarrifModel.CREATOR);
   }

   public static final Creator<RajaLockReserveInfo> CREATOR = new Creator<RajaLockReserveInfo>() {
      @Override
      public RajaLockReserveInfo createFromParcel(Parcel in) {
         return new RajaLockReserveInfo(in);
      }

      @Override
      public RajaLockReserveInfo[] newArray(int size) {
         return new RajaLockReserveInfo[size];
      }
   };
}
