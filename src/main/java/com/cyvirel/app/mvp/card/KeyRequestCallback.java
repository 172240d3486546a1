/*
 * Handles the reply from the get-key POST that registerCard sends through OkHttp. The callback
 * runs on an OkHttp thread. It reads the body there and then moves all view work to the
 * presenter's main-looper handler. On a successful status with key data, it saves the key in
 * ShaparakPrefs. It then either calls provisionCard for an enrolment or shows a reactivation
 * success dialog. Every failure shows a dialog whose retry button calls registerCard again with
 * the same arguments, and whose cancel button shows a final failure dialog.
 */
package com.cyvirel.app.mvp.card;

import app.logging.AppLogger;
import app.resources3.StringResourceIds;

import com.cyvirel.app.mvp.card.model.CardKeyRequestBody;
import com.cyvirel.app.mvp.card.model.CardKeyRequestStatus;
import com.cyvirel.app.mvp.card.model.CardKeyResponseBody;

import app.dialog2.MessageDialog;

import ir.welvotra.android.core.json.Json;

import java.io.IOException;

import kotlin.Unit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class KeyRequestCallback implements Callback {

    final CardRegistrationPresenter presenter;
    final String keyId;
    final String tranId;
    final String shaparakTranId;
    /**
     * The presenter's navigating flag. True takes the reactivation branch, so no provisioning
     * follows.
     */
    final boolean isReactivation;
    final CardRegistrationPresenter.CardActionListener listener;
    final String opCode;
    /**
     * Kept only so the request can be written into the error log.
     */
    final CardKeyRequestBody requestBody;

    public KeyRequestCallback(CardRegistrationPresenter presenter, String keyId, String tranId, String shaparakTranId, boolean isReactivation, CardRegistrationPresenter.CardActionListener listener, String opCode, CardKeyRequestBody requestBody) {
        this.presenter = presenter;
        this.keyId = keyId;
        this.tranId = tranId;
        this.shaparakTranId = shaparakTranId;
        this.isReactivation = isReactivation;
        this.listener = listener;
        this.opCode = opCode;
        this.requestBody = requestBody;
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        presenter.handler.post(() -> {
            String errorMessage;
            errorMessage = presenter.context.getString(StringResourceIds.card_hub_error_in_network_try_again);
            presenter.view.hideProgress();
            MessageDialog dialog = MessageDialog.newTwoActions(2,
                    presenter.context.getString(StringResourceIds.ap_general_failed_title),
                    errorMessage,
                    presenter.context.getString(StringResourceIds.ap_general_retry),
                    presenter.context.getString(StringResourceIds.ap_general_cancel));

            dialog.setAction1ViewCallback((i1, view) -> {
                // Retry goes through registerCard, so the stored key and connectivity are checked
                // again before a new request is sent.
                presenter.registerCard(keyId, tranId, shaparakTranId, isReactivation, listener, opCode);
                return Unit.INSTANCE;
            });

            dialog.setAction2Callback(() -> {
                presenter.view.showDialog(MessageDialog.newOneAction(2,
                        presenter.context.getString(StringResourceIds.ap_general_failed_title),
                        presenter.context.getString(StringResourceIds.confirm_failed_please_repeat),
                        presenter.context.getString(StringResourceIds.ap_general_confirm)));
                return Unit.INSTANCE;
            });

            presenter.view.showDialog(dialog);
            CardAnalytics.log("onShaparakGetKeyNetworkError", "shaparakTranId: " + shaparakTranId + "\nkeyId: " + keyId + "\ntranId: " + tranId + "\nexception: " + e.getMessage());
            CardAnalytics.trackRegistrationFailure(isReactivation, opCode, null, "Error in network. Please try again.");
        });
    }

    @Override
    public void onResponse(final Call call, final Response response) {
        // The body is read here, off the main thread, because string() does blocking I/O and a
        // response body can be consumed only once. A read failure is logged and leaves bodyData
        // null.
        String bodyData = null;

        try {
            bodyData = response.body().string();
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        final String finalBodyData = bodyData;

        presenter.handler.post(() -> {
            presenter.view.hideProgress();

            // Parsing and every dialog run on the main thread from here on.
            if (response != null) {
                try {
                    // A parse failure, or a null result that makes the status read throw, lands in
                    // the catch below as an invalid response.
                    final CardKeyResponseBody keyResponse = (CardKeyResponseBody) Json.fromJsonString(finalBodyData, CardKeyResponseBody.class);

                    // Success needs both the SUCCESSFUL status code and non-null key data. A
                    // successful status without key data is treated as an error.
                    if (keyResponse.getStatus() == CardKeyRequestStatus.SUCCESSFUL.getCode() && keyResponse.getKeyData() != null) {

                        //Set shaparak key to prefs
                        ShaparakPrefs.Companion.setShaparakKey(keyResponse.getKeyData());

                        if (!isReactivation) {
                            //Register Card via Hub
                            presenter.provisionCard(tranId, shaparakTranId, keyId, opCode, listener);

                        } else {
                            //Show card re-activation success
                            final MessageDialog dialog = MessageDialog.newOneAction(1,
                                    presenter.context.getString(StringResourceIds.ap_general_success_title),
                                    presenter.context.getString(StringResourceIds.card_reactivation_successfully_done),
                                    presenter.context.getString(StringResourceIds.ap_general_confirm));

                            dialog.setAction1ViewCallback((i1, view) -> {
                                if (listener != null) {
                                    listener.onCardConfirmed();
                                }
                                return Unit.INSTANCE;
                            });

                            presenter.view.showDialog(dialog);

                            CardAnalytics.trackRegistrationSuccess(true, opCode, null);
                        }

                        CardAnalytics.log("onShaparakGetKeySuccessful", "shaparakTranId: " + shaparakTranId + "\nkeyId: " + keyId + "\ntranId: " + tranId);

                    } else {

                        // The full request and response are logged only when the server returned a
                        // non-empty error list. Serializing the request can throw, so the log call
                        // has its own catch and cannot mask the dialog below.
                        if (keyResponse.getErrors() != null && keyResponse.getErrors().size() > 0) {
                            try {
                                CardAnalytics.log(
                                        "onShaparakGetKeyError",
                                        "tag: " + presenter.tag +
                                                "\nshaparakTranId: " + shaparakTranId +
                                                "\nkeyId: " + keyId +
                                                "\ntranId: " + tranId +
                                                "\nresponsePayload: " + finalBodyData +
                                                "\nrequestPayload: " + Json.serializableToJson(requestBody)
                                );
                            } catch (Exception e) {
                                AppLogger.logException(e);
                            }
                        }

                        // Shown for any unsuccessful status, whether or not an error list was
                        // present.
                        MessageDialog dialog = MessageDialog.newTwoActions(2,
                                presenter.context.getString(StringResourceIds.ap_general_failed_title),
                                presenter.context.getString(StringResourceIds.operation_failed_with_error),
                                presenter.context.getString(StringResourceIds.ap_general_retry),
                                presenter.context.getString(StringResourceIds.ap_general_cancel));

                        dialog.setAction1ViewCallback((i11, view) -> {
                            // The key was not stored, so this retry sends a fresh get-key request.
                            presenter.registerCard(keyId, tranId, shaparakTranId, isReactivation, listener, opCode);
                            return Unit.INSTANCE;
                        });

                        dialog.setAction2Callback(() -> {

                            presenter.view.showDialog(MessageDialog.newOneAction(2,
                                    presenter.context.getString(StringResourceIds.ap_general_failed_title),
                                    presenter.context.getString(StringResourceIds.confirm_failed_please_repeat),
                                    presenter.context.getString(StringResourceIds.ap_general_confirm)));
                            return Unit.INSTANCE;
                        });

                        presenter.view.showDialog(dialog);
                        CardAnalytics.trackRegistrationFailure(isReactivation, opCode, null, "onShaparakGetKeyError");
                    }
                } catch (Exception e) {
                    // Reached when the body cannot be parsed into a key response, or when any step
                    // in the try block throws.
                    MessageDialog dialog = MessageDialog.newTwoActions(2,
                            presenter.context.getString(StringResourceIds.ap_general_failed_title),
                            presenter.context.getString(StringResourceIds.card_hub_response_is_not_valid_try_again),
                            presenter.context.getString(StringResourceIds.ap_general_retry),
                            presenter.context.getString(StringResourceIds.ap_general_cancel));

                    dialog.setAction1ViewCallback((i13, view) -> {
                        presenter.registerCard(keyId, tranId, shaparakTranId, isReactivation, listener, opCode);
                        return Unit.INSTANCE;
                    });
                    dialog.setAction2Callback(() -> {
                        presenter.view.showDialog(MessageDialog.newOneAction(2,
                                presenter.context.getString(StringResourceIds.ap_general_failed_title),
                                presenter.context.getString(StringResourceIds.confirm_failed_please_repeat),
                                presenter.context.getString(StringResourceIds.ap_general_confirm)));
                        return Unit.INSTANCE;
                    });

                    presenter.view.showDialog(dialog);

                    CardAnalytics.log("onShaparakGetKeyResponseNotValid", "shaparakTranId: " + shaparakTranId + "\nkeyId: " + keyId + "\ntranId: " + tranId);
                    CardAnalytics.trackRegistrationFailure(isReactivation, opCode, null, "onShaparakGetKeyResponseNotValid");

                    AppLogger.logException(e);
                }
            } else {
                // OkHttp passes a non-null response to onResponse, so this branch is not expected
                // to run. It offers the same retry dialog.
                MessageDialog dialog = MessageDialog.newTwoActions(2,
                        presenter.context.getString(StringResourceIds.ap_general_failed_title),
                        presenter.context.getString(StringResourceIds.card_hub_error_in_get_response_try_again),
                        presenter.context.getString(StringResourceIds.ap_general_retry),
                        presenter.context.getString(StringResourceIds.ap_general_cancel));

                dialog.setAction1ViewCallback((i14, view) -> {
                    presenter.registerCard(keyId, tranId, shaparakTranId, isReactivation, listener, opCode);
                    return Unit.INSTANCE;
                });
                dialog.setAction2Callback(() -> {
                    presenter.view.showDialog(MessageDialog.newOneAction(2,
                            presenter.context.getString(StringResourceIds.ap_general_failed_title),
                            presenter.context.getString(StringResourceIds.confirm_failed_please_repeat),
                            presenter.context.getString(StringResourceIds.ap_general_confirm)));
                    return Unit.INSTANCE;
                });

                presenter.view.showDialog(dialog);

                CardAnalytics.log("onShaparakGetKeyResponseIsNull", "shaparakTranId: " + shaparakTranId + "\nkeyId: " + keyId + "\ntranId: " + tranId);
                CardAnalytics.trackRegistrationFailure(isReactivation, opCode, null, "onShaparakGetKeyResponseIsNull");
            }
        });
    }
}
