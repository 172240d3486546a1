package com.cyvirel.app.mvp.raja;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A catering choice that the lock answer offers for one leg of the trip; its id goes back in the
 * passenger's purchase details.
 */
public class RajaLockFoodModel implements Parcelable {

   @SerializedName("id") public long id;
   @SerializedName("nm") public String name;
   @SerializedName("prc") public String price;

   public RajaLockFoodModel() {
   }

   protected RajaLockFoodModel(Parcel in) {
      id = in.readLong();
      name = in.readString();
      price = in.readString();
   }

   /**
    * The name, followed by the price when the choice has one.
    */
   public String displayText() {
      if (price == null || price.isEmpty()) {
         return name;
      }
      return name + " - " + price;
   }

   @Override
   public String toString() {
      return displayText();
   }

   @Override public int describeContents() {
      return 0;
   }

   @Override public void writeToParcel(Parcel dest, int flags) {
      dest.writeLong(id);
      dest.writeString(name);
      dest.writeString(price);
   }

   public static final Creator<RajaLockFoodModel> CREATOR = new Creator<RajaLockFoodModel>() {
      @Override public RajaLockFoodModel createFromParcel(Parcel in) {
         return new RajaLockFoodModel(in);
      }

      @Override public RajaLockFoodModel[] newArray(int size) {
         return new RajaLockFoodModel[size];
      }
   };
}
