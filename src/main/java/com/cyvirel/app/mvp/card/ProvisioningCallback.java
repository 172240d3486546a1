/*
 * Handles the app API reply to provisionCard, the call that reports a finished hub registration.
 * onErrorEvent carries the confirm data in getErrorJson and passes it, with the reply's
 * description, to presenter.syncCards. onViewEvent shows an error dialog whose retry button calls
 * provisionCard again with the same ids, and whose cancel button shows a final failure and tracks
 * it. Progress is left showing on the success path, and SyncCardCallback hides it later.
 */
package com.cyvirel.app.mvp.card;

import api.request.ApiError;
import api.request.ApiResponse;

import app.api.BaseRequestInterceptor;
import app.api.JsonConverters;
import app.resources3.StringResourceIds;

import com.cyvirel.app.mvp.card.model.CardConfirmResponseExtraData;

import app.dialog2.MessageDialog;

import kotlin.Unit;

public class ProvisioningCallback extends BaseRequestInterceptor {

    final CardRegistrationPresenter presenter;
    final String tranId;
    final String shaparakTranId;
    final String keyId;
    final CardRegistrationPresenter.CardActionListener listener;
    final String opCode;

    public ProvisioningCallback(CardRegistrationPresenter presenter, String tranId, String shaparakTranId, String keyId, CardRegistrationPresenter.CardActionListener listener, String opCode) {
        this.presenter = presenter;
        this.tranId = tranId;
        this.shaparakTranId = shaparakTranId;
        this.keyId = keyId;
        this.listener = listener;
        this.opCode = opCode;
    }

    @Override
    public void onViewEvent(ApiError apiErrorResponse) {
        // The server's message replaces this default only when one is present.
        String errorMessage = presenter.context.getString(StringResourceIds.ap_general_error_retrieve_server_data);
        if (apiErrorResponse != null && apiErrorResponse.getMessage() != null)
            errorMessage = apiErrorResponse.getMessage();

        MessageDialog dialog = MessageDialog.newTwoActions(2,
                presenter.context.getString(StringResourceIds.ap_general_error),
                errorMessage,
                presenter.context.getString(StringResourceIds.ap_general_retry),
                presenter.context.getString(StringResourceIds.ap_general_cancel));

        dialog.setAction1ViewCallback((i1, view) -> {
            // Retries only the provisioning call. The stored key is not touched, so no new key
            // request is made.
            presenter.provisionCard(tranId, shaparakTranId, keyId, opCode, listener);
            return Unit.INSTANCE;
        });
        dialog.setAction2Callback(() -> {
            presenter.view.showDialog(MessageDialog.newOneAction(2,
                    presenter.context.getString(StringResourceIds.ap_general_failed_title),
                    presenter.context.getString(StringResourceIds.confirm_failed_please_repeat),
                    presenter.context.getString(StringResourceIds.ap_general_confirm)));
            CardAnalytics.log("onShaparakHubProvisioningErrorThenCancel", "tranId: " + tranId + "\nshaparakTranId: " + shaparakTranId);
            CardAnalytics.trackRegistrationFailure(false, opCode, null, "onShaparakHubProvisioningErrorThenCancel");
            return Unit.INSTANCE;
        });

        presenter.view.showDialog(dialog);
        // Hidden after the dialog is shown, so the user always has the retry choice in front of
        // them.
        presenter.view.hideProgress();
        CardAnalytics.log("onShaparakHubProvisioningError", "tranId: " + tranId + "\nshaparakTranId: " + shaparakTranId);
        CardAnalytics.trackRegistrationFailure(false, opCode, null, "onShaparakHubProvisioningError");
    }

    @Override
    public void onErrorEvent(ApiResponse apiErrorResponse) {
        // This parsed data may be null. SyncCardCallback checks it for null before reading the
        // card id.
        CardConfirmResponseExtraData responseExtraData = JsonConverters.fromJson(apiErrorResponse.getErrorJson(), CardConfirmResponseExtraData.class);

        //Sync cards
        CardAnalytics.log("onShaparakHubProvisioningSuccessful", "tranId: " + tranId + "\nshaparakTranId: " + shaparakTranId + "\nkeyId: " + keyId);

        // The description becomes the success dialog's text if it is non-empty.
        presenter.syncCards(responseExtraData, apiErrorResponse.getDescription(), listener, tranId, shaparakTranId, keyId, opCode);
    }
}
