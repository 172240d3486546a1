/*
 * Request body carrying the depart and return svd values and their ids under short JSON keys;
 * create copies all four arguments as given, nulls included.
 */
package com.cyvirel.app.mvp.raja;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.legacy.network.BaseRequestExtraData;

public class RajaLockRequest extends BaseRequestExtraData{

   @SerializedName("dsvd") String departureSvd;
   @SerializedName("rsvd") String returnSvd;
   @SerializedName("idsvd") String departureId;
   @SerializedName("irsvd") String returnId;

   public static RajaLockRequest create(String departureSvd, String returnSvd, String departureId, String returnId) {
      RajaLockRequest request = new RajaLockRequest();
      request.departureSvd = departureSvd;
      request.returnSvd = returnSvd;
      request.departureId = departureId;
      request.returnId = returnId;
      return request;
   }

}
