package requests;

import android.content.Context;

import api.request.RequestType;
import ir.welvotra.android.core.legacy.network.NetworkRequest;
import ir.welvotra.android.core.legacy.network.ScoreFetchHolder;

/** Asks for the user's score and its description (the older op table's INQUIRY_SCORES). */
public class ScoreFetchRequest extends NetworkRequest {

    public ScoreFetchRequest(Context context, ScoreFetchHolder<?> holder) {
        super(context, holder);
    }

    @Override
    protected RequestType opcode() {
        return RequestType.InquiryScores.INSTANCE;
    }
}
