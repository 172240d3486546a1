package requests;

import android.content.Context;

import api.request.RequestType;
import ir.welvotra.android.core.legacy.network.NetworkRequest;
import ir.welvotra.android.core.legacy.network.ScoreSaveHolder;

/** Sends a full round of shakes for its score (the older op table's SHAKE_AND_SAVE). */
public class ScoreSaveRequest extends NetworkRequest {

    public ScoreSaveRequest(Context context, ScoreSaveHolder<?> holder) {
        super(context, holder);
    }

    @Override
    protected RequestType opcode() {
        return RequestType.SaveScore.INSTANCE;
    }
}
