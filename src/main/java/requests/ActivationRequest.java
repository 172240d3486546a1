package requests;

import android.content.Context;

import api.request.RequestType;
import ir.welvotra.android.core.legacy.network.NetworkRequest;
import ir.welvotra.android.core.legacy.network.RequestParams;

/**
 * Confirms the app's activation by USSD: the stored activation id and code with the device's
 * information (the older op table's ACTIVE_BY_USSD, its first field "2;<id>").
 */
public class ActivationRequest extends NetworkRequest {

    public ActivationRequest(Context context, RequestParams<?> params, String[] fields) {
        super(context, params, fields);
    }

    @Override
    protected RequestType opcode() {
        return RequestType.ActiveByUssd.INSTANCE;
    }
}
