/*
 * Presenter behind the card screen. Each of its three operations shows loading, sends one request
 * with its own opcode through AppApiService, and reports to the attached view. Results arrive in
 * two BaseRequestInterceptor callbacks: onErrorEvent takes the response carrying a description or
 * card data, and onViewEvent takes ApiError values. In onViewEvent, specific business status codes
 * are routed to the warning or add-card views. The nested request class turns the chosen card into
 * the body of the assign call.
 */
package com.cyvirel.app.mvp.setting;

import android.content.Context;
import android.text.TextUtils;

import app.logging.AppLogger;
import ir.welvotra.android.api.AppApiService;
import ir.welvotra.android.appayment.core.base.ReqTranCard;
import ir.welvotra.android.appayment.core.entity.UserCard;
import ir.welvotra.android.appayment.core.model.CardUsageType;
import ir.welvotra.android.core.json.Json;
import ir.welvotra.android.core.network.api.ApiExtraData;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ServiceFactory;
import app.api.JsonConverters;
import app.api.ApiRequestConfigBuilder;
import app.api.BaseRequestInterceptor;

import com.dorlerio.aspardproject.app.R;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.RequestType;
import api.request.BusinessError;
import api.request.ApiResult2;

public class PhoneAssignCardPresenter extends AbstractPhoneAssignCardPresenter {
    public final AppApiService apiService;

    public PhoneAssignCardPresenter(ServiceFactory apiClient) {
        // One API service is created per presenter and reused by all three requests.
        apiService = apiClient.create(AppApiService.class);
    }

    @Override
    public void assignCard(final Context context, UserCard selectedCardData) {
        ((PhoneAssignCardView) getView()).showLoading();

        ApiRequestConfigBuilder request = new ApiRequestConfigBuilder();
        request.setOpcode(RequestType.SetPhoneAssignedCard.INSTANCE);
        // The card is wrapped as a ReqTranCard with NORMAL usage and 0, then serialized by
        // PhoneAssignSetRequest.
        request.setRequestBody(new PhoneAssignSetRequest(
                ReqTranCard.create(selectedCardData, CardUsageType.NORMAL, 0)));

        // A callback may arrive after the view has detached, so each one first checks
        // isViewAttached. Only then is loading hidden.
        apiService.call(request.build()).enqueue(new BaseRequestInterceptor() {
            @Override
            public void onErrorEvent(ApiResponse response) {
                if (!isViewAttached()) {
                    return;
                }

                ((PhoneAssignCardView) getView()).hideLoading();
                // In this flow, onErrorEvent reports the finished assign. The server's description
                // is shown as a success message, or a local fallback text when it is empty.
                String serverMessage = response.getDescription();

                if (TextUtils.isEmpty(serverMessage)) {
                    serverMessage = context.getString(R.string.desc_add_assign_card_success_msg);
                }

                ((PhoneAssignCardView) getView()).showAssignSuccess(serverMessage);
            }

            @Override
            public void onViewEvent(ApiError t) {
                if (!isViewAttached()) {
                    return;
                }

                ((PhoneAssignCardView) getView()).hideLoading();
                if (t instanceof BusinessError) {
                    // A business error with the general-warning code gets a one-button warning
                    // instead of the retry dialog.
                    if (((BusinessError) t).getStatusCode() == ApiResult2.GeneralWarning.INSTANCE.getCode()) {
                        ((PhoneAssignCardView) getView()).showAssignWarning(
                                t.getErrorMessage(),
                                ((BusinessError) t).getActualResponse().getDescription());
                        return;
                    }
                }

                // For a null error, loading is hidden and no dialog appears.
                if (t != null) {
                    ((PhoneAssignCardView) getView()).showAssignError(t.getErrorMessage());
                }
            }
        });
    }

    @Override
    public void removeCard(final Context context) {
        ((PhoneAssignCardView) getView()).showLoading();

        ApiRequestConfigBuilder request = new ApiRequestConfigBuilder();
        request.setOpcode(RequestType.RemovePhoneAssignedCard.INSTANCE);
        apiService.call(request.build()).enqueue(new BaseRequestInterceptor() {
            @Override
            public void onErrorEvent(ApiResponse response) {
                if (!isViewAttached()) {
                    return;
                }

                ((PhoneAssignCardView) getView()).hideLoading();

                // Same pattern as assign: the server description, or a local removal text when it
                // is empty, goes to the success dialog, which closes the screen.
                String serverText = response.getDescription();
                if (TextUtils.isEmpty(serverText)) {
                    serverText = context.getString(R.string.desc_remove_assign_card_success_msg);
                }
                ((PhoneAssignCardView) getView()).showRemoveSuccess(serverText);
            }

            @Override
            public void onViewEvent(ApiError t) {
                if (!isViewAttached()) {
                    return;
                }

                ((PhoneAssignCardView) getView()).hideLoading();
                if (t != null) {
                    ((PhoneAssignCardView) getView()).showRemoveError(t.getErrorMessage());
                }
            }
        });
    }

    @Override
    public void loadAssignedCard(final Context context) {
        ((PhoneAssignCardView) getView()).showLoading();
        ApiRequestConfigBuilder operation = new ApiRequestConfigBuilder();
        operation.setOpcode(RequestType.GetPhoneAssignedCard.INSTANCE);

        apiService.call(operation.build()).enqueue(new BaseRequestInterceptor() {
            @Override
            public void onErrorEvent(ApiResponse result) {
                if (!isViewAttached()) {
                    return;
                }

                ((PhoneAssignCardView) getView()).hideLoading();
                // The card is parsed from the response's error JSON. If parsing yields null, only
                // loading is hidden.
                PhoneAssignCardResponse response = (PhoneAssignCardResponse) JsonConverters.fromJson(result.getErrorJson(),
                        PhoneAssignCardResponse.class);
                if (response != null) {
                    ((PhoneAssignCardView) getView()).showAssignedCard(response);
                    ((PhoneAssignCardView) getView()).showBottomDescription(response.getDescription());
                }
            }

            @Override
            public void onViewEvent(ApiError t) {
                if (!isViewAttached()) {
                    return;
                }

                ((PhoneAssignCardView) getView()).hideLoading();
                if (t instanceof BusinessError) {
                    // Card-not-found means no card is assigned: the view switches to add mode and
                    // shows the error message as footer text. Any other non-null error gets the
                    // load-error dialog.
                    if (((BusinessError) t).getStatusCode() == ApiResult2.CardNotFound.INSTANCE.getCode()) {
                        ((PhoneAssignCardView) getView()).showAddCardMode();
                        ((PhoneAssignCardView) getView()).showBottomDescription(t.getErrorMessage());
                        return;
                    }
                }
                if (t != null) {
                    ((PhoneAssignCardView) getView()).showLoadError(t.getErrorMessage());
                }
            }
        });
    }

    /**
     * Request body for assignCard; the card is serialized to a JSON string once, at construction.
     */
    public static class PhoneAssignSetRequest extends ApiExtraData {
        public final String cardJson;

        public PhoneAssignSetRequest(ReqTranCard card) {
            this.cardJson = Json.toJson(card);
        }

        @Override
        public JSONObject toJson() {
            JSONObject json = super.toJson();
            try {
                // Stored under "cdno" as a string holding JSON, not as a nested object. A
                // JSONException is logged, and the body is returned without that key.
                json.put("cdno", cardJson);
            } catch (JSONException e) {
                AppLogger.logException(e);
            }
            return json;
        }
    }
}
