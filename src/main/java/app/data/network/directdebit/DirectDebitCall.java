package app.data.network.directdebit;

import com.cyvirel.app.App;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.RequestType;
import app.api.BaseRequestInterceptor;
import app.api.ExtendedApiRequestConfigBuilder;
import ir.welvotra.android.api.AppApiService;

/**
 * One request of the older direct-debit pages on the direct-debit route: the request model goes
 * out as the body, the answer's extra data is read as the given response model. A failed request,
 * or an answer without extra data, reports the message (empty when there is none).
 */
public final class DirectDebitCall {

    public interface Callback<T> {
        void onLoaded(T response);

        void onFailed(String message);
    }

    private DirectDebitCall() {
    }

    public static <T> void send(RequestType opcode, Object requestModel, final Class<T> responseType, final Callback<T> callback) {
        final String body = new Gson().toJson(requestModel);
        ExtendedApiRequestConfigBuilder builder = new ExtendedApiRequestConfigBuilder();
        builder.setOpcode(opcode);
        builder.setRequestBody(() -> {
            try {
                return new JSONObject(body);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        AppApiService service = App.getComponent().getServiceFactory().create(AppApiService.class);
        service.call(builder.build()).enqueue(new BaseRequestInterceptor() {
            @Override
            public void onViewEvent(ApiError error) {
                callback.onFailed(error == null || error.getErrorMessage() == null ? "" : error.getErrorMessage());
            }

            @Override
            public void onErrorEvent(ApiResponse response) {
                T answer = response.getErrorJson() == null ? null
                        : new Gson().fromJson(response.getErrorJson().toString(), responseType);
                if (answer == null) {
                    callback.onFailed(response.getDescription() == null ? "" : response.getDescription());
                    return;
                }
                callback.onLoaded(answer);
            }
        });
    }
}
