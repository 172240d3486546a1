/*
 * Handles the app API reply to startReactivation, in the same way EnrolmentCallback handles
 * enrolment. When the reply's payload in getErrorJson holds both transaction ids, it maps them for
 * checkPendingDeeplink. It saves the get-key URL for registerCard and shows a dialog that opens
 * the hub link for reactivation. Missing ids, a missing link or an unparsable payload each show an
 * error and are tracked as reactivation failures. onViewEvent shows only the error message.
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

public class ReactivationCallback extends BaseRequestInterceptor {

    final CardRegistrationPresenter presenter;
    final String opCode;
    final UserCard card;

    public ReactivationCallback(CardRegistrationPresenter presenter, String opCode, UserCard card) {
        this.presenter = presenter;
        this.opCode = opCode;
        this.card = card;
    }

    @Override
    public void onViewEvent(ApiError apiErrorResponse) {
        // Used unless the API error carries its own message.
        String errorMessage = presenter.context.getString(StringResourceIds.ap_general_error_retrieve_server_data);

        if (apiErrorResponse != null && apiErrorResponse.getMessage() != null) {
            errorMessage = apiErrorResponse.getMessage();
        }

        presenter.view.showError(errorMessage);
        presenter.view.hideProgress();
    }

    @Override
    public void onErrorEvent(ApiResponse apiResponse) {
        // Progress is hidden before parsing, so every path below leaves the screen idle.
        presenter.view.hideProgress();

        CardTransferShaparakInfoResponse response = JsonConverters.fromJson(
                apiResponse.getErrorJson(),
                CardTransferShaparakInfoResponse.class
        );

        if (response != null) {
            if (response.getShaparakTransactionId() != null && response.getTransactionId() != null) {

                // The mapping is what lets checkPendingDeeplink find the hub id from the app
                // transaction id when the browser returns. A failed mapping is logged, and the
                // flow continues.
                boolean isMapped = CardRegisterInfoRepo.Companion
                        .mapTransactionIds(response.getTransactionId(), response.getShaparakTransactionId());

                if (!isMapped) {
                    CardAnalytics.log(
                            "Transactions Map Id has failed (reactivation)",
                            "tranId: " + response.getTransactionId() +
                                    "\nshaparakTranId: " + response.getShaparakTransactionId()
                    );
                }

                // This URL is where registerCard later posts the key request. When it is missing,
                // the old value in ShaparakPrefs stays in place and the gap is logged.
                if (response.getShaparakGetKeyUrl() != null && !response.getShaparakGetKeyUrl().isEmpty()) {
                    ShaparakPrefs.Companion.setGetKeyUrl(response.getShaparakGetKeyUrl());
                } else {
                    CardAnalytics.log(
                            "Get transaction ids from server has failed (reactivation)",
                            "tranId: " + response.getTransactionId() +
                                    "\nshaparakTranId: " + response.getShaparakTransactionId() +
                                    "\nopCode: " + opCode
                    );
                }

                // The server's message text is used when present, otherwise the built-in
                // reactivation message.
                if (response.getShaparakUrl() != null && !response.getShaparakUrl().isEmpty()) {

                    String message = (response.getMessageText() != null && !response.getMessageText().isEmpty())
                            ? response.getMessageText()
                            : presenter.context.getString(StringResourceIds.shaparak_card_reactivation_message);

                    MessageDialog dialog = MessageDialog.newTwoActions(
                            4,
                            null,
                            message,
                            presenter.context.getString(StringResourceIds.card_hub_dialog_reactivation_button_text),
                            presenter.context.getString(StringResourceIds.ap_general_cancel)
                    );

                    // Only the confirm button has a callback. Cancel just closes the dialog, with
                    // no analytics call.
                    dialog.setAction1ViewCallback((i1, view) -> {
                        presenter.openLink(response.getShaparakUrl());
                        return Unit.INSTANCE;
                    });

                    presenter.view.showDialog(dialog);

                } else {
                    presenter.view.showError(presenter.context.getString(StringResourceIds.card_hub_error_in_get_hub_link));

                    CardAnalytics.log(
                            "Error in getting response from server (reactivation)",
                            "tranId: " + response.getTransactionId() +
                                    "\nshaparakTranId: " + response.getShaparakTransactionId() +
                                    "\nopCode: " + opCode
                    );
                    CardAnalytics.trackRegistrationFailure(true, opCode, card, "Error in getting response from server");
                }
            } else {
                // One of the two ids is missing. The log below prints the missing one as "null"
                // through string concatenation.
                presenter.view.showError(presenter.context.getString(StringResourceIds.card_hub_error_in_get_tran_id));

                CardAnalytics.trackRegistrationFailure(true, opCode, card, "Error in fetching transaction id from server");

                CardAnalytics.log(
                        "Get transaction ids from server has failed (reactivation)",
                        "tranId: " + response.getTransactionId() +
                                "\nshaparakTranId: " + response.getShaparakTransactionId()
                );
            }

        } else {
            // The payload could not be parsed into the response type.
            presenter.view.showError(presenter.context.getString(StringResourceIds.card_hub_error_in_get_response));
            CardAnalytics.trackRegistrationFailure(true, opCode, card, "Error in getting response from server");
        }
    }
}
