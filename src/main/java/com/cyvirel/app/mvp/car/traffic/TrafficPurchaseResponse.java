package com.cyvirel.app.mvp.car.traffic;

import ir.welvotra.android.appayment.core.base.AbsResponse;
import com.dorlerio.aspardproject.data.IResponseExtraData;

import api.request.ApiResponse;

/**
 * This response has no extra fields of its own.
 */
public class TrafficPurchaseResponse extends AbsResponse {

    public TrafficPurchaseResponse(ApiResponse rawResult) {
        super(rawResult);
    }

    public static class ResponseExtraData implements IResponseExtraData {

    }
}
