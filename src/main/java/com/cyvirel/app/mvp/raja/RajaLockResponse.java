/*
 * Reply to a reserve lock that holds the depart and return reserve info along with svd,
 * discountCode, agreement and discountMap. It is filled from JSON through the Gson keys and sent
 * between screens as a Parcelable.
 */
package com.cyvirel.app.mvp.raja;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.legacy.network.IResponseExtraData;

import java.util.Map;

public class RajaLockResponse implements IResponseExtraData, Parcelable {

   @SerializedName("dp") public RajaLockReserveInfo departure;
   @SerializedName("rt") public RajaLockReserveInfo returnInfo;
   @SerializedName("svd") String svd;
   @SerializedName("dsc") String discountCode;
   @SerializedName("agmt") String agreement;
   @SerializedName("dscm") Map<String, String> discountMap;

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int i) {
      // Writes departure, returnInfo, svd, discountCode and agreement in that order, and the
      // Parcel constructor reads that same order; discountMap is not written, so it is null in an
      // unparcelled copy.
      parcel.writeParcelable(departure, i);
      parcel.writeParcelable(returnInfo, i);
      parcel.writeString(svd);
      parcel.writeString(discountCode);
      parcel.writeString(agreement);
   }


   public RajaLockResponse(Parcel in) {
      this.departure = in.readParcelable(RajaLockReserveInfo.class.getClassLoader());
      this.returnInfo = in.readParcelable(RajaLockReserveInfo.class.getClassLoader());
      this.svd = in.readString();
      this.discountCode = in.readString();
      this.agreement = in.readString();
   }

   public static final Creator<RajaLockResponse> CREATOR = new Creator<RajaLockResponse>() {
      @Override
      public RajaLockResponse createFromParcel(Parcel parcel) {
         return new RajaLockResponse(parcel);
      }

      @Override
      public RajaLockResponse[] newArray(int i) {
         return new RajaLockResponse[i];
      }
   };

}
