/*
 * Handles the app API reply to startEnrolment. When the reply carries hub data, onErrorEvent reads
 * it from getErrorJson. If both transaction ids are present, it maps the app id to the hub id and
 * saves the get-key URL that registerCard needs later. It then shows a dialog whose confirm button
 * opens the hub link. onViewEvent shows a plain error. Each failure path hides progress, shows an
 * error and reports analytics.
 */
package com.cyvirel.app.mvp.card;

import api.request.ApiError;
import api.request.ApiResponse;

import app.api.BaseRequestInterceptor;
import app.api.JsonConverters;
import app.resources3.StringResourceIds;

import com.cyvirel.app.mvp.card.model.CardRegisterInfoRepo;
import com.cyvirel.app.mvp.transfer.model.CardTransferShaparakInfoResponse;

import app.dialog2.MessageDialog;

import ir.welvotra.android.appayment.core.entity.UserCard;

import kotlin.Unit;

public class EnrolmentCallback extends BaseRequestInterceptor {

    final CardRegistrationPresenter presenter;
    final String opCode;
    final UserCard card;

    public EnrolmentCallback(CardRegistrationPresenter presenter, String opCode, UserCard card) {
        this.presenter = presenter;
        this.opCode = opCode;
        this.card = card;
    }

    @Override
    public void onViewEvent(ApiError apiErrorResponse) {
        // This default message is replaced only when the API error has a message of its own.
        String errorMessage = presenter.context.getString(StringResourceIds.ap_general_error_retrieve_server_data);

        if (apiErrorResponse != null && apiErrorResponse.getMessage() != null) {
            errorMessage = apiErrorResponse.getMessage();
        }

        presenter.view.showError(errorMessage);
        presenter.view.hideProgress();
    }

    @Override
    public void onErrorEvent(ApiResponse apiResponse) {
        // Progress is hidden first, because every branch below ends with either a dialog or an
        // error.
        presenter.view.hideProgress();

        CardTransferShaparakInfoResponse response = JsonConverters.fromJson(
                apiResponse.getErrorJson(),
                CardTransferShaparakInfoResponse.class
        );

        if (response != null) {
            if (response.getShaparakTransactionId() != null && response.getTransactionId() != null) {

                // Stores the tranId to shaparakTranId pairing that checkPendingDeeplink reads back
                // after the deep link returns. A failed mapping is only logged, and the flow goes
                // on.
                boolean isMapped = CardRegisterInfoRepo.Companion
                        .mapTransactionIds(response.getTransactionId(), response.getShaparakTransactionId());

                if (!isMapped) {
                    CardAnalytics.log(
                            "Transactions Map Id has failed (enrollment)",
                            "tranId: " + response.getTransactionId() +
                                    "\nshaparakTranId: " + response.getShaparakTransactionId()
                    );
                }

                // Without a saved get-key URL, registerCard would later post to whatever URL
                // ShaparakPrefs already holds, so a missing value is logged here.
                if (response.getShaparakGetKeyUrl() != null && !response.getShaparakGetKeyUrl().isEmpty()) {
                    ShaparakPrefs.Companion.setGetKeyUrl(response.getShaparakGetKeyUrl());
                } else {
                    CardAnalytics.log(
                            "Get transaction ids from server has failed (enrollment)",
                            "tranId: " + response.getTransactionId() +
                                    "\nshaparakTranId: " + response.getShaparakTransactionId() +
                                    "\nopCode: " + opCode
                    );
                }

                // The dialog is offered only when there is a hub link to open. The server's
                // message text is used if present, otherwise the built-in enrolment message.
                if (response.getShaparakUrl() != null && !response.getShaparakUrl().isEmpty()) {

                    String message = (response.getMessageText() != null && !response.getMessageText().isEmpty())
                            ? response.getMessageText()
                            : presenter.context.getString(StringResourceIds.shaparak_card_enrollment_message);

                    MessageDialog dialog = MessageDialog.newTwoActions(
                            4,
                            null,
                            message,
                            presenter.context.getString(StringResourceIds.shaparak_register_card_text),
                            presenter.context.getString(StringResourceIds.ap_general_cancel)
                    );

                    // Confirm opens the hub link in a browser, and the flow comes back later
                    // through checkPendingDeeplink. Both buttons report an analytics event for the
                    // card.
                    dialog.setAction1ViewCallback((i1, view) -> {
                        presenter.openLink(response.getShaparakUrl());
                        CardAnalytics.trackCardStatusChange(opCode, card, null);
                        return Unit.INSTANCE;
                    });

                    dialog.setAction2Callback(() -> {
                        CardAnalytics.trackCardRegistration(opCode, card, null);
                        return Unit.INSTANCE;
                    });

                    presenter.view.showDialog(dialog);

                    // Reported when the dialog is shown, before the user picks either button.
                    CardAnalytics.trackCardReport(opCode, card, false);

                } else {
                    presenter.view.showError(presenter.context.getString(StringResourceIds.card_hub_error_in_get_hub_link));

                    CardAnalytics.log(
                            "Error in getting response from server (enrollment)",
                            "tranId: " + response.getTransactionId() +
                                    "\nshaparakTranId: " + response.getShaparakTransactionId() +
                                    "\nopCode: " + opCode
                    );

                    CardAnalytics.trackRegistrationFailure(false, opCode, card, "Error in getting response from server");
                }
            } else {
                presenter.view.showError(presenter.context.getString(StringResourceIds.card_hub_error_in_get_tran_id));

                // Reached when either id is missing. String concatenation below renders the
                // missing id as "null" in the log.
                CardAnalytics.trackRegistrationFailure(null, opCode, card, "Error in fetching transaction id from server");

                CardAnalytics.log(
                        "Get transaction ids from server has failed (enrollment)",
                        "tranId: " + response.getTransactionId() +
                                "\nshaparakTranId: " + response.getShaparakTransactionId()
                );
            }

        } else {
            // The error payload could not be parsed into the response type.
            presenter.view.showError(presenter.context.getString(StringResourceIds.card_hub_error_in_get_response));
            CardAnalytics.trackRegistrationFailure(false, opCode, card, "Error in getting response from server");
        }
    }
}
