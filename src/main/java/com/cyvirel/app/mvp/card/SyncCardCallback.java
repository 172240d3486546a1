/*
 * Receives the result of the card sync that presenter.syncCards starts after provisioning. On
 * success it shows a success dialog, removes the transaction from CardRegisterInfoRepo and tracks
 * success. Confirming the dialog either passes the newly synced card to the listener or just
 * reports confirmation. On error it offers a retry, which calls syncCards with the same data.
 * Cancelling also removes the transaction and ends the flow as a failure.
 */
package com.cyvirel.app.mvp.card;

import app.resources3.StringResourceIds;
import app.text.StringUtils;

import com.cyvirel.app.mvp.card.model.CardConfirmResponseExtraData;
import com.cyvirel.app.mvp.card.model.CardRegisterInfoRepo;

import app.dialog2.MessageDialog;

import ir.welvotra.android.appayment.card.CardCallback;
import ir.welvotra.android.appayment.core.entity.UserCard;

import kotlin.Unit;

public class SyncCardCallback implements CardCallback {

    final CardRegistrationPresenter presenter;
    final String description;
    final CardConfirmResponseExtraData data;
    final CardRegistrationPresenter.CardActionListener listener;
    final String tranId;
    final String shaparakTranId;
    final String keyId;
    final String opCode;

    public SyncCardCallback(CardRegistrationPresenter presenter, String description, CardConfirmResponseExtraData data, CardRegistrationPresenter.CardActionListener listener, String tranId, String shaparakTranId, String keyId, String opCode) {
        this.presenter = presenter;
        this.description = description;
        this.data = data;
        this.listener = listener;
        this.tranId = tranId;
        this.shaparakTranId = shaparakTranId;
        this.keyId = keyId;
        this.opCode = opCode;
    }

    @Override
    public void onError(final String errorMessage) {
        // The sync's own error text is shown if it is non-empty, otherwise a built-in retry
        // message.
        MessageDialog dialog = MessageDialog.newTwoActions(2,
                presenter.context.getString(StringResourceIds.ap_general_error),
                errorMessage != null && !errorMessage.isEmpty() ? errorMessage : presenter.context.getString(StringResourceIds.card_hub_error_in_sync_cards_try_again),
                presenter.context.getString(StringResourceIds.ap_general_retry),
                presenter.context.getString(StringResourceIds.ap_general_cancel));

        dialog.setAction1ViewCallback((i1, view) -> {
            // Retrying sets the dirty flag again and starts a new sync with the same confirm data
            // and ids.
            presenter.syncCards(data, description, listener, tranId, shaparakTranId, keyId, opCode);
            return Unit.INSTANCE;
        });
        dialog.setAction2Callback(() -> {
            // On cancel the tranId mapping is dropped, so a later deep link for this transaction
            // finds no hub id and stops without registering.
            CardRegisterInfoRepo.Companion.removeTransaction(tranId);
            presenter.view.showDialog(MessageDialog.newOneAction(2,
                    presenter.context.getString(StringResourceIds.ap_general_failed_title),
                    presenter.context.getString(StringResourceIds.confirm_failed_please_repeat),
                    presenter.context.getString(StringResourceIds.ap_general_confirm)));

            CardAnalytics.log("onShaparakHubSyncCardErrorThenCancel", "tranId: " + tranId + "\nshaparakTranId: " + shaparakTranId + "\nkeyId: " + keyId);
            CardAnalytics.trackRegistrationFailure(false, opCode, null, "onShaparakHubSyncCardErrorThenCancel");

            return Unit.INSTANCE;
        });

        presenter.view.showDialog(dialog);
        presenter.view.hideProgress();
        CardAnalytics.log("onShaparakHubSyncCardError", "tranId: " + tranId + "\nshaparakTranId: " + shaparakTranId + "\nkeyId: " + keyId);
        CardAnalytics.trackRegistrationFailure(false, opCode, null, "onShaparakHubSyncCardError");
    }

    @Override
    public void onSuccess() {

        // The description from the provisioning reply is shown when non-empty, otherwise the
        // default success text.
        final MessageDialog dialog = MessageDialog.newOneAction(1,
                presenter.context.getString(StringResourceIds.ap_general_success_title),
                description != null && description.length() > 0 ? description : presenter.context.getString(StringResourceIds.card_register_successfully_done),
                presenter.context.getString(StringResourceIds.ap_general_confirm));

        dialog.setAction1ViewCallback((i1, view) -> {
            // The card is loaded only when the confirm data has a non-empty card id that is not
            // the text "null". Otherwise onCardConfirmed is called instead.
            if (data != null && !StringUtils.isEmpty(data.getCardId()) && !"null".equals(data.getCardId())) {

                // Looked up in the local card store that the sync has just refreshed. If no card
                // is found, the listener gets no call.
                UserCard userCard = presenter.cardStore.findCardById(data.getCardId());
                if (userCard != null && listener != null) {
                    listener.onCardLoaded(userCard);
                }
            } else {
                if (listener != null) {
                    listener.onCardConfirmed();
                }
            }
            return Unit.INSTANCE;
        });

        presenter.view.showDialog(dialog);
        presenter.view.hideProgress();

        // The transaction is removed once the dialog is shown, not when it is confirmed, so the
        // mapping is gone even if the dialog is dismissed.
        CardRegisterInfoRepo.Companion.removeTransaction(tranId);
        CardAnalytics.log("onShaparakHubSyncCardSuccessful", "tranId: " + tranId + "\nshaparakTranId: " + shaparakTranId + "\nkeyId: " + keyId);
        CardAnalytics.trackRegistrationSuccess(false, opCode, null);
    }
}
