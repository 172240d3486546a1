/*
 * One selectable fare from a lock reply, with its id, its name and its price as a string. The name
 * serves as the SelectableItem title, and the class is Parcelable so it can travel inside
 * RajaLockReserveInfo.
 */
package com.cyvirel.app.mvp.raja;

import android.os.Parcel;
import android.os.Parcelable;

import selection.SelectableItem;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.legacy.network.IResponseExtraData;

public class RajaLockTarrifModel
   implements Parcelable, IResponseExtraData, SelectableItem {

   @SerializedName("tid") long tariffId;
   @SerializedName("nm") String name;
   @SerializedName("tpr") String price;

   @Override
   public String getTitle() {
      return name;
   }

   public long getTariffId() {
      return tariffId;
   }

   /** The fare of this tariff, as the hold gave it. */
   public String getPrice() {
      return price;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int i) {
      // The order tariffId, name, price must match the Parcel constructor below, or the fields
      // come back shifted.
      parcel.writeLong(tariffId);
      parcel.writeString(name);
      parcel.writeString(price);
   }

   public RajaLockTarrifModel(Parcel in) {
      tariffId = in.readLong();
      name = in.readString();
      price = in.readString();
   }

   public static final Creator<RajaLockTarrifModel> CREATOR = new
      Creator<RajaLockTarrifModel>() {
         @Override
         public RajaLockTarrifModel createFromParcel(Parcel parcel) {
            return new RajaLockTarrifModel(parcel);
         }

         @Override
         public RajaLockTarrifModel[] newArray(int i) {
            return new RajaLockTarrifModel[i];
         }
      };
}
