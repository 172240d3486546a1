package requests;

import android.content.Context;

import api.request.RequestType;
import ir.welvotra.android.core.legacy.network.NetworkRequest;
import ir.welvotra.android.core.legacy.network.RequestParams;

/**
 * Asks for a new activation by USSD: the answer's extra data are the activation id, its code, the
 * code to dial and how long it holds in seconds (the older op table's ACTIVE_BY_USSD, its first field "0").
 */
public class ReactivationRequest extends NetworkRequest {

    public ReactivationRequest(Context context, RequestParams<?> params, String[] fields) {
        super(context, params, fields);
    }

    @Override
    protected RequestType opcode() {
        return RequestType.ActiveByUssd.INSTANCE;
    }
}
