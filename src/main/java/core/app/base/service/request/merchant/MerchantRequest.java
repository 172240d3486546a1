package core.app.base.service.request.merchant;

import android.content.Context;

import ir.welvotra.android.core.legacy.network.RequestObject;

import api.request.RequestType;
import core.app.base.service.ServiceRequest;

/** Asks for the user's merchants (410, the older table's INQUIRY_USER_MERCHANTS). */
public class MerchantRequest extends ServiceRequest {
    public MerchantRequest(Context context, RequestObject requestObject, String[] args) {
        super(context, requestObject, args);
    }

    @Override
    protected RequestType getOpcode() {
        return RequestType.GetUserMerchants.INSTANCE;
    }
}
