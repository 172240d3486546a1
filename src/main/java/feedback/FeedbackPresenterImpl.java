package feedback;

import android.text.TextUtils;

import com.dorlerio.aspardproject.app.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.RequestType;
import app.api.ApiRequestConfigBuilder;
import app.api.BaseRequestInterceptor;
import app.api.ServiceFactory;
import app.json.JsonSource;
import ir.welvotra.android.api.AppApiService;

/**
 * Sends the user's feedback (RequestType.SendFeedback) with the chosen type and the message; the
 * types are the app's own list (R.array.feedback_types), sent by their position in it.
 */
public class FeedbackPresenterImpl extends FeedbackPresenter {
    public final AppApiService apiService;

    public FeedbackPresenterImpl(ServiceFactory apiClient) {
        apiService = apiClient.create(AppApiService.class);
    }

    @Override
    public void loadFeedbackTypes() {
        getView().showFeedbackTypes(new ArrayList<>(Arrays.asList(
                getContext().getResources().getStringArray(R.array.feedback_types))));
    }

    @Override
    public void sendMessage() {
        final String message = getView().getMessageText().trim();
        if (TextUtils.isEmpty(message)) {
            getView().showMessageError(getContext().getString(R.string.error_empty_input));
            return;
        }
        final int type = getView().getSelectedPosition();
        if (type < 0) {
            getView().showWarning(getContext().getString(R.string.feedback_type_not_selected));
            return;
        }

        ApiRequestConfigBuilder request = new ApiRequestConfigBuilder();
        request.setOpcode(RequestType.SendFeedback.INSTANCE);
        request.setRequestBody(new FeedbackRequest(type, message));
        apiService.call(request.build()).enqueue(new BaseRequestInterceptor() {
            @Override
            public void onErrorEvent(ApiResponse response) {
                if (isViewAttached()) {
                    getView().showSuccessDialog();
                }
            }

            @Override
            public void onViewEvent(ApiError error) {
                if (isViewAttached()) {
                    getView().showFailureDialog(error != null && error.getErrorMessage() != null
                            ? error.getErrorMessage() : getContext().getString(R.string.ap_general_error));
                }
            }
        });
    }

    /**
     * The request's extra data: the type's position in the list and the message.
     */
    public static class FeedbackRequest implements JsonSource {
        public final int type;
        public final String message;

        public FeedbackRequest(int type, String message) {
            this.type = type;
            this.message = message;
        }

        @Override
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("type", type);
                json.put("msg", message);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return json;
        }
    }
}
