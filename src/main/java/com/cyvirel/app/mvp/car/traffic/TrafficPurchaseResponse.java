package com.cyvirel.app.mvp.car.traffic;

import com.cyvirel.app.models.profile.base.AbsResponse;
import com.dorlerio.aspardproject.data.IResponseExtraData;
import com.dorlerio.aspardproject.model.ResponseObject;

/**
 * This response has no extra fields of its own. The empty ResponseExtraData is the class the base
 * parses into.
 */
public class TrafficPurchaseResponse extends AbsResponse<TrafficPurchaseResponse.ResponseExtraData, Object> {

    public TrafficPurchaseResponse(ResponseObject rawResult) {
        super(rawResult, ResponseExtraData.class);
    }

    public static class ResponseExtraData implements IResponseExtraData {

    }
}
