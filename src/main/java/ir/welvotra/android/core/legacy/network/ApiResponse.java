package ir.welvotra.android.core.legacy.network;

import com.google.gson.Gson;

import org.json.JSONObject;

/** An answer of the request service as the older pages read it. */
public class ApiResponse implements NetworkResponse {
    public final api.request.ApiResponse response;

    public ApiResponse(api.request.ApiResponse response) {
        this.response = response;
    }

    @Override
    public String getDescription() {
        return response.getDescription();
    }

    @Override
    public String[] getExtraData() {
        return response.getErrorDetails();
    }

    /** The answer's extra JSON ("ej") read as the page's body type; null when the answer has none. */
    public <T> T parseBody(Class<T> type) {
        JSONObject body = response.getErrorJson();
        return body == null ? null : new Gson().fromJson(body.toString(), type);
    }

    /** The score a saved round added: the answer's additional data ("ad"); 0 when it has none. */
    public long getAddedScore() {
        try {
            return response.getAdMessage() == null ? 0 : Long.parseLong(response.getAdMessage().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
