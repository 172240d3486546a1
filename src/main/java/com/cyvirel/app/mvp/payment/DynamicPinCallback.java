/*
 * Handles the three callbacks of the dynamic PIN request that PaymentPresenter.onOtpButtonClick
 * sends for one card, and reads and writes presenter state through the presenter's static
 * accessors. onViewEvent turns an ApiError into a snackbar, or into a one-button dialog for the
 * show-in-dialog status code. onErrorEvent handles the ApiResponse: it restarts the OTP countdown
 * and stores its start time under a bank-and-last-four key, then shows the server's text.
 * onResultEvent only enables the timer state. Each handler first returns while the presenter's
 * view is detached, and HarimServerData found in either path's extra JSON is copied onto the
 * payment request.
 */
package com.cyvirel.app.mvp.payment;

import android.view.View;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.BusinessError;
import api.request.RequestData;
import api.request.ApiResult2;
import app.api.BaseRequestInterceptor;
import app.dialog2.MessageDialog;
import app.resources3.StringResourceIds;

import ir.welvotra.android.appayment.core.entity.UserCard;
import ir.welvotra.android.appayment.core.model.DynamicPinResponseErrorExtraJsonData;
import ir.welvotra.android.appayment.core.model.DynamicPinResponseExtraJsonData;
import ir.welvotra.android.core.json.Json;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class DynamicPinCallback extends BaseRequestInterceptor {

    /**
     * Both fields are set once, so the timer key and the dynamic PIN state always refer to the
     * card the PIN was requested for, not to whatever card the screen shows when the answer
     * arrives.
     */
    public final PaymentPresenter presenter;
    public final UserCard card;

    public DynamicPinCallback(PaymentPresenter presenter, UserCard card) {
        this.presenter = presenter;
        this.card = card;
    }

    @Override
    public void onViewEvent(ApiError error) {
        if (!presenter.isViewAttached()) {
            return;
        }
        String message;
        // A non-null error with a null or empty message falls back to the default request-failed
        // text. A null error leaves message null, and that null is handed to the snackbar
        // unchanged.
        if (error != null) {
            message = error.getMessage();
            if (message == null || message.isEmpty()) {
                message = PaymentPresenter.contextOf(presenter)
                        .getString(StringResourceIds.ap_payment_otp_request_failed_default_message);
            }
        } else {
            message = null;
        }
        // Re-applies the dynamic PIN button visibility and any saved countdown for this card
        // before the error is shown.
        presenter.updateDynamicPinState(card);
        if (error instanceof BusinessError) {
            BusinessError businessError = (BusinessError) error;
            // Only a BusinessError that carries failure extra data takes the branches below. Any
            // other error, or a business error without extra data, falls through to the plain
            // snackbar at the end.
            if (businessError.getFailureExtraData() != null) {
                DynamicPinResponseErrorExtraJsonData extraData = (DynamicPinResponseErrorExtraJsonData) Json.fromJson(
                        businessError.getFailureExtraData().toString(), DynamicPinResponseErrorExtraJsonData.class);
                // An empty HarimServerData is ignored, so a value already on the request is not
                // overwritten by it.
                if (extraData.getHarimServerData() != null && !extraData.getHarimServerData().isEmpty()) {
                    presenter.getLogic().getRequest().setHarimServerData(extraData.getHarimServerData());
                }
                // The ShowInDialogErrorCode status gets a dialog instead of a snackbar. When the
                // user confirms, a mustContinue of false turns the resend button off; a null or
                // true value leaves resend as it was.
                if (businessError.getStatusCode() == ApiResult2.ShowInDialogErrorCode.INSTANCE.getCode()) {
                    MessageDialog dialog = MessageDialog.newOneAction(2,
                            presenter.getContext().getString(StringResourceIds.ap_general_error), message,
                            presenter.getContext().getString(StringResourceIds.ap_general_confirm));
                    dialog.setAction1ViewCallback((Function2<Integer, View, Unit>) (position, view) -> {
                        if (extraData.getMustContinue() != null && !extraData.getMustContinue()) {
                            ((PaymentScreenView) presenter.getView()).setResendEnabled(false);
                        }
                        return Unit.INSTANCE;
                    });
                    ((PaymentScreenView) presenter.getView()).showMessage(dialog);
                    return;
                }
                ((PaymentScreenView) presenter.getView()).showSnackbar(message, 10000);
                return;
            }
        }
        ((PaymentScreenView) presenter.getView()).showSnackbar(message, 10000);
    }

    @Override
    public void onErrorEvent(ApiResponse response) {
        if (!presenter.isViewAttached()) {
            return;
        }
        ((PaymentScreenView) presenter.getView()).requestSmsConsent();
        ((PaymentScreenView) presenter.getView()).restartTimer();
        // The timer key is the bank id followed by the last four characters of the number, the
        // same key updateDynamicPinState reads. For example, bank id 12 and a number ending 3456
        // give "123456". A number shorter than four characters saves nothing.
        String cardNo = card.getCardNo();
        if (cardNo.length() >= 4) {
            String key = card.getBankId().toString() + cardNo.substring(cardNo.length() - 4);
            PaymentPresenter.otpTimerStoreOf(presenter).saveTimer(key, new Date().getTime());
        }
        // Here the response's error JSON carries the extra data. Its HarimServerData replaces the
        // request's value only when non-empty.
        if (response.getErrorJson() != null) {
            DynamicPinResponseExtraJsonData responseData = (DynamicPinResponseExtraJsonData) Json.fromJson(
                    response.getErrorJson().toString(), DynamicPinResponseExtraJsonData.class);
            if (responseData.getHarimServerData() != null && !responseData.getHarimServerData().isEmpty()) {
                presenter.getLogic().getRequest().setHarimServerData(responseData.getHarimServerData());
            }
        }
        // The server's description is shown when present; otherwise the default sent-successfully
        // text is shown.
        String description = response.getDescription();
        ((PaymentScreenView) presenter.getView())
                .showSnackbar(description == null || description.isEmpty()
                ? PaymentPresenter.contextOf(presenter)
                .getString(StringResourceIds.ap_payment_otp_request_sent_successfully_message) : description,
                10000);
    }

    @Override
    public void onResultEvent(RequestData requestData) {
        // Only switches the timer into its enabled state; the other two handlers do the remaining
        // work.
        if (!presenter.isViewAttached()) {
            return;
        }
        ((PaymentScreenView) presenter.getView()).setTimerEnabledState(true);
    }
}
