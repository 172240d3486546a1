package core.app.base.service.request.merchant.terminal;

import android.content.Context;

import ir.welvotra.android.core.legacy.network.RequestObject;

import api.request.RequestType;
import core.app.base.service.ServiceRequest;

/** Asks for a merchant's terminals (421: [merchant code, merchant id]). */
public class TerminalRequest extends ServiceRequest {
    public TerminalRequest(Context context, RequestObject requestObject, String[] args) {
        super(context, requestObject, args);
    }

    @Override
    protected RequestType getOpcode() {
        return RequestType.GetMerchantTerminals.INSTANCE;
    }
}
